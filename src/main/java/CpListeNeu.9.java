import java.awt.print.Printable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import javax.swing.JInternalFrame;

class CpListeNeu extends JInternalFrame implements Printable {
    String cpdateiname;

    Vector pliste;
    Vector nliste;
    Vector namen;
    ClubDatenNeu4 club;
    TableSorter tabsorter;
    Date datum1;
    Date datum2;
    SimpleDateFormat datformat;
    boolean exporterror = false;
    String errorstring = "";
    String lf = "";
    Vector<String> filevector;

    // Writes the club point settlement to a CSV file under export/;
    // only players with a positive point total are listed.
    public void speichercsv2() {
        // cpdateiname must contain a dot. "liga.dat" gives "export/CP_liga.csv".
        File file = new File("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".csv");
        filevector.add("export/CP_"+cpdateiname.substring(0,cpdateiname.lastIndexOf("."))+".csv");
        String tab = ";";

         DataOutputStream out = null;
        try {
            FileOutputStream fileout = new FileOutputStream(file);
            out = new DataOutputStream(fileout);

            String str = "Clubpunktabrechnung für ";
            String cnrstr = "0";
            if (club.clubnummer.length() > 0) {
                int indd = club.clubnummer.indexOf(".");
                // "3.127" splits into district 3 and club 127. Without a dot the whole string is
                // the club number.
                if (indd > 0) {
                    if (Integer.parseInt(club.clubnummer.substring(0, indd)) > 0)
                        str = str + " Bezirk Nr. " + club.clubnummer.substring(0, indd) + "   ";
                    cnrstr = club.clubnummer.substring(indd + 1);
                } else
                    cnrstr = club.clubnummer;
            }
            int cnr = 0;
            // A non-numeric club number becomes 0, so no club number is printed.
            try {
                cnr = Integer.parseInt(cnrstr);
            } catch (Exception e) {
                cnr = 0;
            }

            if (cnr > 0)
                str = str + "Club-Nr. " + cnr + ":  ";
            str = str + club.name;
            out.writeBytes(str +lf);
            str = " Abrechnungszeitraum: " + datformat.format(datum1) + " bis " + datformat.format(datum2);
            out.writeBytes(str + lf);

            out.writeBytes("DBV-Nr" + tab + "Name" + tab + "Vorname" + tab  + "CP"+lf);
            for (int i = 0; i < nliste.size(); i++) {

                // Row i of the export uses sorted position i+2, and that same index selects both
                // nliste and pliste, so the two lists must stay aligned entry for entry.
                Vector vh = (Vector) nliste.elementAt(tabsorter.indexes[i + 2]);
                int zuh = (Integer) vh.elementAt(11);
                if (zuh <= 0) {
                    Vector pv = (Vector) pliste.elementAt(tabsorter.indexes[i + 2]);
                    int cpp2 = (Integer) vh.elementAt(7);
                    // Start from the base points in element 7 and add only pairs with points and a
                    // non-empty label. Base 5 plus (3,"A") and (2,"") gives 8.
                    for (int j = 0; j < pv.size(); j++)
                        if (((Object[]) pv.elementAt(j))[0] != null && ((Object[]) pv.elementAt(j))[1] != null
                                && !((String) ((Object[]) pv.elementAt(j))[1]).equals(""))
                            cpp2 = cpp2 + (Integer) ((Object[]) pv.elementAt(j))[0];
                    // Element 12 lists further pliste positions whose points also count here. For
                    // these, a pair with an empty label still counts.
                    Vector<Integer> addzu = (Vector<Integer>) vh.elementAt(12);
                    for (int anzadd = 0; anzadd < addzu.size(); anzadd++) {
                        int addpos = (Integer) addzu.elementAt(anzadd);
                        Vector paddv = (Vector) pliste.elementAt(addpos);
                        for (int j = 0; j < paddv.size(); j++)
                            if (((Object[]) paddv.elementAt(j))[0] != null && ((Object[]) paddv.elementAt(j))[1] != null)
                                cpp2 = cpp2 + (Integer) ((Object[]) paddv.elementAt(j))[0];
                    }
                    if (cpp2 > 0) {
                        if (!((String) vh.elementAt(9)).isEmpty()) {
                            int dbv = Integer.parseInt((String) vh.elementAt(9));
                            // Only numbers from 1 to 9,999,999 are written as they stand. Other
                            // values get the placeholder text.
                            if (dbv > 0 && dbv < 10000000) {

                                out.writeBytes((String) vh.elementAt(9) + "" + tab + "");
                            } else out.writeBytes("DBV-Nummer nicht bekannt" + tab + "");
                        }
                        else {
                            // Element 8 indexes namen, and a negative value means there is no
                            // address entry.
                            int indexa = (Integer) vh.elementAt(8);
                            if (indexa >= 0 && ((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer.length() > 0) {
                                out.writeBytes(((Adressenneu) namen.elementAt(indexa)).mitgliedsnummer + "" + tab + "");
                            } else out.writeBytes("DBV-Nummer nicht bekannt" +tab);
                        }
                        out.writeBytes(vh.elementAt(3) + tab);
                        out.writeBytes(vh.elementAt(2) + "" + tab);
                        out.writeBytes(cpp2 + "");

                        out.writeBytes(lf);
                    }
                }
            }
            out.close();
        }
        catch (IOException ioe) {exporterror  =true; errorstring=errorstring+"\n"+ioe.getMessage(); }

    }

}
