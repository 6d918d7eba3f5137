import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

/**
 * Test helper for the jobs that end the program (Programm beenden, update) or are read back by its
 * next start: runs the program in a JVM of its own, in a fresh copy of the program folder app/,
 * with a scenario class's main that starts it as Merlin.main does and then works its menus.
 * A scenario prints its findings as lines "ERGEBNIS key=value".
 */
final class NeuStart {
    private NeuStart() {
    }

    /** A fresh program folder: a copy of the repository's app/ in a new temporary folder. */
    static Path programmordner() throws IOException {
        Path app = Paths.get(System.getProperty("basedir", "../.."), "app");
        Path ziel = Files.createTempDirectory("merlin-neustart");
        try (Stream<Path> alle = Files.walk(app)) {
            for (Path p : (Iterable<Path>) alle::iterator) {
                Path q = ziel.resolve(app.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(q);
                } else {
                    Files.copy(p, q, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        return ziel;
    }

    /**
     * Runs the scenario's main in the program folder and waits for its end (2 minutes at most).
     * Returns the exit code and the ERGEBNIS lines; the whole output is in ausgabe_<scenario>.txt there.
     */
    static Map<String, String> lauf(Path ordner, Class<?> szenario, List<String> jvmOptionen, String... args)
            throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        if (System.getProperty("jdk.net.hosts.file") != null) {
            cmd.add("-Djdk.net.hosts.file=" + new File(System.getProperty("jdk.net.hosts.file")).getAbsolutePath());
        }
        cmd.add("-Duser.language=de");
        cmd.add("-Duser.country=DE");
        cmd.addAll(jvmOptionen);
        cmd.add(szenario.getName());
        cmd.addAll(List.of(args));
        File ausgabe = ordner.resolve("ausgabe_" + szenario.getSimpleName() + ".txt").toFile();
        Process p = new ProcessBuilder(cmd).directory(ordner.toFile()).redirectErrorStream(true)
                .redirectOutput(ausgabe).start();
        Map<String, String> ergebnis = new HashMap<>();
        if (!p.waitFor(120, TimeUnit.SECONDS)) {
            p.destroyForcibly().waitFor();
            ergebnis.put("exit", "Zeitüberschreitung");
        } else {
            ergebnis.put("exit", "" + p.exitValue());
        }
        for (String z : Files.readAllLines(ausgabe.toPath(), StandardCharsets.UTF_8)) {
            if (z.startsWith("ERGEBNIS ") && z.indexOf('=') > 0) {
                ergebnis.put(z.substring(9, z.indexOf('=')), z.substring(z.indexOf('=') + 1));
            }
        }
        return ergebnis;
    }

    /** Removes the folders (after a passed test; a failed one keeps them for a look). */
    static void aufraeumen(Path... ordner) throws IOException {
        for (Path o : ordner) {
            try (Stream<Path> alle = Files.walk(o)) {
                alle.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    /** A scenario's steps. */
    interface Ablauf {
        void lauf() throws Exception;
    }

    /** In the scenario's main: runs the steps; a failing step ends the JVM with exit code 2. */
    static void szenario(Ablauf a) {
        try {
            a.lauf();
        } catch (Throwable t) {
            t.printStackTrace();
            System.exit(2);
        }
    }

    /** In the scenario: a finding for the test. */
    static void ergebnis(String key, Object wert) {
        System.out.println("ERGEBNIS " + key + "=" + wert);
        System.out.flush();
    }

    /** In the scenario: answers every message and question the program shows, preferring the button with this text. */
    static void beantworteAlles(String knopf) {
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    System.out.println("Meldung beantwortet: " + Bedienung.meldung(knopf));
                } catch (Throwable e) {
                    // no message for a while: keep waiting
                }
            }
        }, "Antworten");
        t.setDaemon(true);
        t.start();
    }
}
