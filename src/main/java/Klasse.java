/*
 * Holds the settings and data of one tournament class: its name, number of rounds, scoring
 * options, table counts and vectors for names, pair and team rounds, lines, divisions and promoted
 * and relegated entries.
 */
import java.io.Serializable;
import java.util.Vector;

public class Klasse implements Serializable {
  String bezeichnung;
  int durchgaenge,gesamt,serienr;
  String sortierung;
  boolean serie;
  String addition;
  int last,mindest,streich,bonus;
  int index; //enthält den Index der Klasse im Turnier-Objekt
  int block,anztische,anztischecp,top,cpfactor,anzgruppen;
  boolean namenstat,cpstat;
  int[] startpos;
  Vector namen,paardurchgang,teamdurchgang,linie,einteilung,absteiger,aufsteiger;
  int handnr,handanz;

  /**
   * Starts with one round, block 100, cpfactor 10, sortierung "1-Linie" and empty vectors.
   */
  Klasse(int index){
    bezeichnung="";
    durchgaenge=1;
    sortierung="1-Linie";
    serie=false;
    gesamt=0;
    serienr=0;
    last=0;
    mindest=0;
    streich=0;
    bonus=0;
    addition="0";
    this.index=index;
    block=100;
    anztische=0;
    anztischecp=0;
    cpfactor=10;
    top=0;
    namenstat=false;
    cpstat=false;

    anzgruppen=0;

    namen=new Vector();
    linie=new Vector();
    einteilung=new Vector();
    paardurchgang=new Vector();
    teamdurchgang=new Vector();
    aufsteiger=new Vector();
    absteiger=new Vector();
    handnr=0;
    handanz=0;
  }
}
