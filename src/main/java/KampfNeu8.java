/*
 * Builds a KampfNeu8 from any older Kampf form, with one convert overload per source type that
 * copies the fields the two share and fills in defaults for the rest. The overloads differ in how
 * much the source carries. Kampf gets fresh player index arrays. From KampfNeu2 on, the s-values,
 * halbzeit and anzboardss come across; from KampfNeu3 on, spielersegment and the second player
 * arrays; from KampfNeu4 on, halbzeitnr, butler and the board counts; from KampfNeu5 on, the
 * per-board vectors; from KampfNeu6 on, the straf values; and from KampfNeu7, the segment counts.
 * For sources up to KampfNeu4 every imps value is multiplied by 10, while from KampfNeu5 on it is
 * copied unchanged. Many fields are assigned by reference, so the source and this object share
 * those arrays and vectors afterwards.
 */
import java.util.Vector;

class KampfNeu8 extends KampfNeu7
{
	/**
	 * All six counters start at zero. Only convert(KampfNeu7) touches any of them, setting the
	 * first three back to zero; anzboardscanceld, canceldhome and canceldgast keep whatever value
	 * the object already holds.
	 */
	int impscanceldhome=0;
	int impscanceldgast=0;
	int maximpscanceld=0;
	int anzboardscanceld=0;
	int canceldhome=0;
	int canceldgast=0;
	
	/**
	 * Converts the oldest form, which has no player arrays, segments or per-board data, so those
	 * are built here from scratch.
	 */
	@Override
	public void convert(Kampf kampf)
	{
	    home=kampf.home;
	    gast=kampf.gast;
	    // A value is taken only when it is positive and is then scaled by 10, for example 37
	    // becomes 370. A zero or negative source value does not set the target to zero; it leaves
	    // this object's current value in place.
	    if (kampf.impshome1>0)
	        impshome1=kampf.impshome1*10;
	    if (kampf.impshome2>0)
	        impshome2=kampf.impshome2*10;
	    if (kampf.impsgast1>0)
	        impsgast1=kampf.impsgast1*10;            
	    if (kampf.impsgast2>0)
	        impsgast2=kampf.impsgast2*10;
	    sphome=kampf.sphome;
	    spgast=kampf.spgast;
	    anzboards=kampf.anzboards;
	    tischreihe=kampf.tischreihe;
	    tischfarbe=kampf.tischfarbe;
	    zettelfarbe=kampf.zettelfarbe;
	    flag=kampf.flag;
	    
	    // Fresh six-slot index array: slots 0 to 3 hold 0, 1, 2, 3 and slots 4 and 5 hold -1.
	    spielerh=new int[6];
	    int i;
	    for (i=0;i<4;i++)
	        spielerh[i]=i;
	    spielerh[4]=-1;
	    spielerh[5]=-1;
	    
		spielerg=new int[6];
	    for (i=0;i<4;i++)
	        spielerg[i]=i;
	    spielerg[4]=-1;
	    spielerg[5]=-1;
	                     
	    spielersegment=new Vector();    
	    // The loop writes into this object's existing spielerh2 and spielerg2 arrays rather than
	    // allocating new ones, so both must already hold at least six entries or the write throws
	    // ArrayIndexOutOfBoundsException.
	    for (i=0;i<6;i++)
	    {
	    	spielerh2[i]=-1;	
	    	spielerg2[i]=-1;
	    }
	    halbzeitnr=0;      
	    butler=false;
	           
	    // With no separate count in the source, both counters start at anzboards, e.g. 16 boards
	    // gives 16 and 16.
	    anzbdgescort=kampf.anzboards;
	    anzergein=kampf.anzboards;         
	    
	    impsjeboardhome=new Vector();    
	    impsjeboardgast=new Vector();
	    impsjeboardko=new Vector();
	    // One segment that spans all boards.
	    anzsegmente=1;
	    anzbdsegment=kampf.anzboards;
	}	

