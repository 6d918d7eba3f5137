/*
 * Binds four functions of a native DDS library through JNA and wraps them as static methods that
 * pass their arguments on unchanged. The library path is computed and the library is loaded once,
 * during class initialization. The Structure classes mirror the C structs field by field, in the
 * order set by initFieldOrder, with fixed-length arrays that JNA lays out inline. Deals go to the
 * native calls by value through their ByValue subclasses, while futureTricks and ddTableResults go
 * by pointer and are filled by the native side.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Structure;

/**
 * JNA mapping of the DDS solver functions. The C signatures are in the comments above each
 * method.
 */
public class DDSolver {
	
	/**
	 * Library path: on Windows it depends on the working directory and on the JVM's bitness, for
	 * example lib/dds_64.dll on a 64 bit JVM (the property defaults to "32" when absent); elsewhere
	 * Debian's DDS library (package libdds0) in the multiarch folder.
	 */
	public static final String JNA_LIBRARY_NAME = System.getProperty("os.name").startsWith("Windows")
			? System.getProperty("user.dir") + "/lib/dds_"+System.getProperty("sun.arch.data.model","32")+".dll"
			: "/usr/lib/" + System.getProperty("os.arch").replace("amd64", "x86_64") + "-linux-gnu/libdds.so.0";
    /**
     * Initialized before DDS_LIB, which tests it, so the textual order of these static fields
     * matters; null when the file is absent.
     */
    public static final NativeLibrary JNA_NATIVE_LIB = new File(JNA_LIBRARY_NAME).exists() ? NativeLibrary.getInstance(DDSolver.JNA_LIBRARY_NAME) : null;

    /**
     * The functions as a JNA interface mapping: calls go through ffi_call. (The direct mapping's
     * native stubs of JNA 3.4 crash once the system's libffi is loaded, e.g. with GTK.) Without
     * the file nothing is loaded: the callers check that the file exists before they solve.
     */
    interface DDS extends Library {
        /**
         * Parameter types set how data is passed: ByValue structures are copied into the call,
         * while plain Structure arguments are passed as pointers whose memory JNA reads back into
         * the fields after the call.
         */
        int SolveBoard(deal.ByValue dl, int target, int solutions, int mode, futureTricks res, int threadIndex);
        int SolveBoardPBN(dealPBN.ByValue dl, int target, int solutions, int mode, futureTricks res, int threadIndex);
        int CalcDDtable(ddTableDeal.ByValue dl, ddTableResults res);
        int CalcDDtablePBN(ddTableDealPBN.ByValue dl, ddTableResults res);
    }
    /**
     * When the library file is missing this stays null, and every wrapper below then throws a
     * NullPointerException.
     */
    static final DDS DDS_LIB = JNA_NATIVE_LIB != null ? (DDS) Native.loadLibrary(JNA_LIBRARY_NAME, DDS.class) : null;
	
	//int SolveBoard(struct deal, int, int, int, struct futureTricks *, int);
	public static int SolveBoard(deal.ByValue dl, int target, int solutions, int mode, futureTricks res, int threadIndex) {
		// Returns the native status code as it is; after the call, res holds the solver's output.
		return DDS_LIB.SolveBoard(dl, target, solutions, mode, res, threadIndex);
	}
	
	//int SolveBoardPBN(struct dealPBN , int, int, int, struct futureTricks *, int);
	public static int SolveBoardPBN(dealPBN.ByValue dl, int target, int solutions, int mode, futureTricks res, int threadIndex) {
		return DDS_LIB.SolveBoardPBN(dl, target, solutions, mode, res, threadIndex);
	}
	
	//int CalcDDtable(struct ddTableDeal, struct ddTableResults *);
	public static int CalcDDtable(ddTableDeal.ByValue dl, ddTableResults res) {
		return DDS_LIB.CalcDDtable(dl, res);
	}
	
	//int CalcDDtablePBN(struct ddTableDealPBN, struct ddTableResults *);
	public static int CalcDDtablePBN(ddTableDealPBN.ByValue dl, ddTableResults res) {
		return DDS_LIB.CalcDDtablePBN(dl, res);
	}
	
