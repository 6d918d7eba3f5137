import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;

/**
 * Help viewer with browser-like back and forward history.
 */
public class MerlinHilfe extends JInternalFrame{
Container contentpane;
HtmlPane html;
public boolean errorflag;		// Boolsche Variable, die anzeigt, ob ein Fehler beim Laden aufgetraten ist
public String error;			// String, der die Fehlerbeschreibung speichert
JButton back;					// Button zum Laden der vorherigen Seite
JButton vor;					// Button zum Laden der nächsten Seite
/**
 * The last element of backv is the most recently left page.
 */
Vector backv = new Vector();   	// Vektor, der Referenzen zu den zuletzt besuchten Seiten enthält 
/**
 * The first element of nextv is the page that ">>" opens next.
 */
Vector nextv = new Vector();    // Vektor, der Referenzen zu den nächsten, bereits besuchten Seiten enthält 
JLabel infotext;				// Variable, um den Titel des Hilfethemas anzuzeigen
Document doc3;					// Document des HTML-Panels
URL akturl;						// URL der aktuellen Seite

public MerlinHilfe(String hilfedatei){
super(" Merlin - Hilfe ", true, true, true, true);
this.setFrameIcon(new ImageIcon("images/help1.gif"));
this.setBounds(100, 25, 600, 560);
contentpane = this.getContentPane();
JPanel infopane = getinfopane();  	// JPanel, das unten einzeigt, welches Hilfethema geöffnet wurde
// The HtmlPane constructor writes to infotext, so getinfopane() must run first. The buttons are
// used only by later page events.
html = new HtmlPane(hilfedatei); 	// Darstellung der HTML-Seite
JPanel buttonpane = getbutton();	// Anzeige der Buttons
contentpane.setLayout(new BorderLayout());
contentpane.add(buttonpane, BorderLayout.NORTH);
// This is a snapshot of the load result from the constructor.
errorflag = html.errorflag;
error = html.error;
contentpane.add(html);
contentpane.add(infopane, BorderLayout.SOUTH);
}

public MerlinHilfe(String hilfedatei, Dimension dim1, Dimension dim2){
super(" Merlin - Hilfe ", true, true, true, true);
this.setFrameIcon(new ImageIcon("images/help1.gif"));
// dim1 gives the position and dim2 gives the size.
this.setBounds(dim1.width, dim1.height, dim2.width, dim2.height);
JPanel infopane = getinfopane();   // JPanel, das unten einzeigt, welches Hilfethema geöffnet wurde
html = new HtmlPane(hilfedatei);   // Darstellung der HTML-Seite
contentpane = this.getContentPane();
JPanel buttonpane = getbutton(); // Anzeige der Buttons
contentpane.setLayout(new BorderLayout());
contentpane.add(buttonpane, BorderLayout.NORTH);
errorflag = html.errorflag;
error = html.error;
contentpane.add(html);
contentpane.add(infopane, BorderLayout.SOUTH);
}
public JPanel getinfopane(){
JPanel ip = new JPanel();
infotext = new JLabel("Info", SwingConstants.LEFT);
ip.add(infotext);
return ip;
}

public JPanel getbutton(){
JPanel bt = new JPanel();
back = new JButton("<<");
JButton inh = new JButton("Inhalt");
vor = new JButton(">>");
JButton ende = new JButton("Ende");
// Both lists are empty at creation, so both buttons start disabled.
if(backv.size() <= 0) back.setEnabled(false);
if(nextv.size() <= 0) vor.setEnabled(false);
ende.addActionListener(new ActionListener(){
public void actionPerformed(ActionEvent evt){
// Ende only hides the frame, so the history survives if the frame is shown again.
setVisible(false);
}});
bt.add(back);
bt.add(vor);
back.addActionListener(new ActionListener() { // Zurück - Button
public void actionPerformed(ActionEvent evt){
if(backv.size() > 0){
// Moves the current page to the front of nextv and opens the newest backv entry. backb stops the
// page listener from pushing it back onto backv.
nextv.insertElementAt(akturl, 0);		// Aktuelle URL auf nextv - Vector speichern			
URL lu = (URL)backv.remove(backv.size()-1); // URL aus backv - Vector holen
html.backb = true;							// Variable in HTMLPane so setzen, damit URL nicht auf backv - Vector gelegt wird 
html.linkActivated(lu);						// Verlinkte Seite anzeigen
}
if(backv.size() > 0) back.setEnabled(true);    // Nur bei vorhanden sein von History Vector aktivieren
else back.setEnabled(false);
if(nextv.size() > 0) vor.setEnabled(true);	// Nur bei vorhanden sein von nextv Vector aktivieren
else vor.setEnabled(false);
}});
vor.addActionListener(new ActionListener() { // Vor - Button
public void actionPerformed(ActionEvent evt){
if(nextv.size() > 0){
// Takes the first nextv entry and pushes the current page onto the end of backv.
URL lu = (URL)nextv.remove(0); // URL aus "Next"Vector holen
backv.add(akturl);			   // Aktuelle URL auf "Back" - Vector speichern
html.backb = true;
html.linkActivated(lu);
}

if(backv.size() > 0) back.setEnabled(true);
else back.setEnabled(false);
if(nextv.size() > 0) vor.setEnabled(true);
else vor.setEnabled(false);
}});
bt.add(inh);
inh.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent evt){
try{ // Inhalt laden
File f = new File("Help/inhalt.htm");
String s = f.getAbsolutePath();
// Builds the URL as "file:" plus the absolute path. For example, /app/Help/inhalt.htm becomes
// file:/app/Help/inhalt.htm.
s = "file:"+s;
URL u = new URL(s);
// The contents page is not reloaded if it is already shown. backb is false, so the current page
// goes onto backv.
if(!u.equals(html.html.getPage())){
html.backb = false;		       
html.linkActivated(u);
}
}catch(MalformedURLException e){}
}});
bt.add(ende);
return bt;
}

