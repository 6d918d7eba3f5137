import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JInternalFrame;

class TeamMovementeingabe extends JInternalFrame{
TeamDurchgangNeu6 durchgang;
PaarDurchgangNeu5 pdurchgang;
TeamTurnierFenster parent;
Vector<Integer> sitzListe;
int aktDurchgang;
KlasseNeu3 klasse;
Vector teamnamen;
Vector paarnamen;
String freilostext = "0";
int aktKlasse;

public void getpaarnamen(){
	Vector nummernListe = new Vector();
	int maxpaar =0;
	int maxgruppe =0;
	
	Vector kv = pdurchgang.boards;
	for(int i=0; i<kv.size(); i++){	// jede Kombination auf einem Tisch
		Vector bdv = (Vector) kv.elementAt(i);
		for(int j = 1; j<bdv.size(); j++){
			Boardzettelanschrift bd = (Boardzettelanschrift) bdv.elementAt(j);
			Integer tnr = new Integer(bd.nord);
			// Numbers found in sitzListe still raise the maxima, so their slots exist, but they
			// never enter nummernListe.
			if ( !nummernListe.contains(tnr)){
				if (sitzListe.contains(tnr)) {
					maxpaar = Math.max(maxpaar,bd.nord%100);
					maxgruppe = Math.max(maxgruppe,bd.nord/100);
					}
				else {
					nummernListe.addElement(tnr);
					maxpaar = Math.max(maxpaar,bd.nord%100);
					maxgruppe = Math.max(maxgruppe,bd.nord/100);
					}
				}
			
			
			tnr = new Integer(bd.ost);
			if ( !nummernListe.contains(tnr)){
				if (sitzListe.contains(tnr)) {
					maxpaar = Math.max(maxpaar,Math.abs(bd.ost)%100);
					maxgruppe = Math.max(maxgruppe,Math.abs(bd.ost)/100);
					}
				else {
					nummernListe.addElement(tnr);
					maxpaar = Math.max(maxpaar,bd.ost%100);
					maxgruppe = Math.max(maxgruppe,bd.ost/100);
					}
				}
			}
		}
	// klasse.namen needs at least two entries: index 0 holds the team groups, index 1 the pair
	// groups.
	for (int i=klasse.namen.size();i<2;i++){
		Vector vh = new Vector();
		klasse.namen.add(vh);
		}
	paarnamen = (Vector)klasse.namen.elementAt(1);
	teamnamen = (Vector)klasse.namen.elementAt(0);
	if (aktDurchgang==1){
		if ((parent.aktKlasse>0)&&(parent.turnier.minKlasse==0)){
			for (int k=0;k<paarnamen.size();k++){
				Vector v = (Vector)paarnamen.elementAt(k);
				for (int i = 1; i<v.size();i++) {
					NameListeNeu2 nl = (NameListeNeu2) v.elementAt(i);
					nummernListe.addElement(new Integer(nl.nummer));
					maxpaar = Math.max(maxpaar,nl.nummer%100);
					maxgruppe = Math.max(maxgruppe,nl.nummer/100);
				}
			}
		}
	}//neuer Durchgang
	
	
	
	if (aktDurchgang==1) for (int i=paarnamen.size()-1;i>maxgruppe;i--) paarnamen.removeElementAt(i);
	

	for (int k=paarnamen.size();k<=maxgruppe;k++){
		Vector vv= new Vector();
		paarnamen.add(vv);
	}
	
	System.out.println("Namensize (neu):"+paarnamen.size());
	for (int i=0;i<(maxgruppe+1);i++){
		Vector v = (Vector)paarnamen.elementAt(i);
		for(int k=v.size();k<=maxpaar;k++) {
			// Index 0 is always filled. Any gap below a used number is padded too, so that each
			// slot index still equals its pair number.
			if ((k==0) || nummernListe.contains(new Integer(k+i*100))){
			for(int kk=v.size();kk<=k;kk++){
			NameListeNeu2 nl = new NameListeNeu2(2);
			v.add(nl);
			}}
		}	
	System.out.println("Namensize Gruppe:"+i+" (neu):"+v.size());	
	}
	for (int i=0;i<(maxgruppe+1);i++){
		Vector v = (Vector)paarnamen.elementAt(i);
		if (aktDurchgang==1) for (int j=v.size()-1;j>maxpaar;j--) v.removeElementAt(j);
		for (int j = 0; j<v.size();j++){
			Object ob = v.elementAt(j);
			// Older name objects are matched by unqualified class name and replaced in place by
			// NameListeNeu2 before the cast below.
			if (ob.getClass().getName().equals("NameListe")){
				v.setElementAt(new NameListeNeu(2).konvertNamen((NameListe)ob),j);
				}
			if (ob.getClass().getName().equals("NameListeNeu")){
				v.setElementAt(new NameListeNeu2(2).konvertNamen((NameListeNeu)ob),j);
				}
			NameListeNeu2 nname = (NameListeNeu2)v.elementAt(j);
			
			// The slot index is the pair number within its group, so group 1, slot 5 stands for
			// pair 105.
			int igr = (i*100)+j;
			if(nummernListe.contains(new Integer(igr))){
				nname.nummer = igr;
				}
			else { 
				if (nname==null) nname = new NameListeNeu2(2);
				v.setElementAt(nname,j); 
				// In round 1 a slot whose number is no longer in use is kept but reset to number
				// 0.
				if (aktDurchgang==1) nname.nummer=0;
				}
			if (aktDurchgang==1) {
				if ((parent.aktKlasse==0)||(parent.turnier.minKlasse==1)){
					nname.punkte.clear();
					nname.einzel.clear();
					for (int k=0;k<klasse.durchgaenge+1;k++){
						Object[] pk = new Object[11];
						for (int l=0;l<11;l++) pk[l] = new Integer(0);
						nname.punkte.add(pk);
						Vector v2 = new Vector();
						Object[] pk2 = new Object[8];
						for (int l=0;l<4;l++) pk2[l] = new Integer(0);
						pk2[4] = "";
						pk2[5] = new Integer(0);
						pk2[6] = new Integer(1);
						pk2[7] = new Integer(0);
						v2.add(pk2);
						nname.einzel.add(v2);
					}//n durchg
				}
			}//neuer Durchgang
				for(int k=nname.punkte.size();k<aktDurchgang+1;k++){
					Object[] pk = new Object[11];
					for (int l=0;l<11;l++) pk[l] = new Integer(0);
					nname.punkte.add(pk);
				}
				for (int k=nname.einzel.size();k<aktDurchgang+1;k++){
					Vector v2 = new Vector();
					Object[] pk2 = new Object[8];
					for (int l=0;l<4;l++) pk2[l] = new Integer(0);
					pk2[4] = "";
					pk2[5] = new Integer(0);
					// Rows up to the current round get 0 in slot 6. Rows padded for later rounds
					// below get 1, so these two loops must stay in this order.
					pk2[6] = new Integer(0);
					pk2[7] = new Integer(0);
					v2.add(pk2);
					nname.einzel.add(v2);
				}
				for(int k=nname.punkte.size();k<klasse.durchgaenge+1;k++){
					Object[] pk = new Object[11];
					for (int l=0;l<11;l++) pk[l] = new Integer(0);
					nname.punkte.add(pk);
				}
				for (int k=nname.einzel.size();k<klasse.durchgaenge+1;k++){
					Vector v2 = new Vector();
					Object[] pk2 = new Object[8];
					for (int l=0;l<4;l++) pk2[l] = new Integer(0);
					pk2[4] = "";
					pk2[5] = new Integer(0);
					pk2[6] = new Integer(1);
					pk2[7] = new Integer(0);
					v2.add(pk2);
					nname.einzel.add(v2);
				}
			}
		}
	

	
	
	}
private void setnamen2(boolean modus){
	Vector teamnummern = new Vector();
	for (int i=klasse.namen.size();i<2;i++){
		Vector h = new Vector();
		klasse.namen.add(h);
	}
	// Anything beyond the two name lists is dropped.
	for (int i=klasse.namen.size()-1;i>=2;i--){
		klasse.namen.remove(i);
	}
	teamnamen = (Vector)klasse.namen.elementAt(0);
	paarnamen = (Vector)klasse.namen.elementAt(1);

	
	
	int maxgr = 0;
	Vector<Integer> teamnrlist = new Vector<Integer>();
	Vector<Integer> sitzlist = new Vector<Integer>();
	
	for (int tr = 0; tr<durchgang.tische.size();tr++){
		Vector helpvector = (Vector) durchgang.tische.elementAt(tr);
		for (int ti = 0; ti<helpvector.size();ti++){
			Object[] dat = (Object[])helpvector.elementAt(ti);
			Vector tisch = (Vector)dat[1];
			for (int rd = 0; rd<tisch.size();rd++){
				Tischbelegung4 tb = (Tischbelegung4)tisch.elementAt(rd);
				// Integer division truncates toward zero, so nord -1203 with block 10 gives team
				// 12 in group 1. The minus sign only marks the team for sitzlist.
				int tnrgr = (Math.abs(tb.nord/100)/klasse.block);
				int tnr = Math.abs(tb.nord/100);
				System.out.println("Nr "+tb.nord+" - Gruppe "+tnrgr+" -> "+tnr);
				maxgr=Math.max(maxgr,tnrgr);
				if (!teamnrlist.contains(tnr)) teamnrlist.add(tnr);
				if (tb.nord<0){
					if (!sitzlist.contains(tnr)) sitzlist.add(tnr);
				}
				tnrgr = (Math.abs(tb.ost/100)/klasse.block);
				tnr = Math.abs(tb.ost/100);
				System.out.println("Nr "+tb.ost+" - Gruppe "+tnrgr+" -> "+tnr);
				maxgr=Math.max(maxgr,tnrgr);
				if (!teamnrlist.contains(tnr)) teamnrlist.add(tnr);
				if (tb.ost<0){
					if (!sitzlist.contains(tnr)) sitzlist.add(tnr);
				}
			}
		}
	}
	
	int[] maxanzteams = new int[maxgr+1]; //für jede Gruppe die höchste verwendete Nummer
	Vector<Integer> freinr = new Vector<Integer>();
	// freilostext is a comma-separated list of bye numbers. Tokens that are not integers are
	// skipped.
	if (freilostext.length()>0){
		StringTokenizer tok = new StringTokenizer(freilostext, ",");
		while (tok.hasMoreTokens()) {
			try{
				freinr.add(new Integer(tok.nextToken()));
			}
			catch(Exception e){}
		}
	}
	// Missing groups get a placeholder with team number 0 whose links point to the group start,
	// one row per round 0..aktDurchgang.
	for(int j=teamnamen.size();j<=maxgr;j++){
		Vector nl = new Vector();
		TeamListeNeu3 tl = new TeamListeNeu3();
		tl.teamnummer = 0;
		for (int k=0;k<=aktDurchgang;k++){
			Object[] obj = new Object[3];
			obj[0] = new Integer(j*klasse.block);
			obj[1] = new Integer(j*klasse.block);
			obj[2] = new Integer(j*klasse.block);
			tl.next.add(obj);
			Object[] obj2 = new Object[3];
			obj2[0] = new Integer(j*klasse.block);
			obj2[1] = new Integer(j*klasse.block);
			obj2[2] = new Integer(j*klasse.block);
			tl.prev.add(obj2);
		}
		nl.add(tl);
		teamnamen.add(nl);
		System.out.println("Gruppe "+j+" addiert");
	}
	for (int i = 0; i<teamnrlist.size();i++){
		
		int temnr = teamnrlist.elementAt(i);
		Vector nl = (Vector)teamnamen.elementAt(gkon(temnr));
		for (int j=nl.size();j<=pkon(temnr);j++){
			TeamListeNeu3 tl = new TeamListeNeu3();
			nl.add(tl);
		}
		TeamListeNeu3 tl = (TeamListeNeu3)nl.elementAt(pkon(temnr));
		tl.teamnummer = temnr;
		// Teams on a negative seat number and byes are both stored with a negated team number, so
		// later lookups use Math.abs.
		if (sitzlist.contains(temnr)) tl.teamnummer = -temnr;
		if (freinr.contains(new Integer (temnr))) {
			tl.teamnummer = -temnr;
			tl.teamname = "Bye";
			}
		teamnummern.add(new Integer(temnr));
		for (int iii=0;iii<2;iii++){
			// This gives pair numbers 1 and 23.
			int iih = (iii*20)+(iii*2)+1;
			if (!tl.paarnr.contains(new Integer(iih))){
				tl.paarnr.add(new Integer(iih));
			}
		}
		// This is the highest index within the group, e.g. team 14 with block 10 raises group 1 to
		// 4.
		maxanzteams[temnr / klasse.block]=Math.max(maxanzteams[temnr / klasse.block],temnr % klasse.block);
	}
	if (modus){
	for (int gr = 0; gr<=maxgr;gr++){
		Vector nl1 = (Vector)teamnamen.elementAt(gr);
		for (int i=nl1.size()-1;i>maxanzteams[gr];i--) nl1.remove(i);
		Vector nl = (Vector)teamnamen.elementAt(gr);
		// The last entry is handled separately below. Its next link wraps to the group start, and
		// the first entry's prev link wraps to the highest team index, closing a ring.
		for (int j = 0; j<nl.size()-1;j++){
			TeamListeNeu3 tl = (TeamListeNeu3)nl.elementAt(j);
			// In round 1 the links are rebuilt from scratch rather than extended.
			if (aktDurchgang==1){
				tl.next.clear();
			}
			for (int k=tl.next.size();k<=aktDurchgang;k++){
				Object[] obj = new Object[3];
				obj[0] = new Integer((gr*klasse.block)+j+1);
				obj[1] = new Integer((gr*klasse.block)+j+1);
				obj[2] = new Integer((gr*klasse.block)+j+1);
				tl.next.add(obj);
			}
			for (int k=tl.imps.size();k<=aktDurchgang;k++){
				// Each imps row has 26 zero counters plus the class number in slot 26.
				Object obj[] = new Object[27];
				for (int i=0;i<26;i++) obj[i]= new Integer(0);
				obj[26] = new Integer(aktKlasse);
				tl.imps.add(obj);
			}
		}
		TeamListeNeu3 tl = (TeamListeNeu3)nl.elementAt(nl.size()-1);
		if (aktDurchgang==1){
			tl.next.clear();
		}
		for (int k=tl.next.size();k<=aktDurchgang;k++){
			Object[] obj = new Object[3];
			obj[0] = new Integer((gr*klasse.block));
			obj[1] = new Integer((gr*klasse.block));
			obj[2] = new Integer((gr*klasse.block));
			tl.next.add(obj);
		}
		for (int k=tl.imps.size();k<=aktDurchgang;k++){
			Object obj[] = new Object[27];
			for (int i=0;i<26;i++) obj[i]= new Integer(0);
			obj[26] = new Integer(aktKlasse);
			tl.imps.add(obj);
		}
		tl = (TeamListeNeu3)nl.elementAt(0);
		if (aktDurchgang==1){
			tl.prev.clear();
		}
		for (int k=tl.prev.size();k<=aktDurchgang;k++){
			Object[] obj = new Object[3];
			obj[0] = new Integer((gr*klasse.block)+maxanzteams[gr]);
			obj[1] = new Integer((gr*klasse.block)+maxanzteams[gr]);
			obj[2] = new Integer((gr*klasse.block)+maxanzteams[gr]);
			tl.prev.add(obj);
		}
		for (int j = 1; j<nl.size();j++){
			tl = (TeamListeNeu3)nl.elementAt(j);
			if (aktDurchgang==1){
				tl.prev.clear();
			}
			for (int k=tl.prev.size();k<=aktDurchgang;k++){
				Object[] obj = new Object[3];
				obj[0] = new Integer((gr*klasse.block)+j-1);
				obj[1] = new Integer((gr*klasse.block)+j-1);
				obj[2] = new Integer((gr*klasse.block)+j-1);
				tl.prev.add(obj);
			}
		}	
	}
	}
	if (modus){
		for (int i=teamnamen.size()-1;i>maxgr;i--){
			teamnamen.remove(i);
		}
		for (int i=0; i<teamnamen.size();i++){
			Vector namenh = (Vector)teamnamen.elementAt(i);
			int j = namenh.size()-1;
			TeamListeNeu3 tl = (TeamListeNeu3)namenh.elementAt(j);
			// Trailing entries whose team did not play this round are removed. Index 0 is always
			// kept.
			while ((j>0)&&(!teamnummern.contains(new Integer(Math.abs(tl.teamnummer))))){
				namenh.removeElementAt(j);
				j--;
				tl=(TeamListeNeu3)namenh.elementAt(j);
			}
			// After trimming, the last remaining entry links forward to the group start, and the
			// first links back to that last team.
			for (int k=0;k<tl.next.size();k++){				
				Object[] obj = (Object[])tl.next.elementAt(k);
				obj[0] = new Integer(i*klasse.block);
				obj[1] = new Integer(i*klasse.block);
				obj[2] = new Integer(i*klasse.block);
			}
			TeamListeNeu3 tl0 = (TeamListeNeu3)namenh.elementAt(0);
			for (int k=0;k<tl0.prev.size();k++){
				Object[] obj = (Object[])tl0.prev.elementAt(k);
				obj[0] = new Integer(Math.abs(tl.teamnummer));
				obj[1] = new Integer(Math.abs(tl.teamnummer));
				obj[2] = new Integer(Math.abs(tl.teamnummer));
			}
			for (int jj=0;jj<namenh.size();jj++){
				tl=(TeamListeNeu3)namenh.elementAt(jj);
				// Teams absent from this round stay in place but get team number 0.
				if (!teamnummern.contains(new Integer(Math.abs(tl.teamnummer)))){
					tl.teamnummer = 0;
				}
			}
		}
		}
}
}
