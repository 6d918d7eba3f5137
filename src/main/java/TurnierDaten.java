import java.io.Serializable;

/**
 * The regular tournaments of a club: one name per weekday (row 0 = Sunday) and week of the month
 * (columns 0-4, column 5 = last week); "-" marks a day without tournament. Saved by TurnierListe.
 */
public class TurnierDaten implements Serializable {
    private static final long serialVersionUID = 1L;
    String[][] turniernamen = new String[7][6];
    /** 7: the list is read week by week, 1: day by day. */
    int wieoft = 7;

    TurnierDaten() {
        for (int i = 0; i < turniernamen.length; i++) {
            java.util.Arrays.fill(turniernamen[i], "-");
        }
    }
}
