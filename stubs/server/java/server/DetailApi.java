package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Routes of the replacement server: item detail, product stock and analytics events. */
final class DetailApi {

    /** Where NetHandler posts each analytics event (the get-host "mego_analytics" host + this path). */
    static final String EVENTS = "mego_analytics/MegoAnalytics/event";
    /** Reads back the events kept so far: {"events":[…]}, those of one "mewardid" when the body names one. */
    static final String EVENTS_READ = "mego_analytics/MegoAnalytics/events";

    private final ReplacementServer server;
    private final JsonObject catalogue;
    private final List<JsonObject> events = new ArrayList<>();

    private DetailApi(ReplacementServer server) {
        this.server = server;
        this.catalogue = server.data().getAsJsonObject("catalogue");
    }

    static void register(ReplacementServer server) {
        DetailApi api = new DetailApi(server);
        // nextlevel is one route per path and action: CatalogueApi's, which hands "item" and
        // "webitem" on to this hook.
        CatalogueApi.itemLevel = (path, body, query) -> api.itemLevel(body);
        server.route(CatalogueApi.MEBASE, "productstock", (path, body, query) -> api.stock(body));
        server.route(EVENTS, null, (path, body, query) -> api.event(body));
        server.route(EVENTS_READ, null, (path, body, query) -> api.events(body));
    }

    // ---- requests

    /** "item": the item's detail (MegoBaseItem). "webitem": the item as a one-row list (RootDetail). */
    private JsonElement itemLevel(JsonObject body) {
        if ("webitem".equalsIgnoreCase(str(body, "type"))) {
            JsonObject item = item(body.has("friendlykey") ? str(body, "friendlykey") : str(body, "boxid"));
            if (item == null) {
                return notFound();
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("show_image", "0");
            answer.addProperty("product_view", "0");
            answer.addProperty("custom_field", "0");
            JsonArray data = new JsonArray();
            JsonObject row = CatalogueApi.itemRow(server, item);
            row.addProperty("custom_field", true);
            data.add(row);
            answer.add("data", data);
            return answer;
        }
        JsonObject item = item(str(body, "boxid"));
        if (item == null) {
            item = item(str(body, "id"));
        }
        return item == null ? notFound() : detail(item);
    }

    /** The price, stock and images of the variant whose options are all the chosen ones. */
    private JsonElement stock(JsonObject body) {
        JsonObject item = item(str(body, "parentboxid"));
        if (item == null || !item.has("variants") || !body.has("id")) {
            return notFound();
        }
        JsonArray dropdowns = item.getAsJsonArray("dropdowns");
        for (JsonElement v : item.getAsJsonArray("variants")) {
            JsonObject variant = v.getAsJsonObject();
            JsonArray choice = variant.getAsJsonArray("choice");
            boolean all = true;
            for (int d = 0; d < dropdowns.size(); d++) {
                String dropdownId = str(dropdowns.get(d).getAsJsonObject(), "dropdown_id");
                boolean chosen = false;
                for (JsonElement p : body.getAsJsonArray("id")) {
                    JsonObject product = p.getAsJsonObject();
                    chosen |= dropdownId.equals(str(product, "parentgroupid")) && choice.get(d).getAsString().equals(str(product, "itemid"));
                }
                all &= chosen;
            }
            if (all) {
                JsonObject answer = new JsonObject();
                answer.addProperty("cubeid", str(variant, "cubeid"));
                answer.addProperty("price", str(variant, "price"));
                answer.addProperty("discounted_price", str(variant, "discounted_price"));
                answer.addProperty("pricecurrency", str(item, "currency_type"));
                answer.addProperty("stockstatus", "0".equals(str(variant, "stock_quantity")) ? "Not Available" : "Available");
                answer.addProperty("stock_quantity", str(variant, "stock_quantity"));
                answer.add("images", absolute(variant.getAsJsonArray("images")));
                return answer;
            }
        }
        return notFound();
    }

    private JsonElement event(JsonObject body) {
        synchronized (events) {
            events.add(body);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        return answer;
    }

    private JsonElement events(JsonObject body) {
        JsonArray list = new JsonArray();
        synchronized (events) {
            for (JsonObject e : events) {
                if (!body.has("mewardid") || str(body, "mewardid").equals(str(e, "mewardid"))) {
                    list.add(e);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("events", list);
        return answer;
    }

    // ---- answers

    /**
     * MegoBaseItem: media, description and custom fields. A match (an item with a YouTube id) has the
     * video, its facts and its variant dropdowns; an item without description or video (a picture
     * set) has its media only, which the app shows in the gallery.
     */
    private JsonObject detail(JsonObject item) {
        JsonObject answer = new JsonObject();
        answer.add("segmentid", new JsonArray());
        JsonArray media = new JsonArray();
        if (item.has("media")) {
            media = item.getAsJsonArray("media");
        } else {
            media.add(str(item, "imageurl"));
        }
        answer.add("media", absolute(media));
        String description = str(item, "description");
        if (description != null && !description.isEmpty()) {
            answer.addProperty("description", "<p>" + description + "</p>");
        }
        String video = str(item, "youtube_file_name");
        if (video == null || video.isEmpty()) {
            return answer;
        }
        JsonArray fields = new JsonArray();
        fields.add(field("2", "Video", video));
        fields.add(field("6", "Competition", boxTitle(str(item, "boxid"))));
        fields.add(field("6", "Kick-off", str(item, "date")));
        if (item.has("dropdowns")) {
            for (JsonElement d : item.getAsJsonArray("dropdowns")) {
                JsonObject dropdown = d.getAsJsonObject().deepCopy();
                dropdown.addProperty("field_type", "7");
                dropdown.addProperty("field_type_name", "dropdown");
                dropdown.addProperty("mandatory", "0");
                fields.add(dropdown);
            }
        }
        JsonObject custom = new JsonObject();
        custom.add("fields", fields);
        custom.add("detail", new JsonArray());
        custom.addProperty("format", "List");
        answer.add("custom", custom);
        return answer;
    }

    private static JsonObject field(String type, String name, String value) {
        JsonObject field = new JsonObject();
        field.addProperty("field_type", type);
        field.addProperty("field_type_name", "2".equals(type) ? "video" : "input");
        field.addProperty("field_name", name);
        JsonArray values = new JsonArray();
        values.add(value);
        field.add("field_value", values);
        field.addProperty("format", "1");
        return field;
    }

    /** The item of an id, or of a web link's friendly key (its title in lower case, words joined by "-"). */
    private JsonObject item(String key) {
        if (key == null) {
            return null;
        }
        String slug = key.replaceAll("^/+|/+$", "").replaceFirst("^c/", "");
        for (JsonElement e : catalogue.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (key.equals(str(item, "id")) || slug.equals(slug(str(item, "title")))) {
                return item;
            }
        }
        return null;
    }

    private static String slug(String title) {
        return title.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    private String boxTitle(String boxid) {
        for (JsonElement e : catalogue.getAsJsonArray("boxes")) {
            if (boxid.equals(str(e.getAsJsonObject(), "boxid"))) {
                return str(e.getAsJsonObject(), "title");
            }
        }
        return "";
    }

    private JsonArray absolute(JsonArray urls) {
        JsonArray out = new JsonArray();
        for (JsonElement u : urls) {
            String url = u.getAsString();
            out.add(server.absolute(url));
        }
        return out;
    }

    private static JsonObject notFound() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("msg", "Data Not found");
        return answer;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
