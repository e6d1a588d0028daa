package server;

/** Routes of the replacement server: item detail, product stock and analytics events (catalogue detail issue). */
final class DetailApi {

    private DetailApi() {
    }

    static void register(ReplacementServer server) {
    }
}