/**
 * This is an inner class. It reads and writes doc3, infotext, akturl, backv, nextv and the buttons
 * of the enclosing frame.
 */
class HtmlPane extends JScrollPane implements HyperlinkListener{
	JEditorPane html;
	URL backu;
	boolean errorflag = false;
	String error = "";
	boolean backb;
	public HtmlPane(String hilfedatei) {
		try{
			File f = new File("Help/"+hilfedatei);
			String s = f.getAbsolutePath();
			s = "file:"+s;
			URL url = new URL(s);
			// This constructor loads the page. If loading throws, the error fields are set and the
			// viewport stays empty.
			html = new JEditorPane(s);
			doc3 = html.getDocument();
			infotext.setText((String)((HTMLDocument)doc3).getProperty(Document.TitleProperty)); // Titel aus Titelleiste übernehmen
			html.setEditable(false);
			html.addHyperlinkListener(this);
			html.addPropertyChangeListener(new PropertyChangeListener(){
										  // Wenn die URL geändert wurde (oder stark vereinfacht gesagt, auf einen Link geklickt wurde) 										  
										  // kommt es zum Aufruf von propertyChange().
										  public void propertyChange(PropertyChangeEvent evt){
											  // The "page" event fires when the displayed page
											  // changes. The title and history are updated here.
											  if(evt.getPropertyName().equals("page")){
												  doc3 = html.getDocument();	
												  infotext.setText((String)((HTMLDocument)doc3).getProperty(Document.TitleProperty));
												  // akturl auf den Vector backv legen, wenn nicht über
												  // Vor/Zurück navigiert wurde und sich die URL geändert hat
												  if(backb==false && !akturl.equals(html.getPage())){
													  backv.add(akturl);
													  nextv.removeAllElements();
												  }
												  // akturl aktualisieren
												  akturl = html.getPage();
												  if(backv.size() > 0) back.setEnabled(true); // wenn es Back - Stellen gibt
												  else back.setEnabled(false);				// sonst Back-Knopf sperren
												  if(nextv.size() > 0) vor.setEnabled(true);    // wenn es Vor - Stellen gibt
												  else vor.setEnabled(false);					// sonst Vor nicht aktiv
											  }
										  }
									  });
			// akturl is set here directly, so the first page is never pushed onto backv.
			akturl = url;
			JViewport vp = this.getViewport(); 
			vp.add(html);
		}
		catch(MalformedURLException e){
			errorflag = true;
			error = e.getMessage();
		}
		catch(IOException e){
			errorflag = true;
			error = e.getMessage();
		}
	}
	public void hyperlinkUpdate(HyperlinkEvent e){
		if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED){
			// A clicked link counts as new navigation, so the page being left goes onto backv.
			backb = false;
			linkActivated(e.getURL());
		}
	}
	protected void linkActivated(URL u){
		// Shows the wait cursor while loading and restores the previous cursor afterwards.
		Cursor c = html.getCursor();
		Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		html.setCursor(waitCursor);
		showlink(u);
		html.setCursor(c);
	}
	public void showlink(URL u){
		final URL url = u;
		// A null URL only triggers a repaint, and the page does not change.
		if (url == null){
			Container parent = html.getParent();
			parent.repaint();
		} else {
			Document doc = html.getDocument();
			try {
				html.setPage(url);
			} catch (IOException ioe) {
				// If loading fails, the previous document is restored and a beep sounds. backb is
				// set to true, so a following page event does not push onto backv.
				html.setDocument(doc);
				getToolkit().beep();
				backb = true;
			}
		}			
	}
}
}
