import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Sides;
import javax.swing.JInternalFrame;
import javax.swing.RepaintManager;

// Printing routines for hand layouts, score distribution sheets and board tickets,
// together with the state they use.
class HandGenerator extends JInternalFrame implements Serializable, ActionListener, Printable, PropertyChangeListener {
	// Printauswahl: 1= Bretter, 2=Statistik, 3=beides, 4 darbonkarten,soviele hände wie in bn

	int kennung;

	boolean modus4;

	Merlin frame;

	int ret;

	int ti = 1;

	int anzd = 1;

	int y01 = 0;

	int modti = 0;

	int copies;

	boolean duplex = false;

	int[] bn = new int[2];

	int mo3=0;

	Color[] col;

	int startneu = 0;

	int prmod = 0;


	public void printhaende(int reti, int reti2) {
		Haende bz = new Haende(bn, this, reti, reti2 == 0);
		bz.drucke();
	}

	public void printverteilung(int reti) {

		PrinterJob pj = PrinterJob.getPrinterJob();
		// The job name follows the field ret, not the reti argument; any ret with bit 4 set uses
		// the boards name.
		if (ret == 1 || (ret & 4) == 4)
			pj.setJobName("Verteilungen - Boards");
		if (ret == 2)
			pj.setJobName("Verteilungen - Statistik");
		if (ret == 3)
			pj.setJobName("Verteilungen - Boards und Statistik");

		// A4 in points, printable over the whole sheet
		PageFormat pfd = new PageFormat();

		Paper pa = pfd.getPaper();

		pa.setSize(595, 842);
		pa.setImageableArea(0, 0, 595, 842);

		pfd.setPaper(pa);
		RepaintManager curm = RepaintManager.currentManager(this);

		// Double buffering stays off while printing and is turned back on after the try, even when
		// printing throws an Exception.
		curm.setDoubleBufferingEnabled(false);
		// Any ti other than 0 prints in reverse landscape.
		if (ti == 0)
			pfd.setOrientation(PageFormat.PORTRAIT);
		else
			pfd.setOrientation(PageFormat.REVERSE_LANDSCAPE);
		pj.setPrintable(this, pfd);
		try {

			pj.setPrintService(frame.printerservices[frame.printer]);

			HashPrintRequestAttributeSet hset = new HashPrintRequestAttributeSet();
			// A copies value of 1 or less adds no Copies attribute.
			if (copies > 1) {
				hset.add(new Copies(copies));
			}
			if (duplex) {
				hset.add(Sides.DUPLEX);
			}
			if (kennung != 0 && modus4)
			 {
			}

			// reset the paging state used by print()
			anzd = 1;
			y01 = 0;
			modti = 0;
			startneu = bn[0];

			prmod = -1;
			// col must hold at least four entries.
			for (int i = 0; i < 4; i++)
				col[i] = frame.dein.symbolfarbe[i];

			pj.print(hset);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		curm.setDoubleBufferingEnabled(true);

	}
	public void printzettel(int hi) {
		/*
		 * Druckt die Bretter oder die Aufkleber
		 */
		for (int i = 0; i < 4; i++)
			col[i] = frame.dein.symbolfarbe[i];
		if (ret == 4) { //DarbonKarten
			Boardzettel bz = new Boardzettel(bn, this);
			bz.scoremodus=mo3;
			bz.drucke();
		} else {
			Aufkleber bz = new Aufkleber(bn, this);
			// tens digit of hi selects the start row, units digit the start column (1-based)
			bz.aufk[6] = hi / 10 - 1;
			bz.aufk[7] = hi % 10 - 1;
			// A zero digit gives -1 and falls back to the first row or column; hi 23 gives row
			// index 1, column index 2.
			if (bz.aufk[6] < 0)
				bz.aufk[6] = 0;
			if (bz.aufk[7] < 0)
				bz.aufk[7] = 0;
			// Labels print only when getformat accepts format ret - 5.
			if (bz.getformat(ret - 5)) {
				// A start beyond aufk[4] or aufk[3] restarts at 0.
				if (bz.aufk[6] > bz.aufk[4])
					bz.aufk[6] = 0;
				if (bz.aufk[7] > bz.aufk[3])
					bz.aufk[7] = 0;
				bz.drucke();

			}

		}
	}
}
