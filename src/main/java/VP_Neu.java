/**
 * Maps an imps value M to a score that rises from 1000 at M = 0 toward a cap of 2000, with the
 * scale B = 15 times the square root of the board count.
 */
public class VP_Neu {

    public int[] getVP(int bo) {
        int boards = bo;
	double B = 15*Math.sqrt(boards);
	int[] V = new int[(int)B+2];
	// Entries start capped at 2000; for example, 4 boards give B = 30, 32 entries, V[0] = 1000 and
	// V[30] = 2000.
	for (int i=0;i<V.length;i++) V[i]=Math.min(2000, convert(i, B));
	int d;
        int iterations=-1;
	
	// Raises any entry whose next step is larger than its previous one, repeating until no entry
	// changes, so the steps never grow along the table.
	do {
	    iterations++;
	    d=0;
	    for (int i=1;i<V.length-1;i++) {
		if (V[i+1]-V[i] > V[i]-V[i-1]) {
		    V[i]++;
		    d++;
		}
	    }
    	}while (d>0);

        
        return V;
    }

    private static final double TAU = (Math.sqrt(5)-1)/2;
    private static final double DENOM = 1-TAU*TAU*TAU;
    public static int convert(int M, double B) {
	// Adding 0.5 before the int cast rounds non-negative results to the nearest integer.
	return (int)(1000.5+1000*(1-Math.pow(TAU,3.0*M/B))/DENOM);
    }

    public static int convert2(float M, double B) {
	return (int)(1000.5+1000*(1-Math.pow(TAU,3.0*M/B))/DENOM);
    }

    
    public int getVP(int bo,float imps) {
        double B = 15*Math.sqrt(bo);
        return Math.min(2000, convert2(imps,B));
    }
}
