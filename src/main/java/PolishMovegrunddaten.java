/*
 * Serializable set of basic movement values with field defaults such as 2 boards, 5 rounds, 5
 * tables and a five-slot sitzpaare array; the constructor only creates tischfarben.
 */
import java.io.Serializable;
import java.util.Vector;

class PolishMovegrunddaten implements Serializable
{
		int anzpaare = 0;
		int anzminisessionsgesamt = 0;
		int anzminisessionsdg = 0;
		int startmini = 1;
		int[] sitzpaare = new int[5];
		Vector tischfarben;
		int anzboards = 2;
		int runden = 5;
		int tische = 5;
		int tischreihen = 0;
		int tischreihenmove = 0;
		int gruppen = 0;
		int scramblerunde = 0;
		int sprache=0;
    int anztischelast=0;
    int moduslastreihe=0;

		PolishMovegrunddaten()
		{
			tischfarben = new Vector();
		}
}
