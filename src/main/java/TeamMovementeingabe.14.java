import java.util.Vector;
import javax.swing.JInternalFrame;

class TeamMovementeingabe extends JInternalFrame
{
	TeamDurchgangNeu6 durchgang;

	Vector<Integer> sitzListe;

	TeamMovegrunddatenNeu movedaten;

	int aktDurchgang;

	Vector tische = new Vector();

	KlasseNeu3 klasse;

	String movename = "";

	Vector finale = new Vector();

	Vector<Integer> finallast = new Vector<>();

	Vector<Integer> sandliste;

	int anztzusetzen = 0;

	boolean sandhalbzeit = true;

	Sandkasten5 sandmod;

	Vector platzierungko;

	/**
	 * Builds the seats and board sets per table and round for the current Durchgang from its
	 * matches and appends them to durchgang.tische and tische. Also changes movedaten.plusrunden,
	 * ende and maxboards, anztzusetzen and negative halbzeitnr values. Returns the highest
	 * boardsatz plus one.
	 */
	public int settischbelegung()
	{
		int maxgruppe = 0;
		int maxpaare = 0;
		Vector nl = new Vector();
		int anzbdextra = 0;

		PlatzierungNeu1 pl = null;

		// pl stays null when platzierungko is empty, which turns off the own-board-set branches.
		if (platzierungko.size() > 0)
		{
			pl = (PlatzierungNeu1) platzierungko.elementAt(0);
		}

		if (finale.size() > 0)
		{
			// This is half the size of the first finale group. Tables with a lower index are
			// checked for their own board sets.
			anzbdextra = ((Vector) finale.elementAt(0)).size() / 2;
		}
		// Aufteilung Tische
		if (anztzusetzen == 0 && finale.size() == 0)
		{
			anztzusetzen = movedaten.tische + movedaten.plustische;
		}
		anztzusetzen += sandliste.size();

		for (int i = 0; i < finale.size(); i++)
		{
			anztzusetzen += ((Vector) finale.elementAt(i)).size();
		}

		anztzusetzen += finallast.size();

		// This rounds the finallast share up to an even number, so 3 counts as 4.
		if (finallast.size() % 2 == 1)
		{
			anztzusetzen++;
		}

		int lasttisch1, lasttisch2;

		// With an odd table count and arrowflag set, the split always leaves exactly three extra
		// tables, which the branches for lasttisch2, lasttisch2 + 1 and lasttisch2 + 2 expect.
		// Example: 11 tables gives lasttisch1 = 7 and lasttisch2 = 4. Otherwise both are half the
		// count. Math.round on an int quotient changes nothing, so 9 tables without arrowflag
		// gives 4 and 4.
		if (anztzusetzen % 2 == 0 || !movedaten.arrowflag)
			lasttisch1 = lasttisch2 = Math.round(anztzusetzen / 2);
		else
		{
			lasttisch1 = (anztzusetzen + 3) / 2;
			lasttisch2 = (anztzusetzen - 3) / 2;
		}

		int maxb = 0;
		Vector eint = klasse.einteilung;

		// A plusrunden of 0 is treated as 1 and written back to movedaten.
		if (movedaten.plusrunden == 0)
		{
			movedaten.plusrunden = 1;
		}

		// kopfflag doubles rounds and board total. With boards 8 and plusrunden 1 that gives ende
		// 2 and maxboards 16; without it, ende 1 and maxboards 8.
		if (movedaten.kopfflag)
		{
			movedaten.ende = 2 * movedaten.plusrunden;
			movedaten.maxboards = (2 * movedaten.boards * movedaten.plusrunden);
		}
		else
		{
			movedaten.ende = movedaten.plusrunden;
			movedaten.maxboards = movedaten.boards * movedaten.plusrunden;
		}

		int ende1 = movedaten.ende;

		Tischbelegung4[][] tischdat;
		// falls tische
		// ungleich und
		// arrowflag

		if (lasttisch1 > lasttisch2)
		{
			tischdat = new Tischbelegung4[lasttisch1][];
			ende1 = movedaten.ende * 2;

			for (int i = 0; i < lasttisch2; i++)
			{
				tischdat[i] = new Tischbelegung4[movedaten.ende];
			}
			for (int i = lasttisch2; i < lasttisch1; i++)
			{
				tischdat[i] = new Tischbelegung4[movedaten.ende * 2];
			}
		}
		else
		{
			tischdat = new Tischbelegung4[lasttisch1][movedaten.ende];
		}
		// kopie für Howell

		Tischbelegung4[][] tischdat3 = new Tischbelegung4[lasttisch2][ende1];

		Tischdaten[] tischdat2 = new Tischdaten[lasttisch1];
		Tischdaten[] tischdat4 = new Tischdaten[lasttisch2];

		for (int i = 0; i < lasttisch1; i++)
		{
			tischdat2[i] = new Tischdaten();
			tischdat2[i].anzboards = movedaten.boards;
			tischdat2[i].tischreihe = movedaten.tischreihe;
			tischdat2[i].tischfarbe = movedaten.tischfarbe;
			tischdat2[i].zettelfarbe = movedaten.zettelfarbe;
			tischdat2[i].nummer = i + movedaten.hammel;

			// Every cell is created up front so the field writes below never meet null.
			for (int j = 0; j < tischdat[i].length; j++)
			{
				tischdat[i][j] = new Tischbelegung4();
			}
		}

		System.out.println("ANZT:" + lasttisch1 + "::" + lasttisch2);

		// Sandkasten

		int grenzhelp = 0;

		if (lasttisch2 > 0)
		{
			grenzhelp = tischdat2[lasttisch2 - 1].nummer;
		}
		System.out.println("Last tischNR." + grenzhelp);

		// Extra tables take their number from sandmod.tischnr, which needs lasttisch1 - lasttisch2
		// entries. A value of 0 or less continues after the last regular table and needs
		// lasttisch2 > 0. Example: lasttisch2 = 4 and hammel = 1 give 5, 6, 7.
		for (int i = lasttisch2; i < lasttisch1; i++)
		{
			tischdat2[i].tischfarbe = sandmod.tischfarbe;
			tischdat2[i].zettelfarbe = sandmod.tischcolor;
			// leere tischnummer?
			if (sandmod.tischnr[i - lasttisch2] > 0)
			{
				tischdat2[i].nummer = sandmod.tischnr[i - lasttisch2];
			}
			else
			{
				tischdat2[i].nummer = tischdat2[lasttisch2 - 1].nummer - lasttisch2 + i + 1;
			}

		}

		// nach Sand

		for (int i = 0; i < lasttisch2; i++)
		{
			tischdat4[i] = new Tischdaten();
			tischdat4[i].anzboards = movedaten.boards;
			tischdat4[i].tischreihe = movedaten.tischreihe;
			tischdat4[i].tischfarbe = movedaten.tischfarbe2;
			tischdat4[i].zettelfarbe = movedaten.zettelfarbe2;
			tischdat4[i].nummer = i + movedaten.tischnr2;

			for (int j = 0; j < ende1; j++)
			{
				tischdat3[i][j] = new Tischbelegung4();

			}
		}

		// sitzListe is emptied at the start of every call.
		sitzListe.clear();

		if (!movedaten.arrowflag)
		{
		}

		// Pfeilabstand

		for (int i = 0; i < durchgang.kaempfe.size(); i++)
		{
			KampfNeu9 kampf = (KampfNeu9) durchgang.kaempfe.elementAt(i);
			int ende2 = movedaten.ende;

			if (i >= lasttisch2)
			{
				ende2 = ende1;
			}
			// HALBZEIT nur wenn kopf

			if (kampf.halbzeitnr < 0)
			{
				kampf.halbzeitnr *= -1;
				ende2 = kampf.halbzeitnr % 10;

				tischdat[i] = new Tischbelegung4[ende2];
				tischdat3[i] = new Tischbelegung4[ende2];

				for (int j = 0; j < ende2; j++)
				{
					tischdat[i][j] = new Tischbelegung4();
					tischdat3[i][j] = new Tischbelegung4();
				}

				kampf.halbzeitnr /= 10;
			}

			for (int jj = 0; jj < ende2; jj++)
			{
				if (i < lasttisch2)
				{
					// The seat code is team * 100 plus the pair, 1 for North and 2 for East. A
					// negative team makes the whole code negative, so home 7 gives 701 and gast
					// -12 gives -1202. South and West repeat North and East.
					if (kampf.home >= 0)
					{
						tischdat[i][jj].nord = kampf.home * 100 + 1;
					}
					else
					{
						tischdat[i][jj].nord = kampf.home * 100 - 1;
					}

					if (kampf.gast >= 0)
					{
						tischdat[i][jj].ost = kampf.gast * 100 + 2;
					}
					else
					{
						tischdat[i][jj].ost = kampf.gast * 100 - 2;
					}

					tischdat[i][jj].sued = tischdat[i][jj].nord;
					tischdat[i][jj].west = tischdat[i][jj].ost;

					// boardsatz?

					tischdat[i][jj].boardshift = movedaten.abboardnr;

					// With identical numbering, regular tables play set jj + 1, or jj after Sand,
					// shifted back by one board count. Tables below anzbdextra use their own set 5
					// or 6 instead when the match flag bit and pl's eigenerboardsatz entry are
					// both set, starting from bdnrab.
					if (movedaten.boardnummernidentisch)
					{
						if (!movedaten.sandkastenneu && sandmod.modus == 0)
						{

							if (i < anzbdextra)
							{
								// Abschlußbretter

								if ((kampf.flag & 0x10000) > 0 && pl != null && pl.eigenerboardsatz.elementAt(0).booleanValue())
								{
									tischdat[i][jj].boardsatz = 5;
									tischdat[i][jj].boardshift = movedaten.abboardnr - movedaten.boards;

									tischdat[i][jj].boardshift = movedaten.abboardnr + pl.bdnrab.elementAt(0).intValue() - movedaten.boards * 5;

								}
								else if ((kampf.flag & 0x8000) > 0 && pl != null && pl.eigenerboardsatz.elementAt(1).booleanValue())
								{
									tischdat[i][jj].boardsatz = 6;
									tischdat[i][jj].boardshift = movedaten.abboardnr - movedaten.boards;
									tischdat[i][jj].boardshift = movedaten.abboardnr + pl.bdnrab.elementAt(1).intValue() - movedaten.boards * 6;
								}
								else
								{
									tischdat[i][jj].boardsatz = jj + 1;
									tischdat[i][jj].boardshift = movedaten.abboardnr - movedaten.boards;
								}
							}
							else
							{
								tischdat[i][jj].boardsatz = jj + 1;
								tischdat[i][jj].boardshift = movedaten.abboardnr - movedaten.boards;
							}

						}
						else
						// nach Sand
						{
							if (i < anzbdextra)
							{

								if ((kampf.flag & 0x10000) > 0 && pl != null && pl.eigenerboardsatz.elementAt(0).booleanValue())
								{
									tischdat[i][jj].boardsatz = 5;
									tischdat[i][jj].boardshift = movedaten.abboardnr + pl.bdnrab.elementAt(0).intValue() - movedaten.boards * 5;

								}
								else if ((kampf.flag & 0x8000) > 0 && pl != null && pl.eigenerboardsatz.elementAt(1).booleanValue())
								{
									tischdat[i][jj].boardsatz = 6;
									tischdat[i][jj].boardshift = movedaten.abboardnr + pl.bdnrab.elementAt(1).intValue() - movedaten.boards * 6;
								}
								else
								{
									tischdat[i][jj].boardsatz = jj;
								}
							}
							else
							{
								tischdat[i][jj].boardsatz = jj;
							}
						}

					}
					else
					{
						// Each table and round gets its own set here. With lasttisch2 = 4, table 1
						// in round 2 (jj = 1) gets 1 + 1 * 4 = 5.
						tischdat[i][jj].boardsatz = i + jj * lasttisch2;
					}

					tischdat[i][jj].anzboards = movedaten.boards;

				}

				// nach Sand: nur für Sand open

				if (i >= lasttisch2)
				{
					// nur wenn keine KO

					if (movedaten.kopfflag == false)
					{
						if (movedaten.sandkastenneu || sandmod.modus != 0 || !movedaten.boardnummernidentisch)
						// nach Sand

						{
							tischdat[i][0].boardshift = movedaten.abboardnr;
							tischdat[i][1].boardshift = movedaten.abboardnr;
						}
						else
						// normale Neubretter, beide Tische gleich

						{
							tischdat[i][0].boardshift = movedaten.abboardnr - movedaten.boards;
							tischdat[i][1].boardshift = movedaten.abboardnr - movedaten.boards;

						}

						// pfeilabstand; runde 1 tisch 3 und 4
						// mischen

						if (i == lasttisch2)
						{
							// NORM oder KO?

							if (kampf.home > 0)
							{
								tischdat[i + 2][1].nord = kampf.home * 100 + 1;
								tischdat[i + 2][0].ost = kampf.home * 100 + 2;
							}
							else if (kampf.home < 0)
							{
								tischdat[i + 2][1].nord = kampf.home * 100 - 1;
								tischdat[i + 2][0].ost = kampf.home * 100 - 2;
							}

							if (kampf.gast > 0)
							{
								tischdat[i + 2][1].ost = kampf.gast * 100 + 2;
								tischdat[i + 2][0].nord = kampf.gast * 100 + 1;
							}
							else if (kampf.gast < 0)
							{
								tischdat[i + 2][1].ost = kampf.gast * 100 - 2;
								tischdat[i + 2][0].nord = kampf.gast * 100 - 1;

							}
							else
							{
								// A gast of 0 gives the empty pair to the home team of the next
								// match in kaempfe, so that match must exist. A home of 0 writes
								// nothing for the home seats.
								KampfNeu9 kampf2 = (KampfNeu9) durchgang.kaempfe.elementAt(i + 1);
								tischdat[i + 2][1].ost = kampf2.home * 100 + 2;
								tischdat[i + 2][0].nord = kampf2.home * 100 + 1;
							}

							tischdat[i + 2][1].sued = tischdat[i + 2][1].nord;
							tischdat[i + 2][1].west = tischdat[i + 2][1].ost;

							// beide gleich

								tischdat[i + 2][0].sued = tischdat[i + 2][1].nord;
								tischdat[i + 2][0].west = tischdat[i + 2][1].ost;

							if (!movedaten.sandkastenneu && sandmod.modus == 0)
							// neu mischen
							{
							// das alte einlesen

								Vector helpvector = (Vector) ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktDurchgang - 1)).tische.elementAt(0);
								Object[] dat = (Object[]) helpvector.elementAt(i + 2);
								Vector tisch = (Vector) dat[1];
								Tischbelegung4 tbalt = (Tischbelegung4) tisch.elementAt(0);
								System.out.println("Rd: 1 alt: " + tischdat[i + 2][0].nord + " - " + tischdat[i + 2][0].ost);

								tischdat[i + 2][0].nord = tbalt.nord;
								tischdat[i + 2][0].ost = tbalt.ost;
								tbalt = (Tischbelegung4) tisch.elementAt(1);
								System.out.println("Rd: 1 alt: " + tischdat[i + 2][1].nord + " - " + tischdat[i + 2][1].ost);
								tischdat[i + 2][1].nord = tbalt.nord;
								tischdat[i + 2][1].ost = tbalt.ost;

							}

							// With identical numbering the three extra tables get sets bs1 * 2, 1
							// + bs1 * bs2 + bs2 and 2 + bs1 + bs2. Examples: bs1 = bs2 = 1 gives
							// 2, 3, 4; bs1 = bs2 = 0 gives 0, 1, 2; bs1 = 1, bs2 = 0 gives 2, 1,
							// 3.
							if (movedaten.boardnummernidentisch)
							{
								if (sandmod.modus != 0)
									// nach Sand??

								{
									tischdat[i][0].boardsatz = sandmod.bs1 * 2;
									tischdat[i][1].boardsatz = sandmod.bs1 * 2;
								}
								else
								// KO??

								{
									tischdat[i][0].boardsatz = sandmod.bs1 * 2;
									tischdat[i][1].boardsatz = sandmod.bs1 * 2;
								}
							}
							else
							{
								tischdat[i][0].boardsatz = i;
								tischdat[i][1].boardsatz = i;

								// After Sand the sets run consecutively across the three tables as
								// i * 2, i * 2 - 1 and i * 2 - 2. With lasttisch2 = 4 that gives
								// 8, 9, 10.
								if (sandmod.modus != 0)
									// nach Sand??

								{
									tischdat[i][0].boardsatz = i * 2;
									tischdat[i][1].boardsatz = i * 2;
								}
								else
								// KO??

								{
									tischdat[i][0].boardsatz = i;
									tischdat[i][1].boardsatz = i;
								}

							}

							// After Sand each of the two rounds plays half the boards, using
							// integer division, so 7 boards gives 3.
							if (sandmod.modus != 0)
							// nach Sand??

							{
								tischdat[i][1].anzboards = movedaten.boards / 2;
								tischdat[i][0].anzboards = movedaten.boards / 2;
							}
							else
							// KO??

							{
								tischdat[i][1].anzboards = movedaten.boards;
								tischdat[i][0].anzboards = movedaten.boards;
							}

						}

						if (i == lasttisch2 + 1)
						{
							// NORM oder KO?

							if (kampf.home > 0)
							{
								tischdat[i - 1][1].nord = kampf.home * 100 + 1;
								tischdat[i - 1][0].ost = kampf.home * 100 + 2;
							}
							else if (kampf.home < 0)
							{
								tischdat[i - 1][1].nord = kampf.home * 100 - 1;
								tischdat[i - 1][0].ost = kampf.home * 100 - 2;
							}

							if (kampf.gast > 0)
							{
								tischdat[i - 1][0].nord = kampf.gast * 100 + 1;
								tischdat[i - 1][1].ost = kampf.gast * 100 + 2;
							}
							else if (kampf.gast < 0)
							{
								tischdat[i - 1][0].nord = kampf.gast * 100 - 1;
								tischdat[i - 1][1].ost = kampf.gast * 100 - 2;
							}
							else
							{
								KampfNeu9 kampf2 = (KampfNeu9) durchgang.kaempfe.elementAt(i + 1);
								tischdat[i - 1][1].ost = kampf2.home * 100 + 2;
								tischdat[i - 1][0].nord = kampf2.home * 100 + 1;
							}

							tischdat[i - 1][1].sued = tischdat[i - 1][1].nord;
							tischdat[i - 1][1].west = tischdat[i - 1][1].ost;
							tischdat[i - 1][0].sued = tischdat[i - 1][0].nord;
							tischdat[i - 1][0].west = tischdat[i - 1][0].ost;

							if (!movedaten.sandkastenneu && sandmod.modus == 0)
							// neu mischen
							{
							// das alte einlesen

								Vector helpvector = (Vector) ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktDurchgang - 1)).tische.elementAt(0);
								Object[] dat = (Object[]) helpvector.elementAt(i - 1);
								Vector tisch = (Vector) dat[1];
								Tischbelegung4 tbalt = (Tischbelegung4) tisch.elementAt(0);

								tischdat[i - 1][0].nord = tbalt.nord;
								tischdat[i - 1][0].ost = tbalt.ost;
								tbalt = (Tischbelegung4) tisch.elementAt(1);
								tischdat[i - 1][1].nord = tbalt.nord;
								tischdat[i - 1][1].ost = tbalt.ost;

							}

							if (movedaten.boardnummernidentisch)
							{
								if (sandmod.modus != 0)
									// nach Sand??

								{
									tischdat[i][0].boardsatz = 1 + sandmod.bs1 * sandmod.bs2 + sandmod.bs2;
									tischdat[i][1].boardsatz = 1 + sandmod.bs1 * sandmod.bs2 + sandmod.bs2;
								}
								else
								// KO??

								{
									tischdat[i][0].boardsatz = 1 + sandmod.bs1 * sandmod.bs2 + sandmod.bs2;
									tischdat[i][1].boardsatz = 1 + sandmod.bs1 * sandmod.bs2 + sandmod.bs2;
								}
							}
							else
							{
								tischdat[i][0].boardsatz = i;
								tischdat[i][1].boardsatz = i;

								if (sandmod.modus != 0)
									// nach Sand??
								{
									tischdat[i][0].boardsatz = i * 2 - 1;
									tischdat[i][1].boardsatz = i * 2 - 1;
								}
								else
								// KO??
								{
									tischdat[i][0].boardsatz = i;
									tischdat[i][1].boardsatz = i;
								}

							}

							if (sandmod.modus != 0)
							// nach Sand??
							{
								tischdat[i][1].anzboards = movedaten.boards / 2;
								tischdat[i][0].anzboards = movedaten.boards / 2;
							}
							else
							// KO??
							{
								tischdat[i][1].anzboards = movedaten.boards;
								tischdat[i][0].anzboards = movedaten.boards;
							}

						}

						if (i == lasttisch2 + 2)
						{
							// NORM oder KO?

							if (kampf.home > 0)
							{
								tischdat[i - 1][1].nord = kampf.home * 100 + 1;
								tischdat[i - 1][0].ost = kampf.home * 100 + 2;
							}
							else if (kampf.home < 0)
							{
								tischdat[i - 1][1].nord = kampf.home * 100 - 1;
								tischdat[i - 1][0].ost = kampf.home * 100 - 2;
							}

							if (kampf.gast > 0)
							{
								tischdat[i - 1][1].ost = kampf.gast * 100 + 2;
								tischdat[i - 1][0].nord = kampf.gast * 100 + 1;
							}
							else if (kampf.gast < 0)
							{
								tischdat[i - 1][1].ost = kampf.gast * 100 - 2;
								tischdat[i - 1][0].nord = kampf.gast * 100 - 1;
							}
							else
							{
								// For the last extra table the filler comes from the match at
								// lasttisch2.
								KampfNeu9 kampf2 = (KampfNeu9) durchgang.kaempfe.elementAt(i - 2);
								tischdat[i - 1][1].ost = kampf2.home * 100 + 2;
								tischdat[i - 1][0].nord = kampf2.home * 100 + 1;
							}

							tischdat[i - 1][1].sued = tischdat[i - 1][1].nord;
							tischdat[i - 1][1].west = tischdat[i - 1][1].ost;
							tischdat[i - 1][0].sued = tischdat[i - 1][0].nord;
							tischdat[i - 1][0].west = tischdat[i - 1][0].ost;

							if (!movedaten.sandkastenneu && sandmod.modus == 0)
							// neu mischen:
							{
							// das alte einlesen

								Vector helpvector = (Vector) ((TeamDurchgangNeu6) klasse.teamdurchgang.elementAt(aktDurchgang - 1)).tische.elementAt(0);
								Object[] dat = (Object[]) helpvector.elementAt(i - 1);
								Vector tisch = (Vector) dat[1];
								Tischbelegung4 tbalt = (Tischbelegung4) tisch.elementAt(0);

								tischdat[i - 1][0].nord = tbalt.nord;
								tischdat[i - 1][0].ost = tbalt.ost;
								tbalt = (Tischbelegung4) tisch.elementAt(1);
								tischdat[i - 1][1].nord = tbalt.nord;
								tischdat[i - 1][1].ost = tbalt.ost;

							}

							if (movedaten.boardnummernidentisch)
							{
								if (sandmod.modus != 0)
									// nach Sand??

								{
									tischdat[i][0].boardsatz = 2 + sandmod.bs1 + sandmod.bs2;
									tischdat[i][1].boardsatz = 2 + sandmod.bs1 + sandmod.bs2;
								}
								else
								// KO??

								{
									tischdat[i][0].boardsatz = 2 + sandmod.bs1 + sandmod.bs2;
									tischdat[i][1].boardsatz = 2 + sandmod.bs1 + sandmod.bs2;
								}
							}
							else
							{
								tischdat[i][0].boardsatz = i;
								tischdat[i][1].boardsatz = i;

								if (sandmod.modus != 0)
									// nach Sand??
								{
									tischdat[i][0].boardsatz = i * 2 - 2;
									tischdat[i][1].boardsatz = i * 2 - 2;
								}
								else
								// KO??
								{
									tischdat[i][0].boardsatz = i;
									tischdat[i][1].boardsatz = i;
								}

							}

							if (sandmod.modus != 0)
							// nach Sand??
							{
								tischdat[i][1].anzboards = movedaten.boards / 2;
								tischdat[i][0].anzboards = movedaten.boards / 2;
							}
							else
							// KO??
							{
								tischdat[i][1].anzboards = movedaten.boards;
								tischdat[i][0].anzboards = movedaten.boards;
							}

						}

						// Sets 2, 3 and 4 with identical numbering start from sandmod.bdshift
						// minus the set times anzboards, so anzboards must be set earlier in this
						// pass and bdshift needs at least 3 entries. For set 2 the bs1/bs2 tests
						// only match 0 or 1; any other value leaves bnh at its base.
						for (int kkk = 0; kkk < 2; kkk++)
						{
							int bnh = movedaten.abboardnr;

							if (movedaten.sandkastenneu || sandmod.modus != 0)
							// nach Sand

							{
								bnh = movedaten.abboardnr;
							}
							else
							{
								if (movedaten.boardnummernidentisch)
								{
									bnh = movedaten.abboardnr - movedaten.boards;
								}
							}

							if (movedaten.boardnummernidentisch)
							{
								if (tischdat[i][kkk].boardsatz == 2)
								{
									if (sandmod.bs1 == 0 && sandmod.bs2 == 0)
									{
										bnh = sandmod.bdshift[2] - 2 * tischdat[i][kkk].anzboards;
									}

									if (sandmod.bs1 == 0 && sandmod.bs2 == 1)
									{
										bnh = sandmod.bdshift[1] - 2 * tischdat[i][kkk].anzboards;
									}

									if (sandmod.bs1 == 1)
									{
										bnh = sandmod.bdshift[0] - 2 * tischdat[i][kkk].anzboards;
									}
								}

								if (tischdat[i][kkk].boardsatz == 3)
								{
									if ((sandmod.bs1 == 1) && (sandmod.bs2 == 1))
									{
										bnh = sandmod.bdshift[1] - 3 * tischdat[i][kkk].anzboards;
									}
									else
									{
										bnh = sandmod.bdshift[2] - 3 * tischdat[i][kkk].anzboards;
									}
								}

								if (tischdat[i][kkk].boardsatz == 4)
								{
									bnh = sandmod.bdshift[2] - 4 * tischdat[i][kkk].anzboards;
								}
							}

							tischdat[i][kkk].boardshift = bnh;
						}
					}
					else
					// kopf je 4, 2*NORD
					{
						// pfeilabstand; runde 1 tisch 3 und 4 mischen

						if (i == lasttisch2)
						{
							// NORM oder KO?
							if (kampf.home > 0)
							{
								tischdat[i][0].nord = kampf.home * 100 + 1;
								tischdat[i][1].nord = kampf.home * 100 + 1;
								tischdat[i][2].ost = kampf.home * 100 + 2;
								tischdat[i][3].ost = kampf.home * 100 + 2;
							}
							else if (kampf.home < 0)
							{
								tischdat[i][0].nord = kampf.home * 100 - 1;
								tischdat[i][1].nord = kampf.home * 100 - 1;
								tischdat[i][2].ost = kampf.home * 100 - 2;
								tischdat[i][3].ost = kampf.home * 100 - 2;
							}

							if (kampf.gast > 0)
							{
								tischdat[i][0].ost = kampf.gast * 100 + 2;
								tischdat[i][1].ost = kampf.gast * 100 + 1;
								tischdat[i][2].nord = kampf.gast * 100 + 1;
								tischdat[i][3].nord = kampf.gast * 100 + 2;
							}
							else if (kampf.gast < 0)
							{
								tischdat[i][0].ost = kampf.gast * 100 - 2;
								tischdat[i][1].ost = kampf.gast * 100 - 1;
								tischdat[i][2].nord = kampf.gast * 100 - 1;
								tischdat[i][3].nord = kampf.gast * 100 - 2;
							}

							tischdat[i][0].sued = tischdat[i][0].nord;
							tischdat[i][0].west = tischdat[i][0].ost;
							tischdat[i][1].sued = tischdat[i][1].nord;
							tischdat[i][1].west = tischdat[i][1].ost;
							tischdat[i][2].sued = tischdat[i][0].nord;
							tischdat[i][2].west = tischdat[i][0].ost;
							tischdat[i][3].sued = tischdat[i][1].nord;
							tischdat[i][3].west = tischdat[i][1].ost;

							if (movedaten.boardnummernidentisch)
							{
								tischdat[i][0].boardsatz = 2;
								tischdat[i][1].boardsatz = 3;
								tischdat[i][2].boardsatz = 2;
								tischdat[i][3].boardsatz = 3;

							}
							else
							{
								tischdat[i][0].boardsatz = i;
								tischdat[i][1].boardsatz = i + 1;
								tischdat[i][2].boardsatz = i;
								tischdat[i][3].boardsatz = i + 1;
							}

							// With sandhalbzeit each of the four rounds plays half the boards.
							if (sandhalbzeit == true)
							{
								tischdat[i][0].anzboards = movedaten.boards / 2;
								tischdat[i][1].anzboards = movedaten.boards / 2;
								tischdat[i][2].anzboards = movedaten.boards / 2;
								tischdat[i][3].anzboards = movedaten.boards / 2;
							}
							else
							{
								tischdat[i][0].anzboards = movedaten.boards;
								tischdat[i][1].anzboards = movedaten.boards;
								tischdat[i][2].anzboards = movedaten.boards;
								tischdat[i][3].anzboards = movedaten.boards;
							}

						}

						if (i == lasttisch2 + 1)
						{

							// NORM oder KO?

							if (kampf.home > 0)
							{
								tischdat[i][0].nord = kampf.home * 100 + 1;
								tischdat[i][1].ost = kampf.home * 100 + 2;
								tischdat[i][2].ost = kampf.home * 100 + 2;
								tischdat[i][3].ost = kampf.home * 100 + 1;
							}
							else if (kampf.home < 0)
							{
								tischdat[i][0].nord = kampf.home * 100 - 1;
								tischdat[i][1].ost = kampf.home * 100 - 2;
								tischdat[i][2].ost = kampf.home * 100 - 2;
								tischdat[i][3].ost = kampf.home * 100 - 1;
							}

							if (kampf.gast > 0)
							{
								tischdat[i][0].ost = kampf.gast * 100 + 2;
								tischdat[i][1].nord = kampf.gast * 100 + 1;
								tischdat[i][2].nord = kampf.gast * 100 + 2;
								tischdat[i][3].nord = kampf.gast * 100 + 1;
							}
							else if (kampf.gast < 0)
							{
								tischdat[i][0].ost = kampf.gast * 100 - 2;
								tischdat[i][1].nord = kampf.gast * 100 - 1;
								tischdat[i][2].nord = kampf.gast * 100 - 2;
								tischdat[i][3].nord = kampf.gast * 100 - 1;
							}

							tischdat[i][0].west = tischdat[i][0].ost;
							tischdat[i][0].sued = tischdat[i][0].nord;
							tischdat[i][1].sued = tischdat[i][1].nord;
							tischdat[i][1].west = tischdat[i][1].ost;
							tischdat[i][2].sued = tischdat[i][0].nord;
							tischdat[i][2].west = tischdat[i][0].ost;
							tischdat[i][3].sued = tischdat[i][1].nord;
							tischdat[i][3].west = tischdat[i][1].ost;

							if (movedaten.boardnummernidentisch)
							{
								tischdat[i][0].boardsatz = 4;
								tischdat[i][1].boardsatz = 4;
								tischdat[i][2].boardsatz = 5;
								tischdat[i][3].boardsatz = 5;
							}
							else
							{
								tischdat[i][0].boardsatz = i + 1;
								tischdat[i][1].boardsatz = i + 1;
								tischdat[i][2].boardsatz = i + 2;
								tischdat[i][3].boardsatz = i + 2;

							}

							if (sandhalbzeit == true)
							{
								tischdat[i][0].anzboards = movedaten.boards / 2;
								tischdat[i][1].anzboards = movedaten.boards / 2;
								tischdat[i][2].anzboards = movedaten.boards / 2;
								tischdat[i][3].anzboards = movedaten.boards / 2;
							}
							else
							{
								tischdat[i][0].anzboards = movedaten.boards;
								tischdat[i][1].anzboards = movedaten.boards;
								tischdat[i][2].anzboards = movedaten.boards;
								tischdat[i][3].anzboards = movedaten.boards;
							}

						}

						if (i == lasttisch2 + 2)
						{

							if (kampf.home > 0)
							{
								tischdat[i][0].nord = kampf.home * 100 + 1;
								tischdat[i][1].nord = kampf.home * 100 + 2;
								tischdat[i][2].ost = kampf.home * 100 + 1;
								tischdat[i][3].ost = kampf.home * 100 + 2;
							}
							else if (kampf.home < 0)
							{
								tischdat[i][0].nord = kampf.home * 100 - 1;
								tischdat[i][1].nord = kampf.home * 100 - 2;
								tischdat[i][2].ost = kampf.home * 100 - 1;
								tischdat[i][3].ost = kampf.home * 100 - 2;
							}

							if (kampf.gast > 0)
							{
								tischdat[i][0].ost = kampf.gast * 100 + 2;
								tischdat[i][1].ost = kampf.gast * 100 + 2;
								tischdat[i][2].nord = kampf.gast * 100 + 1;
								tischdat[i][3].nord = kampf.gast * 100 + 1;
							}
							else if (kampf.gast < 0)
							{
								tischdat[i][0].ost = kampf.gast * 100 - 2;
								tischdat[i][1].ost = kampf.gast * 100 - 2;
								tischdat[i][2].nord = kampf.gast * 100 - 1;
								tischdat[i][3].nord = kampf.gast * 100 - 1;
							}

							tischdat[i][0].sued = tischdat[i][0].nord;
							tischdat[i][0].west = tischdat[i][0].ost;
							tischdat[i][1].sued = tischdat[i][1].nord;
							tischdat[i][1].west = tischdat[i][1].ost;
							tischdat[i][2].sued = tischdat[i][0].nord;
							tischdat[i][2].west = tischdat[i][0].ost;
							tischdat[i][3].sued = tischdat[i][1].nord;
							tischdat[i][3].west = tischdat[i][1].ost;

							if (movedaten.boardnummernidentisch)
							{
								tischdat[i][0].boardsatz = 6;
								tischdat[i][1].boardsatz = 7;
								tischdat[i][2].boardsatz = 7;
								tischdat[i][3].boardsatz = 6;
							}
							else
							{
								tischdat[i][0].boardsatz = i + 2;
								tischdat[i][1].boardsatz = i + 3;
								tischdat[i][2].boardsatz = i + 3;
								tischdat[i][3].boardsatz = i + 2;
							}

							if (sandhalbzeit == true)
							{
								tischdat[i][0].anzboards = movedaten.boards / 2;
								tischdat[i][1].anzboards = movedaten.boards / 2;
								tischdat[i][2].anzboards = movedaten.boards / 2;
								tischdat[i][3].anzboards = movedaten.boards / 2;
							}
							else
							{
								tischdat[i][0].anzboards = movedaten.boards;
								tischdat[i][1].anzboards = movedaten.boards;
								tischdat[i][2].anzboards = movedaten.boards;
								tischdat[i][3].anzboards = movedaten.boards;
							}

						}

						// This runs whatever boardnummernidentisch is. Sets other than 2, 3 and 4,
						// such as 5 to 7 above, keep abboardnr.
						for (int kkk = 0; kkk < 4; kkk++)
						{
							int bnh = movedaten.abboardnr;

							if (tischdat[i][kkk].boardsatz == 2)
							{
								if (sandmod.bs1 == 0 && sandmod.bs2 == 0)
								{
									bnh = sandmod.bdshift[2] - 2 * tischdat[i][kkk].anzboards;
								}

								if (sandmod.bs1 == 0 && sandmod.bs2 == 1)
								{
									bnh = sandmod.bdshift[1] - 2 * tischdat[i][kkk].anzboards;
								}

								if (sandmod.bs1 == 1)
								{
									bnh = sandmod.bdshift[0] - 2 * tischdat[i][kkk].anzboards;
								}
							}

							if (tischdat[i][kkk].boardsatz == 3)
							{
								if ((sandmod.bs1 == 1) && (sandmod.bs2 == 1))
								{
									bnh = sandmod.bdshift[1] - 3 * tischdat[i][kkk].anzboards;
								}
								else
								{
									bnh = sandmod.bdshift[2] - 3 * tischdat[i][kkk].anzboards;
								}
							}

							if (tischdat[i][kkk].boardsatz == 4)
							{
								bnh = sandmod.bdshift[2] - 4 * tischdat[i][kkk].anzboards;
							}

							tischdat[i][kkk].boardshift = bnh;
						}

					}

				}

				if (i < lasttisch2)
				{

                    tischdat3[i][jj].boardshift=tischdat[i][jj].boardshift;

					if (kampf.home >= 0)
					{
						tischdat3[i][jj].ost = kampf.home * 100 + 2;
					}
					else if (kampf.home < 0)
					{
						tischdat3[i][jj].ost = kampf.home * 100 - 2;
					}

					if (kampf.gast >= 0)
					{
						tischdat3[i][jj].nord = kampf.gast * 100 + 1;
					}
					else if (kampf.gast < 0)
					{
						tischdat3[i][jj].nord = kampf.gast * 100 - 1;
					}

					tischdat3[i][jj].sued = tischdat[i][jj].nord;
					tischdat3[i][jj].west = tischdat[i][jj].ost;

					if (movedaten.boardnummernidentisch)
					{
						tischdat3[i][jj].boardsatz = tischdat[i][jj].boardsatz;
					}
					else
					{
						tischdat3[i][jj].boardsatz = i + jj * lasttisch2;
					}

					tischdat3[i][jj].anzboards  = movedaten.boards;

								// With kopfflag, round 1 of both rooms is rewritten with the pairs
								// crossed and gets set 1 or i. This needs at least two rounds,
								// which kopfflag gives through ende = 2 * plusrunden. It runs on
								// every jj pass and writes the same values each time.
								if (movedaten.kopfflag)
					{
						// kopf dann boardnummern nach Sand identisch
						if (kampf.home >= 0)
						{
							tischdat[i][1].nord = kampf.home * 100 + 1;
							tischdat3[i][1].ost = kampf.home * 100 + 2;
						}
						else
						{
							tischdat[i][1].nord = kampf.home * 100 - 1;
							tischdat3[i][1].ost = kampf.home * 100 - 2;
						}

						if (kampf.gast >= 0)
						{
							tischdat[i][1].ost = kampf.gast * 100 + 1;
							tischdat3[i][1].nord = kampf.gast * 100 + 2;
						}
						else
						{
							tischdat[i][1].ost = kampf.gast * 100 - 1;
							tischdat3[i][1].nord = kampf.gast * 100 - 2;
						}


								tischdat[i][1].sued = tischdat[i][1].nord;
						tischdat[i][1].west = tischdat[i][1].ost;

						if (movedaten.boardnummernidentisch)
						{
							tischdat[i][1].boardsatz = 1;
						}
						else
						{
							tischdat[i][1].boardsatz = i;
						}

						tischdat[i][1].anzboards  = movedaten.boards;

						tischdat3[i][1].sued = tischdat[i][1].nord;
						tischdat3[i][1].west = tischdat[i][1].ost;


						if (movedaten.boardnummernidentisch)
						{
							tischdat3[i][1].boardsatz = 1;
						}
						else
						{
							tischdat3[i][1].boardsatz = i;
						}

						tischdat3[i][1].anzboards  = movedaten.boards;
					}


				}

				}

		}

		Vector tische3 = new Vector();

		// Alle normalen Tische
		for(int i=0;i<lasttisch1;i++)
					{
						Vector tisch=new Vector();
						int ende2	= tischdat[i].length;

						for(int j=0;j<ende2;j++)
						{
							// Boardzählung
							maxb=Math.max(maxb,tischdat[i][j].boardsatz);
							// A seat whose team number (code / 100) is in sitzListe is stored
							// negative.
							if (sitzListe.contains(new Integer(tischdat[i][j].nord / 100)))
							{
								tischdat[i][j].nord = (Math.abs(tischdat[i][j].nord)) * -1;
							}

							if (sitzListe.contains(new Integer(tischdat[i][j].ost / 100)))
							{
								tischdat[i][j].ost = (Math.abs(tischdat[i][j].ost)) * -1;
							}


							tisch.add(tischdat[i][j]);

							if (tischdat[i][j].nord > 0)
							{
								maxgruppe = Math.max(maxgruppe, tischdat[i][j].nord / 100);
								maxpaare = Math.max(maxpaare, tischdat[i][j].nord % 100);
								nl.add(new Integer(tischdat[i][j].nord));
							}

							if (tischdat[i][j].ost > 0)
							{
								maxgruppe = Math.max(maxgruppe, tischdat[i][j].ost / 100);
								maxpaare = Math.max(maxpaare, tischdat[i][j].ost % 100);
								nl.add(new Integer(tischdat[i][j].ost));
							}

						}




							Object[] dat = new Object[4];
							dat[0] = tischdat2[i];
							dat[1] = tisch;
							dat[2] = movename;
							dat[3] = new Integer(movedaten.maxboards);
							tische.add(dat);
							tische3.add(dat);
					}


		// durchgang.tische gets two groups per call, all tables first and the Howell copies
		// second. The mixing step reads element 0 of the previous Durchgang as its table group.
		durchgang.tische.add(tische3);


		// Howell/Barometer
		Vector tische2 = new Vector();

		// Sandkasten zusätzlich nummerieren??
		boolean sandp = movedaten.ersetzeflag[3];

		// lauf über tischdat3


					for(int i=0;i<lasttisch2;i++)
					{
						Vector tisch=new Vector();
						int ende2	= tischdat3[i].length;

						// Howell sets count toward maxb only when ersetzeflag[3] is set.
						for(int j=0;j<tischdat[i].length ;j++)
						{
							// Boardzählung
							if(sandp)
							{maxb=Math.max(maxb,tischdat3[i][j].boardsatz);
							}

							// Here the whole seat code is looked up in sitzListe.
							if (sitzListe.contains(new Integer(tischdat3[i][j].nord)))
							{
								tischdat3[i][j].nord = (Math.abs(tischdat3[i][j].nord)) * -1;
							}

							if (sitzListe.contains(new Integer(tischdat3[i][j].ost)))
							{
								tischdat3[i][j].ost = (Math.abs(tischdat3[i][j].ost)) * -1;
							}


							tisch.add(tischdat3[i][j]);

							if (tischdat3[i][j].nord > 0)
							{
								maxgruppe = Math.max(maxgruppe, tischdat3[i][j].nord / 100);
								maxpaare = Math.max(maxpaare, tischdat3[i][j].nord % 100);
								nl.add(new Integer(tischdat3[i][j].nord));
							}

							if (tischdat[i][j].ost > 0)
							{
								maxgruppe = Math.max(maxgruppe, tischdat3[i][j].ost / 100);
								maxpaare = Math.max(maxpaare, tischdat3[i][j].ost % 100);
								nl.add(new Integer(tischdat3[i][j].ost));
							}

						}

							Object[] dat = new Object[4];
							dat[0] = tischdat4[i];
							dat[1] = tisch;
							dat[2] = movename;
							dat[3]=new Integer(movedaten.maxboards);
							tische2.add(dat);
							tische.add(dat);
					}





		// The result is the highest boardsatz plus one, so a highest set of 4 returns 5.
		durchgang.tische.add(tische2);

		// Anzahl Boards mit zurück
		return maxb+1;
	}

}
