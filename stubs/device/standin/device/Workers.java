// Stand-in for the phone: tells whether the app's background threads (RxJava and OkHttp pools,
// AsyncTasks, IntentServices, plain Threads) are working, so the device waits for their results.
package standin.device;

import java.util.Map;

final class Workers {

    private static final String[] APP_THREADS = {"Rx", "OkHttp", "AsyncTask", "IntentService", "glide", "pool-", "Thread-"};

    private Workers() {
    }

    /** The name of a working app thread, or null when none works. */
    static String busyThread() {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            if (thread == Thread.currentThread() || !isAppThread(thread.getName())) {
                continue;
            }
            Thread.State state = thread.getState();
            if (state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED) {
                continue;
            }
            StackTraceElement[] trace = entry.getValue();
            if (trace.length > 0 && waitsForWork(trace[0]) && !readsAnswer(trace)) {
                continue;
            }
            return thread.getName();
        }
        return null;
    }

    private static boolean isAppThread(String name) {
        for (String prefix : APP_THREADS) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** A thread reading a socket waits for the answer to a request it sent: it is working. */
    private static boolean readsAnswer(StackTraceElement[] trace) {
        for (StackTraceElement frame : trace) {
            if (frame.getClassName().startsWith("java.net.Socket") && frame.getMethodName().equals("read")) {
                return true;
            }
        }
        return false;
    }

    /** A thread blocked in accept or a selector waits for work rather than doing it. */
    private static boolean waitsForWork(StackTraceElement frame) {
        String method = frame.getMethodName();
        return method.startsWith("accept") || method.contains("poll") || method.contains("Wait")
                || frame.getClassName().startsWith("sun.nio.ch");
    }
}