	/**
	 * One flattened 4 by 4 int array; JNA needs the exact declared length to match the native
	 * struct size.
	 */
	public static class ddTableDeal extends Structure {

		public int[] cards = new int[4*4];
		
		public ddTableDeal() {	
			super();
			// The field order must be set before JNA computes the layout, so every constructor
			// calls initFieldOrder after super().
			initFieldOrder();
		}
		
		protected void initFieldOrder() {
			final List<String> fields = new ArrayList();
			fields.add("cards");
			this.setFieldOrder(fields.toArray(new String[]{}));			
		}
		
		public ddTableDeal(final int[] cards) {
			super();
			// Any other length is rejected because it would not match the native layout; the
			// caller's array itself is kept, not copied.
			if(cards.length != this.cards.length) {
				throw new IllegalArgumentException("Wrong array size !");
			}
			this.cards = cards;
			this.initFieldOrder();
		}
		
		/**
		 * Marker subclasses that choose passing by pointer or by value; the DDS interface takes
		 * ByValue deals.
		 */
		public static class ByReference extends ddTableDeal implements Structure.ByReference {}
		public static class ByValue extends ddTableDeal implements Structure.ByValue {}
		
	}
	
	public static class dealPBN extends Structure {

		public int trump;
		public int first;
		public int[] currentTrickSuit = new int[3];          
		public int[] currentTrickRank = new int[3];
		/**
		 * Text carried as exactly 80 bytes; callers must pad or cut it to that length first.
		 */
		public byte[] remainCards = new byte[80];

		
		public dealPBN() {	
			super();
			initFieldOrder();
		}
		
		
		protected void initFieldOrder() {
			final List<String> fields = new ArrayList();
			fields.add("trump");
			fields.add("first");
			fields.add("currentTrickSuit");
			fields.add("currentTrickRank");
			fields.add("remainCards");
			this.setFieldOrder(fields.toArray(new String[]{}));
		}
		
		/**
		 * Each array's length is checked before it replaces the default, so a wrong size throws
		 * and no object is returned.
		 */
		public dealPBN(final int trump, final int first, final int[] currentTrickSuit, final int[] currentTrickRank, final byte[] remainCards) {
			super();
			this.trump = trump;
			this.first = first;
			if(currentTrickSuit.length != this.currentTrickSuit.length) {
				throw new IllegalArgumentException("Wrong array size !");
			}
			this.currentTrickSuit = currentTrickSuit;
			if(currentTrickRank.length != this.currentTrickRank.length) {
				throw new IllegalArgumentException("Wrong array size !");
			}
			this.currentTrickRank = currentTrickRank;
			if(remainCards.length != this.remainCards.length) {
				throw new IllegalArgumentException("Wrong array size !");
			}
			this.remainCards = remainCards;
			this.initFieldOrder();
		}
		
		public static class ByReference extends dealPBN implements Structure.ByReference {}
		public static class ByValue extends dealPBN implements Structure.ByValue {}
		
	}
	
	/**
	 * Output of CalcDDtable and CalcDDtablePBN: 20 ints in one flat array, filled by the native
	 * call; create it with the no-argument constructor before the call.
	 */
	public static class ddTableResults extends Structure {
		
		public int[] resTable = new int[5*4];

		
		public ddTableResults() {	
			super();
			initFieldOrder();
		}
		
		
		protected void initFieldOrder() {
			final List<String> fields = new ArrayList();
			fields.add("resTable");
			this.setFieldOrder(fields.toArray(new String[]{}));
		}
		
		public ddTableResults(final int[] resTable) {
			super();
			if(resTable.length != this.resTable.length) {
				throw new IllegalArgumentException("Wrong array size !");
			}
			this.resTable = resTable;
			this.initFieldOrder();
		}
		
		public static class ByReference extends ddTableResults implements Structure.ByReference {}
		public static class ByValue extends ddTableResults implements Structure.ByValue {}
		
	}
	
	/**
	 * Same layout as dealPBN, except that remainCards holds 16 ints instead of 80 bytes.
	 */
	public static class deal extends Structure {

