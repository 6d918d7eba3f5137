import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;
import javax.swing.Icon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class TeamMovementeingabe extends JInternalFrame
{
	Color[] farbe = new Color[9];
	
	Farbdef[] farbdef = new Farbdef[17];
	
	KlasseNeu3 klasse;
	
	boolean rundesetzen = false;
	
	Vector<Integer> teamliste;
	
	Vector<Integer> setzliste;
	
	int maxrematches = 0;
	
	public int nextteam(int ne, int aktd, int mod)
	{
		Vector teamnamenh = (Vector) klasse.namen.elementAt(0);
	    
		TeamListeNeu3 tl  =
				(TeamListeNeu3) ((Vector) teamnamenh.elementAt(gkon(ne))).elementAt(pkon(ne));
		
		// Each next entry is indexed by round minus mod; slot 2 is the normal successor and slot 0
		// is used instead when rundesetzen is set.
		int retin = (Integer) (((Object[]) tl.next.elementAt(aktd - mod))[2]);
		
		if (rundesetzen)
		{
		  retin = (Integer) (((Object[]) tl.next.elementAt(aktd - mod))[0]);
		}  
		
		// A team pointing at itself ends the chain, reported as 0.
		if (tl.teamnummer == retin) retin = 0;
		
	    return  retin;
	}
	
/**
 * Walks the chain from |home| until a team still in teamliste is found; false when the chain runs
 * out.
 */
private boolean getho(int aktrd, KampfNeu9 kampf, Vector<Vector<Integer>>gegner,  int mod)
{
    do
    { 
    	kampf.home = nextteam(java.lang.Math.abs(kampf.home), aktrd, mod);
    } 
    while ((!teamliste.contains(new Integer( java.lang.Math.abs(kampf.home))))
    	&&  kampf.home != 0);
    
    if (kampf. home != 0)
    {
    	teamliste.remove(new Integer(java.lang.Math.abs(kampf.home)));   
    	return true;
    }    
    else return false;
}

private boolean getga(int aktrd, KampfNeu9 kampf, Vector<Vector<Integer>>gegner,  int mod,
		Vector<Vector<Integer>>anzkampf)
{
	int indexh = setzliste.indexOf(java.lang.Math.abs(kampf.home));
	
	int indexg = -1;
	
	boolean b1 = true;
	
    do
    { 
    	kampf.gast = nextteam(java.lang.Math.abs(kampf.gast), aktrd, mod);
    	
    	if ((teamliste.contains(new Integer( java.lang.Math.abs(kampf.gast))))
            	|| kampf.gast == 0)
    	{
    		indexg = setzliste.indexOf(java.lang.Math.abs(kampf.gast));
    		
        	b1 = true;
    		
    		if (indexh >= 0 && indexg >= 0)
    		{
    		  // A pairing is accepted only when both teams are in setzliste, their gegner entry is
    		  // negative and their anzkampf count does not exceed maxrematches.
    		  b1 = gegner.elementAt(indexh).elementAt(indexg) >= 0;
    		  
    		  b1 = b1 || anzkampf.elementAt(indexh).elementAt(indexg) > maxrematches;
    		}
    	}
    } 
    while ((!(teamliste.contains(new Integer( java.lang.Math.abs(kampf.gast))))
          	&&  kampf.gast != 0)
          	||  (kampf.gast != 0 && b1));
    	
    if (kampf. gast != 0)
    {
    	teamliste.remove(new Integer(java.lang.Math.abs(kampf.gast))); 
    	return true;
    }    
    else
    {
      // On failure home goes back to the pool and is made negative, so the next getka call
      // advances home past it instead of keeping it.
      kampf.home = java.lang.Math.abs(kampf.home) * (-1);
      teamliste.add(new Integer(java.lang.Math.abs(kampf.home)));   
      
      return false;
    } 
}

/**
 * Finds a third team for the last match; all three pairwise gegner entries must be negative, and
 * any team missing from setzliste is never accepted.
 */
private boolean getsa(int aktrd, KampfNeu9 kampf, Vector<Vector<Integer>>gegner,  int mod,
		Vector<Vector<Integer>>anzkampf)
{
	int indexg = -1;
	int indexh = -1;
	int indexs = -1;
	
    boolean b1;
    boolean b2;
    boolean b3;

    do
    { 
      kampf.tischreihe = nextteam(java.lang.Math.abs(kampf.tischreihe), aktrd, mod);
      
      indexg = setzliste.indexOf(java.lang.Math.abs(kampf.gast));
      indexh = setzliste.indexOf(java.lang.Math.abs(kampf.home));
      indexs = setzliste.indexOf(java.lang.Math.abs(kampf.tischreihe));
      
    if (!(teamliste.contains(new Integer( java.lang.Math.abs(kampf.tischreihe))))
          	&& kampf.tischreihe != 0)
    {
          // continue jumps to the while(true) test, so the next candidate is tried.
          continue;
    }
          
      b1 = true;
      
      if (indexh >= 0 && indexg >= 0)
      {
        b1 = gegner.elementAt(indexh).elementAt(indexg) >= 0;
      }
      
      b2 = true;
      
      if (indexh >= 0 && indexs >= 0)
      {
        b2 = gegner.elementAt(indexh).elementAt(indexs) >= 0;
      }
      
      b3 = true;
      
      if (indexg >= 0 && indexs >= 0)
      {
        b3 = gegner.elementAt(indexg).elementAt(indexs) >= 0;
      }
      
      if (!b1 && !b2 && !b3) break;
    	
      if (kampf.tischreihe == 0) 
      {
    	  // Both teams return to the pool and are negated so a retry advances home.
    	  teamliste.add(new Integer(java.lang.Math.abs(kampf.home)));   
    	  teamliste.add(new Integer(java.lang.Math.abs(kampf.gast))); 
    	  
    	  kampf.gast = java.lang.Math.abs(kampf.gast) * (-1);
          kampf.home = java.lang.Math.abs(kampf.home) * (-1);
    	  
    	  return  false;
      }
      
    } 
    while (true);
    
    if (kampf. tischreihe != 0)
    {
    	teamliste.remove(new Integer(java.lang.Math.abs(kampf.tischreihe))); 
    	
    	return true;
    }    
    else
    {
      teamliste.add(new Integer(java.lang.Math.abs(kampf.home)));   
      teamliste.add(new Integer(java.lang.Math.abs(kampf.gast)));  
      kampf.gast = java.lang.Math.abs(kampf.gast) * (-1);
      kampf.home = java.lang.Math.abs(kampf.home) * (-1);
    	
      return false;
    } 
}

private boolean getka(int anzk, int aktk, int aktrd, boolean sand, Vector gegner,  int mod,
		Vector anzkampf)
{
	TeamDurchgangNeu durch = (TeamDurchgangNeu) klasse.teamdurchgang.elementAt(aktrd);
	
    KampfNeu9 kampf = (KampfNeu9) durch.kaempfe.elementAt(aktk);
	
    boolean bflag = false;
    boolean bflag1 = false;
    
    // Positive home is already fixed; only gast (and the third team) are searched again.
    if (kampf.home > 0)
    {
      bflag = true;
      
      if (kampf.gast == 0)
      {
    	  // Starting gast at home makes the search begin with the team after home.
    	  kampf.gast = kampf.home;
      }
      else
      {
    	 teamliste.add(new Integer(java.lang.Math.abs(kampf.gast))); 
      }
      
      bflag1 = getga(aktrd, kampf, gegner, mod, anzkampf);
      
      if (sand && aktk == anzk - 1 && bflag1)
      {
        bflag1 = getsa(aktrd, kampf, gegner, mod, anzkampf);
      }
    }    
       
    else
    {
      bflag = getho(aktrd, kampf, gegner, mod);
    	
      if (bflag)
      {
        kampf.gast = kampf.home;
        bflag1 = getga(aktrd, kampf, gegner, mod, anzkampf);
        if (sand && aktk == anzk - 1 && bflag1)
        {
          bflag1 = getsa(aktrd, kampf, gegner, mod, anzkampf);
        }
      }
    }
    
    if ((bflag && !bflag1) && sand)
    {
      // With sand, a failed gast or third team retries the same match with the next home; this
      // ends once getho runs out of candidates.
      bflag = getka(anzk, aktk, aktrd, sand, gegner, mod, anzkampf);
    } 
    else bflag = bflag && bflag1;
    
    return bflag;
}

	
class ComboBoxRenderer extends JLabel implements ListCellRenderer
{
	public ComboBoxRenderer()
	{
	 super();	
	 setOpaque(true);
	 setHorizontalAlignment(LEFT);
	 setVerticalAlignment(CENTER);
	}
	
	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus)
	{
	 if(isSelected) {
	    setBackground(list.getSelectionBackground());
	    setForeground(list.getSelectionForeground());
	  }
	 else 
	 {
	  setBackground(list.getBackground());
	  setForeground(list.getForeground());
	 }

	 // Each list value must be a JLabel; only its icon is shown.
	 Icon icon = ((JLabel) value).getIcon();
	 
	 setIcon(icon);

	 return this;
	}  
}
	
class ColorSwatch implements Icon {
	   public Color curr;
	   
	   public ColorSwatch(Color farbe)
	   {
	    curr = farbe;
	   }
	   
	   public ColorSwatch()
	   {
	    // farbdef[0] must be set before this constructor runs, or this throws
	    // NullPointerException.
	    curr =  farbdef[0].farbe;  
	   }
	   
	   public int getIconWidth(){return 90;}
	   
	   public int getIconHeight(){return 20;}
	     
	   public void paintIcon(Component c, Graphics g, int x, int y)
	   {
	     g.setColor(Color.black);
	     
	     g.fillRect(x,y,getIconWidth(),getIconHeight());
	     
	     g.setColor(curr);
	     
	     // The 1-pixel inset leaves a black border around the colour.
	     g.fillRect(x+1,y+1,getIconWidth()-2,getIconHeight()-2);
	   }
} 


}
