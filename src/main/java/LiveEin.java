/**
 * Settings holder: spaltejegruppe true, both counts zero, and tooltip values 3, 3, 3, 1.
 */
class LiveEin
{
boolean spaltejegruppe;
int anzkampfjespalte;
int anzteamsjespalte;
int [] tooltip;
LiveEin()
{
  spaltejegruppe=true;
  anzkampfjespalte=0;
  anzteamsjespalte=0;
  tooltip=new int [4];
  for(int i=0;i<3;i++)tooltip[i]=3;
  tooltip[3]=1;
}

}
