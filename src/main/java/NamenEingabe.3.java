import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Internal frame for entering the team names of one class, edited group by group in teamgruppe.
 */
public class NamenEingabe extends JInternalFrame {


	TeamTurnierFenster parent;
	KlasseNeu3 klasse;

	int aktklasse;
	int maxteamgruppen;
	int maxteams;
	Vector teamgruppe[];

	SimpleDateFormat df2;
	GregorianCalendar heute;


	Vector namen;
	Vector klasseliste;
	String klassendateiname;

	String namdat;

	boolean dirty;

	JScrollPane namenscroll;

  Vector namenist;
  Vector zusatzfelder;

  Vector rn;

  private void ladeklassenliste() {
	  try {
		  SimpleDateFormat formatte = new SimpleDateFormat("yy");
		  int indexp = namdat.indexOf(".");
		  if (indexp >= 0) {
		  	// The file name is the part of namdat before the first dot plus the two-digit year of
		  	// heute, so "liga.dat" becomes namen/liga_<yy>.klas. Without a dot, or on any read
		  	// failure, klasseliste is null, and neuname then leaves the class list untouched.
		  	klassendateiname = "namen/"+namdat.substring(0,indexp)+"_"+formatte.format(heute.getTime())+".klas";
		    FileInputStream klassenfile = new FileInputStream(klassendateiname);
      	ObjectInputStream in2 = new ObjectInputStream(klassenfile);
		    klasseliste = (Vector)in2.readObject();
		    in2.close();
		  } else {
		  	klasseliste=null;
		  }
		}catch(FileNotFoundException ioe){
		  klasseliste = null;
  	}catch( IOException ioe ){
  	  klasseliste = null;
  	}catch( ClassNotFoundException fnfe ) {
  	  klasseliste = null;
  	}
	}

  public void gruppenkorregieren() {
    // Teams, die in keinem Durchgang an einem Tisch sitzen, bekommen die Teamnummer 0

    Vector<Integer> tnrv = new Vector<Integer>();

    for (int durch=1;durch<=klasse.durchgaenge;durch++) {
      TeamDurchgangNeu6 td = (TeamDurchgangNeu6)klasse.teamdurchgang.elementAt(durch);
      for (int i=0;i<td.tische.size();i++) {
        Vector v,hv;
        Tischbelegung3 t;
        Object obj[];
        hv=(Vector)td.tische.elementAt(i);
        for (int k=0;k<hv.size();k++) {
          obj = (Object[])hv.elementAt(k);
          v = (Vector)obj[1];
          for (int j=0;j<v.size();j++) {
            t = (Tischbelegung3)v.elementAt(j);
            // Seat values carry the team number in the hundreds, so nord 305 counts as team 3.
            // Only rounds 1 to durchgaenge are scanned, and element 0 is skipped.
            if (!tnrv.contains(new Integer(t.nord/100)))
                tnrv.add(new Integer(t.nord/100));
            if (!tnrv.contains(new Integer(t.ost/100)))
                tnrv.add(new Integer(t.ost/100));
          }
        }
      }
    }

    for (int i=0;i<teamgruppe.length;i++) {
      for (int j=0;j<teamgruppe[i].size();j++) {
        TeamListeNeu3 nh = (TeamListeNeu3)teamgruppe[i].elementAt(j);
        if (nh.teamnummer>0) {
          if (!tnrv.contains(new Integer(nh.teamnummer))) {
            // Teams that never sat at a table lose their number and mark the frame dirty. The pane
            // is rebuilt afterwards.
            nh.teamnummer=0;
            dirty=true;
          }
        }
      }
    }
    JPanel namenein = getnamenpane();
    namenscroll.setViewportView(namenein);
	}

