/*
 * Lets the user edit one FTP account in an internal frame. The constructor copies the account's
 * host, profile name, start folder, login, password and flag into fields, then builds three tabs
 * above a row of buttons. Each input writes its field only when it loses focus, so the account
 * object stays unchanged until OK copies all six values back. OK also appends a new account to the
 * list held by the settings window's parent and refreshes its table model, while Cancel closes the
 * frame and discards the copies.
 */
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class MerlinFtpK extends JInternalFrame{
/**
 * Working copies edited by the focus listeners; parent is written only in the OK handler.
 */
String host, username, password, kontoname, startfolder;
boolean standart;
FtpKonto parent; // Konto, das in diesem Fenster bearbeitet wird
MerlinFtpEin me;
Container contentpane;
/**
 * True when the account is not yet in the account list, so OK must add it.
 */
boolean neu;
MerlinFtpK(FtpKonto konto, MerlinFtpEin merlinEin, boolean isNew){
super("Merlin FTP-Einstellungen", true, true, true, true);
parent = konto;
me = merlinEin;
neu = isNew;
host = parent.host;
kontoname = parent.kontoname;
startfolder = parent.startfolder;
username = parent.username;
password = parent.password;
standart = parent.standart;
contentpane = this.getContentPane();
merlinEin.parent.mainHB.enableHelpKey(contentpane, "inter.ftp.konto", null);
contentpane.setLayout(new BoxLayout(contentpane, BoxLayout.Y_AXIS));
// The Y_AXIS box stacks the tab pane above the button row.
contentpane.add(getAnzeigepane());
contentpane.add(getButtonpane());
}

/**
 * Tab titles do not follow the builder names: "Server" shows getAll (profile name and host), and
 * "Login-Einstellungen" shows getServer (login, password and start folder).
 */
public JTabbedPane getAnzeigepane(){ 
JTabbedPane tp = new JTabbedPane();
tp.addTab("Server", getAll());
tp.addTab("Login-Einstellungen", getServer());
tp.addTab("Erweitert", getsonstiges());
return tp;
}

public JPanel getsonstiges(){
JPanel p = new JPanel();
GridBagLayout gridbag = new GridBagLayout();
GridBagConstraints c = new GridBagConstraints();
p.setLayout(gridbag);

// Standard - Zugang: Passiv?
JCheckBox nacb = new JCheckBox("Passive Übertragung", standart);
// The box is initially checked from standart, so this flag is what the "Passive Übertragung"
// option stores.
c.gridx = 0; c.gridy = 0; c. anchor = GridBagConstraints.WEST; p.add(addgrid(nacb, c, gridbag));
// The click alone does not update standart; the value is taken when the checkbox loses focus.
nacb.addFocusListener(new FocusAdapter() {
public void focusLost(FocusEvent fe){
JCheckBox cb = (JCheckBox)fe.getSource();
standart = cb.isSelected();
}});

JPanel box = new JPanel();
box.setLayout(new BoxLayout(box, BoxLayout.Y_AXIS));
box.add(p);
return box;
}

public JPanel getServer(){
JPanel p = new JPanel();
GridBagLayout gridbag = new GridBagLayout();
GridBagConstraints c = new GridBagConstraints();
p.setLayout(gridbag);

// Startverzeichnis
JLabel nal1 = new JLabel("Startverzeichnis:");
c.gridx = 0; c.gridy = 0; c.anchor = GridBagConstraints.WEST; p.add(addgrid(nal1, c, gridbag));
JTextField na1 = new JTextField(startfolder, 25);
c.gridy = 1; p.add(addgrid(na1, c, gridbag));
na1.addFocusListener(new FocusAdapter() {
public void focusLost(FocusEvent fe){
JTextField f = (JTextField)fe.getSource();
startfolder = f.getText();
}});

// Server - Login
JPanel userPanel = new JPanel();
GridBagLayout userLayout = new GridBagLayout();
GridBagConstraints userConstraints = new GridBagConstraints();
userPanel.setLayout(userLayout);
// The titled border goes on p, the start folder panel, and wraps whatever border p already had.
p.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Starteinstellungen"), p.getBorder()));

// User: Username
JLabel us = new JLabel("Login: ");
userConstraints.gridx = 0; userConstraints.gridy = 0; userConstraints.anchor = GridBagConstraints.WEST;
userPanel.add(addgrid(us, userConstraints, userLayout));
JTextField usf = new JTextField(username, 20);
userConstraints.gridx = 1;
userPanel.add(addgrid(usf, userConstraints, userLayout));
usf.addFocusListener(new FocusAdapter() {
public void focusLost(FocusEvent fe){
JTextField f = (JTextField)fe.getSource();
username = f.getText();
}});

// User: Passwort
JLabel pa = new JLabel("Passwort: ");
userConstraints.gridx = 0; userConstraints.gridy = 1;
userPanel.add(addgrid(pa, userConstraints, userLayout));
// getPassword returns a char array, so the listener builds a String from it before storing it in
// password.
JPasswordField paf = new JPasswordField(password, 23);
userConstraints.gridx = 1;
userPanel.add(addgrid(paf, userConstraints, userLayout));
paf.addFocusListener(new FocusAdapter() {
public void focusLost(FocusEvent fe){
JPasswordField f = (JPasswordField)fe.getSource();
password = new String(f.getPassword());
}});

JPanel spare = new JPanel();
GridBagLayout spareLayout = new GridBagLayout();
GridBagConstraints spareConstraints = new GridBagConstraints();
spare.setLayout(spareLayout);

userPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Anmeldeinformationen"), userPanel.getBorder()));

JPanel box = new JPanel();
box.setLayout(new BoxLayout(box, BoxLayout.Y_AXIS));
box.add(userPanel);
// The login panel is placed above the start folder panel in the tab.
box.add(p);
return box;
}

/**
 * setConstraints copies the constraints object, so callers can change one GridBagConstraints
 * between components and reuse it. For example, the label is added with gridy 0 and the field with
 * gridy 1 while gridx stays 0. Returning com lets registration and add happen in one expression.
 */
public  JComponent addgrid(JComponent com, GridBagConstraints c, GridBagLayout g){
g.setConstraints(com,c);
return com;
}

public JPanel getAll(){
JPanel p = new JPanel();
p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

// Bezeichnung
JPanel profilePanel = new JPanel();
GridBagLayout gridbag = new GridBagLayout();
GridBagConstraints c = new GridBagConstraints();
profilePanel.setLayout(gridbag);
// Bezeichnung:
JLabel l0 = new JLabel("Geben Sie einen Namen für dieses Zugangs-Profil ein:");
c.gridx = 0; c.gridy = 0; c.anchor = GridBagConstraints.WEST; 
// NONE keeps the label and field at their preferred widths instead of stretching them across the
// cell.
c.fill = GridBagConstraints.NONE;
profilePanel.add(addgrid(l0, c, gridbag));
JTextField kn = new JTextField(kontoname,25);
c.gridy = 1; 
profilePanel.add(addgrid(kn, c, gridbag));
kn.addFocusListener(new FocusAdapter() {
public void focusLost(FocusEvent fe){
JTextField f = (JTextField)fe.getSource();
kontoname = f.getText();
}});

profilePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Server - Profil"),
profilePanel.getBorder()));

