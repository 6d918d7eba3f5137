/*
 * Lets the user edit the program's output settings in one internal frame with nine tabs: print,
 * screen, HTML pages, live ticker, vugraph folders, text export and double dummy analysis. The
 * constructor copies values from parent and parent.dein into this frame's own fields and arrays,
 * converting units on the way. It then calls one builder per tab; each builder presets its
 * controls from those fields and attaches listeners that write edits straight back into them. The
 * button row, built last, reads the fields: OK checks them, copies them into parent and
 * parent.dein and disposes the frame; save copies them into a fresh DruckEin passed to
 * parent.speicherdruckeinstellungen; cancel only disposes. Several tabs share the slot-indexed
 * arrays fn, fs and fg, and the OK and save handlers read the checkboxes tncb, spncb, tnncb and
 * umb that only geteinpaneteam creates, so every builder must run before any button can be
 * pressed.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import java.awt.Dimension;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import java.io.File;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.JOptionPane;

//Tabelle mit Einstellmöglichkeiten für Drucker und Bildschirmurnierausgabe
/**
 * Internal frame that holds the HTML output settings as package-level fields. geteinhomepage
 * builds the page that edits them.
 *
 * Holds the live ticker settings. The tab built by geteinliveticker edits these fields directly.
 *
 * Internal frame for the print settings. fn holds font names, fg size strings and fs style bits,
 * all indexed by output slot; mark, markcol and farbname hold the score marks.
 *
 * Internal frame for the print and screen font settings. The arrays fn, fs, fg, fa and markcol use
 * fixed slot numbers shared with parent. Slots 0 to 4 and 26 belong to the circular, 5 to 8, 28
 * and 29 to the printed result list, and 9 and 10 to the screen output. So fn, fs and fg need at
 * least 30 entries, fa at least 5 and markcol at least 2.
 *
 * Internal frame holding export settings for pair and team tournaments. The fields are edited in
 * place by the listeners in getexportpane.
 *
 * Internal frame that holds edited print, HTML and live settings in its own fields and only copies
 * them to the parent or into a saved DruckEin when a button is pressed.
 */
class Randg extends JInternalFrame {
	/**
	 * Source of every initial value and target of the OK button. The builders also read its font
	 * list fontnames and its fname and fgros arrays directly to preset the combo boxes, so parent
	 * must be fully loaded before this frame is constructed.
	 */
	Merlin parent;
	/**
	 * Content pane of this frame, kept so the constructor can stack the title, the tabs and the
	 * button row in it with a vertical BoxLayout.
	 */
	Container contpane;
	/**
	 * Page margins in whole millimetres: in1 top, in2 left, in4 bottom and in5 right. They are
	 * converted from parent's units in the constructor and back on OK or save. in3 starts as
	 * parent.ausgabemodus, but both button handlers rebuild it from the four output checkboxes
	 * before using it.
	 */
	int in1,in2,in3,in4,in5;
	/**
	 * Margin input fields created by geteinpanerand; their focus listeners copy the typed whole
	 * number into in1, in2, in4 and in5.
	 */
	WholeNumberField r1,r2,r4,r5;
	/**
	 * Combo box for the extra line spacing of the printed pair list, created by geteinpanepaar;
	 * its listener stores the chosen text in fa[0].
	 */
	JComboBox r3;
	/**
	 * Font names per output slot, 33 entries. Slots 0 to 29 come from parent.fname and go back
	 * there on OK; slots 30 to 32 come from parent.dein.fontname and go back there. Save writes
	 * all 33 into the new DruckEin. A slot may be edited from more than one tab, as slot 26 is,
	 * and the last edit wins.
	 */
	String fn[];
	/**
	 * Style bits per slot: 1 bold, 2 italic, 4 colour and 8 underline; the last two are used only
	 * by slots 28 and 29. Each toggle button sets or clears one bit, so a value of 3 means bold
	 * and italic, and clearing bold gives 3 & ~1 = 2.
	 */
	int fs[];
	/**
	 * Font sizes per slot, kept as text because they come from editable combo boxes. OK and save
	 * turn each entry back into a number with Integer.parseInt, so at that point every entry must
	 * be the text of a whole number, such as "11".
	 */
	String fg[];
	/**
	 * Spacing values as text, six entries: 0 line spacing of the pair list, 1 to 3 the three line
	 * spacings of the team list, 4 column spacing of the pair list and 5 that of the team list. OK
	 * writes all six to parent.abstaende; save puts entries 0 to 3 into zeilenabstand and 4 and 5
	 * into spaltenabstand.
	 */
	String fa[];
	/**
	 * Checkboxes of the printed team list, created by geteinpaneteam. At OK or save they become
	 * bits of in3: tncb 1, spncb 2, tnncb 4 and umb 8. At least one of the first two must be
	 * ticked, or the handler only shows a warning.
	 */
	JCheckBox tncb,spncb,tnncb,umb;
	/**
	 * Four mark colours. Entries 0 and 1 colour the promoted and relegated rows of the pair list
	 * and come from parent.fontcol; entries 2 and 3 colour the private score marks and come from
	 * parent.dein.fontcol.
	 */
	Color markcol[];
	/**
	 * Mark bit sets for private scores: entry 0 for scores above 60 % and entry 1 for scores below
	 * 40 %, with bit 1 bold, 2 italic and 4 colour. A value of 5 means bold in colour markcol[2]
	 * or markcol[3].
	 */
	int mark[];
	/**
	 * Colour labels typed beside the two private score colours. They are stored on focus loss and
	 * written to farbname of the target settings by OK and save.
	 */
	String farbname[];
	/**
	 * Whether suit symbols are printed in colour in contract output (farbesymbole) and in hand
	 * diagrams (farbesymbole2); each follows its checkbox in geteinpanerand.
	 */
	boolean farbesymbole,farbesymbole2;
	/**
	 * Heading of the remarks column. The constructor replaces the initial value with
	 * parent.dein.bemerktext, so the literal only shows if this field is read before that
	 * assignment.
	 */
	String bemerktext="Bemerkungen";
	/**
	 * Field separator of the pair text export. ";" and a tab each select their own radio button in
	 * getexportpane; any other value selects the free text field, which keeps at most one
	 * character.
	 */
	String ttrenner;
	/**
	 * Name layout of the pair export, 0 to 3 in the order of the four radio buttons in
	 * getexportpane.
	 */
	int tmodus;
	/**
	 * Output field switches of the pair export, indexed 0 to 6. The constructor assigns
	 * parent.dein.textaus itself, not a copy, so both names refer to one array and a checkbox
	 * click changes the parent's array at once.
	 */
	boolean taus[];
	/**
	 * Field separator of the team export, handled like ttrenner by the second group in
	 * getexportpane.
	 */
	String ttrennert;
	/**
	 * Name layout of the team export, 0 to 3 in button order.
	 */
	int tmodust;
	/**
	 * Output field switches of the team export. Like taus, this is the parent's own textaust
	 * array, so the checkbox listeners change it directly.
	 */
	boolean taust[];
	/**
	 * Whether vugraph output for teams holds team names and player names. OK and save apply
	 * nothing further while both are false.
	 */
	boolean tvutnamen,tvuspnamen;
	/**
	 * Which of the four FTP access radio buttons in the live ticker tab is chosen, 0 to 3 in their
	 * order.
	 */
	int ftpm;
	/**
	 * Folder typed beside the fourth FTP radio button, stored on focus loss whichever button is
	 * selected.
	 */
	String ftpordner;
	/**
	 * Ten vugraph output folder entries, one per output kind listed in geteinvugraph. OK splits
	 * each entry at semicolons and creates a folder below vugraph for every part, so one entry can
	 * name several folders.
	 */
	String vugraphverzeichnis[];
	/**
	 * Eight suit colours. Entries 0 to 3 are the printer colours in suit row order and are edited
	 * as Color values. Entries 4 to 7 are built from the HTML strings only so that their swatches
	 * can be drawn.
	 */
	Color symcol[];
	/**
	 * HTML suit colours as "#rrggbb" strings, four entries in the same row order as symcol 0 to 3.
	 * The constructor parses characters 1 to 6 of each, so every entry must have that form.
	 */
	String symcolhtml[];
	/**
	 * Live ticker layout mode, 0 to 2, whose preview and settings are shown. It is the units digit
	 * of parent.dein.livemodus. Every per-mode listener reads it when fired, so the shared
	 * controls always edit live[aktc].
	 */
	int aktc;
	/**
	 * True when all classes share one page with a column each, false for one page per class;
	 * stored as 1 or 0 in livealleklassen.
	 */
	boolean alleklassen;
	/**
	 * Per-mode live ticker settings, one LiveEin per layout mode. The constructor fills them from
	 * parent.dein.liveein, so edits stay in this frame until OK or save.
	 */
	LiveEin live[]= new LiveEin[3];
	/**
	 * Live ticker refresh interval in seconds. The stored value is in milliseconds, so 60000 shows
	 * as 60, and the input field raises anything below 30 to 30.
	 */
	int liverefrashtimeh;
	/**
	 * True when printing goes straight to the printer. The checkbox in geteinpanerand shows the
	 * inverse, labelled as always showing the printer dialog.
	 */
	boolean printdirect;
	/**
	 * Tens digit of parent.dein.livemodus kept as a flag; OK and save add 10 to the mode when it
	 * is true.
	 */
	boolean liveneu=false;
	/**
	 * Two numeric butler settings, copied in from parent.dein and back out by OK and save.
	 */
	int butleranzboards,butleranzscores;
	/**
	 * Butler score display switch, copied in and out with the other live ticker settings.
	 */
	boolean butler;
	/**
	 * Screen display switch, edited by the checkbox whose tooltip speaks of a dividing line in
	 * deal output.
	 */
	boolean screenein;
	/**
	 * HTML output switches for pair (13 entries) and team (15 entries) tournaments. The
	 * constructor copies them element by element, so edits stay local; OK and save then hand these
	 * very arrays to the target objects rather than copying them again.
	 */
	boolean flagspaar[],flagsteam[];
	/**
	 * HTML page folder, background image path and page background colour. Every colour of this
	 * group is six hex digits without a leading hash, the form the colour listeners write.
	 */
	String homepageordner,hintergrundbild,hintergrundfarbe;
	/**
	 * Background colour of the table body cells as six hex digits.
	 */
	String hintergrundtabelle;
	/**
	 * Table border colour as six hex digits.
	 */
	String rahmentabelle;
	/**
	 * Table border width in pixels, as used for the preview matte borders; typed in a number field
	 * and stored on focus loss.
	 */
	int tabellerahmen;
	/**
	 * Background colour of the table header as six hex digits.
	 */
	String kopftabelle;
	/**
	 * Text colour of the table header as six hex digits.
	 */
	String schriftkopftabelle;
	/**
	 * Text colour of the table body cells as six hex digits.
	 */
	String schrifttabelle;
	/**
	 * Colour of link text in tables as six hex digits.
	 */
	String schriftlinkstabelle;
	/**
	 * Three link switches from the HTML tab: an external link colour, no style definitions on
	 * links, and a link to the next board on board sheets.
	 */
	boolean flaglinks,flaglinks2,flaglinks3;
	/**
	 * javascript, textformate and datan2 to datan5 are only copied in from parent and back out by
	 * OK and save; no tab edits them.
	 */
	String javascript;
	String textformate;
	String datan2,datan3,datan4,datan5;
	/**
	 * Character set name for HTML output. The combo in the HTML tab is editable, so any typed name
	 * can end up here.
	 */
	String charset;
	/**
	 * Side of the table of contents, 0 right and 1 left. It indexes the two-element radio array in
	 * geteinhomepage, so any other value throws when that tab is built.
	 */
	int inhseite;
	/**
	 * Five page element switches: 0 table of contents, 1 main heading, 2 main heading in its own
	 * file, 3 page heading, 4 page heading in its own file.
	 */
	boolean seitenanzeige[];
	/**
	 * English output switch, edited by a checkbox that ends up in the further settings of the live
	 * ticker tab.
	 */
	boolean flagenglisch;
	/**
	 * Scoring table switch. Its checkbox is hidden, and building the live ticker tab sets the
	 * field to true.
	 */
	boolean flagwbfneu;
	/**
	 * Double dummy choices, three entries each holding 0 to 2: entry 0 for generated deals, 1 for
	 * imported deals and 2 for deals read from a scoring database. What each value means is fixed
	 * by the radio buttons in getdoubledummy.
	 */
	int doubledummy[];
	/**
	 * Default percentage below which names are hidden; its field accepts only 11 to 89.
	 */
	int ausblendpro;
	/**
	 * Default number of last places whose names are hidden; its field accepts only 1 to 9.
	 */
	int ausblendplatz;
	/**
	 * Default number of names hidden in the vugraph final result; stored without a range check.
	 */
	int ausblendfirst;
	/**
	 * Left, centre and right header images for printing. For each: the file path, whether to print
	 * it and its height in whole millimetres. The b2 and b3 groups follow the same pattern.
	 */
	String b1datei;
	boolean b1is;
	int b1hoch;
	String b2datei;
	boolean b2is;
	int b2hoch;
	String b3datei;
	boolean b3is;
	int b3hoch;

