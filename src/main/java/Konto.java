/*
 * Serializable settings record with two host, username and password pairs, four user strings, an
 * account name and six boolean flags.
 */
import java.io.Serializable;

class Konto implements Serializable
{
    String host1="";
        String host2="";
        String username1="";
        String username2="";
        String password1="";
        String password2="";
        String user0="",user1="",user2="",user3="";
        String kontoname="";
        boolean save0,save1,spaein,spaaus1,spaaus2,usekonto;
        /**
         * Resets every string to empty and every flag to false except spaaus1, which starts true;
         * the strings already start empty from their initializers.
         */
        Konto()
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
        }

}
