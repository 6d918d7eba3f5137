import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

/**
 * Test helper: GreenMail in a class loader of its own. Parts of the program send through
 * JavaMail's default session, created with their authenticator; GreenMail reads each received
 * mail through the default session without one, which JavaMail then refuses ("Access to default
 * session denied"). With its own JavaMail classes GreenMail has its own default session.
 */
final class GetrenntesPostfach {
    private final ClassLoader cl;
    private final Object greenMail;

    /** Servers as {port, protocol ("smtp", "smtps", ...)} pairs on the loopback address. */
    GetrenntesPostfach(Object[]... server) throws Exception {
        cl = new URLClassLoader(new URL[] {jar(com.icegreen.greenmail.util.GreenMail.class), jar(Session.class),
            jar(javax.activation.DataHandler.class), jar(org.slf4j.LoggerFactory.class)}, ClassLoader.getPlatformClassLoader());
        Class<?> setup = cl.loadClass("com.icegreen.greenmail.util.ServerSetup");
        Object setups = Array.newInstance(setup, server.length);
        String lo = java.net.InetAddress.getLoopbackAddress().getHostAddress();
        for (int i = 0; i < server.length; i++) {
            Array.set(setups, i, setup.getConstructor(int.class, String.class, String.class).newInstance(server[i][0], lo, server[i][1]));
        }
        greenMail = cl.loadClass("com.icegreen.greenmail.util.GreenMail").getConstructor(setups.getClass()).newInstance(setups);
    }

    private static URL jar(Class<?> c) {
        return c.getProtectionDomain().getCodeSource().getLocation();
    }

    private Object rufe(String methode, Class<?>[] typen, Object... args) throws Exception {
        return greenMail.getClass().getMethod(methode, typen).invoke(greenMail, args);
    }

    void benutzer(String adresse, String login, String passwort) throws Exception {
        rufe("setUser", new Class<?>[] {String.class, String.class, String.class}, adresse, login, passwort);
    }

    void start() throws Exception {
        // the server threads take this class loader as theirs
        Thread t = Thread.currentThread();
        ClassLoader alt = t.getContextClassLoader();
        t.setContextClassLoader(cl);
        try {
            rufe("start", new Class<?>[0]);
        } finally {
            t.setContextClassLoader(alt);
        }
    }

    void stop() throws Exception {
        rufe("stop", new Class<?>[0]);
    }

    /** Waits up to 10 s for a mail, returns the last one received (read anew here) and empties the boxes. */
    MimeMessage naechsteMail() throws Exception {
        if (!(Boolean) rufe("waitForIncomingEmail", new Class<?>[] {long.class, int.class}, 10000L, 1)) {
            throw new AssertionError("keine Mail angekommen");
        }
        Object[] alle = (Object[]) rufe("getReceivedMessages", new Class<?>[0]);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        Object letzte = alle[alle.length - 1];
        letzte.getClass().getMethod("writeTo", OutputStream.class).invoke(letzte, b);
        rufe("purgeEmailFromAllMailboxes", new Class<?>[0]);
        return new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(b.toByteArray()));
    }
}