	public void gruppengroesseaendern() {
		JDialog dia = new JDialog();
		dia.setModal(true);
		JLabel pl,gl;
		JPanel diapane,dialpane;
		JPanel diaopane;
    JPanel diarpane;
    diarpane = new JPanel();
		dialpane = new JPanel();
		dialpane.setLayout(new GridLayout(0,1));
    diarpane.setLayout(new GridLayout(0,1));

		gl = new JLabel("Anzahl Gruppen",SwingConstants.RIGHT);
		dialpane.add(gl);
		final WholeNumberField anzgf = new WholeNumberField(maxteamgruppen,2);
    diarpane.add(anzgf);
		pl = new JLabel("Anzahl Teams je Gruppe",SwingConstants.RIGHT);
		dialpane.add(pl);
		final WholeNumberField anzpf = new WholeNumberField(maxteams,2);
    diarpane.add(anzpf);

		diaopane = new JPanel();
		diaopane.add(dialpane);
    diaopane.add(diarpane);

		diapane = new JPanel();
		diapane.setLayout(new GridLayout(0,1));

		JLabel tit = new JLabel("Einteilung der Teams ändern",SwingConstants.CENTER);
		tit.setFont(parent.f3aa);
		diapane.add(tit);

		diapane.add(diaopane);

		Button grbu = new Button();

		diapane.add(grbu.okbutton);

		grbu.okbutton.addActionListener(new ActionListener() {
		  @Override
		  public void actionPerformed(ActionEvent e) {
				int maxgr = anzgf.getValue();
				int maxpa = anzpf.getValue();
				// The values are read before dispose. Nothing changes unless the group count or
				// the team count differs.
				dia.dispose();
				if ((maxgr!=maxteamgruppen)||(maxpa != maxteams)) {
				  dirty = true;
				  ((Vector)klasse.namen.elementAt(0)).clear();
				  for (int i=0;i<maxteamgruppen;i++) {
            ((Vector)klasse.namen.elementAt(0)).add(teamgruppe[i]);
				  }
          for (int i=maxgr;i<((Vector)klasse.namen.elementAt(0)).size();i++) {
            Vector h = (Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i);
            for (int j=1;j<h.size();j++) {
              rn.add((TeamListeNeu3)h.elementAt(j));
            }
          }
          for (int i=0;i<maxteamgruppen;i++) {
            Vector h = (Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i);
            // Slot 0 of every group holds team number 0, so teams beyond the new size start at
            // maxpa+1 and teams of dropped groups are collected from slot 1 on.
            for (int j=maxpa+1;j<h.size();j++) {
              rn.add((TeamListeNeu3)h.elementAt(j));
            }
          }
          maxteams = maxpa;
          maxteamgruppen = maxgr;
          teamgruppe= new Vector[maxteamgruppen];
          for (int i=0;i<maxteamgruppen;i++) {
            teamgruppe[i] = new Vector();
						Vector h;
						if (i< ((Vector)klasse.namen.elementAt(0)).size()) {
            	h = (Vector)((Vector)klasse.namen.elementAt(0)).elementAt(i);
						} else {
							h = new Vector();
						}
            // Each group holds maxteams+1 entries, and slot 0 gets team number 0.
            for (int j=0;j<=maxteams;j++) {
              if (j<h.size()) {
                // Existing teams are copied into new objects with cloned vectors and anzspieler
                // reset to 0. Their team numbers are kept.
                TeamListeNeu3 nh = (TeamListeNeu3)h.elementAt(j);
                TeamListeNeu3 n = new TeamListeNeu3();
                n.teamnummer=nh.teamnummer;
                n.teamname=nh.teamname;
                n.npc = nh.npc;
                n.anzspieler = 0;
                n.anzpaare = nh.anzpaare;
                n.nralt=nh.nralt;
                for (int t=0;t<8;t++) {
                  n.index[t]=nh.index[t];
                  n.mnr[t]=nh.mnr[t];
                  n.cp[t]=nh.cp[t];
                  n.spielername[t]=nh.spielername[t];
                }
                for (int t=0;t<4;t++) {
                  n.ehepaar[t]=nh.ehepaar[t];
                  n.bemerkungen[t]=nh.bemerkungen[t];
                }
                n.paarnr = (Vector)nh.paarnr.clone();
                n.sp = (Vector)nh.sp.clone();
                n.imps = (Vector)nh.imps.clone();
                n.wertung =nh.wertung;
                n.platz = (Vector)nh.platz.clone();
                n.next = (Vector)nh.next.clone();
                n.prev = (Vector)nh.prev.clone();
                n.siege = nh.siege;
                n.gespielt = nh.gespielt;
                n.anzkaempfe=nh.anzkaempfe;
								if (nh.dummy != null) n.dummy=(Vector)nh.dummy.clone();
                teamgruppe[i].add(n);
              } else {
                TeamListeNeu3 n= new TeamListeNeu3();
                if (j>0) {
                  if (rn.size()>0) {
                    TeamListeNeu3 nh = (TeamListeNeu3)rn.elementAt(0);
                    n.teamnummer=nh.teamnummer;
                    n.teamname=nh.teamname;
                    n.npc = nh.npc;
                    n.anzspieler = 0;
                    n.anzpaare = nh.anzpaare;
                    n.nralt=nh.nralt;
                    for (int t=0;t<8;t++) {
                      n.index[t]=nh.index[t];
                      n.mnr[t]=nh.mnr[t];
                      n.cp[t]=nh.cp[t];
                      n.spielername[t]=nh.spielername[t];
                    }
                    for (int t=0;t<4;t++) {
                      n.ehepaar[t]=nh.ehepaar[t];
                      n.bemerkungen[t]=nh.bemerkungen[t];
                    }
                    n.paarnr = (Vector)nh.paarnr.clone();
                    n.sp = (Vector)nh.sp.clone();
                    n.imps = (Vector)nh.imps.clone();
                    n.wertung =nh.wertung;
                    n.platz = (Vector)nh.platz.clone();
                    n.next = (Vector)nh.next.clone();
                    n.prev = (Vector)nh.prev.clone();
                    n.siege = nh.siege;
                    n.gespielt = nh.gespielt;
                    n.anzkaempfe=nh.anzkaempfe;
										if (nh.dummy != null) n.dummy=(Vector)nh.dummy.clone();
                    rn.removeElementAt(0);
                  }
                  // A refilled slot always gets the number j+i*block, even when a moved team is
                  // copied in. With block 20, group 1, slot 3 gives 23. Unused entries stay in rn
                  // for later calls.
                  n.teamnummer=j+i*klasse.block;
                } else {
                  n.teamnummer=0;
                  n.nralt=n.teamnummer;
                }

                teamgruppe[i].add(n);
              }
            }
          }
          JPanel namenein = getnamenpane();
          namenscroll.setViewportView(namenein);
        }
		  }
		});

		dia.setContentPane(diapane);
		dia.pack();
		dia.setLocationRelativeTo(NamenEingabe.this);
		dia.show();
	}

