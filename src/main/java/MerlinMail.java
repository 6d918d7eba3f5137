import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class MerlinMail extends JInternalFrame {
    String host1 = "localhost";
    String host2 = "auth.mail.onlinehome.de";
    String from = "Max <max@mail.example>";
    String to = "max@mail.example";
    String username1 = "YOUR_USERNAME/onlinehome.de";
    String username2 = "YOUR_USERNAME";
    String password1 = "YOUR_PASSWORD";
    String password2 = "YOUR_PASSWORD";
    Container contentpane;
    String user0 = "Max";
    String user1 = "Example Club";
    String user2 = "max@mail.example";
    String user3 = "max@mail.example";
    String kontoname = "Max";
    boolean usekonto;
    boolean save0;
    boolean save1;
    boolean spaein;
    boolean spaaus1;
    boolean spaaus2;
    int eingang;
    int port1 = 0;
    int schluessel1 = 0;
    int port2 = 0;
    int schluessel2 = 0;
    Konto1 kontomerlin;
    MerlinMailEin me;
    boolean neu;
    
    MerlinMail(Konto1 pa, MerlinMailEin m, boolean n) {
        super("Merlin E-Mail Einstellungen", true, true, true, true);
        kontomerlin = pa;
        me = m;
        neu = n;
        host1 = kontomerlin.host1;
        host2 = kontomerlin.host2;
        kontoname = kontomerlin.kontoname;
        user0 = kontomerlin.user0;
        user1 = kontomerlin.user1;
        user2 = kontomerlin.user2;
        user3 = kontomerlin.user3;
        username1 = kontomerlin.username1;
        username2 = kontomerlin.username2;
        password1 = kontomerlin.password1;
        password2 = kontomerlin.password2;
        spaein = kontomerlin.spaein;
        spaaus1 = kontomerlin.spaaus1;
        spaaus2 = kontomerlin.spaaus2;
        save0 = kontomerlin.save0;
        save1 = kontomerlin.save1;
        usekonto = kontomerlin.usekonto;
        eingang = kontomerlin.eingang;
        port1 = kontomerlin.port1;
        port2 = kontomerlin.port2;
        schluessel1 = kontomerlin.schluessel1;
        schluessel2 = kontomerlin.schluessel2;

        contentpane = getContentPane();
        m.parent.mainHB.enableHelpKey(contentpane, "inter.email.konto", null);
        contentpane.setLayout(new BoxLayout(contentpane, BoxLayout.Y_AXIS));
        contentpane.add(getAnzeigepane());
        contentpane.add(getButtonpane());
    }
    
    public JTabbedPane getAnzeigepane() {
        JTabbedPane tp = new JTabbedPane();
        tp.addTab("Allgemein", getAll());
        tp.addTab("Server", getServer());
    
        return tp;
    }

    public JPanel getServer() {
        JPanel p = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

        p.setLayout(gridbag);
        JLabel ue0 = new JLabel("Server-Typ");
        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 1;

        p.add(addgrid(ue0, c, gridbag));

        JLabel ue1 = new JLabel("Server-Adresse");
        c.gridx = 2;

        p.add(addgrid(ue1, c, gridbag));

        JLabel ue2 = new JLabel("Port");
        c.gridx = 3;

        p.add(addgrid(ue2, c, gridbag));

        JLabel ue3 = new JLabel("Verbindungssicherheit");
        c.gridx = 4;

        p.add(addgrid(ue3, c, gridbag));

        JLabel ue4 = new JLabel("Authentifizierungsmethode");
        c.gridx = 5;

        p.add(addgrid(ue4, c, gridbag));

        JLabel ho = new JLabel("Posteingang-Server: ");
        JTextField hof = new JTextField(host1, 20);

        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 1;

        p.add(addgrid(ho, c, gridbag));

        JComboBox ti1 = new JComboBox();

        ti1.addItem("POP3");
        ti1.addItem("IMAP");
        ti1.setSelectedIndex(eingang);
        ti1.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                   JComboBox cb = (JComboBox) e.getSource();
                   int hint = cb.getSelectedIndex();

                   eingang = hint;
                }
            });
        c.gridx = 1;

        p.add(addgrid(ti1, c, gridbag));

        c.gridx = 2;

        p.add(addgrid(hof, c, gridbag));

        JComboBox ti2 = new JComboBox();

        ti2.addItem("auto");

        if(port1 > 0) ti2.addItem(port1);

        ti2.setEditable(true);

        if(port1 > 0)
            ti2.setSelectedItem(port1);
        else
            ti2.setSelectedIndex(0);
        c.gridx = 3;

        p.add(addgrid(ti2, c, gridbag));

        JComboBox ti3 = new JComboBox();

        ti3.addItem("Keine");
        ti3.addItem("STARTTLS");
        ti3.addItem("SSL/TLS");
        ti3.setSelectedIndex(schluessel1);
        c.gridx = 4;

        p.add(addgrid(ti3, c, gridbag));

        JComboBox ti4 = new JComboBox();

        ti4.addItem("Automatisch erkennen");
        ti4.addItem("Passwort, normal");
        ti4.addItem("verschl\u00fcsseltes Passwort");
        ti4.addItem("Kerberos/GSSAPI");
        ti4.addItem("NTLM");
        ti4.setSelectedIndex(1);
        ti4.setEnabled(false);
        c.gridx = 5;

        p.add(addgrid(ti4, c, gridbag));

        hof.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent fe) {
                   JTextField f = (JTextField) fe.getSource();

                   host1 = f.getText();
                }
            });

        ti3.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                   JComboBox cb = (JComboBox) e.getSource();
                   int hint = cb.getSelectedIndex();

                   schluessel1 = hint;
                }
            });

        ti2.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                   JComboBox cb = (JComboBox) e.getSource();
                   // the stored port is an Integer item, typed input is a String
                   String hstr = String.valueOf(cb.getSelectedItem()).trim();

                   if(hstr.equals("auto"))
                       port1 = 0;
                   else {
                       try {
                           port1 = Integer.parseInt(hstr);
                       } catch(NumberFormatException nfe) {
                           JOptionPane.showMessageDialog(MerlinMail.this, "Ung\u00fcltiger Port: " + hstr);
                       }
                   }
                }
            });

        JLabel ho2 = new JLabel("Postausgang-Server: ");
        JTextField ho2f = new JTextField(host2, 20);

        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 1;

        p.add(addgrid(ho2, c, gridbag));

        JLabel ho2a = new JLabel("SMTP ");
        ho2a.setEnabled(false);
        c.gridx = 1;

        p.add(addgrid(ho2a, c, gridbag));

        c.gridx = 2;

        p.add(addgrid(ho2f, c, gridbag));

        JComboBox ti2a = new JComboBox();

        ti2a.addItem("auto");

        if(port2 > 0) ti2a.addItem(port2);

        ti2a.setEditable(true);

        if(port2 > 0)
            ti2a.setSelectedItem(port2);
        else
            ti2a.setSelectedIndex(0);
        c.gridx = 3;

        p.add(addgrid(ti2a, c, gridbag));

        JComboBox ti3a = new JComboBox();

        ti3a.addItem("Keine");
        ti3a.addItem("STARTTLS");
        ti3a.addItem("SSL/TLS");
        ti3a.setSelectedIndex(schluessel2);
        c.gridx = 4;

        p.add(addgrid(ti3a, c, gridbag));

        JComboBox ti4a = new JComboBox();

        ti4a.addItem("Automatisch erkennen");
        ti4a.addItem("Passwort, normal");
        ti4a.addItem("verschl\u00fcsseltes Passwort");
        ti4a.addItem("Kerberos/GSSAPI");
        ti4a.addItem("NTLM");
        ti4a.setSelectedIndex(1);
        ti4a.setEnabled(false);
        c.gridx = 5;

        p.add(addgrid(ti4a, c, gridbag));

        ho2f.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent fe) {
                   JTextField f = (JTextField) fe.getSource();

                   host2 = f.getText();
                }
            });

        ti3a.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                   JComboBox cb = (JComboBox) e.getSource();
                   int hint = cb.getSelectedIndex();

                   schluessel2 = hint;
                }
            });

        ti2a.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                   JComboBox cb = (JComboBox) e.getSource();
                   // the stored port is an Integer item, typed input is a String
                   String hstr = String.valueOf(cb.getSelectedItem()).trim();

                   if(hstr.equals("auto"))
                       port2 = 0;
                   else {
                       try {
                           port2 = Integer.parseInt(hstr);
                       } catch(NumberFormatException nfe) {
                           JOptionPane.showMessageDialog(MerlinMail.this, "Ung\u00fcltiger Port: " + hstr);
                       }
                   }
                }
            });

        p.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Serverinformationen"), p.getBorder()));

        JPanel p1 = new JPanel();
        GridBagLayout gridbag1 = new GridBagLayout();
        GridBagConstraints c1 = new GridBagConstraints();

        p1.setLayout(gridbag1);

        JLabel us = new JLabel("Benutzername: ");

        c1.gridx = 0;
        c1.gridy = 0;
        c1.anchor = GridBagConstraints.WEST;

        p1.add(addgrid(us, c1, gridbag1));

        JTextField usf = new JTextField(username1, 20);

        c1.gridx = 1;

        p1.add(addgrid(usf, c1, gridbag1));

        usf.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent fe) {
                   JTextField f = (JTextField) fe.getSource();

                   username1 = f.getText();
                }
            });

        JLabel pa = new JLabel("Passwort: ");

        c1.gridx = 2;
        c1.gridheight = 2;

        p1.add(addgrid(pa, c1, gridbag1));

        final JPasswordField paf = new JPasswordField(password2, 23);

        c1.gridx = 3;
        p1.add(addgrid(paf, c1, gridbag1));

        JCheckBox sav1 = new JCheckBox("Passwort speichern", save0);

        c1.gridx = 4;
        c1.gridheight = 1;

        p1.add(addgrid(sav1, c1, gridbag1));

        final JCheckBox showp = new JCheckBox("Passwort als Text anzeigen");

        c1.gridx = 3;
        c1.gridy = 3;
        c1.gridwidth = 2;

        p1.add(addgrid(showp, c1, gridbag1));
        showp.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {

                   if(((JCheckBox) e.getSource()).isSelected()) {
                       paf.setEchoChar('\u0000');
                   } else {
                       paf.setEchoChar('*');
                   }
                }
            });
        // hidden option, toggled with Alt+H
        showp.setVisible(false);
        showp.addKeyListener(new KeyListener() {

                @Override
                public void keyReleased(KeyEvent ke) {}

                @Override
                public void keyTyped(KeyEvent ke) {}

                @Override
                public void keyPressed(KeyEvent ke) {
                   if(ke.getKeyCode() == KeyEvent.VK_H && ke.isAltDown()) {
                       showp.setVisible(false);
                       paf.setEchoChar('*');
                       ke.consume();
                   }
                }
            });
        sav1.addKeyListener(new KeyListener() {

                @Override
                public void keyReleased(KeyEvent ke) {}

                @Override
                public void keyTyped(KeyEvent ke) {}

                @Override
                public void keyPressed(KeyEvent ke) {
                   if(ke.getKeyCode() == KeyEvent.VK_H && ke.isAltDown()) {
                       if(showp.isVisible()) {
                           paf.setEchoChar('*');
                           showp.setVisible(false);
                       } else {
                           showp.setVisible(true);
                       }
                       ke.consume();
                   }
                }
            });
        paf.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent fe) {
                   JPasswordField f = (JPasswordField) fe.getSource();

                   password2 = new String(f.getPassword());
                }
            });
        sav1.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent fe) {
                   JCheckBox f = (JCheckBox) fe.getSource();

                   save0 = f.isSelected();
                }
            });
        p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Verbindungsinformationen"), p1.getBorder()));

        JCheckBox sea2 = new JCheckBox("Server verlangt Authentifizierung", spaaus1);

        c1.gridx = 0;
        c1.gridy = 4;
        c1.gridwidth = 4;

        p1.add(addgrid(sea2, c1, gridbag1));
        sea2.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent fe) {
                   JCheckBox f = (JCheckBox) fe.getSource();

                   spaaus1 = f.isSelected();
                }
            });

        JPanel p0 = new JPanel();

        p0.setLayout(new BoxLayout(p0, BoxLayout.Y_AXIS));
        p0.add(p);
        p0.add(p1);

        return p0;
    }
    
    public JComponent addgrid(JComponent com, GridBagConstraints c, GridBagLayout g) {
        g.setConstraints(com, c);
    
        return com;
    }

    public JPanel getAll() {
        JPanel p = new JPanel();

        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
    
        JPanel p0 = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
    
        p0.setLayout(gridbag);

        JLabel l0 = new JLabel("Geben Sie einen Namen f\u00fcr dieses Konto ein:");

        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.NONE;

        p0.add(addgrid(l0, c, gridbag));

        JTextField kn = new JTextField(kontoname, 25);

        c.gridy = 1;
        p0.add(addgrid(kn, c, gridbag));
        kn.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent fe) {
                   JTextField f = (JTextField) fe.getSource();

                   kontoname = f.getText();
                }
            });
    
        p0.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("E-Mail-Konto"), p0.getBorder()));

        JPanel p1 = new JPanel();
        GridBagLayout gridbag1 = new GridBagLayout();
        GridBagConstraints c1 = new GridBagConstraints();

        p1.setLayout(gridbag1);

        JLabel nal1 = new JLabel("Name:");

        c1.gridx = 0;
        c1.gridy = 0;
        c1.anchor = GridBagConstraints.WEST;

        p1.add(addgrid(nal1, c1, gridbag1));

        JTextField na1 = new JTextField(user0, 25);

        c1.gridx = 1;

        p1.add(addgrid(na1, c1, gridbag1));
        na1.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent fe) {
                   JTextField f = (JTextField) fe.getSource();

                   user0 = f.getText();
                }
            });

        JLabel nal2 = new JLabel("Organisation:");

        c1.gridx = 0;
        c1.gridy = 1;
        p1.add(addgrid(nal2, c1, gridbag1));

        JTextField na2 = new JTextField(user1, 25);

        c1.gridx = 1;
        p1.add(addgrid(na2, c1, gridbag1));
        na2.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent fe) {
                   JTextField f = (JTextField) fe.getSource();

                   user1 = f.getText();
                }
            });

        JLabel nal3 = new JLabel("E-Mail-Adresse:");

        c1.gridx = 0;
        c1.gridy = 2;
        p1.add(addgrid(nal3, c1, gridbag1));

        JTextField na3 = new JTextField(user2, 25);

        c1.gridx = 1;
        p1.add(addgrid(na3, c1, gridbag1));
        na3.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent fe) {
                   JTextField f = (JTextField) fe.getSource();

                   user2 = f.getText();
                }
            });

        JLabel nal4 = new JLabel("Antwort-Adresse:");

        c1.gridx = 0;
        c1.gridy = 3;
        p1.add(addgrid(nal4, c1, gridbag1));

        JTextField na4 = new JTextField(user3, 25);

        c1.gridx = 1;
        p1.add(addgrid(na4, c1, gridbag1));
        na4.addFocusListener(new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent fe) {
                   JTextField f = (JTextField) fe.getSource();

                   user3 = f.getText();
                }
            });

        JCheckBox cb1 = new JCheckBox("Dieses Konto beim Empfangen von E-Mails einbeziehen", usekonto);

        c1.gridx = 0;
        c1.gridy = 4;
        c1.gridwidth = 2;
        p1.add(addgrid(cb1, c1, gridbag1));
        cb1.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent fe) {
                   JCheckBox f = (JCheckBox) fe.getSource();

                   usekonto = f.isSelected();
                }
            });

        p1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Benutzerinformationen"), p1.getBorder()));

        p.add(p0);
        p.add(p1);
        
        return p;
    }
    
    public JPanel getButtonpane() {
        JPanel p = new JPanel();
        Button b = new Button();

        p.add(b.cancelbutton);
        p.add(b.okbutton);
        b.cancelbutton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                   dispose();
                }
            });
        b.okbutton.addActionListener(new ActionListener() {
    
                @Override
                public void actionPerformed(ActionEvent e) {
                   kontomerlin.host1 = host1;
                   kontomerlin.host2 = host2;
                   kontomerlin.kontoname = kontoname;
                   kontomerlin.user0 = user0;
                   kontomerlin.user1 = user1;
                   kontomerlin.user2 = user2;
                   kontomerlin.user3 = user3;
                   kontomerlin.username1 = username1;
                   kontomerlin.username2 = username2;
                   kontomerlin.password1 = password1;
                   kontomerlin.password2 = password2;
                   kontomerlin.spaein = spaein;
                   kontomerlin.spaaus1 = spaaus1;
                   kontomerlin.spaaus2 = spaaus2;
                   kontomerlin.save0 = save0;
                   kontomerlin.save1 = save1;
                   kontomerlin.usekonto = usekonto;
                   kontomerlin.eingang = eingang;
                   kontomerlin.port1 = port1;
                   kontomerlin.port2 = port2;
                   kontomerlin.schluessel1 = schluessel1;
                   kontomerlin.schluessel2 = schluessel2;
                   if(neu)
                	   me.parent.konten.add(kontomerlin);
                   me.list.revalidate();
                   dispose();
                }
            });
    
        return p;
    }

    public class PopupAuthenticator extends Authenticator {
        public PasswordAuthentication getPasswordAuthentication() {
            return new PasswordAuthentication(username2, password2);
        }
    }
}