	/**
	 * Same as the Kampf overload, except that the player index arrays come from the source instead
	 * of being built.
	 */
	@Override
	public void convert(KampfNeu kampf)
	{
	    home=kampf.home;
	    gast=kampf.gast;
	    if (kampf.impshome1>0)
	        impshome1=kampf.impshome1*10;
	    if (kampf.impshome2>0)
	        impshome2=kampf.impshome2*10;
	    if (kampf.impsgast1>0)
	        impsgast1=kampf.impsgast1*10;            
	    if (kampf.impsgast2>0)
	        impsgast2=kampf.impsgast2*10;
	    sphome=kampf.sphome;
	    spgast=kampf.spgast;
	    anzboards=kampf.anzboards;
	    tischreihe=kampf.tischreihe;
	    tischfarbe=kampf.tischfarbe;
	    zettelfarbe=kampf.zettelfarbe;
	    flag=kampf.flag;
	    
	    // Reference assignment: this object and the source now share the same two arrays, so a
	    // change through either shows in both.
	    spielerh=kampf.spielerh;
	    spielerg=kampf.spielerg;
	                     
	    spielersegment=new Vector();    
	    for (int i=0;i<6;i++)
	    {
	    	spielerh2[i]=-1;	
	    	spielerg2[i]=-1;
	    }
	    halbzeitnr=0;              
	    butler=false;  
	           
	    anzbdgescort=kampf.anzboards;
	    anzergein=kampf.anzboards;         
	    
	    impsjeboardhome=new Vector();    
	    impsjeboardgast=new Vector();
	    impsjeboardko=new Vector();
	    anzsegmente=1;
	    anzbdsegment=kampf.anzboards;
	}	
	

	/**
	 * Adds the s-values, halbzeit and anzboardss to what the KampfNeu overload copies.
	 */
	@Override
	public void convert(KampfNeu2 kampf)
	{
	    home=kampf.home;
	    gast=kampf.gast;
	    if (kampf.impshome1>0)
	        impshome1=kampf.impshome1*10;
	    if (kampf.impshome2>0)
	        impshome2=kampf.impshome2*10;
	    if (kampf.impsgast1>0)
	        impsgast1=kampf.impsgast1*10;            
	    if (kampf.impsgast2>0)
	        impsgast2=kampf.impsgast2*10;
	    sphome=kampf.sphome;
	    spgast=kampf.spgast;
	    anzboards=kampf.anzboards;
	    tischreihe=kampf.tischreihe;
	    tischfarbe=kampf.tischfarbe;
	    zettelfarbe=kampf.zettelfarbe;
	    flag=kampf.flag;
	    
	    spielerh=kampf.spielerh;
	    spielerg=kampf.spielerg;
	                     
	    // The s-values follow the same rule: taken only when positive and then scaled by 10.
	    if (kampf.impshome1s>0)
	        impshome1s=kampf.impshome1s*10;
	    if (kampf.impshome2s>0)
	        impshome2s=kampf.impshome2s*10;
	    if (kampf.impsgast1s>0)
	        impsgast1s=kampf.impsgast1s*10;            
	    if (kampf.impsgast2s>0)
	        impsgast2s=kampf.impsgast2s*10;                              
	                     
	    halbzeit=kampf.halbzeit;  
	    anzboardss=kampf.anzboardss;          
	                     
	    spielersegment=new Vector();    
	    for (int i=0;i<6;i++)
	    {
	    	spielerh2[i]=-1;	
	    	spielerg2[i]=-1;
	    }
	    halbzeitnr=0;             
	    butler=false;             
	             
	    // This reads this.anzboardss, which is why anzboardss has to be assigned first. For
	    // example, 16 boards plus 12 in anzboardss gives 28 for both counters.
	    anzbdgescort=kampf.anzboards+anzboardss;
	    anzergein=kampf.anzboards+anzboardss;         
	    
	    impsjeboardhome=new Vector();    
	    impsjeboardgast=new Vector();
	    impsjeboardko=new Vector();
	    anzsegmente=1;
	    // Unlike the two counters above, the single segment covers only kampf.anzboards, not the
	    // sum.
	    anzbdsegment=kampf.anzboards;
	}	
	
	
	
