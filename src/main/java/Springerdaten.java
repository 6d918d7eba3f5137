/*
 * Serializable record of parallel arrays, each of length two, so slot 0 and slot 1 each hold one
 * set of values. The constructor sets every int slot to 0 except himmel, sets appendixtisch to
 * true, and gives springerrunde one inner Vector per slot.
 */
import java.io.Serializable;
import java.util.Vector;

class Springerdaten implements Serializable
{
               int[] nummer;
               int[] abrunde;
               int[] bisrunde;
               int[] sitzrunde;
               int[] tisch;
               int[] himmel;
               int[] move;
               int[] appendnr;
               int[] appendabrunde;
               int[] appendbisrunde;
               boolean[] appendixtisch;
               /**
                * Raw Vector whose element i is itself a Vector of Integer for slot i.
                */
               Vector springerrunde;

               Springerdaten()
               	{
               	nummer = new int[2];;
               	abrunde = new int[2];;
               	bisrunde = new int[2];;
               	sitzrunde = new int[2];;
               	tisch = new int[2];;
               	himmel = new int[2];;
               	move = new int[2];;
                appendnr = new int[2];
                appendabrunde = new int[2];
                appendbisrunde = new int[2];
                appendixtisch = new boolean[2];
               	springerrunde = new Vector();
               	int i;
               	// The bound 2 must match the array lengths above, or the loop throws
               	// ArrayIndexOutOfBoundsException or leaves slots at Java defaults.
               	for (i=0;i<2;i++)
               		{
               		nummer[i] = 0;
	               	abrunde[i] = 0;
	               	bisrunde[i] = 0;
	               	sitzrunde[i] = 0;
	               	tisch[i] = 0;
	               	move[i] = 0;
	               	// 1-i gives himmel[0]=1 and himmel[1]=0, the only int field whose two slots
	               	// start different.
	               	himmel[i] = 1-i;
                   appendnr[i] = 0;
                   appendabrunde[i] = 0;
                   appendbisrunde[i] = 0;
                   appendixtisch[i] = true;
               		Vector runden = new Vector();
               		// Each inner list starts with one element, Integer 0, so it is not empty after
               		// construction.
               		runden.add(new Integer(0));
               		springerrunde.add(runden);
               		}
               	}
               }
