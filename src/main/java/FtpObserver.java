/*
 * Internal frame titled "FTP-Console", with a progress bar above a scrollable text area in a
 * vertical split. A Swing Timer, started in the constructor, fires every 100 ms and advances the
 * bar by 10 modulo 1000. The bar therefore cycles continuously and does not track any transfer.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

class FtpObserver extends JInternalFrame  {
  JProgressBar progressBar;
  JTextArea ftptext;
  Timer ftptimer;
  int progessvalue;
  
  FtpObserver () {
    super ("FTP-Console", false, false, false, false);
    JPanel progopt;
    JPanel console;
    JSplitPane sp=new JSplitPane(JSplitPane.VERTICAL_SPLIT,progopt=new JPanel(), console=new JPanel());
    // Horizontal bar (orientation 0) ranging from 0 to 1000.
    progressBar = new JProgressBar(0, 0, 1000);
    progressBar.setStringPainted(false);
    progopt.add(progressBar);
    ftptext=new JTextArea(5,50);
    ftptext.setCursor(null);
    console.add(new JScrollPane((ftptext)));
    setContentPane(sp);
    progessvalue=0;
    progressBar.setValue(progessvalue);
    ftptimer=new Timer(100, //Timer (100ms)
      new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          progessvalue=progessvalue+10;
          // One full sweep takes 100 ticks, about 10 seconds, then restarts at 0.
          progessvalue=progessvalue % 1000;
          progressBar.setValue(progessvalue);
      }    
    });
    ftptimer.start();  
  }
}