	/**
	 * Adds spielersegment and the contents of the second player arrays to what the KampfNeu2
	 * overload copies.
	 */
	@Override
	public void convert(KampfNeu3 kampf)
	{
	    home=kampf.home;
	    gast=kampf.gast;
	    if (kampf.impshome1>0)
	        impshome1=kampf.impshome1*10;
	    if (kampf.impshome2>0)
	        impshome2=kampf.impshome2*10;
	    if (kampf.impsgast1>0)
	        impsgast1=kampf.impsgast1*10;            
	    if (kampf.impsgast2>0)
	        impsgast2=kampf.impsgast2*10;
	    sphome=kampf.sphome;
	    spgast=kampf.spgast;
	    anzboards=kampf.anzboards;
	    tischreihe=kampf.tischreihe;
	    tischfarbe=kampf.tischfarbe;
	    zettelfarbe=kampf.zettelfarbe;
	    flag=kampf.flag;
	    
	    spielerh=kampf.spielerh;
	    spielerg=kampf.spielerg;
	                     
	    if (kampf.impshome1s>0)
	        impshome1s=kampf.impshome1s*10;
	    if (kampf.impshome2s>0)
	        impshome2s=kampf.impshome2s*10;
	    if (kampf.impsgast1s>0)
	        impsgast1s=kampf.impsgast1s*10;            
	    if (kampf.impsgast2s>0)
	        impsgast2s=kampf.impsgast2s*10;                              
	                     
	    halbzeit=kampf.halbzeit;  
	    anzboardss=kampf.anzboardss;          
	                     
	    spielersegment=kampf.spielersegment;    
	    // Copies element by element into this object's own arrays, so later changes to the source
	    // arrays do not reach this object. The source arrays must also hold at least six entries.
	    for (int i=0;i<6;i++)
	    {
	    	spielerh2[i]=kampf.spielerh2[i];	
	    	spielerg2[i]=kampf.spielerg2[i];	    		
	    }
	    halbzeitnr=0;             
	    butler=false;             
	             
	    anzbdgescort=kampf.anzboards+anzboardss;
	    anzergein=kampf.anzboards+anzboardss;         
	    
	    impsjeboardhome=new Vector();    
	    impsjeboardgast=new Vector();
	    impsjeboardko=new Vector();
	    anzsegmente=1;
	    anzbdsegment=kampf.anzboards;
	}
   
	/**
	 * Unlike the older overloads, halbzeitnr, butler and both board counters are taken from the
	 * source instead of being reset or derived, and sandkasten is copied.
	 */
	@Override
	public void convert(KampfNeu4 kampf)
	{
	    home=kampf.home;
	    gast=kampf.gast;
	    if (kampf.impshome1>0)
	        impshome1=kampf.impshome1*10;
	    if (kampf.impshome2>0)
	        impshome2=kampf.impshome2*10;
	    if (kampf.impsgast1>0)
	        impsgast1=kampf.impsgast1*10;            
	    if (kampf.impsgast2>0)
	        impsgast2=kampf.impsgast2*10;
	    sphome=kampf.sphome;
	    spgast=kampf.spgast;
	    anzboards=kampf.anzboards;
	    tischreihe=kampf.tischreihe;
	    tischfarbe=kampf.tischfarbe;
	    zettelfarbe=kampf.zettelfarbe;
	    flag=kampf.flag;
	    
	    spielerh=kampf.spielerh;
	    spielerg=kampf.spielerg;
	                     
	    if (kampf.impshome1s>0)
	        impshome1s=kampf.impshome1s*10;
	    if (kampf.impshome2s>0)
	        impshome2s=kampf.impshome2s*10;
	    if (kampf.impsgast1s>0)
	        impsgast1s=kampf.impsgast1s*10;            
	    if (kampf.impsgast2s>0)
	        impsgast2s=kampf.impsgast2s*10;                              
	                     
	    halbzeit=kampf.halbzeit;  
	    anzboardss=kampf.anzboardss;          
	                     
	    spielersegment=kampf.spielersegment;    
	    for (int i=0;i<6;i++)
	    {
	    	spielerh2[i]=kampf.spielerh2[i];	
	    	spielerg2[i]=kampf.spielerg2[i];	    		
	    }
	    halbzeitnr=kampf.halbzeitnr;             
	    butler=kampf.butler;             
	             
	    anzbdgescort=kampf.anzbdgescort;
	    anzergein=kampf.anzergein;           
	    sandkasten=kampf.sandkasten;
	    
	    impsjeboardhome=new Vector();    
	    impsjeboardgast=new Vector();
	    impsjeboardko=new Vector();
	    anzsegmente=1;
	    anzbdsegment=kampf.anzboards;
	}
	
