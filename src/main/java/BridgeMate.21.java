import java.sql.Connection;
import java.sql.PreparedStatement;

public class BridgeMate {

  public boolean setData(String tabelle, String value, Connection con) {

    String sqlstat = "INSERT INTO"+ " " + tabelle + " " + "VALUES" + " " + "(" +
        value + ")";

    try {
      PreparedStatement ps = con.prepareStatement(sqlstat);
      ps.execute();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return true;
  }

  public boolean setData(String tabelle, String spalten, String value,
                         Connection con) {

    String sqlstat;

    try {
      sqlstat = "INSERT INTO" + " " + tabelle + " " + "(" + spalten + ")" +
          " "
          + "VALUES" + " " + "(" + value + ")";
      PreparedStatement ps = con.prepareStatement(sqlstat);
      ps.execute();
    }
    catch (Exception e) {
      e.printStackTrace();
      return false;
    }

    return true;
  }


  public int getScore(String kontrakt, String result, String decl,
                      int gefahrein) {
    int score = 0;
    int stiche = 0;
    int kontraktfarbe = 30;
    int san = 0;
    int plusstiche = 0;
    int minusstiche = 0;
    int pos = 0;
    int factor = 1;
    // bit 0x01: North/South vulnerable, bit 0x02: East/West vulnerable
    int gefahr = gefahrein;

    stiche = Character.digit(kontrakt.charAt(0), 8); // Anzahl der Stiche
    if (kontrakt.indexOf("SA") >= 0 || kontrakt.indexOf("NT") >= 0) {
      kontraktfarbe = 30;
      san = 10;
    } // no trump
    if (kontrakt.indexOf("D") >= 0 || kontrakt.indexOf("C") >= 0) {
      kontraktfarbe = 20;
    } // club, diamond
    if (kontrakt.indexOf("x") >= 0) {
      factor = 2;
    }
    if (kontrakt.indexOf("xx") >= 0) {
      factor = 4;
    }

    if (decl.indexOf("N") >= 0) {
      pos = 1;
    }
    if (decl.indexOf("S") >= 0) {
      pos = 1;
    }
    if (decl.indexOf("E") >= 0) {
      pos = -1;
    }
    if (decl.indexOf("W") >= 0) {
      pos = -1;
    }

    if (result.indexOf("=") >= 0) {
      score = (kontraktfarbe * stiche + san) * factor;
      if (score >= 100) { // Spiel:
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += 300;
        }
        else {
          score += 500;
        }
      }
      if (score < 100) {
        score += 50;
      } // Partie:
      if (stiche == 6) { // kleines Schlemm:
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += 500;
        }
        else {
          score += 750;
        }
      }
      if (stiche == 7) { // grosses Schlemm:
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += 1000;
        }
        else {
          score += 1500;
        }
      }
      if (factor == 2) {
        score += 50;
      }
      if (factor == 4) {
        score += 100;
      }
    } // ende == 0

    if (result.indexOf("+") >= 0) {
      plusstiche = Integer.parseInt(result.substring(1));
      score = (kontraktfarbe * stiche + san) * factor;
      if (score >= 100) { // Spiel
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += 300;
        }
        else {
          score += 500;
        }
      }
      if (score < 100) {
        score += 50;
      } // Partie:
      if (stiche == 6) { // kleines Schlemm:
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += 500;
        }
        else {
          score += 750;
        }
      }
      if (stiche == 7) { // grosses Schlemm:
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += 1000;
        }
        else {
          score += 1500;
        }
      }
      if (factor == 2) {
        score += 50;
      }
      if (factor == 4) {
        score += 100;
      }
      if (factor == 1) {
        score += plusstiche * kontraktfarbe;
      }
      if (factor == 2) {
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += plusstiche * 100;
        }
        else {
          score += plusstiche * 200;
        }
      }
      if (factor == 4) {
        if ( (pos == 1 && (gefahr & 0x01) == 0) ||
            (pos == -1 && (gefahr & 0x02) == 0)) {
          score += plusstiche * 200;
        }
        else {
          score += plusstiche * 400;
        }
      }
    } // ende +

    if (result.indexOf("-")>=0) {
      minusstiche = Integer.parseInt(result.substring(1));
      if ( (pos == 1 && (gefahr & 0x01) == 0) ||
          (pos == -1 && (gefahr & 0x02) == 0)) {
        score = -minusstiche * 50;
        if (factor > 1) {
          if (minusstiche < 4) {
            score = -1 * (100 + (minusstiche - 1) * 200);
          }
          else {
            score = -1 * (500 + (minusstiche - 3) * 300);
          }
        }
        if (factor == 4) {
          score *= 2;
        }
      }
      else { // in Gefahr
        score = -minusstiche * 100;
        if (factor > 1) {
          score = -1 * (200 + (minusstiche - 1) * 300);
        }
        if (factor == 4) {
          score *= 2;
        }
      }
    } // ende -

    return score*pos;
  }

}
