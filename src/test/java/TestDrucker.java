/*
 * Renders every print job sent to this service into in-memory images that tests can inspect. A job
 * from createPrintJob counts itself as begun, hands its print data to drucke, which draws page
 * after page into images appended to seiten, and in its finally block counts itself as ended and
 * wakes any waiter; a failure is also kept in fehler. A test reads auftraege before it starts a
 * print, then calls warteAufDruck with that count and fetches the new pages with seitenAb. The
 * counters and both lists are read and changed only under this object's monitor.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;
import javax.swing.SwingUtilities;

/**
 * Test printer: a print service of this JVM that renders every page of a job through the job's
 * Printable onto an image (page size at 72 dpi), as the JDK's printer jobs do (each page asked for
 * twice), until the Printable answers NO_SUCH_PAGE. An exception while rendering fails the job.
 * Jobs begun and ended are counted, so that a test waits for the end of its print.
 */
final class TestDrucker implements PrintService {
    /**
     * The only instance, because the constructor is private, so every job and every test shares
     * the same counters and page list.
     */
    static final TestDrucker DRUCKER = new TestDrucker();
    /** Pages of all jobs, in print order. */
    final List<BufferedImage> seiten = new ArrayList<>();
    /** The exceptions jobs failed with. */
    final List<Exception> fehler = new ArrayList<>();
    /** Jobs begun, jobs ended (printed or failed). */
    private int begonnen;
    private int beendet;
    /**
     * Read and set only inside the static synchronized anmelden, so calls through anmelden
     * register DRUCKER with the lookup at most once per JVM.
     */
    private static boolean angemeldet;

    private TestDrucker() {
    }

    /**
     * Registers DRUCKER on the first call and returns it on every call. Later calls skip
     * registerService, so several test classes never add the same service twice.
     */
    static synchronized TestDrucker anmelden() {
        if (!angemeldet) {
            PrintServiceLookup.registerService(DRUCKER);
            angemeldet = true;
        }
        return DRUCKER;
    }

    /**
     * Current page count, which a caller can later pass to seitenAb as the index where its own
     * pages begin.
     */
    synchronized int seiten() {
        return seiten.size();
    }

    synchronized List<BufferedImage> seitenAb(int n) {
        // Copies pages n to the end into a new list, so the caller's list stays unchanged while
        // later jobs append. An n larger than the size makes subList throw
        // IndexOutOfBoundsException.
        return new ArrayList<>(seiten.subList(n, seiten.size()));
    }

    /** Jobs ended so far; taken before a print for {@link #warteAufDruck(int)}. */
    synchronized int auftraege() {
        return beendet;
    }

    /**
     * Waits until a job has ended since auftraege() gave vorher, none runs and the event thread has
     * finished the action that printed; fails when that takes longer than ProgramStart.GEDULD.
     */
    void warteAufDruck(int vorher) throws Exception {
        // Absolute deadline in milliseconds, because GEDULD is counted in seconds: a GEDULD of 5
        // lets the whole wait run up to 5000 ms.
        long ende = System.currentTimeMillis() + ProgramStart.GEDULD * 1000L;
        do {
            synchronized (this) {
                // Keeps waiting while no job has ended since vorher, or while a begun job is still
                // running. For example, vorher 2, begonnen 4 and beendet 3 keeps waiting, because
                // the fourth job has not ended.
                while (beendet <= vorher || begonnen > beendet) {
                    long rest = ende - System.currentTimeMillis();
                    if (rest <= 0) {
                        throw new AssertionError("kein Druckauftrag beendet: " + begonnen + " begonnen, " + beendet + " beendet, vorher " + vorher);
                    }
                    // wait releases the monitor, so print can count and call notifyAll. The
                    // remaining time is recomputed after each wakeup, since a wait can return
                    // early or without a notify.
                    wait(rest);
                }
            }
            // An empty invokeAndWait returns only after the event queue has run everything queued
            // before it, so the action that printed has finished. If that action began another job
            // meanwhile, laeuft sends the loop back to wait for it.
            SwingUtilities.invokeAndWait(() -> { });
        } while (laeuft());
    }

    private synchronized boolean laeuft() {
        return begonnen > beendet;
    }

