import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Test helper of the mail tests: a GreenMail server (SMTP, SMTPS, POP3) on this machine, loaded
 * by a class loader of its own. GreenMail parses each mail it receives with JavaMail's default
 * session; in the program's class loader that session is shared with program parts that create it
 * with their authenticator, and JavaMail refuses a second user of it ("Access to default session
 * denied"). Received mails are handed out parsed anew with a session of their own.
 */
final class Postserver {
    private final ClassLoader cl;
    private final Object greenMail;

    /** Servers as {port, protocol ("smtp", "smtps", "pop3")} pairs on localhost. */
    Postserver(Object[]... server) throws Exception {
        cl = new URLClassLoader(new URL[] {jar(com.icegreen.greenmail.util.GreenMail.class), jar(Session.class),
            jar(javax.activation.DataHandler.class), jar(org.slf4j.LoggerFactory.class)}, ClassLoader.getPlatformClassLoader());
        Class<?> setup = cl.loadClass("com.icegreen.greenmail.util.ServerSetup");
        Object setups = Array.newInstance(setup, server.length);
        for (int i = 0; i < server.length; i++) {
            Array.set(setups, i, setup.getConstructor(int.class, String.class, String.class).newInstance(server[i][0], "localhost", server[i][1]));
            // start() waits this long for a server to listen (GreenMail's 2 s are short on a loaded machine); a port in use fails at once
            rufe(Array.get(setups, i), "setServerStartupTimeout", ProgramStart.GEDULD * 1000L);
        }
        greenMail = cl.loadClass("com.icegreen.greenmail.util.GreenMail").getConstructor(setups.getClass()).newInstance(setups);
    }

    private static URL jar(Class<?> c) {
        return c.getProtectionDomain().getCodeSource().getLocation();
    }

    /** Calls the public method of this name and number of arguments. */
    private static Object rufe(Object ziel, String name, Object... args) throws Exception {
        for (Method m : ziel.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true); // also when the object's class is not public
                return m.invoke(ziel, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    void benutzer(String adresse, String login, String passwort) throws Exception {
        rufe(greenMail, "setUser", adresse, login, passwort);
    }

    /** Starts the servers; another test run on this machine may hold a fixed port for a while (up to 2 minutes). */
    void start() throws Exception {
        Thread t = Thread.currentThread();
        ClassLoader alt = t.getContextClassLoader();
        t.setContextClassLoader(cl); // the server threads take this class loader as theirs
        try {
            for (int versuch = 0;; versuch++) {
                try {
                    rufe(greenMail, "start");
                    return;
                } catch (java.lang.reflect.InvocationTargetException e) {
                    // GreenMail reports a port in use as "Could not start mail server"
                    rufe(greenMail, "stop");
                    if (versuch > 120) {
                        throw e;
                    }
                    Thread.sleep(1000);
                }
            }
        } finally {
            t.setContextClassLoader(alt);
        }
    }

    void stop() throws Exception {
        rufe(greenMail, "stop");
    }

    /** All mails received so far, one per recipient. */
    MimeMessage[] mails() throws Exception {
        Object[] alle = (Object[]) rufe(greenMail, "getReceivedMessages");
        MimeMessage[] mails = new MimeMessage[alle.length];
        for (int i = 0; i < alle.length; i++) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            alle[i].getClass().getMethod("writeTo", OutputStream.class).invoke(alle[i], b);
            mails[i] = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(b.toByteArray()));
        }
        return mails;
    }

    void leeren() throws Exception {
        rufe(greenMail, "purgeEmailFromAllMailboxes");
    }

    /** Number of mails in the inbox of the user with this login. */
    int imPostfach(String login) throws Exception {
        Object manager = rufe(greenMail, "getManagers");
        Object user = rufe(rufe(manager, "getUserManager"), "getUser", login);
        return (Integer) rufe(rufe(rufe(manager, "getImapHostManager"), "getInbox", user), "getMessageCount");
    }

    /** A plain text mail handed to the SMTP server on this port, as a mail program sends it. */
    static void sende(int port, String an, String von, String betreff, String text) throws Exception {
        Properties p = new Properties();
        p.put("mail.smtp.host", "localhost");
        p.put("mail.smtp.port", Integer.toString(port));
        MimeMessage m = new MimeMessage(Session.getInstance(p));
        m.setFrom(new InternetAddress(von));
        m.addRecipient(Message.RecipientType.TO, new InternetAddress(an));
        m.setSubject(betreff);
        m.setText(text, "UTF-8");
        Transport.send(m);
    }
}
