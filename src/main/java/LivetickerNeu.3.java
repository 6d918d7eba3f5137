import java.io.DataOutputStream;
import java.util.Vector;

class LivetickerNeu
{Merlin mer;
 Turnier turnier;   
 int aktdurch;
 String lf;   
 TeamDurchgangNeu6 td;
 PaarDurchgangNeu5 pd;
 String [] kartensymbol = {"A","K","Q","J","10","9","8","7","6","5","4","3","2"};
 
 
 public void writeverteilungen (DataOutputStream bout)
 {int i,z,k,k1,nr;
  Vector v,v1;
  Boardzettelanschrift bz;
  int[] h;
  String [][] karten;
  String tname;
  // Any exception is only printed, which can leave the script written only partway.
  try
  {// escape backslash and quote so the name stays inside the JavaScript string literal
   tname=turnier.name;
   if (tname!=null) tname=tname.replace("\\","\\\\").replace("'","\\'");
   bout.writeBytes("var tname='"+tname+"';"+lf);
   bout.writeBytes("var showscreenl");
   if (mer.dein.screenein==true) bout.writeBytes("=1;"+lf);
   else                          bout.writeBytes("=0;"+lf);
   bout.writeBytes("var durchgang="+aktdurch+";"+lf);
   bout.writeBytes("var anzboards="+pd.boards.size()+";"+lf);
   bout.writeBytes("var nord=new Array(4);"+lf);
   bout.writeBytes("var ost=new Array(4);"+lf);
   bout.writeBytes("var sued=new Array(4);"+lf);
   bout.writeBytes("var west=new Array(4);"+lf);
   bout.writeBytes("var bnr=new Array("+pd.boards.size()+");"+lf);
   bout.writeBytes("var gefahr=new Array("+pd.boards.size()+");"+lf);
   bout.writeBytes("var teiler=new Array("+pd.boards.size()+");"+lf);
   for (i=0;i<4;i=i+1)
   {bout.writeBytes("nord["+i+"]=new Array("+pd.boards.size()+");"+lf);
    bout.writeBytes("ost["+i+"]=new Array("+pd.boards.size()+");"+lf);
    bout.writeBytes("sued["+i+"]=new Array("+pd.boards.size()+");"+lf);
    bout.writeBytes("west["+i+"]=new Array("+pd.boards.size()+");"+lf);
   }
   for (z=0;z<pd.boards.size();z=z+1)
   {v=(Vector) pd.boards.elementAt(z);
	v1=(Vector) v.elementAt(0);
	bz=(Boardzettelanschrift) v1.elementAt(0);
	nr=bz.nord;
	bout.writeBytes("bnr["+z+"]="+nr+";"+lf);
	bout.writeBytes("teiler["+z+"]="+bz.ost+";"+lf);
	bout.writeBytes("gefahr["+z+"]="+bz.sued+";"+lf);
   }
   // The rows are seats in the order nord, ost, sued, west, and the columns are suits 0 to 3.
   karten=new String[4][4];
   for (z=0;z<pd.boards.size();z=z+1)
   {v=(Vector) pd.boards.elementAt(z);
	v1=(Vector) v.elementAt(0);
	bz=(Boardzettelanschrift) v1.elementAt(0);

	// karten is reused for each board and built by appending, so it must be reset first.
	karten[0][0]="";karten[1][0]="";karten[2][0]="";karten[3][0]="";
	karten[0][1]="";karten[1][1]="";karten[2][1]="";karten[3][1]="";
	karten[0][2]="";karten[1][2]="";karten[2][2]="";karten[3][2]="";
	karten[0][3]="";karten[1][3]="";karten[2][3]="";karten[3][3]="";
	// Hands are looked up by board number, starting at 1. If the list does not reach that board
	// yet, every cell shows "?".
	if (td.haende.size()>=bz.nord)
	{h=(int[]) td.haende.elementAt(bz.nord-1);
	 for (k1=0;k1<4;k1=k1+1)
	 {for (k=0;k<13;k=k+1)
	  {karten[h[k+k1*13]][k1]=karten[h[k+k1*13]][k1]+kartensymbol[k];
	  }
	 }
	 // A suit with no cards is written as "-", so no empty string is emitted.
	 for (k1=0;k1<4;k1=k1+1)for (k=0;k<4;k=k+1)
	 {if (karten[k1][k].equals("")) karten[k1][k]="-";
	 }
	}
	else
	{karten[0][0]="?";karten[1][0]="?";karten[2][0]="?";karten[3][0]="?";
	 karten[0][1]="?";karten[1][1]="?";karten[2][1]="?";karten[3][1]="?";
	 karten[0][2]="?";karten[1][2]="?";karten[2][2]="?";karten[3][2]="?";
	 karten[0][3]="?";karten[1][3]="?";karten[2][3]="?";karten[3][3]="?";
	}
	bout.writeBytes("nord[0]["+z+"]='"+karten[0][0]+"';"+lf);
	bout.writeBytes("nord[1]["+z+"]='"+karten[0][1]+"';"+lf);
	bout.writeBytes("nord[2]["+z+"]='"+karten[0][2]+"';"+lf);
	bout.writeBytes("nord[3]["+z+"]='"+karten[0][3]+"';"+lf);
	bout.writeBytes("ost[0]["+z+"]='"+karten[1][0]+"';"+lf);
	bout.writeBytes("ost[1]["+z+"]='"+karten[1][1]+"';"+lf);
	bout.writeBytes("ost[2]["+z+"]='"+karten[1][2]+"';"+lf);
	bout.writeBytes("ost[3]["+z+"]='"+karten[1][3]+"';"+lf);
	bout.writeBytes("sued[0]["+z+"]='"+karten[2][0]+"';"+lf);
	bout.writeBytes("sued[1]["+z+"]='"+karten[2][1]+"';"+lf);
	bout.writeBytes("sued[2]["+z+"]='"+karten[2][2]+"';"+lf);
	bout.writeBytes("sued[3]["+z+"]='"+karten[2][3]+"';"+lf);
	bout.writeBytes("west[0]["+z+"]='"+karten[3][0]+"';"+lf);
	bout.writeBytes("west[1]["+z+"]='"+karten[3][1]+"';"+lf);
	bout.writeBytes("west[2]["+z+"]='"+karten[3][2]+"';"+lf);
	bout.writeBytes("west[3]["+z+"]='"+karten[3][3]+"';"+lf);
   }
  }
  catch (Exception e)
  {e.printStackTrace();}
 }
 
}
