import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Internal frame for one series; works out who moves up and down between the classes of a
 * tournament series. klasseliste is indexed by member number: entry 0 holds one tournament file
 * name per slot, and every other entry holds one group number per slot.
 */
class Serie2 extends JInternalFrame implements Printable {
    TurnierFenster turnierfenster;
	int aktklasse;
	KlasseNeu klasse;
    Turnier turnier;
	String seriendateiname;
	String klassendateiname;
	Vector liste;
	Vector klasseliste;
	int anzauf = 6;
	int anzab = 6;
	boolean modus;
	boolean modus2;
	SimpleDateFormat formatte;
	int datex=0;
	String[] monat;
	Merlin mer;
	AdressListe adrlst;
	int anzmonat;
	String errorstring ="";
	boolean klasseok = true;
	boolean returnb;


/**
 * Loads klasseliste from klassendateiname and converts old Klassezu entries. If the file is
 * missing and modus is set, the list is rebuilt from the previous year's file. Returns false only
 * when nothing usable was read; a missing previous-year file still returns true, with errorstring
 * set.
 */
public boolean ladeklasse(){
	try{
		FileInputStream klassenfile=new FileInputStream(klassendateiname);
		ObjectInputStream in2=new ObjectInputStream(klassenfile);
		klasseliste=(Vector)in2.readObject();
		in2.close();
		for(int i=0;i<klasseliste.size();i++){
			Object kl=klasseliste.elementAt(i);
			if(kl.getClass().getName().equals("Klassezu")){
				Klassezu klz=(Klassezu)kl;
				KlassezuNeu kln=new KlassezuNeu();
				kln.name = klz.name;
				kln.index=klz.index;
				kln.unten=klz.unten;
				// A stored unten of 13 becomes 0.
				if(klz.unten==13)kln.unten=0;
				// Inclusive bound: anzmonat + 1 values are copied, so klz.klasse must hold at
				// least that many.
				for(int ii=0;ii<=anzmonat;ii++){
					kln.zugehoerig.add(new Integer(klz.klasse[ii]));
				}
				klasseliste.setElementAt(kln,i);
			}
		}
		KlassezuNeu kl0=((KlassezuNeu)klasseliste.elementAt(0));
		// Entry 0 must hold only name strings, because getaufab casts its slots to String;
		// converted numbers become empty strings.
		for(int ii=0;ii<kl0.zugehoerig.size();ii++){
			if(kl0.zugehoerig.elementAt(ii).getClass().getName().equals("java.lang.Integer")){
				kl0.zugehoerig.setElementAt("",ii);
			}
		}
		// The previous year's list replaces this one only for the first tournament of class 1 with
		// both modes on.
		if(!modus2||!modus||aktklasse!=1||klasse.last!=1)return true;
		GregorianCalendar cal=new GregorianCalendar();
		cal.setTime(turnier.datum);
		// The previous year's file has the same name prefix and is dated one year before the
		// tournament.
		cal.add(Calendar.YEAR,-1);

		String klassendateiname2=System.getProperty("user.dir")+"/namen"+
			System.getProperty("file.separator")+
				mer.namendatei.substring(0,datex)+"_"+formatte.format(cal.getTime())+".klas";
		

			try{ 
			FileInputStream klassenfile2=new FileInputStream(klassendateiname2);
			ObjectInputStream in3=new ObjectInputStream(klassenfile2);
			klasseliste=(Vector)in3.readObject();
			in3.close();
			KlassezuNeu kln0=new KlassezuNeu();
			kln0.zugehoerig.add("");
			klasseliste.setElementAt(kln0,0);
			for(int i=1;i<klasseliste.size();i++){
				Object klt=klasseliste.elementAt(i);
				if(klt.getClass().getName().equals("Klassezu")){
					Klassezu klz=(Klassezu)klt;
					KlassezuNeu kln=new KlassezuNeu();
					kln.name = klz.name;
					kln.index=klz.index;
					kln.unten=klz.unten;
					if(klz.unten==13)kln.unten=0;
					for(int ii=0;ii<13;ii++){
						kln.zugehoerig.add(new Integer(klz.klasse[ii]));
					}
					klasseliste.setElementAt(kln,i);
				}
				// Only each member's final group from last year is kept, as the start group for
				// the new series.
				KlassezuNeu kl2=(KlassezuNeu)klasseliste.elementAt(i);
				int ii=((Integer)kl2.zugehoerig.lastElement()).intValue();
				kl2.zugehoerig.clear();
				kl2.zugehoerig.add(new Integer(ii));
				kl2.unten=0;
				// Index 0 means not set, so the list position is used instead.
				if(kl2.index==0)kl2.index=i;
				if(kl2.index<adrlst.indexes.length){
					if(adrlst.indexes[kl2.index]>=0){
						Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(adrlst.indexes[kl2.index]);
						if(adr.titel.length()>0)kl2.name=adr.titel+" ";
						kl2.name+=adr.vorname+" "+adr.name;
					}
				}
			}
			// Members added since last year get an entry of their own, starting in their current
			// group.
			for(int i=0;i<adrlst.namen.size();i++){
    			Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(i);
    			int index=adr.index;
    			if(index>=klasseliste.size()){
					KlassezuNeu kl2=new KlassezuNeu();
					if(adr.titel.length()>0)kl2.name=adr.titel+" ";
					kl2.name+=adr.vorname+" "+adr.name;
					kl2.index=index;
					kl2.zugehoerig.add(new Integer(adr.gruppe));
					klasseliste.add(kl2);
				}	
			}
			speicherklasse();
			return true;
		} catch (FileNotFoundException fnfee){
			errorstring=" Datei "+klassendateiname2+" nicht gefunden";
			// This still returns true with errorstring set, after building a fresh list from the
			// address data.
			if(getneueklassendatei(0))speicherklasse();
			return true;
		}	catch (IOException eoute){
			errorstring=eoute.getMessage();
			return false;
		} catch (ClassNotFoundException cfee){
			errorstring=cfee.getMessage();
		}
		return false;
		
	} catch (FileNotFoundException fnfe){
		if(modus){
			GregorianCalendar cal=new GregorianCalendar();
			cal.setTime(turnier.datum);
			cal.add(Calendar.YEAR,-1);
	
			String klassendateiname2=System.getProperty("user.dir")+"/namen"+
				System.getProperty("file.separator")+
				mer.namendatei.substring(0,datex)+"_"+formatte.format(cal.getTime())+".klas";
			try{ 
				FileInputStream klassenfile=new FileInputStream(klassendateiname2);
				ObjectInputStream in2=new ObjectInputStream(klassenfile);
				Vector klasselistealt=(Vector)in2.readObject();
				in2.close();
				klasseliste=new Vector();
				
				for(int i=0;i<klasselistealt.size();i++){
					Object klalt=klasselistealt.elementAt(i);
					KlassezuNeu kl=new KlassezuNeu();
					if(klalt.getClass().getName().equals("Klassezu")){
						Klassezu klz=(Klassezu)klalt;
						kl.name = klz.name;
						kl.index=klz.index;
						kl.zugehoerig.add(new Integer(klz.klasse[klz.klasse.length-1]));
					}else{
						KlassezuNeu klz=(KlassezuNeu)klalt;
						kl.name = klz.name;
						kl.index=klz.index;
						if(i>0){
							kl.zugehoerig.add(new Integer(((Integer)klz.zugehoerig.lastElement()).intValue()));
						}else{
							kl.zugehoerig.add("");
						}
					}
					// Every earlier slot up to klasse.last repeats the start group, so later slot
					// lookups stay in range. With last = 3, each entry gets 4 equal values.
					for(int j=1;j<=klasse.last;j++){
						if(i>0){
							kl.zugehoerig.add(new Integer(((Integer)kl.zugehoerig.elementAt(j-1)).intValue()));
						}else{
							kl.zugehoerig.add("");
						}
					}
					
					klasseliste.add(kl);
				}

        for(int i=0;i<adrlst.namen.size();i++){
    			Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(i);
    			int index=adr.index;
    			if(index>=klasseliste.size()){
					KlassezuNeu kl=new KlassezuNeu();
					if(adr.titel.length()>0)kl.name=adr.titel+" ";
					kl.name+=adr.vorname+" "+adr.name;
					kl.index=index;
					// New members get klasse.last zeros and then their group, so their entry has
					// the same length as the others.
					for(int iii=0;iii<klasse.last;iii++){
						kl.zugehoerig.add(new Integer(0));
					}
					kl.zugehoerig.add(new Integer(adr.gruppe));
					klasseliste.add(kl);
				}
			}
			speicherklasse();
			return true;

			} catch (FileNotFoundException fnfee){
			errorstring=" Dateien "+klassendateiname+" und "+klassendateiname2+" nicht gefunden";
			// A fresh list is only built for the first tournament; otherwise klasseok is cleared
			// and true is still returned.
			if(klasse.last==1){
				if(getneueklassendatei(0))speicherklasse();
			}else{
				klasseok=false;
			}
			return true;
		}	catch (IOException eoute){
			errorstring=eoute.getMessage();
			return false;
		} catch (ClassNotFoundException cfee){
			errorstring=cfee.getMessage();
		}
		return false;
	} else {
			errorstring=" Datei "+klassendateiname+" nicht gefunden";
			return false;
	}
	}catch (IOException eout){
		errorstring=eout.getMessage();
		return false;
	} catch (ClassNotFoundException cfe){
		errorstring=cfe.getMessage();
		return false;
	}
}	
/**
 * Builds a list where position i is member index i. Each real member gets tnr zeros and then their
 * group; a gap in adrlst.indexes gets a placeholder in group 0 so later positions stay aligned.
 * Throws if adrlst.namen is empty.
 */
public boolean getneueklassendatei(int tnr){
	boolean brte=true;
	klasseliste=new Vector();
	KlassezuNeu kl0=new KlassezuNeu();
	kl0.zugehoerig.add(new Integer(0));
	klasseliste.add(kl0);
	int last=((Adressenneu)adrlst.namen.lastElement()).index;
	for(int i=0;i<last;i++){
		KlassezuNeu kl2=null;
		if(adrlst.indexes[i+1]>=0){
			Adressenneu adr=(Adressenneu)adrlst.namen.elementAt(adrlst.indexes[i+1]);
			int index=adr.index;
            // Skips an address whose index already has an entry.
            if(index>=klasseliste.size()){
                kl2=new KlassezuNeu();
                if(adr.titel.length()>0)kl2.name=adr.titel+" ";
                kl2.name+=" "+adr.vorname+" "+adr.name;
                kl2.index=index;
				for(int j=0;j<tnr;j++){
					kl2.zugehoerig.add(new Integer(0));
				}
                kl2.zugehoerig.add(new Integer(adr.gruppe));
                klasseliste.add(kl2);
			}
	    }else{
		   kl2=new KlassezuNeu();
		   kl2.zugehoerig.add(new Integer(0));
       		   klasseliste.add(kl2);
    	    }
    }
return brte;
}
public void speicherdaten(){
		java.util.Date start=new java.util.Date();
		try{
			FileOutputStream serienfile=new FileOutputStream(seriendateiname);
			ObjectOutputStream out=new ObjectOutputStream(serienfile);
			// liste is written before monat, so a reader must read them back in that order.
			out.writeObject(liste);
			out.writeObject(monat);
			out.close();
			returnb=true;
						
		} catch (FileNotFoundException fnfe){
			returnb=false;
			errorstring=fnfe.getMessage();
		}catch (IOException eout){
			returnb=false;
			errorstring="Schreibfehler Datei "+seriendateiname+"\n"+eout.getMessage();
		}
		java.util.Date ende=new java.util.Date();
		System.out.println("Sek: "+(ende.getTime()-start.getTime()));
}
public boolean speicherklasse(){
	boolean rb=false;
	try{
		FileOutputStream klassenfile=new FileOutputStream(klassendateiname);
		ObjectOutputStream out=new ObjectOutputStream(klassenfile);
		out.writeObject(klasseliste);
		out.close();
		KlassezuNeu kl00=(KlassezuNeu)klasseliste.elementAt(0);
		rb=true;	
	} catch (FileNotFoundException er45){
		errorstring=" Datei "+klassendateiname+" nicht gefunden";
	}catch (IOException eoute){
		errorstring=eoute.getMessage();
	}
	return rb;
}
/**
 * Counts index slots whose tens digit, after %100, is not zero. For example, 1234 counts (34/10 =
 * 3) and 1205 does not (05/10 = 0). Element 0 of each group vector is skipped.
 */
public int getanzmit(){
	int anzmit=0;
	for(int gruppe=0;gruppe<klasse.namen.size();gruppe++){
		Vector hv=(Vector)klasse.namen.elementAt(gruppe);
		for(int i=1;i<hv.size();i++){
		   NameListe pl=(NameListe)hv.elementAt(i);
		   for(int j=0;j<2;j++){
			 if(pl.index[j]%100/10>0)anzmit++;
  		   }	
	    }	
	}
	return anzmit;
}
public boolean getaufab(int klassenr) {
	// Array so the button listeners can set the result.
	final boolean[] retb={true};
    final boolean zwangsabstieg=mer.merlinVor.zwangsabstieg;
    aktklasse=klassenr;
	klasse=(KlasseNeu)turnierfenster.klasse.elementAt(klassenr-turnier.minKlasse);
	// All classes use the tournament slot chosen for class 1.
	if(klassenr>1)klasse.last=((KlasseNeu)turnierfenster.klasse.elementAt(1-turnier.minKlasse)).last;
	int maxk=adrlst.club.anzgruppen;
	String turstr=new File(turnierfenster.dateiname).getName();
	KlassezuNeu kl0=(KlassezuNeu)klasseliste.elementAt(0);
	if(kl0.zugehoerig.size()>klasse.last){
		for(int i=kl0.zugehoerig.size()-1;i>klasse.last;i--){
			kl0.zugehoerig.removeElementAt(i);
		}
	}
	// Opens a new slot named after the current tournament file when no slot is set, when class 1
	// points just past the last slot, or for the first tournament in modus.
	if(klasse.last<=0||(aktklasse==1&&klasse.last==kl0.zugehoerig.size())||(modus&&aktklasse==1&&klasse.last==1)){
		klasse.last=kl0.zugehoerig.size();
		kl0.zugehoerig.add(turstr);
	}
	if(klasse.last>=kl0.zugehoerig.size()){
		JOptionPane.showMessageDialog(this,"Der vorgegebenen Serienturniernummer ist kein Turnier zugeordnet.\n"+
						   "Entweder Serienturniernummer auf 0 ändern oder erst Auf-/Absteiger für Turniere "+(kl0.zugehoerig.size()-1)+" bis "+(klasse.last-1)+" berechnen",
						   "MERLIN - Fehlermeldung", JOptionPane.QUESTION_MESSAGE);
		retb[0]=false;
		return retb[0];
	}else if(!((String)kl0.zugehoerig.elementAt(klasse.last)).equals(turstr)){
		Object[] options={"Neu zuordnen","Abrechen"};
		if(JOptionPane.showOptionDialog(this, 
						"Vorhandene Turnierzuordnung ("+kl0.zugehoerig.elementAt(klasse.last)+") stimmt nicht mit aktuellem Turnier überein",
						"MERLIN - Fehlermeldung", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
						null,options,options[0]) != 0){
			retb[0]=false;
			return retb[0];
		}else{
			kl0.zugehoerig.setElementAt(turstr,klasse.last);	
		}
	}
	// Drops slots after the current one so this run replaces them.
	for(int i=kl0.zugehoerig.size()-1;i>klasse.last;i--){
		kl0.zugehoerig.remove(i);
	}
	if(aktklasse>maxk){
		int ret=JOptionPane.showConfirmDialog(this,"Bei den zugehörigen Clubdaten ist eine Gruppenaufteilung in weniger als "+aktklasse+" Gruppen eingetragen\n"+
						"Diese Aufteilung wird in "+aktklasse+" Gruppen geändert!!\n","MERLIN FRAGE",JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
		if(ret!=0){
			retb[0]=false;
			return retb[0];
		}else{
			adrlst.club.anzgruppen=aktklasse;
            for(int i=adrlst.club.gruppennamen.size();i<=adrlst.club.anzgruppen;i++){
            	byte[] pnb=new byte[1];	
            	// Group names are letters: i = 3 gives byte 99, "c", stored as "C".
            	pnb[0]=(byte)(i+96);
                adrlst.club.gruppennamen.add((new String(pnb)).toUpperCase());
            }
			adrlst.speicheradressen();
			maxk=adrlst.club.anzgruppen;
		}
	}
	for(int j=1;j<klasseliste.size();j++){
		KlassezuNeu kl2=(KlassezuNeu)klasseliste.elementAt(j);
		// Keeps klasse.last + 1 group values per member, clearing results of later tournaments
		// before they are recalculated.
		for(int i=kl2.zugehoerig.size()-1;i>klasse.last;i--){
			kl2.zugehoerig.removeElementAt(i);
		}
	}
	int anzmit=getanzmit();
	if(anzmit>20){
		anzauf=6;
		anzab=6;
	}else{
		if(klasse.top>=6){
			anzauf=4;
			anzab=4;
		}else{
			anzauf=0;
			anzab=0;
		}
	}
	// The top class has no promotion and the bottom class no relegation.
	if(aktklasse==1)anzauf=0;
	if(aktklasse==turnier.maxKlasse)anzab=0;
	final WholeNumberField auf=new WholeNumberField(anzauf,2);
	final WholeNumberField ab=new WholeNumberField(anzab,2);
	final JDialog dia=new JDialog();
	if(aktklasse==1)auf.setEnabled(false);
	if(aktklasse==turnier.maxKlasse)ab.setEnabled(false);
	dia.setModal(true);
	dia.setTitle("Berechne Auf- und Absteiger");
	JPanel tpane=new JPanel();
	JLabel tl=new JLabel("Auf- und Absteiger für Klasse: "+klasse.bezeichnung);
	tl.setFont(new Font("Arial",Font.BOLD,12));
	tpane.add(tl);
	JPanel diapane=new JPanel();
	JLabel aufl=new JLabel("Anzahl Aufsteiger");
	JLabel abl=new JLabel("Anzahl Absteiger");
	diapane.setLayout(new GridLayout(0,2));
	diapane.add(aufl);
	diapane.add(auf);
	diapane.add(abl);
	diapane.add(ab);
	JPanel bupane=new JPanel();
	Button bu=new Button();
	bupane.add(bu.okbutton);
	bupane.add(bu.cancelbutton);
	bu.cancelbutton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
			retb[0]=false;
			dia.dispose();
		}
	});
	bu.okbutton.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
			anzauf=auf.getValue();
			anzab=ab.getValue();
			dia.dispose();
			// Runs before setVisible returns, because dispose is called from within the modal
			// dialog's own event handling.
			retb[0]=rechneaufab(zwangsabstieg);
			System.out.println("Berechne Klasse: "+aktklasse+" Return:"+retb[0]);
			for(int j=1;j<klasseliste.size();j++){
				KlassezuNeu neu=(KlassezuNeu)klasseliste.elementAt(j);
			}
		}
	});
	Container con=dia.getContentPane();
	con.setLayout(new BoxLayout(con,BoxLayout.Y_AXIS));
	con.add(tpane);
	con.add(diapane);
	con.add(bupane);
	dia.pack();
	dia.setLocationRelativeTo(null);
	dia.setVisible(true);
	// Read only after the modal dialog has closed.
	return retb[0];
}
}
