import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Vector;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * Name entry for a pairs tournament: sorts the player names of a class
 * and loads name data from a file.
 */
class PaarNamenEin extends JInternalFrame
{  PaarTurnierFenster parent;
   Vector namen;
   ClubDatenNeu4 club;
   Collator geCollator;
   KlasseNeu klasse;
   String namdat,pw="";
   boolean vornameflag;
   
   Vector zusatzfelder;
   Vector mnummer=new Vector();
   boolean bmkurz=false;

   public void sortierenamen()
   { int i,j,k=0,start,test,l;
     NameListeNeu2 testname,
                  pltest,
                  altn;
     String teststr,pruefstr;
     testname=(NameListeNeu2)((Vector)klasse.namen.elementAt(0)).elementAt(0);
     testname.next=0;
     boolean namenfl=true;
     for (i=0;i<klasse.namen.size();i++)
     { Vector v=(Vector)klasse.namen.elementAt(i);
       for (j=0;j<v.size();j++)
       { testname=(NameListeNeu2)v.elementAt(j);
         if (testname.nummer>0)
         { for (l=0;l<testname.anzspieler;l++) 
           { testname.spielername[l]=testname.spielername[l].trim();
             if (testname.spielername[l].length()==0) namenfl=false;
           }
           start=0;
           test=0;
           pruefstr="";
           teststr="";
           if (testname.spielername[0].indexOf("Herr ")==0 || testname.spielername[0].indexOf("Frau ")==0)
             teststr=testname.spielername[0].substring(4).trim();
           else
             teststr=testname.spielername[0];
           teststr=teststr.trim();
           if ((k=teststr.indexOf(". "))>=0) teststr=teststr.substring(k+2);
           if (vornameflag && (k=teststr.indexOf(" "))>=0) teststr=teststr.substring(k+1);
           pltest=(NameListeNeu2)((Vector)klasse.namen.elementAt(parent.gkon(start))).elementAt(parent.pkon(start));
           altn=(NameListeNeu2)((Vector)klasse.namen.elementAt(parent.gkon(start))).elementAt(parent.pkon(start));
           do 
           { altn=pltest;
             pltest=(NameListeNeu2)((Vector)klasse.namen.elementAt(parent.gkon(start))).elementAt(parent.pkon(start));
             start=pltest.next;
             if (pltest.spielername[0].indexOf("Herr ")==0 || pltest.spielername[0].indexOf("Frau ")==0)
               pruefstr=pltest.spielername[0].substring(4).trim();
             else
               pruefstr=pltest.spielername[0];
             pruefstr=pruefstr.trim();
             if ((k=pruefstr.indexOf(". "))>=0) pruefstr=pruefstr.substring(k+2);
             if (vornameflag && (k=pruefstr.indexOf(" "))>=0) pruefstr=pruefstr.substring(k+1);
             test=geCollator.compare(teststr,pruefstr);
               if (test<0 && teststr.length()<1) test=1;
           }
           while (test>=0 && start!=0);
           if (test>=0 && start==0)
           { testname.next=pltest.next;
             pltest.next=testname.nummer;
           }
           else
           { testname.next=altn.next;
             altn.next=testname.nummer;
           }
         }
       }
     }
     klasse.namenstat=namenfl;
     parent.textstatus();
     parent.buttonstatus();
     parent.menustatus();
   }

