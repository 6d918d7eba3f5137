import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

class AdressListe extends JInternalFrame implements Serializable,Printable {
    Vector namen;
    ClubDatenNeu4 club;
    Merlin mer;
    Font f1;
    JLabel cll;
    JTable adressen;
    AdressenModel adressModel;
    TableSorter adresssorter;
    String pw="";
    String namdat;
    String klassendateiname;
    String changedateiname;
    Vector<String> adressenkopf;
    GregorianCalendar heute;
    JLabel logolabel;
    Vector klasseliste;
    String clubnamstr;
    int altd=0;
    int anzalt=0;
    
    Vector change;
    
    int[] breite;
    int[] spalten;
    int[] invers;
    Vector zusatzfelder;
    
    int maxbr;


    private JPanel gettitel(){
        JPanel ti = new JPanel(); 
        ti.setAlignmentX(Component.CENTER_ALIGNMENT);
        
        ti.setLayout(new BoxLayout(ti,BoxLayout.Y_AXIS));
        JLabel mll = new JLabel("Mitgliederliste",JLabel.CENTER);   
        mll.setFont(f1);
        mll.setAlignmentX(Component.CENTER_ALIGNMENT);
        ti.add(mll);
        cll = new JLabel(club.name,JLabel.CENTER);
        cll.setFont(f1);
        cll.setAlignmentX(Component.CENTER_ALIGNMENT);
        ti.add(cll);
        String str = "Mitgliederliste ";
        if(club.clubnummer.length()>0){
            int indd = club.clubnummer.indexOf(".");
            if(indd > 0){
                if(Integer.parseInt(club.clubnummer.substring(0,indd)) > 0){
                    str = str + " Bezirk Nr. "+club.clubnummer.substring(0,indd)+"   ";
                }
                str = str+"Club-Nr. "+club.clubnummer.substring(indd+1)+":  ";
            }else{
                str = str+"Club-Nr. "+club.clubnummer+":  ";
            }
        }
        str = str+ club.name; 
        str = str+"  (Datei: "+ mer.namendatei +")";
        setTitle(str);
        JLabel anzml= new JLabel("Anzahl Mitglieder: "+club.anzmit+" (Erstmitglieder: "+club.anzerst+" Zweitmitglieder: "+club.anzzweit+")");
        JLabel anzjl= new JLabel("Anzahl Junioren: "+club.anzjugend+" (Erstmitglieder: "+club.anzjugenderst+" Zweitmitglieder: "+club.anzjugendzweit+")");
        JLabel anzcpl= new JLabel("Anzahl Clubpunktsammler: "+club.anzcp);
        DecimalFormat dezimalFormatter;
        dezimalFormatter = new DecimalFormat("#0.0");
        dezimalFormatter.setMaximumFractionDigits(1);
        dezimalFormatter.setMinimumFractionDigits(1);
        
        DecimalFormatSymbols fs = dezimalFormatter.getDecimalFormatSymbols();
        
        fs.setGroupingSeparator(' ');
        fs.setDecimalSeparator(',');
        dezimalFormatter.setDecimalFormatSymbols(fs);
        JLabel daltpl;
        if(anzalt>0){
            daltpl = new JLabel("Durchschnittsalter der Mitglieder: "+dezimalFormatter.format((float)altd/(float)anzalt)+" (Datenbasis: "+anzalt+" Mitglieder)");
        }else{
            daltpl = new JLabel("Durchschnittsalter der Mitglieder nicht bekannt (Datenbasis: 0 Mitglieder)");
        }    
        anzml.setAlignmentX(Component.CENTER_ALIGNMENT);
        anzjl.setAlignmentX(Component.CENTER_ALIGNMENT);
        anzcpl.setAlignmentX(Component.CENTER_ALIGNMENT);
        daltpl.setAlignmentX(Component.CENTER_ALIGNMENT);
        ti.add(anzml);
        ti.add(anzjl);
        ti.add(anzcpl);
        ti.add(daltpl);
        JPanel ti2 = new JPanel();
        ti2.add(ti);
        ti2.add(logolabel);
        return ti2;
                
    }

