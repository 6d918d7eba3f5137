import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.PrintWriter;
import java.io.Serializable;
import java.net.InetAddress;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import org.apache.derby.drda.NetworkServerControl;

public class Merlin extends JPanel implements Serializable{
    JButton spsbut;
    JDesktopPane desktop;
    JMenuItem about,openHelp,openHelpSys; //Hierhin müssen alle neuen !!
    HelpSet mainHS;
    HelpBroker mainHB;
    NetworkServerControl spsserver; //SPS Server Objekt
    int lastinfo=-1;
    boolean derbyserverok;
    protected JMenu buildSPSMenu(){
    JMenu spsmenu=new JMenu("Derbydatenbanksystem");
    JMenuItem startsps=new JMenuItem("Datenbankserver starten");
    JMenuItem stopsps=new JMenuItem("Datenbankserver herunterfahren");
    JMenuItem datenbankmenueItem0a=new JMenuItem("Die Datenbank neu erzeugen");
    JMenuItem datenbankmenueItem1=new JMenuItem("Daten anzeigen");
    datenbankmenueItem0a.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){new StorePrivatscores("C:/Derby/scannerprintsystem",Merlin.this);}
				});
    datenbankmenueItem1.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){showdatenbank();}
			});
    startsps.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
				try{						 
                spsserver= new NetworkServerControl(InetAddress.getByName("0.0.0.0"),1527);
			    spsserver.start(new PrintWriter("C:/Derby/SPS.log"));					   
			    spsserver.ping();
                                            								derbyserverok =true;
                                            								spsbut.setBackground(Color.green);
					}catch(Exception e2){}					
				}
		});
    stopsps.addActionListener(new ActionListener(){
	    public void actionPerformed(ActionEvent e){
			try{										 
    		spsserver.shutdown();
			derbyserverok=false;
			spsbut.setBackground(Color.red);
			} catch(Exception a3){}														
			}
		});
		spsmenu.add(startsps);
    spsmenu.add(stopsps);
    spsmenu.addSeparator();
    spsmenu.add(datenbankmenueItem0a);
    spsmenu.addSeparator();
    spsmenu.add(datenbankmenueItem1);
    return spsmenu;}
    protected JMenu buildHilfeMenu(){
        JMenu hilfemenu=new JMenu("Hilfe");
        hilfemenu.setMnemonic(KeyEvent.VK_H);
        JMenuItem infomi=new JMenuItem("Merlin - aktuelle Meldungen");
        JMenu shortcutsmu=new JMenu("Tastaturbelegung");
        JMenu shortcutteammu=new JMenu("Teamturniere");
        JMenu shortcutpaarmu=new JMenu("Paarturniere");
        shortcutsmu.add(shortcutpaarmu);
        shortcutsmu.add(shortcutteammu);
        JMenuItem shortcutteammi1=new JMenuItem("Kampfergebniseingabe");
        JMenuItem shortcutteammi2=new JMenuItem("Boardergebniseingabe");
        JMenuItem shortcutpaarmi1=new JMenuItem("Ergebniseingabe");
        shortcutteammu.add(shortcutteammi1);
        shortcutteammu.add(shortcutteammi2);
        shortcutpaarmu.add(shortcutpaarmi1);
        about=new JMenuItem("\u00dcber Merlin ...");
        openHelp=new JMenuItem("\u00c4nderungen anzeigen");
        openHelpSys=new JMenuItem("Hilfe anzeigen");
		JMenuItem openJHelp=new JMenuItem("Das Hilfe-System");
        JMenuItem unicodet=new JMenuItem("Sonderzeichentabelle");
		mainHB.enableHelpOnButton(openHelpSys,"top",mainHS);
        infomi.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){showinfo(lastinfo);}
        });
        unicodet.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                unicode uni=new unicode();
                uni.pack();
                desktop.add(uni,6);
                uni.setVisible(true);
                
            }
        });
        shortcutteammi1.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                shortcut shortcu=new shortcut(1);
                shortcu.pack();
                desktop.add(shortcu,6);
                shortcu.setVisible(true);
            }
        });
        shortcutteammi2.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                shortcut shortcu=new shortcut(2);
                shortcu.pack();
                desktop.add(shortcu,6);
                shortcu.setVisible(true);
            }
        });
        shortcutpaarmi1.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                shortcut shortcu=new shortcut(3);
                shortcu.pack();
                desktop.add(shortcu,6);
                shortcu.setVisible(true);
            }
        });
		openJHelp.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    mainHB.setCurrentID("aufbau.hilfe");
                    mainHB.setDisplayed(true);
                }
            });
        about.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){showAboutBox();}
        });
        openHelp.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                mainHB.setCurrentID("rel.changes");
                mainHB.setDisplayed(true);
            }
        });
        openHelpSys.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                mainHB.setCurrentID("top");
                mainHB.setDisplayed(true);
                }
            });
			hilfemenu.add(openJHelp);
        hilfemenu.addSeparator();
        hilfemenu.add(openHelpSys);
        hilfemenu.addSeparator();
        hilfemenu.add(openHelp);
        hilfemenu.addSeparator();
        hilfemenu.add(shortcutsmu);
        hilfemenu.addSeparator();
        hilfemenu.add(unicodet);
        hilfemenu.addSeparator();
        hilfemenu.add(infomi);
        hilfemenu.addSeparator();
        hilfemenu.add(about);
        return hilfemenu;
    }
}
