import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Printable;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Team-tournament window: computes club points by final placing and opens the result, score and
 * match frames on the desktop.
 */
public class TeamTurnierFenster extends TurnierFenster implements ActionListener,
                                                         PropertyChangeListener, Printable {

    File file;
    int maxt,ret;
    Vector cpkt;
    int stat2;

    /**
     * Asks for the table count, loads the club-point table and gives each team member points by
     * final placing. Expects namen[0][0] to hold a TeamListeNeu and every imps entry
     * 1..durchgaenge to carry its table count at index 10.
     */
    @Override
    public void getcpch()
    {

        file = new File("ini/cpdm.dat");
        cpkt=new Vector();
        aktklasse.anztischecp=0;
        int anztisch=0;
        int next,i,anzteil,plat;
        TeamListeNeu plt = (TeamListeNeu)((Vector)((Vector)aktklasse.namen.elementAt(0)).elementAt(0)).elementAt(0);
        // Anzahl der Tische
        for (int jjj=0; jjj<aktklasse.durchgaenge; jjj++)
            anztisch=Math.max(anztisch,((Integer)((Object[])plt.imps.elementAt(jjj+1))[10]).intValue());
        // The largest table count over all rounds is offered as the default in the dialog.
        aktklasse.anztische=anztisch;
        aktklasse.anztischecp=aktklasse.anztische;
        maxt=0;
        maxt=56;
        file = new File("ini/cpteamch.dat");
        // The default, and later the entered value, are capped at 56 tables.
        aktklasse.anztischecp=Math.min(aktklasse.anztischecp,maxt);

        // ret is read after the modal dialog closes. It is 1 only if OK was pressed and the file
        // was read without error.
        stat2=0;
        ret=0;
        final JDialog dia = new JDialog();
        dia.setTitle("Clubpunktberechnung");
        dia.setModal(true);
        JPanel ausw = new JPanel();
        ausw.setLayout(new GridLayout(0,2));
        final WholeNumberField ti=new WholeNumberField(aktklasse.anztischecp,2);
        JLabel til=new JLabel("Anzahl Tische ",JLabel.RIGHT);
        ausw.add(til);
        ausw.add(ti);
        JPanel bupane=new JPanel();
        Button bu=new Button();
        bu.okbutton.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    // Only the upper bound is enforced. cpfactor 10 makes the scaling at the split
                    // a factor of one (help*10/10.0).
                    aktklasse.anztischecp=ti.getValue();
                    aktklasse.cpfactor=10;
                    if (aktklasse.anztischecp>maxt) aktklasse.anztischecp=maxt;
                    ret=1;
                    if (file != null)
                    {
                        String datei=file.getPath();
                        try
                        {
                            // cpkt is indexed by table count, and each element is a list of points
                            // by place. On a read error ret is 0, but anztischecp and cpfactor
                            // keep the new values.
                            FileInputStream filein = new FileInputStream(datei);
                            ObjectInputStream in = new ObjectInputStream(filein);
                            cpkt=(Vector)in.readObject();
                            in.close();
                        }
                        catch (IOException eout)
                        {
                            ret=0;
                        }
                        catch (ClassNotFoundException eo)
                        {
                            ret=0;
                        }
                    }
                    dia.dispose();
                }
            }
        );
        bu.exitbutton.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    ret=0;
                    dia.dispose();
                }
            }
        );

        bupane.add(bu.okbutton);
        bupane.add(bu.exitbutton);
        Container cont=dia.getContentPane();
        cont.setLayout(new BoxLayout(cont,BoxLayout.Y_AXIS));
        cont.add(ausw);
        cont.add(bupane);
        dia.pack();
        dia.setLocationRelativeTo(this);
        dia.setVisible(true);
        if (ret==1)
        {
            int platzindex=0;
            // The index is the number of tables, so for 12 tables element 12 is used.
            Vector cplist=(Vector)cpkt.elementAt(aktklasse.anztischecp);
            getanzahlboards(0);

            int j=0;
            int anzspiel,anzein;
            anzteil=0;
            Vector teamnamen = (Vector)aktklasse.namen.elementAt(0);
            // Walks group by group. Position 0 of a group acts as head: its next index names the
            // first-placed team, and the head itself gets no points.
            do
            {
                platzindex=0;
                TeamListeNeu3 pl = (TeamListeNeu3)(((Vector)teamnamen.elementAt(j)).elementAt(0));
                Object pkt[] = (Object[])pl.next.elementAt(aktklasse.durchgaenge);
                Object platob[] = (Object[])pl.platz.elementAt(aktklasse.durchgaenge);
                i=(int)((Integer)pkt[1]);
                anzteil=((Integer)((Object[])pl.imps.elementAt(aktklasse.durchgaenge))[10]).intValue()+1;
                next=(int)((Integer)pkt[1]);
                if (turnier.name.indexOf("German Bridge Team Trophy") <0)
                for (int jjj=0; jjj<aktklasse.durchgaenge; jjj++)
                    anzteil=Math.max(anzteil,((Integer)((Object[])pl.imps.elementAt(jjj+1))[10]).intValue()+1);
                do
                {
                    platzindex++;
                    anzspiel=0;
                    anzein=0;
                    // A team index encodes group and position. With block 8, i=19 is group 2,
                    // position 3.
                    pl = (TeamListeNeu3)(((Vector)teamnamen.elementAt((int)i/aktklasse.block)).elementAt((int)i%aktklasse.block));
                    pkt = (Object[])pl.next.elementAt(aktklasse.durchgaenge);
                    platob = (Object[])pl.platz.elementAt(aktklasse.durchgaenge);
                    // Counts members with at least half of maxboards, using integer half. With 7
                    // boards the threshold is 3.
                    for (int k=0; k<pl.anzpaare*2; k++)
                        {if (pl.anzboards[k]>=(int)(pl.maxboards/2)) {anzspiel++;anzein++;}}
                    plat = (int)((Integer)platob[1]);
                    int help=0;
                    // Only places 1 to 5 score, and places beyond the list size score 0. Points
                    // are split among the qualifying members and rounded up: 20 points over 3
                    // members gives 7 each.
                    if (platzindex<=5)
                        {if (platzindex<cplist.size())
                                help=(int)((Integer)cplist.elementAt(platzindex));
                         help=(int)Math.ceil(help*aktklasse.cpfactor/10.0/anzspiel);}
                    else help=0;

                    // Members below the threshold keep whatever cp value they had before.
                    for (int k=0; k<8; k++)
                        if ((pl.anzboards[k])>=(int)(pl.maxboards/2))
                            pl.cp[k]=help;
                    // A next index of 0 or less ends this group's chain.
                    i=(int)(((Integer)pkt[1]));
                }
                while (i>0);
                // Stops at the last group or when a group's head has no next team.
                j++;
                if (j<teamnamen.size())
                    next=(int)((Integer)((Object[])((TeamListeNeu3)((Vector)teamnamen.elementAt(j)).elementAt(0)).next.elementAt(aktDurchgang))[1]);
            }
            while (j<teamnamen.size() && next>0);
            aktklasse.cpstat=true;
            dirty[aktKlasse]=true;
        }
        // Status and menus are refreshed after cancel too.
        textstatus();
        menustatus();
    }

    /**
     * Opens the result list of the current team round. Modes 2 and 3 get the knockout list with
     * mode 0, whatever modus is.
     */
    @Override
    public void ergebnisaus(int modus)
    {
        if (aktteamdurchgang==null) return;
        deskdim=desk.getSize(deskdim);
        JInternalFrame frame;
        if (aktteamdurchgang.modus!=2 && aktteamdurchgang.modus!=3)
            frame = new TeamErgebnisListe(this,modus,aktKlasse);
        else frame = new TeamKoErgebnisListe(this,0,aktKlasse);
        desk.add(frame,6);
        try
        {
            Dimension dt=new Dimension();
            Dimension d2=new Dimension();
            // Keeps a 20 px margin to the desktop and adds 20 px height. It adds 20 px width when
            // the list is taller than the space. Desktop 800x600, preferred 500x700 gives 520x580.
            d2=frame.getPreferredSize();
            dt=desk.getSize();
            dt.width-=20;
            dt.height-=20;
            d2.height+=20;
            if (d2.height>dt.height) d2.width+=20;
            dt.height=Math.min(dt.height, d2.height);
            dt.width=Math.min(dt.width, d2.width);
            frame.setPreferredSize(dt);
            frame.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
            // A vetoed selection is ignored, and the frame stays open.
            frame.setSelected(true);
        }
        catch (PropertyVetoException e) {}
    }

    /**
     * Same sizing and dispatch as ergebnisaus, using the addition result list.
     */
    public void ergebnisausaddi(int modus)
    {
        if (aktteamdurchgang==null) return;
        deskdim=desk.getSize(deskdim);
        JInternalFrame frame;
        if (aktteamdurchgang.modus!=2 && aktteamdurchgang.modus!=3)
            frame = new TeamAddiErgebnisListe(this,modus,aktKlasse);
        else frame = new TeamKoErgebnisListe(this,0,aktKlasse);
        desk.add(frame,6);
        try
        {
            Dimension dt=new Dimension();
            Dimension d2=new Dimension();
            d2=frame.getPreferredSize();
            dt=desk.getSize();
            dt.width-=20;
            dt.height-=20;
            d2.height+=20;
            if (d2.height>dt.height) d2.width+=20;
            dt.height=Math.min(dt.height, d2.height);
            dt.width=Math.min(dt.width, d2.width);
            frame.setPreferredSize(dt);
            frame.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
            frame.setSelected(true);
        }
        catch (PropertyVetoException e) {}
    }

    /**
     * Always adds 20 px width and no height. Desktop 800x600, preferred 400x300 gives 420x300.
     */
    public void paarergebnisaus(int modus)
    {
        if (aktpaardurchgang==null) return;
        deskdim=desk.getSize(deskdim);
        PaarErgebnisListe frame = new PaarErgebnisListe(this,modus,aktKlasse);

        desk.add(frame,6);
        try
        {
            Dimension dt=new Dimension();
            Dimension d2=new Dimension();
            d2=frame.getPreferredSize();
            dt=desk.getSize();
            dt.width-=20;
            dt.height-=20;
            dt.height=Math.min(dt.height, d2.height);
            dt.width=Math.min(dt.width, d2.width+20);
            frame.setPreferredSize(dt);
            frame.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
            frame.setSelected(true);
        }
        catch (PropertyVetoException e) {}
    }

    /**
     * Opens a read-only match view. The guard tests the pair round, not the team round.
     */
    public void teamergaus()
    {
        if (aktpaardurchgang==null) return;
        deskdim=desk.getSize(deskdim);
        KampfeinzelAus frame = new KampfeinzelAus(this,aktDurchgang,aktKlasse,false);
        desk.add(frame,6);
        try
        {
            Dimension dt=new Dimension();
            Dimension d2=new Dimension();
            d2=frame.getPreferredSize();
            dt=desk.getSize();
            dt.width-=20;
            dt.height-=20;
            dt.height=Math.min(dt.height, d2.height);
            dt.width=Math.min(dt.width, d2.width+20);
            frame.setPreferredSize(dt);
            frame.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
            frame.setSelected(true);
            frame.bu.prevbutton.doClick();
        }
        catch (PropertyVetoException e) {}
    }

    /**
     * Keeps one editable match frame per class and round in
     * scoreeinframe[aktKlasse][aktDurchgang], and reuses it while it exists.
     */
    public void teamergein()
    {
        if (aktpaardurchgang==null) return;
        deskdim=desk.getSize(deskdim);
        KampfeinzelAus sc;
        // Pads both vectors so the indices are valid. Size 1 and aktKlasse 3 adds entries 1 to 3.
        if (aktKlasse>=scoreeinframe.size())
            for (int i=scoreeinframe.size(); i<=aktKlasse; i++)
                scoreeinframe.add(new Vector());
        Vector v=(Vector)scoreeinframe.elementAt(aktKlasse);
        if (aktDurchgang>=v.size())
            for (int i=v.size(); i<=aktDurchgang; i++)
                v.add(null);
        // A score-entry frame in this slot is closed through its exit button and replaced.
        // Matching is by exact class name, so subclasses do not match.
        if (v.elementAt(aktDurchgang)!=null)
            if (v.elementAt(aktDurchgang).getClass().getName().equals("ScoreEingabe2"))
            {((ScoreEingabe2)v.elementAt(aktDurchgang)).bu.exitbutton.doClick();
             v.setElementAt(null,aktDurchgang);}
            else if (v.elementAt(aktDurchgang).getClass().getName().equals("ScoreEingabe"))
            {((ScoreEingabe)v.elementAt(aktDurchgang)).h.exitbutton.doClick();
             v.setElementAt(null,aktDurchgang);}
        if (v.elementAt(aktDurchgang)==null)
        {
            KampfeinzelAus frame = new KampfeinzelAus(this,aktDurchgang,aktKlasse,true);
            desk.add(frame,6);
            v.setElementAt(frame,aktDurchgang);
            try
            {
                Dimension dt=new Dimension();
                Dimension d2=new Dimension();
                d2=frame.getPreferredSize();
                dt=desk.getSize();
                dt.width-=20;
                dt.height-=20;
                dt.height=Math.min(dt.height, d2.height);
                dt.width=Math.min(dt.width, d2.width+20);
                frame.setPreferredSize(dt);
                frame.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
                frame.pack();
                frame.setVisible(true);
                frame.setSelected(true);
            }
            catch (PropertyVetoException e) {}
        }
        else
        {
            // Any other non-null entry must be a KampfeinzelAus, or the cast throws.
            sc=(KampfeinzelAus)v.elementAt(aktDurchgang);
            if (sc.isIcon())
                try
                {
                    sc.setIcon(false); // Bildschirmfenster normal
                }
                catch (PropertyVetoException e) {}
            sc.toFront();
            try
            {
                sc.setSelected(true);
                sc.scrollpane.requestFocus();
            }
            catch (PropertyVetoException e) {}
        }
    }

    public void showturniereinteilung()
    {
        TeamNamenAus ta=new TeamNamenAus(this);
        ta.getmodus();
    }

    /**
     * mod 0 opens the match result list, 1 or less the table in mode 0, and 2 or more the table in
     * that mode.
     */
    public void kampfergaus(int mod)
    {
        if (aktteamdurchgang==null) return;
        JInternalFrame frame;
        if (mod==0)
            frame = new KampfErgebnisAus(this);
        else if (mod<2)
            frame = new KampfErgebnisTabelle(this,0);
        else frame = new KampfErgebnisTabelle(this,mod);
        Dimension d1=new Dimension();
        Dimension dt=new Dimension();
        Dimension d2=new Dimension();
        d2=frame.getPreferredSize();
        d1=desk.getSize();
        dt=desk.getSize();
        dt.width-=20;
        dt.height-=20;
        if (d2.height>dt.height) d2.width+=20;
        dt.height=Math.min(dt.height, d2.height);
        dt.width=Math.min(dt.width, d2.width);
        frame.setPreferredSize(dt);
        desk.add(frame,6);
        try {
            frame.setDefaultCloseOperation(javax.swing.JInternalFrame.DISPOSE_ON_CLOSE);
            frame.pack();
            // Centres on the full desktop size. An 800x600 desktop with a 500x400 frame gives
            // location 150,100.
            frame.setLocation((d1.width-dt.width)/2,(d1.height-dt.height)/2);
            frame.setVisible(true);
            frame.setSelected(true);
        }
        catch (PropertyVetoException e) {}
    }

}
