/**
 * Extends Konto with five int fields, eingang, port1, port2, schluessel1 and schluessel2, which
 * the constructor zeroes along with the same defaults Konto sets. convertiere copies every
 * inherited field from a Konto into this object but leaves the five int fields untouched, so they
 * keep their current values, zero right after construction.
 */
class Konto1 extends Konto
{
    int eingang,port1,port2,schluessel1,schluessel2;
        Konto1()
        {
            host1="";
            host2="";
            username1="";
            username2="";
            password1="";
            password2="";
            user0="";
            user1="";
            user2="";
            user3="";
            kontoname="";
            save0=false;
            save1=false;
    
            spaein=false;
            spaaus1=true;
            spaaus2=false;
            usekonto=false;
            eingang=0;
    port1=0;
    port2=0;
    schluessel1=0;
    schluessel2=0;
        }

public void convertiere(Konto k)
{
  host1=k.host1;
  host2=k.host2;
  username1=k.username1;
  username2=k.username2;
  password1=k.password1;
  password2=k.password2;
  user0=k.user0;
  user1=k.user1;
  user2=k.user2;
  user3=k.user3;
  kontoname=k.kontoname;
  save0=k.save0;
  save1=k.save1;
  spaein=k.spaein;
  spaaus1=k.spaaus1;
  spaaus2=k.spaaus2;
  usekonto=k.usekonto;
  
}
}
