import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Window for a pair tournament. The menu items needed outside buildArbeitenMenu are kept as
 * fields; the rest stay local.
 */
public class PaarTurnierFenster extends TurnierFenster implements ActionListener, PropertyChangeListener, Printable
{
	JTextField datum[];
 
  JMenuItem mptt,mpzwischentt,gesamttt,gesamt2tt,butlertt,butler2tt;
  
  JMenu barometer,scorenmenu, scorezwmenu;
  JMenuItem bamptt,babutlertt,babutler2tt,baimpstt,baimps2tt,baimps3tt;
  
  JMenu simultan;
  JMenuItem simmptt,simimpstt,simimps2tt,simbutlertt,simbutler2tt;
  
  JMenuItem cptt,seriett,aufabtt,aufab2tt,qualitt,cpuebertt,cpueberneutt,cpueber2tt, cpueber3tt,impstt,imps2tt,imps3tt,seriegt;

  /**
   * Builds the "Arbeiten" menu. Each item gets its listener first, and the menu is assembled at
   * the end; which entries appear depends on prgversion, veranstalter, minKlasse and the
   * tournament date.
   */
  protected JMenu buildArbeitenMenu() 
  { 
    JMenu dateiteam = new JMenu("Arbeiten");                
    dateiteam.setMnemonic(KeyEvent.VK_R);
    mptt = new JMenuItem("Matchpunkte");
    JMenuItem mp2tt = new JMenuItem("6 Tagerennen");
    mptt.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_M, ActionEvent.CTRL_MASK));
    JMenu buttt = new JMenu("Butler");
    butlertt = new JMenuItem("Datumsscore: 0 Streichergebnisse");
    butler2tt = new JMenuItem("Datumsscore: 1/7 Streichergebnisse");
    buttt.add(butlertt);
    buttt.add(butler2tt);
    butlertt.setAccelerator(KeyStroke.getKeyStroke(
     	KeyEvent.VK_B, ActionEvent.CTRL_MASK));   
    
		impstt = new JMenuItem("IMPs across the field (Total IMPs)");
    impstt.setAccelerator(KeyStroke.getKeyStroke(
     KeyEvent.VK_I, ActionEvent.CTRL_MASK));
    imps2tt = new JMenuItem("IMPs across the field (Cross IMPs)");
    imps2tt.setAccelerator(KeyStroke.getKeyStroke(
     KeyEvent.VK_S, ActionEvent.CTRL_MASK));
    imps3tt = new JMenuItem("IMPs -> SP");
    
    barometer = new JMenu("Barometer");
    scorenmenu = new JMenu("Scoren");
    scorezwmenu = new JMenu("Berechne Zwischenergebnisse");
    mpzwischentt = new JMenuItem("Matchpunkte");
    gesamttt = new JMenuItem("Gesamtpunktverfahren");
    gesamt2tt = new JMenuItem("Gesamtpunktverfahren (normiert)");
    gesamttt.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_G, ActionEvent.CTRL_MASK));
    gesamt2tt.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_N, ActionEvent.CTRL_MASK));
      
    bamptt = new JMenuItem("Matchpunkte");
    JMenuItem bamp3tt = new JMenuItem("Matchpunkte   (einzelne Boards / Runden)");
    JMenuItem bamp2tt = new JMenuItem("Matchpunkte   (nicht gespielte Boards 50%)");
    JMenu babuttt = new JMenu("Butler");
    babutlertt = new JMenuItem("Datumsscore: 0 Streichergebnisse");
    babutler2tt = new JMenuItem("Datumsscore: 1/7 Streichergebnisse");
    babutlertt.setAccelerator(KeyStroke.getKeyStroke(
     KeyEvent.VK_W, ActionEvent.CTRL_MASK));
    babuttt.add(babutlertt);
    babuttt.add(babutler2tt);
    baimpstt = new JMenuItem("IMPs across the field (Total IMPs)");
    baimps2tt = new JMenuItem("IMPs across the field (Cross IMPs)");
    baimps3tt = new JMenuItem("IMPs -> SP");
    baimpstt.setAccelerator(KeyStroke.getKeyStroke(
     KeyEvent.VK_X, ActionEvent.CTRL_MASK));

    simultan = new JMenu("Score Tischreihen getrennt");
    simmptt = new JMenuItem("Matchpunkte");
   	simmptt.setAccelerator(KeyStroke.getKeyStroke(
     KeyEvent.VK_Y, ActionEvent.CTRL_MASK));
     
    JMenu simbuttt = new JMenu("Butler");
    simbutlertt = new JMenuItem("Datumsscore: 0 Streichergebnisse");
    simbutler2tt = new JMenuItem("Datumsscore: 1/7 Streichergebnisse");
    simbutlertt.setAccelerator(KeyStroke.getKeyStroke(
    	KeyEvent.VK_Z, ActionEvent.CTRL_MASK));
     
    simbuttt.add(simbutlertt);
    simbuttt.add(simbutler2tt);
		simimpstt = new JMenuItem("IMPs across the field (Total IMPs)");
		simimps2tt = new JMenuItem("IMPs across the field (Cross IMPs)");
    simultan.add(simmptt);
    simultan.addSeparator();
    simultan.add(simbuttt);
    simultan.addSeparator();
    simultan.add(simimpstt);
    simultan.add(simimps2tt);

    
    cptt = new JMenuItem("Berechne Clubpunkte");
    cptt.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_C, ActionEvent.CTRL_MASK));
    cptt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
				System.out.println("Land: "+mer.country);
				// mer.country must not be null. Any code other than AT or CH falls back to
				// getcp().
				if( mer.country.equals("AT") )
				  getcpat();
				else if( mer.country.equals("CH") )
				  getcpch();
				else 
					getcp();

      }
    });
    gesamttt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	rechnegesamt(0);
      }
    });
    gesamt2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	rechnegesamt(1);
      }
    });
    impstt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	rechnearound(0);
      }
    });
    baimpstt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	barechnearound(0);
      }
    });
    imps2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	rechnearound(1);
      }
    });
    imps3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	rechnearound(2);
      }
    });
    baimps2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	barechnearound(1);
      }
    });
    baimps3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
      	barechnearound(2);
      }
    });
    mptt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        // With bridgemate input on, the start button is clicked before scoring when timermodus is
        // 1 and after scoring when it is 0; other values never click it. timermodus is read again
        // after rechne, so the second check sees whatever value it holds by then.
        if( readbridgemate )
        {
          if( bm.timermodus ==  1 )
            bm.startbutton.doClick();
          // The first argument is 0 here and 2 for intermediate results; the last is 0 here and 1
          // for the "6 Tagerennen" item.
          rechne(0,aktDurchgang,aktKlasse,0);
          if( bm.timermodus ==  0 )
            bm.startbutton.doClick();
        } 
        else
      		rechne(0,aktDurchgang,aktKlasse,0);
      }
    });
    mp2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        if( readbridgemate )
        {
          if( bm.timermodus ==  1 )
            bm.startbutton.doClick();
          rechne(0,aktDurchgang,aktKlasse,1);
          if( bm.timermodus ==  0 )
            bm.startbutton.doClick();
        } 
        else
      		rechne(0,aktDurchgang,aktKlasse,1);
      }
    });
    mpzwischentt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        if( readbridgemate )
        {
          if( bm.timermodus ==  1 )
            bm.startbutton.doClick();
          rechne(2,aktDurchgang,aktKlasse,0);
          if( bm.timermodus ==  0 )
            bm.startbutton.doClick();
        } 
        else
      		rechne(2,aktDurchgang,aktKlasse,0);
      }
    });
    bamptt.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent e)
      {
        barechne(0);
      }
    });

    bamp3tt.addActionListener(new ActionListener() 
    {
			public void actionPerformed(ActionEvent e)
      {
        // -1 scores single boards or rounds only, so the round total must be scored again in full,
        // as the dialog says.
        barechne(-1);
               
        JOptionPane.showMessageDialog(null, "Bitte denken Sie daran, f\u00fcr das korrekte Durchgangsergebnis / Endergebnis \n"
                                              +"diesen Durchgang erneut (konplett) zu scoren!",
                "Merlin - Info", JOptionPane.WARNING_MESSAGE);
      }
    });

    bamp2tt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        barechne(1);
      }
    });
    simmptt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        simrechne();
      }
    });
    simbutlertt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        simbarechne(0);
      }
    });
    simbutler2tt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        simbarechne(1);
      }
    });
    simimpstt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        simimpsrechne(0);
      }
    });
    simimps2tt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        simimpsrechne(1);
      }
    });

    butlertt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        rechnebutler(0);
      }
    });
    butler2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        rechnebutler(1);
      }
    });
    babutlertt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        barechnebutler(0);
      }
    });
    babutler2tt.addActionListener(new ActionListener() 
    {
	    public void actionPerformed(ActionEvent e)
      {
        barechnebutler(1);
      }
    });

    seriett = new JMenuItem("Ergebnis -> Serienturnier");
    seriett.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_J, ActionEvent.CTRL_MASK));
    seriett.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        String errorstring="";
        boolean derror=false,mod=false;
        int i;
        // Each class from 1 to maxKlasse is transferred to the series tournament in turn, with its
        // own Serie2 instance.
        for( int j=1; j<=turnier.maxKlasse; j++)
        {
          i=j;
          errorstring="Klasse: "+i+"\n";
          // A new Serie2 is built for every class and disposed at the end of each pass.
          Serie2 rbar= new Serie2( PaarTurnierFenster.this, false, true, i  );
          if( rbar.ladedaten() )
          {   
            if( rbar.ladeklasse() ) 
            {
              rbar.getdaten(mod);
              System.out.println("Return getrdaten (Klasse: "+i+" ->"+rbar.returnb);
              if( rbar.returnb )
                rbar.speicherdaten();
              if( rbar.returnb )
              {  	
                // The assignment inside the condition replaces the "Klasse: i" header with this
                // class's own errorstring. After a full run without errors, the info dialog shows
                // only the last class's text. indexOf > 0 ignores a match at position 0.
                if( (errorstring = rbar.errorstring).indexOf(" eingef\u00fcgt" ) > 0 ) 
                  mod=true;  	
                dirtyturnier = true;
              }
              else
              {
                derror=true;
                errorstring+=rbar.errorstring;
                // Pushing j past maxKlasse ends the loop after the first failing class.
                // rbar.dispose() below still runs for that class.
                j =  turnier.maxKlasse+1;
              }
            }
            else
            {
              derror=true;
              errorstring+=rbar.errorstring;
              j =  turnier.maxKlasse+1;
            }
          }
          else
          {
            j =  turnier.maxKlasse+1;
            errorstring+=rbar.errorstring;
            derror=true;
          }
          rbar.dispose();
        }
        if( derror )
        {
		      // The error dialog is suppressed when the text contains " Groß" after its first
		      // character.
		      if( errorstring.indexOf(" Gro\u00df" ) <= 0 ) 
				    JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this,errorstring, "Merlin - Fehlermeldung",
						             JOptionPane.ERROR_MESSAGE);
				}
        else
           JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this,errorstring, "Merlin - Serienturniere",
						            JOptionPane.INFORMATION_MESSAGE);
      }
    });

    seriegt = new JMenuItem("Ergebnis -> Gesamtwertung");
    seriegt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        // datumstring must contain a dot. With none, iext is -1 and substring throws. Example:
        // "a.b.c" gives "a.b".
        int iext = turnier.datumstring.lastIndexOf(".");
				String str=turnier.datumstring.substring(0,iext);
        boolean derror=false;
        // SerieG is keyed by the date string up to its last dot.
        SerieG rbar= new SerieG( PaarTurnierFenster.this, str ); 
        if( rbar.lade() )
        {
          derror = !rbar.getdaten(true);
          // The result is saved even when getdaten returned false; the error dialog follows
          // afterwards.
          rbar.speicher();
        }
        else
          derror=true;
        if( derror )
				  JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this,rbar.errorstring, "Merlin - Fehlermeldung",
						          JOptionPane.ERROR_MESSAGE);
        rbar.dispose();
      }
    });

    aufab2tt = new JMenuItem("Auf-/Absteiger markieren");
    aufab2tt.addActionListener(new ActionListener() { 
      public void actionPerformed(ActionEvent e)
      { 
        Serie2 rbar= new Serie2( PaarTurnierFenster.this, true, 1 );
        for( int j=1; j<=turnier.maxKlasse; j++)
        {
          // Classes are indexed from minKlasse: with minKlasse 0, class 1 is element 1; with
          // minKlasse 1, it is element 0. listestat on the last paardurchgang marks results as
          // computed. A class without results only gets a warning, and the loop goes on.
          if( ((PaarDurchgangNeu5) klasse.elementAt(j-turnier.minKlasse).paardurchgang.lastElement()).listestat )
          {
            if( rbar.markaufab(j) == false )
              JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this, "Klasse "+j+
                ": Beim Berechnen der Auf-/Absteiger ist ein Fehler aufgetreten:\n"+
              rbar.errorstring, "Merlin - Fehlermeldung",
						          JOptionPane.ERROR_MESSAGE);
          }
          else
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              "Ergebnisse f\u00fcr Klasse: "+j+
              " noch nicht berechnet\n Auf-/Absteiger k\u00f6nnen noch nicht berechnet werden!",
              "Merlin - Warnmeldung", JOptionPane.WARNING_MESSAGE);
        }
        rbar.dispose();
      }
    });
    aufabtt = new JMenuItem("Auf-/Absteiger berechnen \"(Clubintern)\"");
    aufabtt.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_A, ActionEvent.CTRL_MASK));
    aufabtt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        boolean noaufabr=false;
        int i=0;
        // The first pass checks every class. i ends as the highest class without results, so the
        // message names only that one.
        for( int j=1; j<=turnier.maxKlasse; j++)
        {
          if( ((PaarDurchgangNeu5) klasse.elementAt(j-turnier.minKlasse).paardurchgang.lastElement()).listestat == false )
          {
            noaufabr=true;
            i=j;
          }
        }
        if( noaufabr )  
          JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              "Ergebnisse f\u00fcr Klasse: "+i+
              " ist noch nicht berechnet\n Auf-/Absteiger k\u00F6nnen noch nicht berechnet werden!",
              "Merlin - Fehlermeldung - Auf/Abstiegsberechnung", JOptionPane.ERROR_MESSAGE);
        else
        {
          // One Serie2 instance serves all classes: they are loaded once, promotions are computed
          // per class, and everything is saved once.
          Serie2 rbar= new Serie2( PaarTurnierFenster.this, true, 1 );
          System.out.println("last "+klasse.elementAt(1-turnier.minKlasse).last);
          noaufabr = rbar.ladeklasse();
          System.out.println("geladen: Klasse "+klasse.elementAt(1-turnier.minKlasse).last);
          if( noaufabr )
          {
            for( int j=1; j<=turnier.maxKlasse; j++)
            {
              i=j;
              // All classes passed the check above, so this test holds for each of them here.
              if( ((PaarDurchgangNeu5) klasse.elementAt(i-turnier.minKlasse).paardurchgang.lastElement()).listestat )
              {
                if( rbar.getaufab(i) == false )
                {
                  JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this, "Klasse "+j+
                    ": Beim Berechnen der Auf-/Absteiger ist ein Fehler aufgetreten:\n"+
                    rbar.errorstring, "Merlin - Fehlermeldung",
						                JOptionPane.ERROR_MESSAGE);
                  
                  // The first failing class stops the whole run; nothing is saved.
                  return;
                }
              }
            }

            // The class name list is set before the single save of all classes.
            rbar.setklassenamenliste();
            // dirtyturnier is set only when the class file was written.
            if( rbar.speicherklasse() == true )
            {
              dirtyturnier = true;
              System.out.println("gespeichert: Klasse ");
            }
            else 
              JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this,rbar.errorstring, "Merlin - Fehlermeldung - Auf/Abstiegsberechnung",
                JOptionPane.ERROR_MESSAGE);
          }
          else
            JOptionPane.showInternalMessageDialog(PaarTurnierFenster.this,rbar.errorstring, "Merlin - Fehlermeldung - Auf/Abstiegsberechnung",
                JOptionPane.ERROR_MESSAGE);
          rbar.dispose();	
        }

      }
    });
    qualitt = new JMenuItem("Qualifikation -> Klassen");
    qualitt.setAccelerator(KeyStroke.getKeyStroke(
     	KeyEvent.VK_Q, ActionEvent.CTRL_MASK));
    qualitt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        new PaarQuali( PaarTurnierFenster.this );
        // dirty must have room for indices up to maxKlasse; index 0 is left untouched. Every class
        // is marked and the tournament is saved right after the qualification dialog.
        for( int i=1;i<=turnier.maxKlasse;i++)
          dirty[i]=true;
        speicherturnier();
      }
    });
    cpuebertt = new JMenuItem("Clubpunkte -> Liste");
    cpuebertt.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_U, ActionEvent.CTRL_MASK));
    cpuebertt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        CpListe adl= new CpListe( PaarTurnierFenster.this );
        if( adl.ladedatei() == true )
        { 
          // Classes are marked dirty only when setzecp succeeds. Load or set failures only show
          // errorstring.
          if( adl.setzecp() == true )
          {
            for( int i=1;i<=turnier.maxKlasse;i++)
              dirty[i]=true;	
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl.infostring,
              "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }
          else 
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl.errorstring,
              "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        }
        else 
          JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
            adl.errorstring, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        adl.dispose();
      }
    });
    cpueberneutt = new JMenuItem("Clubpunkte -> Liste (ab 1.12015)");
    cpueberneutt.setAccelerator(KeyStroke.getKeyStroke(
      KeyEvent.VK_U, ActionEvent.CTRL_MASK));
    cpueberneutt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        CpListeNeu adl= new CpListeNeu( PaarTurnierFenster.this );
        if( adl.ladedatei() == true )
        { 
          if( adl.setzecp() == true )
          {
            for( int i=1;i<=turnier.maxKlasse;i++)
              dirty[i]=true;	
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl.infostring,
              "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }
          else 
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl.errorstring,
              "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        }
        else 
          JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
            adl.errorstring, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        adl.dispose();
      }
    });
    cpueber2tt = new JMenuItem("Clubpunkte (Zweitmitglieder) -> Liste");
    cpueber2tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        CpListe2 adl2= new CpListe2( PaarTurnierFenster.this );
        if( adl2.ladedatei() == true )
        { 
          if( adl2.setzecp() == true )
          {
            for( int i=1;i<=turnier.maxKlasse;i++)
              dirty[i]=true;	
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl2.infostring,
              "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }
          else 
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl2.errorstring,
              "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);

        }
        else 
          JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
            adl2.errorstring, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        adl2.dispose();
      }
    });
    cpueber3tt = new JMenuItem("Turnierdaten -> \"Reiseveranstaltung\"");
    cpueber3tt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
      {
        CpListe3 adl2= new CpListe3( PaarTurnierFenster.this );
        if( adl2.ladedatei() == true )
        { 
          // Unlike the other list exports, this one never marks classes dirty.
          if( adl2.setzecp() == true )
          {
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl2.infostring,
              "Merlin - Info", JOptionPane.INFORMATION_MESSAGE);
          }
          else 
            JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
              adl2.errorstring,
              "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);

        }
        else 
          JOptionPane.showInternalMessageDialog( PaarTurnierFenster.this,
            adl2.errorstring, "Merlin - Fehlermeldung", JOptionPane.ERROR_MESSAGE);
        adl2.dispose();
      }
    });

    barometer.add(bamptt);
    barometer.add(bamp3tt);
    barometer.add(bamp2tt);
    barometer.addSeparator();
    barometer.add(babuttt);
    // The IMP items get listeners in every case but appear in the menu only when prgversion is
    // above 1.
    if( mer.prgversion > 1 )
    {
      barometer.addSeparator();
      barometer.add(baimpstt);
      barometer.add(baimps2tt);
      barometer.add(baimps3tt);
    }
    scorenmenu.add(mptt);
    // Written with the literal first, so a null veranstalter just hides the item. The item is
    // shown only for DBV with minKlasse above 0.
    if( "DBV".equals( turnier.veranstalter ) && turnier.minKlasse > 0 )
    {
      scorenmenu.addSeparator();
      scorenmenu.add(mp2tt);
    }
    scorenmenu.addSeparator();
    scorenmenu.add(buttt);
    if( mer.prgversion > 1 )
    {
      scorenmenu.addSeparator();
      scorenmenu.add(impstt);
      scorenmenu.add(imps2tt);
      scorenmenu.add(imps3tt);
      scorenmenu.addSeparator();
      scorenmenu.add(gesamt2tt);
      scorenmenu.add(gesamttt);
    }
    // The intermediate result menu holds only match points and is added only when prgversion is
    // above 1.
    scorezwmenu.add(mpzwischentt);
    dateiteam.add(scorenmenu);
    if( mer.prgversion > 1 )
    {
     dateiteam.addSeparator();
     dateiteam.add(scorezwmenu);
    }

    dateiteam.addSeparator();
    dateiteam.add(barometer);
    dateiteam.addSeparator();
    dateiteam.add(simultan);
    dateiteam.addSeparator();
    dateiteam.add(cptt);
    dateiteam.addSeparator();
    dateiteam.add(aufab2tt);
    dateiteam.addSeparator();
    dateiteam.add(aufabtt);
    dateiteam.add(seriett);
    dateiteam.addSeparator();
    dateiteam.add(seriegt);
    dateiteam.addSeparator();
    dateiteam.add(qualitt);
    dateiteam.addSeparator();
    // The club point list exports are offered only for tournaments dated before cpneu.
    if( turnier.datum.before( cpneu ) ) 
    {
      dateiteam.add(cpuebertt);
      dateiteam.addSeparator();
      dateiteam.add(cpueber2tt);
      dateiteam.addSeparator();
      dateiteam.add(cpueber3tt);
    }
    return dateiteam; 
  }
 
}
