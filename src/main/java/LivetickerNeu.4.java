import java.awt.Color;
import java.io.DataOutputStream;
import java.text.DecimalFormat;
import java.util.Vector;

class LivetickerNeu {
	String lf;
	int aktdurch;
	Vector teamnamen;
	Vector paarnamen;
	DecimalFormat f;
	KlasseNeu klasse;
	Color col3;
	Color col4;
	TeamDurchgangNeu6 td;
	int[] minteam;
	int ldfseg;
	boolean shownamen;

	private static String jsText(Object o) {
		String s = String.valueOf(o);
		StringBuilder sb = new StringBuilder(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c < 0x20 || c == '\u2028'
					|| c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	// Writes the live-ticker script data of the current round to the stream.
	public void writeke(DataOutputStream disk) {
		try {
			shownamen = false;
			if (aktdurch < klasse.teamdurchgang.size()) {
				td = (TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktdurch);
				shownamen = td.shownamenlive;
			}
			PaarDurchgangNeu5 pdurch = null;
			if (aktdurch < klasse.teamdurchgang.size()) {
				pdurch = (PaarDurchgangNeu5) klasse.paardurchgang.elementAt(aktdurch);
			}

			int[][] aktpaar = new int[2][td.anzsegmente];
			int[][] aktpaar2 = new int[2][td.anzsegmente];
			Vector[] aktboard = new Vector[td.anzsegmente];
			for (int i = 0; i < td.anzsegmente; i++) {
				aktboard[i] = new Vector();
			}

			int maxbd = td.anzbdjekampf / td.anzsegmente;
			for (int i = 0; i < td.kaempfe.size(); i++) {
				KampfNeu5 kampf = (KampfNeu5) td.kaempfe.elementAt(i);
				if (kampf.anzboards > td.anzbdjekampf) {
					maxbd = Math.max(maxbd, maxbd + (kampf.anzboards - td.anzbdjekampf));
				}
			}
			disk.writeBytes("var durchgang=" + aktdurch + lf);
			disk.writeBytes("var anzboards=" + maxbd + lf);
			disk.writeBytes("var anzkampf=" + td.kaempfe.size() + lf);
			disk.writeBytes("var anzsegmente=" + td.anzsegmente + lf);

			disk.writeBytes("var bdshift=new Array(" + td.kaempfe.size() + ")" + lf);
			disk.writeBytes("var anzboardsjekampf=new Array(" + td.kaempfe.size() + ")" + lf);
			disk.writeBytes("for (k=0;k<anzkampf;++k)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("anzboardsjekampf[k]=new Array(anzsegmente);" + lf);
			disk.writeBytes("bdshift[k]=new Array(anzboards);" + lf);
			disk.writeBytes("for (l=0;l<anzsegmente;++l)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("anzboardsjekampf[k][l]=anzboards;" + lf);
			disk.writeBytes("}" + lf);
			disk.writeBytes("}" + lf);

			int anzges = 0;
			int anzconse = 0;

			for (int l = 0; l < pdurch.boards.size(); l++) {
				Vector v = (Vector) pdurch.boards.elementAt(l);
				Boardzettelanschrift bz = (Boardzettelanschrift) ((Vector) v.elementAt(0)).elementAt(0);
				for (int n = 1; n < v.size(); n++) {
					Boardzettelanschrift4 ba = (Boardzettelanschrift4) v.elementAt(n);
					if (ba.gewichtet) {
						anzges++;
					}
					if (ba.consecutive > 0) {
						anzconse++;
					}
				}
			}

			if (anzges > 0) {
				disk.writeBytes("var ge=new Array(" + anzges + ");" + lf);
			}
			if (anzconse > 0) {
				disk.writeBytes("var tss=new Array(" + anzconse + ");" + lf);
			}
			for (int i = 0; i < anzconse; i++) {
				disk.writeBytes("tss[" + i + "]=new Array(7);" + lf);
			}

			disk.writeBytes("var d1=new Array(22);" + lf);
			disk.writeBytes("for (i=0;i<22;++i)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("d1[i]=new Array(anzboards);" + lf);
			disk.writeBytes("for (j=0;j<anzboards;++j)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("if (i==15)" + lf);
			disk.writeBytes("d1[i][j]=new Array(anzsegmente);" + lf);
			disk.writeBytes("else" + lf + " {" + lf);
			disk.writeBytes("d1[i][j]=new Array(anzkampf);" + lf);
			disk.writeBytes("for (k=0;k<anzkampf;++k)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("d1[i][j][k]=new Array(anzsegmente);" + lf);
			disk.writeBytes("}" + lf);
			disk.writeBytes("}" + lf);
			disk.writeBytes("}" + lf);
			disk.writeBytes("}" + lf);

			disk.writeBytes("var d2=new Array(11);" + lf);
			disk.writeBytes("for (i=0;i<11;++i)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("d2[i]=new Array(anzkampf);" + lf);
			disk.writeBytes("for (j=0;j<anzkampf;++j)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("d2[i][j]=new Array(anzsegmente);" + lf);
			disk.writeBytes("}" + lf);
			disk.writeBytes("}" + lf);

			disk.writeBytes("var d3=new Array(4);" + lf);
			disk.writeBytes("for (i=0;i<4;++i)" + lf);
			disk.writeBytes("{" + lf);
			disk.writeBytes("d3[i]=new Array(anzkampf);" + lf);
			disk.writeBytes("}" + lf);

			int antwg0 = 0;
			boolean teamskl = false;
			int aktconse = 0;
			for (int i = 0; i < td.kaempfe.size(); i++) {
				KampfNeu5 kampf = (KampfNeu5) td.kaempfe.elementAt(i);
				for (int n = 0; n < td.anzsegmente; n++) {
					aktboard[n].clear();
				}

				disk.writeBytes("d3[0][" + i + "]=" + (kampf.home - minteam[kampf.home / 100]) + ";" + lf);
				disk.writeBytes("d3[1][" + i + "]=" + (kampf.gast - minteam[kampf.gast / 100]) + ";" + lf);
				disk.writeBytes("d3[2][" + i + "]='" + jsText(((TeamListeNeu2) ((Vector) teamnamen.elementAt(kampf.home / 100))
						.elementAt(kampf.home % 100)).teamname) + "';" + lf);
				disk.writeBytes("d3[3][" + i + "]='" + jsText(((TeamListeNeu2) ((Vector) teamnamen.elementAt(kampf.gast / 100))
						.elementAt(kampf.gast % 100)).teamname) + "';" + lf);

				for (int o = 0; o < td.tische.size(); o++) {
					for (int p = 0; p < ((Vector) td.tische.elementAt(o)).size(); p++) {
						Vector v = (Vector) ((Object[]) ((Vector) td.tische.elementAt(o)).elementAt(p))[1];

						boolean nf = false;

						int searchbd = v.size();

						for (int q = (nf == true ? 1 : 0); q < searchbd; q++) {
							int sekeg = q;
							if (td.anzsegmente == 1) {
								sekeg = 0;
							}
							Tischbelegung2 tb = (Tischbelegung2) v.elementAt(q);
							if (tb.nord / 100 == kampf.home && tb.ost / 100 == kampf.gast) {
								aktpaar[0][sekeg] = tb.nord;
								aktpaar2[1][sekeg] = tb.ost;

								System.out.println("Aktseg:" + sekeg + "LDFSG" + ldfseg + "SHownamen" + shownamen);

								if (sekeg >= (ldfseg - 1) && (sekeg != ldfseg - 1 || shownamen == false)) {
									disk.writeBytes("d2[4][" + i + "][" + sekeg + "]=' ?';" + lf);
									disk.writeBytes("d2[6][" + i + "][" + sekeg + "]=' ?';" + lf);
								} else {
									NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(tb.nord / 100))
											.elementAt(tb.nord % 100);
									disk.writeBytes("d2[4][" + i + "][" + sekeg + "]='" + jsText(nl.spielername[0]) + " - "
											+ jsText(nl.spielername[1]) + "';" + lf);
									nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(tb.ost / 100))
											.elementAt(tb.ost % 100);
									disk.writeBytes("d2[6][" + i + "][" + sekeg + "]='" + jsText(nl.spielername[0]) + " - "
											+ jsText(nl.spielername[1]) + "';" + lf);
								}

								for (int u = tb.boardsatz * tb.anzboards; u < tb.boardsatz * tb.anzboards
										+ tb.anzboards; u++) {
									if (!aktboard[sekeg].contains(new Integer(u))) {
										aktboard[sekeg].add(new Integer(u));
									}
								}
							}

							if (tb.nord / 100 == kampf.gast && tb.ost / 100 == kampf.home) {

								aktpaar[1][sekeg] = tb.ost;
								aktpaar2[0][sekeg] = tb.nord;

								if (sekeg >= (ldfseg - 1) && (sekeg != ldfseg - 1 || shownamen == false)) {
									disk.writeBytes("d2[5][" + i + "][" + sekeg + "]=' ?';" + lf);
									disk.writeBytes("d2[7][" + i + "][" + sekeg + "]=' ?';" + lf);
								} else {
									NameListeNeu2 nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(tb.ost / 100))
											.elementAt(tb.ost % 100);
									disk.writeBytes("d2[5][" + i + "][" + sekeg + "]='" + jsText(nl.spielername[0]) + " - "
											+ jsText(nl.spielername[1]) + "';" + lf);
									nl = (NameListeNeu2) ((Vector) paarnamen.elementAt(tb.nord / 100))
											.elementAt(tb.nord % 100);
									disk.writeBytes("d2[7][" + i + "][" + sekeg + "]='" + jsText(nl.spielername[0]) + " - "
											+ jsText(nl.spielername[1]) + "';" + lf);
								}

								for (int u = tb.boardsatz * tb.anzboards; u < tb.boardsatz * tb.anzboards
										+ tb.anzboards; u++) {
									if (!aktboard[sekeg].contains(new Integer(u))) {
										aktboard[sekeg].add(new Integer(u));
									}
								}
							}
						}
					}
				}

				String[] farben = new String[2];
				farben[0] = Integer.toString(col3.getRed(), 16) + Integer.toString(col3.getGreen(), 16)
						+ Integer.toString(col3.getBlue(), 16);
				farben[1] = Integer.toString(col4.getRed(), 16) + Integer.toString(col4.getGreen(), 16)
						+ Integer.toString(col4.getBlue(), 16);

				int aktsp0 = 0;
				int aktsp3 = 1;
				int aktsp1 = 1;
				int aktsp2 = 0;
				
				boolean contra = false;
				boolean decl = false;
				boolean lead = false;
				boolean ausgespielt = false;
				boolean ausgeld = false;

				int[] isschlecht = new int[td.anzsegmente];
				int[] iskontrakt = new int[td.anzsegmente];
				int[] isausspiel = new int[td.anzsegmente];

				for (int b = 0; b < td.anzsegmente; b++) {
					int gewzaehler = 0;
					int impsdecl = 0;
					int impsopp = 0;
					int impsdeclmax = 0;
					int impsoppmax = 0;
					int paarzaehler = -1;
					for (int m = 0; m < pdurch.boards.size(); m++) {

						if (aktboard[b].contains(new Integer(m)) == true) {
							paarzaehler++;
							Vector v2 = (Vector) pdurch.boards.elementAt(m);
							Boardzettelanschrift bz = (Boardzettelanschrift) ((Vector) v2.elementAt(0)).elementAt(0);
							disk.writeBytes("bdshift[" + i + "][" + paarzaehler + "]=" + (bz.nord - m) + ";" + lf);

							int bzaktueller0 = 0;
							int bzgegenpaar0 = 0;
							for (int n = 1; n < v2.size(); n++) {
								Boardzettelanschrift4 ba = (Boardzettelanschrift4) v2.elementAt(n);
								if (((ba.nord == aktpaar[0][b] && ba.ost == aktpaar2[1][b])
										|| (ba.ost == aktpaar[0][b] && ba.nord == aktpaar2[1][b]))) {
									bzaktueller0 = n;
								}
								if (((ba.nord == aktpaar2[0][b] && ba.ost == aktpaar[1][b])
										|| (ba.ost == aktpaar2[0][b] && ba.nord == aktpaar[1][b]))) {

									bzgegenpaar0 = n;
								}
							}
							if (bzaktueller0 > 0 && bzgegenpaar0 > 0) {
								Boardzettelanschrift4 bza = (Boardzettelanschrift4) v2.elementAt(bzaktueller0);
								Boardzettelanschrift4 bzg = (Boardzettelanschrift4) v2.elementAt(bzgegenpaar0);


								if (bza.nord == aktpaar[0][b]) {
									aktsp0 = 0;
									aktsp1 = 1;
								} else if (bza.ost == aktpaar[0][b]) {
									aktsp0 = 1;
									aktsp1 = 0;
								}

								if (bzg.nord == aktpaar2[0][b]) {
									aktsp3 = 0;
									aktsp2 = 1;
								} else if (bzg.ost == aktpaar2[0][b]) {
									aktsp3 = 1;
									aktsp2 = 0;
								}

								if (bz.erg1 > 0) {
									disk.writeBytes("d1[0][" + paarzaehler + "][" + i + "][" + b + "]=" + bz.nord
											+ lf);
								} else {
									disk.writeBytes("d1[0][" + paarzaehler + "][" + i + "][" + b + "]="
											+ bz.nord * (-1) + lf);
								}
								disk.writeBytes("d1[1][" + paarzaehler + "][" + i + "][" + b + "]=" + aktsp0 + ";"
										+ lf);
								disk.writeBytes("d1[2][" + paarzaehler + "][" + i + "][" + b + "]=" + aktsp1 + ";"
										+ lf);
								disk.writeBytes("d1[3][" + paarzaehler + "][" + i + "][" + b + "]=" + aktsp2 + ";"
										+ lf);
								disk.writeBytes("d1[4][" + paarzaehler + "][" + i + "][" + b + "]=" + aktsp3 + ";"
										+ lf);

								if (((Vector) v2.elementAt(0)).size() > 1
										&& ((Vector) v2.elementAt(0)).elementAt(1).getClass().getName()
												.equals("[Ljava.lang.Object;")) {
									Object[] o = (Object[]) ((Vector) v2.elementAt(0)).elementAt(1);
									if (i == 0) {
										disk.writeBytes("d1[15][" + paarzaehler + "][" + b + "]='"
												+ ((Integer) o[0]).intValue());
										if (((Integer) o[0]).intValue() != ((Integer) o[1]).intValue()) {
											disk.writeBytes("/" + ((Integer) o[1]).intValue());
										}
										disk.writeBytes("';" + lf);
									}

									if ((bza.eingabeflag & 3) == 3) {
										disk.writeBytes(
												"d1[16][" + paarzaehler + "][" + i + "][" + b + "]='"
														+ f.format(((float) bza.impsnord / 10)) + "';" + lf);

										disk.writeBytes("d1[17][" + paarzaehler + "][" + i + "][" + b + "]='"
												+ f.format(((float) bza.impsost / 10)) + "';" + lf);
									} else {
										disk.writeBytes("d1[16][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
										disk.writeBytes("d1[17][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									}
									if ((bzg.eingabeflag & 3) == 3) {
										disk.writeBytes(
												"d1[18][" + paarzaehler + "][" + i + "][" + b + "]='"
														+ f.format(((float) bzg.impsnord / 10)) + "';" + lf);

										disk.writeBytes("d1[19][" + paarzaehler + "][" + i + "][" + b + "]='"
												+ f.format(((float) bzg.impsost / 10)) + "';" + lf);
									} else {
										disk.writeBytes("d1[18][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
										disk.writeBytes("d1[19][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									}
									isschlecht[b] = 1;
								} else {
									if (i == 0) {
										disk.writeBytes("d1[15][" + paarzaehler + "][" + b + "]='';" + lf);
									}
									disk.writeBytes("d1[16][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									disk.writeBytes("d1[17][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									disk.writeBytes("d1[18][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									disk.writeBytes("d1[19][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
								}
								String ktrakt = "&nbsp;";
								String sonst = "&nbsp;";
								if (bza.kontrakt.length() > 0 && bza.gewichtet == false) {
									ktrakt = bza.kontrakt;
									ktrakt = ktrakt.replaceAll("\\u2663", "Tr");
									ktrakt = ktrakt.replaceAll("\\u2660", "Pi");
									ktrakt = ktrakt.replaceAll("\\u2665", "Ka");
									ktrakt = ktrakt.replaceAll("\\u2666", "Co");
									iskontrakt[b] = 1;
								} else if (bza.gewichtet == true) {
									sonst = "GE";
								}
								int idx2 = ktrakt.indexOf(":");
								if (idx2 > 0) {
									sonst = ktrakt.substring(0, idx2 + 1);
									ktrakt = ktrakt.substring(idx2 + 1);
								}
								if (bza.consecutive > 0) {
									ktrakt = "TSS";
								}

								disk.writeBytes(
										"d1[5][" + paarzaehler + "][" + i + "][" + b + "]='" + sonst + "';" + lf);

								disk.writeBytes("d1[7][" + paarzaehler + "][" + i + "][" + b + "]='" + ktrakt + "';"
										+ lf);

								String aus = "&nbsp;";
								if (bza.ausspiel.length() > 0 && bza.gewichtet == false && bza.splitflag == 0
										&& bza.prozentflagnord == 0 && bza.prozentflagost == 0) {
									aus = bza.ausspiel;
									aus = aus.replaceAll("\\u2663", "Tr");
									aus = aus.replaceAll("\\u2660", "Pi");
									aus = aus.replaceAll("\\u2665", "Ka");
									aus = aus.replaceAll("\\u2666", "Co");
									isausspiel[b] = 1;
								}

								disk.writeBytes("d1[9][" + paarzaehler + "][" + i + "][" + b + "]='" + aus + "';" + lf);

								if (bza.prozentflagnord == 7) {
									disk.writeBytes("d1[11][" + paarzaehler + "][" + i + "][" + b + "]="
											+ "'nicht gespielt'" + lf);
								} else if (bza.gewichtet) {
									disk.writeBytes("d1[11][" + paarzaehler + "][" + i + "][" + b + "]=" + antwg0 + lf);

									boolean revers = false;
									for (int o = 0; o < bza.erg0.size(); o++) {
										Object[] obj2 = (Object[]) bza.erg0.elementAt(o);
										if (obj2.length > 5) {
											if (((String) obj2[5]).length() > 0) {
												revers = true;
											}
										}
									}
									disk.writeBytes("ge[" + antwg0 + "]=new Array(6);" + lf);
									disk.writeBytes("for (i=0;i<5;++i)" + lf);
									disk.writeBytes("ge[" + antwg0 + "][i]=new Array(" + bza.erg0.size() + ");" + lf);
									if (revers) {
										disk.writeBytes("ge[" + antwg0 + "][5]=" + (bza.anzgewichtet + 10) + ";" + lf);
									} else {
										disk.writeBytes("ge[" + antwg0 + "][5]=" + (bza.anzgewichtet) + ";" + lf);
									}

									String farbe5 = "";

									for (int o = 0; o < bza.erg0.size(); o++) {
										Object[] obj2 = (Object[]) bza.erg0.elementAt(o);
										int e0 = ((Integer) obj2[1]).intValue();
										disk.writeBytes("ge[" + antwg0 + "][0][" + o + "]=" + obj2[0] + ";" + lf);
										if (revers) {
											if (obj2.length > 5) {
												String komp = (String) obj2[5];
												komp = komp.replaceAll("\\u2663", "Tr");
												komp = komp.replaceAll("\\u2660", "Pi");
												komp = komp.replaceAll("\\u2665", "Ka");
												komp = komp.replaceAll("\\u2666", "Co");
												disk.writeBytes("ge[" + antwg0 + "][1][" + o + "]='" + komp + "';"
														+ lf);
											} else {
												disk.writeBytes("ge[" + antwg0 + "][1][" + o + "]='&nbsp;';" + lf);
											}
										}
										if (e0 > 0) {
											disk.writeBytes("ge[" + antwg0 + "][2][" + o + "]=" + e0 + ";" + lf);
											disk.writeBytes("ge[" + antwg0 + "][3][" + o + "]='&nbsp;';" + lf);
										} else {
											disk.writeBytes("ge[" + antwg0 + "][3][" + o + "]=" + e0 * (-1) + ";" + lf);
											disk.writeBytes("ge[" + antwg0 + "][2][" + o + "]='&nbsp;';" + lf);
										}
										if (bza.anzgewichtet > 1) {
											disk.writeBytes("ge[" + antwg0 + "][4][" + o + "]=" + obj2[2] + ";" + lf);
										}
									}
									gewzaehler++;
									antwg0++;
									if (bza.consecutive > 0) {
										String komp = bza.kontrakttisch;
										komp = komp.replaceAll("\\u2663", "Tr");
										komp = komp.replaceAll("\\u2660", "Pi");
										komp = komp.replaceAll("\\u2665", "Ka");
										komp = komp.replaceAll("\\u2666", "Co");
										disk.writeBytes("tss[" + aktconse + "][0]='" + komp + "';" + lf);
		
										disk.writeBytes("tss[" + aktconse + "][1]=" + bza.tischscore + ";" + lf);

										Object[] obj3 = (Object[]) bza.normal.elementAt(0);
										komp = (String) obj3[0];
										komp = komp.replaceAll("\\u2663", "Tr");
										komp = komp.replaceAll("\\u2660", "Pi");
										komp = komp.replaceAll("\\u2665", "Ka");
										komp = komp.replaceAll("\\u2666", "Co");
										disk.writeBytes("tss[" + aktconse + "][2]='" + komp + "';" + lf);

										disk.writeBytes("tss[" + aktconse + "][3]=" + obj3[1] + ";" + lf);

										disk.writeBytes("tss[" + aktconse + "][4]='" + bza.consecutive + "';" + lf);

										komp = bza.kontrakt;
										komp = komp.replaceAll("\\u2663", "Tr");
										komp = komp.replaceAll("\\u2660", "Pi");
										komp = komp.replaceAll("\\u2665", "Ka");
										komp = komp.replaceAll("\\u2666", "Co");
										disk.writeBytes("tss[" + aktconse + "][5]='" + komp + "';" + lf);

										disk.writeBytes("tss[" + aktconse + "][6]='" + bza.erg1 + "';" + lf);
										disk.writeBytes(
												"d1[12][" + paarzaehler + "][" + i + "][" + b + "]=" + aktconse + ";"
														+ lf);
										aktconse++;
									} else {
										disk.writeBytes("d1[12][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									}
								} else if (bza.consecutive > 0) {
									String komp = bza.kontrakttisch;
									komp = komp.replaceAll("\\u2663", "Tr");
									komp = komp.replaceAll("\\u2660", "Pi");
									komp = komp.replaceAll("\\u2665", "Ka");
									komp = komp.replaceAll("\\u2666", "Co");
									disk.writeBytes("tss[" + aktconse + "][0]='" + komp + "';" + lf);

									disk.writeBytes("tss[" + aktconse + "][1]=" + bza.tischscore + ";" + lf);

									Object[] obj3 = (Object[]) bza.normal.elementAt(0);
									komp = (String) obj3[0];
									komp = komp.replaceAll("\\u2663", "Tr");
									komp = komp.replaceAll("\\u2660", "Pi");
									komp = komp.replaceAll("\\u2665", "Ka");
									komp = komp.replaceAll("\\u2666", "Co");
									disk.writeBytes("tss[" + aktconse + "][2]='" + komp + "';" + lf);

									disk.writeBytes("tss[" + aktconse + "][3]=" + obj3[1] + ";" + lf);

									disk.writeBytes("tss[" + aktconse + "][4]='" + bza.consecutive + "';" + lf);

									komp = bza.kontrakt;
									komp = komp.replaceAll("\\u2663", "Tr");
									komp = komp.replaceAll("\\u2660", "Pi");
									komp = komp.replaceAll("\\u2665", "Ka");
									komp = komp.replaceAll("\\u2666", "Co");
									disk.writeBytes("tss[" + aktconse + "][5]='" + komp + "';" + lf);

									disk.writeBytes("tss[" + aktconse + "][6]='" + bza.erg1 + "';" + lf);

									disk.writeBytes("d1[12][" + paarzaehler + "][" + i + "][" + b + "]=" + aktconse
											+ ";" + lf);
									aktconse++;

								} else {
									if ((bza.eingabeflag & 3) == 3) {
										if (bza.prozentflagnord != 1 && bza.prozentflagost != 1) {
											if (bza.splitflag == 1) {
												disk.writeBytes(
														"d1[11][" + paarzaehler + "][" + i + "][" + b + "]='");
												if (bza.erg1 >= 0) {
													disk.writeBytes("+");
												}
												disk.writeBytes(bza.erg1 + "';" + lf);
												disk.writeBytes(
														"d1[12][" + paarzaehler + "][" + i + "][" + b + "]='");
												if (bza.erg2 >= 0) {
													disk.writeBytes("+");
												}
												disk.writeBytes(bza.erg2 + "';" + lf);
											} else {
												if (bza.erg1 >= 0) {
													disk.writeBytes("d1[11][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bza.erg1 + "';" + lf);
												} else {
													disk.writeBytes(
															"d1[11][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}
												if (bza.erg1 < -10) {
													disk.writeBytes("d1[12][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bza.erg1 * (-1) + "';" + lf);
												} else {
													disk.writeBytes(
															"d1[12][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}

											}
										} else {
											if (bza.prozentflagnord == 1) {
												if (bza.erg1 >= 0) {
													disk.writeBytes("d1[11][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bza.erg1 + " %';" + lf);
												} else {
													disk.writeBytes(
															"d1[11][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}
											} else {
												if (bza.erg1 > 0) {
													disk.writeBytes("d1[11][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'+" + bza.erg1 + "';" + lf);
												} else {
													disk.writeBytes("d1[11][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'" + bza.erg1 + "';" + lf);
												}
											}
											if (bza.prozentflagost == 1) {
												if (bza.erg2 >= 0) {
													disk.writeBytes("d1[12][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bza.erg2 + " %';" + lf);
												} else {
													disk.writeBytes(
															"d1[12][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}
											} else {
												if (bza.erg2 > 0) {
													disk.writeBytes("d1[12][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'+" + bza.erg2 + "';" + lf);
												} else {
													disk.writeBytes("d1[12][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'" + bza.erg2 + "';" + lf);
												}
											}
										}

									} else {
										disk.writeBytes("d1[11][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
										disk.writeBytes("d1[12][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									}
								}

								ktrakt = "&nbsp;";
								sonst = "&nbsp;";

								if (bzg.kontrakt.length() > 0 && bzg.gewichtet == false) {
									ktrakt = bzg.kontrakt;
									ktrakt = ktrakt.replaceAll("\\u2663", "Tr");
									ktrakt = ktrakt.replaceAll("\\u2660", "Pi");
									ktrakt = ktrakt.replaceAll("\\u2665", "Ka");
									ktrakt = ktrakt.replaceAll("\\u2666", "Co");
									iskontrakt[b] = 1;
								} else if (bzg.gewichtet == true) {
									sonst = "GE";
								}
								idx2 = ktrakt.indexOf(":");
								if (idx2 > 0) {
									sonst = ktrakt.substring(0, idx2 + 1);
									ktrakt = ktrakt.substring(idx2 + 1);
								}
								if (bzg.consecutive > 0) {
									ktrakt = "TSS";
								}

								disk.writeBytes("d1[6][" + paarzaehler + "][" + i + "][" + b + "]='" + sonst + "';"
										+ lf);

								disk.writeBytes("d1[8][" + paarzaehler + "][" + i + "][" + b + "]='" + ktrakt + "';"
										+ lf);

								aus = "&nbsp;";
								if (bzg.ausspiel.length() > 0 && bzg.gewichtet == false && bzg.splitflag == 0
										&& bzg.prozentflagnord == 0 && bzg.prozentflagost == 0) {
									aus = bzg.ausspiel;
									aus = aus.replaceAll("\\u2663", "Tr");
									aus = aus.replaceAll("\\u2660", "Pi");
									aus = aus.replaceAll("\\u2665", "Ka");
									aus = aus.replaceAll("\\u2666", "Co");
									isausspiel[b] = 1;
								}

								disk.writeBytes(
										"d1[10][" + paarzaehler + "][" + i + "][" + b + "]='" + aus + "';" + lf);

								if (bzg.prozentflagnord == 7) {
									disk.writeBytes("d1[13][" + paarzaehler + "][" + i + "][" + b + "]="
											+ "'nicht gespielt'" + lf);
								} else if (bzg.gewichtet) {
									disk.writeBytes(
											"d1[13][" + paarzaehler + "][" + i + "][" + b + "]=" + antwg0 + ";" + lf);

									boolean revers = false;
									for (int o = 0; o < bzg.erg0.size(); o++) {
										Object[] obj2 = (Object[]) bzg.erg0.elementAt(o);
										if (obj2.length > 5) {
											if (((String) obj2[5]).length() > 0) {
												revers = true;
											}
										}
									}
									disk.writeBytes("ge[" + antwg0 + "]=new Array(6);" + lf);
									disk.writeBytes("for (i=0;i<5;++i)" + lf);
									disk.writeBytes("ge[" + antwg0 + "][i]=new Array(" + bzg.erg0.size() + ");" + lf);
									if (revers) {
										disk.writeBytes("ge[" + antwg0 + "][5]=" + (bzg.anzgewichtet + 10) + ";" + lf);
									} else {
										disk.writeBytes("ge[" + antwg0 + "][5]=" + (bzg.anzgewichtet) + ";" + lf);
									}

									String farbe5 = "";

									for (int o = 0; o < bzg.erg0.size(); o++) {
										Object[] obj2 = (Object[]) bzg.erg0.elementAt(o);
										int e0 = ((Integer) obj2[1]).intValue();
										disk.writeBytes("ge[" + antwg0 + "][0][" + o + "]=" + obj2[0] + ";" + lf);
										if (revers) {
											if (obj2.length > 5) {
												String komp = (String) obj2[5];
												komp = komp.replaceAll("\\u2663", "Tr");
												komp = komp.replaceAll("\\u2660", "Pi");
												komp = komp.replaceAll("\\u2665", "Ka");
												komp = komp.replaceAll("\\u2666", "Co");
												disk.writeBytes("ge[" + antwg0 + "][1][" + o + "]='" + komp + "';");
											} else {
												disk.writeBytes("ge[" + antwg0 + "][1][" + o + "]='&nbsp;';");
											}
										}
										if (e0 > 0) {
											disk.writeBytes("ge[" + antwg0 + "][2][" + o + "]=" + e0 + ";");
											disk.writeBytes("ge[" + antwg0 + "][3][" + o + "]='&nbsp;';");
										} else {
											disk.writeBytes("ge[" + antwg0 + "][3][" + o + "]=" + e0 * (-1) + ";");
											disk.writeBytes("ge[" + antwg0 + "][2][" + o + "]='&nbsp;';");
										}
										if (bzg.anzgewichtet > 1) {
											disk.writeBytes("ge[" + antwg0 + "][4][" + o + "]=" + obj2[2] + ";" + lf);
										}
									}
									gewzaehler++;
									antwg0++;
									if (bzg.consecutive > 0) {
										String komp = bzg.kontrakttisch;
										komp = komp.replaceAll("\\u2663", "Tr");
										komp = komp.replaceAll("\\u2660", "Pi");
										komp = komp.replaceAll("\\u2665", "Ka");
										komp = komp.replaceAll("\\u2666", "Co");
										disk.writeBytes("tss[" + aktconse + "][0]='" + komp + "';" + lf);

										disk.writeBytes("tss[" + aktconse + "][1]=" + bzg.tischscore + ";" + lf);

										Object[] obj3 = (Object[]) bzg.normal.elementAt(0);
										komp = (String) obj3[0];
										komp = komp.replaceAll("\\u2663", "Tr");
										komp = komp.replaceAll("\\u2660", "Pi");
										komp = komp.replaceAll("\\u2665", "Ka");
										komp = komp.replaceAll("\\u2666", "Co");
										disk.writeBytes("tss[" + aktconse + "][2]='" + komp + "';" + lf);

										disk.writeBytes("tss[" + aktconse + "][3]=" + obj3[1] + ";" + lf);

										disk.writeBytes("tss[" + aktconse + "][4]='" + bzg.consecutive + "';" + lf);

										komp = bzg.kontrakt;
										komp = komp.replaceAll("\\u2663", "Tr");
										komp = komp.replaceAll("\\u2660", "Pi");
										komp = komp.replaceAll("\\u2665", "Ka");
										komp = komp.replaceAll("\\u2666", "Co");
										disk.writeBytes("tss[" + aktconse + "][5]='" + komp + "';" + lf);

										disk.writeBytes("tss[" + aktconse + "][6]='" + bzg.erg1 + "';" + lf);
										disk.writeBytes(
												"d1[14][" + paarzaehler + "][" + i + "][" + b + "]=" + aktconse + ";"
														+ lf);
										aktconse++;
									} else {
										disk.writeBytes("d1[14][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									}
								} else if (bzg.consecutive > 0) {
									String komp = bzg.kontrakttisch;
									komp = komp.replaceAll("\\u2663", "Tr");
									komp = komp.replaceAll("\\u2660", "Pi");
									komp = komp.replaceAll("\\u2665", "Ka");
									komp = komp.replaceAll("\\u2666", "Co");
									disk.writeBytes("tss[" + aktconse + "][0]='" + komp + "';" + lf);

									disk.writeBytes("tss[" + aktconse + "][1]=" + bzg.tischscore + ";" + lf);

									Object[] obj3 = (Object[]) bzg.normal.elementAt(0);
									komp = (String) obj3[0];
									komp = komp.replaceAll("\\u2663", "Tr");
									komp = komp.replaceAll("\\u2660", "Pi");
									komp = komp.replaceAll("\\u2665", "Ka");
									komp = komp.replaceAll("\\u2666", "Co");
									disk.writeBytes("tss[" + aktconse + "][2]='" + komp + "';" + lf);

									disk.writeBytes("tss[" + aktconse + "][3]=" + obj3[1] + ";" + lf);

									disk.writeBytes("tss[" + aktconse + "][4]='" + bzg.consecutive + "';" + lf);

									komp = bzg.kontrakt;
									komp = komp.replaceAll("\\u2663", "Tr");
									komp = komp.replaceAll("\\u2660", "Pi");
									komp = komp.replaceAll("\\u2665", "Ka");
									komp = komp.replaceAll("\\u2666", "Co");
									disk.writeBytes("tss[" + aktconse + "][5]='" + komp + "';" + lf);

									disk.writeBytes("tss[" + aktconse + "][6]='" + bzg.erg1 + "';" + lf);

									disk.writeBytes("d1[14][" + paarzaehler + "][" + i + "][" + b + "]=" + aktconse
											+ ";" + lf);
									aktconse++;

								} else {
									if ((bzg.eingabeflag & 3) == 3) {
										if (bzg.prozentflagnord != 1 && bzg.prozentflagost != 1) {
											if (bzg.splitflag == 1) {
												disk.writeBytes(
														"d1[13][" + paarzaehler + "][" + i + "][" + b + "]='");
												if (bzg.erg1 >= 0) {
													disk.writeBytes("+");
												}
												disk.writeBytes(bzg.erg1 + "';" + lf);
												disk.writeBytes(
														"d1[14][" + paarzaehler + "][" + i + "][" + b + "]='");
												if (bzg.erg2 >= 0) {
													disk.writeBytes("+");
												}
												disk.writeBytes(bzg.erg2 + "';" + lf);
											} else {
												if (bzg.erg1 >= 0) {
													disk.writeBytes("d1[13][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bzg.erg1 + "';" + lf);
												} else {
													disk.writeBytes(
															"d1[13][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}
												if (bzg.erg1 < -10) {
													disk.writeBytes("d1[14][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bzg.erg1 * (-1) + "';" + lf);
												} else {
													disk.writeBytes(
															"d1[14][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}

											}
										} else {
											if (bzg.prozentflagnord == 1) {
												if (bzg.erg1 >= 0) {
													disk.writeBytes("d1[13][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bzg.erg1 + " %';" + lf);
												} else {
													disk.writeBytes(
															"d1[13][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}
											} else {
												if (bzg.erg1 > 0) {
													disk.writeBytes("d1[13][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'+" + bzg.erg1 + "';" + lf);
												} else {
													disk.writeBytes("d1[13][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'" + bzg.erg1 + "';" + lf);
												}
											}
											if (bzg.prozentflagost == 1) {
												if (bzg.erg2 >= 0) {
													disk.writeBytes("d1[14][" + paarzaehler + "][" + i + "][" + b
															+ "]='" + bzg.erg2 + " %';" + lf);
												} else {
													disk.writeBytes(
															"d1[14][" + paarzaehler + "][" + i + "][" + b + "]='';"
																	+ lf);
												}
											} else {
												if (bzg.erg2 > 0) {
													disk.writeBytes("d1[14][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'+" + bzg.erg2 + "';" + lf);
												} else {
													disk.writeBytes("d1[14][" + paarzaehler + "][" + i + "][" + b + "]="
															+ "'" + bzg.erg2 + "';" + lf);
												}
											}
										}

									} else {
										disk.writeBytes("d1[13][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
										disk.writeBytes("d1[14][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
									}
								}

								if ((bza.eingabeflag & 3) == 3 && (bzg.eingabeflag & 3) == 3) {
									int impsd = ((Integer) kampf.impsjeboardhome.elementAt(m)).intValue();
									int impso = ((Integer) kampf.impsjeboardgast.elementAt(m)).intValue();
									if (impsd == impso) {
										if (impsd > 0) {
											impsdecl += impsd;
											impsopp += impso;
											disk.writeBytes(
													"d1[20][" + paarzaehler + "][" + i + "][" + b + "]='"
															+ f.format(((float) impsd / 10)) + "';" + lf);

											disk.writeBytes("d1[21][" + paarzaehler + "][" + i + "][" + b + "]='';"
													+ lf);
										} else if (impsd < 0) {
											impsdeclmax += impsd * (-1);
											impsoppmax += impso * (-1);
											disk.writeBytes("d1[21][" + paarzaehler + "][" + i + "][" + b + "]='"
													+ f.format(((float) (impsd * (-1))) / 10) + "';" + lf);

											disk.writeBytes("d1[20][" + paarzaehler + "][" + i + "][" + b + "]='';"
													+ lf);
										} else {
											disk.writeBytes("d1[20][" + paarzaehler + "][" + i + "][" + b + "]='---';"
													+ lf);

											disk.writeBytes("d1[21][" + paarzaehler + "][" + i + "][" + b + "]='---';"
													+ lf);
										}
									} else {
										if (impsd > 0) {
											impsdecl += impsd;
										} else {
											impsdeclmax += impsd * (-1);
										}
										if (impso > 0) {
											impsopp += impso;
										} else {
											impsoppmax += impso * (-1);
										}
										disk.writeBytes("d1[20][" + paarzaehler + "][" + i + "][" + b + "]='"
												+ f.format(((float) impsd) / 10) + "';" + lf);

										disk.writeBytes("d1[21][" + paarzaehler + "][" + i + "][" + b + "]='"
												+ f.format(((float) (impso * (-1))) / 10) + "';" + lf);
									}
								} else {
									disk.writeBytes("d1[20][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);

									disk.writeBytes("d1[21][" + paarzaehler + "][" + i + "][" + b + "]='';" + lf);
								}
							}
						}
					}

					disk.writeBytes("anzboardsjekampf[" + i + "][" + b + "]=" + (paarzaehler + 1) + ";" + lf);

					disk.writeBytes("d2[0][" + i + "][" + b + "]=" + f.format(((float) impsdecl) / 10) + ";" + lf);

					disk.writeBytes("d2[1][" + i + "][" + b + "]=" + f.format(((float) impsopp) / 10) + ";" + lf);
					disk.writeBytes("d2[2][" + i + "][" + b + "]=" + f.format(((float) impsdeclmax) / 10) + ";" + lf);

					disk.writeBytes("d2[3][" + i + "][" + b + "]=" + f.format(((float) impsoppmax) / 10) + ";" + lf);

					disk.writeBytes("d2[8][" + i + "][" + b + "]=" + isschlecht[b] + ";" + lf);

					disk.writeBytes("d2[9][" + i + "][" + b + "]=" + iskontrakt[b] + ";" + lf);

					disk.writeBytes("d2[10][" + i + "][" + b + "]=" + isausspiel[b] + ";" + lf);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