	/**
	 * From this source on, imps values are no longer scaled; the positive-only rule still applies,
	 * so 37 stays 37.
	 */
	@Override
	public void convert(KampfNeu5 kampf)
	{
	    home=kampf.home;
	    gast=kampf.gast;
	    if (kampf.impshome1>0)
	        impshome1=kampf.impshome1;
	    if (kampf.impshome2>0)
	        impshome2=kampf.impshome2;
	    if (kampf.impsgast1>0)
	        impsgast1=kampf.impsgast1;            
	    if (kampf.impsgast2>0)
	        impsgast2=kampf.impsgast2;
	    sphome=kampf.sphome;
	    spgast=kampf.spgast;
	    anzboards=kampf.anzboards;
	    tischreihe=kampf.tischreihe;
	    tischfarbe=kampf.tischfarbe;
	    zettelfarbe=kampf.zettelfarbe;
	    flag=kampf.flag;
	    
	    spielerh=kampf.spielerh;
	    spielerg=kampf.spielerg;
	                     
	    if (kampf.impshome1s>0)
	        impshome1s=kampf.impshome1s;
	    if (kampf.impshome2s>0)
	        impshome2s=kampf.impshome2s;
	    if (kampf.impsgast1s>0)
	        impsgast1s=kampf.impsgast1s;            
	    if (kampf.impsgast2s>0)
	        impsgast2s=kampf.impsgast2s;                              
	                     
	    halbzeit=kampf.halbzeit;  
	    anzboardss=kampf.anzboardss;          
	                     
	    spielersegment=kampf.spielersegment;    
	    for (int i=0;i<6;i++)
	    {
	    	spielerh2[i]=kampf.spielerh2[i];	
	    	spielerg2[i]=kampf.spielerg2[i];	    		
	    }
	    halbzeitnr=kampf.halbzeitnr;             
	    butler=kampf.butler;             
	             
	    anzbdgescort=kampf.anzbdgescort;
	    anzergein=kampf.anzergein;           
	    sandkasten=kampf.sandkasten;
	    
	    // The per-board vectors are shared with the source rather than started empty, and
	    // iskokampf is copied.
	    impsjeboardhome=kampf.impsjeboardhome;    
	    impsjeboardgast=kampf.impsjeboardgast;
	    impsjeboardko=kampf.impsjeboardko;
	    iskokampf=kampf.iskokampf;
	    anzsegmente=1;
	    anzbdsegment=kampf.anzboards;
	}
	
	/**
	 * Same as the KampfNeu5 overload, plus the four straf values.
	 */
	@Override
	public void convert(KampfNeu6 kampf)
	{
	    home=kampf.home;
	    gast=kampf.gast;
	    if (kampf.impshome1>0)
	        impshome1=kampf.impshome1;
	    if (kampf.impshome2>0)
	        impshome2=kampf.impshome2;
	    if (kampf.impsgast1>0)
	        impsgast1=kampf.impsgast1;            
	    if (kampf.impsgast2>0)
	        impsgast2=kampf.impsgast2;
	    sphome=kampf.sphome;
	    spgast=kampf.spgast;
	    anzboards=kampf.anzboards;
	    tischreihe=kampf.tischreihe;
	    tischfarbe=kampf.tischfarbe;
	    zettelfarbe=kampf.zettelfarbe;
	    flag=kampf.flag;
	    
	    spielerh=kampf.spielerh;
	    spielerg=kampf.spielerg;
	                     
	    if (kampf.impshome1s>0)
	        impshome1s=kampf.impshome1s;
	    if (kampf.impshome2s>0)
	        impshome2s=kampf.impshome2s;
	    if (kampf.impsgast1s>0)
	        impsgast1s=kampf.impsgast1s;            
	    if (kampf.impsgast2s>0)
	        impsgast2s=kampf.impsgast2s;                              
	                     
	    halbzeit=kampf.halbzeit;  
	    anzboardss=kampf.anzboardss;          
	                     
	    spielersegment=kampf.spielersegment;    
	    // Unlike the element copy used for KampfNeu3 to KampfNeu5, the second player arrays are
	    // now assigned by reference and shared with the source.
	    spielerh2=kampf.spielerh2;	
	    spielerg2=kampf.spielerg2;	    		

	    halbzeitnr=kampf.halbzeitnr;             
	    butler=kampf.butler;             
	             
	    anzbdgescort=kampf.anzbdgescort;
	    anzergein=kampf.anzergein;           
	    sandkasten=kampf.sandkasten;
	    
	    impsjeboardhome=kampf.impsjeboardhome;    
	    impsjeboardgast=kampf.impsjeboardgast;
	    impsjeboardko=kampf.impsjeboardko;
	    iskokampf=kampf.iskokampf;
	    anzsegmente=1;
	    anzbdsegment=kampf.anzboards;
	     
	    strafimpshome=kampf.strafimpshome;
	    strafimpsgast=kampf.strafimpsgast;
	    strafimpshomes=kampf.strafimpshomes;
	    strafimpsgasts=kampf.strafimpsgasts;	    		
	}
	
