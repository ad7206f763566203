// Stand-in for the phone: starts the backend stand-in on loopback, hands it what the phone's mail app
// sends, and tells whether it has logged a request since the last look (a request in flight shows
// as a busy app thread, see Workers).
package standin.device;

import standin.backend.BackendServer;

import java.util.List;

final class Backend {

    static final int PORT = 8080;
    private static String lastLine;
    private static int lastCount;

    private Backend() {
    }

    static void start() {
        BackendServer.start(PORT);
    }

    static void mail(String to, String subject, String body) {
        BackendServer.start(PORT).receiveMail(to, subject, body);
    }

    static boolean busy() {
        List<String> log = BackendServer.recentLog();
        String line = log.isEmpty() ? null : log.get(log.size() - 1);
        boolean changed = log.size() != lastCount || (line != null && !line.equals(lastLine));
        lastCount = log.size();
        lastLine = line;
        return changed;
    }
}