		public int trump;
		public int first;
		public int[] currentTrickSuit = new int[3];          
		public int[] currentTrickRank = new int[3];
		public int[] remainCards = new int[4*4];

		
		public deal() {	
			super();
			initFieldOrder();
		}
		
		
		protected void initFieldOrder() {
			final List<String> fields = new ArrayList();
			fields.add("trump");
			fields.add("first");
			fields.add("currentTrickSuit");
			fields.add("currentTrickRank");
			fields.add("remainCards");
			this.setFieldOrder(fields.toArray(new String[]{}));
		}
		
		public deal(final int trump, final int first, final int[] currentTrickSuit, final int[] currentTrickRank, final int[] remainCards) {
			super();
			this.trump = trump;
			this.first = first;
			if(currentTrickSuit.length != this.currentTrickSuit.length) {
				throw new IllegalArgumentException("Wrong array size !");
			}
			this.currentTrickSuit = currentTrickSuit;
			if(currentTrickRank.length != this.currentTrickRank.length) {
				throw new IllegalArgumentException("Wrong array size !");
			}
			this.currentTrickRank = currentTrickRank;
			if(remainCards.length != this.remainCards.length) {
				throw new IllegalArgumentException("Wrong array size !");
			}
			this.remainCards = remainCards;
			this.initFieldOrder();
		}
		
		public static class ByReference extends deal implements Structure.ByReference {}
		public static class ByValue extends deal implements Structure.ByValue {}
		
	}
	
	/**
	 * Output of SolveBoard and SolveBoardPBN; the native side fills the two counts and the four
	 * parallel arrays of 13 entries each.
	 */
	public static class futureTricks extends Structure {
		
		public int nodes;
		public int cards;
		public int[] suit  = new int[13];
		public int[] rank  = new int[13];
		public int[] equals = new int[13];
		public int[] score = new int[13];
		
		public futureTricks() {
			super();
			initFieldOrder();
		}
		
			
		protected void initFieldOrder() {
			final List<String> fields = new ArrayList();
			fields.add("nodes");
			fields.add("cards");
			fields.add("suit");
			fields.add("rank");
			fields.add("equals");
			fields.add("score");
			this.setFieldOrder(fields.toArray(new String[]{}));			
		}
		
		public futureTricks(final int nodes, final int cards, final int[] suit, final int[] rank, final int[] equals, final int[] score) {
			super();
			this.nodes = nodes;
			this.cards = cards;
			if(suit.length != this.suit.length) {
				throw new IllegalArgumentException("Wrong array size !");
			}
			this.suit = suit;
			if(rank.length != this.rank.length) {
				throw new IllegalArgumentException("Wrong array size !");
			}
			this.rank = rank;
			if(equals.length != this.equals.length) {
				throw new IllegalArgumentException("Wrong array size !");
			}
			this.equals = equals;
			if(score.length != this.score.length) {
				throw new IllegalArgumentException("Wrong array size !");
			}
			this.score = score;
			this.initFieldOrder();
		}
		
		public static class ByReference extends futureTricks implements Structure.ByReference {}
		public static class ByValue extends futureTricks implements Structure.ByValue {}
	
	}
	
	public static class ddTableDealPBN extends Structure {

		/**
		 * 4 times 20 bytes of text, passed inline as one 80-byte array; the constructor below
		 * accepts only that length.
		 */
		public byte[] cards = new byte[4*20];
		
		public ddTableDealPBN() {	
			super();
			initFieldOrder();
		}
		
		protected void initFieldOrder() {
			final List<String> fields = new ArrayList();
			fields.add("cards");
			this.setFieldOrder(fields.toArray(new String[]{}));			
		}
		
		public ddTableDealPBN(final byte[] cards) {
			super();
			if(cards.length != this.cards.length) {
				throw new IllegalArgumentException("Wrong array size !");
			}
			this.cards = cards;
			this.initFieldOrder();
		}
		
		public static class ByReference extends ddTableDealPBN implements Structure.ByReference {}
		public static class ByValue extends ddTableDealPBN implements Structure.ByValue {}
		
	}
}
