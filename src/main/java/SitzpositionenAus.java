/*
 * Internal frame that keeps the KlasseNeu3 object and the values d, r and m passed to its
 * constructor, and acts as a Printable whose print method draws nothing and answers PAGE_EXISTS
 * for any page index.
 */
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JInternalFrame;

public class SitzpositionenAus extends JInternalFrame implements Printable
{
                          KlasseNeu3 klasse;
                          int durchgang;
                          int runde;
                          boolean modus;
                         
                          /**
                           * Only copies the four arguments into fields; no components, title or
                           * size are set here, so the frame starts empty.
                           */
                          SitzpositionenAus(KlasseNeu3 k,int d,int r,boolean m)
                          	{
                          	klasse = k;
                          	durchgang = d;
                          	runde = r;
                          	modus = m;
                          	}
                          
                          /**
                           * Does not use g, pf or pi; the return value tells the print system that
                           * page pi exists.
                           */
                          public int print(Graphics g,PageFormat pf,int pi)
                          	throws PrinterException
                          	{
                          	return Printable.PAGE_EXISTS;
                          	}
                          
                          }
