/*
 * Keeps one team's data in fixed-size slots: eight spielername, index and cp entries, four ehepaar
 * flags and several Vectors. The constructor fills them with empty strings, zeros and false, and
 * sets anzpaare to 2. Because the class is Serializable, its field names and types shape the
 * stored form.
 */
import java.io.Serializable;
import java.util.Vector;

/*** Stammdaten eines Teams ***/
class TeamListe implements Serializable
	{
	TeamListe()
		{teamnummer=-0;
		teamname="";
		npc="";
		anzspieler=0;
		anzpaare=2;
		nralt=0;
		spielername=new String[8];
		index=new int[8];
		ehepaar=new boolean[4];
		cp=new int[8];
		for(int i=0;i<8;i++)
			{spielername[i]="";
			index[i]=0;
			cp[i]=0;
			}
		ehepaar[0]=false;
		ehepaar[1]=false;
		ehepaar[2]=false;
		ehepaar[3]=false;
		paarnr=new Vector();
		sp=new Vector();
		imps=new Vector();
		platz=new Vector();
		next=new Vector();
		prev=new Vector();
		}

	int teamnummer;
	String teamname;
	int anzspieler;
	int anzpaare;
	String[] spielername;
	int[] index;
	boolean[] ehepaar;
	Vector paarnr;
	String npc;
	Vector sp;
	Vector imps;
	Vector platz;
	int nralt;
	int []cp;
	Vector next;
	Vector prev;
	};
