/*
 * Extends TeamListe with eight-slot siege and gespielt counters, wertung, dummy and anzkaempfe,
 * and can lift a plain TeamListe into this class.
 */
import java.util.Vector;

class TeamListeNeu extends TeamListe {
	TeamListeNeu(TeamListe tl)
		{teamnummer=tl.teamnummer;
		teamname=tl.teamname;
		npc=tl.npc;
		anzspieler=tl.anzspieler;
		anzpaare=tl.anzpaare;
		nralt=tl.nralt;
		spielername=tl.spielername;
		index=tl.index;
		ehepaar=tl.ehepaar;
		cp=tl.cp;
		paarnr=tl.paarnr;
		sp=tl.sp;
		imps=tl.imps;
		platz=tl.platz;
		next=tl.next;
		prev=tl.prev;
		siege=new int[8];
		gespielt=new int[8];
		wertung=0;
		dummy=null;
		}

	TeamListeNeu()
		{teamnummer=0;
		teamname="";
		npc="";
		anzspieler=0;
		anzpaare=2;
		nralt=0;
		spielername=new String[8];
		index=new int[8];
		ehepaar=new boolean[4];
		cp=new int[8];
		siege=new int[8];
		gespielt=new int[8];
		for(int i=0;i<8;i++)
			{spielername[i]="";
			index[i]=0;
			cp[i]=0;
         siege[i]=0;
         gespielt[i]=0;
			}
		wertung=0;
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
		dummy=null;
		}

	int [] siege,gespielt;
	int wertung;
	Vector dummy;
	/**
	 * Neither constructor sets this field, so the initializer gives it 0.
	 */
	int anzkaempfe=0;
	}
