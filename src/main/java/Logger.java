/**
 * Writes the application's log lines to standard output.
 */
final class Logger {
    /**
     * Every level goes to standard output; the levels differ only by their prefix.
     */
    static void info(String message) {
        System.out.println("INFO: " + message);
    }

    static void error(String message) {
        System.out.println("ERROR: " + message);
    }

    static void debug(String message) {
        System.out.println("DEBUG: " + message);
    }
}
