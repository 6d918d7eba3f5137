import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

@SuppressWarnings("serial")
	class ScoreMp extends JInternalFrame 
	{				
		@SuppressWarnings({ "unchecked", "unused" })
		public void setergns(Boardzettelanschrift4 an1, Object[] ob1)
		{
			// bl[5] ends up either a Vector of two-element pairs or an Integer, so readers must
			// check its type. In the unweighted, non-consecutive case bl[3] is left untouched.
			// setergow mirrors this using column 2, erg2 and consecutive 2.
			Boardzettelanschrift4 an=an1;	Object[] bl=ob1;
			if(an.consecutive==1)
			{
				bl[3]=new Integer(12);
				Vector vh=new Vector();
				if(an.gewichtet)
				{
					bl[3]=new Integer(13);
					for(int index1=0; index1<an.erg0.size(); index1++)
					{
						Object[] ob=(Object[])an.erg0.elementAt(index1);
						// A fresh pair, so rows of erg0 are not shared.
						Object[] obn=new Object[2];
						obn[0]=ob[0];
						obn[1]=ob[1];
						vh.add(obn);
					}
				}				
				// The last pair holds erg1 and the net mpplus-mpminus.
				Object[] obn=new Object[2];
				obn[0]=new Integer(an.erg1);
				obn[1]=new Integer(an.mpplus-an.mpminus);
				vh.add(obn);
				bl[5]=vh;
			}
			else
			{
				if(an.gewichtet)
				{						
					bl[3]=new Integer(11);
					Vector vh=new Vector();
					bl[5]=vh;
					for(int index1=0; index1<an.erg0.size(); index1++)
					{
						Object[] ob=(Object[])an.erg0.elementAt(index1);
						Object[] obn=new Object[2];
						obn[0]=ob[0];
						obn[1]=ob[1];
						vh.add(obn);
					}
				}
				else bl[5]=new Integer(an.erg1);
			}
		}
		
		public void setergow(Boardzettelanschrift4 an1, Object[] ob1)
		{
			Boardzettelanschrift4 an=an1;	Object[] bl=ob1;
			if(an.consecutive==2)
			{
				bl[3]=new Integer(12);
				Vector vh=new Vector();
				if(an.gewichtet)
				{
					bl[3]=new Integer(13);
					for(int index1=0; index1<an.erg0.size(); index1++)
					{
						Object[] ob=(Object[])an.erg0.elementAt(index1);
						Object[] obn=new Object[2];
						obn[0]=ob[2];
						obn[1]=ob[1];
						vh.add(obn);
					}
				}				
				Object[] obn=new Object[2];
				obn[0]=new Integer(an.erg2);
				obn[1]=new Integer(an.mpplus-an.mpminus);
				vh.add(obn);
				bl[5]=vh;
			}
			else
			{
				if(an.gewichtet)
				{						
					bl[3]=new Integer(11);
					Vector vh=new Vector();
					bl[5]=vh;
					for(int index1=0; index1<an.erg0.size(); index1++)
					{
						Object[] ob=(Object[])an.erg0.elementAt(index1);
						Object[] obn=new Object[2];
						obn[0]=ob[2];
						obn[1]=ob[1];
						vh.add(obn);
					}
				}
				else bl[5]=new Integer(an.erg2);
			}
		}
		
		/**
		 * Starts from max(help1, ds). For example, with help1=5, ds=3, mpplus=2, mpminus=4 and
		 * ti1=ti2=0, the result is 5-2+3 = 6.
		 */
		public int getpluscon(int help1, int ds, Boardzettelanschrift4 an, int ti1, int ti2, int mod)
		{
			int help=help1;
			if(ds>help1)
				help=ds;
			if(an.consecutive==mod)
			{
				help+=an.mpplus-an.mpminus;
				if(ds>an.mpplus&&ti1==0)
					help+=ds;
				if(ds>an.mpminus&&ti2==0)
					help-=ds;
			}
			return help;
		}
				
		double mpplus=0,mpminus=0,aktplus=0,aktminus=0;
		/**
		 * Reads this frame's own mpplus and mpminus, not the fields of an. It leaves aktplus and
		 * aktminus set for the caller. If consecutive differs from mod, the result is max(help1,
		 * ds) when ti0 is 0, and help1 otherwise. For example, with help1=10, ds=12, mpminus=8,
		 * mpplus=15 and all ti at 0, aktminus becomes 12 and aktplus 15. Since 12 is not below 12,
		 * the result is 15.
		 */
		public double getpluscon2(int help1, double ds, Boardzettelanschrift4 an, int ti0, int ti1, int ti2, int mod)
		{
			double pkt=help1;
			if(ds>help1&&ti0==0)
				pkt=ds;
			aktminus=help1;
			aktplus=help1;
			if(an.consecutive==mod)
			{
				if(ds>mpminus&&ti2==0)
					aktminus=ds;
				else
					aktminus=mpminus;
				if(ds>mpplus&&ti1==0)
					aktplus=ds;
				else
					aktplus=mpplus;
			}
			if(aktminus<pkt)
				pkt+=aktplus-aktminus;
			else pkt=aktplus;
			return pkt;
		}
		
		/**
		 * Remainder and quotient of |i| by klasse.block, so |i| equals gkon(i)*block + pkon(i).
		 * For example, with block 4 and i = -11, gkon gives 2 and pkon gives 3. A block of 0
		 * throws ArithmeticException.
		 */
		public int pkon(int i)	{int help=Math.abs(i);	help%=klasse.block;	return help;}
		public int gkon(int i)	{int help=Math.abs(i);	help/=klasse.block;	return help;}
			
		KlasseNeu3 klasse;
		/**
		 * aktDurchgang is 1-based. A positive board count in the current round is first copied
		 * into slots 13 and 14. With movesystem 2 the mean covers every round whose row has those
		 * slots; otherwise it covers the current round only. No boards yields 0.
		 */
		public double getds(NameListeNeu2 pl)
		{
			@SuppressWarnings({ "rawtypes", "unchecked" })
			Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
			Object[] bl=(Object[])h2.elementAt(0);
			if(bl.length>14){if((((Integer)bl[1]).intValue()>0))
			{
				bl[13]=new Double(((Double)bl[0]).doubleValue());
				bl[14]= new Integer(((Integer)bl[1]).intValue());
			}}
			double summp=0;
			int sumbd=0;
			if(movesystem==2)
			{
				for(int dgi=0;dgi<pl.einzel.size();dgi++)
				{
					@SuppressWarnings({ "rawtypes", "unchecked" })
					Vector h2h=(Vector)pl.einzel.elementAt(dgi);
					Object[] blh=(Object[])h2h.elementAt(0);
					if(blh.length>14){
					summp+=(Double)blh[13];
					sumbd+=((Integer)blh[14]).intValue();}
				}
			}
			else
			{
				summp=new Double(((Double)bl[0]).doubleValue());
				sumbd=new Integer(((Integer)bl[1]).intValue());			
			}	
			if(sumbd>0)
			{
				float he=(float)summp/sumbd;
				he=Math.round(he);
				return summp/sumbd;
			}
			else
				return 0;
		}
		
		int aktDurchgang;int bisbd;
		Vector paarnamen;
		
		int movesystem;
		
		public void getdurchschnitt(int mod)
		{
			boolean er=false;
			String pnrstr="";
			for(int i=0;i<paarnamen.size();i++)
			{
				@SuppressWarnings({ "unchecked", "rawtypes" })
				Vector h=(Vector)paarnamen.elementAt(i);
				for(int j=0;j<h.size();j++)
				{
					NameListeNeu2 pl=(NameListeNeu2)h.elementAt(j);					
					if(pl.nummer>0)
					{
						@SuppressWarnings("unchecked")
						Vector h2=(Vector)pl.einzel.elementAt(aktDurchgang-1);
						Object[] bl=(Object[])h2.elementAt(0);
						// Only rows with a positive bl[6] are recomputed. The totals stay at zero
						// when the round has bisbd entries or fewer.
						if(((Integer)bl[6]).intValue()>0)
						{
							bl[0]=new Double(0);
							bl[1]=new Integer(0);
							if(h2.size()>bisbd)
								for(int k=1;k<=bisbd;k++)
								{	
									Object[] bl2=(Object[])h2.elementAt(k);
									bl[0]=new Double(((Double)bl[0]).doubleValue()+((Double)bl2[0]).doubleValue());
									// A negative board count still adds its score but not its
									// count.
									if(((Integer)bl2[1]).intValue()>=0)
										bl[1]=new Integer(((Integer)bl[1]).intValue()+((Integer)bl2[1]).intValue());									
								}
							if(mod==1)
							{
								double summp=0;
								int sumbd=0;
								if(bl.length>14)
									if((((Integer)bl[1]).intValue()>0))
									{
										bl[13]=new Double(((Double)bl[0]).doubleValue());
										bl[14]= new Integer(((Integer)bl[1]).intValue());
									}
								if(movesystem==2)
								{
									for(int dgi=0;dgi<pl.einzel.size();dgi++)
									{
										@SuppressWarnings({ "rawtypes", "unchecked" })
										Vector h2h=(Vector)pl.einzel.elementAt(dgi);
										Object[] blh=(Object[])h2h.elementAt(0);
										if(blh.length>14){
											summp+=(Double)blh[13];
											sumbd+=((Integer)blh[14]).intValue();}
										else
										{
											// Only the last short row is reported, and the dialog
											// appears once after all players.
											er=true;
											pnrstr=""+pl.nummer+" "+blh.length;
										}
									}
								}
								else
								{
									summp=new Double(((Double)bl[0]).doubleValue());
									sumbd=new Integer(((Integer)bl[1]).intValue());			
								}	
								if(sumbd>0)
								{
									double he=summp/sumbd;
									bl[4]=new Double(he);	
								}
								else
									bl[4]=new Double(0);
							}
						}
						
					}
				}
			}
			if(er)
				JOptionPane.showMessageDialog(null,pnrstr+": Anhand geänderter Datenstrukturen ist bei der Berechnung der Durchschnitte ein Fehler aufgetreten.\n\nDie Daten wurden an die neuen Strukturen angepasst.\nStarten Sie das Scoren bitte erneut.\n\nBei wiederholtem Auftreten dieser Fehlermeldung scoren Sie bitte zuesrt Durchgang 1 neu.",
					"Merlin - Warnhinwies",JOptionPane.INFORMATION_MESSAGE);
		}
		
		public void getconsecutive(Boardzettelanschrift4 an,Boardzettelanschrift4 an2)
		{
			// mpplus and mpminus only grow here and are never reset, so repeated calls add up. A
			// lower opposing result counts 2 and an equal one counts 1. In every branch mpminus
			// gets 100 times the mpplus share, apart from rounding.
			for(int anznormge=0;anznormge<an.normal.size();anznormge++)
			{
				int normalscore=(Integer)(((Object[])an.normal.elementAt(anznormge))[1]);
				int normalscoreproz=(Integer)((Object[])an.normal.elementAt(anznormge))[2];
				if(an2.gewichtet)
				{ // START Extraergänzung
					for(int k=0; k<an2.erg0.size(); k++)
					{
						Object[] ob=(Object[])an2.erg0.elementAt(k);
						int proz=(Integer)ob[0];
						int erg=(Integer)ob[1];
						if(an.gewichtet)
						{
							for(int k2=0; k2<an.erg0.size(); k2++)
							{
								Object[] ob2=(Object[])an.erg0.elementAt(k2);
								int proz2=(Integer)ob2[0];
								int erg2=(Integer)ob2[1];
								// The comparison is against normalscore only when normalscore is
								// at most tischscore and the other result is above it. Otherwise
								// tischscore is the bar.
								if(normalscore<=an.tischscore&&erg2>an.tischscore)
								{
									if(erg<normalscore)
										an.mpplus+=Math.round(((float)2)*proz*normalscoreproz*proz2/10000);
									if(erg==normalscore)
										an.mpplus+=Math.round(((float)1)*proz*normalscoreproz*proz2/10000);
								}
								else
								{
									if(erg<an.tischscore)
										an.mpplus+=Math.round(((float)2)*proz*normalscoreproz*proz2/10000);
									if(erg==an.tischscore)
										an.mpplus+=Math.round(((float)1)*proz*normalscoreproz*proz2/10000);
								}
								if(normalscore<erg2&&erg2>=an.tischscore)
								{
									if(erg<normalscore)
										an.mpminus+=Math.round(((float)2)*proz*normalscoreproz*proz2/100);
									if(erg==normalscore)
										an.mpminus+=Math.round(((float)1)*proz*normalscoreproz*proz2/100);
								}
								else
								{
									if(erg<erg2)
										an.mpminus+=Math.round(((float)2)*proz*normalscoreproz*proz2/100);
									if(erg==erg2)
										an.mpminus+=Math.round(((float)1)*proz*normalscoreproz*proz2/100);
								}
							}
						}
						else
						{
							if(normalscore<=an.tischscore&&an.erg1>an.tischscore)
							{
								if(erg<normalscore)
									an.mpplus+=Math.round(((float)200)*proz*normalscoreproz/10000);
								if(erg==normalscore)
									an.mpplus+=Math.round(((float)100)*proz*normalscoreproz/10000);
							}
							else
							{
								if(erg<an.tischscore)
									an.mpplus+=Math.round(((float)200)*proz*normalscoreproz/10000);
								if(erg==an.tischscore)
									an.mpplus+=Math.round(((float)100)*proz*normalscoreproz/10000);
							}
							if(normalscore<an.erg1&&an.erg1>=an.tischscore)
							{
								if(erg<normalscore)
									an.mpminus+=Math.round(((float)200)*proz*normalscoreproz/100);
								if(erg==normalscore)
									an.mpminus+=Math.round(((float)100)*proz*normalscoreproz/100);
							}
							else
							{
								if(erg<an.erg1)
									an.mpminus+=Math.round(((float)200)*proz*normalscoreproz/100);
								if(erg==an.erg1)
									an.mpminus+=Math.round(((float)100)*proz*normalscoreproz/100);
							}
						}
					}
				}// END Extraergänzung
				else
				{					
					if(an.gewichtet)
					{ // START Hauptergänzung
						for(int k=0; k<an.erg0.size(); k++)
						{
							Object[] ob=(Object[])an.erg0.elementAt(k);
							int proz=(Integer)ob[0];
							int erg=(Integer)ob[1];
							if(normalscore<=an.tischscore&&erg>an.tischscore)
							{
								if(an2.erg1<normalscore)
									an.mpplus+=2*normalscoreproz*proz/100;
								if(an2.erg1==normalscore)
									an.mpplus+=1*normalscoreproz*proz/100;
							}
							else
							{
								if(an2.erg1<an.tischscore)
									an.mpplus+=2*normalscoreproz*proz/100;
								if(an2.erg1==an.tischscore)
									an.mpplus+=1*normalscoreproz*proz/100;
							}
							if(normalscore<erg&&erg>=an.tischscore)
							{
								if(an2.erg1<normalscore)
									an.mpminus+=2*normalscoreproz*proz;
								if(an2.erg1==normalscore)
									an.mpminus+=1*normalscoreproz*proz;
							}
							else
							{
								if(an2.erg1<erg)
									an.mpminus+=2*normalscoreproz*proz;
								if(an2.erg1==erg)
									an.mpminus+=1*normalscoreproz*proz;
							}
						}
					}// ENDE Hauptergänzung
					else
					{ // START Normalfall
						if(normalscore<=an.tischscore&&an.erg1>an.tischscore)
						{
							if(an2.erg1<normalscore)
								an.mpplus+=200*normalscoreproz/100;
							if(an2.erg1==normalscore)
								an.mpplus+=100*normalscoreproz/100;
						}
						else
						{
							if(an2.erg1<an.tischscore)
								an.mpplus+=200*normalscoreproz/100;
							if(an2.erg1==an.tischscore)
								an.mpplus+=100*normalscoreproz/100;
						}
						if(normalscore<an.erg1&&an.erg1>=an.tischscore)
						{
							if(an2.erg1<normalscore)
								an.mpminus+=200*normalscoreproz;
							if(an2.erg1==normalscore)
								an.mpminus+=100*normalscoreproz;
						}
						else
						{
							if(an2.erg1<an.erg1)
								an.mpminus+=200*normalscoreproz;
							if(an2.erg1==an.erg1)
								an.mpminus+=100*normalscoreproz;
						}
					}
				}
			}
		}

	

		
	}