    /** True when the page holds anything but white. */
    static boolean bedruckt(BufferedImage b) {
        // Samples every second row and column, a quarter of the pixels. The 0xffffff mask drops
        // the top byte, so only the colour bits are compared with white.
        for (int y = 0; y < b.getHeight(); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                if ((b.getRGB(x, y) & 0xffffff) != 0xffffff) {
                    return true;
                }
            }
        }
        return false;
    }

    private void drucke(Object daten) throws Exception {
        // Caps a job at 1000 pages, so a Printable that never answers NO_SUCH_PAGE ends in the
        // exception below instead of looping forever.
        for (int i = 0; i < 1000; i++) {
            Printable p;
            PageFormat pf;
            if (daten instanceof Pageable) {
                Pageable pa = (Pageable) daten;
                // A Pageable with a known count stops after its last index: 3 pages print indices
                // 0 to 2 and return at i = 3. With an unknown count, only NO_SUCH_PAGE ends the
                // job.
                if (pa.getNumberOfPages() != Pageable.UNKNOWN_NUMBER_OF_PAGES && i >= pa.getNumberOfPages()) {
                    return;
                }
                p = pa.getPrintable(i);
                pf = pa.getPageFormat(i);
            } else {
                p = (Printable) daten;
                // A plain Printable gets the default PageFormat for every index.
                pf = new PageFormat();
            }
            // as the JDK's printer jobs do: each page is asked for twice, first to see whether it
            // exists, then drawn
            BufferedImage bild = new BufferedImage((int) Math.ceil(pf.getWidth()), (int) Math.ceil(pf.getHeight()),
                    BufferedImage.TYPE_INT_RGB);
            // First pass: only the return code counts, and whatever it draws is wiped before the
            // second pass.
            Graphics2D g = bild.createGraphics();
            int r = p.print(g, pf, i);
            g.dispose();
            // NO_SUCH_PAGE ends the job without error. Any other return value leads to the page
            // being drawn and kept.
            if (r == Printable.NO_SUCH_PAGE) {
                return;
            }
            g = bild.createGraphics();
            // The image is filled white before the second pass, because a new TYPE_INT_RGB image
            // starts black and the first pass may have drawn on it. Without this, bedruckt would
            // find a page "printed" even when nothing was drawn.
            g.setColor(Color.white);
            g.fillRect(0, 0, bild.getWidth(), bild.getHeight());
            g.setColor(Color.black);
            p.print(g, pf, i);
            g.dispose();
            synchronized (this) {
                // Appended under the monitor, because seiten() and seitenAb read the list from the
                // test thread.
                seiten.add(bild);
            }
        }
        throw new IllegalStateException("mehr als 1000 Seiten");
    }

    @Override
    public DocPrintJob createPrintJob() {
        return new DocPrintJob() {
            @Override
            public void print(Doc doc, PrintRequestAttributeSet a) throws PrintException {
                synchronized (TestDrucker.this) {
                    // Counted before rendering, so warteAufDruck sees a running job and keeps
                    // waiting until it ends.
                    begonnen++;
                }
                try {
                    // Renders on the thread that called print. The print data is cast in drucke to
                    // Pageable or Printable, the two flavours this service offers.
                    drucke(doc.getPrintData());
                } catch (Exception e) {
                    // Any exception from rendering is recorded in fehler, which tests compare
                    // before and after a print, and is rethrown to the caller wrapped in a
                    // PrintException.
                    e.printStackTrace();
                    synchronized (TestDrucker.this) {
                        fehler.add(e);
                    }
                    throw new PrintException(e);
                } finally {
                    synchronized (TestDrucker.this) {
                        // Inside finally, so a failed job also counts as ended. notifyAll wakes
                        // warteAufDruck, which waits on this same monitor.
                        beendet++;
                        TestDrucker.this.notifyAll();
                    }
                }
            }

            @Override
            public PrintService getPrintService() {
                return TestDrucker.this;
            }

            @Override
            public PrintJobAttributeSet getAttributes() {
                // A fresh empty set on each call. The listener methods below keep nothing, so no
                // job events are ever sent.
                return new HashPrintJobAttributeSet();
            }

            @Override
            public void addPrintJobListener(PrintJobListener l) {
            }

            @Override
            public void removePrintJobListener(PrintJobListener l) {
            }

            @Override
            public void addPrintJobAttributeListener(PrintJobAttributeListener l, PrintJobAttributeSet a) {
            }

            @Override
            public void removePrintJobAttributeListener(PrintJobAttributeListener l) {
            }
        };
    }

    @Override
    public String getName() {
        return "Testdrucker";
    }

    @Override
    public DocFlavor[] getSupportedDocFlavors() {
        // Only service-formatted Pageable and Printable data is offered, and isDocFlavorSupported
        // accepts exactly these two.
        return new DocFlavor[] {DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE};
    }

    @Override
    public boolean isDocFlavorSupported(DocFlavor f) {
        return DocFlavor.SERVICE_FORMATTED.PAGEABLE.equals(f) || DocFlavor.SERVICE_FORMATTED.PRINTABLE.equals(f);
    }

    @Override
    public void addPrintServiceAttributeListener(PrintServiceAttributeListener l) {
    }

    @Override
    public void removePrintServiceAttributeListener(PrintServiceAttributeListener l) {
    }

    @Override
    public PrintServiceAttributeSet getAttributes() {
        return new HashPrintServiceAttributeSet();
    }

    @Override
    public <T extends PrintServiceAttribute> T getAttribute(Class<T> c) {
        return null;
    }

    @Override
    public Class<?>[] getSupportedAttributeCategories() {
        return new Class<?>[0];
    }

    @Override
    public boolean isAttributeCategorySupported(Class<? extends Attribute> c) {
        // No attribute category is reported as supported, and getAttribute and
        // getDefaultAttributeValue give null.
        return false;
    }

    @Override
    public Object getDefaultAttributeValue(Class<? extends Attribute> c) {
        return null;
    }

    @Override
    public Object getSupportedAttributeValues(Class<? extends Attribute> c, DocFlavor f, AttributeSet a) {
        return null;
    }

    @Override
    public boolean isAttributeValueSupported(Attribute a, DocFlavor f, AttributeSet s) {
        // Any attribute value is accepted, so a request that carries attributes is not refused by
        // this service.
        return true;
    }

    @Override
    public AttributeSet getUnsupportedAttributes(DocFlavor f, AttributeSet a) {
        return null;
    }

    @Override
    public ServiceUIFactory getServiceUIFactory() {
        return null;
    }
}
