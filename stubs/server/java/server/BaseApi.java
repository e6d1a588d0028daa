package server;

/** Routes of the replacement server: get-host, authorization, version update, MeBase config and home page (start-up issue). */
final class BaseApi {

    private BaseApi() {
    }

    static void register(ReplacementServer server) {
    }
}
