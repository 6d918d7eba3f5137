import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** The WBF victory point scale (20 VP with two decimals, stored as hundredths). */
class VP_NeuTest {

    @Test
    void sixteenBoardScaleMatchesWbfTable() {
        int[] v = new VP_Neu().getVP(16);
        // WBF 2013 table, 16 boards: 0..10 IMPs
        int[] wbf = {1000, 1031, 1061, 1091, 1120, 1148, 1176, 1203, 1229, 1255, 1280};
        assertArrayEquals(wbf, Arrays.copyOf(v, wbf.length));
        assertEquals(2000, v[v.length - 1]);
        assertEquals(1000, new VP_Neu().getVP(16, 0f));
    }
}
