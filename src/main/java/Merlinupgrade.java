/**
 * Holds two fields: klasse, true by default, and klasseV, zero.
 */
class Merlinupgrade {
	boolean klasse=true;
	int klasseV=0;
}
