import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class BridgeMate {
    Merlin mer;
    TurnierFenster turnierfenster;
    JButton closebutton;

    MerlinFtp ftp;
    boolean livetickerupload;

    // Liveergebnisse extern übertragen

    Vector<String> livetickerdatei = new Vector<String>();
    Vector<String> livetickerdateineu = new Vector<String>();
    int maxsendenversuche = 2; // 2mal wird gesendet, ein Erfolg ist genug!
    int senden = 1; // 1mal wurde bereits gesendet
    JDialog dia;
    Button b;
    int closew;

    String verzeichnis;

    public void sendliveextern() {
        // Reset on every call so each send gets the full number of attempts.
        senden = 1; // 1mal wurde bereits versucht zu senden
        closew = 0;
        new Thread(new sendliveticker()).start();
    }

    public class sendliveticker implements Runnable {
        File uf;

        public void run() {
            livetickerupload = true;
            try {
                senddateien();
            } catch (Exception e) {}
        }

        public void senddateien() throws IOException, FtpException {
            int index = 0, i;
            String errorstr = "";
            ftp = new MerlinFtp();
            try {
                FtpKonto k = new FtpKonto();
                if (mer.dein.ftpmodus == 0) {

                    if (mer.ftpkonten.size() > 0)
                        do {
                            k = (FtpKonto) mer.ftpkonten.elementAt(index);
                            index++;
                        } while (!k.kontoname.equals("liveticker") && index < mer.ftpkonten.size());
                    else
                        index = 1;
                    if (index >= mer.ftpkonten.size())
                        if (!k.kontoname.equals("liveticker")) {
                            k = new FtpKonto();
                            JOptionPane.showMessageDialog(Merlin.frame, "Für den Datei-Upload bitte erst ein FTP-Konto \"liveticker\" einrichten");
                            return;
                        }
                } else {
                    k.host = "ftp.example";
                    k.username = "FTP_USERNAME";
                    k.password = "FTP_PASSWORD";
                    // Mode 1 uses the folder "test", mode 3 the configured folder, and any other
                    // mode the tournament file name.
                    if (mer.dein.ftpmodus == 1)
                        k.startfolder = "test";
                    else if (mer.dein.ftpmodus == 3)
                        k.startfolder = mer.dein.ftpverzeichnis;
                    else
                        k.startfolder = new File(turnierfenster.dateiname).getName();
                }
                // The folder changes only after connecting: httpdocs first, then startfolder
                // relative to it.
                ftp.ftpConnect(k.host, k.username, k.password);
                ftp.setDirectory("httpdocs");
                ftp.setDirectory(k.startfolder);

                for (i = 0; i < livetickerdateineu.size(); i++) {
                    String dateiname = livetickerdateineu.elementAt(i);
                    String content = mer.getcontent(new File(verzeichnis + dateiname));
                    ftp.putAsciiFile(dateiname, content, "\n\r");
                    livetickerdatei.remove(dateiname);
                }
                ftp.close();
            } catch (Exception ee) {
                ftp.close();
                errorstr = errorstr + "\n" + ee.getMessage();
            }
            // Anything still listed here failed on this attempt, because each uploaded file is
            // removed from livetickerdatei.
            if (livetickerdatei.size() > 0) {
                // senden counts attempts from 1, so with maxsendenversuche at 2 there is one
                // retry, and the retry resends the whole livetickerdateineu list.
                if (senden == maxsendenversuche) {
                    // After the last attempt only the failed files stay queued, so the next send
                    // transfers just those.
                    livetickerdateineu.clear();
                    for (i = 0; i < livetickerdatei.size(); i++)
                        livetickerdateineu.add(livetickerdatei.elementAt(i));
                    if (dia != null) {
                        dia.dispose();
                    }
                    dia = new JOptionPane().createDialog(turnierfenster, "Merlin-Datenübertragung - Live-Ticker");
                    // Non-modal, so setVisible returns and this thread keeps running.
                    dia.setModal(false);
                    final JPanel diap = new JPanel();
                    Icon diai = new ImageIcon("images/cancel.gif");
                    JLabel dial = new JLabel("<html> Bei der FTP-Übertragung sind Fehler aufgetreten <br>" + errorstr + "</html>",
                            diai, SwingConstants.LEFT);
                    diap.add(dial);
                    JLabel dial2 = new JLabel("Anzahl der nicht korrekt übertragenen Dateien: " + livetickerdatei.size() + " ");
                    diap.add(dial2);
                    JButton b = new JButton("Ok");
                    diap.add(b);
                    dia.setContentPane(diap);
                    dia.setVisible(true);
                    b.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            dia.dispose();
                            // The upload flag stays set until the error dialog is confirmed.
                            livetickerupload = false;
                        }
                    });
                } else {
                    senden++;
                    senddateien();
                }
            } else
                livetickerupload = false;
            // A later run without failures closes an error dialog that is still open and, if
            // closew is 1, also triggers the close button.
            if (livetickerdatei.isEmpty() && dia != null)
                if (dia.isVisible()) {
                    dia.dispose();
                    if (closew == 1)
                        closebutton.doClick();
                }
        }

    }
}