    private JScrollPane showadressen(){
        Properties prop = new Properties();
        try{
            FileInputStream stream = new FileInputStream("ini/adrliste_"+clubnamstr+".ein");
            prop.load(stream);
            stream.close();
        }catch(IOException e){} 
        int anzsp = Integer.parseInt(prop.getProperty("anzspalten","0"));
        breite = new int[anzsp];
        spalten = new int[anzsp];
        maxbr =0;
        for(int i = 0;i< anzsp;i++){
           breite[i]= Integer.parseInt(prop.getProperty("breite"+i,"75"));
           spalten[i] = Integer.parseInt(prop.getProperty("spalte"+i,""+i));
           maxbr += breite[i];
        }
        adressModel = new AdressenModel(adressenkopf);
        adresssorter = new TableSorter(adressModel);
        adressen = new JTable(adresssorter);
        adressen.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); 
        adresssorter.addMouseListenerToHeaderInTable(adressen);
        JScrollPane adressenscrollPane = new JScrollPane();
        adresssorter.sortByColumn(invers[4],true); 
        adresssorter.sortByColumn(invers[2],true); 
        adresssorter.sortByColumn(invers[5],true);
        adressen.setPreferredScrollableViewportSize(new Dimension(maxbr, Math.max(namen.size()+1,6) * adressen.getRowHeight()));        
        adressenscrollPane.setViewportView(adressen);
        setUpIntegerEditor(adressen);
        initColumnSizes(adressen); 
        JPanel adressPane = new JPanel();
        adressPane.add(adressenscrollPane);
        return adressenscrollPane; 
    }
    private void setUpIntegerEditor(JTable table) {
      WholeNumberField integerField = new WholeNumberField(0, 2);
      integerField.setHorizontalAlignment(WholeNumberField.RIGHT);
      DefaultCellEditor integerEditor =
              new DefaultCellEditor(integerField) {
        public Object getCellEditorValue() {
          return new Integer(integerField.getValue());
        }
      };
      table.setDefaultEditor(Integer.class, integerEditor);
    }
    
    public boolean speicheradressen(){
        
        ObjectOutputStream output = null;
        boolean returnvalue = false;
        boolean renamenamendat = false;
        try {   
             File falt = new File ("namen/"+namdat+".bak");
             if(falt.exists()){
                 falt.delete();
             }
             File fkab = new File ("namen/"+namdat);
             renamenamendat = fkab.renameTo(falt);
         } catch (Exception e) {
             renamenamendat = false;
         }
         
        try{
            FileOutputStream fileout = new FileOutputStream("namen/"+namdat);
            output = new ObjectOutputStream(fileout); 
            
            club.anznamen = namen.size();  
            
            club.anzerst = 0;
            club.anzzweit = 0;
            club.anzmit = 0;
            club.anzjugend = 0;
            club.anzjugenderst = 0;
            club.anzjugendzweit = 0;
            club.anzcp = 0;
            int jahr = heute.get(Calendar.YEAR);
            for (int i = 0; i< namen.size();i++){
                Adressenneu2 adresse = (Adressenneu2) namen.elementAt(i);
                if(adresse.status == 1){
                    club.anzmit++;
                    club.anzerst++;
                }
                if(adresse.status == 2){
                    club.anzmit++;
                    club.anzzweit++;
                }
                if(adresse.status == 1  && adresse.cpsammler)club.anzcp++;
                if(jahr - adresse.geb.get(Calendar.YEAR) <=27){
                    if(adresse.status == 1){
                        club.anzjugend++;
                        club.anzjugenderst++;
                    }
                    if(adresse.status == 2){
                        club.anzjugend++;
                        club.anzjugendzweit++;
                    }    
                }
            }
            // Passwort in drei Teilen zwischen den gespeicherten Objekten ablegen
            output.writeInt(pw.length());
            for(int i=0;i< pw.length()/3;i++) output.writeChar(pw.charAt(i));
            output.writeObject(club);
            for(int i=pw.length()/3;i< pw.length()*2/3;i++) output.writeChar(pw.charAt(i));
            output.writeObject(namen); 
            for(int i=pw.length()*2/3;i< pw.length();i++) output.writeChar(pw.charAt(i));
            output.writeObject(zusatzfelder); 
            output.close();
            returnvalue =true;
        }catch (Exception saveex){
            try{
                if(output != null) output.close();
                FileOutputStream fileout = new FileOutputStream("namen/"+namdat);
                output = new ObjectOutputStream(fileout);  
                club.anznamen = namen.size();
                
                club.anzerst = 0;
                club.anzzweit = 0;
                club.anzmit = 0;
                club.anzjugend = 0;
                club.anzjugenderst = 0;
                club.anzjugendzweit = 0;
                club.anzcp = 0;
                int jahr = heute.get(Calendar.YEAR);
                for (int i = 0; i< namen.size();i++){
                    Adressenneu2 adresse = (Adressenneu2) namen.elementAt(i);
                    if(adresse.status == 1){
                        club.anzmit++;
                        club.anzerst++;
                    }
                    if(adresse.status == 2){
                        club.anzmit++;
                        club.anzzweit++;
                    }
                    if(adresse.status == 1  && adresse.cpsammler)club.anzcp++;
                    if(jahr - adresse.geb.get(Calendar.YEAR) <=27){
                        if(adresse.status == 1){
                            club.anzjugend++;
                            club.anzjugenderst++;
                        }
                        if(adresse.status == 2){
                            club.anzjugend++;
                            club.anzjugendzweit++;
                        }    
                    }
                }
                output.writeInt(pw.length());
                for(int i=0;i< pw.length()/3;i++) output.writeChar(pw.charAt(i));
                output.writeObject(club);
                for(int i=pw.length()/3;i< pw.length()*2/3;i++) output.writeChar(pw.charAt(i));
                output.writeObject(namen); 
                for(int i=pw.length()*2/3;i< pw.length();i++) output.writeChar(pw.charAt(i));
                output.writeObject(zusatzfelder); 
                output.close();
                returnvalue =true;
            }catch(Exception eout){ 
                boolean restorenamendatei = false;
                if(renamenamendat){
                    try {   
                         File falt = new File ("namen/"+namdat);
                         if(falt.exists()){
                             falt.delete();
                         }
                         File fkab = new File ("namen/"+namdat+".bak");
                         restorenamendatei = fkab.renameTo(falt);
                     } catch (Exception e) {
                         restorenamendatei = false;
                         e.getStackTrace();
                     }
                }
                if(restorenamendatei){
                    JOptionPane.showMessageDialog(null,"Beim Speichern der Mitgliederdatei ist ein Fehler aufgetreten:\n\n"+eout.getMessage()+"\n\nDie Datei wurde auf dem Stand vor dem \u00d6ffnen zur\u00fcckgesetzt.","Merlin - Warnhinweis",JOptionPane.ERROR_MESSAGE);
                     
                }else{
                    JOptionPane.showMessageDialog(null,"<html>Beim Speichern der Mitgliederdatei ist ein Fehler aufgetreten:<br><br>"+eout.getMessage()+"<br><br>!! Weiterhin konnte die Sicherungs-Datei nicht wieder umbenannt werden!! <br><br>Sichern Sie diese bitte \u00fcber den Explorer <b><Font color=red>bevor</Font></b> sie eneut versuchen die Datei zu speichern","Merlin - Warnhinweis",JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        
        try{
          FileOutputStream klassenfile = new FileOutputStream("namen/"+klassendateiname);
          ObjectOutputStream out2 = new ObjectOutputStream(klassenfile);
          out2.writeObject(klasseliste);
          out2.close();
         }catch (FileNotFoundException e){
         }
         catch (IOException e){
       }
       try{
            FileOutputStream changefile = new FileOutputStream(changedateiname);
            ObjectOutputStream out3 = new ObjectOutputStream(changefile);
            out3.writeObject(change);
            out3.close();
      }catch (FileNotFoundException e){
      }
      catch (IOException e){
        }
      return returnvalue;  
    }
   
}
