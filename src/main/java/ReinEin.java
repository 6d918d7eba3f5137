/**
 * Holds a build number starting at zero and a name starting as one space.
 */
public class ReinEin {

    int firstbuild=0;
    String rechnername="";
    ReinEin() {
    	try{
    		firstbuild=0;
    		rechnername=" ";
    	}catch(Exception e) {

        }
    }
}