	/**
	 * Copies every setting into local fields first and builds the tabs afterwards, because each
	 * builder presets its controls from those fields and the button row reads checkboxes that a
	 * builder creates.
	 */
	Randg(Merlin pa) {
		// Title, then resizable, closable, maximizable and iconifiable, all switched on.
		super("Druckeinstellungen",true,true,true,true);
		parent=pa;
		b1datei=parent.dein.img1datei;
		b1is=parent.dein.img1print;
		// Image heights are stored in units of which 720 make 254 mm, that is 72 per 25.4 mm; this
		// line gives millimetres, so 288 units become round(101.6) = 102 mm. OK and save multiply
		// back: 102 * 720 / 254 = 289.1, stored as 289.
		b1hoch=Math.round(( (float) parent.dein.img1hoch)*254/720);
		b2datei=parent.dein.img2datei;
		b2is=parent.dein.img2print;
		b2hoch=Math.round(( (float) parent.dein.img2hoch)*254/720);
		b3datei=parent.dein.img3datei;
		b3is=parent.dein.img3print;
		b3hoch=Math.round(( (float) parent.dein.img3hoch)*254/720);
		// Own copy of the three double dummy choices, so radio clicks leave parent.dein untouched
		// until OK or save.
		doubledummy=new int[3];
		doubledummy[0]=parent.dein.doubledummy[0];
		doubledummy[1]=parent.dein.doubledummy[1];
		doubledummy[2]=parent.dein.doubledummy[2];
		// Thirteen pair and fifteen team switches. The loop below copies the first thirteen of
		// each, and the two extra team switches are copied separately after it.
		flagspaar=new boolean[13];
		flagsteam=new boolean[15];
		ausblendfirst=parent.dein.ausblendfirst;
		ausblendplatz=parent.dein.ausblendplatz;
		ausblendpro=parent.dein.ausblendpro;
		homepageordner=parent.homepageordner;
		hintergrundbild=parent.hintergrundbild;
		hintergrundfarbe=parent.hintergrundfarbe;
		hintergrundtabelle=parent.hintergrundtabelle;
		javascript=parent.javascript;
		textformate=parent.textformate;
		// Entries 1 to 4 of parent.datanh map to datan2 to datan5; entry 0 is neither read nor
		// written here.
		datan2=parent.datanh[1];
		datan3=parent.datanh[2];
		datan4=parent.datanh[3];
		datan5=parent.datanh[4];
		rahmentabelle=parent.dein.rahmentabelle;
		tabellerahmen=parent.dein.tabellerahmen;
		kopftabelle=parent.dein.kopftabelle;
		schriftkopftabelle=parent.dein.schriftkopftabelle;
		schrifttabelle=parent.dein.schrifttabelle;
		schriftlinkstabelle=parent.dein.schriftlinkstabelle;
		flaglinks=parent.dein.flaglinks;
		flaglinks2=parent.dein.flaglinks2;
		flaglinks3=parent.dein.flaglinks3;
		charset=parent.dein.charset;
		for (int i=0; i<13; i++)	{
			flagspaar[i]=parent.dein.flagspaar[i];
			flagsteam[i]=parent.dein.flagsteam[i];
		}
		flagsteam[13]=parent.dein.flagsteam[13];
		flagsteam[14]=parent.dein.flagsteam[14];
		inhseite=parent.dein.inhseite;
		// Own array for the five page element switches, copied from dateianzeige.
		seitenanzeige=new boolean[5];
		for (int i=0; i<5; i++)
			seitenanzeige[i]=parent.dein.dateianzeige[i];
		// Margins use the same unit as the image heights. A top margin of 72 becomes 25 mm here;
		// OK stores 25 * 720 / 254 = 70.87 as 71, so a value that is not a whole number of
		// millimetres comes back as the nearest one.
		in1=Math.round(parent.randoben*254/720);
		in2=Math.round(parent.randlinks*254/720);
		in4=Math.round(parent.randunten*254/720);
		in5=Math.round(parent.randrechts*254/720);
		// livemodus packs two values: the tens digit is the JavaScript flag and the units digit
		// the layout mode. So 12 gives liveneu true and aktc 2, and 1 gives false and 1.
		liveneu=(parent.dein.livemodus/10==1);
		aktc=parent.dein.livemodus%10;
		// The parent's livemodus is reduced to the bare mode right away, before OK or cancel:
		// after this constructor parent.dein.livemodus holds 2 where it held 12.
		parent.dein.livemodus=aktc;
		// A stored 1 means one page with a column per class; any other value means a page per
		// class.
		alleklassen=(parent.dein.livealleklassen==1);
		// The stored refresh time is in milliseconds; integer division gives whole seconds, so
		// 45500 becomes 45.
		liverefrashtimeh=parent.dein.liverefrashtime/1000;
		butleranzboards=parent.dein.butleranzboards;
		butleranzscores=parent.dein.butleranzscores;
		butler=parent.dein.butler;
		screenein=parent.dein.screenein;
		// Fresh LiveEin objects for the three layout modes, filled field by field from
		// parent.dein.liveein, including the four tooltip entries of each.
		for (int i=0; i<3; i++)	{
			live[i]=new LiveEin();
			live[i].spaltejegruppe=parent.dein.liveein[i].spaltejegruppe;
			live[i].anzkampfjespalte=parent.dein.liveein[i].anzkampfjespalte;
			live[i].anzteamsjespalte=parent.dein.liveein[i].anzteamsjespalte;
			for (int j=0; j<4; j++)
				live[i].tooltip[j]=parent.dein.liveein[i].tooltip[j];
		}
		// Slot arrays with room for 33 fonts and six spacings; farbname holds two names and
		// markcol four colours.
		fn=new String[33];
		fs=new int[33];
		fg=new String[33];
		fa=new String[6];
		farbname=new String[2];
		markcol=new Color[4];
		// Slots 0 to 29 come from parent's own arrays. Sizes become text such as "11" so that the
		// editable combo boxes can select them by string.
		for (int i=0; i<30; i++)	{
			fn[i]=parent.fname[i];
			fs[i]=parent.fstil[i];
			fg[i]=parent.fgros[i]+"";
		}
		// Slots 30 to 32 belong to the private score print: 30 results, 31 heading, 32 opponent
		// names, as labelled in geteinpaneprivatpaar.
		fn[30]=parent.dein.fontname[30];
		fs[30]=parent.dein.fontstil[30];
		fg[30]=parent.dein.fontgroesse[30]+"";
		fn[31]=parent.dein.fontname[31];
		fs[31]=parent.dein.fontstil[31];
		fg[31]=parent.dein.fontgroesse[31]+"";
		fn[32]=parent.dein.fontname[32];
		fs[32]=parent.dein.fontstil[32];
		fg[32]=parent.dein.fontgroesse[32]+"";
		// Colours 0 and 1 come from parent and colours 2 and 3 from parent.dein; OK returns them
		// to the same places.
		markcol[0]=parent.fontcol[0];
		markcol[1]=parent.fontcol[1];
		markcol[2]=parent.dein.fontcol[2];
		markcol[3]=parent.dein.fontcol[3];
		farbname[0]=parent.dein.farbname[0];
		farbname[1]=parent.dein.farbname[1];
		// Spacings are kept as text so the combo boxes can select them by string; for example 2
		// becomes "2".
		for (int i=0; i<6; i++)
			fa[i]=parent.abstaende[i]+"";
		// Initial output mode bits. The team tab reads parent.ausgabemodus directly to preset its
		// checkboxes, and OK rebuilds in3 from those checkboxes.
		in3=parent.ausgabemodus;
		mark=new int[2];
		mark[0]=parent.dein.markierung[0];
		mark[1]=parent.dein.markierung[1];
		farbesymbole=parent.dein.farbesymbole;
		farbesymbole2=parent.dein.farbesymbole2;
		bemerktext=parent.dein.bemerktext;
		// Separator and name layout of the pair export are copied. taus is then set to the
		// parent's own array, so its checkboxes act on parent.dein.textaus directly.
		ttrenner=parent.dein.texttrenner;
		tmodus=parent.dein.textmodus;
		taus=parent.dein.textaus;
		// Team export settings, handled the same way: taust shares the parent's textaust array.
		ttrennert=parent.dein.texttrennert;
		tmodust=parent.dein.textmodust;
		taust=parent.dein.textaust;
		// Vugraph name switches; OK and save require at least one of them to be true.
		tvutnamen=parent.dein.vugraphteam;
		tvuspnamen=parent.dein.vugraphspieler;
		ftpm=parent.dein.ftpmodus;
		ftpordner=parent.dein.ftpverzeichnis;
		// Own copy of the ten vugraph folder entries.
		vugraphverzeichnis=new String[10];
		for (int i=0; i<10; i++)
			vugraphverzeichnis[i]=parent.dein.vugraphverzeichnis[i];
		// Printer dialog, English output and scoring table switches, copied as plain values.
		printdirect=parent.dein.printdirect;
		flagenglisch=parent.dein.flagenglisch;
		flagwbfneu=parent.dein.flagwbfneu;
		// symcol has eight slots: 0 to 3 printer colours, 4 to 7 display colours derived from the
		// HTML strings.
		symcol=new Color[8];
		symcolhtml=new String[4];
		for (int i=0; i<4; i++) {
			symcol[i]=parent.dein.symbolfarbe[i];
			// Each HTML string is read as "#rrggbb": characters 1-2, 3-4 and 5-6 are parsed in
			// base 16, so "#1a2b3c" gives Color(26, 43, 60). A string shorter than seven
			// characters or holding non-hex digits makes the constructor throw.
			symcol[i+4]=new Color(Integer.parseInt(parent.dein.symbolfarbehtml[i].substring(1,3),16),
					Integer.parseInt(parent.dein.symbolfarbehtml[i].substring(3,5),16),
					Integer.parseInt(parent.dein.symbolfarbehtml[i].substring(5,7),16));
			symcolhtml[i]=parent.dein.symbolfarbehtml[i];
		}
		contpane=getContentPane();
		// Attaches the help id ein.ausgabe to the content pane through the parent's mainHB.
		parent.mainHB.enableHelpKey(contpane, "ein.ausgabe", null);
		// Each tab is built once, here and in this order. Every builder reads the fields set
		// above, and geteinpaneteam creates tncb, spncb, tnncb and umb, which the OK and save
		// handlers created later by getbuttonpane read.
		JTabbedPane tp = new JTabbedPane();
		tp.addTab("Allgemeine Einstellungen", geteinpanerand());
		tp.addTab("Vugraph", geteinvugraph());
		tp.addTab("Ergebnislisten für Paarturniere", geteinpanepaar(0));
		tp.addTab("Ergebnislisten für Teamturniere", geteinpaneteam(0));
		tp.addTab("Privatscores", geteinpaneprivatpaar());
		tp.addTab("Ergebnis-Export als Textdatei", getexportpane());
		tp.addTab("Liveticker", geteinliveticker());
		tp.addTab("Homepageausgabe", geteinhomepage());
		tp.addTab("Double Dummy Analyse", getdoubledummy());
		// The content pane stacks vertically: title label, tabs, then the button row.
		contpane.setLayout(new BoxLayout(contpane,BoxLayout.Y_AXIS));
		contpane.add(gettitelpane());
		contpane.add(tp);
		contpane.add(getbuttonpane());
	}
	/**
	 * Builds the double dummy tab: three titled groups of three radio buttons, one group per entry
	 * of doubledummy. Each button writes its fixed value into that entry when the user selects it,
	 * and each starts selected when the stored value matches it.
	 */
	public JPanel getdoubledummy() {
		JPanel p=new JPanel();
		GridBagLayout gb=new GridBagLayout();
		GridBagConstraints c=new GridBagConstraints();
		p.setLayout(gb);
		JPanel p0=new JPanel();
		GridBagLayout gb0=new GridBagLayout();
		GridBagConstraints c0=new GridBagConstraints();
		p0.setLayout(gb0);
		// Generation group for doubledummy[0]. The first button stands for 0, the second for 2 and
		// the third for 1, so the value order differs from the button order.
		JRadioButton rb1=new JRadioButton("keine Double Dummy Anaylse berechnen",
					doubledummy[0]==0);
		JRadioButton rb2=new JRadioButton("Double Dummy Anaylse nur für angegebene Anzahl von Verteilungen  berechnen",
				doubledummy[0]==2);
		JRadioButton rb3=new JRadioButton("Double Dummy Anaylse für alle Verteilungen berechnen",
				doubledummy[0]==1);
		// Writes only when the clicked button ends up selected. Within a ButtonGroup every click
		// leaves the clicked button selected, so in practice the listener records the button's
		// value.
		rb1.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	JRadioButton rb=(JRadioButton) e.getSource();
	            	if (rb.isSelected())
	            		doubledummy[0]=0;
	            }
	        });
		rb2.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	            	JRadioButton rb=(JRadioButton) e.getSource();
	            	if (rb.isSelected())
	            		doubledummy[0]=2;
	            }
	        });
		rb3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JRadioButton rb=(JRadioButton) e.getSource();
            	if (rb.isSelected())
            		doubledummy[0]=1;
            }
        });
		// The group keeps at most one button selected. A stored value other than 0, 1 or 2 leaves
		// all three unselected, and doubledummy[0] keeps that value until a click.
		ButtonGroup bg1=new ButtonGroup();
		bg1.add(rb1);
		bg1.add(rb2);
		bg1.add(rb3);
		// One column, rows 0 to 2, left-aligned and stretched across the panel width.
		c0.gridx=0; c0.gridy=0;
		c0.anchor=GridBagConstraints.WEST;
		c0.fill=GridBagConstraints.HORIZONTAL;
		gb0.setConstraints(rb1,c0);
		p0.add(rb1);
		c0.gridx=0; c0.gridy=1;
		gb0.setConstraints(rb2,c0);
		p0.add(rb2);
		c0.gridx=0; c0.gridy=2;
		gb0.setConstraints(rb3,c0);
		p0.add(rb3);
		// Titled etched border around the group, combined with whatever border the panel already
		// has.
		p0.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Verteilungen erzeugen",TitledBorder.LEADING,TitledBorder.TOP,
				new Font("Arial",Font.BOLD,12)),p0.getBorder()));
		JPanel p1=new JPanel();
		GridBagLayout gb1=new GridBagLayout();
		GridBagConstraints c1=new GridBagConstraints();
		p1.setLayout(gb1);
		// Import group for doubledummy[1]: the buttons stand for 0, 1 and 2 in their order.
		final JRadioButton rb4=new JRadioButton("keine Double Dummy Anaylse berechnen",
				doubledummy[1]==0);
		final JRadioButton rb5=new JRadioButton("bezgl. Double Dummy Anaylse nachfragen",
				doubledummy[1]==1);
		final JRadioButton rb6=new JRadioButton("Double Dummy Anaylse immer berechnen",
				doubledummy[1]==2);
		ButtonGroup bg2=new ButtonGroup();
		bg2.add(rb4);
		bg2.add(rb5);
		bg2.add(rb6);
		// Same pattern as above: a click stores this button's value in doubledummy[1].
		rb4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JRadioButton rb=(JRadioButton) e.getSource();
            	if (rb.isSelected())
            		doubledummy[1]=0;
            }
        });
		rb5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JRadioButton rb=(JRadioButton) e.getSource();
            	if (rb.isSelected())
            		doubledummy[1]=1;
            }
        });
		rb6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JRadioButton rb=(JRadioButton) e.getSource();
            	if (rb.isSelected())
            		doubledummy[1]=2;
            }
        });
		c1.gridx=0; c1.gridy=0;
		c1.anchor=GridBagConstraints.WEST;
		c1.fill=GridBagConstraints.HORIZONTAL;
		gb1.setConstraints(rb4,c1);
		p1.add(rb4);
		c1.gridx=0; c1.gridy=1;
		gb1.setConstraints(rb5,c1);
		p1.add(rb5);
		c1.gridx=0; c1.gridy=2;
		gb1.setConstraints(rb6,c1);
		p1.add(rb6);
		p1.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Verteilungen importieren",TitledBorder.LEADING,TitledBorder.TOP,
				new Font("Arial",Font.BOLD,12)),p1.getBorder()));
		JPanel p2=new JPanel();
		GridBagLayout gb2=new GridBagLayout();
		GridBagConstraints c2=new GridBagConstraints();
		p2.setLayout(gb2);
		// Group for doubledummy[2], deals read from a database; the buttons stand for 0, 1 and 2
		// in order.
		final JRadioButton rb7=new JRadioButton("keine Double Dummy Anaylse berechnen",
				doubledummy[2]==0);
		final JRadioButton rb8=new JRadioButton("bezgl. Double Dummy Anaylse nachfragen",
				doubledummy[2]==1);
		final JRadioButton rb9=new JRadioButton("Double Dummy Anaylse immer berechnen",
				doubledummy[2]==2);
		ButtonGroup bg3=new ButtonGroup();
		bg3.add(rb7);
		bg3.add(rb8);
		bg3.add(rb9);
		// A click stores this button's value in doubledummy[2].
		rb7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JRadioButton rb=(JRadioButton) e.getSource();
            	if (rb.isSelected())
            		doubledummy[2]=0;
            }
        });
		rb8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JRadioButton rb=(JRadioButton) e.getSource();
            	if (rb.isSelected())
            		doubledummy[2]=1;
            }
        });
		rb9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	JRadioButton rb=(JRadioButton) e.getSource();
            	if (rb.isSelected())
            		doubledummy[2]=2;
            }
        });
		c2.gridx=0; c2.gridy=0;
		c2.anchor=GridBagConstraints.WEST;
		c2.fill=GridBagConstraints.HORIZONTAL;
		gb2.setConstraints(rb7,c2);
		p2.add(rb7);
		c2.gridx=0; c2.gridy=1;
		gb2.setConstraints(rb8,c2);
		p2.add(rb8);
		c2.gridx=0; c2.gridy=2;
		gb2.setConstraints(rb9,c2);
		p2.add(rb9);
		p2.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Verteilungen aus Bridgemate-Database einlesen",TitledBorder.LEADING,
				TitledBorder.TOP,new Font("Arial",Font.BOLD,12)),p2.getBorder()));
		// The three groups stack in one column, rows 0 to 2 of p.
		c.gridx=0; c.gridy=0;
		c.anchor=GridBagConstraints.WEST;
		c.fill=GridBagConstraints.HORIZONTAL;
		gb.setConstraints(p0,c);
		p.add(p0);
		c.gridx=0; c.gridy=1;
		gb.setConstraints(p1,c);
		p.add(p1);
		c.gridx=0; c.gridy=2;
		gb.setConstraints(p2,c);
		p.add(p2);
		return p;
	}
	/**
	 * Returns a panel with the frame's bold heading label; the constructor places it above the
	 * tabs.
	 */
	public JPanel gettitelpane() {
		JPanel tp=new JPanel();
		Font f2=new Font("Arial",Font.BOLD,16);
		JLabel tl=new JLabel("Ausgabeeinstellungen");
		tl.setFont(f2);
		tp.add(tl);
		return tp;
	}

    /**
     * Icon that paints a colour swatch with a one pixel black frame, used by the colour labels of
     * the HTML tab.
     */
    class ColorSwatch2 implements Icon {

        /**
         * Colour to paint. The listeners create a new swatch for each chosen colour rather than
         * changing this field.
         */
        public Color curr;

        public ColorSwatch2(Color farbe) {
            curr = farbe;
        }

        /**
         * Fixed size of 36 by 20 pixels.
         */
        public int getIconWidth() {
            return 36;
        }

        public int getIconHeight() {
            return 20;
        }

        /**
         * Fills the whole 36 by 20 area black, then fills the inner 34 by 18 area at (x+1, y+1)
         * with curr, which leaves a one pixel black frame.
         */
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(Color.black);
            g.fillRect(x, y, getIconWidth(), getIconHeight());
            g.setColor(curr);
            g.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
        }
    }

    /**
     * Builds the HTML output tab: page settings, table colours and border width, a live preview,
     * the pair and team HTML switches and further options. Each colour label parses its stored hex
     * string to preset the swatch; on click it opens a colour chooser whose result updates the
     * field, the swatch and the preview areas.
     */
    public JScrollPane geteinhomepage() {
        // Moeglichkeit zur Veraenderung der Seitenkonfiguration
        JPanel p0 = new JPanel();
        new JPanel();
        /* GridBagLayout Manager wird instanziiert */

        GridBagLayout gb0 = new GridBagLayout();
        GridBagConstraints c0 = new GridBagConstraints();
        p0.setLayout(gb0);
        /* Subpanel mit Layout Manager */
        JPanel e2p = new JPanel();
        GridBagLayout gridbag2p = new GridBagLayout();
        GridBagConstraints c2p = new GridBagConstraints();
        e2p.setLayout(gridbag2p);
        // Row counter for the table settings grid. It keeps counting into the page settings panel
        // later, which GridBagLayout accepts because only the relative order of rows matters.
        int zeile = 0;
        JLabel ll0 = new JLabel("Tabellenbegrenzungen");
        // Tabellenvorschau
        JTextArea vorschau1 = new JTextArea();
        JTextArea vorschau2 = new JTextArea();
        JTextArea vorschau3 = new JTextArea();
        JTextArea vorschau4 = new JTextArea();

        // Section heading spanning both columns, with 5 pixels above and 10 on the left.
        c2p.gridy = zeile;
        c2p.gridx = 0;
        c2p.gridwidth = 2;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.fill = GridBagConstraints.HORIZONTAL;
        c2p.insets = new Insets(5, 10, 0, 0);
        gridbag2p.setConstraints(ll0, c2p);
        e2p.add(ll0);

        //Rahmenfarbe
        JLabel ll02 = new JLabel("Rahmenfarbe");
        zeile++;
        c2p.gridy = zeile;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.fill = GridBagConstraints.HORIZONTAL;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(ll02, c2p);
        e2p.add(ll02);
        // Pads the stored colour with zeros to six digits and reads pairs of hex digits as red,
        // green and blue, so "ff" becomes "ff0000" and gives Color(255, 0, 0). Only the first six
        // characters are used, and the string must not start with a hash.
        String hstra = rahmentabelle;
        for (int i = hstra.length(); i < 6; i++) {
            hstra = hstra + "0";
        }
        String sstra = hstra.substring(0, 2);
        int aa = Integer.parseInt(sstra, 16);
        int ba = Integer.parseInt(hstra.substring(2, 4), 16);
        int ca = Integer.parseInt(hstra.substring(4, 6), 16);
        Color calta = new Color(aa, ba, ca);
        ColorSwatch2 rahmensw = new ColorSwatch2(calta);
        // FLabel holds the current colour in its farbe field; the listener reads it to preset the
        // chooser and writes the chosen colour back into it.
        final FLabel rahmenfl = new FLabel(calta);
        rahmenfl.setIcon(rahmensw);
        rahmenfl.setToolTipText("Farbe ändern (Mausklick)");
        rahmenfl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Color c1 = rahmenfl.farbe;
                // showDialog returns null when the user cancels, so the field, the swatch and the
                // preview stay as they were.
                Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
                c1 = null;
                if (c != null) {
                    rahmenfl.farbe = c;
                    // Each channel becomes lower-case hex digits; Integer.toString gives one digit
                    // for values below 16, so 10 becomes "a" and is padded to "0a". Red 10, green
                    // 200 and blue 255 give "0ac8ff".
                    int a = c.getRed();
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = c.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int cc = c.getBlue();
                    String bstr = Integer.toString(cc, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    // Stored without a hash, in the same six-digit form the parser above expects.
                    rahmentabelle = rstr + gstr + bstr;
                    ColorSwatch2 cw = new ColorSwatch2(c);
                    rahmenfl.setIcon(cw);
                    // The preview areas draw a table grid: the header is framed on all four sides,
                    // the left column left and bottom, the middle column bottom only and the right
                    // column bottom and right, so together they look like one framed table.
                    vorschau1.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
                            rahmenfl.farbe));
                    vorschau2.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 0,
                            rahmenfl.farbe));
                    vorschau3.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
                            rahmenfl.farbe));
                    vorschau4.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, rahmenfl.farbe));
                }
            }
        });
        // Swatch in column 1, kept at its natural size.
        c2p.gridy = zeile;
        c2p.gridx = 1;
        c2p.gridwidth = 1;
        c2p.gridheight = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.fill = GridBagConstraints.NONE;
        c2p.insets = new Insets(0, 10, 0, 0);
        gridbag2p.setConstraints(rahmenfl, c2p);
        e2p.add(rahmenfl);
        //Rahmenstaerke
        JLabel llr2 = new JLabel("Rahmenstärke");
        zeile++;
        c2p.gridx = 0;
        c2p.gridy = zeile;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(llr2, c2p);
        e2p.add(llr2);
        // Border width field, three columns wide and preset from tabellerahmen.
        final WholeNumberField rahmendi = new WholeNumberField(tabellerahmen, 3);
        rahmendi.addFocusListener(new java.awt.event.FocusAdapter() {
            // On focus loss the typed width is stored and all four preview borders are rebuilt
            // with it. A width of 2 gives a 2 pixel frame around the header and 2 pixel left and
            // bottom lines on the left body column.
            public void focusLost(FocusEvent e) {
                int rdi = rahmendi.getValue();
                tabellerahmen = rdi;
                vorschau1.setBorder(BorderFactory.createMatteBorder(rdi, rdi, rdi,
                        rdi, rahmenfl.farbe));
                vorschau2.setBorder(BorderFactory.createMatteBorder(0, rdi, rdi,
                        0, rahmenfl.farbe));
                vorschau3.setBorder(BorderFactory.createMatteBorder(0, 0, rdi,
                        0, rahmenfl.farbe));
                vorschau4.setBorder(BorderFactory.createMatteBorder(0, 0, rdi,
                        rdi, rahmenfl.farbe));
            }
        });
        c2p.gridy = zeile;
        c2p.gridx = 1;
        c2p.gridwidth = 1;
        c2p.gridheight = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.fill = GridBagConstraints.NONE;
        c2p.insets = new Insets(0, 10, 0, 0);
        gridbag2p.setConstraints(rahmendi, c2p);
        e2p.add(rahmendi);
        //Kopfangaben
        JLabel ll1 = new JLabel("Tabellenkopf");
        // Header section heading, with 10 pixels of space above to separate it from the border
        // settings.
        zeile++;
        c2p.gridy = zeile;
        c2p.gridwidth = 2;
        c2p.gridx = 0;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(10, 10, 0, 0);
        gridbag2p.setConstraints(ll1, c2p);
        e2p.add(ll1);
        // Hintergrundfarbe Kopf
        JLabel ll12 = new JLabel("Hintergrundfarbe");
        zeile++;
        c2p.gridy = zeile;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.fill = GridBagConstraints.NONE;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(ll12, c2p);
        e2p.add(ll12);
        // Header background colour, padded and parsed the same way as the border colour.
        hstra = kopftabelle;
        for (int i = hstra.length(); i < 6; i++) {
            hstra = hstra + "0";
        }
        sstra = hstra.substring(0, 2);
        aa = Integer.parseInt(sstra, 16);
        ba = Integer.parseInt(hstra.substring(2, 4), 16);
        ca = Integer.parseInt(hstra.substring(4, 6), 16);
        calta = new Color(aa, ba, ca);
        ColorSwatch2 kopfbacksw = new ColorSwatch2(calta);
        final FLabel kopfbackfl = new FLabel(calta);
        kopfbackfl.setIcon(kopfbacksw);
        kopfbackfl.setToolTipText("Farbe ändern (Mausklick)");
        kopfbackfl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Color c1 = kopfbackfl.farbe;
                Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
                c1 = null;
                if (c != null) {
                    kopfbackfl.farbe = c;
                    int a = c.getRed();
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = c.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int cc = c.getBlue();
                    String bstr = Integer.toString(cc, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    kopftabelle = rstr + gstr + bstr;
                    ColorSwatch2 sw = new ColorSwatch2(c);
                    kopfbackfl.setIcon(sw);
                    // Only the header preview uses the header background.
                    vorschau1.setBackground(kopfbackfl.farbe);
                }
            }
        });
        c2p.gridy = zeile;
        c2p.gridx = 1;
        c2p.gridwidth = 1;
        c2p.gridheight = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 10, 0, 0);
        gridbag2p.setConstraints(kopfbackfl, c2p);
        e2p.add(kopfbackfl);
        // Schriftfarbe Kopf
        JLabel ll11 = new JLabel("Schriftfarbe");
        zeile++;
        c2p.gridy = zeile;
        c2p.gridx = 0;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(ll11, c2p);
        e2p.add(ll11);
        // Header text colour, padded and parsed like the others.
        hstra = schriftkopftabelle;
        for (int i = hstra.length(); i < 6; i++) {
            hstra = hstra + "0";
        }
        sstra = hstra.substring(0, 2);
        aa = Integer.parseInt(sstra, 16);
        ba = Integer.parseInt(hstra.substring(2, 4), 16);
        ca = Integer.parseInt(hstra.substring(4, 6), 16);
        calta = new Color(aa, ba, ca);
        ColorSwatch2 kopfhsw = new ColorSwatch2(calta);
        final FLabel kopfhfl = new FLabel(calta);
        kopfhfl.setIcon(kopfhsw);
        kopfhfl.setToolTipText("Farbe ändern (Mausklick)");
        kopfhfl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Color c1 = kopfhfl.farbe;
                Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
                c1 = null;
                if (c != null) {
                    kopfhfl.farbe = c;
                    int a = c.getRed();
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = c.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int cc = c.getBlue();
                    String bstr = Integer.toString(cc, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    schriftkopftabelle = rstr + gstr + bstr;
                    ColorSwatch2 sw = new ColorSwatch2(c);
                    kopfhfl.setIcon(sw);
                    // The header text colour applies to the header preview only.
                    vorschau1.setForeground(kopfhfl.farbe);
                }
            }
        });
        c2p.gridx = 1;
        c2p.gridy = zeile;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 10, 0, 0);
        gridbag2p.setConstraints(kopfhfl, c2p);
        e2p.add(kopfhfl);
        // Tabelleninhalt
        JLabel ll2 = new JLabel("Tabelleninhalt");
        // Body section follows: background colour, text colour and link colour.
        zeile++;
        c2p.gridy = zeile;
        c2p.gridx = 0;
        c2p.gridwidth = 2;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(10, 10, 0, 0);
        gridbag2p.setConstraints(ll2, c2p);
        e2p.add(ll2);
        JLabel ll22 = new JLabel("Hintergrundfarbe");
        zeile++;
        c2p.gridy = zeile;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(ll22, c2p);
        e2p.add(ll22);
        // Body background colour.
        hstra = hintergrundtabelle;
        for (int i = hstra.length(); i < 6; i++) {
            hstra = hstra + "0";
        }
        sstra = hstra.substring(0, 2);
        aa = Integer.parseInt(sstra, 16);
        ba = Integer.parseInt(hstra.substring(2, 4), 16);
        ca = Integer.parseInt(hstra.substring(4, 6), 16);
        calta = new Color(aa, ba, ca);
        ColorSwatch2 tabhsw = new ColorSwatch2(calta);
        final FLabel tabhfl = new FLabel(calta);
        tabhfl.setIcon(tabhsw);
        tabhfl.setToolTipText("Farbe ändern (Mausklick)");
        tabhfl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Color c1 = tabhfl.farbe;
                Color c = JColorChooser.showDialog(null, "Farbauswahl", c1);
                c1 = null;
                if (c != null) {
                    tabhfl.farbe = c;
                    int a = c.getRed();
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = c.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int cc = c.getBlue();
                    String bstr = Integer.toString(cc, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    hintergrundtabelle = rstr + gstr + bstr;
                    ColorSwatch2 sw = new ColorSwatch2(c);
                    tabhfl.setIcon(sw);
                    // All three body columns share the body background.
                    vorschau2.setBackground(tabhfl.farbe);
                    vorschau3.setBackground(tabhfl.farbe);
                    vorschau4.setBackground(tabhfl.farbe);
                }
            }
        });
        c2p.gridx = 1;
        c2p.gridy = zeile;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 10, 0, 0);
        gridbag2p.setConstraints(tabhfl, c2p);
        e2p.add(tabhfl);
        JLabel ll21 = new JLabel("Schriftfarbe");
        zeile++;
        c2p.gridy = zeile;
        c2p.gridx = 0;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(ll21, c2p);
        e2p.add(ll21);
        // Body text colour.
        hstra = schrifttabelle;
        for (int i = hstra.length(); i < 6; i++) {
            hstra = hstra + "0";
        }
        sstra = hstra.substring(0, 2);
        aa = Integer.parseInt(sstra, 16);
        ba = Integer.parseInt(hstra.substring(2, 4), 16);
        ca = Integer.parseInt(hstra.substring(4, 6), 16);
        calta = new Color(aa, ba, ca);
        ColorSwatch2 tabtexsw = new ColorSwatch2(calta);
        final FLabel tabtexfl = new FLabel(calta);
        tabtexfl.setIcon(tabtexsw);
        tabtexfl.setToolTipText("Farbe ändern (Mausklick)");
        tabtexfl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Color c1 = tabtexfl.farbe;
                Color c = JColorChooser.showDialog(null, "Farbauswahl", c1);
                c1 = null;
                if (c != null) {
                    tabtexfl.farbe = c;
                    int a = c.getRed();
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = c.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int cc = c.getBlue();
                    String bstr = Integer.toString(cc, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    schrifttabelle = rstr + gstr + bstr;
                    ColorSwatch2 sw = new ColorSwatch2(c);
                    tabtexfl.setIcon(sw);
                    // The body text colour applies to the left and right columns; the middle
                    // column shows the sample names and takes the link colour instead.
                    vorschau2.setForeground(tabtexfl.farbe);
                    vorschau4.setForeground(tabtexfl.farbe);
                }
            }
        });
        c2p.gridy = zeile;
        c2p.gridx = 1;
        c2p.gridwidth = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 10, 0, 0);
        gridbag2p.setConstraints(tabtexfl, c2p);
        e2p.add(tabtexfl);
        JLabel ll23 = new JLabel("Schriftfarbe \"Links\"");
        zeile++;
        c2p.gridy = zeile;
        c2p.gridx = 0;
        c2p.gridheight = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(ll23, c2p);
        e2p.add(ll23);
        // Colour of link text in tables.
        hstra = schriftlinkstabelle;
        for (int i = hstra.length(); i < 6; i++) {
            hstra = hstra + "0";
        }
        sstra = hstra.substring(0, 2);
        aa = Integer.parseInt(sstra, 16);
        ba = Integer.parseInt(hstra.substring(2, 4), 16);
        ca = Integer.parseInt(hstra.substring(4, 6), 16);
        calta = new Color(aa, ba, ca);
        ColorSwatch2 tablinksw = new ColorSwatch2(calta);
        final FLabel tablinkfl = new FLabel(calta);
        tablinkfl.setIcon(tablinksw);
        tablinkfl.setToolTipText("Farbe ändern (Mausklick)");
        tablinkfl.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                Color c1 = tablinkfl.farbe;
                Color c = JColorChooser.showDialog(null, "Farbauswahl", c1);
                c1 = null;
                if (c != null) {
                    tablinkfl.farbe = c;
                    int a = c.getRed();
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = c.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int cc = c.getBlue();
                    String bstr = Integer.toString(cc, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    schriftlinkstabelle = rstr + gstr + bstr;
                    ColorSwatch2 sw = new ColorSwatch2(c);
                    tablinkfl.setIcon(sw);
                    // Only the middle column, which shows the sample names, uses the link colour.
                    vorschau3.setForeground(tablinkfl.farbe);
                }
            }
        });
        c2p.gridy = zeile;
        c2p.gridx = 1;
        c2p.gridwidth = 1;
        c2p.gridheight = 1;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.insets = new Insets(0, 10, 0, 0);
        gridbag2p.setConstraints(tablinkfl, c2p);
        e2p.add(tablinkfl);
        {
            // Glue in column 2 with weightx 1 takes all extra width, so columns 0 and 1 stay at
            // their natural width on the left.
            Box bs2 = Box.createHorizontalBox();
            bs2.add(Box.createHorizontalGlue());
            c2p.gridx = 2;
            c2p.gridy = zeile;
            c2p.gridwidth = 1;
            c2p.fill = GridBagConstraints.BOTH;
            c2p.weightx = 1.0;
            c2p.anchor = GridBagConstraints.CENTER;
            gridbag2p.setConstraints(bs2, c2p);
            e2p.add(bs2);
        }
        // Optionen HTML-Seiten

        JCheckBox linkcb = new JCheckBox("Farbe für Links \"extern\" definieren", flaglinks);
        // The two link switches write their state straight into flaglinks and flaglinks2 on each
        // click.
        linkcb.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flaglinks = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        zeile++;
        c2p.gridy = zeile;
        c2p.gridx = 0;
        c2p.gridwidth = 2;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.fill = GridBagConstraints.NONE;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(linkcb, c2p);
        e2p.add(linkcb);

        JCheckBox linkcb2 = new JCheckBox("Keine Styledefionitionen bei Links einfügen", flaglinks2);
        linkcb2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flaglinks2 = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        zeile++;
        c2p.gridy = zeile;
        c2p.gridx = 0;
        c2p.gridwidth = 2;
        c2p.anchor = GridBagConstraints.WEST;
        c2p.fill = GridBagConstraints.NONE;
        c2p.insets = new Insets(0, 20, 0, 0);
        gridbag2p.setConstraints(linkcb2, c2p);
        e2p.add(linkcb2);

        // Titled border for the table settings panel.
        e2p.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Tabellengestaltung", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                e2p.getBorder()));
        //Vorschau
        JPanel e5p = new JPanel();
        // Page settings panel: background colour and background image. The preview panel e5p above
        // is created early because the page background listener below sets its colour.
        JPanel e0p = new JPanel();
        GridBagLayout gridbag0p = new GridBagLayout();
        GridBagConstraints c0p = new GridBagConstraints();
        e0p.setLayout(gridbag0p);

        // Hintergrund Seite
        JLabel lls2 = new JLabel("Hintergrundfarbe      ");
        // The row counter carries on from the table grid; these rows still stack in order inside
        // e0p.
        zeile++;
        c0p.gridy = zeile;
        c0p.gridwidth = 1;
        c0p.anchor = GridBagConstraints.WEST;
        c0p.fill = GridBagConstraints.NONE;
        c0p.insets = new Insets(5, 10, 5, 0);
        c0p.weightx = 0.;
        gridbag0p.setConstraints(lls2, c0p);
        e0p.add(lls2);
        // Page background colour, parsed like the table colours.
        hstra = hintergrundfarbe;
        for (int i = hstra.length(); i < 6; i++) {
            hstra = hstra + "0";
        }
        sstra = hstra.substring(0, 2);
        aa = Integer.parseInt(sstra, 16);
        ba = Integer.parseInt(hstra.substring(2, 4), 16);
        ca = Integer.parseInt(hstra.substring(4, 6), 16);
        calta = new Color(aa, ba, ca);
        ColorSwatch2 seitebacksw = new ColorSwatch2(calta);
        final FLabel seitebackfl = new FLabel(calta);
        seitebackfl.setIcon(seitebacksw);
        seitebackfl.setToolTipText("Farbe ändern (Mausklick)");
        seitebackfl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                Color c1 = seitebackfl.farbe;
                Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
                c1 = null;
                if (c != null) {
                    seitebackfl.farbe = c;
                    int a = c.getRed();
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = c.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int cc = c.getBlue();
                    String bstr = Integer.toString(cc, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    hintergrundfarbe = (rstr + gstr + bstr);
                    ColorSwatch2 cw = new ColorSwatch2(c);
                    seitebackfl.setIcon(cw);
                    // The page background shows as the background of the panel that holds the
                    // preview.
                    e5p.setBackground(seitebackfl.farbe);
                }
            }
        });
        c0p.gridy = zeile;
        c0p.gridx = 1;
        c0p.gridwidth = 1;
        c0p.gridheight = 1;
        c0p.anchor = GridBagConstraints.WEST;
        c0p.fill = GridBagConstraints.NONE;
        c0p.insets = new Insets(5, 20, 5, 0);
        gridbag0p.setConstraints(seitebackfl, c0p);
        e0p.add(seitebackfl);

        // Hintergrundbild
        JLabel lls2n = new JLabel("Hintergrundbild");
        zeile++;
        c0p.gridy = zeile;
        c0p.gridx = 0;
        c0p.gridwidth = 1;
        c0p.anchor = GridBagConstraints.WEST;
        c0p.insets = new Insets(5, 10, 5, 0);
        c0p.weightx = 0.;
        gridbag0p.setConstraints(lls2n, c0p);
        e0p.add(lls2n);
        // Background image path, twenty columns wide, stored on focus loss.
        JTextField hgbildtf = new JTextField(hintergrundbild, 20);
        hgbildtf.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(FocusEvent e) {
                hintergrundbild = ((JTextField) e.getSource()).getText();
            }
        });
        c0p.gridy = zeile;
        c0p.gridx = 1;
        c0p.gridwidth = 1;
        c0p.gridheight = 1;
        c0p.anchor = GridBagConstraints.WEST;
        c0p.fill = GridBagConstraints.NONE;
        c0p.insets = new Insets(5, 20, 5, 0);
        gridbag0p.setConstraints(hgbildtf, c0p);
        e0p.add(hgbildtf);

        {
            Box bs0 = Box.createHorizontalBox();
            bs0.add(Box.createHorizontalGlue());
            c0p.gridx = 2;
            c0p.gridy = zeile;
            c0p.gridwidth = 1;
            c0p.fill = GridBagConstraints.BOTH;
            c0p.weightx = 1.0;
            c0p.anchor = GridBagConstraints.CENTER;
            gridbag0p.setConstraints(bs0, c0p);
            e0p.add(bs0);
        }
        e0p.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Allgemeine Seiteneinstellungen", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                e0p.getBorder()));
        // Outer layout: column 0 holds page settings in row 0 and table settings in row 1; the
        // preview takes column 1 across both rows; the pair and team switches fill row 2, other
        // settings row 3 and glue row 4.
        c0.gridx = 0;
        c0.gridy = 0;
        c0.gridwidth = 1;
        c0.fill = GridBagConstraints.BOTH;
        gb0.setConstraints(e0p, c0);
        p0.add(e0p);
        c0.gridx = 0;
        c0.gridy = 1;
        c0.gridwidth = 1;
        gb0.setConstraints(e2p, c0);
        p0.add(e2p);

        GridBagLayout gridbag5p = new GridBagLayout();
        GridBagConstraints c5p = new GridBagConstraints();
        e5p.setLayout(gridbag5p);
        String vortext0;
        // Sample header and body text for the preview; each body string repeats nine lines three
        // times, giving 27 rows per column.
        vortext0 = " Platz  Prozent   MP    Name                     CP ";
        String vortext1 = "     1     60,30     364,2\n     2     57,23     342,9\n     3     55,00     331,1\n     4     55,00     331,1\n     5     55,00     331,1\n     6     55,00     331,2\n     6     55,00     331,2\n     6     55,00     331,2\n     6     55,00     331,2";
        vortext1 = vortext1 + "\n     1     60,30     364,2\n     2     57,23     342,9\n     3     55,00     331,1\n     4     55,00     331,1\n     5     55,00     331,1\n     6     55,00     331,2\n     6     55,00     331,2\n     6     55,00     331,2\n     6     55,00     331,2";
        vortext1 = vortext1 + "\n     1     60,30     364,2\n     2     57,23     342,9\n     3     55,00     331,1\n     4     55,00     331,1\n     5     55,00     331,1\n     6     55,00     331,2\n     6     55,00     331,2\n     6     55,00     331,2\n     6     55,00     331,2";

        String vortext2 = "  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   ";
        vortext2 = vortext2 + "\n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   ";
        vortext2 = vortext2 + "\n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   \n  Tomas - Bergmann   ";

        String vortext3 = "150 \n  90 \n  54 \n  32 \n  19 \n  11 \n    7 \n    1 \n    ";
        vortext3 = vortext3 + "\n    \n    \n    \n    \n    \n    \n    \n    \n    ";
        vortext3 = vortext3 + "\n    \n    \n    \n    \n    \n    \n    \n    \n    ";


        // The preview starts with the colours and border width of the stored settings, matching
        // the swatches.
        e5p.setBackground(seitebackfl.farbe);
        vorschau1.setText(vortext0);
        // Preview text uses a 7 point version of the default font to keep the sample table small.
        vorschau1.setFont(vorschau1.getFont().deriveFont(7f));
        vorschau1.setForeground(kopfhfl.farbe);
        vorschau1.setBackground(kopfbackfl.farbe);
        vorschau2.setFont(vorschau2.getFont().deriveFont(7f));
        vorschau2.setText(vortext1);
        vorschau2.setForeground(tabtexfl.farbe);
        vorschau2.setBackground(tabhfl.farbe);
        vorschau4.setFont(vorschau4.getFont().deriveFont(7f));
        vorschau4.setText(vortext3);
        vorschau4.setForeground(tabtexfl.farbe);
        vorschau4.setBackground(tabhfl.farbe);
        vorschau3.setFont(vorschau3.getFont().deriveFont(7f));
        vorschau3.setText(vortext2);
        vorschau3.setForeground(tablinkfl.farbe);
        vorschau3.setBackground(tabhfl.farbe);
        vorschau1.setBorder(BorderFactory.createMatteBorder(tabellerahmen, tabellerahmen, tabellerahmen,
                tabellerahmen, rahmenfl.farbe));
        vorschau2.setBorder(BorderFactory.createMatteBorder(0, tabellerahmen, tabellerahmen,
                0, rahmenfl.farbe));
        vorschau3.setBorder(BorderFactory.createMatteBorder(0, 0, tabellerahmen,
                0, rahmenfl.farbe));
        vorschau4.setBorder(BorderFactory.createMatteBorder(0, 0, tabellerahmen,
                tabellerahmen, rahmenfl.farbe));

        // Abstandhalter um die Vorschau
        JLabel emp0 = new JLabel(" ");
        // Blank labels pad the preview: one row above, columns 0 and 4 beside it and row 3 below,
        // so the table sits inside a margin of page background.
        c5p.gridx = 0;
        c5p.gridy = 0;
        c5p.gridwidth = 4;
        c5p.gridheight = 1;
        c5p.anchor = GridBagConstraints.WEST;
        gridbag5p.setConstraints(emp0, c5p);
        e5p.add(emp0);

        JLabel emp1 = new JLabel("       ");
        c5p.gridx = 0;
        c5p.gridy = 1;
        c5p.gridheight = 3;
        c5p.gridwidth = 1;
        c5p.anchor = GridBagConstraints.WEST;
        gridbag5p.setConstraints(emp1, c5p);
        e5p.add(emp1);

        JLabel emp2 = new JLabel("       ");
        c5p.gridx = 4;
        c5p.gridy = 1;
        c5p.gridheight = 3;
        c5p.gridwidth = 1;
        c5p.anchor = GridBagConstraints.WEST;
        gridbag5p.setConstraints(emp2, c5p);
        e5p.add(emp2);

        JLabel emp3 = new JLabel(" ");
        c5p.gridx = 1;
        c5p.gridy = 3;
        c5p.gridwidth = 3;
        c5p.gridheight = 1;
        c5p.anchor = GridBagConstraints.WEST;
        gridbag5p.setConstraints(emp3, c5p);
        e5p.add(emp3);
        // GridBagLayout keeps constraints per component, so the order of add calls does not
        // matter: vorschau1 gets the header cell spanning columns 1 to 3 in row 1 and vorschau2
        // the left body cell in row 2, even though vorschau2 is added first.
        c5p.gridx = 1;
        c5p.gridy = 1;
        c5p.gridwidth = 3;
        c5p.gridheight = 1;
        c5p.anchor = GridBagConstraints.WEST;
        gridbag5p.setConstraints(vorschau1, c5p);
        e5p.add(vorschau2);
        c5p.gridx = 1;
        c5p.gridy = 2;
        c5p.gridwidth = 1;
        gridbag5p.setConstraints(vorschau2, c5p);
        e5p.add(vorschau1);
        c5p.gridx = 2;
        c5p.gridy = 2;
        c5p.gridwidth = 1;
        gridbag5p.setConstraints(vorschau3, c5p);
        e5p.add(vorschau3);
        c5p.gridx = 3;
        c5p.gridy = 2;
        c5p.gridwidth = 1;
        gridbag5p.setConstraints(vorschau4, c5p);
        e5p.add(vorschau4);
        // A wrapper with the default FlowLayout keeps the preview at its preferred size inside the
        // titled border.
        JPanel e5p0 = new JPanel();
        e5p0.add(e5p);
        e5p0.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Vorschau", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                e5p0.getBorder()));
        c0.gridx = 1;
        c0.gridy = 0;
        // The preview spans rows 0 and 1 of column 1.
        c0.gridheight = 2;
        gb0.setConstraints(e5p0, c0);
        p0.add(e5p0);
        {
            // Pair HTML switches, each checkbox writing one entry of flagspaar: 0 participants, 1
            // results, 2 private scores, 3 one file per pair, 4 board sheets, 5 one file per
            // board, 6 deals, 7 attachments, 8 tooltips, 9 internal links, 10 double dummy, 11 and
            // 12 the two name hiding defaults.
            JPanel e3p = new JPanel();
            GridBagLayout gridbag3p = new GridBagLayout();
            GridBagConstraints c3p = new GridBagConstraints();
            e3p.setLayout(gridbag3p);
            // Option ausgewaehlter HTML-Generator
            // Linke Spalte Paare
            JCheckBox cb0 = new JCheckBox("Teilnehmerliste", flagspaar[0]);
            cb0.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[0] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 0;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb0, c3p);
            e3p.add(cb0);

            JCheckBox cb1 = new JCheckBox("Ergebnisliste", flagspaar[1]);
            cb1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[1] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 1;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb1, c3p);
            e3p.add(cb1);

            JCheckBox cb2 = new JCheckBox("Privatscores", flagspaar[2]);
            cb2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[2] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 2;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb2, c3p);
            e3p.add(cb2);

            // Created before the one-file-per-board box because that box's listener must reach it;
            // it is wired and placed further down.
            final JCheckBox cb6 = new JCheckBox("ToolTips", flagspaar[8]);

            JCheckBox cb21 = new JCheckBox("eine Datei je Paar", flagspaar[3]);
            cb21.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[3] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 1;
            c3p.gridy = 2;
            c3p.gridwidth = 2;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb21, c3p);
            e3p.add(cb21);


            JCheckBox cb3 = new JCheckBox("Boardzettel", flagspaar[4]);
            cb3.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[4] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 3;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb3, c3p);
            e3p.add(cb3);
            final JCheckBox cb31 = new JCheckBox("eine Datei je Board", flagspaar[5]);
            cb31.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[5] = ((JCheckBox) e.getSource()).isSelected();
                    // Turning off one file per board also turns off tooltips. setSelected fires no
                    // ActionEvent, so this listener clears flagspaar[8] itself instead of relying
                    // on the tooltip box's listener.
                    if (!flagspaar[5]) {
                        cb6.setSelected(false);
                        flagspaar[8] = false;
                    }
                }
            });
            c3p.gridx = 1;
            c3p.gridy = 3;
            c3p.gridwidth = 2;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb31, c3p);
            e3p.add(cb31);

            JCheckBox cb4 = new JCheckBox("Verteilungen", flagspaar[6]);
            cb4.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[6] = ((JCheckBox) e.getSource()).isSelected();
                }
            });

            c3p.gridx = 0;
            c3p.gridy = 5;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb4, c3p);
            e3p.add(cb4);

            final JCheckBox cb4a = new JCheckBox("DoubleDummyAnalyse", flagspaar[10]);
            cb4a.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    flagspaar[10] = ((JCheckBox) e.getSource()).isSelected();
                }
            });

            c3p.gridx = 0;
            c3p.gridy = 6;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb4a, c3p);
            e3p.add(cb4a);

            JCheckBox cb5 = new JCheckBox("Dateianhänge", flagspaar[7]);
            cb5.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    flagspaar[7] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 7;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb5, c3p);
            e3p.add(cb5);

            cb6.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    flagspaar[8] = ((JCheckBox) e.getSource()).isSelected();
                    // The reverse rule: turning tooltips on forces one file per board on, again
                    // setting flagspaar[5] directly.
                    if (flagspaar[8]) {
                        cb31.setSelected(true);
                        flagspaar[5] = true;
                    }
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 8;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb6, c3p);
            e3p.add(cb6);

            JCheckBox cb7 = new JCheckBox("\"Interne\" Links", flagspaar[9]);
            cb7.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    flagspaar[9] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 9;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(cb7, c3p);
            e3p.add(cb7);

            // Heading for the two name hiding defaults, spanning three columns with 5 pixels
            // above.
            JLabel vornam = new JLabel("Vorgaben für \"Namen ausblenden\"");
            c3p.gridx = 0;
            c3p.gridy = 10;
            c3p.gridwidth = 3;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            c3p.insets = new Insets(5, 0, 0, 0);
            gridbag3p.setConstraints(vornam, c3p);
            e3p.add(vornam);

            JCheckBox vorpro = new JCheckBox("Ausblenden bei weniger als", flagspaar[11]);
            vorpro.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    flagspaar[11] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 11;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            c3p.insets = new Insets(0, 0, 0, 0);
            gridbag3p.setConstraints(vorpro, c3p);
            e3p.add(vorpro);

            final WholeNumberField vorprofld = new WholeNumberField(ausblendpro, 3);
            vorprofld.addFocusListener(new java.awt.event.FocusAdapter() {

                // Accepts only 11 to 89. Typing 50 stores 50, while 10 or 95 are rejected and the
                // field shows the previous ausblendpro again.
                public void focusLost(FocusEvent fe) {
                    WholeNumberField hf = (WholeNumberField) fe.getSource();
                    int help = hf.getValue();
                    if (help <= 10 || help >= 90) {
                        hf.setValue(ausblendpro);
                    } else {
                        ausblendpro = hf.getValue();
                    }
                }
            });
            c3p.gridx = 1;
            c3p.gridy = 11;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(vorprofld, c3p);
            e3p.add(vorprofld);

            JLabel vorpro2 = new JLabel("Prozent");
            c3p.gridx = 2;
            c3p.gridy = 11;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(vorpro2, c3p);
            e3p.add(vorpro2);

            JCheckBox vorplatz = new JCheckBox("Ausblenden der letzten", flagspaar[12]);
            vorplatz.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    flagspaar[12] = ((JCheckBox) e.getSource()).isSelected();
                }
            });
            c3p.gridx = 0;
            c3p.gridy = 12;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(vorplatz, c3p);
            e3p.add(vorplatz);

            final WholeNumberField vorplatzfld = new WholeNumberField(ausblendplatz, 3);
            vorplatzfld.addFocusListener(new java.awt.event.FocusAdapter() {

                // Accepts only 1 to 9. Typing 3 stores 3, while 0 or 10 put the previous
                // ausblendplatz back into the field.
                public void focusLost(FocusEvent fe) {
                    WholeNumberField hf = (WholeNumberField) fe.getSource();
                    int help = hf.getValue();
                    if (help <= 0 || help >= 10) {
                        hf.setValue(ausblendplatz);
                    } else {
                        ausblendplatz = hf.getValue();
                    }
                }
            });
            c3p.gridx = 1;
            c3p.gridy = 12;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(vorplatzfld, c3p);
            e3p.add(vorplatzfld);

            JLabel vorplatz2 = new JLabel("Plätze");
            c3p.gridx = 2;
            c3p.gridy = 12;
            c3p.gridwidth = 1;
            c3p.anchor = GridBagConstraints.WEST;
            c3p.fill = GridBagConstraints.HORIZONTAL;
            gridbag3p.setConstraints(vorplatz2, c3p);
            e3p.add(vorplatz2);

            e3p.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(),
                    "Ausgabevoreinstellungen Paarturniere", TitledBorder.LEADING, TitledBorder.TOP,
                    new Font("Arial", Font.BOLD, 12)),
                    e3p.getBorder()));
            // The pair switches go to row 2, column 0, anchored to the top left.
            c0.gridx = 0;
            c0.gridy = 2;
            c0.gridwidth = 1;
            c0.gridheight = 1;
            c0.anchor = GridBagConstraints.NORTHWEST;
            gb0.setConstraints(e3p, c0);
            p0.add(e3p);
        }
        // Rechte Spalte Teams
        JPanel e4p = new JPanel();
        // Team HTML switches, each checkbox writing one entry of flagsteam: 0 participants, 1
        // results, 2 match results, 3 cross table, 4 team sheets, 5 team history, 6 board sheets,
        // 7 one file per board, 8 deals, 9 attachments, 10 tooltips, 11 internal links, 12 butler,
        // 13 round results, 14 double dummy.
        GridBagLayout gridbag4p = new GridBagLayout();
        GridBagConstraints c4p = new GridBagConstraints();
        e4p.setLayout(gridbag4p);
        JCheckBox cb10 = new JCheckBox("Teilnehmerliste", flagsteam[0]);
        cb10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[0] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 0;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb10, c4p);
        e4p.add(cb10);

        JCheckBox cb11 = new JCheckBox("Ergebnisliste", flagsteam[1]);
        cb11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[1] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 1;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb11, c4p);
        e4p.add(cb11);

        JCheckBox cb11b = new JCheckBox("Butlerwertung", flagsteam[12]);
        cb11b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[12] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 1;
        c4p.gridy = 1;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb11b, c4p);
        e4p.add(cb11b);

        // Indented by 20 pixels beneath the result list box; the next row resets the indent.
        JCheckBox cb11c = new JCheckBox("+ Durchgangsergebnisse", flagsteam[13]);
        cb11c.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[13] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 2;
        c4p.gridwidth = 2;
        c4p.insets = new Insets(0, 20, 0, 0);
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb11c, c4p);
        e4p.add(cb11c);

        JCheckBox cb12 = new JCheckBox("Kampfergebnisse", flagsteam[2]);
        cb12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[2] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 3;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        c4p.insets = new Insets(0, 0, 0, 0);
        gridbag4p.setConstraints(cb12, c4p);
        e4p.add(cb12);

        JCheckBox cb121 = new JCheckBox("zusätzliche Cross-Table", flagsteam[3]);
        cb121.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[3] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 1;
        c4p.gridy = 3;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb121, c4p);
        e4p.add(cb121);

        JCheckBox cb122 = new JCheckBox("\"Teamzettel\"", flagsteam[4]);
        cb122.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[4] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 4;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb122, c4p);
        e4p.add(cb122);

        JCheckBox cb123 = new JCheckBox("\"Teamhistory\"", flagsteam[5]);
        cb123.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[5] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 5;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb123, c4p);
        e4p.add(cb123);

        JCheckBox cb13 = new JCheckBox("Boardzettel", flagsteam[6]);
        cb13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                flagsteam[6] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 6;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb13, c4p);
        e4p.add(cb13);

        // Declared before the one-file-per-board box, whose listener clears it.
        final JCheckBox cb16 = new JCheckBox("ToolTips", flagsteam[10]);

        final JCheckBox cb131 = new JCheckBox("eine Datei je Board", flagsteam[7]);
        cb131.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flagsteam[7] = ((JCheckBox) e.getSource()).isSelected();
                // Same coupling as for pairs: without one file per board, tooltips are switched
                // off and flagsteam[10] is cleared directly.
                if (!flagsteam[7]) {
                    cb16.setSelected(false);
                    flagsteam[10] = false;
                }
            }
        });
        c4p.gridx = 1;
        c4p.gridy = 6;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb131, c4p);
        e4p.add(cb131);

        JCheckBox cb14 = new JCheckBox("Verteilungen", flagsteam[8]);
        cb14.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flagsteam[8] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 7;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb14, c4p);
        e4p.add(cb14);

        // The double dummy switch is placed in row 8 and the attachments switch in row 9.
        final JCheckBox cb14a = new JCheckBox("DoubleDummyAnalyse", flagsteam[14]);
        cb14a.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flagsteam[14] = ((JCheckBox) e.getSource()).isSelected();
            }
        });

        JCheckBox cb15 = new JCheckBox("Dateianhänge", flagsteam[9]);
        cb15.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flagsteam[9] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 8;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb14a, c4p);
        e4p.add(cb14a);

        c4p.gridx = 0;
        c4p.gridy = 9;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb15, c4p);
        e4p.add(cb15);

        cb16.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flagsteam[10] = ((JCheckBox) e.getSource()).isSelected();
                // Turning tooltips on also selects one file per board and sets flagsteam[7].
                if (flagsteam[10]) {
                    cb131.setSelected(true);
                    flagsteam[7] = true;
                }
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 10;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb16, c4p);
        e4p.add(cb16);

        JCheckBox cb17 = new JCheckBox("Interne Links", flagsteam[11]);
        cb17.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flagsteam[11] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c4p.gridx = 0;
        c4p.gridy = 11;
        c4p.gridwidth = 1;
        c4p.anchor = GridBagConstraints.WEST;
        c4p.fill = GridBagConstraints.HORIZONTAL;
        gridbag4p.setConstraints(cb17, c4p);
        e4p.add(cb17);

        e4p.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Ausgabevoreinstellungen Teamturniere", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                e4p.getBorder()));
        // Team switches sit beside the pair switches, in row 2, column 1.
        c0.gridx = 1;
        c0.gridy = 2;
        c0.gridwidth = 1;
        gb0.setConstraints(e4p, c0);
        p0.add(e4p);


        JPanel e5pn = new JPanel();
        GridBagLayout gridbag5pn = new GridBagLayout();
        GridBagConstraints c5pn = new GridBagConstraints();
        e5pn.setLayout(gridbag5pn);
        // Zeichensatz

        JLabel cboxl = new JLabel("Zeichensatzccodierung: ");
        c5pn.gridx = 0;
        c5pn.gridy = 0;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.NONE;
        gridbag5pn.setConstraints(cboxl, c5pn);
        e5pn.add(cboxl);
        // Offers the two usual charset names and adds the stored one if it differs, so the current
        // value can always be selected; the combo is editable, so any other name may be typed.
        Vector<String> hv = new Vector<>();
        hv.add("UTF-8");
        hv.add("iso-8859-1");
        if (!hv.contains(charset)) {
            hv.add(charset);
        }
        JComboBox chscb = new JComboBox();
        for (int i = 0; i < hv.size(); i++) {
            chscb.addItem(hv.elementAt(i));
        }
        chscb.setEditable(true);
        chscb.setSelectedItem(charset);
        chscb.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Stores the combo's selected item, which for an editable combo can be typed text.
                charset = (String) ((JComboBox) e.getSource()).getSelectedItem();
            }
        });
        c5pn.gridx = 1;
        c5pn.gridy = 0;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        gridbag5pn.setConstraints(chscb, c5pn);
        e5pn.add(chscb);

        //Linkverknuepfung zum naechsten Board im Boardzettel
        JCheckBox cb31a = new JCheckBox("Link auf nächstes Board in Boardzetteln einfügen", flaglinks3);
        cb31a.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                flaglinks3 = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        c5pn.gridx = 0;
        c5pn.gridy = 1;
        c5pn.gridwidth = 2;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        gridbag5pn.setConstraints(cb31a, c5pn);
        e5pn.add(cb31a);

        //Inhaltsverzeichnis
        final JCheckBox inhl = new JCheckBox("Inhaltsverzeichnis", seitenanzeige[0]);
        // Page element switches write seitenanzeige 0 to 4; each "als eigene Datei" box sits
        // beneath its heading box.
        c5pn.gridx = 2;
        c5pn.gridy = 0;
        c5pn.gridwidth = 2;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        c5pn.insets = new Insets(0, 10, 0, 0);
        gridbag5pn.setConstraints(inhl, c5pn);
        e5pn.add(inhl);
        inhl.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                seitenanzeige[0] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        // Table of contents position: index 0 is right and 1 is left, matching the values stored
        // in inhseite.
        JRadioButton[] inhr = new JRadioButton[2];
        inhr[0] = new JRadioButton("Rechts");
        c5pn.gridx = 2;
        c5pn.gridy = 1;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        gridbag5pn.setConstraints(inhr[0], c5pn);
        e5pn.add(inhr[0]);
        inhr[1] = new JRadioButton("Links");
        c5pn.gridx = 3;
        c5pn.gridy = 1;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        c5pn.insets = new Insets(0, 0, 0, 0);
        gridbag5pn.setConstraints(inhr[1], c5pn);
        e5pn.add(inhr[1]);
        ButtonGroup inhrgr = new ButtonGroup();
        inhrgr.add(inhr[0]);
        inhrgr.add(inhr[1]);
        // inhseite selects the initial button, so it must be 0 or 1.
        inhr[inhseite].setSelected(true);
        inhr[0].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (((JRadioButton) e.getSource()).isSelected()) {
                    inhseite = 0;
                }
            }
        });
        inhr[1].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (((JRadioButton) e.getSource()).isSelected()) {
                    inhseite = 1;
                }
            }
        });

        //Haupttitel
        final JCheckBox titell = new JCheckBox("\"Haupt\"-Überschrift", seitenanzeige[1]);
        c5pn.gridx = 4;
        c5pn.gridy = 0;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        c5pn.insets = new Insets(0, 10, 0, 0);
        gridbag5pn.setConstraints(titell, c5pn);
        e5pn.add(titell);
        titell.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                seitenanzeige[1] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        final JCheckBox titell2 = new JCheckBox("als eigene Datei", seitenanzeige[2]);
        c5pn.gridx = 4;
        c5pn.gridy = 1;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        c5pn.insets = new Insets(0, 20, 0, 0);
        gridbag5pn.setConstraints(titell2, c5pn);
        e5pn.add(titell2);
        titell2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                seitenanzeige[2] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        //Untertitel
        final JCheckBox unterl = new JCheckBox("\"Seiten\"-Überschrift", seitenanzeige[3]);
        c5pn.gridx = 5;
        c5pn.gridy = 0;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        c5pn.insets = new Insets(0, 10, 0, 0);
        gridbag5pn.setConstraints(unterl, c5pn);
        e5pn.add(unterl);
        unterl.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                seitenanzeige[3] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        final JCheckBox unterl2 = new JCheckBox("als eigene Datei", seitenanzeige[4]);
        c5pn.gridx = 5;
        c5pn.gridy = 1;
        c5pn.gridwidth = 1;
        c5pn.anchor = GridBagConstraints.WEST;
        c5pn.fill = GridBagConstraints.HORIZONTAL;
        c5pn.insets = new Insets(0, 20, 0, 0);
        gridbag5pn.setConstraints(unterl2, c5pn);
        e5pn.add(unterl2);
        unterl2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                seitenanzeige[4] = ((JCheckBox) e.getSource()).isSelected();
            }
        });
        e5pn.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Sonstige Einstellungen", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                e5pn.getBorder()));
        // Other settings span both columns in row 3.
        c0.gridx = 0;
        c0.gridy = 3;
        c0.gridwidth = 2;
        gb0.setConstraints(e5pn, c0);
        p0.add(e5pn);
        {
            // Vertical glue in row 4 takes the spare height so the panels stay at the top.
            Box b = Box.createVerticalBox();
            b.add(Box.createGlue());
            c0.gridx = 0;
            c0.gridy = 4;
            c0.gridwidth = 2;

            c0.fill = GridBagConstraints.BOTH;
            c0.weighty = 1.0;
            c0.anchor = GridBagConstraints.CENTER;
            gb0.setConstraints(b, c0);
            p0.add(b);
        }

        // Wrapped in a scroll pane so the whole tab stays reachable in a small frame.
        return new JScrollPane(p0);
    }

    /**
     * Builds the live ticker tab: FTP access choice, three layout modes with small previews,
     * per-mode column and tooltip settings and further switches. The per-mode controls are shared:
     * they show and edit live[aktc], and selecting another mode reloads them from that mode's
     * entry.
     */
    public JScrollPane geteinliveticker()  //erzeugt den View für ein Tab
    {
        JPanel p0 = new JPanel();      //der Tab selber
        JPanel p = new JPanel();  //auf p wird der andere View aufgebaut
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        p.setLayout(gb);

        //FTP-Zugang
        JPanel e2p = new JPanel();
        GridBagLayout gridbag2p3 = new GridBagLayout();
        GridBagConstraints c2p = new GridBagConstraints();
        e2p.setLayout(gridbag2p3);

        // The four FTP choices map to ftpm 0 to 3; the last one sits beside the folder field.
        JRadioButton rbftp1=new JRadioButton("Zugang: laut Einstellungen FTP-Konto \"liveticker\" ",ftpm==0);
        JRadioButton rbftp2=new JRadioButton("Zugang: \"www.ticker-host.example\" Verzeichnis: /test ",ftpm==1);
        JRadioButton rbftp3=new JRadioButton("Zugang: \"www.ticker-host.example\" Verzeichnis: /\"Turnierdateiname\" ",ftpm==2);
        JRadioButton rbftp4=new JRadioButton("Zugang: \"www.ticker-host.example\" Verzeichnis: / ",ftpm==3);
        JTextField ftpord=new JTextField(ftpordner,15);
        // The folder text is stored on focus loss, whichever radio button is selected.
        ftpord.addFocusListener(new FocusAdapter()
            {
              @Override
              public void focusLost(FocusEvent e)
              {  JTextField tf=(JTextField)e.getSource();
                 ftpordner=tf.getText();
              }
            }
        );
        ButtonGroup ftpbg=new ButtonGroup();
        ftpbg.add(rbftp1);ftpbg.add(rbftp2);ftpbg.add(rbftp3);ftpbg.add(rbftp4);
        // Each FTP button stores its index when selected.
        rbftp1.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {  JRadioButton rb=(JRadioButton)e.getSource();
               if (rb.isSelected()) ftpm=0;
            }
        }
        );
        rbftp2.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {  JRadioButton rb=(JRadioButton)e.getSource();
               if (rb.isSelected()) ftpm=1;
            }
        }
        );
        rbftp3.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {  JRadioButton rb=(JRadioButton)e.getSource();
               if (rb.isSelected()) ftpm=2;
            }
        }
        );
        rbftp4.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {  JRadioButton rb=(JRadioButton)e.getSource();
               if (rb.isSelected()) ftpm=3;
            }
        }
        );
        // The first three choices span both columns; the fourth takes column 0 and the folder
        // field column 1 of the same row.
        c2p.gridx = 0; c2p.gridy = 0; c2p.gridwidth = 2;
        c2p.anchor = GridBagConstraints.WEST; c2p.fill = GridBagConstraints.HORIZONTAL;
        gridbag2p3.setConstraints(rbftp1, c2p);
        e2p.add(rbftp1);
        c2p.gridx = 0; c2p.gridy = 1;
        gridbag2p3.setConstraints(rbftp2,c2p);
        e2p.add(rbftp2);
        c2p.gridx = 0; c2p.gridy = 2;
        gridbag2p3.setConstraints(rbftp3,c2p);
        e2p.add(rbftp3);
        c2p.gridx = 0; c2p.gridy = 3;c2p.gridwidth = 1;
        gridbag2p3.setConstraints(rbftp4,c2p);
        e2p.add(rbftp4);
        c2p.gridx = 1; c2p.gridy = 3;
        gridbag2p3.setConstraints(ftpord,c2p);
        e2p.add(ftpord);
        e2p.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(),
            "FTP-Zugang für Liveticker", TitledBorder.LEADING, TitledBorder.TOP,
            new Font("Arial", Font.BOLD ,12)),e2p.getBorder()));

        // Per-mode arrays: preview panel, radio button and description label for modes 0 to 2.
        JPanel[] p0v=new JPanel[3];
        JRadioButton[] rb=new JRadioButton[3];
        JLabel[] sl=new JLabel[3];
        ButtonGroup bgruppe=new ButtonGroup();
        sl[0]=new JLabel("<html>Kampfergebnisse \"oben\"<br>Tabelle \"unten\"</html>");
        sl[1]=new JLabel("<html>Kampfergebnisse \"rechts\"<br>Tabelle \"links\"</html>");
        sl[2]=new JLabel("\"nur\" Kampfergebnisse");
        c.anchor = GridBagConstraints.WEST;
        // Each mode uses two rows: the radio button at row 2i and its description at row 2i+1
        // indented by 20 pixels, so rows 0 to 5 are filled.
        for (int i=0;i<3;i++)
        {
            sl[i].setFont(new Font("Arial", Font.PLAIN,11));
            rb[i]=new JRadioButton("Modus "+(i+1),aktc==i);
            bgruppe.add(rb[i]);
            c.gridx = 0; c.gridy = i*2;
            c.insets=new Insets(0, 0, 0, 0);
            gb.setConstraints(rb[i], c);
            p.add(rb[i]);
            c.gridx = 0; c.gridy = i*2+1;
            c.insets=new Insets(0, 20, 0, 0);
            gb.setConstraints(sl[i], c);
            p.add(sl[i]);
        }
        //Hilfslinie
        Box b = Box.createVerticalBox();
        // A box with only a gray left edge spans rows 0 to 5 in column 1 and draws a vertical
        // divider between the mode list and the preview.
        b.add(Box.createVerticalGlue());
        b.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Color.gray));
        c.gridx = 1; c.gridy = 0;  c.gridheight = 6;
        c.fill = GridBagConstraints.VERTICAL;  c.weighty = 0.1;
        gb.setConstraints(b, c);
        p.add(b);

        //Modus 1
        p0v[0] = new JPanel();
        // Mode 0 preview: two columns of five match lines on top and a table of ten and eight
        // lines below, in a 5 point font with placeholder text on white.
        p0v[0].setBackground(Color.WHITE);
        GridBagLayout gbp0v = new GridBagLayout();
        GridBagConstraints c0pv = new GridBagConstraints();
        p0v[0].setLayout(gbp0v);
        JLabel erg1l;
        for (int j=0;j<5;j++)
        {
            erg1l = new JLabel("kkkk - kkkkk  xx : xx  xx : xx");
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c0pv.gridx = 0; c0pv.gridy = j;
            gbp0v.setConstraints(erg1l, c0pv);
            p0v[0].add(erg1l);
        }
        // A blank label spanning five rows separates the two match columns.
        JLabel erg0l = new JLabel("  ");//Abstand zwischen den Spalten
        c0pv.gridx=1; c0pv.gridy = 0;
        c0pv.gridheight=5;
        gbp0v.setConstraints(erg0l, c0pv);
        p0v[0].add(erg0l);
        c0pv.gridheight=1;

        for (int j=0;j<5;j++)
        {
            erg1l = new JLabel("kkkk - kkkkk  xx : xx  xx : xx");
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c0pv.gridx = 2; c0pv.gridy = j;
            gbp0v.setConstraints(erg1l, c0pv);
            p0v[0].add(erg1l);
        }
        JLabel erg01l = new JLabel("  ");//Abstand zwischen Kampfergebnissen und Tabelle
        c0pv.gridx=0; c0pv.gridy = 5;
        gbp0v.setConstraints(erg01l, c0pv);
        p0v[0].add(erg01l);

        for (int j=0;j<10;j++)
        {
            erg1l = new JLabel("xx kkkk x xx : xx  xx : xx");
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c0pv.gridx = 0; c0pv.gridy = 6+j;
            c0pv.anchor = GridBagConstraints.EAST;
            gbp0v.setConstraints(erg1l, c0pv);
            p0v[0].add(erg1l);
        }

        for (int j=0;j<8;j++)
        {
            erg1l = new JLabel("xx kkkk x xx : xx  xx : xx");
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c0pv.gridx = 2; c0pv.gridy = 6+j;
            c0pv.anchor = GridBagConstraints.WEST;
            gbp0v.setConstraints(erg1l, c0pv);
            p0v[0].add(erg1l);
        }

        p0v[0].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "Vorschau", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.PLAIN ,11)),p0v[0].getBorder()));

        //Modus 2
        p0v[1] = new JPanel();
        // Mode 1 preview: ten match lines on the left and a table of fifteen plus five lines on
        // the right.
        p0v[1].setBackground(Color.WHITE);
        GridBagLayout gbp1v = new GridBagLayout();
        GridBagConstraints c1pv = new GridBagConstraints();
        p0v[1].setLayout(gbp1v);
        for (int j=0;j<10;j++)
        {
            erg1l = new JLabel("kkkk - kkkkk  xx : xx  xx : xx");
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c1pv.gridx = 0; c1pv.gridy = j;
            gbp1v.setConstraints(erg1l, c1pv);
            p0v[1].add(erg1l);
        }
        JLabel erg02l = new JLabel("  ");//Abstand zwischen den Spalten
        c1pv.gridx=1; c1pv.gridy = 0;
        c1pv.gridheight=15;
        gbp1v.setConstraints(erg02l, c1pv);
        p0v[1].add(erg02l);
        c1pv.gridheight=1;
        for (int j=0;j<15;j++)
        {
            erg1l = new JLabel("xx kkkk x xx : xx  xx : xx");
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c1pv.gridx = 2; c1pv.gridy = j;
            gbp1v.setConstraints(erg1l, c1pv);
            p0v[1].add(erg1l);
        }
        for (int j=0;j<5;j++)
        {
            erg1l = new JLabel("xx kkkk x xx : xx  xx : xx");
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c1pv.gridx = 3; c1pv.gridy = j;
            gbp1v.setConstraints(erg1l, c1pv);
            p0v[1].add(erg1l);
        }
        p0v[1].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "Vorschau", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.PLAIN ,11)),p0v[1].getBorder()));

        //Modus 3
        p0v[2] = new JPanel();
        // Mode 2 preview: four blocks of two match lines, each followed by an empty line at row
        // j*3+2.
        p0v[2].setBackground(Color.WHITE);
        GridBagLayout gbp2v = new GridBagLayout();
        GridBagConstraints c2pv = new GridBagConstraints();
        p0v[2].setLayout(gbp2v);
        JLabel erg3l;
        for (int j=0;j<4;j++)
        {
            erg1l = new JLabel(" kkkk  xx  xx  xx  xxx  ");
            erg1l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c2pv.gridx = 0; c2pv.gridy = j*3;
            gbp2v.setConstraints(erg1l, c2pv);
            p0v[2].add(erg1l);
            JLabel erg2l = new JLabel(" kkkk  xx  xx  xx  xxx  ");
            erg2l.setFont(new Font("Arial", Font.PLAIN, 5)); //Dummytext
            c2pv.gridx = 0; c2pv.gridy = j*3+1;
            gbp2v.setConstraints(erg2l, c2pv);
            p0v[2].add(erg2l);
            erg3l = new JLabel(" ");
            erg3l.setFont(new Font("Arial", Font.PLAIN, 5)); //Leerzeile
            c2pv.gridx = 0; c2pv.gridy = j*3+2;
            gbp2v.setConstraints(erg3l, c2pv);
            p0v[2].add(erg3l);
        }
        p0v[2].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "Vorschau", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.PLAIN ,11)),p0v[2].getBorder()));

        // All three previews share rows 0 to 5 but sit in columns 2, 3 and 4. Only the one for
        // aktc stays visible, and GridBagLayout leaves hidden components out of the layout, so one
        // preview shows beside the mode list.
        for (int i=0;i<3;i++)
        {
           c.gridx = 2+i; c.gridy = 0; c.gridheight = 6;
           c.fill = GridBagConstraints.BOTH; c.weighty = 1.0;
           gb.setConstraints(p0v[i], c);
           p.add(p0v[i]);
           if (i!=aktc) p0v[i].setVisible(false);
        }
        p.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Layout", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD ,12)),p.getBorder()));


        GridBagLayout gb0 = new GridBagLayout();
        GridBagConstraints c0 = new GridBagConstraints();
        p0.setLayout(gb0);

        JPanel p1g = new JPanel();
        GridBagLayout gb1g = new GridBagLayout();
        GridBagConstraints c1g = new GridBagConstraints();
        p1g.setLayout(gb1g);
        // Exactly one of the two buttons is selected, so both listeners set alleklassen from rb11:
        // true for a column per class, false for a page per class.
        JRadioButton rb11=new JRadioButton("je Klasse eine Spalte ",alleklassen);
        JRadioButton rb12=new JRadioButton("je Klasse eigene Seite ",!alleklassen);
        ButtonGroup bgruppe2=new ButtonGroup();
        bgruppe2.add(rb11);
        bgruppe2.add(rb12);
        rb11.addActionListener(new ActionListener()
        {   @Override
            public void actionPerformed(ActionEvent e)
            {
                alleklassen=rb11.isSelected();
            }
        });
        rb12.addActionListener(new ActionListener()
        {   @Override
            public void actionPerformed(ActionEvent e)
            {
                alleklassen=rb11.isSelected();
            }
        });
        JPanel p1u=new JPanel();
        p1u.add(rb11); p1u.add(new JLabel("  "));p1u.add(rb12);
        c1g.gridx = 0; c1g.gridy = 0;c1g.gridwidth=4;
        c1g.anchor=GridBagConstraints.CENTER;
        c1g.fill=GridBagConstraints.HORIZONTAL;
        gb1g.setConstraints(p1u,c1g);
        p1g.add(p1u);

        //Aktualisierungsintervall, mindestens 30 Sekunden
        WholeNumberField reff=new WholeNumberField(liverefrashtimeh,4);
        // On focus loss values below 30 are raised to 30 and shown again, so typing 10 leaves 30
        // in both field and variable.
        reff.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent fe)
                {  WholeNumberField hf=(WholeNumberField)fe.getSource();
                   liverefrashtimeh=hf.getValue();
                   if (liverefrashtimeh<30) {liverefrashtimeh=30;hf.setValue(liverefrashtimeh);}
                }
            }
        );
        JLabel refl=new JLabel("Aktualisierung alle ");
        JLabel refl2=new JLabel(" Sekunden");
        JPanel pref=new JPanel();
        pref.add(refl); pref.add(reff); pref.add(refl2);
        c1g.gridx = 0; c1g.gridy = 1; c1g.gridwidth=4;
        c1g.anchor=GridBagConstraints.CENTER;
        c1g.fill=GridBagConstraints.HORIZONTAL;
        gb1g.setConstraints(pref,c1g);
        p1g.add(pref);




        //WBF 20:0 Modus?
        JCheckBox WBFneu=new JCheckBox("Scoren laut WBF 20:0 SP-Tabelle",flagwbfneu);
        // The checkbox was created with the stored flag, then the field is set to true; the box is
        // hidden below, so OK and save store true.
        flagwbfneu=true;
        JCheckBox engcb=new JCheckBox("Ausgaben in englisch",flagenglisch);
        WBFneu.addActionListener(new ActionListener()
        {   @Override
            public void actionPerformed(ActionEvent e)
            {
                flagwbfneu=((JCheckBox)e.getSource()).isSelected();
            }
        });
        engcb.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                flagenglisch=((JCheckBox)e.getSource()).isSelected();
            }
        });
        // engcb is added to paneu later; Swing moves a component to its newest container, so it
        // ends up there.
        JPanel peng=new JPanel();peng.add(WBFneu); WBFneu.setVisible(false); peng.add(engcb);
        c1g.gridx = 0; c1g.gridy = 2; c1g.gridwidth=4;
        c1g.anchor=GridBagConstraints.CENTER;
        c1g.fill=GridBagConstraints.HORIZONTAL;
        JPanel p1=new JPanel();
        GridBagLayout gb1 = new GridBagLayout();
        GridBagConstraints c1 = new GridBagConstraints();
        p1.setLayout(gb1);

        JLabel l11=new JLabel("\"Spaltenumbruch\" nach ");
        JLabel l12=new JLabel(" Kämpfen");
        // Column break after this many matches, preset from the current mode's entry.
        WholeNumberField nf11 = new WholeNumberField(live[aktc].anzkampfjespalte,4);  //läuft mit aktc
        JCheckBox cb11=new JCheckBox("je Gruppe eine neue Spalte ",live[aktc].spaltejegruppe);
        // The listener reads aktc when clicked, so the value always lands in the entry of the mode
        // shown.
        cb11.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {  live[aktc].spaltejegruppe=cb11.isSelected();      //läuft mit aktc
            }
        });
        c1.gridx = 0; c1.gridy = 0; c1.gridwidth=2;
        gb1.setConstraints(cb11, c1);
        p1.add(cb11);
        c1.gridx = 0; c1.gridy = 1; c1.gridwidth=1;
        gb1.setConstraints(l11, c1);
        p1.add(l11);
        c1.gridx = 1; c1.gridy = 1;
        gb1.setConstraints(nf11, c1);
        p1.add(nf11);
        c1.gridx = 2; c1.gridy = 1;
        gb1.setConstraints(l12, c1);
        p1.add(l12);
        p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "Kampfergebnisse", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.PLAIN ,12)),p1.getBorder()));
        c1g.gridx=0;
        c1g.gridy = 3; c1g.gridwidth=2;
        gb1g.setConstraints(p1, c1g);
        p1g.add(p1);


        JPanel p12 = new JPanel();
        GridBagLayout gb12 = new GridBagLayout();
        GridBagConstraints c12 = new GridBagConstraints();
        p12.setLayout(gb12);
        JLabel l21 = new JLabel("\"Spaltenumbruch\" nach ");
        JLabel l22 = new JLabel(" Teams");
        // Column break after this many teams in the table, preset and stored per mode like nf11.
        WholeNumberField nf21 = new WholeNumberField(live[aktc].anzteamsjespalte,4);
        nf21.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                  live[aktc].anzteamsjespalte=nf21.getValue();
                }
            }
        );
        // Stored into live[aktc] on focus loss, so the number goes to whichever mode is current at
        // that moment.
        nf11.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                  live[aktc].anzkampfjespalte=nf11.getValue();
                }
            }
        );
        c12.gridx = 0; c12.gridy = 0;
        gb12.setConstraints(l21, c12);
        p12.add(l21);
        c12.gridx = 1; c12.gridy = 0;
        gb12.setConstraints(nf21, c12);
        p12.add(nf21);
        c12.gridx = 2; c12.gridy = 0;
        gb12.setConstraints(l22, c12);
        p12.add(l22);
        p12.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "Ergebnistabelle", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.PLAIN ,12)),p12.getBorder()));
        c1g.gridx=0;
        c1g.gridy = 4;
        gb1g.setConstraints(p12, c1g);
        p1g.add(p12);


        //"ToolTips": 4 JCheckBoxen
        JPanel p13 = new JPanel();
        GridBagLayout gb13 = new GridBagLayout();
        GridBagConstraints c13 = new GridBagConstraints();
        p13.setLayout(gb13);
        // Four tooltip switches of the current mode, each ticked when its tooltip entry is above
        // zero.
        final JCheckBox  cb131=new JCheckBox("<html>Teamnamen (Kampfergebnisse) <font size=2>(Spielernamen)</font></html> ",live[aktc].tooltip[0]>0);
        final JCheckBox cb132=new JCheckBox("<html>Teamnamen (Tabelle) <font size=2>(Spielernamen)</font></html> ",live[aktc].tooltip[1]>0);
        final JCheckBox cb133=new JCheckBox("<html>Teamnamen (Teamhistory) <font size=2>(Spielernamen)</font></html> ",live[aktc].tooltip[2]>0);
        final JCheckBox  cb134=new JCheckBox("<html>Paarnummern (Boardzettel) <font size=2>(Team- + Spielernamen)</font></html> ",live[aktc].tooltip[3]>0);
        // Ticking stores 1 in tooltip[0], clearing stores 0; the next two switches do the same for
        // entries 1 and 2.
        cb131.addActionListener(new ActionListener()
            {
              @Override
              public void actionPerformed(ActionEvent e)
              {  if (cb131.isSelected()) live[aktc].tooltip[0]=1;else live[aktc].tooltip[0]=0;
              }
            }
        );
        cb132.addActionListener(new ActionListener()
            {
              @Override
              public void actionPerformed(ActionEvent e)
              {  if (cb132.isSelected()) live[aktc].tooltip[1]=1;else live[aktc].tooltip[1]=0;
              }
            }
        );
        cb133.addActionListener(new ActionListener()
            {
              @Override
              public void actionPerformed(ActionEvent e)
              {  if (cb133.isSelected()) live[aktc].tooltip[2]=1;else live[aktc].tooltip[2]=0;
              }
            }
        );
        // The fourth switch stores 3 when ticked, not 1; it still shows as ticked for any value
        // above zero.
        cb134.addActionListener(new ActionListener()
            {
              @Override
              public void actionPerformed(ActionEvent e)
              {  if (cb134.isSelected()) live[aktc].tooltip[3]=3;else live[aktc].tooltip[3]=0;
              }
            }
        );
        c13.gridx = 0; c13.gridy = 0;
        c13.anchor=GridBagConstraints.WEST;
        gb13.setConstraints(cb131, c13);
        p13.add(cb131);
        c13.gridx = 0; c13.gridy = 1;
        gb13.setConstraints(cb132, c13);
        p13.add(cb132);
        c13.gridx = 0; c13.gridy = 2;
        gb13.setConstraints(cb133, c13);
        p13.add(cb133);
        c13.gridx = 0; c13.gridy = 3;
        gb13.setConstraints(cb134, c13);
        p13.add(cb134);

        p13.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "\"ToolTips\" anzeigen", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.PLAIN ,12)),p13.getBorder()));
        c1g.gridx=2;
        c1g.gridy = 3;c1g.gridheight=2;
        gb1g.setConstraints(p13, c1g);
        p1g.add(p13);
        // The mode radio buttons switch the shared controls to another LiveEin; ii is a final copy
        // of the loop index for the listener.
        for (int i=0;i<3;i++)
        {
            final int ii=i;
            rb[i].addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                  if (((JRadioButton)(e.getSource())).isSelected())
                  {   //bisheriges Vorschau-Panel abschalten, gewähltes einschalten
                      // The old preview is hidden before aktc moves to the new mode, because
                      // afterwards p0v[aktc] names the new one.
                      p0v[aktc].setVisible(false);
                      p0v[ii].setVisible(true);
                      // After aktc moves, the following calls load the chosen mode's settings into
                      // the shared controls. setSelected fires no ActionEvent, so these calls do
                      // not write back into live[aktc].
                      aktc=ii;
                      //Einstellungen des gewählten Modus anzeigen
                      cb131.setSelected(live[aktc].tooltip[0]>0);
                      cb132.setSelected(live[aktc].tooltip[1]>0);
                      cb133.setSelected(live[aktc].tooltip[2]>0);
                      cb134.setSelected(live[aktc].tooltip[3]>0);
                      nf21.setValue(live[aktc].anzteamsjespalte);
                      nf11.setValue(live[aktc].anzkampfjespalte);
                      cb11.setSelected(live[aktc].spaltejegruppe);
                  }
                }
            });
        }
        p1g.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "weitere Einstellungen", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.BOLD ,12)),p1g.getBorder()));




        //Teile zusammensetzen
        c0.gridx=0;
        // Tab layout: FTP group in row 0, layout and previews in row 1, further settings in row 2.
        c0.gridy = 0;
        gb0.setConstraints(e2p, c0);
        p0.add(e2p);

        c0.gridx=0;
        c0.gridy = 1;
        gb0.setConstraints(p, c0);
        p0.add(p);

        c0.gridx=0;
        c0.gridy = 2;
        gb0.setConstraints(p1g, c0);
        p0.add(p1g);


        JPanel paneu = new JPanel();
        GridBagLayout gbneu = new GridBagLayout();
        GridBagConstraints cneu = new GridBagConstraints();
        paneu.setLayout(gbneu);

        JCheckBox paneucb=new JCheckBox("Ausgabe mittels JavaScript",liveneu);
        paneucb.setEnabled(false);
        paneucb.addActionListener(new ActionListener()
            {
              @Override
              public void actionPerformed(ActionEvent e)
              {  liveneu=paneucb.isSelected();
              }
            }
        );
        cneu.gridx=0;cneu.gridy=0;
        cneu.anchor=GridBagConstraints.WEST;



        JCheckBox butlercb = new JCheckBox("Butlerwertung anzeigen",butler);
        butlercb.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
              butler=butlercb.isSelected();
            }
        });

        // screenein follows this box on each click.
        JCheckBox screeneincb= new JCheckBox("\"Screens anzeigen\"",screenein);
        screeneincb.setToolTipText("Bei der Ausgabe der Verteilungen eine Trennlinie einzeichnen");
        screeneincb.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            screenein=screeneincb.isSelected();
            }
        });
        // The sonstiges panel holds screeneincb in row 0 and engcb in row 1.
        cneu.gridx=0;cneu.gridy=0;
        cneu.gridwidth=1;
        gbneu.setConstraints(screeneincb,cneu);
        paneu.add(screeneincb);

        cneu.gridx=0;cneu.gridy=1;

        // Adding engcb here takes it out of peng, its earlier container.
        gbneu.setConstraints(engcb,cneu);
        paneu.add(engcb);

        JLabel bdfl3=new JLabel("Boards ab ");
        WholeNumberField bdfl1=new WholeNumberField(butleranzscores,3);
        bdfl1.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                  butleranzscores=bdfl1.getValue();
                }
            }
        );
        JLabel bdfl2=new JLabel(" Scores berücksichtigen");
        JLabel bdfl4=new JLabel("Paare ab ");
        WholeNumberField bdfl3a=new WholeNumberField(butleranzboards,3);
        bdfl3a.addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                  butleranzboards=bdfl3a.getValue();
                }
            }
        );
        JLabel bdfl5=new JLabel(" Boards berücksichtigen");

        paneu.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(
                     BorderFactory.createEtchedBorder(),
                     "sonstiges", TitledBorder.LEADING, TitledBorder.TOP,
                     new Font("Arial", Font.BOLD ,12)),paneu.getBorder()));
        // The sonstiges panel fills row 5 of the further settings, four columns wide.
        c1g.gridx=0;
        c1g.gridy = 5;c1g.gridheight=1;
        c1g.gridwidth=4;
        c1g.anchor=GridBagConstraints.WEST;
        c1g.fill=GridBagConstraints.HORIZONTAL;
        gb1g.setConstraints(paneu, c1g);
        p1g.add(paneu);


        JScrollPane sp=new JScrollPane(p0);
        return sp;
    }
  
	/**
	 * Builds the vugraph tab: ten folder fields, the two name switches for team output and the
	 * default count of hidden names for pairs.
	 */
	public JScrollPane geteinvugraph () {
		JPanel p = new JPanel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		p.setLayout(gb);
		JLabel art0 = new JLabel("Speichern von");
		JLabel ver0 = new JLabel(" in \"merlin/vugraph/ \" ...");
		art0.setFont(new Font("Arial", Font.BOLD, 12));
		ver0.setFont(new Font("Arial", Font.BOLD, 12));
		// Header row 1; GridBagLayout places it first because no component uses row 0.
		c.gridx = 0; c.gridy = 1;
		c.insets = new Insets(5,0,5,0);
		gb.setConstraints(art0,c);
		p.add(art0);
		c.gridx = 1; c.gridy = 1;
		gb.setConstraints(ver0,c);
		p.add(ver0);
		
		c.insets = new Insets(0,0,0,0);
		// Ten output kinds in rows 2 to 11; their order matches the index into vugraphverzeichnis
		// used by the fields in column 1.
		JLabel art10 = new JLabel("Einteilung (Paar + Team)",SwingConstants.LEFT);
		c.gridx = 0; c.gridy = 2; c.anchor = GridBagConstraints.WEST;
		gb.setConstraints(art10,c);
		p.add(art10);
		JLabel art11 = new JLabel("Durchgangsergebnis (Paar + Team)");
		c.gridx = 0; c.gridy = 3;
		gb.setConstraints(art11,c);
		p.add(art11);
		JLabel art12 = new JLabel("Zwischenergebnis (Paar + Team)");
		c.gridx = 0; c.gridy = 4;
		gb.setConstraints(art12,c);
		p.add(art12);
		JLabel art13 = new JLabel("Endergebnis (Paar + Team)");
		c.gridx = 0; c.gridy = 5;
		gb.setConstraints(art13,c);
		p.add(art13);
		JLabel art14 = new JLabel("Boardzettel (Paar + Team)");
		c.gridx = 0; c.gridy = 6;
		gb.setConstraints(art14,c);
		p.add(art14);
		JLabel art15 = new JLabel("Kampfeinteilung (Team)");
		c.gridx = 0; c.gridy = 7;
		gb.setConstraints(art15,c);
		p.add(art15);
		JLabel art16 = new JLabel("Sitzpositionen (Team)");
		c.gridx = 0; c.gridy = 8;
		gb.setConstraints(art16,c);
		p.add(art16);
		JLabel art17 = new JLabel("Kampfergebnisse (Team)");
		c.gridx = 0; c.gridy = 9;
		gb.setConstraints(art17,c);
		p.add(art17);
		JLabel art18 = new JLabel("\"Liveticker\"");
		c.gridx = 0; c.gridy = 10;
		gb.setConstraints(art18,c);
		p.add(art18);
		JLabel art19 = new JLabel("\"Liveticker\" + Diagram");
		c.gridx = 0; c.gridy = 11;
		gb.setConstraints(art19,c);
		p.add(art19);
		// Field i sits in row 2+i beside label i; j is a final copy of i so each listener writes
		// its own entry on focus loss.
		for (int i = 0; i < 10; i++)
		{
			final JTextField aus1= new JTextField (this.vugraphverzeichnis[i], 15);
			c.gridx = 1; c.gridy = 2+i;
			gb.setConstraints(aus1,c);
			p.add(aus1);
			final int j=i;
			aus1.addFocusListener(new FocusAdapter()
			{
				public void focusLost(FocusEvent fe)
				{
					JTextField tf = (JTextField)fe.getSource();
					vugraphverzeichnis[j]=tf.getText();
				}
			});
		}

		// Rand
		p.setBorder(
			BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				"Ausgabeverzeichnisse",
                                TitledBorder.LEADING,TitledBorder.TOP,
				new Font("Arial",Font.BOLD,12)),
			p.getBorder()));

		JPanel p0 = new JPanel();
		GridBagLayout gb0 = new GridBagLayout();
		GridBagConstraints c0 = new GridBagConstraints();
		p0.setLayout(gb0);
		c0.gridx=0; c0.gridy=0;
		c0.fill=GridBagConstraints.HORIZONTAL;
		c0.anchor=GridBagConstraints.NORTH;
		gb0.setConstraints(p,c0);
		p0.add(p);
		JPanel e1p = new JPanel();
		e1p.setLayout(new BoxLayout(e1p, BoxLayout.Y_AXIS)); 
		// OK and save require at least one of these two switches to be ticked.
		final JCheckBox v1 = new JCheckBox("Teamnamen ausgaben",this.tvutnamen);
		final JCheckBox v2 = new JCheckBox("Spielernamen ausgaben",this.tvuspnamen);
		v1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				JCheckBox b = (JCheckBox)e.getSource();
				tvutnamen = b.isSelected();
			}
		});
		v2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				JCheckBox b = (JCheckBox)e.getSource();
				tvuspnamen = b.isSelected();
			}
		});
		e1p.add(v1);
		e1p.add(v2);
		e1p.setBorder(
			BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				"Vugraphausgaben für Teamturniere",
                                TitledBorder.LEADING,TitledBorder.TOP,
				new Font("Arial",Font.BOLD,12)),
			e1p.getBorder()));

		c0.gridx=0; c0.gridy=1;
		c0.fill=GridBagConstraints.HORIZONTAL;
		c0.anchor=GridBagConstraints.NORTH;
		c0.insets=new Insets(5,0,5,0);
		gb0.setConstraints(e1p,c0);
		p0.add(e1p);
		JPanel e2p = new JPanel();
		e2p.setLayout(new BoxLayout(e2p, BoxLayout.X_AXIS));
		JLabel plvor = new JLabel("Vorgabe für Anzahl der auszublendenden Namen beim Endergebnis ");
		e2p.add(plvor);
       		// Two columns wide; any whole number is stored on focus loss.
       		WholeNumberField plvorfld = new WholeNumberField(this.ausblendfirst,2);
		plvorfld.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent fe)
			{
				  WholeNumberField hf = (WholeNumberField)fe.getSource();
                                  ausblendfirst = hf.getValue();
			}
		});
		e2p.add(plvorfld);
		e2p.setBorder(
			BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				"Vugraphausgaben für Paarturniere",
                                TitledBorder.LEADING,TitledBorder.TOP,
				new Font("Arial",Font.BOLD,12)),
			e2p.getBorder()));

		c0.gridx=0; c0.gridy=2;
		c0.fill=GridBagConstraints.HORIZONTAL;
		c0.anchor=GridBagConstraints.NORTH;
		c0.insets=new Insets(0,0,0,0);
		gb0.setConstraints(e2p,c0);
		p0.add(e2p);

		// Glue in row 3 takes the spare height so the groups stay at the top.
		Box b = Box.createVerticalBox();
		b.add(Box.createGlue());
		c0.gridx=0; c0.gridy=3;
		c0.fill=GridBagConstraints.BOTH;
		c0.weighty=1.0;
		c0.anchor=GridBagConstraints.CENTER;
		gb0.setConstraints(b,c0);
		p0.add(b);
		return new JScrollPane(p0);
	}

   /**
    * Builds the private score tab: font, size and style for the heading (slot 31), results (slot
    * 30) and opponent names (slot 32), plus bold, italic and colour marks with a colour and colour
    * name for scores above 60 % and below 40 %.
    */
   public JScrollPane geteinpaneprivatpaar() {
      JPanel p = new JPanel();
      JLabel ml  = new JLabel (" Markierungen ");
      JLabel plusl = new JLabel ("Scores > 60 %: ");
      // The mark toggles read bits 1, 2 and 4 of mark[0], so mark[0] = 6 starts with italic and
      // colour pressed.
      JToggleButton plus1 = new JToggleButton ("F", (mark[0] & 1) == 1);
      JToggleButton plus2 = new JToggleButton ("I", (mark[0] & 2) == 2);
      JToggleButton plus3 = new JToggleButton ("C", (mark[0] & 4) == 4);
      plus1.setToolTipText("Markierung: Fett ein/aus");
      plus2.setToolTipText("Markierung: Italic ein/aus");
      plus3.setToolTipText("Markierung: Farbe ein/aus");
      ColorSwatch sw1 = new ColorSwatch(markcol[2]);
      final FLabel mlf1 = new FLabel(markcol[2]);
      mlf1.setIcon(sw1);
      mlf1.setToolTipText("Farbe ändern (Mausklick)");
      // Clicking the swatch opens a chooser; a chosen colour updates the label's farbe, markcol[2]
      // and the icon, while cancel leaves all three.
      mlf1.addMouseListener(new MouseAdapter() {
         public void mouseClicked (MouseEvent e) {
            Color c1 = mlf1.farbe;
            Color c = JColorChooser.showDialog (null, "Farbeauswahl", c1);
            c1 = null;
            if (c != null) {
               mlf1.farbe=c;
               markcol[2]=c;
               ColorSwatch sw = new ColorSwatch (c);
               mlf1.setIcon(sw);
            }
         }
      });
      // A toggle button also fires change events on press and rollover; the expression only sets
      // or clears its own bit, so repeated calls give the same value. For mark[0] = 6, releasing C
      // gives 6 & ~4 = 2.
      plus1.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { mark[0] = ((JToggleButton) e.getSource()).isSelected() ? (mark[0] | 1) : (mark[0] & ~1); }
      });
      plus2.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { mark[0] = ((JToggleButton) e.getSource()).isSelected() ? (mark[0] | 2) : (mark[0] & ~2); }
      });
      plus3.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { mark[0] = ((JToggleButton) e.getSource()).isSelected() ? (mark[0] | 4) : (mark[0] & ~4); }
      });
      JLabel minusl = new JLabel ("Scores < 40 %: ");
      JToggleButton minus1 = new JToggleButton ("F", (mark[1] & 1) == 1);
      JToggleButton minus2 = new JToggleButton ("I", (mark[1] & 2) == 2);
      JToggleButton minus3 = new JToggleButton ("C", (mark[1] & 4) == 4);
      minus1.setToolTipText("Markierung: Fett ein/aus");
      minus2.setToolTipText("Markierung: Italic ein/aus");
      minus3.setToolTipText("Markierung: Farbe ein/aus");
      ColorSwatch sw2 = new ColorSwatch(markcol[3]);
      final FLabel mlf2 = new FLabel(markcol[3]);
      mlf2.setIcon(sw2);
      mlf2.setToolTipText("Farbe ändern (Mausklick)");
      mlf2.addMouseListener(new MouseAdapter() {
         public void mouseClicked (MouseEvent e) {
            Color c1 = mlf2.farbe;
            Color c = JColorChooser.showDialog (null, "Farbeauswahl", c1);
            c1 = null;
            if (c != null) {
               mlf2.farbe=c;
               markcol[3]=c;
               ColorSwatch sw = new ColorSwatch (c);
               mlf2.setIcon(sw);
            }
         }
      });
        minus1.addChangeListener (new ChangeListener() {
           public void stateChanged(ChangeEvent e) { mark[1] = ((JToggleButton) e.getSource()).isSelected() ? (mark[1] | 1) : (mark[1] & ~1); }
        });
        minus2.addChangeListener (new ChangeListener() {
           public void stateChanged(ChangeEvent e) { mark[1] = ((JToggleButton) e.getSource()).isSelected() ? (mark[1] | 2) : (mark[1] & ~2); }
        });
        minus3.addChangeListener (new ChangeListener() {
           public void stateChanged(ChangeEvent e) { mark[1] = ((JToggleButton) e.getSource()).isSelected() ? (mark[1] | 4) : (mark[1] & ~4); }
        });
       GridBagLayout gridbag  = new GridBagLayout();
       GridBagConstraints c = new GridBagConstraints();
       p.setLayout(gridbag);

       // Header row: font over columns 1 to 4, size over 5 and 6, style over 7 and 8.
       JLabel sl0 = new JLabel ("Schriftart");
       c.gridx=1; c.gridy=0; c.gridwidth=4;
       gridbag.setConstraints(sl0,c);
       p.add(sl0);
       JLabel sl1 = new JLabel ("Größe");
       c.gridx=5; c.gridy=0; c.gridwidth=2;
       gridbag.setConstraints(sl1,c);
       p.add(sl1);
       JLabel sl2 = new JLabel ("Stil");
       c.gridx=7; c.gridy=0; c.gridwidth=2;
       gridbag.setConstraints(sl2,c);
       p.add(sl2);

       JLabel sl00 = new JLabel ("Überschrift");
       c.gridx=0; c.gridy=1; c.gridwidth=1;
       gridbag.setConstraints(sl00,c);
       p.add(sl00);
       // The heading font is preset from parent.dein.fontname[31] and stored in fn[31] when the
       // combo loses focus.
       final JComboBox privat10 = new JComboBox();
      for (int ii = 0; ii<parent.fontnames.length; ii++) {
         privat10.addItem(parent.fontnames[ii]);
      }
      privat10.setSelectedItem(parent.dein.fontname[31]);
      privat10.addFocusListener(new FocusAdapter() {
         public void focusLost (FocusEvent fe) {
            fn[31]=(String)privat10.getSelectedItem();
         }
      });
      c.gridx=1; c.gridy=1; c.gridwidth=4;
      c.fill=GridBagConstraints.NONE;
      c.anchor=GridBagConstraints.WEST;
      gridbag.setConstraints(privat10, c);
      p.add(privat10);
      final JComboBox privat20 = new JComboBox();
      // Size list 11 to 14, with the stored size added before or after when it lies outside, so it
      // can always be selected; a stored 9 gives 9, 11, 12, 13, 14.
      if (parent.dein.fontgroesse[31]<11) {
         privat20.addItem(parent.dein.fontgroesse[31]+"");
      }
      privat20.addItem("11");
      privat20.addItem("12");
      privat20.addItem("13");
      privat20.addItem("14");
      if (parent.dein.fontgroesse[31]>14) {
         privat20.addItem(parent.dein.fontgroesse[31]+"");
      }
      privat20.setSelectedItem(parent.dein.fontgroesse[31]+"");
      privat20.setEditable(true);
      privat20.addActionListener(new ActionListener() {
         public void actionPerformed (ActionEvent fe) {
            fg[31]=(String)privat20.getSelectedItem();
         }
      });
      // A fixed width of 41 pixels keeps the size combo narrow; the same Dimension is applied to
      // the other two size combos.
      Dimension cbd1 = privat20.getPreferredSize ();
      cbd1.width=41;
      privat20.setPreferredSize (cbd1);
      c.gridx=5; c.gridy=1; c.gridwidth=1;
      gridbag.setConstraints(privat20, c);
      p.add(privat20);
      JLabel ptl1010 = new JLabel ("pt");
      c.gridx=6; c.gridy=1; c.insets=new Insets(0,3,0,15);
      gridbag.setConstraints(ptl1010,c);
      p.add(ptl1010);
      // Bold and italic toggles set bits 1 and 2 of fs[31].
      JToggleButton bb0 = new JToggleButton ("F", (fs[31]&1)==1);
      JToggleButton bi0 = new JToggleButton ("I", (fs[31]&2)==2);
      bb0.setToolTipText ("Ausgabe in Bold (fett) ein/ausschalten");
      bi0.setToolTipText ("Ausgabe in Italic (kursiv) ein/ausschalten");
      bb0.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { fs[31] = ((JToggleButton) e.getSource()).isSelected() ? (fs[31] | 1) : (fs[31] & ~1); }
      });
      bi0.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { fs[31] = ((JToggleButton) e.getSource()).isSelected() ? (fs[31] | 2) : (fs[31] & ~2); }
      });
      c.gridx=7; c.gridy=1; c.insets=new Insets(0,0,0,0);
      gridbag.setConstraints(bb0,c);
      p.add(bb0);
      c.gridx=8; c.gridy=1;
      gridbag.setConstraints(bi0,c);
      p.add(bi0);

      JLabel sl = new JLabel ("Ergebnisse");
      c.gridx=0; c.gridy=2; c.gridwidth=1;
      gridbag.setConstraints(sl,c);
      p.add(sl);
      // Results font, slot 30, sizes 9 to 12 plus the stored size.
      final JComboBox privat1 = new JComboBox();
      for (int ii = 0; ii<parent.fontnames.length; ii++) {
         privat1.addItem(parent.fontnames[ii]);
      }
      privat1.setSelectedItem(parent.dein.fontname[30]);
      privat1.addFocusListener(new FocusAdapter() {
         public void focusLost (FocusEvent fe) {
            fn[30]=(String)privat1.getSelectedItem();
         }
      });
      c.gridx=1; c.gridy=2; c.gridwidth=4;
      c.fill=GridBagConstraints.NONE;
      c.anchor=GridBagConstraints.WEST;
      gridbag.setConstraints(privat1, c);
      p.add(privat1);
      final JComboBox privat2 = new JComboBox();
      if (parent.dein.fontgroesse[30]<9) {
         privat2.addItem(parent.dein.fontgroesse[30]+"");
      }
      privat2.addItem("9");
      privat2.addItem("10");
      privat2.addItem("11");
      privat2.addItem("12");
      if (parent.dein.fontgroesse[30]>12) {
         privat2.addItem(parent.dein.fontgroesse[30]+"");
      }
      privat2.setSelectedItem(parent.dein.fontgroesse[30]+"");
      privat2.setEditable(true);
      privat2.addActionListener(new ActionListener() {
         public void actionPerformed (ActionEvent fe) {
            fg[30]=(String)privat2.getSelectedItem();
         }
      });
      privat2.setPreferredSize (cbd1);
      c.gridx=5; c.gridy=2; c.gridwidth=1;
      gridbag.setConstraints(privat2, c);
      p.add(privat2);
      JLabel ptl101 = new JLabel ("pt");
      c.gridx=6; c.gridy=2; c.insets=new Insets(0,3,0,15);
      gridbag.setConstraints(ptl101,c);
      p.add(ptl101);
      JToggleButton bb = new JToggleButton ("F", (fs[30]&1)==1);
      JToggleButton bi = new JToggleButton ("I", (fs[30]&2)==2);
      bb.setToolTipText ("Ausgabe in Bold (fett) ein/ausschalten");
      bi.setToolTipText ("Ausgabe in Italic (kursiv) ein/ausschalten");
      bb.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { fs[30] = ((JToggleButton) e.getSource()).isSelected() ? (fs[30] | 1) : (fs[30] & ~1); }
      });
      bi.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { fs[30] = ((JToggleButton) e.getSource()).isSelected() ? (fs[30] | 2) : (fs[30] & ~2); }
      });
      c.gridx=7; c.gridy=2; c.insets=new Insets(0,0,0,0);
      gridbag.setConstraints(bb,c);
      p.add(bb);
      c.gridx=8; c.gridy=2;
      gridbag.setConstraints(bi,c);
      p.add(bi);

      JLabel sl22 = new JLabel ("Gegnernamen");
      c.gridx=0; c.gridy=3; c.gridwidth=1;
      gridbag.setConstraints(sl22,c);
      p.add(sl22);
      // Opponent name font, slot 32, sizes 9 to 12 plus the stored size.
      final JComboBox privat12 = new JComboBox();
      for (int ii = 0; ii<parent.fontnames.length; ii++) {
         privat12.addItem(parent.fontnames[ii]);
      }
      privat12.setSelectedItem(parent.dein.fontname[32]);
      privat12.addFocusListener(new FocusAdapter() {
         public void focusLost (FocusEvent fe) {
            fn[32]=(String)privat12.getSelectedItem();
         }
      });
      c.gridx=1; c.gridy=3; c.gridwidth=4;
      c.fill=GridBagConstraints.NONE;
      c.anchor=GridBagConstraints.WEST;
      gridbag.setConstraints(privat12, c);
      p.add(privat12);
      final JComboBox privat22 = new JComboBox();
      if (parent.dein.fontgroesse[32]<9) {
         privat22.addItem(parent.dein.fontgroesse[32]+"");
      }
      privat22.addItem("9");
      privat22.addItem("10");
      privat22.addItem("11");
      privat22.addItem("12");
      if (parent.dein.fontgroesse[32]>12) {
         privat22.addItem(parent.dein.fontgroesse[32]+"");
      }
      privat22.setSelectedItem(parent.dein.fontgroesse[32]+"");
      privat22.setEditable(true);
      privat22.addActionListener(new ActionListener() {
         public void actionPerformed (ActionEvent fe) {
            fg[32]=(String)privat22.getSelectedItem();
         }
      });
      privat22.setPreferredSize (cbd1);
      c.gridx=5; c.gridy=3; c.gridwidth=1;
      gridbag.setConstraints(privat22, c);
      p.add(privat22);
      JLabel ptl1012 = new JLabel ("pt");
      c.gridx=6; c.gridy=3; c.insets=new Insets(0,3,0,15);
      gridbag.setConstraints(ptl1012,c);
      p.add(ptl1012);
      JToggleButton bb2 = new JToggleButton ("F", (fs[32]&1)==1);
      JToggleButton bi2 = new JToggleButton ("I", (fs[32]&2)==2);
      bb2.setToolTipText ("Ausgabe in Bold (fett) ein/ausschalten");
      bi2.setToolTipText ("Ausgabe in Italic (kursiv) ein/ausschalten");
      bb2.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { fs[32] = ((JToggleButton) e.getSource()).isSelected() ? (fs[32] | 1) : (fs[32] & ~1); }
      });
      bi2.addChangeListener (new ChangeListener() {
         public void stateChanged(ChangeEvent e) { fs[32] = ((JToggleButton) e.getSource()).isSelected() ? (fs[32] | 2) : (fs[32] & ~2); }
      });
      c.gridx=7; c.gridy=3; c.insets=new Insets(0,0,0,0);
      gridbag.setConstraints(bb2,c);
      p.add(bb2);
      c.gridx=8; c.gridy=3;
      gridbag.setConstraints(bi2,c);
      p.add(bi2);

      c.gridx=0; c.gridy=4; c.gridwidth=1;
      gridbag.setConstraints(ml,c);
      p.add(ml);
      c.gridx=0; c.gridy=5; c.gridwidth=1;
      gridbag.setConstraints(plusl,c);
      p.add(plusl);
      c.gridx=1; c.gridy=5; c.gridwidth=1;
      gridbag.setConstraints(plus1,c);
      p.add(plus1);
      c.gridx=2; c.gridy=5; c.gridwidth=1;
      gridbag.setConstraints(plus2,c);
      p.add(plus2);
      c.gridx=3; c.gridy=5; c.gridwidth=1;
      gridbag.setConstraints(plus3,c);
      p.add(plus3);
      c.gridx=4; c.gridy=5; c.gridwidth=1;
      gridbag.setConstraints(mlf1,c);
      p.add(mlf1);
       JLabel fn0l = new JLabel ("Farbbezeichnung:");
       c.gridx=5; c.gridy=5; c.gridwidth=3;
       gridbag.setConstraints(fn0l,c);
       p.add(fn0l);
       final JTextField fn0 = new JTextField(farbname[0], 5);
       c.gridx=8; c.gridy=5; c.gridwidth=3;
       gridbag.setConstraints(fn0,c);
       p.add(fn0);

       JLabel fn1l = new JLabel ("Farbbezeichnung:");
       c.gridx=5; c.gridy=6; c.gridwidth=3;
       gridbag.setConstraints(fn1l,c);
       p.add(fn1l);
       final JTextField fn1 = new JTextField(farbname[1], 5);
       c.gridx=8; c.gridy=6; c.gridwidth=3;
       gridbag.setConstraints(fn1,c);
       p.add(fn1);
       // Colour names are stored on focus loss.
       fn0.addFocusListener (new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            farbname[0]=fn0.getText(); }
         });
       fn1.addFocusListener (new FocusAdapter() {
         public void focusLost(FocusEvent e) {
            farbname[1]=fn1.getText(); }
         });

      c.gridx=0; c.gridy=6; c.gridwidth=1;
      gridbag.setConstraints(minusl,c);
      p.add(minusl);
      c.gridx=1; c.gridy=6; c.gridwidth=1;
      gridbag.setConstraints(minus1,c);
      p.add(minus1);
      c.gridx=2; c.gridy=6; c.gridwidth=1;
      gridbag.setConstraints(minus2,c);
      p.add(minus2);
      c.gridx=3; c.gridy=6; c.gridwidth=1;
      gridbag.setConstraints(minus3,c);
      p.add(minus3);
      c.gridx=4; c.gridy=6; c.gridwidth=1;
      gridbag.setConstraints(mlf2,c);
      p.add(mlf2);
      JPanel p1 = new JPanel ();
      JLabel ll1 = new JLabel ("Einstellungen Privatscoreausgabe");
      p1.add(ll1);

      // A FlowLayout wrapper keeps the grid at its preferred size inside the scroll pane.
      JPanel p0 = new JPanel ();
      p0.add(p);
      p.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createTitledBorder (BorderFactory.createEtchedBorder (), "Druckerausgabe", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD, 12)), p.getBorder()));
      JScrollPane sp = new JScrollPane(p0);
      return sp;
   }


  /**
   * Builds the team list tab: font, size and style rows for the circular (slots 11 to 15 and 26),
   * the printed result list (16 to 20 and 27) and the screen list (21 to 25), spacing combos
   * stored in fa 1, 2, 3 and 5, and the four output mode checkboxes read by OK and save.
   */
  public JScrollPane geteinpaneteam(int mod) {
    // Kategorie "Rundschreiben"
    JPanel ep3 = new JPanel();
    GridBagLayout gridbag31 = new GridBagLayout();
    GridBagConstraints c31 = new GridBagConstraints();
    ep3.setLayout(gridbag31);

    // This label is placed later in the screen section; its preferred size also sets the width of
    // every Ausgabetext header label so the first column lines up across the three sections.
    JLabel tl11 = new JLabel("Spaltenbezeichnungen: ");
    tl11.setToolTipText("Die Spaltenüberschriften in der Ergebnistabelle");
    Dimension dhel = tl11.getPreferredSize();
    JLabel l01 = new JLabel("Ausgabetext");
    l01.setPreferredSize(dhel);
    c31.gridx = 0;
    c31.gridy = 0;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(l01,c31);
    ep3.add(l01);
    JLabel l11 = new JLabel("Schriftart");
    c31.gridx = 1;
    c31.gridy = 0;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(l11,c31);
    ep3.add(l11);
    JLabel l31 = new JLabel("Größe");
    c31.gridx = 2;
    c31.gridy = 0;
    c31.gridwidth = 2;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(l31,c31);
    ep3.add(l31);
    JLabel l21 = new JLabel("Stil");
    c31.gridx = 4;
    c31.gridy = 0;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(l21,c31);
    ep3.add(l21);


    // Row counter, restarted for each section.
    int zeile = 1;

    JLabel tl101 = new JLabel("Überschrift: ");
    tl101.setToolTipText("Ausgabetext \"Rundscheiben xxx\"");
    c31.gridx = 0;
    c31.gridy = zeile;
    c31.gridwidth = 1;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(tl101,c31);
    ep3.add(tl101);

    // Circular heading font, slot 11, stored when the combo loses focus.
    final JComboBox teamn501 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn501.addItem(parent.fontnames[ii]);
    }
    teamn501.setSelectedItem(parent.fname[11]);
    teamn501.addFocusListener( new FocusAdapter() {
      public void focusLost(FocusEvent fe) {
        fn[11] = (String)teamn501.getSelectedItem();
      }
    });
    c31.gridx = 1;
    c31.gridy = zeile;
    c31.fill = GridBagConstraints.NONE;
    c31.anchor=GridBagConstraints.WEST;
    gridbag31.setConstraints(teamn501,c31);
    ep3.add(teamn501);

    // Sizes 11 to 18, with the stored size added when it lies outside that range.
    final JComboBox teamn301 = new JComboBox();
    if(parent.fgros[11]<11) teamn301.addItem(parent.fgros[11]+"");
    teamn301.addItem("11");
    teamn301.addItem("12");
    teamn301.addItem("13");
    teamn301.addItem("14");
    teamn301.addItem("15");
    teamn301.addItem("16");
    teamn301.addItem("17");
    teamn301.addItem("18");
    if(parent.fgros[11]>18) teamn301.addItem(parent.fgros[11]+"");
    teamn301.setSelectedItem(parent.fgros[11]+"");
    teamn301.setEditable(true);
    teamn301.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        fg[11] = (String)teamn301.getSelectedItem();
      }
    });
    // Width fixed at 41 pixels; the same Dimension is reused for the other size combos of this
    // section.
    Dimension cbd1 = teamn301.getPreferredSize();
    cbd1.width = 41;
    teamn301.setPreferredSize(cbd1);
    c31.gridx = 2;
    c31.gridy = zeile;
    gridbag31.setConstraints(teamn301,c31);
    ep3.add(teamn301);
    JLabel ptl101 = new JLabel("pt");
    c31.gridx = 3;
    c31.gridy = zeile;
    c31.insets = new Insets(0,3,0,15);
    gridbag31.setConstraints(ptl101,c31);
    ep3.add(ptl101);

    // The toggles start from bits 1 and 2 of fs[11].
    JToggleButton bb = new JToggleButton("F",(fs[11]&1)==1);
    JToggleButton bi = new JToggleButton("I",(fs[11]&2)==2);
    bb.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        // Sets or clears bit 1 to match the button and leaves the italic bit alone.
        fs[11] = ((JToggleButton) e.getSource()).isSelected() ? (fs[11] | 1) : (fs[11] & ~1);
      }
    });
    bi.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        // Sets or clears bit 2 to match the button and leaves the bold bit alone.
        fs[11] = ((JToggleButton) e.getSource()).isSelected() ? (fs[11] | 2) : (fs[11] & ~2);
      }
    });
    c31.gridx = 4;
    c31.gridy = zeile;
    c31.insets = new Insets(0,0,0,0);
    gridbag31.setConstraints(bb,c31);
    ep3.add(bb);
    c31.gridx = 5;
    c31.gridy = zeile;
    gridbag31.setConstraints(bi,c31);
    ep3.add(bi);
    zeile++;



    // Dates heading, slot 12; its font and size combos write on every selection.
    JLabel tl102 = new JLabel("\"Termine\" ");
    tl102.setToolTipText("Ausgabetext: \"Termine\"");
    c31.gridx = 0;
    c31.gridy = zeile;
    c31.gridwidth = 1;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(tl102,c31);
    ep3.add(tl102);

    final JComboBox teamn502 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn502.addItem(parent.fontnames[ii]);
    }
    teamn502.setSelectedItem(parent.fname[12]);
    teamn502.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[12] = (String)cb.getSelectedItem();
      }
    });
    c31.gridx = 1;
    c31.gridy = zeile;
    c31.fill = GridBagConstraints.NONE;
    c31.anchor=GridBagConstraints.WEST;
    gridbag31.setConstraints(teamn502,c31);
    ep3.add(teamn502);

    final JComboBox teamn302 = new JComboBox();
    // Sizes 10 to 15, with the stored size added outside that range.
    if(parent.fgros[12]<10) teamn302.addItem(parent.fgros[12]+"");
    teamn302.addItem("10");
    teamn302.addItem("11");
    teamn302.addItem("12");
    teamn302.addItem("13");
    teamn302.addItem("14");
    teamn302.addItem("15");
    if(parent.fgros[12]>15) teamn302.addItem(parent.fgros[12]+"");
    teamn302.setSelectedItem(parent.fgros[12]+"");
    teamn302.setEditable(true);
    teamn302.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[12] = (String)cb.getSelectedItem();
      }
    });
    teamn302.setPreferredSize(cbd1);
    c31.gridx = 2;
    c31.gridy = zeile;
    gridbag31.setConstraints(teamn302,c31);
    ep3.add(teamn302);
    JLabel ptl102 = new JLabel("pt");
    c31.gridx = 3;
    c31.gridy = zeile;
    c31.insets = new Insets(0,3,0,15);
    gridbag31.setConstraints(ptl102,c31);
    ep3.add(ptl102);

    JToggleButton bb1 = new JToggleButton("F",(fs[12]&1)==1);
    JToggleButton bi1 = new JToggleButton("I",(fs[12]&2)==2);
    bb1.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi1.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb1.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[12] = ((JToggleButton) e.getSource()).isSelected() ? (fs[12] | 1) : (fs[12] & ~1);
      }
    });
    bi1.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[12] = ((JToggleButton) e.getSource()).isSelected() ? (fs[12] | 2) : (fs[12] & ~2);
      }
    });
    c31.gridx = 4;
    c31.gridy = zeile;
    c31.insets = new Insets(0,0,0,0);
    gridbag31.setConstraints(bb1,c31);
    ep3.add(bb1);
    c31.gridx = 5;
    c31.gridy = zeile;
    gridbag31.setConstraints(bi1,c31);
    ep3.add(bi1);
    zeile++;



    // Date column, slot 13, sizes 9 to 12.
    JLabel tl103 = new JLabel("Datum: ");
    tl103.setToolTipText("Das Datum der auszugebenden Veranstaltungen in der Terminliste");
    c31.gridx = 0;
    c31.gridy = zeile;
    c31.gridwidth = 1;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(tl103,c31);
    ep3.add(tl103);

    final JComboBox teamn503 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn503.addItem(parent.fontnames[ii]);
    }
    teamn503.setSelectedItem(parent.fname[13]);
    teamn503.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[13] = (String)cb.getSelectedItem();
      }
    });
    c31.gridx = 1;
    c31.gridy = zeile;
    c31.fill = GridBagConstraints.NONE;
    c31.anchor=GridBagConstraints.WEST;
    gridbag31.setConstraints(teamn503,c31);
    ep3.add(teamn503);

    final JComboBox teamn303 = new JComboBox();
    if(parent.fgros[13]<9) teamn303.addItem(parent.fgros[13]+"");
    teamn303.addItem("9");
    teamn303.addItem("10");
    teamn303.addItem("11");
    teamn303.addItem("12");
    if(parent.fgros[13]>12) teamn303.addItem(parent.fgros[13]+"");
    teamn303.setSelectedItem(parent.fgros[13]+"");
    teamn303.setEditable(true);
    teamn303.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[13] = (String)cb.getSelectedItem();
      }
    });
    teamn303.setPreferredSize(cbd1);
    c31.gridx = 2;
    c31.gridy = zeile;
    gridbag31.setConstraints(teamn303,c31);
    ep3.add(teamn303);
    JLabel ptl103 = new JLabel("pt");
    c31.gridx = 3;
    c31.gridy = zeile;
    c31.insets = new Insets(0,3,0,15);
    gridbag31.setConstraints(ptl103,c31);
    ep3.add(ptl103);

    JToggleButton bb2 = new JToggleButton("F",(fs[13]&1)==1);
    JToggleButton bi2 = new JToggleButton("I",(fs[13]&2)==2);
    bb2.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi2.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb2.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[13] = ((JToggleButton) e.getSource()).isSelected() ? (fs[13] | 1) : (fs[13] & ~1);
      }
    });
    bi2.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[13] = ((JToggleButton) e.getSource()).isSelected() ? (fs[13] | 2) : (fs[13] & ~2);
      }
    });
    c31.gridx = 4;
    c31.gridy = zeile;
    c31.insets = new Insets(0,0,0,0);
    gridbag31.setConstraints(bb2,c31);
    ep3.add(bb2);
    c31.gridx = 5;
    c31.gridy = zeile;
    gridbag31.setConstraints(bi2,c31);
    ep3.add(bi2);
    zeile++;


    // Event name, slot 14, sizes 9 to 12.
    JLabel tl104 = new JLabel("Veranstaltung: ");
    tl104.setToolTipText("Bezeichnung der auszugebenden Veranstaltungen in der Terminliste");
    c31.gridx = 0;
    c31.gridy = zeile;
    c31.gridwidth = 1;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(tl104,c31);
    ep3.add(tl104);

    final JComboBox teamn504 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn504.addItem(parent.fontnames[ii]);
    }
    teamn504.setSelectedItem(parent.fname[14]);
    teamn504.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[14] = (String)cb.getSelectedItem();
      }
    });
    c31.gridx = 1;
    c31.gridy = zeile;
    c31.fill = GridBagConstraints.NONE;
    c31.anchor=GridBagConstraints.WEST;
    gridbag31.setConstraints(teamn504,c31);
    ep3.add(teamn504);

    final JComboBox teamn304 = new JComboBox();
    if(parent.fgros[14]<9) teamn304.addItem(parent.fgros[14]+"");
    teamn304.addItem("9");
    teamn304.addItem("10");
    teamn304.addItem("11");
    teamn304.addItem("12");
    if(parent.fgros[14]>12) teamn304.addItem(parent.fgros[14]+"");
    teamn304.setSelectedItem(parent.fgros[14]+"");
    teamn304.setEditable(true);
    teamn304.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[14] = (String)cb.getSelectedItem();
      }
    });
    teamn304.setPreferredSize(cbd1);
    c31.gridx = 2;
    c31.gridy = zeile;
    gridbag31.setConstraints(teamn304,c31);
    ep3.add(teamn304);
    JLabel ptl104 = new JLabel("pt");
    c31.gridx = 3;
    c31.gridy = zeile;
    c31.insets = new Insets(0,3,0,15);
    gridbag31.setConstraints(ptl104,c31);
    ep3.add(ptl104);

    JToggleButton bb3 = new JToggleButton("F",(fs[14]&1)==1);
    JToggleButton bi3 = new JToggleButton("I",(fs[14]&2)==2);
    bb3.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi3.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb3.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[14] = ((JToggleButton) e.getSource()).isSelected() ? (fs[14] | 1) : (fs[14] & ~1);
      }
    });
    bi3.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[14] = ((JToggleButton) e.getSource()).isSelected() ? (fs[14] | 2) : (fs[14] & ~2);
      }
    });
    c31.gridx = 4;
    c31.gridy = zeile;
    c31.insets = new Insets(0,0,0,0);
    gridbag31.setConstraints(bb3,c31);
    ep3.add(bb3);
    c31.gridx = 5;
    c31.gridy = zeile;
    gridbag31.setConstraints(bi3,c31);
    ep3.add(bi3);
    zeile++;



    // Footer text, slot 15, sizes 9 to 12.
    JLabel tl141 = new JLabel("Fußzeilentext ");
    tl141.setToolTipText("Der zusätzlich auszugegebene Text unterhalb der Ergebnisliste(n)");
    c31.gridx = 0;
    c31.gridy = zeile;
    c31.gridwidth = 1;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(tl141,c31);
    ep3.add(tl141);

    final JComboBox teamn541 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn541.addItem(parent.fontnames[ii]);
    }
    teamn541.setSelectedItem(parent.fname[15]);
    teamn541.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[15] = (String)cb.getSelectedItem();
      }
    });
    c31.gridx = 1;
    c31.gridy = zeile;
    c31.fill = GridBagConstraints.NONE;
    c31.anchor=GridBagConstraints.WEST;
    gridbag31.setConstraints(teamn541,c31);
    ep3.add(teamn541);

    final JComboBox teamn341 = new JComboBox();
    if(parent.fgros[15]<9) teamn341.addItem(parent.fgros[15]+"");
    teamn341.addItem("9");
    teamn341.addItem("10");
    teamn341.addItem("11");
    teamn341.addItem("12");
    if(parent.fgros[15]>12) teamn341.addItem(parent.fgros[15]+"");
    teamn341.setSelectedItem(parent.fgros[15]+"");
    teamn341.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[15] = (String)cb.getSelectedItem();
      }
    });
    teamn341.setEditable(true);
    teamn341.setPreferredSize(cbd1);
    c31.gridx = 2;
    c31.gridy = zeile;
    gridbag31.setConstraints(teamn341,c31);
    ep3.add(teamn341);
    JLabel ptl141 = new JLabel("pt  ");
    c31.gridx = 3;
    c31.gridy = zeile;
    c31.insets = new Insets(0,3,0,15);
    gridbag31.setConstraints(ptl141,c31);
    ep3.add(ptl141);

    JToggleButton bb4 = new JToggleButton("F",(fs[15]&1)==1);
    JToggleButton bi4 = new JToggleButton("I",(fs[15]&2)==2);
    bb4.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi4.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb4.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[15] = ((JToggleButton) e.getSource()).isSelected() ? (fs[15] | 1) : (fs[15] & ~1);
      }
    });
    bi4.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[15] = ((JToggleButton) e.getSource()).isSelected() ? (fs[15] | 2) : (fs[15] & ~2);
      }
    });
    c31.gridx = 4;
    c31.gridy = zeile;
    c31.insets = new Insets(0,0,0,0);
    gridbag31.setConstraints(bb4,c31);
    ep3.add(bb4);
    c31.gridx = 5;
    c31.gridy = zeile;
    gridbag31.setConstraints(bi4,c31);
    ep3.add(bi4);
    zeile++;


    // Attachment text uses slot 26, the same slot as the attachment row of the pair tab, so both
    // rows edit one font and the last change wins.
    JLabel tl141n = new JLabel("Anhang ");
    tl141n.setToolTipText("Auszugebender Text aus der zugehörigen Anhangdatei");
    c31.gridx = 0;
    c31.gridy = zeile;
    c31.gridwidth = 1;
    c31.fill = GridBagConstraints.HORIZONTAL;
    gridbag31.setConstraints(tl141n,c31);
    ep3.add(tl141n);

    final JComboBox teamn541n = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn541n.addItem(parent.fontnames[ii]);
    }
    teamn541n.setSelectedItem(parent.fname[26]);
    teamn541n.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[26] = (String)cb.getSelectedItem();
      }
    });
    c31.gridx = 1;
    c31.gridy = zeile;
    c31.fill = GridBagConstraints.NONE;
    c31.anchor=GridBagConstraints.WEST;
    gridbag31.setConstraints(teamn541n,c31);
    ep3.add(teamn541n);

    final JComboBox teamn341n = new JComboBox();
    if(parent.fgros[26]<9) teamn341n.addItem(parent.fgros[26]+"");
    teamn341n.addItem("9");
    teamn341n.addItem("10");
    teamn341n.addItem("11");
    teamn341n.addItem("12");
    if(parent.fgros[26]>12) teamn341n.addItem(parent.fgros[26]+"");
    teamn341n.setSelectedItem(parent.fgros[26]+"");
    teamn341n.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[26] = (String)cb.getSelectedItem();
      }
    });
    teamn341n.setEditable(true);
    teamn341n.setPreferredSize(cbd1);
    c31.gridx = 2;
    c31.gridy = zeile;
    gridbag31.setConstraints(teamn341n,c31);
    ep3.add(teamn341n);
    JLabel ptl141n = new JLabel("pt  ");
    c31.gridx = 3;
    c31.gridy = zeile;
    c31.insets = new Insets(0,3,0,15);
    gridbag31.setConstraints(ptl141n,c31);
    ep3.add(ptl141n);

    JToggleButton bb4n = new JToggleButton("F",(fs[26]&1)==1);
    JToggleButton bi4n = new JToggleButton("I",(fs[26]&2)==2);
    bb4n.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi4n.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb4n.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[26] = ((JToggleButton) e.getSource()).isSelected() ? (fs[26] | 1) : (fs[26] & ~1);
      }
    });
    bi4n.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[26] = ((JToggleButton) e.getSource()).isSelected() ? (fs[26] | 2) : (fs[26] & ~2);
      }
    });
    c31.gridx = 4;
    c31.gridy = zeile;
    c31.insets = new Insets(0,0,0,0);
    gridbag31.setConstraints(bb4n,c31);
    ep3.add(bb4n);
    c31.gridx = 5;
    c31.gridy = zeile;
    gridbag31.setConstraints(bi4n,c31);
    ep3.add(bi4n);



    // Simple titled border named after the circular.
    ep3.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder("Rundschreiben"),
      ep3.getBorder()
      ));


    // Kategorie "Ergebnislisten"
    JPanel ep2 = new JPanel();
    GridBagLayout gridbag2 = new GridBagLayout();
    GridBagConstraints c2 = new GridBagConstraints();
    ep2.setLayout(gridbag2);

    // Printed result list section: slots 16 to 20 and 27, followed by spacing rows.
    JPanel textsp2 = new JPanel();
    GridBagLayout gridbag4 = new GridBagLayout();
    GridBagConstraints c4 = new GridBagConstraints();
    textsp2.setLayout(gridbag4);

    new JPanel();
    JLabel lt0 = new JLabel("Ausgabetext");
    lt0.setPreferredSize(dhel);
    c4.gridx = 0;
    c4.gridy = 0;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(lt0,c4);
    textsp2.add(lt0);
    JLabel lt1 = new JLabel("Schriftart");
    c4.gridx = 1;
    c4.gridy = 0;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(lt1,c4);
    textsp2.add(lt1);
    JLabel lt3 = new JLabel("Größe");
    c4.gridx = 2;
    c4.gridy = 0;
    c4.gridwidth = 2;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(lt3,c4);
    textsp2.add(lt3);
    JLabel lt2 = new JLabel("Stil");
    c4.gridx = 4;
    c4.gridy = 0;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(lt2,c4);
    textsp2.add(lt2);


    zeile = 1;
    JLabel tlt10 = new JLabel("Überschrift: ");
    tlt10.setToolTipText("Turniername und Datum, sowie \"Ergebnisart\"");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(tlt10,c4);
    textsp2.add(tlt10);

    // Heading of the printed list, slot 16, sizes 10 to 14.
    final JComboBox teamnt50 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamnt50.addItem(parent.fontnames[ii]);
    }
    teamnt50.setSelectedItem(parent.fname[16]);
    teamnt50.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[16] = (String)cb.getSelectedItem();
      }
    });
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor=GridBagConstraints.WEST;
    gridbag4.setConstraints(teamnt50,c4);
    textsp2.add(teamnt50);

    final JComboBox teamnt30 = new JComboBox();
    if(parent.fgros[16]<10) teamnt30.addItem(parent.fgros[16]+"");
    teamnt30.addItem("10");
    teamnt30.addItem("11");
    teamnt30.addItem("12");
    teamnt30.addItem("13");
    teamnt30.addItem("14");
    if(parent.fgros[16]>14) teamnt30.addItem(parent.fgros[16]+"");
    teamnt30.setSelectedItem(parent.fgros[16]+"");
    teamnt30.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[16] = (String)cb.getSelectedItem();
      }
    });
    teamnt30.setEditable(true);
    // Width 41 again, in a Dimension of its own for this section.
    Dimension cbtd = teamnt30.getPreferredSize();
    cbtd.width = 41;
    teamnt30.setPreferredSize(cbtd);
    c4.gridx = 2;
    c4.gridy = zeile;
    gridbag4.setConstraints(teamnt30,c4);
    textsp2.add(teamnt30);
    JLabel ptlt10 = new JLabel("pt");
    c4.gridx = 3;
    c4.gridy = zeile;
    c4.insets = new Insets(0,3,0,15);
    gridbag4.setConstraints(ptlt10,c4);
    textsp2.add(ptlt10);

    JToggleButton bb9 = new JToggleButton("F",(fs[16]&1)==1);
    JToggleButton bi9 = new JToggleButton("I",(fs[16]&2)==2);
    bb9.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi9.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb9.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[16] = ((JToggleButton) e.getSource()).isSelected() ? (fs[16] | 1) : (fs[16] & ~1);
      }
    });
    bi9.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[16] = ((JToggleButton) e.getSource()).isSelected() ? (fs[16] | 2) : (fs[16] & ~2);
      }
    });
    c4.gridx = 4;
    c4.gridy = zeile;
    c4.insets = new Insets(0,0,0,0);
    gridbag4.setConstraints(bb9,c4);
    textsp2.add(bb9);
    c4.gridx = 5;
    c4.gridy = zeile;
    gridbag4.setConstraints(bi9,c4);
    textsp2.add(bi9);
    zeile++;



    // Column headings, slot 17, sizes 9 to 12.
    JLabel tlt11 = new JLabel("Spaltenbezeichnungen: ");
    tlt11.setToolTipText("Die Überschriften der einzelnen Spalten in der Ergebnisliste");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(tlt11,c4);
    textsp2.add(tlt11);

    final JComboBox teamnt51 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamnt51.addItem(parent.fontnames[ii]);
    }
    teamnt51.setSelectedItem(parent.fname[17]);
    teamnt51.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[17] = (String)cb.getSelectedItem();
      }
    });
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor=GridBagConstraints.WEST;
    gridbag4.setConstraints(teamnt51,c4);
    textsp2.add(teamnt51);

    final JComboBox teamnt31 = new JComboBox();
    if(parent.fgros[17]<9) teamnt31.addItem(parent.fgros[17]+"");
    teamnt31.addItem("9");
    teamnt31.addItem("10");
    teamnt31.addItem("11");
    teamnt31.addItem("12");
    if(parent.fgros[17]>12) teamnt31.addItem(parent.fgros[17]+"");
    teamnt31.setSelectedItem(parent.fgros[17]+"");
    teamnt31.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[17] = (String)cb.getSelectedItem();
      }
    });
    teamnt31.setEditable(true);
    teamnt31.setPreferredSize(cbtd);
    c4.gridx = 2;
    c4.gridy = zeile;
    gridbag4.setConstraints(teamnt31,c4);
    textsp2.add(teamnt31);
    JLabel ptlt11 = new JLabel("pt");
    c4.gridx = 3;
    c4.gridy = zeile;
    c4.insets = new Insets(0,3,0,15);
    gridbag4.setConstraints(ptlt11,c4);
    textsp2.add(ptlt11);

    JToggleButton bb10 = new JToggleButton("F",(fs[17]&1)==1);
    JToggleButton bi10 = new JToggleButton("I",(fs[17]&2)==2);
    bb10.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi10.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb10.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[17] = ((JToggleButton) e.getSource()).isSelected() ? (fs[17] | 1) : (fs[17] & ~1);
      }
    });
    bi10.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[17] = ((JToggleButton) e.getSource()).isSelected() ? (fs[17] | 2) : (fs[17] & ~2);
      }
    });
    c4.gridx = 4;
    c4.gridy = zeile;
    c4.insets = new Insets(0,0,0,0);
    gridbag4.setConstraints(bb10,c4);
    textsp2.add(bb10);
    c4.gridx = 5;
    c4.gridy = zeile;
    gridbag4.setConstraints(bi10,c4);
    textsp2.add(bi10);
    zeile++;



    // Figures such as place and points, slot 18.
    JLabel tlt12 = new JLabel("Platz,Punkte,CP,... ");
    tlt12.setToolTipText("Der auszugebende Text in der Ergebnistabelle ohne Spieler- und Teamnamen");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(tlt12,c4);
    textsp2.add(tlt12);

    final JComboBox teamnt52 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamnt52.addItem(parent.fontnames[ii]);
    }
    teamnt52.setSelectedItem(parent.fname[18]);
    teamnt52.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[18] = (String)cb.getSelectedItem();
      }
    });
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor=GridBagConstraints.WEST;
    gridbag4.setConstraints(teamnt52,c4);
    textsp2.add(teamnt52);

    final JComboBox teamnt32 = new JComboBox();
    if(parent.fgros[18]<9) teamnt32.addItem(parent.fgros[18]+"");
    teamnt32.addItem("9");
    teamnt32.addItem("10");
    teamnt32.addItem("11");
    teamnt32.addItem("12");
    if(parent.fgros[18]>12) teamnt32.addItem(parent.fgros[18]+"");
    teamnt32.setSelectedItem(parent.fgros[18]+"");
    teamnt32.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[18] = (String)cb.getSelectedItem();
      }
    });
    teamnt32.setEditable(true);
    teamnt32.setPreferredSize(cbtd);
    c4.gridx = 2;
    c4.gridy = zeile;
    gridbag4.setConstraints(teamnt32,c4);
    textsp2.add(teamnt32);
    JLabel ptlt12 = new JLabel("pt");
    c4.gridx = 3;
    c4.gridy = zeile;
    c4.insets = new Insets(0,3,0,15);
    gridbag4.setConstraints(ptlt12,c4);
    textsp2.add(ptlt12);

    JToggleButton bb11 = new JToggleButton("F",(fs[18]&1)==1);
    JToggleButton bi11 = new JToggleButton("I",(fs[18]&2)==2);
    bb11.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi11.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb11.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[18] = ((JToggleButton) e.getSource()).isSelected() ? (fs[18] | 1) : (fs[18] & ~1);
      }
    });
    bi11.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[18] = ((JToggleButton) e.getSource()).isSelected() ? (fs[18] | 2) : (fs[18] & ~2);
      }
    });
    c4.gridx = 4;
    c4.gridy = zeile;
    c4.insets = new Insets(0,0,0,0);
    gridbag4.setConstraints(bb11,c4);
    textsp2.add(bb11);
    c4.gridx = 5;
    c4.gridy = zeile;
    gridbag4.setConstraints(bi11,c4);
    textsp2.add(bi11);
    zeile++;



    // Team names, slot 19.
    JLabel tlt13 = new JLabel("Teamnamen: ");
    tlt13.setToolTipText("Die Teamnamen, bzw. die Spielrnamen, sofern keine Teamnamen ausgegeben werden");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(tlt13,c4);
    textsp2.add(tlt13);

    final JComboBox teamnt53 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamnt53.addItem(parent.fontnames[ii]);
    }
    teamnt53.setSelectedItem(parent.fname[19]);
    teamnt53.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[19] = (String)cb.getSelectedItem();
      }
    });
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor=GridBagConstraints.WEST;
    gridbag4.setConstraints(teamnt53,c4);
    textsp2.add(teamnt53);

    final JComboBox teamnt33 = new JComboBox();
    if(parent.fgros[19]<9) teamnt33.addItem(parent.fgros[19]+"");
    teamnt33.addItem("9");
    teamnt33.addItem("10");
    teamnt33.addItem("11");
    teamnt33.addItem("12");
    if(parent.fgros[19]>12) teamnt33.addItem(parent.fgros[19]+"");
    teamnt33.setSelectedItem(parent.fgros[19]+"");
    teamnt33.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[19] = (String)cb.getSelectedItem();
      }
    });
    teamnt33.setEditable(true);
    teamnt33.setPreferredSize(cbtd);
    c4.gridx = 2;
    c4.gridy = zeile;
    gridbag4.setConstraints(teamnt33,c4);
    textsp2.add(teamnt33);
    JLabel ptlt13 = new JLabel("pt");
    c4.gridx = 3;
    c4.gridy = zeile;
    c4.insets = new Insets(0,3,0,15);
    gridbag4.setConstraints(ptlt13,c4);
    textsp2.add(ptlt13);

    JToggleButton bb12 = new JToggleButton("F",(fs[19]&1)==1);
    JToggleButton bi12 = new JToggleButton("I",(fs[19]&2)==2);
    bb12.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi12.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb12.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[19] = ((JToggleButton) e.getSource()).isSelected() ? (fs[19] | 1) : (fs[19] & ~1);
      }
    });
    bi12.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[19] = ((JToggleButton) e.getSource()).isSelected() ? (fs[19] | 2) : (fs[19] & ~2);
      }
    });
    c4.gridx = 4;
    c4.gridy = zeile;
    c4.insets = new Insets(0,0,0,0);
    gridbag4.setConstraints(bb12,c4);
    textsp2.add(bb12);
    c4.gridx = 5;
    c4.gridy = zeile;
    gridbag4.setConstraints(bi12,c4);
    textsp2.add(bi12);
    zeile++;



    // Player names, slot 20, sizes 8 to 12.
    JLabel tlt1 = new JLabel("Spielernamen: ");
    tlt1.setToolTipText("Die Spielernamen, sofern Teamnamen ausgegeben werden");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(tlt1,c4);
    textsp2.add(tlt1);


    final JComboBox teamnt5 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamnt5.addItem(parent.fontnames[ii]);
    }
    teamnt5.setSelectedItem(parent.fname[20]);
    teamnt5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[20] = (String)cb.getSelectedItem();
      }
    });
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor=GridBagConstraints.WEST;
    gridbag4.setConstraints(teamnt5,c4);
    textsp2.add(teamnt5);

    final JComboBox teamnt3 = new JComboBox();
    if(parent.fgros[20]<8) teamnt3.addItem(parent.fgros[20]+"");
    teamnt3.addItem("8");
    teamnt3.addItem("9");
    teamnt3.addItem("10");
    teamnt3.addItem("11");
    teamnt3.addItem("12");
    if(parent.fgros[20]>12) teamnt3.addItem(parent.fgros[20]+"");
    teamnt3.setSelectedItem(parent.fgros[20]+"");
    teamnt3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[20] = (String)cb.getSelectedItem();
      }
    });
    teamnt3.setEditable(true);
    teamnt3.setPreferredSize(cbtd);
    c4.gridx = 2;
    c4.gridy = zeile;
    gridbag4.setConstraints(teamnt3,c4);
    textsp2.add(teamnt3);
    JLabel ptlt1 = new JLabel("pt");
    c4.gridx = 3;
    c4.gridy = zeile;
    c4.insets = new Insets(0,3,0,15);
    gridbag4.setConstraints(ptlt1,c4);
    textsp2.add(ptlt1);

    JToggleButton bb13 = new JToggleButton("F",(fs[20]&1)==1);
    JToggleButton bi13 = new JToggleButton("I",(fs[20]&2)==2);
    bb13.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi13.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb13.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[20] = ((JToggleButton) e.getSource()).isSelected() ? (fs[20] | 1) : (fs[20] & ~1);
      }
    });
    bi13.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[20] = ((JToggleButton) e.getSource()).isSelected() ? (fs[20] | 2) : (fs[20] & ~2);
      }
    });
    c4.gridx = 4;
    c4.gridy = zeile;
    c4.insets = new Insets(0,0,0,0);
    gridbag4.setConstraints(bb13,c4);
    textsp2.add(bb13);
    c4.gridx = 5;
    c4.gridy = zeile;
    gridbag4.setConstraints(bi13,c4);
    textsp2.add(bi13);
    zeile++;


    // Single round results, slot 27.
    JLabel tlt131 = new JLabel("Einzelergebnisse: ");
    tlt131.setToolTipText("Die Ergebnisse der einzelnen Durchgänge");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    c4.fill = GridBagConstraints.HORIZONTAL;
    gridbag4.setConstraints(tlt131,c4);
    textsp2.add(tlt131);


    final JComboBox teamnt531 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamnt531.addItem(parent.fontnames[ii]);
    }
    teamnt531.setSelectedItem(parent.fname[27]);
    teamnt531.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[27] = (String)cb.getSelectedItem();
      }
    });
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor=GridBagConstraints.WEST;
    gridbag4.setConstraints(teamnt531,c4);
    textsp2.add(teamnt531);

    final JComboBox teamnt331 = new JComboBox();
    if(parent.fgros[27]<9) teamnt331.addItem(parent.fgros[27]+"");
    teamnt331.addItem("9");
    teamnt331.addItem("10");
    teamnt331.addItem("11");
    teamnt331.addItem("12");
    if(parent.fgros[27]>12) teamnt331.addItem(parent.fgros[27]+"");
    teamnt331.setSelectedItem(parent.fgros[27]+"");
    teamnt331.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[27] = (String)cb.getSelectedItem();
      }
    });
    teamnt331.setEditable(true);
    teamnt331.setPreferredSize(cbtd);
    c4.gridx = 2;
    c4.gridy = zeile;
    gridbag4.setConstraints(teamnt331,c4);
    textsp2.add(teamnt331);
    JLabel ptlt131 = new JLabel("pt");
    c4.gridx = 3;
    c4.gridy = zeile;
    c4.insets = new Insets(0,3,0,15);
    gridbag4.setConstraints(ptlt131,c4);
    textsp2.add(ptlt131);

    JToggleButton bb121 = new JToggleButton("F",(fs[27]&1)==1);
    JToggleButton bi121 = new JToggleButton("I",(fs[27]&2)==2);
    bb121.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi121.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb121.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[27] = ((JToggleButton) e.getSource()).isSelected() ? (fs[27] | 1) : (fs[27] & ~1);
      }
    });
    bi121.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[27] = ((JToggleButton) e.getSource()).isSelected() ? (fs[27] | 2) : (fs[27] & ~2);
      }
    });
    c4.gridx = 4;
    c4.gridy = zeile;
    c4.insets = new Insets(0,0,0,0);
    gridbag4.setConstraints(bb121,c4);
    textsp2.add(bb121);
    c4.gridx = 5;
    c4.gridy = zeile;
    gridbag4.setConstraints(bi121,c4);
    textsp2.add(bi121);
    zeile++;



    // Line spacing between teams, stored in fa[1].
    JLabel tt30 = new JLabel("Zeilenabstand Teams");
    tt30.setToolTipText("\"Zusätzlicher\" Abstand zwischen letztem Spielernamen und nächstem Teamnamen");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    gridbag4.setConstraints(tt30,c4);
    textsp2.add(tt30);


    // The row panel holds the spacing combo, its unit, a filler and the team number checkbox.
    JPanel zpt0 = new JPanel();
    final JComboBox rt30 = new JComboBox();
    rt30.addItem("-4");
    rt30.addItem("-3");
    rt30.addItem("-2");
    rt30.addItem("-1");
    rt30.addItem("0");
    rt30.addItem("1");
    rt30.addItem("2");
    rt30.addItem("3");
    rt30.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        fa[1] = (String)rt30.getSelectedItem();
      }
    });
    zpt0.add(rt30);
    // Selects the stored spacing as text. A value outside -4 to 3 is not in the list, so the combo
    // keeps showing its first entry while fa[1] keeps the stored value until the user picks one.
    rt30.setSelectedItem(""+parent.abstaende[1]);
    JLabel tt310 = new JLabel("pt");
    zpt0.add(tt310);
    // Mindest-, Bevorzugt- und Maximalgröße des Abstandhalters
    Dimension mind = new Dimension(50,10);
    Dimension prefd = new Dimension(60,10);
    Dimension maxd = new Dimension(100,10);
    // A filler between 50 and 100 pixels wide, preferring 60, keeps each checkbox apart from its
    // spacing combo; the four spacing rows share these dimensions.
    Box.Filler hfa = new Box.Filler(mind,prefd,maxd);
    zpt0.add(hfa);
    // Preset from bit 4 of parent.ausgabemodus; it becomes bit 4 of in3 when applied.
    tnncb = new JCheckBox("Teamnummern ausgeben",
      (parent.ausgabemodus&4) == 4);
    zpt0.add(tnncb);

    c4.gridx = 1;
    c4.gridy = zeile;
    c4.gridwidth = 5;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor = GridBagConstraints.WEST;
    gridbag4.setConstraints(zpt0,c4);
    zpt0.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createEmptyBorder(),
      zpt0.getBorder()
      ));
    textsp2.add(zpt0);
    zeile++;


    // Spacing between a team name and the first player, stored in fa[2].
    JLabel tt31 = new JLabel("Abstand Team->Spieler");
    tt31.setToolTipText("\"Zusätzlicher\" Abstand zwischen Teamnamen und erstem Spielernamen");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    gridbag4.setConstraints(tt31,c4);
    textsp2.add(tt31);


    JPanel zpt1 = new JPanel();
    final JComboBox rt31 = new JComboBox();
    rt31.addItem("-4");
    rt31.addItem("-3");
    rt31.addItem("-2");
    rt31.addItem("-1");
    rt31.addItem("0");
    rt31.addItem("1");
    rt31.addItem("2");
    rt31.addItem("3");
    rt31.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        fa[2] = (String)rt31.getSelectedItem();
      }
    });
    zpt1.add(rt31);
    rt31.setSelectedItem(""+parent.abstaende[2]);
    JLabel tt311 = new JLabel("pt");
    zpt1.add(tt311);
    Box.Filler hf = new Box.Filler(mind,prefd,maxd);
    zpt1.add(hf);
    // Preset from bit 1; together with spncb it decides whether OK and save may apply.
    tncb = new JCheckBox("Teamnamen ausgeben",(parent.ausgabemodus&1) == 1);
    zpt1.add(tncb);
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.gridwidth = 5;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor = GridBagConstraints.WEST;
    gridbag4.setConstraints(zpt1,c4);
    textsp2.add(zpt1);
    zeile++;


    // Spacing between player names, stored in fa[3].
    JLabel tt32 = new JLabel("Abstand Spielernamen:");
    tt32.setToolTipText("\"Zusätzlicher\" Abstand zwischen den einzelnen Spielernamen");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    gridbag4.setConstraints(tt32,c4);
    textsp2.add(tt32);

    JPanel zpt2 = new JPanel();
    final JComboBox rt32 = new JComboBox();
    rt32.addItem("-4");
    rt32.addItem("-3");
    rt32.addItem("-2");
    rt32.addItem("-1");
    rt32.addItem("0");
    rt32.addItem("1");
    rt32.addItem("2");
    rt32.addItem("3");
    rt32.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        fa[3] = (String)rt32.getSelectedItem();
      }
    });
    zpt2.add(rt32);
    rt32.setSelectedItem(""+parent.abstaende[3]);
    JLabel tt312 = new JLabel("pt");
    zpt2.add(tt312);
    Box.Filler hf2 = new Box.Filler(mind,prefd,maxd);
    zpt2.add(hf2);
    // Preset from bit 2 of parent.ausgabemodus. Example: ausgabemodus 13 = 8 + 4 + 1 ticks tncb,
    // tnncb and umb but not this box.
    spncb = new JCheckBox("Spielernamen ausgeben",
                          (parent.ausgabemodus&2) == 2);
    zpt2.add(spncb);
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.gridwidth = 5;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor = GridBagConstraints.WEST;
    gridbag4.setConstraints(zpt2,c4);
    zpt2.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createEmptyBorder(),
      zpt2.getBorder()
      ));
    textsp2.add(zpt2);



    zeile++;
    // Column spacing, stored in fa[5]; list 3 to 9 with the stored value added outside that range.
    JLabel t3tt = new JLabel("Spaltenabstände: ");
    t3tt.setToolTipText("Abstand zwischen den einzelnen Tabellenspalten");
    c4.gridx = 0;
    c4.gridy = zeile;
    c4.gridwidth = 1;
    gridbag4.setConstraints(t3tt,c4);
    textsp2.add(t3tt);

    JPanel zpt3 = new JPanel();
    final JComboBox r31tt = new JComboBox();
    if(parent.abstaende[5]<3) r31tt.addItem(parent.abstaende[5]+"");
    r31tt.addItem("3");
    r31tt.addItem("4");
    r31tt.addItem("5");
    r31tt.addItem("6");
    r31tt.addItem("7");
    r31tt.addItem("8");
    r31tt.addItem("9");
    if(parent.abstaende[5]>9) r31tt.addItem(parent.abstaende[5]+"");

    r31tt.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        fa[5] = (String)r31tt.getSelectedItem();
      }
    });
    r31tt.setSelectedItem(parent.abstaende[5]+"");
    zpt3.add(r31tt);
    JLabel tt312tt = new JLabel("pt");
    zpt3.add(tt312tt);
    Box.Filler hf3 = new Box.Filler(mind,prefd,maxd);
    zpt3.add(hf3);
    // Page break in groups, preset from bit 8 and returned as bit 8 of in3.
    umb = new JCheckBox("Seitenumbrauch in Gruppen",
                          (parent.ausgabemodus&8) == 8);
    zpt3.add(umb);
    c4.gridx = 1;
    c4.gridy = zeile;
    c4.gridwidth = 5;
    c4.fill = GridBagConstraints.NONE;
    c4.anchor = GridBagConstraints.WEST;
    gridbag4.setConstraints(zpt3,c4);
    zpt3.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createEmptyBorder(),
      zpt3.getBorder()
      ));
    textsp2.add(zpt3);



    textsp2.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder("Ergebnislisten"),
      textsp2.getBorder()
      ));

    // Circular in row 0 and printed list in row 2 of the printer section, both centred.
    c2.gridx = 0;
    c2.gridy = 0;
    c2.weighty = 0.5;
    c2.fill = GridBagConstraints.NONE;
    c2.anchor = GridBagConstraints.CENTER;
    gridbag2.setConstraints(ep3,c2);
    ep2.add(ep3);
    // Kategorie "Rundschreiben" beendet
    c2.gridx = 0;
    c2.gridy = 2;
    gridbag2.setConstraints(textsp2,c2);
    ep2.add(textsp2);
    // Kategorie "Ergebnislisten" beendet


    ep2.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder(
        BorderFactory.createEtchedBorder(),
        "Druckerausgabe",
        TitledBorder.LEADING,TitledBorder.TOP,
        new Font("Arial",Font.BOLD,12)
        ),
      ep2.getBorder()
      ));



    // Screen section, slots 21 to 25.
    JPanel textsp = new JPanel();
    GridBagLayout gridbag3 = new GridBagLayout();
    GridBagConstraints c3 = new GridBagConstraints();
    textsp.setLayout(gridbag3);
    new JPanel();

    JLabel l0 = new JLabel("Ausgabetext");
    l0.setPreferredSize(dhel);
    c3.gridx = 0;
    c3.gridy = 0;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(l0,c3);
    textsp.add(l0);
    JLabel l1 = new JLabel("Schriftart");
    c3.gridx = 1;
    c3.gridy = 0;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(l1,c3);
    textsp.add(l1);
    JLabel l3 = new JLabel("Größe");
    c3.gridx = 2;
    c3.gridy = 0;
    c3.gridwidth = 2;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(l3,c3);
    textsp.add(l3);
    JLabel l2 = new JLabel("Stil");
    c3.gridx = 4;
    c3.gridy = 0;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(l2,c3);
    textsp.add(l2);


    zeile = 1;
    JLabel tl10 = new JLabel("Überschrift: ");
    tl10.setToolTipText("Turnierbezeichnung und Datum");
    c3.gridx = 0;
    c3.gridy = zeile;
    c3.gridwidth = 1;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(tl10,c3);
    textsp.add(tl10);

    final JComboBox teamn50 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn50.addItem(parent.fontnames[ii]);
    }
    // The listener is added before the stored font is selected, so presetting the selection can
    // already fire it and write fn[21], with the value it already holds.
    teamn50.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[21] = (String)cb.getSelectedItem();
      }
    });
    teamn50.setSelectedItem(parent.fname[21]);
    c3.gridx = 1;
    c3.gridy = zeile;
    c3.fill = GridBagConstraints.NONE;
    c3.anchor=GridBagConstraints.WEST;
    gridbag3.setConstraints(teamn50,c3);
    textsp.add(teamn50);

    final JComboBox teamn30 = new JComboBox();
    if(parent.fgros[21]<10) teamn30.addItem(parent.fgros[21]+"");
    teamn30.addItem("10");
    teamn30.addItem("11");
    teamn30.addItem("12");
    teamn30.addItem("13");
    teamn30.addItem("14");
    if(parent.fgros[21]>14) teamn30.addItem(parent.fgros[21]+"");
    teamn30.setSelectedItem(parent.fgros[21]+"");
    teamn30.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[21] = (String)cb.getSelectedItem();
      }
    });
    teamn30.setEditable(true);
    Dimension cbd = teamn30.getPreferredSize();
    cbd.width = 41;
    teamn30.setPreferredSize(cbd);
    c3.gridx = 2;
    c3.gridy = zeile;
    gridbag3.setConstraints(teamn30,c3);
    textsp.add(teamn30);
    JLabel ptl10 = new JLabel("pt");
    c3.gridx = 3;
    c3.gridy = zeile;
    c3.insets = new Insets(0,3,0,15);
    gridbag3.setConstraints(ptl10,c3);
    textsp.add(ptl10);

    JToggleButton bb5 = new JToggleButton("F",(fs[21]&1)==1);
    JToggleButton bi5 = new JToggleButton("I",(fs[21]&2)==2);
    bb5.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi5.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb5.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[21] = ((JToggleButton) e.getSource()).isSelected() ? (fs[21] | 1) : (fs[21] & ~1);
      }
    });
    bi5.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[21] = ((JToggleButton) e.getSource()).isSelected() ? (fs[21] | 2) : (fs[21] & ~2);
      }
    });
    c3.gridx = 4;
    c3.gridy = zeile;
    c3.insets = new Insets(0,0,0,0);
    gridbag3.setConstraints(bb5,c3);
    textsp.add(bb5);
    c3.gridx = 5;
    c3.gridy = zeile;
    gridbag3.setConstraints(bi5,c3);
    textsp.add(bi5);
    zeile++;



    // Places the column heading label made at the start of this method.
    c3.gridx = 0;
    c3.gridy = zeile;
    c3.gridwidth = 1;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(tl11,c3);
    textsp.add(tl11);

    final JComboBox teamn51 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn51.addItem(parent.fontnames[ii]);
    }
    teamn51.setSelectedItem(parent.fname[22]);
    teamn51.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[22] = (String)cb.getSelectedItem();
      }
    });
    c3.gridx = 1;
    c3.gridy = zeile;
    c3.fill = GridBagConstraints.NONE;
    c3.anchor=GridBagConstraints.WEST;
    gridbag3.setConstraints(teamn51,c3);
    textsp.add(teamn51);

    // Sizes 9 to 13 for the column headings.
    final JComboBox teamn31 = new JComboBox();
    if(parent.fgros[22]<9) teamn31.addItem(parent.fgros[22]+"");
    teamn31.addItem("9");
    teamn31.addItem("10");
    teamn31.addItem("11");
    teamn31.addItem("12");
    teamn31.addItem("13");
    if(parent.fgros[22]>13) teamn31.addItem(parent.fgros[22]+"");
    teamn31.setSelectedItem(parent.fgros[22]+"");
    teamn31.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[22] = (String)cb.getSelectedItem();
      }
    });
    teamn31.setEditable(true);
    teamn31.setPreferredSize(cbd);
    c3.gridx = 2;
    c3.gridy = zeile;
    gridbag3.setConstraints(teamn31,c3);
    textsp.add(teamn31);
    JLabel ptl11 = new JLabel("pt");
    c3.gridx = 3;
    c3.gridy = zeile;
    c3.insets = new Insets(0,3,0,15);
    gridbag3.setConstraints(ptl11,c3);
    textsp.add(ptl11);

    JToggleButton bb6 = new JToggleButton("F",(fs[22]&1)==1);
    JToggleButton bi6 = new JToggleButton("I",(fs[22]&2)==2);
    bb6.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi6.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb6.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[22] = ((JToggleButton) e.getSource()).isSelected() ? (fs[22] | 1) : (fs[22] & ~1);
      }
    });
    bi6.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[22] = ((JToggleButton) e.getSource()).isSelected() ? (fs[22] | 2) : (fs[22] & ~2);
      }
    });
    c3.gridx = 4;
    c3.gridy = zeile;
    c3.insets = new Insets(0,0,0,0);
    gridbag3.setConstraints(bb6,c3);
    textsp.add(bb6);
    c3.gridx = 5;
    c3.gridy = zeile;
    gridbag3.setConstraints(bi6,c3);
    textsp.add(bi6);
    zeile++;



    // Figures, slot 23.
    JLabel tl12 = new JLabel("Platz,Punkte,CP,...: ");
    tl12.setToolTipText("Ausgaben in der Ergebnistabelle ohne Teamnaen und Spielernamen");
    c3.gridx = 0;
    c3.gridy = zeile;
    c3.gridwidth = 1;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(tl12,c3);
    textsp.add(tl12);

    final JComboBox teamn52 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn52.addItem(parent.fontnames[ii]);
    }
    teamn52.setSelectedItem(parent.fname[23]);
    teamn52.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[23] = (String)cb.getSelectedItem();
      }
    });
    c3.gridx = 1;
    c3.gridy = zeile;
    c3.fill = GridBagConstraints.NONE;
    c3.anchor=GridBagConstraints.WEST;
    gridbag3.setConstraints(teamn52,c3);
    textsp.add(teamn52);

    final JComboBox teamn32 = new JComboBox();
    if(parent.fgros[23]<9) teamn32.addItem(parent.fgros[23]+"");
    teamn32.addItem("9");
    teamn32.addItem("10");
    teamn32.addItem("11");
    teamn32.addItem("12");
    if(parent.fgros[23]>12) teamn32.addItem(parent.fgros[23]+"");
    teamn32.setSelectedItem(parent.fgros[23]+"");
    teamn32.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[23] = (String)cb.getSelectedItem();
      }
    });
    teamn32.setEditable(true);
    teamn32.setPreferredSize(cbd);
    c3.gridx = 2;
    c3.gridy = zeile;
    gridbag3.setConstraints(teamn32,c3);
    textsp.add(teamn32);
    JLabel ptl12 = new JLabel("pt");
    c3.gridx = 3;
    c3.gridy = zeile;
    c3.insets = new Insets(0,3,0,15);
    gridbag3.setConstraints(ptl12,c3);
    textsp.add(ptl12);

    JToggleButton bb7 = new JToggleButton("F",(fs[23]&1)==1);
    JToggleButton bi7 = new JToggleButton("I",(fs[23]&2)==2);
    bb7.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi7.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb7.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[23] = ((JToggleButton) e.getSource()).isSelected() ? (fs[23] | 1) : (fs[23] & ~1);
      }
    });
    bi7.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[23] = ((JToggleButton) e.getSource()).isSelected() ? (fs[23] | 2) : (fs[23] & ~2);
      }
    });
    c3.gridx = 4;
    c3.gridy = zeile;
    c3.insets = new Insets(0,0,0,0);
    gridbag3.setConstraints(bb7,c3);
    textsp.add(bb7);
    c3.gridx = 5;
    c3.gridy = zeile;
    gridbag3.setConstraints(bi7,c3);
    textsp.add(bi7);
    zeile++;


    // Team names, slot 24.
    JLabel tl1t = new JLabel("Teamnamen: ");
    tl1t.setToolTipText("Teamnamen und Spielernamen, sofern keine Teamnamen ausgegeben wird");
    c3.gridx = 0;
    c3.gridy = zeile;
    c3.gridwidth = 1;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(tl1t,c3);
    textsp.add(tl1t);

    final JComboBox teamn5t = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn5t.addItem(parent.fontnames[ii]);
    }
    teamn5t.setSelectedItem(parent.fname[24]);
    teamn5t.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[24] = (String)cb.getSelectedItem();
      }
    });
    c3.gridx = 1;
    c3.gridy = zeile;
    c3.fill = GridBagConstraints.NONE;
    c3.anchor=GridBagConstraints.WEST;
    gridbag3.setConstraints(teamn5t,c3);
    textsp.add(teamn5t);

    final JComboBox teamn3t = new JComboBox();
    if(parent.fgros[24]<9) teamn3t.addItem(parent.fgros[24]+"");
    teamn3t.addItem("9");
    teamn3t.addItem("10");
    teamn3t.addItem("11");
    teamn3t.addItem("12");
    if(parent.fgros[24]>12) teamn3t.addItem(parent.fgros[24]+"");
    teamn3t.setSelectedItem(parent.fgros[24]+"");
    teamn3t.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[24] = (String)cb.getSelectedItem();
      }
    });
    teamn3t.setEditable(true);
    teamn3t.setPreferredSize(cbd);
    c3.gridx = 2;
    c3.gridy = zeile;
    gridbag3.setConstraints(teamn3t,c3);
    textsp.add(teamn3t);
    JLabel ptl1t = new JLabel("pt");
    c3.gridx = 3;
    c3.gridy = zeile;
    c3.insets = new Insets(0,3,0,15);
    gridbag3.setConstraints(ptl1t,c3);
    textsp.add(ptl1t);

    JToggleButton bb8t = new JToggleButton("F",(fs[24]&1)==1);
    JToggleButton bi8t = new JToggleButton("I",(fs[24]&2)==2);
    bb8t.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi8t.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb8t.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[24] = ((JToggleButton) e.getSource()).isSelected() ? (fs[24] | 1) : (fs[24] & ~1);
      }
    });
    bi8t.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[24] = ((JToggleButton) e.getSource()).isSelected() ? (fs[24] | 2) : (fs[24] & ~2);
      }
    });
    c3.gridx = 4;
    c3.gridy = zeile;
    c3.insets = new Insets(0,0,0,0);
    gridbag3.setConstraints(bb8t,c3);
    textsp.add(bb8t);
    c3.gridx = 5;
    c3.gridy = zeile;
    gridbag3.setConstraints(bi8t,c3);
    textsp.add(bi8t);
    zeile++;


    // Player names, slot 25.
    JLabel tl1 = new JLabel("Spielernamen: ");
    tl1.setToolTipText("Die Spielernamen, sofer nTeamnamen ausgegeben werden");
    c3.gridx = 0;
    c3.gridy = zeile;
    c3.gridwidth = 1;
    c3.fill = GridBagConstraints.HORIZONTAL;
    gridbag3.setConstraints(tl1,c3);
    textsp.add(tl1);


    final JComboBox teamn5 = new JComboBox();
    for(int ii=0;ii<parent.fontnames.length;ii++) {
      teamn5.addItem(parent.fontnames[ii]);
    }
    teamn5.setSelectedItem(parent.fname[25]);
    teamn5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fn[25] = (String)cb.getSelectedItem();
      }
    });
    c3.gridx = 1;
    c3.gridy = zeile;
    c3.fill = GridBagConstraints.NONE;
    c3.anchor=GridBagConstraints.WEST;
    gridbag3.setConstraints(teamn5,c3);
    textsp.add(teamn5);

    final JComboBox teamn3 = new JComboBox();
    if(parent.fgros[25]<9) teamn3.addItem(parent.fgros[25]+"");
    teamn3.addItem("9");
    teamn3.addItem("10");
    teamn3.addItem("11");
    teamn3.addItem("12");
    if(parent.fgros[25]>12) teamn3.addItem(parent.fgros[25]+"");
    teamn3.setSelectedItem(parent.fgros[25]+"");
    teamn3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent fe) {
        JComboBox cb = (JComboBox)fe.getSource();
        fg[25] = (String)cb.getSelectedItem();
      }
    });
    teamn3.setEditable(true);
    teamn3.setPreferredSize(cbd);
    c3.gridx = 2;
    c3.gridy = zeile;
    gridbag3.setConstraints(teamn3,c3);
    textsp.add(teamn3);
    JLabel ptl1 = new JLabel("pt");
    c3.gridx = 3;
    c3.gridy = zeile;
    c3.insets = new Insets(0,3,0,15);
    gridbag3.setConstraints(ptl1,c3);
    textsp.add(ptl1);

    JToggleButton bb8 = new JToggleButton("F",(fs[25]&1)==1);
    JToggleButton bi8 = new JToggleButton("I",(fs[25]&2)==2);
    bb8.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
    bi8.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
    bb8.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[25] = ((JToggleButton) e.getSource()).isSelected() ? (fs[25] | 1) : (fs[25] & ~1);
      }
    });
    bi8.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        fs[25] = ((JToggleButton) e.getSource()).isSelected() ? (fs[25] | 2) : (fs[25] & ~2);
      }
    });
    c3.gridx = 4;
    c3.gridy = zeile;
    c3.insets = new Insets(0,0,0,0);
    gridbag3.setConstraints(bb8,c3);
    textsp.add(bb8);
    c3.gridx = 5;
    c3.gridy = zeile;
    gridbag3.setConstraints(bi8,c3);
    textsp.add(bi8);



    textsp.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder(
        BorderFactory.createEtchedBorder(),
        "Monitorausgabe",
        TitledBorder.LEADING,TitledBorder.TOP,
        new Font("Arial",Font.BOLD,12)
        ),
      textsp.getBorder()
      ));

    // Screen section above the printer section, in one scrolling column.
    JPanel rp = new JPanel();
    rp.setLayout(new BoxLayout(rp,BoxLayout.Y_AXIS));
    rp.add(textsp);
    rp.add(ep2);
    JScrollPane sr = new JScrollPane(rp);
    return sr;
  }

    /**
     * Borderless button that carries a colour and two indices; the suit colour listener uses
     * index1 to pick printer (0) or HTML (1) storage and index2 as the suit row.
     */
    class BLabel extends JButton {

        Color farbe;
        int index1, index2;

        BLabel(Color c, int ai, int bi) {
            farbe = c;
            index1 = ai;
            index2 = bi;
            // An empty border leaves only the icon visible.
            this.setBorder(new EmptyBorder(0, 0, 0, 0));

        }
    }

    /**
     * Builds the general tab: page margins in millimetres, suit colour settings for printer and
     * HTML, the printer dialog switch and up to three header images.
     */
    public JScrollPane geteinpanerand() {
        JPanel ep = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        ep.setLayout(gridbag);
        JLabel t1 = new JLabel("Seitenrand oben:");
        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        gridbag.setConstraints(t1, c);
        ep.add(t1);
        // Top margin in millimetres, five columns wide, stored into in1 on focus loss.
        r1 = new WholeNumberField(in1, 5);
        r1.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                in1 = r1.getValue();
            }
        });
        c.gridx = 1;
        c.gridy = 0;
        gridbag.setConstraints(r1, c);
        ep.add(r1);
        JLabel t11 = new JLabel(" mm");
        c.gridx = 2;
        c.gridy = 0;
        gridbag.setConstraints(t11, c);
        ep.add(t11);
        JLabel t2 = new JLabel("Seitenrand links:");
        c.gridx = 0;
        c.gridy = 1;
        gridbag.setConstraints(t2, c);
        ep.add(t2);
        r2 = new WholeNumberField(in2, 5);
        r2.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                in2 = r2.getValue();
            }
        });
        c.gridx = 1;
        c.gridy = 1;
        gridbag.setConstraints(r2, c);
        ep.add(r2);
        JLabel t21 = new JLabel(" mm");
        c.gridx = 2;
        c.gridy = 1;
        gridbag.setConstraints(t21, c);
        ep.add(t21);

        // The bottom and right margins are labelled as minimums; they are stored like the others.
        JLabel t4 = new JLabel("mind. Seitenrand unten:");
        c.gridx = 0;
        c.gridy = 2;
        gridbag.setConstraints(t4, c);
        ep.add(t4);
        r4 = new WholeNumberField(in4, 5);
        r4.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                in4 = r4.getValue();
            }
        });
        c.gridx = 1;
        c.gridy = 2;
        gridbag.setConstraints(r4, c);
        ep.add(r4);
        JLabel t41 = new JLabel(" mm");
        c.gridx = 2;
        c.gridy = 2;
        gridbag.setConstraints(t41, c);
        ep.add(t41);

        JLabel t5 = new JLabel("mind. Seitenrand rechts:");
        c.gridx = 0;
        c.gridy = 3;
        gridbag.setConstraints(t5, c);
        ep.add(t5);
        r5 = new WholeNumberField(in5, 5);
        r5.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                in5 = r5.getValue();
            }
        });
        c.gridx = 1;
        c.gridy = 3;
        gridbag.setConstraints(r5, c);
        ep.add(r5);
        JLabel t51 = new JLabel(" mm");
        c.gridx = 2;
        c.gridy = 3;
        gridbag.setConstraints(t51, c);
        ep.add(t51);

        //Panel Seitenraender
        ep.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Seitenränder", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                ep.getBorder()));

        // Farbsymbole Kontraktausgabe
        final JCheckBox symbole = new JCheckBox("<html>Kontraktausgabe: Farbsymbole (<font color=red>\u2665</font>, <font color=red>\u2666</font>) in Farbe</html>", farbesymbole);
        // An HTML label with two suit symbols drawn red; ticking stores true in farbesymbole.
        symbole.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                farbesymbole = (symbole.isSelected());
            }
        });

        final JPanel pp1 = new JPanel();
        JPanel pp1a0 = new JPanel();
        pp1.setLayout(new BoxLayout(pp1, BoxLayout.Y_AXIS));
        pp1a0.add(symbole);
        pp1.add(pp1a0);
        //<SUITFARBWAHLMATRIX>
        JPanel pp1a = new JPanel();
        // Colour matrix: a header row, then one row per suit with its symbol in column 0, printer
        // swatch in column 1 and HTML swatch in column 2.
        GridBagLayout gbfa = new GridBagLayout();
        GridBagConstraints cafa = new GridBagConstraints();
        pp1a.setLayout(gbfa);
        JLabel Fal = new JLabel("Farbauswahl ");
        cafa.gridx = 0;
        cafa.gridy = 0;
        gbfa.setConstraints(Fal, cafa);
        pp1a.add(Fal);
        JLabel prinl = new JLabel(" Drucker ");
        cafa.gridx = 1;
        cafa.gridy = 0;
        gbfa.setConstraints(prinl, cafa);
        pp1a.add(prinl);
        JLabel homl = new JLabel(" HTML-Dateien ");
        cafa.gridx = 2;
        cafa.gridy = 0;
        gbfa.setConstraints(homl, cafa);
        pp1a.add(homl);

        JLabel pikl = new JLabel("" + (char) 9824);
        cafa.gridx = 0;
        cafa.gridy = 1;
        gbfa.setConstraints(pikl, cafa);
        pp1a.add(pikl);
        JLabel coeurl = new JLabel("" + (char) 9829);
        coeurl.setForeground(Color.red);
        cafa.gridx = 0;
        cafa.gridy = 2;
        gbfa.setConstraints(coeurl, cafa);
        pp1a.add(coeurl);
        JLabel karol = new JLabel("" + (char) 9830);
        karol.setForeground(Color.red);
        cafa.gridx = 0;
        cafa.gridy = 3;
        gbfa.setConstraints(karol, cafa);
        pp1a.add(karol);
        JLabel treffl = new JLabel("" + (char) 9827);
        treffl.setForeground(Color.darkGray);
        cafa.gridx = 0;
        cafa.gridy = 4;
        gbfa.setConstraints(treffl, cafa);
        pp1a.add(treffl);

        // Printer swatches show symcol 0 to 3 and carry index1 0; HTML swatches show symcol 4 to 7
        // and carry index1 1; index2 is the suit row 0 to 3.
        ColorSwatch ccwpik1 = new ColorSwatch(symcol[0]);
        BLabel scpik1 = new BLabel(symcol[0], 0, 0);
        scpik1.setIcon(ccwpik1);
        cafa.gridx = 1;
        cafa.gridy = 1;
        gbfa.setConstraints(scpik1, cafa);
        pp1a.add(scpik1);
        ColorSwatch ccwcoeur1 = new ColorSwatch(symcol[1]);
        BLabel sccoeur1 = new BLabel(symcol[1], 0, 1);
        sccoeur1.setIcon(ccwcoeur1);
        cafa.gridx = 1;
        cafa.gridy = 2;
        gbfa.setConstraints(sccoeur1, cafa);
        pp1a.add(sccoeur1);
        ColorSwatch ccwpik2 = new ColorSwatch(symcol[4]);
        BLabel scpik2 = new BLabel(symcol[4], 1, 0);
        scpik2.setIcon(ccwpik2);
        cafa.gridx = 2;
        cafa.gridy = 1;
        gbfa.setConstraints(scpik2, cafa);
        pp1a.add(scpik2);
        ColorSwatch ccwcoeur2 = new ColorSwatch(symcol[5]);
        BLabel sccoeur2 = new BLabel(symcol[5], 1, 1);
        sccoeur2.setIcon(ccwcoeur2);
        cafa.gridx = 2;
        cafa.gridy = 2;
        gbfa.setConstraints(sccoeur2, cafa);
        pp1a.add(sccoeur2);
        ColorSwatch ccwkaro1 = new ColorSwatch(symcol[2]);
        BLabel sckaro1 = new BLabel(symcol[2], 0, 2);
        sckaro1.setIcon(ccwkaro1);
        cafa.gridx = 1;
        cafa.gridy = 3;
        gbfa.setConstraints(sckaro1, cafa);
        pp1a.add(sckaro1);
        ColorSwatch ccwkaro2 = new ColorSwatch(symcol[6]);
        BLabel sckaro2 = new BLabel(symcol[6], 1, 2);
        sckaro2.setIcon(ccwkaro2);
        cafa.gridx = 2;
        cafa.gridy = 3;
        gbfa.setConstraints(sckaro2, cafa);
        pp1a.add(sckaro2);
        ColorSwatch ccwtreff1 = new ColorSwatch(symcol[3]);
        BLabel sctreff1 = new BLabel(symcol[3], 0, 3);
        sctreff1.setIcon(ccwtreff1);
        cafa.gridx = 1;
        cafa.gridy = 4;
        gbfa.setConstraints(sctreff1, cafa);
        pp1a.add(sctreff1);
        ColorSwatch ccwtreff2 = new ColorSwatch(symcol[7]);
        BLabel sctreff2 = new BLabel(symcol[7], 1, 3);
        sctreff2.setIcon(ccwtreff2);
        cafa.gridx = 2;
        cafa.gridy = 4;
        gbfa.setConstraints(sctreff2, cafa);
        pp1a.add(sctreff2);
        // One listener serves all eight swatch buttons and finds its target through the clicked
        // button's indices.
        ActionListener fabeneu1 = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                BLabel sc = (BLabel) e.getSource();
                Color cneu = JColorChooser.showDialog(
                        null,
                        "Hintergrundfarbe",
                        sc.farbe);
                // Cancel returns null and changes nothing.
                if (cneu != null) {
                    // Builds the "#rrggbb" form for the HTML branch; each channel is padded to two
                    // digits, so Color(255, 0, 9) gives "#ff0009".
                    int a = cneu.getRed();
                    String rstr = Integer.toString(a, 16);
                    if (rstr.length() == 1) {
                        rstr = "0" + rstr;
                    }
                    int b = cneu.getGreen();
                    String gstr = Integer.toString(b, 16);
                    if (gstr.length() == 1) {
                        gstr = "0" + gstr;
                    }
                    int c = cneu.getBlue();
                    String bstr = Integer.toString(c, 16);
                    if (bstr.length() == 1) {
                        bstr = "0" + bstr;
                    }
                    sc.farbe = cneu;
                    ColorSwatch sw = new ColorSwatch(cneu);
                    sc.setIcon(sw);
                    // index1 0 stores the Color in symcol[index2]; index1 1 stores the hex string
                    // in symcolhtml[index2]. Clicking the HTML swatch of row 1 and choosing pure
                    // red sets symcolhtml[1] to "#ff0000".
                    if (sc.index1 == 0) {
                        symcol[sc.index2] = cneu;
                    } else {
                        symcolhtml[sc.index2] =
                                "#" + rstr + gstr + bstr;
                    }
                }
            }
        };
        scpik1.addActionListener(fabeneu1);
        scpik2.addActionListener(fabeneu1);
        sccoeur1.addActionListener(fabeneu1);
        sccoeur2.addActionListener(fabeneu1);
        sckaro1.addActionListener(fabeneu1);
        sckaro2.addActionListener(fabeneu1);
        sctreff1.addActionListener(fabeneu1);
        sctreff2.addActionListener(fabeneu1);
        //</SUITFARBWAHLMATRIX>
        pp1.add(pp1a);
        // Farbsymbole Handdiagramme
        final JCheckBox symbole2 = new JCheckBox("<html>Handdiagramme: Farbsymbole (<font color=red>\u2665</font>, <font color=red>\u2666</font>) in Farbe</html>", farbesymbole2);
        symbole2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                farbesymbole2 = (symbole2.isSelected());
            }
        });
        JPanel pp1a2 = new JPanel();
        pp1a2.add(symbole2);
        pp1.add(pp1a2);
        pp1.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Farbeinstellungen", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                pp1.getBorder()));
        //Divers
        JPanel e2p = new JPanel();
        e2p.setLayout(new BoxLayout(e2p, BoxLayout.Y_AXIS));
        // Ticked means the printer dialog is always shown, so printdirect holds the opposite.
        final JCheckBox prtimmer =
                new JCheckBox("immer Druckerauswahldialog anzeigen", !printdirect);
        prtimmer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JCheckBox b = (JCheckBox) e.getSource();
                printdirect = !b.isSelected();
            }
        });
        e2p.add(prtimmer);
        e2p.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Sonstige Einstellungen", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                e2p.getBorder()));
        //Bilder Kopf
        JPanel bpanel = new JPanel();
        // Print switches for the left, centre and right images.
        final JCheckBox bildlinks = new JCheckBox("Image linksbündig einfügen", b1is);
        final JCheckBox bildcenter = new JCheckBox("Image centriert einfügen", b2is);
        final JCheckBox bildrechts = new JCheckBox("Image rechtsbündig einfügen", b3is);
        bildlinks.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent fe) {
                b1is = ((JCheckBox) fe.getSource()).isSelected();
            }
        });
        bildcenter.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent fe) {
                b2is = ((JCheckBox) fe.getSource()).isSelected();
            }
        });
        bildrechts.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent fe) {
                b3is = ((JCheckBox) fe.getSource()).isSelected();
            }
        });
        final JTextField blinkstext = new JTextField(b1datei, 15);
        final JTextField bcentertext = new JTextField(b2datei, 15);
        final JTextField brechtstext = new JTextField(b3datei, 15);
        // A click on the path field opens a file chooser limited to common image types and
        // starting in the images folder under the working directory; an approved choice replaces
        // the field's text.
        blinkstext.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent me) {
                JFileChooser jFileChooser1 = new JFileChooser();
                jFileChooser1.setName("jFileChooser1");
                jFileChooser1.setFileFilter(
                        new FileNameExtensionFilter("Grafiken",
                        "jpeg", "jpg", "png", "gif", "bmp"));
                jFileChooser1.
                        setCurrentDirectory(
                        new File("images"));
                int retval = jFileChooser1.showOpenDialog(parent.desktop);
                if (retval == JFileChooser.APPROVE_OPTION) {
                    ((JTextField) me.getSource()).setText(jFileChooser1.getSelectedFile().getPath());
                }
            }
        });
        // The path is stored into b1datei when the field loses focus, so a chosen file counts once
        // focus moves on.
        blinkstext.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                b1datei = ((JTextField) fe.getSource()).getText();
            }
        });
        bcentertext.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent me) {
                JFileChooser jFileChooser1 = new JFileChooser();
                jFileChooser1.setName("jFileChooser1");
                jFileChooser1.setFileFilter(
                        new FileNameExtensionFilter("Grafiken",
                        "jpeg", "jpg", "png", "gif", "bmp"));
                jFileChooser1.
                        setCurrentDirectory(
                        new File("images"));
                int retval = jFileChooser1.showOpenDialog(parent.desktop);
                if (retval == JFileChooser.APPROVE_OPTION) {
                    ((JTextField) me.getSource()).setText(jFileChooser1.getSelectedFile().getPath());
                }
            }
        });
        bcentertext.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                b2datei = ((JTextField) fe.getSource()).getText();
            }
        });
        brechtstext.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent me) {
                JFileChooser jFileChooser1 = new JFileChooser();
                jFileChooser1.setName("jFileChooser1");
                jFileChooser1.setFileFilter(
                        new FileNameExtensionFilter("Grafiken",
                        "jpeg", "jpg", "png", "gif", "bmp"));
                jFileChooser1.
                        setCurrentDirectory(
                        new File("images"));
                int retval = jFileChooser1.showOpenDialog(parent.desktop);
                if (retval == JFileChooser.APPROVE_OPTION) {
                    ((JTextField) me.getSource()).setText(jFileChooser1.getSelectedFile().getPath());
                }
            }
        });
        brechtstext.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                b3datei = ((JTextField) fe.getSource()).getText();
            }
        });
        JLabel bildlinkshelpt = new JLabel("Bildhöhe Scalieren auf ");
        JLabel bildcenterhelpt = new JLabel("Bildhöhe Scalieren auf ");
        JLabel bildrechtshelpt = new JLabel("Bildhöhe Scalieren auf ");
        JLabel bildlinkshelpt2 = new JLabel(" mm");
        JLabel bildcenterhelpt2 = new JLabel(" mm");
        JLabel bildrechtshelpt2 = new JLabel(" mm");
        // Image heights in millimetres, four columns wide, stored on focus loss.
        final WholeNumberField bildlinkshoch = new WholeNumberField(b1hoch, 4);
        final WholeNumberField bildcenterhoch = new WholeNumberField(b2hoch, 4);
        final WholeNumberField bildrechtshoch = new WholeNumberField(b3hoch, 4);
        bildlinkshoch.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                b1hoch = ((WholeNumberField) fe.getSource()).getValue();
            }
        });
        bildcenterhoch.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                b2hoch = ((WholeNumberField) fe.getSource()).getValue();
            }
        });
        bildrechtshoch.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent fe) {
                b3hoch = ((WholeNumberField) fe.getSource()).getValue();
            }
        });
        // Grid per image row: checkbox, path field, then label, height and unit in columns 3 to 5;
        // column 2 stays empty.
        GridBagLayout gbimg = new GridBagLayout();
        GridBagConstraints cimg = new GridBagConstraints();
        bpanel.setLayout(gbimg);
        cimg.gridx = 0;
        cimg.gridy = 0;
        cimg.anchor = GridBagConstraints.WEST;
        gbimg.setConstraints(bildlinks, cimg);
        bpanel.add(bildlinks);
        cimg.gridx = 1;
        cimg.gridy = 0;
        gbimg.setConstraints(blinkstext, cimg);
        bpanel.add(blinkstext);
        cimg.gridx = 3;
        cimg.gridy = 0;
        gbimg.setConstraints(bildlinkshelpt, cimg);
        bpanel.add(bildlinkshelpt);
        cimg.gridx = 4;
        cimg.gridy = 0;
        gbimg.setConstraints(bildlinkshoch, cimg);
        bpanel.add(bildlinkshoch);
        cimg.gridx = 5;
        cimg.gridy = 0;
        gbimg.setConstraints(bildlinkshelpt2, cimg);
        bpanel.add(bildlinkshelpt2);
        cimg.gridx = 0;
        cimg.gridy = 1;
        gbimg.setConstraints(bildcenter, cimg);
        bpanel.add(bildcenter);
        cimg.gridx = 1;
        cimg.gridy = 1;
        gbimg.setConstraints(bcentertext, cimg);
        bpanel.add(bcentertext);
        cimg.gridx = 3;
        cimg.gridy = 1;
        gbimg.setConstraints(bildcenterhelpt, cimg);
        bpanel.add(bildcenterhelpt);
        cimg.gridx = 4;
        cimg.gridy = 1;
        gbimg.setConstraints(bildcenterhoch, cimg);
        bpanel.add(bildcenterhoch);
        cimg.gridx = 5;
        cimg.gridy = 1;
        gbimg.setConstraints(bildcenterhelpt2, cimg);
        bpanel.add(bildcenterhelpt2);
        cimg.gridx = 0;
        cimg.gridy = 2;
        gbimg.setConstraints(bildrechts, cimg);
        bpanel.add(bildrechts);
        cimg.gridx = 1;
        cimg.gridy = 2;
        gbimg.setConstraints(brechtstext, cimg);
        bpanel.add(brechtstext);
        cimg.gridx = 3;
        cimg.gridy = 2;
        gbimg.setConstraints(bildrechtshelpt, cimg);
        bpanel.add(bildrechtshelpt);
        cimg.gridx = 4;
        cimg.gridy = 2;
        gbimg.setConstraints(bildrechtshoch, cimg);
        bpanel.add(bildrechtshoch);
        cimg.gridx = 5;
        cimg.gridy = 2;
        gbimg.setConstraints(bildrechtshelpt2, cimg);
        bpanel.add(bildrechtshelpt2);
        bpanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                "Images im Kopfbereich ausdrucken", TitledBorder.LEADING, TitledBorder.TOP,
                new Font("Arial", Font.BOLD, 12)),
                bpanel.getBorder()));
        //GESAMT
        JPanel p0 = new JPanel();
        // Margins and colours side by side in row 0, other settings and images across both columns
        // in rows 2 and 3, glue in row 4.
        GridBagLayout gb0 = new GridBagLayout();
        GridBagConstraints c0 = new GridBagConstraints();
        p0.setLayout(gb0);
        c0.gridx = 0;
        c0.gridy = 0;
        c0.fill = GridBagConstraints.HORIZONTAL;
        c0.anchor = GridBagConstraints.NORTH;
        gb0.setConstraints(ep, c0);
        p0.add(ep);
        c0.gridx = 1;
        c0.gridy = 0;
        gb0.setConstraints(pp1, c0);
        p0.add(pp1);
        c0.gridx = 0;
        c0.gridy = 2;
        c0.gridwidth = 2;
        c0.fill = GridBagConstraints.BOTH;
        c0.anchor = GridBagConstraints.CENTER;
        gb0.setConstraints(e2p, c0);
        p0.add(e2p);
        c0.gridx = 0;
        c0.gridy = 3;
        c0.gridwidth = 2;
        c0.fill = GridBagConstraints.BOTH;
        c0.anchor = GridBagConstraints.CENTER;
        gb0.setConstraints(bpanel, c0);
        p0.add(bpanel);
        Box b = Box.createVerticalBox();
        b.add(Box.createGlue());
        c0.gridx = 0;
        c0.gridy = 4;
        c0.gridwidth = 2;
        c0.fill = GridBagConstraints.BOTH;
        c0.weighty = 1.0;
        c0.anchor = GridBagConstraints.CENTER;
        gb0.setConstraints(b, c0);
        p0.add(b);
        JScrollPane sr = new JScrollPane(p0);
        return sr;
    }


    /**
     * Builds the pair list tab: the remarks heading field, the screen list fonts (slots 9 and 10)
     * and the printer section with the circular (slots 0 to 4 and 26) and the result list (slots 5
     * to 8, 28 and 29) plus line and column spacing.
     */
    public JScrollPane geteinpanepaar(int mod) {

        JPanel ep3 = new JPanel();
        GridBagLayout gridbag31 = new GridBagLayout();
        GridBagConstraints c31 = new GridBagConstraints();
        ep3.setLayout(gridbag31);

        // Rundschreiben
        JLabel tl11 = new JLabel("Spaltenbezeichnungen: ");
        // The column heading label is placed in the result list later; its preferred width sizes
        // every Ausgabetext header.
        tl11.setToolTipText("Die Spaltenüberschriften in der Ergebnistabelle");
        Dimension dhel=tl11.getPreferredSize();
        JPanel zpn=new JPanel();
        JLabel l01 = new JLabel("Ausgabetext");
        l01.setPreferredSize(dhel);
        c31.gridx = 0;
        c31.gridy = 0;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(l01, c31);
        ep3.add(l01);

        JLabel l11 = new JLabel("Schriftart");
        c31.gridx = 1;
        c31.gridy = 0;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(l11, c31);
        ep3.add(l11);

        JLabel l31 = new JLabel("Größe ");
        c31.gridx = 2;
        c31.gridy = 0;
        c31.gridwidth = 2;
        c31.insets = new Insets(0, 0, 0, 15);
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(l31, c31);
        ep3.add(l31);

        JLabel l21 = new JLabel("Stil");
        c31.gridx = 4;
        c31.gridy = 0;
        c31.insets = new Insets(0, 0, 0, 0);
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(l21, c31);
        ep3.add(l21);

        int zeile = 1;

        final JLabel tl101 = new JLabel("Überschrift: ");
        tl101.setToolTipText("Der Ausgabetext: \"Rundschreiben xxx\"");
        c31.gridx = 0;
        c31.gridy = zeile;
        c31.gridwidth = 1;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(tl101, c31);
        ep3.add(tl101);

        // Circular heading, slot 0, stored when the combo loses focus.
        final JComboBox<String> teamn501 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn501.addItem(parent.fontnames[ii]);

        teamn501.setSelectedItem(parent.fname[0]);
        teamn501.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent fe) {
              fn[0] = (String) teamn501.getSelectedItem();
            }
          });
        c31.gridx = 1;
        c31.gridy = zeile;
        c31.fill = GridBagConstraints.NONE;
        c31.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag31.setConstraints(teamn501, c31);
        ep3.add(teamn501);

        // Sizes 11 to 18, with the stored size added outside that range.
        final JComboBox<String> teamn301 = new JComboBox<String>();
        if (parent.fgros[0] < 11)
          teamn301.addItem(parent.fgros[0] + "");
        teamn301.addItem("11");
        teamn301.addItem("12");
        teamn301.addItem("13");
        teamn301.addItem("14");
        teamn301.addItem("15");
        teamn301.addItem("16");
        teamn301.addItem("17");
        teamn301.addItem("18");
        if (parent.fgros[0] > 18)
          teamn301.addItem(parent.fgros[0] + "");

        teamn301.setSelectedItem(parent.fgros[0] + "");
        teamn301.setEditable(true);

        teamn301.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              fg[0] = (String) teamn301.getSelectedItem();
            }
          });
        // Width 41 pixels, shared by the circular rows and the screen rows of this tab.
        Dimension cbd1 = teamn301.getPreferredSize();
        cbd1.width = 41;
        teamn301.setPreferredSize(cbd1);

        c31.gridx = 2;
        c31.gridy = zeile;
        gridbag31.setConstraints(teamn301, c31);
        ep3.add(teamn301);

        JLabel ptl101 = new JLabel("pt  ");
        c31.gridx = 3;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 3, 0, 15);
        gridbag31.setConstraints(ptl101, c31);
        ep3.add(ptl101);

        JToggleButton bb = new JToggleButton("F", (fs[0] & 1) == 1);
        JToggleButton bi = new JToggleButton("I", (fs[0] & 2) == 2);

        bb.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        // Sets or clears only bit 1 of fs[0] to match the button and keeps the other bits as they are.
        bb.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[0] = ((JToggleButton) e.getSource()).isSelected() ? (fs[0] | 1) : (fs[0] & ~1);
            }
          });
        bi.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[0] = ((JToggleButton) e.getSource()).isSelected() ? (fs[0] | 2) : (fs[0] & ~2);

            }
          });
        c31.gridx = 4;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 0, 0, 0);
        gridbag31.setConstraints(bb, c31);
        ep3.add(bb);
        c31.gridx = 5;
        c31.gridy = zeile;
        gridbag31.setConstraints(bi, c31);
        ep3.add(bi);
        zeile++;
        // Tabellenüberschriften
        JLabel tl102 = new JLabel("\"Termine\" ");
        // Dates heading, slot 1, sizes 10 to 15.
        tl102.setToolTipText("Der Ausgabetext: Termine");
        c31.gridx = 0;
        c31.gridy = zeile;
        c31.gridwidth = 1;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(tl102, c31);
        ep3.add(tl102);

        final JComboBox<String> teamn502 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn502.addItem(parent.fontnames[ii]);
        teamn502.setSelectedItem(parent.fname[1]);

        teamn502.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[1] = (String) cb.getSelectedItem();
            }
          });

        c31.gridx = 1;
        c31.gridy = zeile;
        c31.fill = GridBagConstraints.NONE;
        c31.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag31.setConstraints(teamn502, c31);
        ep3.add(teamn502);

        final JComboBox<String> teamn302 = new JComboBox<String>();
        if (parent.fgros[1] < 10)
          teamn302.addItem(parent.fgros[1] + "");
        teamn302.addItem("10");
        teamn302.addItem("11");
        teamn302.addItem("12");
        teamn302.addItem("13");
        teamn302.addItem("14");
        teamn302.addItem("15");

        if (parent.fgros[1] > 15)
          teamn302.addItem(parent.fgros[1] + "");
        teamn302.setSelectedItem(parent.fgros[1] + "");
        teamn302.setEditable(true);
        teamn302.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[1] = (String) cb.getSelectedItem();
            }
          });

        teamn302.setPreferredSize(cbd1);

        c31.gridx = 2;
        c31.gridy = zeile;
        gridbag31.setConstraints(teamn302, c31);
        ep3.add(teamn302);

        JLabel ptl102 = new JLabel("pt");
        c31.gridx = 3;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 3, 0, 15);
        gridbag31.setConstraints(ptl102, c31);
        ep3.add(ptl102);

        JToggleButton bb1 = new JToggleButton("F", (fs[1] & 1) == 1);
        JToggleButton bi1 = new JToggleButton("I", (fs[1] & 2) == 2);

        bb1.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi1.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[1] = ((JToggleButton) e.getSource()).isSelected() ? (fs[1] | 1) : (fs[1] & ~1);
            }
          });
        bi1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[1] = ((JToggleButton) e.getSource()).isSelected() ? (fs[1] | 2) : (fs[1] & ~2);
            }
          });
        c31.gridx = 4;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 0, 0, 0);
        gridbag31.setConstraints(bb1, c31);
        ep3.add(bb1);
        c31.gridx = 5;
        c31.gridy = zeile;
        gridbag31.setConstraints(bi1, c31);
        ep3.add(bi1);

        zeile++;

        // Termine
        JLabel tl103 = new JLabel("Datum: ");
        // Date column, slot 2, sizes 9 to 12.
        tl103.setToolTipText("Das Datum der auszugebenden Veranstaltungen in der Terminliste");
        c31.gridx = 0;
        c31.gridy = zeile;
        c31.gridwidth = 1;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(tl103, c31);
        ep3.add(tl103);

        final JComboBox<String> teamn503 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn503.addItem(parent.fontnames[ii]);
        teamn503.setSelectedItem(parent.fname[2]);
        teamn503.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[2] = (String) cb.getSelectedItem();
            }
          });
        c31.gridx = 1;
        c31.gridy = zeile;
        c31.fill = GridBagConstraints.NONE;
        c31.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag31.setConstraints(teamn503, c31);
        ep3.add(teamn503);

        final JComboBox<String> teamn303 = new JComboBox<String>();
        if (parent.fgros[2] < 9)
          teamn303.addItem(parent.fgros[2] + "");
        teamn303.addItem("9");
        teamn303.addItem("10");
        teamn303.addItem("11");
        teamn303.addItem("12");
        if (parent.fgros[2] > 12)
          teamn303.addItem(parent.fgros[2] + "");

        teamn303.setSelectedItem(parent.fgros[2] + "");
        teamn303.setEditable(true);
        teamn303.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[2] = (String) cb.getSelectedItem();
            }
          });
        teamn303.setPreferredSize(cbd1);

        c31.gridx = 2;
        c31.gridy = zeile;
        gridbag31.setConstraints(teamn303, c31);
        ep3.add(teamn303);

        JLabel ptl103 = new JLabel("pt");
        c31.gridx = 3;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 3, 0, 15);
        gridbag31.setConstraints(ptl103, c31);
        ep3.add(ptl103);

        JToggleButton bb2 = new JToggleButton("F", (fs[2] & 1) == 1);
        JToggleButton bi2 = new JToggleButton("I", (fs[2] & 2) == 2);

        bb2.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi2.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[2] = ((JToggleButton) e.getSource()).isSelected() ? (fs[2] | 1) : (fs[2] & ~1);
            }
          });
        bi2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[2] = ((JToggleButton) e.getSource()).isSelected() ? (fs[2] | 2) : (fs[2] & ~2);
            }
          });
        c31.gridx = 4;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 0, 0, 0);
        gridbag31.setConstraints(bb2, c31);
        ep3.add(bb2);
        c31.gridx = 5;
        c31.gridy = zeile;
        gridbag31.setConstraints(bi2, c31);
        ep3.add(bi2);

        zeile++;
        // Event name, slot 3.
        JLabel tl104 = new JLabel("Veranstaltung: ");
        tl104.setToolTipText("Die Bezeichnung der auszugebenden Veranstaltungen in der Terminliste");
        c31.gridx = 0;
        c31.gridy = zeile;
        c31.gridwidth = 1;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(tl104, c31);
        ep3.add(tl104);

        final JComboBox<String> teamn504 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn504.addItem(parent.fontnames[ii]);
        teamn504.setSelectedItem(parent.fname[3]);
        teamn504.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[3] = (String) cb.getSelectedItem();
            }
          });
        c31.gridx = 1;
        c31.gridy = zeile;
        c31.fill = GridBagConstraints.NONE;
        c31.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag31.setConstraints(teamn504, c31);
        ep3.add(teamn504);

        final JComboBox<String> teamn304 = new JComboBox<String>();
        if (parent.fgros[3] < 9)
          teamn304.addItem(parent.fgros[3] + "");
        teamn304.addItem("9");
        teamn304.addItem("10");
        teamn304.addItem("11");
        teamn304.addItem("12");
        if (parent.fgros[3] > 12)
          teamn304.addItem(parent.fgros[3] + "");

        teamn304.setSelectedItem(parent.fgros[3] + "");
        teamn304.setEditable(true);
        teamn304.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();

              fg[3] = (String) cb.getSelectedItem();
            }
          });
        teamn304.setPreferredSize(cbd1);

        c31.gridx = 2;
        c31.gridy = zeile;
        gridbag31.setConstraints(teamn304, c31);
        ep3.add(teamn304);

        JLabel ptl104 = new JLabel("pt");
        c31.gridx = 3;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 3, 0, 15);
        gridbag31.setConstraints(ptl104, c31);
        ep3.add(ptl104);

        JToggleButton bb3 = new JToggleButton("F", (fs[3] & 1) == 1);
        JToggleButton bi3 = new JToggleButton("I", (fs[3] & 2) == 2);

        bb3.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi3.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb3.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[3] = ((JToggleButton) e.getSource()).isSelected() ? (fs[3] | 1) : (fs[3] & ~1);
            }
          });
        bi3.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[3] = ((JToggleButton) e.getSource()).isSelected() ? (fs[3] | 2) : (fs[3] & ~2);
            }
          });

        c31.gridx = 4;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 0, 0, 0);
        gridbag31.setConstraints(bb3, c31);
        ep3.add(bb3);
        c31.gridx = 5;
        c31.gridy = zeile;
        gridbag31.setConstraints(bi3, c31);
        ep3.add(bi3);

        zeile++;
        // Footer text, slot 4.
        JLabel tl141 = new JLabel("Fußzeilentext ");
        tl141.setToolTipText("Der zusätzlich auszugegebene Text unterhalb der Ergebnistabelle");
        c31.gridx = 0;
        c31.gridy = zeile;
        c31.gridwidth = 1;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(tl141, c31);
        ep3.add(tl141);

        final JComboBox<String> teamn541 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn541.addItem(parent.fontnames[ii]);
        teamn541.setSelectedItem(parent.fname[4]);
        teamn541.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[4] = (String) cb.getSelectedItem();
            }
          });
        c31.gridx = 1;
        c31.gridy = zeile;
        c31.fill = GridBagConstraints.NONE;
        c31.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag31.setConstraints(teamn541, c31);
        ep3.add(teamn541);

        final JComboBox<String> teamn341 = new JComboBox<String>();
        if (parent.fgros[4] < 9)
          teamn341.addItem(parent.fgros[4] + "");
        teamn341.addItem("9");
        teamn341.addItem("10");
        teamn341.addItem("11");
        teamn341.addItem("12");
        if (parent.fgros[4] > 12)
          teamn341.addItem(parent.fgros[4] + "");

        teamn341.setSelectedItem(parent.fgros[4] + "");
        teamn341.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[4] = (String) cb.getSelectedItem();
            }
          });
        teamn341.setEditable(true);
        teamn341.setPreferredSize(cbd1);

        c31.gridx = 2;
        c31.gridy = zeile;
        gridbag31.setConstraints(teamn341, c31);
        ep3.add(teamn341);

        JLabel ptl141 = new JLabel("pt  ");
        c31.gridx = 3;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 3, 0, 15);
        gridbag31.setConstraints(ptl141, c31);
        ep3.add(ptl141);
        // fs[4] is set to 0 here, so the footer's bold and italic buttons always start released
        // and its style starts plain.
        fs[4] = 0;
        JToggleButton bb4 = new JToggleButton("F", (fs[4] & 1) == 1);
        JToggleButton bi4 = new JToggleButton("I", (fs[4] & 2) == 2);

        bb4.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi4.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb4.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[4] = ((JToggleButton) e.getSource()).isSelected() ? (fs[4] | 1) : (fs[4] & ~1);
            }
          });
        bi4.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[4] = ((JToggleButton) e.getSource()).isSelected() ? (fs[4] | 2) : (fs[4] & ~2);
            }
          });

        c31.gridx = 4;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 0, 0, 0);
        gridbag31.setConstraints(bb4, c31);
        ep3.add(bb4);
        c31.gridx = 5;
        c31.gridy = zeile;
        gridbag31.setConstraints(bi4, c31);
        ep3.add(bi4);

        // Fußzeilentext Anhang
        zeile++;
        // Attachment text, slot 26, shared with the attachment row of the team tab.
        JLabel tl141n = new JLabel("Anhang ");
        tl141n.setToolTipText("Der auszugebende Text aus der zugehörigen Anhangdatei");
        c31.gridx = 0;
        c31.gridy = zeile;
        c31.gridwidth = 1;
        c31.fill = GridBagConstraints.HORIZONTAL;
        gridbag31.setConstraints(tl141n, c31);
        ep3.add(tl141n);

        final JComboBox<String> teamn541n = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn541n.addItem(parent.fontnames[ii]);
        teamn541n.setSelectedItem(parent.fname[26]);
        teamn541n.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[26] = (String) cb.getSelectedItem();
            }
          });
        c31.gridx = 1;
        c31.gridy = zeile;
        c31.fill = GridBagConstraints.NONE;
        c31.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag31.setConstraints(teamn541n, c31);
        ep3.add(teamn541n);

        final JComboBox<String> teamn341n = new JComboBox<String>();
        if (parent.fgros[26] < 9)
          teamn341n.addItem(parent.fgros[26] + "");
        teamn341n.addItem("9");
        teamn341n.addItem("10");
        teamn341n.addItem("11");
        teamn341n.addItem("12");
        if (parent.fgros[26] > 12)
          teamn341n.addItem(parent.fgros[26] + "");

        teamn341n.setSelectedItem(parent.fgros[26] + "");
        teamn341n.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[26] = (String) cb.getSelectedItem();
            }
          });
        teamn341n.setEditable(true);
        teamn341n.setPreferredSize(cbd1);

        c31.gridx = 2;
        c31.gridy = zeile;
        gridbag31.setConstraints(teamn341n, c31);
        ep3.add(teamn341n);

        JLabel ptl141n = new JLabel("pt  ");
        c31.gridx = 3;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 3, 0, 15);
        gridbag31.setConstraints(ptl141n, c31);
        ep3.add(ptl141n);
        fs[4] = 0;
        JToggleButton bb4n = new JToggleButton("F", (fs[26] & 1) == 1);
        JToggleButton bi4n = new JToggleButton("I", (fs[26] & 2) == 2);

        bb4n.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi4n.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb4n.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[26] = ((JToggleButton) e.getSource()).isSelected() ? (fs[26] | 1) : (fs[26] & ~1);
            }
          });
        bi4n.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[26] = ((JToggleButton) e.getSource()).isSelected() ? (fs[26] | 2) : (fs[26] & ~2);
            }
          });

        c31.gridx = 4;
        c31.gridy = zeile;
        c31.insets = new Insets(0, 0, 0, 0);
        gridbag31.setConstraints(bb4n, c31);
        ep3.add(bb4n);
        c31.gridx = 5;
        c31.gridy = zeile;
        gridbag31.setConstraints(bi4n, c31);
        ep3.add(bi4n);
        //Titled Border
        ep3.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Rundschreiben"),
                ep3.getBorder()));

        // Teil2
        JPanel ep2 = new JPanel();
        GridBagLayout gridbag2 = new GridBagLayout();
        GridBagConstraints c2 = new GridBagConstraints();
        ep2.setLayout(gridbag2);

        // Printed result list section.
        JPanel textsp = new JPanel();
        GridBagLayout gridbag3 = new GridBagLayout();
        GridBagConstraints c3 = new GridBagConstraints();
        textsp.setLayout(gridbag3);

        // Titel
        JPanel zpx=new JPanel();
        JLabel l0 = new JLabel("Ausgabetext");
        l0.setPreferredSize(dhel);
        c3.gridx = 0;
        c3.gridy = 0;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(l0, c3);
        textsp.add(l0);

        JLabel l1 = new JLabel("Schriftart");
        c3.gridx = 1;
        c3.gridy = 0;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(l1, c3);
        textsp.add(l1);

        JLabel l3 = new JLabel("Größe");
        c3.gridx = 2;
        c3.gridy = 0;
        c3.gridwidth = 2;
        c3.fill = GridBagConstraints.HORIZONTAL;

        gridbag3.setConstraints(l3, c3);
        textsp.add(l3);

        JLabel l2 = new JLabel("Stil");
        c3.gridx = 4;
        c3.gridy = 0;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(l2, c3);
        textsp.add(l2);

        zeile = 1;
        // Heading of the printed list, slot 5; the listener is attached before the selection, so
        // presetting can already write fn[5].
        JLabel tl10 = new JLabel("Überschrift: (1)");
        tl10.setToolTipText("Turnierbezeichnung, Turnierdatum und \"Ergebnisart\"");
        c3.gridx = 0;
        c3.gridy = zeile;
        c3.gridwidth = 1;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(tl10, c3);
        textsp.add(tl10);

        JComboBox<String> teamn50 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn50.addItem(parent.fontnames[ii]);
        teamn50.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[5] = (String) cb.getSelectedItem();
            }
          });
        teamn50.setSelectedItem(parent.fname[5]);
        c3.gridx = 1;
        c3.gridy = zeile;
        c3.fill = GridBagConstraints.NONE;
        c3.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag3.setConstraints(teamn50, c3);
        textsp.add(teamn50);

        JComboBox<String> teamn30 = new JComboBox<String>();
        if (parent.fgros[5] < 10)
          teamn30.addItem(parent.fgros[5] + "");
        teamn30.addItem("10");
        teamn30.addItem("11");
        teamn30.addItem("12");
        teamn30.addItem("13");
        teamn30.addItem("14");
        if (parent.fgros[5] > 14)
          teamn30.addItem(parent.fgros[5] + "");

        teamn30.setSelectedItem(parent.fgros[5] + "");
        teamn30.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[5] = (String) cb.getSelectedItem();
            }
          });
        teamn30.setEditable(true);
        Dimension cbd = teamn30.getPreferredSize();
        cbd.width = 41;
        teamn30.setPreferredSize(cbd);

        c3.gridx = 2;
        c3.gridy = zeile;
        gridbag3.setConstraints(teamn30, c3);
        textsp.add(teamn30);

        JLabel ptl10 = new JLabel("pt  ");
        c3.gridx = 3;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 3, 0, 15);
        gridbag3.setConstraints(ptl10, c3);
        textsp.add(ptl10);

        JToggleButton bb5 = new JToggleButton("F", (fs[5] & 1) == 1);
        JToggleButton bi5 = new JToggleButton("I", (fs[5] & 2) == 2);

        bb5.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi5.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb5.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[5] = ((JToggleButton) e.getSource()).isSelected() ? (fs[5] | 1) : (fs[5] & ~1);
            }
          });
        bi5.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[5] = ((JToggleButton) e.getSource()).isSelected() ? (fs[5] | 2) : (fs[5] & ~2);
            }
          });

        c3.gridx = 4;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 0, 0, 0);
        gridbag3.setConstraints(bb5, c3);
        textsp.add(bb5);
        c3.gridx = 5;
        c3.gridy = zeile;
        gridbag3.setConstraints(bi5, c3);
        textsp.add(bi5);

        zeile++;
        // The column heading label from the start of the method goes into this row.
        c3.gridx = 0;
        c3.gridy = zeile;
        c3.gridwidth = 1;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(tl11, c3);
        textsp.add(tl11);

        // Column headings, slot 6, sizes 9 to 13.
        final JComboBox<String> teamn51 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn51.addItem(parent.fontnames[ii]);
        teamn51.setSelectedItem(parent.fname[6]);
        teamn51.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[6] = (String) cb.getSelectedItem();
            }
          });
        c3.gridx = 1;
        c3.gridy = zeile;
        c3.fill = GridBagConstraints.NONE;
        c3.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag3.setConstraints(teamn51, c3);
        textsp.add(teamn51);

        final JComboBox<String> teamn31 = new JComboBox<String>();
        if (parent.fgros[6] < 9)
          teamn31.addItem(parent.fgros[6] + "");
        teamn31.addItem("9");
        teamn31.addItem("10");
        teamn31.addItem("11");
        teamn31.addItem("12");
        teamn31.addItem("13");
        if (parent.fgros[6] > 13)
          teamn31.addItem(parent.fgros[6] + "");

        teamn31.setSelectedItem(parent.fgros[6] + "");
        teamn31.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[6] = (String) cb.getSelectedItem();
            }
          });
        teamn31.setEditable(true);
        teamn31.setPreferredSize(cbd);

        c3.gridx = 2;
        c3.gridy = zeile;
        gridbag3.setConstraints(teamn31, c3);
        textsp.add(teamn31);

        JLabel ptl11 = new JLabel("pt");
        c3.gridx = 3;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 3, 0, 15);
        gridbag3.setConstraints(ptl11, c3);
        textsp.add(ptl11);

        JToggleButton bb6 = new JToggleButton("F", (fs[6] & 1) == 1);
        JToggleButton bi6 = new JToggleButton("I", (fs[6] & 2) == 2);

        bb6.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi6.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb6.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[6] = ((JToggleButton) e.getSource()).isSelected() ? (fs[6] | 1) : (fs[6] & ~1);
            }
          });
        bi6.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[6] = ((JToggleButton) e.getSource()).isSelected() ? (fs[6] | 2) : (fs[6] & ~2);

            }
          });
        c3.gridx = 4;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 0, 0, 0);
        gridbag3.setConstraints(bb6, c3);
        textsp.add(bb6);
        c3.gridx = 5;
        c3.gridy = zeile;
        gridbag3.setConstraints(bi6, c3);
        textsp.add(bi6);

        zeile++;
        // Figures such as place and points, slot 7.
        JLabel tl12 = new JLabel("Platz,Punkte,CP,...: ");
        tl12.setToolTipText("Die Ausgaben in der Ergebnisliste ohne die Spielernamen");
        c3.gridx = 0;
        c3.gridy = zeile;
        c3.gridwidth = 1;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(tl12, c3);
        textsp.add(tl12);

        final JComboBox<String> teamn52 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn52.addItem(parent.fontnames[ii]);
        teamn52.setSelectedItem(parent.fname[7]);
        teamn52.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[7] = (String) cb.getSelectedItem();
            }
          });
        c3.gridx = 1;
        c3.gridy = zeile;
        c3.fill = GridBagConstraints.NONE;
        c3.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag3.setConstraints(teamn52, c3);
        textsp.add(teamn52);

        final JComboBox<String> teamn32 = new JComboBox<String>();
        if (parent.fgros[7] < 9)
          teamn32.addItem(parent.fgros[7] + "");
        teamn32.addItem("9");
        teamn32.addItem("10");
        teamn32.addItem("11");
        teamn32.addItem("12");
        if (parent.fgros[7] > 12)
          teamn32.addItem(parent.fgros[7] + "");

        teamn32.setSelectedItem(parent.fgros[7] + "");
        teamn32.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[7] = (String) cb.getSelectedItem();
            }
          });
        teamn32.setEditable(true);
        teamn32.setPreferredSize(cbd);

        c3.gridx = 2;
        c3.gridy = zeile;
        gridbag3.setConstraints(teamn32, c3);
        textsp.add(teamn32);

        JLabel ptl12 = new JLabel("pt");
        c3.gridx = 3;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 3, 0, 15);
        gridbag3.setConstraints(ptl12, c3);
        textsp.add(ptl12);

        JToggleButton bb7 = new JToggleButton("F", (fs[7] & 1) == 1);
        JToggleButton bi7 = new JToggleButton("I", (fs[7] & 2) == 2);

        bb7.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi7.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb7.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[7] = ((JToggleButton) e.getSource()).isSelected() ? (fs[7] | 1) : (fs[7] & ~1);
            }
          });
        bi7.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[7] = ((JToggleButton) e.getSource()).isSelected() ? (fs[7] | 2) : (fs[7] & ~2);

            }
          });
        c3.gridx = 4;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 0, 0, 0);
        gridbag3.setConstraints(bb7, c3);
        textsp.add(bb7);
        c3.gridx = 5;
        c3.gridy = zeile;
        gridbag3.setConstraints(bi7, c3);
        textsp.add(bi7);

        // ZK Liste Spielernamen
        zeile++;
        // Player names other than promoted and relegated, slot 8.
        JLabel tl1 = new JLabel("Spielernamen: ");
        tl1.setToolTipText("Die Spielernamen (ohne Auf-/Absteiger)");
        c3.gridx = 0;
        c3.gridy = zeile;
        c3.gridwidth = 1;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(tl1, c3);
        textsp.add(tl1);

        JComboBox<String> teamn5 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn5.addItem(parent.fontnames[ii]);
        teamn5.setSelectedItem(parent.fname[8]);
        teamn5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[8] = (String) cb.getSelectedItem();
            }
          });
        c3.gridx = 1;
        c3.gridy = zeile;
        c3.fill = GridBagConstraints.NONE;
        c3.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag3.setConstraints(teamn5, c3);
        textsp.add(teamn5);

        JComboBox<String> teamn3 = new JComboBox<String>();
        if (parent.fgros[8] < 9)
          teamn3.addItem(parent.fgros[8] + "");
        teamn3.addItem("9");
        teamn3.addItem("10");
        teamn3.addItem("11");
        teamn3.addItem("12");
        if (parent.fgros[8] > 12)
          teamn3.addItem(parent.fgros[8] + "");

        teamn3.setSelectedItem(parent.fgros[8] + "");
        teamn3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[8] = (String) cb.getSelectedItem();
            }
          });
        teamn3.setEditable(true);
        teamn3.setPreferredSize(cbd);

        c3.gridx = 2;
        c3.gridy = zeile;
        gridbag3.setConstraints(teamn3, c3);
        textsp.add(teamn3);

        JLabel ptl1 = new JLabel("pt");
        c3.gridx = 3;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 3, 0, 15);
        gridbag3.setConstraints(ptl1, c3);
        textsp.add(ptl1);

        JToggleButton bb8 = new JToggleButton("F", (fs[8] & 1) == 1);
        JToggleButton bi8 = new JToggleButton("I", (fs[8] & 2) == 2);

        bb8.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi8.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb8.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[8] = ((JToggleButton) e.getSource()).isSelected() ? (fs[8] | 1) : (fs[8] & ~1);
            }
          });
        bi8.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[8] = ((JToggleButton) e.getSource()).isSelected() ? (fs[8] | 2) : (fs[8] & ~2);
            }
          });
        c3.gridx = 4;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 0, 0, 0);
        gridbag3.setConstraints(bb8, c3);
        textsp.add(bb8);
        c3.gridx = 5;
        c3.gridy = zeile;
        gridbag3.setConstraints(bi8, c3);
        textsp.add(bi8);

        // ZK Liste Aufsteiger
        zeile++;
        // Promoted names, slot 28, with four toggles: bold bit 1, italic bit 2, colour bit 4 and
        // underline bit 8, and the colour in markcol[0]. fs[28] = 12 starts with colour and
        // underline pressed.
        JLabel atl1 = new JLabel("Aufsteiger: ");
        atl1.setToolTipText("Die Namen der Aufsteiger");
        c3.gridx = 0;
        c3.gridy = zeile;
        c3.gridwidth = 1;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(atl1, c3);
        textsp.add(atl1);

        JComboBox<String> ateamn5 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          ateamn5.addItem(parent.fontnames[ii]);
        ateamn5.setSelectedItem(parent.fname[28]);
        ateamn5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[28] = (String) cb.getSelectedItem();
            }
          });
        c3.gridx = 1;
        c3.gridy = zeile;
        c3.fill = GridBagConstraints.NONE;
        c3.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag3.setConstraints(ateamn5, c3);
        textsp.add(ateamn5);

        JComboBox<String> ateamn3 = new JComboBox<String>();
        if (parent.fgros[28] < 9)
          ateamn3.addItem(parent.fgros[28] + "");
        ateamn3.addItem("9");
        ateamn3.addItem("10");
        ateamn3.addItem("11");
        ateamn3.addItem("12");
        if (parent.fgros[28] > 12)
          ateamn3.addItem(parent.fgros[28] + "");

        ateamn3.setSelectedItem(parent.fgros[28] + "");
        ateamn3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[28] = (String) cb.getSelectedItem();
            }
          });
        ateamn3.setEditable(true);
        ateamn3.setPreferredSize(cbd);

        c3.gridx = 2;
        c3.gridy = zeile;
        gridbag3.setConstraints(ateamn3, c3);
        textsp.add(ateamn3);

        JLabel aptl1 = new JLabel("pt");
        c3.gridx = 3;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 3, 0, 15);
        gridbag3.setConstraints(aptl1, c3);
        textsp.add(aptl1);

        JToggleButton abb8 = new JToggleButton("F", (fs[28] & 1) == 1);
        JToggleButton abi8 = new JToggleButton("I", (fs[28] & 2) == 2);
        JToggleButton abu8 = new JToggleButton("U", (fs[28] & 8) == 8);
        JToggleButton abf8 = new JToggleButton("Farbe:", (fs[28] & 4) == 4);

        abb8.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        abu8.setToolTipText("Ausgabe unterstreichen ein/ausschalten");

        abi8.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
        abf8.setToolTipText("Ausgabe in Farbe ein/ausschalten");

        abb8.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[28] = ((JToggleButton) e.getSource()).isSelected() ? (fs[28] | 1) : (fs[28] & ~1);
            }
          });
        abu8.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[28] = ((JToggleButton) e.getSource()).isSelected() ? (fs[28] | 8) : (fs[28] & ~8);
            }
          });
        abi8.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[28] = ((JToggleButton) e.getSource()).isSelected() ? (fs[28] | 2) : (fs[28] & ~2);
            }
          });
        // Swatch for markcol[0]; a chosen colour updates the label, the array and the icon.
        ColorSwatch sw1 = new ColorSwatch(markcol[0]);
        final FLabel mlf1 = new FLabel(markcol[0]);
        mlf1.setIcon(sw1);
        mlf1.setToolTipText("Farbe auswählen");
        mlf1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
              Color c1 = mlf1.farbe;
              Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
              c1 = null;
              if (c != null) {
                mlf1.farbe = c;
                markcol[0] = c;
                ColorSwatch sw = new ColorSwatch(c);
                mlf1.setIcon(sw);
              }
            }
          });
        abf8.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[28] = ((JToggleButton) e.getSource()).isSelected() ? (fs[28] | 4) : (fs[28] & ~4);
            }
          });
        // Style buttons in columns 4 to 7 and the swatch in column 8 extend this row beyond the
        // two style columns of the other rows.
        c3.gridx = 4;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 0, 0, 0);
        gridbag3.setConstraints(abb8, c3);
        textsp.add(abb8);
        c3.gridx = 5;
        c3.gridy = zeile;
        gridbag3.setConstraints(abi8, c3);
        textsp.add(abi8);
        c3.gridx = 6;
        c3.gridy = zeile;
        gridbag3.setConstraints(abu8, c3);
        textsp.add(abu8);
        c3.gridx = 7;
        c3.gridy = zeile;
        gridbag3.setConstraints(abf8, c3);
        textsp.add(abf8);
        c3.gridx = 8;
        c3.gridy = zeile;
        gridbag3.setConstraints(mlf1, c3);
        textsp.add(mlf1);

        // ZK Liste Absteiger
        zeile++;
        // Relegated names, slot 29, same four bits with the colour in markcol[1].
        JLabel atl2 = new JLabel("Absteiger: ");
        atl2.setToolTipText("Die Namen der Absteiger");
        c3.gridx = 0;
        c3.gridy = zeile;
        c3.gridwidth = 1;
        c3.fill = GridBagConstraints.HORIZONTAL;
        gridbag3.setConstraints(atl2, c3);
        textsp.add(atl2);

        JComboBox<String> ateamn2 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          ateamn2.addItem(parent.fontnames[ii]);
        ateamn2.setSelectedItem(parent.fname[29]);
        ateamn2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[29] = (String) cb.getSelectedItem();
            }
          });
        c3.gridx = 1;
        c3.gridy = zeile;
        c3.fill = GridBagConstraints.NONE;
        c3.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag3.setConstraints(ateamn2, c3);
        textsp.add(ateamn2);

        JComboBox<String> ateamn6 = new JComboBox<String>();
        if (parent.fgros[29] < 9)
          ateamn6.addItem(parent.fgros[29] + "");
        ateamn6.addItem("9");
        ateamn6.addItem("10");
        ateamn6.addItem("11");
        ateamn6.addItem("12");
        if (parent.fgros[29] > 12)
          ateamn6.addItem(parent.fgros[29] + "");

        ateamn6.setSelectedItem(parent.fgros[29] + "");
        ateamn6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[29] = (String) cb.getSelectedItem();
            }
          });
        ateamn6.setEditable(true);
        ateamn6.setPreferredSize(cbd);

        c3.gridx = 2;
        c3.gridy = zeile;
        gridbag3.setConstraints(ateamn6, c3);
        textsp.add(ateamn6);

        JLabel aptl2 = new JLabel("pt");
        c3.gridx = 3;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 3, 0, 15);
        gridbag3.setConstraints(aptl2, c3);
        textsp.add(aptl2);

        JToggleButton abb2 = new JToggleButton("F", (fs[29] & 1) == 1);
        JToggleButton abi2 = new JToggleButton("I", (fs[29] & 2) == 2);
        JToggleButton abu2 = new JToggleButton("U", (fs[29] & 8) == 8);
        JToggleButton abf2 = new JToggleButton("Farbe:", (fs[29] & 4) == 4);

        abb2.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        abi2.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");
        abu2.setToolTipText("Ausgabe unterstreichen ein/ausschalten");

        abf2.setToolTipText("Ausgabe in Farbe ein/ausschalten");
        abb2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[29] = ((JToggleButton) e.getSource()).isSelected() ? (fs[29] | 1) : (fs[29] & ~1);
            }
          });
        abi2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[29] = ((JToggleButton) e.getSource()).isSelected() ? (fs[29] | 2) : (fs[29] & ~2);
            }
          });
        abu2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[29] = ((JToggleButton) e.getSource()).isSelected() ? (fs[29] | 8) : (fs[29] & ~8);
            }
          });
        ColorSwatch sw2 = new ColorSwatch(markcol[1]);
        final FLabel mlf2 = new FLabel(markcol[1]);
        mlf2.setIcon(sw2);
        mlf2.setToolTipText("Farbe auswählen");
        mlf2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
              Color c1 = mlf2.farbe;
              Color c = JColorChooser.showDialog(null, "Farbeauswahl", c1);
              c1 = null;
              if (c != null) {
                mlf2.farbe = c;
                markcol[1] = c;
                ColorSwatch sw = new ColorSwatch(c);
                mlf2.setIcon(sw);
              }
            }
          });

        abf2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[29] = ((JToggleButton) e.getSource()).isSelected() ? (fs[29] | 4) : (fs[29] & ~4);
            }
          });
        c3.gridx = 4;
        c3.gridy = zeile;
        c3.insets = new Insets(0, 0, 0, 0);
        gridbag3.setConstraints(abb2, c3);
        textsp.add(abb2);
        c3.gridx = 5;
        c3.gridy = zeile;
        gridbag3.setConstraints(abi2, c3);
        textsp.add(abi2);
        c3.gridx = 6;
        c3.gridy = zeile;
        gridbag3.setConstraints(abu2, c3);
        textsp.add(abu2);
        c3.gridx = 7;
        c3.gridy = zeile;
        gridbag3.setConstraints(abf2, c3);
        textsp.add(abf2);
        c3.gridx = 8;
        c3.gridy = zeile;
        gridbag3.setConstraints(mlf2, c3);
        textsp.add(mlf2);

        // ZK Zeilenabstand
        zeile++;
        // Line spacing between pairs, stored in fa[0]; the same row panel also holds the column
        // spacing combo for fa[4].
        JLabel t3 = new JLabel("Zeilenabstände: ");
        t3.setToolTipText("\"zusätzlicher\" Abstand zwischen den einzelnen Paaren");
        c3.gridx = 0;
        c3.gridy = zeile;
        c3.gridwidth = 1;
        gridbag3.setConstraints(t3, c3);
        textsp.add(t3);
        JPanel zp = new JPanel();
        r3 = new JComboBox<String>();
        r3.addItem("-4");
        r3.addItem("-3");
        r3.addItem("-2");
        r3.addItem("-1");
        r3.addItem("0");
        r3.addItem("1");
        r3.addItem("2");
        r3.addItem("3");
        r3.addActionListener(new ActionListener() {
                                 public void actionPerformed(ActionEvent e) {
                                   fa[0] = (String) r3.getSelectedItem();

                                 }
                               });
        zp.add(r3);
        // Selected after the listener is attached, so the stored spacing can also be written to
        // fa[0] as text; a value outside -4 to 3 is not in the list and leaves the first entry
        // showing.
        r3.setSelectedItem(parent.abstaende[0]+"");

        JLabel t31 = new JLabel("pt");
        zp.add(t31);

        // ZK Spaltenabstand
        JLabel t3tt = new JLabel("Spaltenabstände: ");
        t3tt.setToolTipText("Abstand zwischen den einzelnen Spalten in der Ergebnistabellen");
        zp.add(t3tt);
        // Column spacing list 3 to 9, with the stored value added outside that range.
        JComboBox<String> r31 = new JComboBox<String>();
        if (parent.abstaende[4] < 3)
          r31.addItem(parent.abstaende[4] + "");
        r31.addItem("3");
        r31.addItem("4");
        r31.addItem("5");
        r31.addItem("6");
        r31.addItem("7");
        r31.addItem("8");
        r31.addItem("9");
        if (parent.abstaende[4] > 9)
          r31.addItem(parent.abstaende[4] + "");
        r31.addActionListener(new ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    fa[4] = (String) r31.getSelectedItem();
                                  }
                                });
        zp.add(r31);
        r31.setSelectedItem(parent.abstaende[4] + "");
        JLabel t311 = new JLabel("pt");
        zp.add(t311);

        c3.gridx = 1;
        c3.gridy = zeile;
        c3.gridwidth = 3;
        c3.fill = GridBagConstraints.NONE;
        c3.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag3.setConstraints(zp, c3);
        textsp.add(zp);

        textsp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Ergebnisliste"), textsp
                .getBorder()));

        // Circular in row 0 and result list in row 2 of the printer section.
        c2.gridx = 0;
        c2.gridy = 0;
        gridbag2.setConstraints(ep3, c2);
        ep2.add(ep3);

        c2.gridx = 0;
        c2.gridy = 2;
        gridbag2.setConstraints(textsp, c2);
        ep2.add(textsp);

        ep2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEtchedBorder(), "Druckerausgabe", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD,
                12)), ep2.getBorder()));

        // Screen list section, slots 9 and 10.
        JPanel ep10 = new JPanel();
        GridBagLayout gridbag10 = new GridBagLayout();
        GridBagConstraints c10 = new GridBagConstraints();
        ep10.setLayout(gridbag10);

        JLabel l011 = new JLabel("Ausgabetext");
        l011.setPreferredSize(dhel);
        c10.gridx = 0;
        c10.gridy = 0;
        c10.fill = GridBagConstraints.HORIZONTAL;
        gridbag10.setConstraints(l011, c10);
        ep10.add(l011);

        JLabel l111 = new JLabel("Schriftart");
        c10.gridx = 1;
        c10.gridy = 0;
        c10.fill = GridBagConstraints.HORIZONTAL;
        gridbag10.setConstraints(l111, c10);
        ep10.add(l111);

        JLabel l311 = new JLabel("Größe");
        c10.gridx = 2;
        c10.gridy = 0;
        c10.gridwidth = 2;
        c10.fill = GridBagConstraints.HORIZONTAL;
        gridbag10.setConstraints(l311, c10);
        ep10.add(l311);

        JLabel l211 = new JLabel("Stil");
        c10.gridx = 4;
        c10.gridy = 0;
        c10.fill = GridBagConstraints.HORIZONTAL;
        gridbag10.setConstraints(l211, c10);
        ep10.add(l211);

        zeile = 1;

        JLabel tl1011 = new JLabel("Überschrift: ");
        tl1011.setToolTipText("Turniername, Turnierdatum und \"Ergebnisart\"");
        c10.gridx = 0;
        c10.gridy = zeile;
        c10.gridwidth = 1;
        c10.fill = GridBagConstraints.HORIZONTAL;
        gridbag10.setConstraints(tl1011, c10);
        ep10.add(tl1011);

        // Screen heading font, slot 9, stored on focus loss.
        final JComboBox<String> teamn5011 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn5011.addItem(parent.fontnames[ii]);

        teamn5011.setSelectedItem(parent.fname[9]);
        teamn5011.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent fe) {
              fn[9] = (String) teamn5011.getSelectedItem();
            }
          });
        c10.gridx = 1;
        c10.gridy = zeile;
        c10.fill = GridBagConstraints.NONE;
        c10.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag10.setConstraints(teamn5011, c10);
        ep10.add(teamn5011);

        // Sizes 13 to 20, with the stored size added outside that range.
        final JComboBox<String> teamn3011 = new JComboBox<String>();
        if (parent.fgros[9] < 13)
          teamn3011.addItem(parent.fgros[9] + "");
        teamn3011.addItem("13");
        teamn3011.addItem("14");
        teamn3011.addItem("15");
        teamn3011.addItem("16");
        teamn3011.addItem("17");
        teamn3011.addItem("18");
        teamn3011.addItem("19");
        teamn3011.addItem("20");
        if (parent.fgros[9] > 20)
          teamn3011.addItem(parent.fgros[9] + "");

        teamn3011.setSelectedItem(parent.fgros[9] + "");
        teamn3011.setEditable(true);

        teamn3011.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              fg[9] = (String) teamn3011.getSelectedItem();
            }
          });
        teamn3011.setPreferredSize(cbd1);

        c10.gridx = 2;
        c10.gridy = zeile;
        gridbag10.setConstraints(teamn3011, c10);
        ep10.add(teamn3011);

        JLabel ptl1011 = new JLabel("pt  ");
        c10.gridx = 3;
        c10.gridy = zeile;
        c10.insets = new Insets(0, 3, 0, 15);
        gridbag10.setConstraints(ptl1011, c10);
        ep10.add(ptl1011);

        JToggleButton bb14 = new JToggleButton("F", (fs[9] & 1) == 1);
        JToggleButton bi14 = new JToggleButton("I", (fs[9] & 2) == 2);

        bb14.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi14.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb14.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[9] = ((JToggleButton) e.getSource()).isSelected() ? (fs[9] | 1) : (fs[9] & ~1);
            }
          });
        bi14.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[9] = ((JToggleButton) e.getSource()).isSelected() ? (fs[9] | 2) : (fs[9] & ~2);

            }
          });
        c10.gridx = 4;
        c10.gridy = zeile;
        c10.insets = new Insets(0, 0, 0, 0);
        gridbag10.setConstraints(bb14, c10);
        ep10.add(bb14);
        c10.gridx = 5;
        c10.gridy = zeile;
        gridbag10.setConstraints(bi14, c10);
        ep10.add(bi14);
        zeile++;
        // Table text, slot 10, sizes 10 to 17.
        JLabel tl1021 = new JLabel("Tabellentext");
        tl1021
                .setToolTipText("Die Ausgaben in der Ergebnisliste, die Überschriften der einzelnen Spalten werden unabhängig von dieser Einstellung immer Fett dargestelllt");
        c10.gridx = 0;
        c10.gridy = zeile;
        c10.gridwidth = 1;
        c10.fill = GridBagConstraints.HORIZONTAL;
        gridbag10.setConstraints(tl1021, c10);
        ep10.add(tl1021);

        final JComboBox<String> teamn5021 = new JComboBox<String>();
        for (int ii = 0; ii < parent.fontnames.length; ii++)
          teamn5021.addItem(parent.fontnames[ii]);
        teamn5021.setSelectedItem(parent.fname[10]);

        teamn5021.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fn[10] = (String) cb.getSelectedItem();
            }
          });
        c10.gridx = 1;
        c10.gridy = zeile;
        c10.fill = GridBagConstraints.NONE;
        c10.anchor = GridBagConstraints.WEST; // rechts - links
        gridbag10.setConstraints(teamn5021, c10);
        ep10.add(teamn5021);

        final JComboBox<String> teamn3021 = new JComboBox<String>();
        if (parent.fgros[10] < 10)
          teamn3021.addItem(parent.fgros[10] + "");
        teamn3021.addItem("10");
        teamn3021.addItem("11");
        teamn3021.addItem("12");
        teamn3021.addItem("13");
        teamn3021.addItem("14");
        teamn3021.addItem("15");
        teamn3021.addItem("16");
        teamn3021.addItem("17");

        if (parent.fgros[10] > 17)
          teamn3021.addItem(parent.fgros[10] + "");
        teamn3021.setSelectedItem(parent.fgros[10] + "");
        teamn3021.setEditable(true);
        teamn3021.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent fe) {
              JComboBox<String> cb = (JComboBox<String>) fe.getSource();
              fg[10] = (String) cb.getSelectedItem();
            }
          });
        teamn3021.setPreferredSize(cbd1);

        c10.gridx = 2;
        c10.gridy = zeile;
        gridbag10.setConstraints(teamn3021, c10);
        ep10.add(teamn3021);

        JLabel ptl1021 = new JLabel("pt    ");
        c10.gridx = 3;
        c10.gridy = zeile;
        c10.insets = new Insets(0, 3, 0, 15);
        gridbag10.setConstraints(ptl1021, c10);
        ep10.add(ptl1021);

        JToggleButton bb15 = new JToggleButton("F", (fs[10] & 1) == 1);
        JToggleButton bi15 = new JToggleButton("I", (fs[10] & 2) == 2);

        bb15.setToolTipText("Ausgabe in Bold (fett) ein/ausschalten");
        bi15.setToolTipText("Ausgabe in Italic (kursiv) ein/ausschalten");

        bb15.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              // Button gedrückt
              fs[10] = ((JToggleButton) e.getSource()).isSelected() ? (fs[10] | 1) : (fs[10] & ~1);
            }
          });
        bi15.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
              fs[10] = ((JToggleButton) e.getSource()).isSelected() ? (fs[10] | 2) : (fs[10] & ~2);
            }
          });
        c10.gridx = 4;
        c10.gridy = zeile;
        c10.insets = new Insets(0, 0, 0, 0);
        gridbag10.setConstraints(bb15, c10);
        ep10.add(bb15);
        c10.gridx = 5;
        c10.gridy = zeile;
        gridbag10.setConstraints(bi15, c10);
        ep10.add(bi15);

        ep10.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEtchedBorder(), "Monitorausgabe", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD,
                12)), ep10.getBorder()));

        // General settings: the heading text of the remarks column, stored on focus loss.
        JPanel ep10n = new JPanel();
        GridBagLayout gridbag10n = new GridBagLayout();
        GridBagConstraints c10n = new GridBagConstraints();
        ep10n.setLayout(gridbag10n);
        JLabel l011n = new JLabel(" Überschrift der Spalte \"Bemerkungen\":  ");
        
        c10n.gridx = 0;
        c10n.gridy = 0;
        c10n.fill = GridBagConstraints.NONE;
        gridbag10n.setConstraints(l011n, c10n);
        ep10n.add(l011n);

        final JTextField l012n = new JTextField(bemerktext,20);
        
        c10n.gridx = 1;
        c10n.gridy = 0;
        c10n.fill = GridBagConstraints.HORIZONTAL;
        gridbag10n.setConstraints(l012n, c10n);
        ep10n.add(l012n);
        l012n.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
              bemerktext=((JTextField) e.getSource()).getText();
            }
          });
        
        ep10n.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEtchedBorder(), "Allgemeine Einstellungen", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD,
                12)), ep10n.getBorder()));

        // Order on screen: general settings, screen list, then the printer section.
        JPanel rp = new JPanel();
        rp.setLayout(new BoxLayout(rp, BoxLayout.Y_AXIS));
        rp.add(ep10n);
        rp.add(ep10);
        rp.add(ep2);
        JScrollPane sr = new JScrollPane(rp);
        return sr;
    }

   /*
    * Builds the export settings pane: field separator, name layout and
    * output field choices for pair and team tournaments.
    */
   public JScrollPane getexportpane()
   {
	// Separator group for pairs: semicolon, tab or one typed character.
	JPanel ep20 = new JPanel();
	GridBagLayout gridbag20 = new GridBagLayout();
        GridBagConstraints c20 = new GridBagConstraints();
	ep20.setLayout(gridbag20);
	c20.fill = GridBagConstraints.HORIZONTAL;
	c20.anchor = GridBagConstraints.WEST;
	c20.gridwidth = 2;

	ButtonGroup bg21 = new ButtonGroup();
        final JRadioButton trenn0 = new JRadioButton("Semikolon");
        final JRadioButton trenn1 = new JRadioButton("TAB");
        final JRadioButton trenn2 = new JRadioButton("sonstige:");
        final JTextField trenn3 = new JTextField("",1);
	bg21.add(trenn0);
	bg21.add(trenn1);
	bg21.add(trenn2);
	trenn0.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{
			  // Selecting semicolon stores ";".
			  if(((JRadioButton)e.getSource()).isSelected()) ttrenner = ";";
			}
                      });
	trenn1.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{
			  if(((JRadioButton)e.getSource()).isSelected())
			  {
                            // Selecting TAB stores a tab character and prints the new separator to
                            // standard output.
                            ttrenner = "\t";
			    System.out.println("Trenner="+ttrenner+"(TAB)");
			  }
			}
                      });
	trenn2.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{
			  if(((JRadioButton)e.getSource()).isSelected())
			  {
                            // The typed text is trimmed and cut to its first character, so " |x "
                            // gives "|".
                            ttrenner= trenn3.getText().trim();
			    if(ttrenner.length()>1) ttrenner = ttrenner.substring(0,1);
			  }
			}
                      });
	// Leaving the text field updates the separator only while the third button is selected, so
	// typing without selecting it changes nothing.
	trenn3.addFocusListener(new FocusAdapter()
			{
			  public void focusLost(FocusEvent e)
			  {
		            if(trenn2.isSelected())
                            { ttrenner= trenn3.getText().trim();
			      if(ttrenner.length()>1) ttrenner = ttrenner.substring(0,1);}
			  }
			});

	c20.gridx = 0;
        c20.gridy = 1;
        gridbag20.setConstraints(trenn0, c20);
	ep20.add(trenn0);
	c20.gridx = 0;
        c20.gridy = 2;
        gridbag20.setConstraints(trenn1, c20);	
	ep20.add(trenn1);	
	c20.gridx = 0;
        c20.gridy = 3;
	c20.gridwidth = 1;
        gridbag20.setConstraints(trenn2, c20);	
	ep20.add(trenn2);
	// Presets the group from ttrenner: ";" and a tab pick their buttons, anything else picks the
	// free field and shows the value there; ttrenner must not be null.
	if(ttrenner.equals(";")) trenn0.setSelected(true);
	else if(ttrenner.equals("\t")) trenn1.setSelected(true);
	else {trenn2.setSelected(true); trenn3.setText(ttrenner);}
	c20.gridx = 1;
        c20.gridy = 3;
	c20.insets = new Insets(0,0,0,10);
        gridbag20.setConstraints(trenn3, c20);	
	ep20.add(trenn3);		

	JPanel ep21 = new JPanel();
  	GridBagLayout gridbag21 = new GridBagLayout();
        GridBagConstraints c21 = new GridBagConstraints();
	ep21.setLayout(gridbag21);
	c21.anchor = GridBagConstraints.WEST;
        ButtonGroup bg22 = new ButtonGroup();
        // Name layout for pairs, tmodus 0 to 3 in button order.
        final JRadioButton trenn02 = new JRadioButton("Titel Vorname Nachname", tmodus==0);
        final JRadioButton trenn12 = new JRadioButton("Nachname, Titel Vorname", tmodus==1);
        final JRadioButton trenn22 = new JRadioButton("Anrede Titel Nachname", tmodus==2);
        final JRadioButton trenn32 = new JRadioButton("\"laut Nameneingabe\"", tmodus==3);
	bg22.add(trenn02);
	bg22.add(trenn12);
	bg22.add(trenn22);
	bg22.add(trenn32);
	trenn02.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodus = 0;}
                      });
	trenn12.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodus = 1;}
                      });
	trenn22.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodus = 2;}
                      });
	trenn32.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodus = 3;}
                      });
	c21.gridx = 2;
        c21.gridy = 1;
        gridbag21.setConstraints(trenn02, c21);	
	ep21.add(trenn02);
	c21.gridx = 2;
        c21.gridy = 2;
        gridbag21.setConstraints(trenn12, c21);	
	ep21.add(trenn12);
	c21.gridx = 2;
        c21.gridy = 3;
        gridbag21.setConstraints(trenn22, c21);	
	ep21.add(trenn22);
	c21.gridx = 2;
        c21.gridy = 4;
        gridbag21.setConstraints(trenn32, c21);	
	ep21.add(trenn32);

	JPanel ep22 = new JPanel();
	GridBagLayout gridbag22 = new GridBagLayout();
        GridBagConstraints c22 = new GridBagConstraints();
	ep22.setLayout(gridbag22);
	// Seven field switches whose indices are fixed by taus, while the rows show them in the order
	// 0, 5, 1, 2, 3, 6, 4.
	final JCheckBox cpb[]=new JCheckBox[7];
	cpb[0]= new JCheckBox("Platz",taus[0]);
	c22.anchor = GridBagConstraints.WEST;
	c22.gridx = 2;
        c22.gridy = 0;
        gridbag22.setConstraints(cpb[0], c22);
	ep22.add(cpb[0]);
	cpb[5]= new JCheckBox("Paarnummern",taus[5]);
	c22.gridx = 2;
        c22.gridy = 1;
        gridbag22.setConstraints(cpb[5], c22);
	ep22.add(cpb[5]);
	cpb[1]= new JCheckBox("Namen",taus[1]);
	c22.gridx = 2;
        c22.gridy = 2;
        gridbag22.setConstraints(cpb[1], c22);
	ep22.add(cpb[1]);
	cpb[2]= new JCheckBox("Punkte",taus[2]);
	c22.gridx = 2;
        c22.gridy = 3;
        gridbag22.setConstraints(cpb[2], c22);
        ep22.add(cpb[2]);
	cpb[3]= new JCheckBox("Prozente",taus[3]);
	c22.gridx = 2;
        c22.gridy = 4;
        gridbag22.setConstraints(cpb[3], c22);
        ep22.add(cpb[3]);
	cpb[6]= new JCheckBox("Punkte je Durchgang",taus[6]);
	c22.gridx = 2;
        c22.gridy = 5;
        gridbag22.setConstraints(cpb[6], c22);
        ep22.add(cpb[6]);
	cpb[4]= new JCheckBox("Clubpunkte",taus[4]);
	c22.gridx = 2;
        c22.gridy = 6;
	c22.insets=new Insets (0,0,0,30);
        gridbag22.setConstraints(cpb[4], c22);
        ep22.add(cpb[4]);
	// Wires each switch to its own taus entry; j keeps the index for the listener.
	for(int i = 0;i<7;i++)
	{final int j=i;
	cpb[i].addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{taus[j] = ((JCheckBox)e.getSource()).isSelected();}
                      });
	}
	ep20.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Feldtrenner", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep20.getBorder()));
	// The name group gets its titled border first.
	ep21.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Namenausgabe", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep21.getBorder()));
	// Then a 20 pixel empty border goes outside it on the left and right, because
	// createCompoundBorder puts its first argument outside.
	ep21.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createEmptyBorder(0,20,0,20),
		ep21.getBorder()));
	ep22.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Ausgabefelder", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep22.getBorder()));

	// Separator, names and fields side by side, anchored to the top.
	JPanel ep0 = new JPanel();
	GridBagLayout gridbag0 = new GridBagLayout();
        GridBagConstraints c0 = new GridBagConstraints();
	ep0.setLayout(gridbag0);
	c0.anchor =GridBagConstraints.NORTH;
	c0.gridx = 0;
	c0.gridy = 0;
	gridbag0.setConstraints(ep20, c0);
	ep0.add(ep20);
	c0.gridx = 1;
	c0.gridy = 0;
	gridbag0.setConstraints(ep21, c0);
	ep0.add(ep21);	
	c0.gridx = 2;
	c0.gridy = 0;
	gridbag0.setConstraints(ep22, c0);
	ep0.add(ep22);	
	ep0.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Paarturniere", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep0.getBorder()));

 	JPanel rp = new JPanel();
	rp.setLayout(new BoxLayout(rp,BoxLayout.Y_AXIS));
	rp.add(ep0);	

	// Team export group, built the same way and writing ttrennert, tmodust and taust.
	JPanel ep20t = new JPanel();
	GridBagLayout gridbag20t = new GridBagLayout();
        GridBagConstraints c20t = new GridBagConstraints();
	ep20t.setLayout(gridbag20t);
	c20t.fill = GridBagConstraints.HORIZONTAL;
	c20t.anchor = GridBagConstraints.WEST;
	c20t.gridwidth = 2;

	ButtonGroup bg21t = new ButtonGroup();
        final JRadioButton trenn0t = new JRadioButton("Semikolon");
        final JRadioButton trenn1t = new JRadioButton("TAB");
        final JRadioButton trenn2t = new JRadioButton("sonstige:");
        final JTextField trenn3t = new JTextField("",1);
	bg21t.add(trenn0t);
	bg21t.add(trenn1t);
	bg21t.add(trenn2t);
	trenn0t.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{
			  if(((JRadioButton)e.getSource()).isSelected()) ttrennert = ";";
			}
                      });
	trenn1t.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{
			  if(((JRadioButton)e.getSource()).isSelected())
			  {
                            ttrennert = "\t";
			    System.out.println("Trenner="+ttrennert+"(TAB)");
			  }
			}
                      });
	trenn2t.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{
			  if(((JRadioButton)e.getSource()).isSelected())
			  {
                            ttrennert= trenn3t.getText().trim();
			    if(ttrennert.length()>1) ttrennert = ttrennert.substring(0,1);
			  }
			}
                      });
	trenn3t.addFocusListener(new FocusAdapter()
			{
			  public void focusLost(FocusEvent e)
			  {
		            if(trenn2t.isSelected())
                            { ttrennert= trenn3t.getText().trim();
			      if(ttrennert.length()>1) ttrennert = ttrennert.substring(0,1);}
			  }
			});

	c20t.gridx = 0;
        c20t.gridy = 1;
        gridbag20t.setConstraints(trenn0t, c20t);
	ep20t.add(trenn0t);
	c20t.gridx = 0;
        c20t.gridy = 2;
        gridbag20t.setConstraints(trenn1t, c20t);	
	ep20t.add(trenn1t);	
	c20t.gridx = 0;
        c20t.gridy = 3;
	c20t.gridwidth = 1;
        gridbag20t.setConstraints(trenn2t, c20t);	
	ep20t.add(trenn2t);
	if(ttrennert.equals(";")) trenn0t.setSelected(true);
	else if(ttrennert.equals("\t")) trenn1t.setSelected(true);
	else {trenn2t.setSelected(true); trenn3t.setText(ttrennert);}
	c20t.gridx = 1;
        c20t.gridy = 3;
	c20t.insets = new Insets(0,0,0,10);
        gridbag20t.setConstraints(trenn3t, c20t);	
	ep20t.add(trenn3t);		

	JPanel ep21t = new JPanel();
  	GridBagLayout gridbag21t = new GridBagLayout();
        GridBagConstraints c21t = new GridBagConstraints();
	ep21t.setLayout(gridbag21t);
	c21t.anchor = GridBagConstraints.WEST;
        ButtonGroup bg22t = new ButtonGroup();
        final JRadioButton trenn02t = new JRadioButton("Titel Vorname Nachname", tmodust==0);
        final JRadioButton trenn12t = new JRadioButton("Nachname, Titel Vorname", tmodust==1);
        final JRadioButton trenn22t = new JRadioButton("Anrede Titel Nachname", tmodust==2);
        final JRadioButton trenn32t = new JRadioButton("\"laut Nameneingabe\"", tmodust==3);
	bg22t.add(trenn02t);
	bg22t.add(trenn12t);
	bg22t.add(trenn22t);
	bg22t.add(trenn32t);
	trenn02t.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodust = 0;}
                      });
	trenn12t.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodust = 1;}
                      });
	trenn22t.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodust = 2;}
                      });
	trenn32t.addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{if(((JRadioButton)e.getSource()).isSelected()) tmodust = 3;}
                      });
	c21t.gridx = 2;
        c21t.gridy = 1;
        gridbag21t.setConstraints(trenn02t, c21t);	
	ep21t.add(trenn02t);
	c21t.gridx = 2;
        c21t.gridy = 2;
        gridbag21t.setConstraints(trenn12t, c21t);	
	ep21t.add(trenn12t);
	c21t.gridx = 2;
        c21t.gridy = 3;
        gridbag21t.setConstraints(trenn22t, c21t);	
	ep21t.add(trenn22t);
	c21t.gridx = 2;
        c21t.gridy = 4;
        gridbag21t.setConstraints(trenn32t, c21t);	
	ep21t.add(trenn32t);

	JPanel ep22t = new JPanel();
	GridBagLayout gridbag22t = new GridBagLayout();
        GridBagConstraints c22t = new GridBagConstraints();
	ep22t.setLayout(gridbag22t);
	// Room for eight switches; indices 0 to 6 are created and wired below.
	final JCheckBox cpbt[]=new JCheckBox[8];
	cpbt[0]= new JCheckBox("Platz",taust[0]);
	c22t.anchor = GridBagConstraints.WEST;
	c22t.gridx = 2;
        c22t.gridy = 0;
        gridbag22t.setConstraints(cpbt[0], c22t);
	ep22t.add(cpbt[0]);
	cpbt[5]= new JCheckBox("Teamnummern",taust[5]);
	c22t.gridx = 2;
        c22t.gridy = 1;
        gridbag22t.setConstraints(cpbt[5], c22t);
	ep22t.add(cpbt[5]);
	cpbt[1]= new JCheckBox("Teamnamen",taust[1]);
	c22t.gridx = 2;
        c22t.gridy = 2;
        gridbag22t.setConstraints(cpbt[1], c22t);
	ep22t.add(cpbt[1]);
	cpbt[2]= new JCheckBox("Spielernamen",taust[2]);
	c22t.gridx = 2;
        c22t.gridy = 3;
        gridbag22t.setConstraints(cpbt[2], c22t);
        ep22t.add(cpbt[2]);
	cpbt[3]= new JCheckBox("Siegpunkte",taust[3]);
	c22t.gridx = 2;
        c22t.gridy = 4;
        gridbag22t.setConstraints(cpbt[3], c22t);
        ep22t.add(cpbt[3]);
	cpbt[6]= new JCheckBox("IMPs",taust[6]);
	c22t.gridx = 2;
        c22t.gridy = 5;
        gridbag22t.setConstraints(cpbt[6], c22t);
        ep22t.add(cpbt[6]);
	cpbt[4]= new JCheckBox("Clubpunkte",taust[4]);
	c22t.gridx = 2;
        c22t.gridy = 6;
	c22t.insets=new Insets (0,0,0,30);
        gridbag22t.setConstraints(cpbt[4], c22t);
        ep22t.add(cpbt[4]);
	// Wires switches 0 to 6 to taust.
	for(int i = 0;i<7;i++)
	{final int j=i;
	cpbt[i].addActionListener(new ActionListener() 
                      {
			public void actionPerformed(ActionEvent e)
			{taust[j] = ((JCheckBox)e.getSource()).isSelected();}
                      });
	}
	ep20t.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Feldtrenner", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep20t.getBorder()));
	ep21t.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Namenausgabe", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep21t.getBorder()));
	ep21t.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createEmptyBorder(0,20,0,20),
		ep21t.getBorder()));
	ep22t.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Ausgabefelder", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep22t.getBorder()));

	JPanel ep0t = new JPanel();
	GridBagLayout gridbag0t = new GridBagLayout();
        GridBagConstraints c0t = new GridBagConstraints();
	ep0t.setLayout(gridbag0t);
	c0t.anchor =GridBagConstraints.NORTH;
	c0t.gridx = 0;
	c0t.gridy = 0;
	gridbag0t.setConstraints(ep20t, c0t);
	ep0t.add(ep20t);
	c0t.gridx = 1;
	c0t.gridy = 0;
	gridbag0t.setConstraints(ep21t, c0t);
	ep0t.add(ep21t);	
	c0t.gridx = 2;
	c0t.gridy = 0;
	gridbag0t.setConstraints(ep22t, c0t);
	ep0t.add(ep22t);	
	ep0t.setBorder(BorderFactory.createCompoundBorder(
		BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder(),"Teamturniere", 
			TitledBorder.LEADING, TitledBorder.TOP, 
				new Font("Arial", Font.BOLD, 12)),
                       ep0t.getBorder()));
	// Pair export above team export.
	rp.add(ep0t);
	JScrollPane sr = new JScrollPane(rp);
	return(sr);
   }

	/*
	 * Builds the button row: OK applies the values to the parent and closes,
	 * save stores them as print settings, cancel closes.
	 */
	public JPanel getbuttonpane() {
		// Button row in the order save, OK, cancel.
		JPanel bp = new JPanel();
		// bu supplies the three buttons okbutton, savebutton and cancelbutton wired below.
		Button bu = new Button();
		bu.okbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Heights and margins go back to the stored unit with 720/254: 50 mm gives 141.7,
				// stored as 142.
				parent.dein.img1hoch = Math.round(b1hoch * 720f / 254f);
				parent.dein.img2hoch = Math.round(b2hoch * 720f / 254f);
				parent.dein.img3hoch = Math.round(b3hoch * 720f / 254f);
				parent.dein.img1datei = b1datei;
				parent.dein.img2datei = b2datei;
				parent.dein.img3datei = b3datei;
				parent.dein.img1print = b1is;
				parent.dein.img2print = b2is;
				parent.dein.img3print = b3is;
				parent.randoben = Math.round(in1 * 720f / 254f);
				parent.randlinks = Math.round(in2 * 720f / 254f);
				parent.randunten = Math.round(in4 * 720f / 254f);
				parent.randrechts = Math.round(in5 * 720f / 254f);
				parent.dein.printdirect = printdirect;
				parent.dein.flagenglisch = flagenglisch;
				parent.dein.flagwbfneu = flagwbfneu;
				parent.dein.doubledummy[0] = doubledummy[0];
				parent.dein.doubledummy[1] = doubledummy[1];
				parent.dein.doubledummy[2] = doubledummy[2];
				// in3 is rebuilt from the checkboxes: team names bit 1, player names bit 2. Bits 4
				// and 8 are added only after the checks, so the test in3 > 0 depends on the name
				// boxes alone.
				in3 = 0;
				if (tncb.isSelected())
					in3 = in3 | 1;

				if (spncb.isSelected())
					in3 = in3 | 2;

				// First check: the vugraph team output needs team or player names; otherwise a
				// warning appears and nothing further is applied, while the image, margin, flag
				// and double dummy values above are already in parent.
				int istvu = 0;
				if (tvutnamen || tvuspnamen)
					istvu = 1;
				if (istvu == 0) {
					{
						JOptionPane
								.showMessageDialog(
										null,
										"Sie müssen für den Teamergebnis-Vugrapghexport die Ausgabe von Team- und/oder Spielernamen auswählen\n",
										"MERLIN - Fehlermeldung",
										JOptionPane.WARNING_MESSAGE);
					}

				}

				else if (in3 > 0) {
					// Second check passed: at least one name box of the printed team list is
					// ticked.
					parent.dein.vugraphteam = tvutnamen;
					parent.dein.vugraphspieler = tvuspnamen;

					parent.dein.ftpmodus = ftpm;
					parent.dein.ftpverzeichnis = ftpordner;
					// Copies each folder entry and creates folders for it: "a;b" creates vugraph/a
					// and vugraph/a/Klasse_0 to Klasse_4, then the same under vugraph/b. mkdir
					// makes one level only, its result is not checked, and an existing folder is
					// left as it is.
					for (int i = 0; i < 10; i++) {
						parent.dein.vugraphverzeichnis[i] = vugraphverzeichnis[i];
						String helpstr[] = vugraphverzeichnis[i].split(";");
						for (int j = 0; j < helpstr.length; j++) {
							File dirfile = new File("vugraph/" + helpstr[j]);
							if (!dirfile.exists())
								dirfile.mkdir();
							for (int jj = 0; jj < 5; jj++) {
								dirfile = new File("vugraph/" + helpstr[j]
										+ "/Klasse_" + jj);
								if (!dirfile.exists())
									dirfile.mkdir();

							}
						}
					}

					// Team numbers add 4 and page break 8; with team names and page break ticked,
					// in3 becomes 1 | 8 = 9.
					if (tnncb.isSelected())
						in3 = in3 | 4;
					if (umb.isSelected())
						in3 = in3 | 8;
					parent.ausgabemodus = in3;
					// Slots 0 to 29 go to parent's arrays and slots 30 to 32 to parent.dein; each
					// size text is parsed, so every fg entry must be a whole number here.
					for (int i = 0; i < 30; i++) {
						parent.fname[i] = fn[i];
						parent.fstil[i] = fs[i];
						parent.fgros[i] = Integer.parseInt(fg[i]);
					}
					for (int i = 30; i < 33; i++) {
						parent.dein.fontname[i] = fn[i];
						parent.dein.fontstil[i] = fs[i];
						parent.dein.fontgroesse[i] = Integer.parseInt(fg[i]);
					}
					parent.fontcol[0] = markcol[0];
					parent.fontcol[1] = markcol[1];
					parent.dein.fontcol[2] = markcol[2];
					parent.dein.fontcol[3] = markcol[3];
					parent.dein.markierung[0] = mark[0];
					parent.dein.markierung[1] = mark[1];
					parent.dein.farbname[0] = farbname[0];
					parent.dein.farbname[1] = farbname[1];
					parent.dein.farbesymbole = farbesymbole;
					parent.dein.farbesymbole2 = farbesymbole2;
					for (int i = 0; i < 4; i++) {
						parent.dein.symbolfarbe[i] = symcol[i];
						parent.dein.symbolfarbehtml[i] = symcolhtml[i];
					}
					// All six spacings are parsed back to numbers.
					for (int i = 0; i < 6; i++) {
						parent.abstaende[i] = Integer.parseInt(fa[i]);
					}
					parent.dein.bemerktext = bemerktext;
					parent.dein.texttrenner = ttrenner;
					parent.dein.textmodus = tmodus;
					for (int i = 0; i < 7; i++) {
						parent.dein.textaus[i] = taus[i];
					}
					parent.dein.texttrennert = ttrennert;
					parent.dein.textmodust = tmodust;
					for (int i = 0; i < 7; i++) {
						parent.dein.textaust[i] = taust[i];
					}
					// Rebuilds the packed live mode: mode 2 with liveneu true is stored as 12.
					parent.dein.livemodus = aktc;
					if (liveneu)
						parent.dein.livemodus += 10;
					if (alleklassen)
						parent.dein.livealleklassen = 1;
					else
						parent.dein.livealleklassen = 0;
					for (int i = 0; i < 3; i++) {
						parent.dein.liveein[i].spaltejegruppe = live[i].spaltejegruppe;
						parent.dein.liveein[i].anzkampfjespalte = live[i].anzkampfjespalte;
						parent.dein.liveein[i].anzteamsjespalte = live[i].anzteamsjespalte;
						for (int j = 0; j < 4; j++) {
							parent.dein.liveein[i].tooltip[j] = live[i].tooltip[j];
						}
					}
					// Seconds back to milliseconds, so 45 becomes 45000.
					parent.dein.liverefrashtime = liverefrashtimeh * 1000;

					parent.dein.butler = butler;
					parent.dein.screenein = screenein;
					parent.dein.butleranzscores = butleranzscores;
					parent.dein.butleranzboards = butleranzboards;

					// These arrays are handed over as they are, so parent.dein and this frame
					// share them afterwards.
					parent.dein.flagspaar = flagspaar;
					parent.dein.flagsteam = flagsteam;
					parent.dein.ausblendplatz = ausblendplatz;
					parent.dein.ausblendpro = ausblendpro;
					parent.dein.ausblendfirst = ausblendfirst;
					parent.homepageordner = homepageordner;
					parent.hintergrundbild = hintergrundbild;
					parent.hintergrundfarbe = hintergrundfarbe;
					parent.hintergrundtabelle = hintergrundtabelle;
					parent.dein.rahmentabelle = rahmentabelle;
					parent.dein.tabellerahmen = tabellerahmen;
					parent.dein.kopftabelle = kopftabelle;
					parent.dein.schriftkopftabelle = schriftkopftabelle;
					parent.dein.schrifttabelle = schrifttabelle;
					parent.dein.schriftlinkstabelle = schriftlinkstabelle;
					parent.dein.flaglinks = flaglinks;
					parent.dein.flaglinks2 = flaglinks2;
					parent.dein.flaglinks3 = flaglinks3;
					parent.javascript = javascript;
					parent.textformate = textformate;
					parent.datanh[1] = datan2;
					parent.datanh[2] = datan3;
					parent.datanh[3] = datan4;
					parent.datanh[4] = datan5;
					parent.dein.charset = charset;
					for (int i = 0; i < 5; i++)
						parent.dein.dateianzeige[i] = seitenanzeige[i];
					parent.dein.inhseite = inhseite;
					// The frame closes only after everything was applied; a failed check leaves it
					// open.
					dispose();
				}

				else {

					JOptionPane
							.showMessageDialog(
									null,
									"Sie müssen für die Teamergebnislisten die Ausgabe von Team- und/oder Spielernamen auswählen\n",
									"MERLIN - Fehlermeldung",
									JOptionPane.WARNING_MESSAGE);

				}

			}
		});
		bu.savebutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Save fills a new DruckEin with the same values instead of changing parent, then
				// passes it to parent.speicherdruckeinstellungen; the frame stays open.
				DruckEin dein = new DruckEin();
				dein.img1hoch = Math.round(b1hoch * 720f / 254f);
				dein.img2hoch = Math.round(b2hoch * 720f / 254f);
				dein.img3hoch = Math.round(b3hoch * 720f / 254f);
				dein.img1datei = b1datei;
				dein.img2datei = b2datei;
				dein.img3datei = b3datei;
				dein.img1print = b1is;
				dein.img2print = b2is;
				dein.img3print = b3is;
				dein.randoben = Math.round(in1 * 720f / 254f);
				dein.randlinks = Math.round(in2 * 720f / 254f);
				dein.randunten = Math.round(in4 * 720f / 254f);
				dein.randrechts = Math.round(in5 * 720f / 254f);
				dein.printdirect = printdirect;
				dein.flagenglisch = flagenglisch;
				dein.flagwbfneu = flagwbfneu;
				dein.doubledummy[0] = doubledummy[0];
				dein.doubledummy[1] = doubledummy[1];
				dein.doubledummy[2] = doubledummy[2];
				// Same output mode rebuild and the same two checks as OK.
				in3 = 0;
				if (tncb.isSelected())
					in3 = in3 | 1;

				if (spncb.isSelected())
					in3 = in3 | 2;

				int istvu = 0;
				if (tvutnamen || tvuspnamen)
					istvu = 1;
				if (istvu == 0) {
					{
						JOptionPane
								.showMessageDialog(
										null,
										"Sie müssen für den Teamergebnis-Vugrapghexport die Ausgabe von Team- und/oder Spielernamen auswählen\n",
										"MERLIN - Fehlermeldung",
										JOptionPane.WARNING_MESSAGE);
					}

				}

				else if (in3 > 0) {
					dein.vugraphteam = tvutnamen;
					dein.vugraphspieler = tvuspnamen;
					dein.ftpmodus = ftpm;
					dein.ftpverzeichnis = ftpordner;
					// Save copies the folder entries but creates no folders.
					for (int i = 0; i < 10; i++) {
						dein.vugraphverzeichnis[i] = vugraphverzeichnis[i];
					}

					if (tnncb.isSelected())
						in3 = in3 | 4;
					if (umb.isSelected())
						in3 = in3 | 8;
					// The output mode is stored as ausgabe in the saved settings.
					dein.ausgabe = in3;
					// All 33 font slots go into the DruckEin's own arrays.
					for (int i = 0; i < 33; i++) {
						dein.fontname[i] = fn[i];
						dein.fontstil[i] = fs[i];
						dein.fontgroesse[i] = Integer.parseInt(fg[i]);
					}
					// Spacings are split: entries 0 to 3 become line spacings, 4 and 5 column
					// spacings.
					for (int i = 0; i < 4; i++) {
						dein.zeilenabstand[i] = Integer.parseInt(fa[i]);
					}
					for (int i = 0; i < 2; i++) {
						dein.spaltenabstand[i] = Integer.parseInt(fa[i + 4]);
					}
					dein.fontcol[0] = markcol[0];
					dein.fontcol[1] = markcol[1];
					dein.fontcol[2] = markcol[2];
					dein.fontcol[3] = markcol[3];
					dein.markierung[0] = mark[0];
					dein.markierung[1] = mark[1];
					dein.farbname[0] = farbname[0];
					dein.farbname[1] = farbname[1];
					dein.farbesymbole = farbesymbole;
					dein.farbesymbole2 = farbesymbole2;
					dein.bemerktext = bemerktext;
					dein.bemerktext = bemerktext;
					dein.texttrenner = ttrenner;
					dein.textmodus = tmodus;
					for (int i = 0; i < 7; i++) {
						dein.textaus[i] = taus[i];
					}
					dein.texttrennert = ttrennert;
					dein.textmodust = tmodust;
					for (int i = 0; i < 4; i++) {
						dein.symbolfarbe[i] = symcol[i];
						dein.symbolfarbehtml[i] = symcolhtml[i];
					}
					for (int i = 0; i < 7; i++) {
						dein.textaust[i] = taust[i];
					}
					dein.livemodus = aktc;
					if (liveneu)
						dein.livemodus += 10;
					if (alleklassen)
						dein.livealleklassen = 1;
					else
						dein.livealleklassen = 0;
					for (int i = 0; i < 3; i++) {
						dein.liveein[i].spaltejegruppe = live[i].spaltejegruppe;
						dein.liveein[i].anzkampfjespalte = live[i].anzkampfjespalte;
						dein.liveein[i].anzteamsjespalte = live[i].anzteamsjespalte;
						for (int j = 0; j < 4; j++) {
							dein.liveein[i].tooltip[j] = live[i].tooltip[j];
						}
					}
					dein.liverefrashtime = liverefrashtimeh * 1000;

					dein.butler = butler;
					dein.screenein = screenein;
					dein.butleranzscores = butleranzscores;
					dein.butleranzboards = butleranzboards;

					dein.flagspaar = flagspaar;
					dein.flagsteam = flagsteam;
					dein.ausblendplatz = ausblendplatz;
					dein.ausblendpro = ausblendpro;
					dein.ausblendfirst = ausblendfirst;
					dein.homepageordner = homepageordner;
					dein.hintergrundbild = hintergrundbild;
					dein.hintergrundfarbe = hintergrundfarbe;
					dein.hintergrundtabelle = hintergrundtabelle;
					dein.rahmentabelle = rahmentabelle;
					dein.tabellerahmen = tabellerahmen;
					dein.kopftabelle = kopftabelle;
					dein.schriftkopftabelle = schriftkopftabelle;
					dein.schrifttabelle = schrifttabelle;
					dein.schriftlinkstabelle = schriftlinkstabelle;
					dein.flaglinks = flaglinks;
					dein.flaglinks2 = flaglinks2;
					dein.flaglinks3 = flaglinks3;
					dein.javascript = javascript;
					dein.textformate = textformate;
					dein.datan2 = datan2;
					dein.datan3 = datan3;
					dein.datan4 = datan4;
					dein.datan5 = datan5;
					dein.charset = charset;
					for (int i = 0; i < 5; i++)
						dein.dateianzeige[i] = seitenanzeige[i];
					dein.inhseite = inhseite;

					// Hands the filled settings to the parent.
					parent.speicherdruckeinstellungen(dein);
				}

				else {

					JOptionPane
							.showMessageDialog(
									null,
									"Sie müssen für die Teamergebnislisten die Ausgabe von Team- und/oder Spielernamen auswählen\n",
									"MERLIN - Fehlermeldung",
									JOptionPane.WARNING_MESSAGE);

				}

			}
		});
		bu.cancelbutton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closes the frame without copying any field to parent.
				dispose();
			}
		});
		// Adds the buttons left to right: save, OK, cancel.
		bp.add(bu.savebutton);
		bp.add(bu.okbutton);
		bp.add(bu.cancelbutton);

		return bp;

	}
	
}
