package server;

/** Routes of the replacement server: search suggestions, pages and events, rating config (shell issue). */
final class ShellApi {

    private ShellApi() {
    }

    static void register(ReplacementServer server) {
    }
}