	private boolean neuname(TeamListeNeu3 nlist,int in) {

      // The new index follows the last address, so namen must be ordered by index. An empty list
      // starts at 1.
      int i=1;
      if (namen.size()>0) {
        Adressenneu2 n1 = (Adressenneu2)namen.elementAt(namen.size()-1);
        i = n1.index+1;
      }
      Adressenneu2 adr = new Adressenneu2(i);
      adr.cpsammler=false;
      Object antwort[] = new Object[4];
      antwort[0]="Gast";
      antwort[1]="Erstmitglied";
      antwort[2]="Zweitmitglied";
      antwort[3]="nicht übernehmen";
      int ret = JOptionPane.showOptionDialog(null,""+nlist.spielername[in]+" in Datei übernehmen als:","Namenübernahme in Namendatei",
                                             JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,
                                             null,antwort,antwort[0]);
      // Choice 3 keeps the name out of the file and returns false with nothing changed.
      if (ret<3) {
        adr.status=ret;
        adr.gruppe=aktklasse;
        try {
          // The birth date is set to 1 January of year 1. A parse failure leaves geb as it was.
          adr.geb.setTime(df2.parse("01.01.0001"));
        } catch (ParseException e) {
        }
        if ((zusatzfelder!=null) && (zusatzfelder.size()>0)) {
          for (int feldIndex=0; feldIndex<zusatzfelder.size();feldIndex++) {
            Object feld[] = (Object [])zusatzfelder.elementAt(feldIndex);
            // Only fields stored as "vector" get a default in extra. They are added one per field
            // and in field order.
            if (((String)feld[3]).equals("vector")) {
              if (((String)feld[2]).equals("Boolean")) {
                adr.extra.add(new Boolean(false));
              }
              if (((String)feld[2]).equals("String")) {
                adr.extra.add("");
              }
              if (((String)feld[2]).equals("Integer")) {
                adr.extra.add(new Integer(0));
              }
              if (((String)feld[2]).equals("Date")) {
                adr.extra.add(new Date());
              }
            }
          }
        }
        KlassezuNeu kl = new KlassezuNeu();
        // An existing entry at index i is reused, and every entry after it is dropped, so the list
        // ends at i.
        if ((klasseliste!=null) && (i<klasseliste.size())) {
          kl = (KlassezuNeu)klasseliste.elementAt(i);
          for (int j=klasseliste.size()-1;j>i;j--) {
            klasseliste.removeElementAt(j);
          }
        }
        // The index code packs the address index and status together: index 42 as Erstmitglied (1)
        // gives (42*10+1)*10 = 4210.
        int dumm = (i*10+adr.status)*10;
        nlist.index[in]=dumm;
        adr.mitgliedsnummer = nlist.mnr[in];
        namenist.add(new Integer(dumm));
				// Names starting with Frau or Herr are split into anrede and the rest from index 5
				// on. A name shorter than four characters throws here.
				if (!nlist.spielername[in].substring(0,4).equals("Frau") &&
						!nlist.spielername[in].substring(0,4).equals("Herr")) {
					adr.name=nlist.spielername[in];
				} else {
        	adr.name=nlist.spielername[in].substring(5);
					adr.anrede = nlist.spielername[in].substring(0,4);
				}
        namen.add(adr);
        int mo = heute.get(Calendar.MONTH);
        kl.index=adr.index;
        kl.name=adr.anrede+" "+adr.vorname+" "+adr.name;
        if (klasseliste!=null) {
          // Gap entries between the list end and the new index get a zero for every month up to
          // the current one.
          for (int j=klasseliste.size()+1;j<adr.index;j++) {
            KlassezuNeu k = new KlassezuNeu();
            k.index=j;
            for (int monIndex=0; monIndex<mo;monIndex++) {
              k.zugehoerig.add(new Integer(0));
            }
            k.zugehoerig.add(new Integer(0));
            klasseliste.add(k);
          }
          // MONTH counts from 0, so zugehoerig gets one zero per earlier month and the group at
          // the current month's position. In March that is [0, 0, gruppe].
          for (int monIndex=0; monIndex<mo;monIndex++) {
            kl.zugehoerig.add(new Integer(0));
          }
          kl.zugehoerig.add(new Integer(adr.gruppe));
          if (kl.index>=klasseliste.size()) {
            klasseliste.add(kl);
          } else {
            klasseliste.setElementAt(kl,kl.index);
          }
        }
        dirty=true;
        return true;
      }
      return false;
  }
}