	/**
	 * The fullest conversion: on top of the KampfNeu6 overload, the segment counts come from the
	 * source.
	 */
	public void convert(KampfNeu7 kampf)
	{
	    home=kampf.home;
	    gast=kampf.gast;
	    if (kampf.impshome1>0)
	        impshome1=kampf.impshome1;
	    if (kampf.impshome2>0)
	        impshome2=kampf.impshome2;
	    if (kampf.impsgast1>0)
	        impsgast1=kampf.impsgast1;            
	    if (kampf.impsgast2>0)
	        impsgast2=kampf.impsgast2;
	    sphome=kampf.sphome;
	    spgast=kampf.spgast;
	    anzboards=kampf.anzboards;
	    tischreihe=kampf.tischreihe;
	    tischfarbe=kampf.tischfarbe;
	    zettelfarbe=kampf.zettelfarbe;
	    flag=kampf.flag;
	    
	    spielerh=kampf.spielerh;
	    spielerg=kampf.spielerg;
	                     
	    if (kampf.impshome1s>0)
	        impshome1s=kampf.impshome1s;
	    if (kampf.impshome2s>0)
	        impshome2s=kampf.impshome2s;
	    if (kampf.impsgast1s>0)
	        impsgast1s=kampf.impsgast1s;            
	    if (kampf.impsgast2s>0)
	        impsgast2s=kampf.impsgast2s;                              
	                     
	    halbzeit=kampf.halbzeit;  
	    anzboardss=kampf.anzboardss;          
	                     
	    spielersegment=kampf.spielersegment;    
	    spielerh2=kampf.spielerh2;	
	    spielerg2=kampf.spielerg2;	    		
	
	    halbzeitnr=kampf.halbzeitnr;             
	    butler=kampf.butler;             
	             
	    anzbdgescort=kampf.anzbdgescort;
	    anzergein=kampf.anzergein;           
	    sandkasten=kampf.sandkasten;
	    
	    impsjeboardhome=kampf.impsjeboardhome;    
	    impsjeboardgast=kampf.impsjeboardgast;
	    impsjeboardko=kampf.impsjeboardko;
	    iskokampf=kampf.iskokampf;
	    // Segment counts are taken from the source instead of being fixed at one segment of
	    // anzboards boards.
	    anzsegmente=kampf.anzsegmente;
	    anzbdsegment=kampf.anzbdsegment;
	    
	    strafimpshome=kampf.strafimpshome;
	    strafimpsgast=kampf.strafimpsgast;
	    strafimpshomes=kampf.strafimpshomes;
	    strafimpsgasts=kampf.strafimpsgasts;
	    
	    // Older forms carry no cancelled-imps data, so these three counters start from zero.
	    impscanceldhome=0;
	    impscanceldgast=0;
	    maximpscanceld=0;
	}
	
	private int getmaximps(int anzbd)
	{
		return 0;
	}
	
}
