/*
 * Serializable holder for a table count and three status flags, defaulting to zero and false.
 */
import java.io.Serializable;

class Durchgang implements Serializable {
	int anztische = 0;
	boolean movestat = false;
	boolean scoreeinstat = false;
	boolean listestat = false;
}
