/*
 * Small replacement for the SwingWorker helper class of the old Swing tutorial (not
 * javax.swing.SwingWorker); only the members the project calls.
 * Creating a worker starts construct() on a new thread; afterwards finished() runs on the
 * event dispatch thread. Callers only create the worker, they never start or query it.
 */
import javax.swing.SwingUtilities;

public abstract class SwingWorker {

    /** the work done off the event thread; its value is not used by the callers */
    public abstract Object construct();

    /** runs on the event thread once construct() has returned (or thrown) */
    public abstract void finished();

    public SwingWorker() {
        Thread worker = new Thread(new Runnable() {
            public void run() {
                try {
                    construct();
                }
                finally {
                    // finished() also runs after an exception, so callers can re-enable their controls
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() { finished(); }
                    });
                }
            }
        });
        worker.start();
    }
}
