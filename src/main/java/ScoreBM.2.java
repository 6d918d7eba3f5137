import java.sql.Connection;
import java.sql.Statement;
import java.util.Vector;
import javax.swing.JInternalFrame;

class ScoreBM extends JInternalFrame {
	KlasseNeu3 klasse;
	TeamDurchgangNeu6 durchgang;
	PaarDurchgangNeu5 pdurchgang;
	int aktDurchgang;
	int aktklasse;
	TeamTurnierFenster turnierfenster;
	Vector teamnamen;
	KampfNeu8 an;
	Vector sand;
	Connection conprivat;
	Vector board;
	boolean savepriv;
	berechneIMPs rechneBAM;

	/*
	 * Scoring routine: normalises the per-segment player data, resets and
	 * recalculates the match results and IMP totals for each board, updates the
	 * private score records when enabled, and applies penalty and bonus points.
	 */
	public boolean score() {
		int i;
		for(i=0;i<durchgang.kaempfe.size();i++) {
			KampfNeu8 ergt=(KampfNeu8)durchgang.kaempfe.elementAt(i);
			if(ergt.sandkasten>0)
				sand.add(ergt);
			for(int seg=0;seg<ergt.spielersegment.size();seg++)
			 {
				Object[] obn = (Object[])ergt.spielersegment.elementAt(seg);
				// Entries shorter than 12 are widened; they must hold at least 10 values, and
				// slots 10 and 11 start at -1.
				if(obn.length<12)
				{
					Object[] ob = new Object[12];
					ob[10]=new Integer(-1);
					ob[11]=new Integer(-1);
					for(int		kk=0;kk<10;kk++)
					{
						ob[kk]=obn[kk];
					}
					ergt.spielersegment.setElementAt(ob,seg);
				}
			 }
	 	
			// Missing segments get -1 totals and seat slots 2 to 9 set to 0,1,2,3,0,1,2,3.
			for(int seg=ergt.spielersegment.size();seg<durchgang.anzsegmente;seg++)
			 {
		 		Object[] ob=new Object[12];
		 		ob[0]=new Integer(-1);
		 		ob[1]=new Integer(-1);
				ob[10]=new Integer(-1);
				ob[11]=new Integer(-1);
		 		for(int		kk=2;kk<10;kk++)
				{
					ob[kk]=new Integer((kk-2)%4);
		 		}
		 		ergt.spielersegment.add(ob);
			 }
			// Removal runs from the end so the remaining indices do not shift.
			for(int seg=ergt.spielersegment.size()-1;seg>=durchgang.anzsegmente;seg=seg-1)
			 {
				ergt.spielersegment.removeElementAt(seg);
			 }
		 		
		 }
	
		int aktsegment=0;
		for(int k=0;k<durchgang.kaempfe.size();k++)
		 {
			KampfNeu8 kan=(KampfNeu8)durchgang.kaempfe.elementAt(k);
			for(int l1=0;l1<kan.spielersegment.size();l1++) {
  			Object[] ob=(Object[])kan.spielersegment.elementAt(l1);
				// -1 marks a segment without any scored board.
				ob[0] = new Integer(-1);
				ob[1] = new Integer(-1);
				ob[10]= new Integer(-1);
				ob[11]= new Integer(-1);
			}
			if(kan.flag==-1)
				kan.anzbdgescort=-1;
			// Flag -1 has every bit set and keeps -1 from the line above; otherwise, with neither
			// bit 7 nor bit 8 set, the count becomes minus the board count, e.g. 24 boards gives
			// -24. A negative count means no board scored yet.
			if((kan.flag&((1<<7)+(1<<8)))==0)
				kan.anzbdgescort=kan.anzboards*-1;
			kan.anzergein=0;
			kan.anzboardscanceld=0;
			kan.impscanceldhome=0;
			kan.impscanceldgast=0;
			kan.impsjeboardhome.clear();
			kan.impsjeboardgast.clear();
			kan.impsjeboardko.clear();
			// E.g. (24+0)*60 = 1440.
			kan.maximpscanceld = (kan.anzboards+kan.anzboardss)*60;
			// One zero per board, so the setElementAt calls per board index stay in range.
			for(i=0;i<pdurchgang.boards.size();i++) {
				kan.impsjeboardhome.add(new Integer(0));
				kan.impsjeboardgast.add(new Integer(0));
				kan.impsjeboardko.add(new Integer(0));
			}
		}

		
		// Totals are copied from the previous round by match index, only for the same home and
		// guest; aktDurchgang must be at least 1.
		if(turnierfenster.turnier.art.equals("Liga")) {
			// WERTE AUS "ALTER" WERTUNG ÜBERNEHMEN
			TeamDurchgangNeu durchgangalt=(TeamDurchgangNeu)klasse.teamdurchgang.elementAt(aktDurchgang-1);
			for(int k=0;k<durchgangalt.kaempfe.size();k++) {
				KampfNeu8 kan=(KampfNeu8)durchgangalt.kaempfe.elementAt(k);
				if(kan.flag==-1||(kan.flag&(1<<10))==1<<10) {
					KampfNeu8 ka=(KampfNeu8)durchgang.kaempfe.elementAt(k);
					if(ka.home==kan.home&&kan.gast==ka.gast) {
						ka.impshome1=kan.impshome1;
						ka.impshome2=kan.impshome2;
						ka.impsgast1=kan.impsgast1;
						ka.impsgast2=kan.impsgast2;
						ka.anzbdgescort=kan.anzbdgescort;
						ka.anzboardscanceld=kan.anzboardscanceld;
						Object[] ob = (Object[])kan.spielersegment.elementAt(kan.halbzeitnr-1);
						ob[0] = new Integer(ka.impshome1);
						ob[1] = new Integer(ka.impsgast1);
						ob[10]= new Integer(ka.impshome2);
						ob[11]= new Integer(ka.impsgast2);
					}
				}
			}
		}

		// Boards per segment come from the first movement, or from all boards when there is one
		// segment; this must be above zero.
		int anzbdhalb=((TeamMovegrunddaten)((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktDurchgang)).movements.elementAt(0)).boards;
		if(((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktDurchgang)).anzsegmente==1) {
			anzbdhalb=pdurchgang.boards.size();
		}
		for(int bnr=0;bnr<pdurchgang.boards.size();bnr++)
		 {
			board=(Vector)pdurchgang.boards.elementAt(bnr);
			Vector anv=(Vector)board.elementAt(0);
			Boardzettelanschrift an0=(Boardzettelanschrift)anv.elementAt(0);
			for(int i2=2;i2<board.size();i2++)
			 {
				Boardzettelanschrift4 an=(Boardzettelanschrift4)board.elementAt(i2);
				// Team number is the seat number divided by 100, e.g. 1203 gives team 12.
				int teamnr1=an.nord/100;
				int teamnr2=an.ost/100;
				// A result counts only with both low input bits set, a positive score group and
				// not both percentage codes at 3.
				if(((an.eingabeflag&3)==3)&&an.scoregruppe>0&&!(an.prozentflagnord==3&&an.prozentflagost==3)) {
					// Segment number is one-based and clamped, e.g. 12 boards per segment: index
					// 13 gives 2, and with two segments index 30 gives 3, clamped to 2.
					aktsegment=(bnr/anzbdhalb)+1;
					if(aktsegment>((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktDurchgang)).anzsegmente)
						aktsegment=((TeamDurchgangNeu3)klasse.teamdurchgang.elementAt(aktDurchgang)).anzsegmente;
					boolean split=false;
					// Once any valid board falls in a segment, that segment's -1 markers become 0
					// in every match, not only in the match owning the board.
					for(int k=0;k<durchgang.kaempfe.size();k++) {
						KampfNeu8 kan=(KampfNeu8)durchgang.kaempfe.elementAt(k);
						Object[] obh = (Object[])kan.spielersegment.elementAt(aktsegment-1);
						if(((Integer)obh[0]).intValue()==-1)
							obh[0] = new Integer(0);
						if(((Integer)obh[1]).intValue()==-1)
							obh[1] = new Integer(0);
						if(((Integer)obh[10]).intValue()==-1)
							obh[10] = new Integer(0);
						if(((Integer)obh[11]).intValue()==-1)
							obh[11] = new Integer(0);
					}
					if(an.splitflag==1) {
						split=true;
					}
					if(teamnr1>0&&teamnr2>0) {
						// Teams are stored in blocks, e.g. block 10 and team 23 give vector 2,
						// entry 3.
						TeamListeNeu tl1=(TeamListeNeu)((Vector)teamnamen.elementAt(teamnr1/klasse.block)).elementAt(teamnr1%klasse.block);
						TeamListeNeu tl2=(TeamListeNeu)((Vector)teamnamen.elementAt(teamnr2/klasse.block)).elementAt(teamnr2%klasse.block);
						KampfNeu8 kanh=null;
						int aktkanr=-1;
						// Only earlier entries of the same board with the two teams seated the
						// other way round are paired, so each pair of tables is scored once, when
						// the second of the two is reached.
						for(int j=1;j<i2;j++) {
							Boardzettelanschrift4 an1=(Boardzettelanschrift4)board.elementAt(j);

							if(teamnr1==an1.ost/100&&teamnr2==an1.nord/100)
							 {
								for(int k=0;k<durchgang.kaempfe.size();k++) {
									KampfNeu8 kan=(KampfNeu8)durchgang.kaempfe.elementAt(k);
									// Gast 0 accepts any opponent; both seatings are checked and
									// the last matching match becomes kanh.
									if(kan.home==teamnr1&&(kan.gast==teamnr2||kan.gast==0)) 									 {
										aktkanr=k;
										kan.anzergein++;
										// The first result for a match whose count is still
										// negative clears its totals and sets flag bits 1 to 4.
										if(kan.anzbdgescort<0) {
											kan.impshome1=0;
											kan.impshome2=0;
											kan.impsgast1=0;
											kan.impsgast2=0;
											kan.anzbdgescort=0;
											kan.anzboardscanceld=0;
											kan.canceldhome=0;
											kan.canceldgast=0;
											kan.flag|=(1<<1)+(1<<2)+(1<<3)+(1<<4);
										}
										kanh=kan;
									}
									if(kan.home==teamnr2&&(kan.gast==teamnr1||kan.gast==0)) 									 {
										kan.anzergein++;
										aktkanr=k;
										if(kan.anzbdgescort<0) {
											kan.impshome1=0;
											kan.impshome2=0;
											kan.impsgast1=0;
											kan.impsgast2=0;
											kan.anzbdgescort=0;
											kan.anzboardscanceld=0;
											kan.canceldhome=0;
											kan.canceldgast=0;
											kan.flag|=(1<<1)+(1<<2)+(1<<3)+(1<<4);
										}
										kanh=kan;
									}
								}
								if(kanh!=null) {
									Object[] ob = (Object[])kanh.spielersegment.elementAt(aktsegment-1);
									// Sandkasten 4 books into the halbzeitnr segment instead of
									// the board's segment.
									if(kanh.sandkasten==4) {
										ob = (Object[])kanh.spielersegment.elementAt(kanh.halbzeitnr-1);									
									}
									// Code 21 on any of the four seats counts the board as
									// cancelled, whether or not it is then scored.
									if((an.prozentflagnord==21)||(an1.prozentflagost==21)||(an1.prozentflagnord==21)||(an.prozentflagost==21))
									{
										kanh.anzboardscanceld++;
									}
									if((an1.eingabeflag&3)==3&&an.scoregruppe==an1.scoregruppe&&!(an1.prozentflagnord==3&&an1.prozentflagost==3)) {
										boolean boardok=true;
										int[] maxm=new int[2];
										// With 24 boards this is 480; maxm[1] stays 0.
										maxm[0]=kanh.anzboards*20;
										int impshome=rechneBAM.getimpstwsBAM(an,an1,maxm);
										int impsgast=rechneBAM.getimpstwsBAM(an1,an,maxm);
										if(kanh.home==teamnr1&&(kanh.gast==teamnr2||kanh.gast==0)&&boardok)
										 {
											kanh.anzergein++;
											kanh.anzbdgescort++;
											kanh.impsjeboardko.setElementAt(new Integer(0),bnr);
											kanh.impsjeboardgast.setElementAt(new Integer(impsgast),bnr);
											kanh.impsjeboardhome.setElementAt(new Integer(impshome),bnr);
											// The second update swaps the values for the reverse
											// table; a database error is only printed and scoring
											// goes on.
											if(savepriv) {
												try {
													Statement stmt=conprivat.createStatement();
													String sqlstat="UPDATE Scores Set PunkteNS="+impshome+", PunkteOW="+impsgast+" where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and NordSued="+an.nord+" and OstWest="+an.ost+" and Durchgang="+aktDurchgang+" and Boardnummer="+an0.nord+")";
													stmt.executeUpdate(sqlstat);
													sqlstat="UPDATE Scores Set PunkteNS="+impsgast+", PunkteOW="+impshome+" where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and NordSued="+an1.nord+" and OstWest="+an1.ost+" and Durchgang="+aktDurchgang+" and Boardnummer="+an0.nord+")";
													stmt.executeUpdate(sqlstat);
													stmt.close();
												}
												catch(Exception e) {
													e.printStackTrace();
												}
											}
											if(kanh.iskokampf) {
												// Integer division truncates, e.g. 13 and 6 give
												// (13+14)/2 = 13.
												int helpimps=(impshome+20-impsgast)/2;
												kanh.impshome1+=helpimps;
												kanh.impshome2+=helpimps;
												ob[0] = new Integer(((Integer)ob[0]).intValue()+helpimps);
												ob[10]= new Integer(((Integer)ob[10]).intValue()+helpimps);
												helpimps=(impsgast+20-impshome)/2;
												kanh.impsgast1-=helpimps;
												kanh.impsgast2-=helpimps;
												ob[1] = new Integer(((Integer)ob[1]).intValue()+helpimps);
												ob[11]= new Integer(((Integer)ob[11]).intValue()+helpimps);
											}
											else {
												// Board scores are complemented against 20, e.g. 14
												// home and 6 guest add 14 to home1, 14 to home2, 6
												// to gast1 and 6 to gast2.
												kanh.impshome1+=impshome;
												kanh.impshome2+=20-impsgast;
												kanh.impsgast1+=20-impshome;
												kanh.impsgast2+=impsgast;
												ob[0] = new Integer(((Integer)ob[0]).intValue()+impshome);
												ob[1] = new Integer(((Integer)ob[1]).intValue()+(20-impshome));
												ob[10]= new Integer(((Integer)ob[10]).intValue()+(20-impsgast));
												ob[11]= new Integer(((Integer)ob[11]).intValue()+(20-impsgast));
											}
										}
										if(kanh.home==teamnr2&&(kanh.gast==teamnr1||kanh.gast==0)&&boardok)
										 {
											kanh.anzergein++;
											kanh.anzbdgescort++;
											kanh.impsjeboardko.setElementAt(new Integer(0),bnr);
											kanh.impsjeboardgast.setElementAt(new Integer(impshome),bnr);
											kanh.impsjeboardhome.setElementAt(new Integer(impsgast),bnr);
											if(savepriv) {
												try {
													Statement stmt=conprivat.createStatement();
													String sqlstat="UPDATE Scores Set PunkteNS="+impsgast+", PunkteOW="+impshome+" where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and NordSued="+an.nord+" and OstWest="+an.ost+" and Durchgang="+aktDurchgang+" and Boardnummer="+an0.nord+")";
													stmt.executeUpdate(sqlstat);
													sqlstat="UPDATE Scores Set PunkteNS="+impshome+", PunkteOW="+impsgast+" where (TurnierID="+turnierfenster.turniernrprivprt+" and Klasse="+aktklasse+" and NordSued="+an1.nord+" and OstWest="+an1.ost+" and Durchgang="+aktDurchgang+" and Boardnummer="+an0.nord+")";
													stmt.executeUpdate(sqlstat);
													stmt.close();
												}
												catch(Exception e) {
													e.printStackTrace();
												}
											}
											if(kanh.iskokampf) {
												int helpimps=(impsgast+20-impshome)/2;
												kanh.impshome1+=helpimps;
												kanh.impshome2+=helpimps;
												ob[0] = new Integer(((Integer)ob[0]).intValue()+helpimps);
												ob[10]= new Integer(((Integer)ob[10]).intValue()+helpimps);
												helpimps=(impshome+20-impsgast)/2;
												kanh.impsgast1-=helpimps;
												kanh.impsgast2-=helpimps;
												ob[1] = new Integer(((Integer)ob[1]).intValue()+helpimps);
												ob[11]= new Integer(((Integer)ob[11]).intValue()+helpimps);
											}
											else {
												kanh.impshome1+=impsgast;
												kanh.impshome2+=20-impshome;
												kanh.impsgast1+=20-impsgast;
												kanh.impsgast2+=impshome;
												ob[0] = new Integer(((Integer)ob[0]).intValue()+impsgast);
												ob[1] = new Integer(((Integer)ob[1]).intValue()+(20-impsgast));
												ob[10]= new Integer(((Integer)ob[10]).intValue()+(20-impshome));
												ob[11]= new Integer(((Integer)ob[11]).intValue()+(20-impshome));
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		
		// Place entries are widened to 13 slots: slot 9 "", 10 and 11 empty vectors, 12 zero.
		for(int k=0;k<teamnamen.size();k++) {
			Vector h=(Vector)teamnamen.elementAt(k);
			for(int l1=0;l1<h.size();l1++) {
				TeamListeNeu tl=(TeamListeNeu)h.elementAt(l1);
				if(tl.teamnummer!=0||l1==0) {
					for(int m=0;m<klasse.durchgaenge+1;m++) {
						if(m<tl.platz.size()) {
							Object[] obj2=(Object[])tl.platz.elementAt(m);
							if(obj2.length<13) {
								Object[] obj21=new Object[13];
								obj21[9]="";
								obj21[10]=new Vector();
								obj21[11]=new Vector();
								obj21[12]=new Integer(0);
								for(int k1=0;k1<obj2.length;k1++) {
									obj21[k1]=obj2[k1];
								}
								for(int k1=obj2.length;k1<10;k1++)
								 {
									if(k1==9)
										obj21[k1]="";
									else obj21[k1]=new Integer(0);
								 }
								tl.platz.set(m, obj21);
							}
						}
					}
				
					// Entries are added up to index aktDurchgang, which the penalty step below
					// reads.
					for(int m=tl.platz.size();m<=aktDurchgang;m++) {
						Object[] ob = new Object[13];
						for(int k1=0;k1<9;k1++)
							ob[k1]=new Integer(0);
						ob[9]="";
						ob[10]=new Vector();
						ob[11]=new Vector();
						ob[12]=new Integer(0);
						tl.platz.add(ob);
					}
				}
			}
		}

		// Penalties (first value of slot 10) are subtracted and bonus (slot 12) added after all
		// boards, e.g. penalty 3, bonus 1 gives -2.
		for(int k=0;k<durchgang.kaempfe.size();k++) {
			KampfNeu8 ka=(KampfNeu8)durchgang.kaempfe.elementAt(k);
			if(ka.home>0) {
				TeamListeNeu2 tlh=(TeamListeNeu2)((Vector)teamnamen.elementAt(ka.home/klasse.block)).elementAt(ka.home%klasse.block);
				Object[] ob = (Object[])tlh.platz.elementAt(aktDurchgang);
				if(ob.length>10&&ob[10]!=null&&((Vector)ob[10]).size()>0) {
					System.out.println("Addiere Strafpkt: "+((Integer)((Vector)ob[10]).elementAt(0)).intValue());
					ka.impshome1-=((Integer)((Vector)ob[10]).elementAt(0)).intValue();
					ka.impshome2-=((Integer)((Vector)ob[10]).elementAt(0)).intValue();
				}
				if(ob.length>12&&ob[12]!=null)
				 {
					System.out.println("Addiere Bonus:"+((Integer)ob[12]).intValue());
					ka.impshome1+=((Integer)ob[12]).intValue();
					ka.impshome2+=((Integer)ob[12]).intValue();
				 }
			}
			if(ka.gast>0) {
				TeamListeNeu tlg=(TeamListeNeu)((Vector)teamnamen.elementAt(ka.gast/klasse.block)).elementAt(ka.gast%klasse.block);
				Object[] obg = (Object[])tlg.platz.elementAt(aktDurchgang);
				if(obg.length>10&&obg[10]!=null&&((Vector)obg[10]).size()>0) {
					ka.impsgast1-=((Integer)((Vector)obg[10]).elementAt(0)).intValue();
					ka.impsgast2-=((Integer)((Vector)obg[10]).elementAt(0)).intValue();
				}
				if(obg.length>12&&obg[12]!=null)
				 {
					ka.impsgast1+=((Integer)obg[12]).intValue();
					ka.impsgast2+=((Integer)obg[12]).intValue();
				 }
				
			}

		}
		// Flag bit 12 for matches without any scored board
		for(int k=0;k<durchgang.kaempfe.size();k++) {
			KampfNeu8 kan=(KampfNeu8)durchgang.kaempfe.elementAt(k);
			// A still negative count means no board was scored; bit 12 is set only without
			// anzboardss.
			if(kan.anzbdgescort<0) {
				if(kan.anzboardss==0)
					kan.flag=kan.flag|(1<<12);
				else
					kan.anzbdgescort=0;
				
			}	
			else
				kan.flag=kan.flag&(~(1<<12));
		}
		// Always true; database errors are only printed.
		return true;
	 }
 }