JPanel hostPanel = new JPanel();
GridBagLayout hostLayout = new GridBagLayout();
GridBagConstraints hostConstraints = new GridBagConstraints();
hostPanel.setLayout(hostLayout);
JLabel ho = new JLabel("Hostname oder IP-Adresse: ");
JTextField hof = new JTextField(host, 20);
// Both the label and the field stay in column 0, so the field sits under the label rather than
// beside it.
hostConstraints.gridx = 0; hostConstraints.gridy = 0; hostConstraints.gridwidth = 1;
hostConstraints.anchor = GridBagConstraints.WEST;
hostPanel.add(addgrid(ho, hostConstraints, hostLayout));
hostConstraints.gridy = 1; 
hostPanel.add(addgrid(hof, hostConstraints, hostLayout));
hof.addFocusListener(new FocusAdapter() {
public void focusLost(FocusEvent fe){
JTextField f = (JTextField)fe.getSource();
host = f.getText();
}});
hostPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Host-Name"),
hostPanel.getBorder()));

p.add(profilePanel);
p.add(hostPanel);

return p;
}

public JPanel getButtonpane(){
JPanel p = new JPanel();
// Button supplies the okbutton and cancelbutton used below, and final lets the listeners refer to
// it.
final Button b = new Button();
p.add(b.cancelbutton);
p.add(b.okbutton);

b.cancelbutton.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent e){
// Disposing without copying leaves the account exactly as it was before the frame opened.
dispose();
}});
b.okbutton.addActionListener(new ActionListener() {
public void actionPerformed(ActionEvent e){
	/* Es sollte Überprüft werden, dass keine Doppelbelegung vorliegt. 
	   Bei Neuen Konten darf der Name nicht in der Liste der Ftp-Profile vorkommen.
	*/

// Daten in das Parent - Objekt übertragen
parent.host = host;
// All six values are copied together, so one OK applies every edit made in any tab.
parent.kontoname = kontoname;
parent.startfolder = startfolder;
parent.username = username;
parent.password = password;
parent.standart = standart;

// An existing account is already in the list and was changed in place, so only a new one needs
// adding before the table refresh.
if(neu) me.parent.ftpkonten.add(parent); // bei Neuen Konten diese der Liste hinzufügen

// Endlich die Oberfläche updaten
me.lmod.fireTableDataChanged();
// The frame closes only after the data is stored and the table has been notified.
dispose();
}});

return p;
}
}