   private boolean ladeadressen()
   { ObjectInputStream input;
     FileInputStream filein;
     char d[];
     int i,l;
     Object ob;
     boolean ladeok=true;
     SimpleDateFormat sdf3=new SimpleDateFormat("yy");
     if (namdat.equals("")) return false;
     try
     { filein=new FileInputStream("namen/"+namdat);
       input=new ObjectInputStream(filein);
       l=input.readInt();
       d=new char[l];
       for (i=0;i<l/3;i++) d[i]=input.readChar();
       ob=input.readObject();
       if (ob.getClass().getName().equals("ClubDaten"))
       { club=(new ClubDatenNeu4()).konvertiere(new ClubDatenNeu2().konvertiere((ClubDaten)ob));
       }
       else
         switch (ob.getClass().getName())
         { case "ClubDatenNeu": club=(new ClubDatenNeu4()).konvertiere(new ClubDatenNeu2().konvertiere((ClubDatenNeu)ob));
           break;
           case "ClubDatenNeu2": club=(new ClubDatenNeu4()).konvertiere((ClubDatenNeu2)ob);
           break;
	   case "ClubDatenNeu3": club=(new ClubDatenNeu4()).konvertiere((ClubDatenNeu3)ob);
	   break;
           default: club=(ClubDatenNeu4)ob; 
         }
       for (i=l/3;i<l*2/3;i++) d[i]=input.readChar();
       namen=(Vector)input.readObject();
       for (i=l*2/3;i<l;i++) d[i]=input.readChar();
       pw=new String(d);
       try
       { zusatzfelder=(Vector)input.readObject();
         if (zusatzfelder.size()>5) bmkurz=((String)((Object[])zusatzfelder.elementAt(5))[3]).equals("kürzel");
       }
       catch (IOException ioe)
       { zusatzfelder=new Vector();
         Object obh[]=new Object[5];
	 obh[0]=new Boolean(false);
	 obh[1]="Flag 1";
	 obh[2]="Boolean";
	 obh[3]="flag1";
	 obh[4]=new Integer(-1);
	 zusatzfelder.add(obh);
	 Object obh2[]=new Object[5];
	 obh2[0]=new Boolean(false);
	 obh2[1]="Bemerkungen";
	 obh2[2]="String";
	 obh2[3]="sonstiges1";
	 obh2[4]=new Integer(-1);
	 zusatzfelder.add(obh2);
	 Object obh3[]=new Object[5];
	 obh3[0]=new Boolean(false);
	 obh3[1]="Flag 2";
	 obh3[2]="Boolean";
	 obh3[3]="flag2";
	 obh3[4]=new Integer(-1);
	 zusatzfelder.add(obh3);
	 Object obh4[]=new Object[5];
	 obh4[0]=new Boolean(false);
	 obh4[1]="Bemerkungen (2)";
	 obh4[2]="String";
	 obh4[3]="sonstiges2";
	 obh4[4]=new Integer(-1);
	 zusatzfelder.add(obh4);
       }
       input.close();
       mnummer=new Vector();
       Adressenneu2 na;
       for (i=0;i<namen.size();i++)
       { if (namen.elementAt(i).getClass().getName().equals("Adressen"))
         { Adressen nalt=(Adressen)namen.elementAt(i);
           Adressenneu2 nneu=new Adressenneu2(nalt);
           namen.setElementAt(nneu,i);
         }
         if (namen.elementAt(i).getClass().getName().equals("Adressenneu"))
         { Adressenneu nalt=(Adressenneu)namen.elementAt(i);
           Adressenneu2 nneu=new Adressenneu2(nalt);
           namen.setElementAt(nneu,i);
         }
         na=(Adressenneu2)namen.elementAt(i);
         mnummer.add(na.mitgliedsnummer.trim());
       }
       ob=null;
     }
     catch (FileNotFoundException eout)
     { JOptionPane.showMessageDialog(null,"Namendatei "+namdat+" nicht gefunden\n"+eout.getMessage(),
                                     "MERLIN Warnung",JOptionPane.WARNING_MESSAGE);
       namen=new Vector();
       Adressenneu2 n1=new Adressenneu2(0);
       n1.anrede="";
       namen.add(n1);
       club=new ClubDatenNeu4();
       mnummer.clear();
       ladeok=false;
     }
     catch (ClassCastException cce)
     { JOptionPane.showMessageDialog(null,"Namendatei "+namdat+" ist keine Merlin - Namensdatei\n"+cce.getMessage()+
                                          "\nNamenauswahlliste wird nicht angezeigt","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
       namen=new Vector();
       Adressenneu2 n1=new Adressenneu2(0);
       n1.anrede="";
       namen.add(n1);
       club=new ClubDatenNeu4();
       mnummer.clear();
       ladeok=false;
     }
     catch (ClassNotFoundException cfe)
     { JOptionPane.showMessageDialog(null,"Namendatei "+namdat+" ist keine Merlin - Namensdatei\n"+cfe.getMessage()+
                                          "\nNamenauswahlliste wird nicht angezeigt","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
       namen=new Vector();
       Adressenneu2 n1=new Adressenneu2(0);
       n1.anrede="";
       namen.add(n1);
       club=new ClubDatenNeu4();
       mnummer.clear();
       ladeok=false;
     }
     catch (IOException ioe)
     { JOptionPane.showMessageDialog(null,"Lesefehler beim Laden der Namendatei "+namdat+"\n"+ioe.getMessage()+
                                          "\nNamenauswahlliste wird nicht angezeigt","MERLIN Fehlermeldung",JOptionPane.ERROR_MESSAGE);
       namen=new Vector();
       Adressenneu2 n1=new Adressenneu2(0);
       n1.anrede="";
       namen.add(n1);
       club=new ClubDatenNeu4();
       mnummer.clear();
       ladeok=false;
     }
     return ladeok;
   }

}
