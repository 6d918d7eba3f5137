/*
 * Pairs a form (Art) with a scoring method (Scoreart). It converts both to and from the letter and
 * number codes used elsewhere, and gives German display names. Team forms (Team, Liga, PokalKO)
 * and pair forms (Individual, HowellPaar, MitchellPaar) reuse the same small numbers, so a number
 * means a different Scoreart depending on Art. For that reason init sets art before it reads the
 * number. The no-argument constructor gives HowellPaar with Matchpunkte.
 */
package de.fenvarex.common;

import java.io.Serializable;

public class ScoringType implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public enum Art { Individual, HowellPaar, MitchellPaar, Team, Liga, PokalKO };
	public enum Scoreart {
		Matchpunkte, Butler, SP25, CrossIMPs, TotalIMPs, Punkte, normPunkte, SP20,
		TeamIMPs, TeamSP25, TeamSP20, BaMatch, Patton;

		/**
		 * True for both 20:0 tables: the pair method SP20 and the team method TeamSP20.
		 */
		public boolean isSP20(){
			return ((this == SP20) || (this == TeamSP20));
		}
	};
	
	private Art art;
	private Scoreart score;
	
	

	public Scoreart getScoreart() {
		return score;
	}



	public Art getArt() {
		return art;
	}



	public ScoringType() { this.art = Art.HowellPaar; this.score = Scoreart.Matchpunkte; }
	
	/**
	 * Fills both fields through init. If the number has no case for the form, score stays null.
	 */
	public ScoringType(String art, int scoreart) {
		init(art, scoreart);
	}

	/**
	 * Setzt Art und Scoreart aus Kennbuchstabe und Scoreart-Nummer
	 * @param art Kennbuchstabe der Turnierart
	 * @param scoreart Nummer der Scoreart
	 */
	public void init(String art, int scoreart) {
		switch(art) {
		case "I": this.art = Art.Individual; break;
		case "H": this.art = Art.HowellPaar; break;
		case "M": this.art = Art.MitchellPaar; break;
		case "T": this.art = Art.Team; break;
		case "L": this.art = Art.Liga; break;
		case "P": this.art = Art.PokalKO; break;
		default: this.art = null; break;
		}
		// The form picks the branch: team forms read 0 to 4 and pair forms read 0 to 7, and any
		// other number leaves score unchanged. For example, init("T", 2) gives Team with TeamSP20,
		// while init("H", 2) gives HowellPaar with SP25.
		switch(this.art) {
		case Team: case Liga: case PokalKO:
			switch(scoreart) {
			case 0: score = Scoreart.TeamIMPs; break;
			case 1: score = Scoreart.TeamSP25; break;
			case 2: score = Scoreart.TeamSP20; break;
			case 3: score = Scoreart.BaMatch; break;
			case 4: score = Scoreart.Patton; break;
			}
			break;
		case MitchellPaar: case HowellPaar: case Individual:
			switch(scoreart) {
			case 0: score = Scoreart.Matchpunkte; break;
			case 1: score = Scoreart.Butler; break;
			case 2: score = Scoreart.SP25; break;
			case 3: score = Scoreart.CrossIMPs; break;
			case 4: score = Scoreart.TotalIMPs; break;
			case 5: score = Scoreart.Punkte; break;
			case 6: score = Scoreart.normPunkte; break;
			case 7: score = Scoreart.SP20; break;
			}
		}
	}
	
	public ScoringType(Art art, Scoreart score) {
		this.art = art;
		this.score = score;
	}
	
	/**
	 * Reverses the letters read in init.
	 */
	public String getArtString() {
		switch(art) {
		case Individual: return "I";
		case HowellPaar: return "H";
		case MitchellPaar: return "M";
		case Team: return "T";
		case Liga: return "L";
		case PokalKO: return "P";
		default: return "";
		}
	}
	
	/**
	 * Reverses init's numbering, so team and pair methods share values: TeamSP20 and SP25 both
	 * give 2, and SP20 gives 7. The value alone names a Scoreart only together with the Art.
	 */
	public int getScoreIntVal() {
		switch(score) {
		case Matchpunkte: 
		case TeamIMPs: return 0;
		case Butler:
		case TeamSP25: return 1;
		case SP25:
		case TeamSP20: return 2;
		case CrossIMPs:
		case BaMatch: return 3;
		case TotalIMPs:
		case Patton: return 4;
		case Punkte: return 5;
		case normPunkte: return 6;
		case SP20: return 7;
		default: return 8;
		}
	}
	
	public String getArtName() {
		switch(art) {
		case Individual: return "Individualturnier";
		case HowellPaar: return "Howell-Paarturnier";
		case MitchellPaar: return "Mitchell-Paarturnier";
		case Team: return "Teamturnier";
		case Liga: return "Liga";
		case PokalKO: return "Pokal / KO";
		default: return "";
		}
	}
	
	public String getScoreartName() {
		switch(score) {
		case Matchpunkte: return "Matchpunkte";
		case Butler: return "Butler";
		case SP25: return "IMPs->SP (25:0 SP-Tabelle)";
		case CrossIMPs: return "CrossIMPs";
		case TotalIMPs: return "TotalIMPs";
		case Punkte: return "Gesamtpunktverfahren";
		case normPunkte: return "normiertes Gesamtpunktverfahren";
		case SP20: return "IMPs->SP (20:0 SP-Tabelle)";
		case TeamIMPs: return "IMPs";
		case TeamSP25: return "SP (25:0 SP-Tabelle)";
		case TeamSP20: return "SP (20:0 SP-Tabelle)";
		case BaMatch: return "Board-a-match";
		case Patton: return "Patton";
		default: return "";
		}
	}
	
	/**
	 * @return true wenn Paar- oder Individualverfahren
	 */
	public boolean isPair() {
		// Individual counts as a pair form here, as it does in the pair branch of init.
		return ((art == Art.Individual) || (art == Art.HowellPaar) || (art == Art.MitchellPaar)); 
	}
	
	/**
	 * @return true, wenn SP20
	 */
	public boolean isSP20(){
		return score.isSP20();
	}
}
