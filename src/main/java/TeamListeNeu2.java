/*
 * Extends TeamListeNeu with eight mnr strings, eight anzboards counters, maxboards and four
 * bemerkungen strings, and converts a TeamListe or TeamListeNeu into this class. Every constructor
 * gives these new fields empty strings or zeros. Fields read from the source are carried over by
 * reference.
 */
import java.util.Vector;

class TeamListeNeu2 extends TeamListeNeu
	{TeamListeNeu2(TeamListe tl)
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
		// A TeamListe has no win counters to copy, so siege and gespielt start as fresh
		// zero-filled arrays of eight.
		siege=new int[8];
		gespielt=new int[8];
		wertung=0;
		dummy=null;
		mnr=new String[8];
		for(int i=0;i<8;i++) mnr[i]="";
		bemerkungen=new String[4];
		for(int i=0;i<4;i++) bemerkungen[i]="";
		// Java zero-fills new int arrays, so anzboards needs no loop here, unlike the strings in
		// mnr and bemerkungen.
		anzboards=new int[8];
		maxboards=0;
		}

	/**
	 * anzkaempfe is not copied from tl and keeps its initializer value 0.
	 */
	TeamListeNeu2(TeamListeNeu tl)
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
		siege=tl.siege;
		gespielt=tl.gespielt;
		wertung=tl.wertung;
		dummy=tl.dummy;
		mnr=new String[8];
		for(int i=0;i<8;i++) mnr[i]="";
		bemerkungen=new String[4];
		for(int i=0;i<4;i++) bemerkungen[i]="";
		anzboards=new int[8];
		maxboards=0;
		}

	TeamListeNeu2()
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
		mnr=new String[8];
		anzboards=new int[8];
		maxboards=0;
		for(int i=0;i<8;i++)
			{spielername[i]="";
			index[i]=0;
			cp[i]=0;
         siege[i]=0;
         gespielt[i]=0;
         anzboards[i]=0;
         mnr[i]="";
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
		bemerkungen=new String[4];
		for(int i=0;i<4;i++) bemerkungen[i]="";
		}

	String[] mnr;
	int []anzboards;
	int maxboards;
	String[] bemerkungen;
	};
