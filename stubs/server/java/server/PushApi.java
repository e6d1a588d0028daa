package server;

/** Routes of the replacement server: device registration and push details (push issue). */
final class PushApi {

    private PushApi() {
    }

    static void register(ReplacementServer server) {
    }
}
