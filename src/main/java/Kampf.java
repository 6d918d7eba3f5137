/*
 * Serializable match record pairing a home and a guest number with their imp, point, board count
 * and table fields.
 */
import java.awt.Color;
import java.io.Serializable;

class Kampf implements Serializable
{

    int home;
    int gast;
    int impshome1;
    int impshome2;
    int impsgast1;
    int impsgast2;
    int sphome;
    int spgast;
    int anzboards;
    int tischreihe;
    String tischfarbe;
    Color zettelfarbe=new Color(255,255,255);
    int flag;
  
}// class kampf
