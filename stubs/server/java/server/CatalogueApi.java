package server;

/** Routes of the replacement server: category pages, lists, search, filters and favourites (catalogue lists issue). */
final class CatalogueApi {

    private CatalogueApi() {
    }

    static void register(ReplacementServer server) {
    }
}
