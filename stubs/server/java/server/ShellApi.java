package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/** Routes of the replacement server: search suggestions, pages and events, rating config. */
final class ShellApi {

    static final String MEBASE = "me_base/MeBase/mebase";
    static final String HELPER = "mego_helper/MegoHelper/megohelper";

    private ShellApi() {
    }

    static void register(ReplacementServer server) {
        server.route(MEBASE, "getsearchdetail", (path, body, query) -> suggestions(server, body));
        server.route(MEBASE, "getpages", (path, body, query) -> pages(server, body));
        server.route(HELPER, "review", (path, body, query) -> review(server, body));
    }

    /**
     * The categories and then the products of the catalogue whose title holds the typed text (any
     * letter case): {"data":[{"type","boxid","title"}]}; an empty list for no match or no text.
     */
    static JsonObject suggestions(ReplacementServer server, JsonObject body) {
        String text = string(body, "searchdata").trim().toLowerCase(Locale.ROOT);
        JsonObject catalogue = server.data().getAsJsonObject("catalogue");
        JsonArray data = new JsonArray();
        if (!text.isEmpty()) {
            for (JsonElement e : catalogue.getAsJsonArray("boxes")) {
                JsonObject box = e.getAsJsonObject();
                if (string(box, "title").toLowerCase(Locale.ROOT).contains(text)) {
                    data.add(hit("category", string(box, "boxid"), string(box, "title")));
                }
            }
            for (JsonElement e : catalogue.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (string(item, "title").toLowerCase(Locale.ROOT).contains(text)) {
                    data.add(hit("product", string(item, "id"), string(item, "title")));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /**
     * The page or event box asked for (boxid and pagetype must both match), its image paths made
     * absolute; {"title":"","elements":[]} for an unknown box.
     */
    static JsonObject pages(ReplacementServer server, JsonObject body) {
        String boxid = string(body, "boxid");
        String pagetype = string(body, "pagetype");
        for (JsonElement e : server.data().getAsJsonObject("shell").getAsJsonArray("pages")) {
            JsonObject box = e.getAsJsonObject();
            if (string(box, "boxid").equals(boxid) && string(box, "pagetype").equalsIgnoreCase(pagetype)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("title", string(box, "title"));
                for (String key : new String[]{"image", "headerimage"}) {
                    String image = string(box, key);
                    if (box.has(key)) {
                        answer.addProperty(key, image.startsWith("images/") ? server.baseUrl() + image : image);
                    }
                }
                answer.add("elements", box.getAsJsonArray("elements").deepCopy());
                return answer;
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("title", "");
        none.add("elements", new JsonArray());
        return none;
    }

    /** The rating prompt's configuration (prompt occurrences, skip and cycle limits). */
    static JsonObject review(ReplacementServer server, JsonObject body) {
        return server.data().getAsJsonObject("shell").getAsJsonObject("review").deepCopy();
    }

    private static JsonObject hit(String type, String boxid, String title) {
        JsonObject hit = new JsonObject();
        hit.addProperty("type", type);
        hit.addProperty("boxid", boxid);
        hit.addProperty("title", title);
        return hit;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
