/*
 * Serves the catalogue calls, which all use one MeBase path and are told apart by action, from
 * data.json "catalogue": boxes, whose parent links form a tree, and items, each in a box and each
 * with an optional attribute map. A box page lists the child boxes and then the box's own items,
 * twelve rows per page. It answers "Data Not found" for a missing box, an empty result or a page
 * past the end. items(boxid) walks the whole subtree instead, repeating passes over the boxes
 * until no new child turns up. Filtering keeps items that, for each filter whose values meet the
 * chosen set, take one of those values; items without attributes never match, and nothing matches
 * when nothing is chosen. Item-type nextlevel calls go to the itemLevel route that DetailApi sets.
 * Favourites live only in this object's memory, one set per mewardid.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** Routes of the replacement server: category pages, lists, search, filters and favourites. */
final class CatalogueApi {

    /** The MeBase URL of every megopublish call; the body's "action" tells the calls apart. */
    static final String MEBASE = "me_base/MeBase/mebase";
    /** Rows of one page, as ThemeAdaptorAdvance.SERVER_THRESHOLD asks them. */
    static final int PAGE = 12;

    /**
     * nextlevel of an item ("item", "webitem") is the detail's: DetailApi.register sets this, as the
     * server keeps one route per path and action.
     */
    static ReplacementServer.Route itemLevel;

    private final ReplacementServer server;
    private final JsonObject catalogue;
    /** Favourite item ids per mewardid, in the order they were added. */
    private final Map<String, Set<String>> favourites = new HashMap<>();

    private CatalogueApi(ReplacementServer server) {
        this.server = server;
        this.catalogue = server.data().getAsJsonObject("catalogue");
    }

    static void register(ReplacementServer server) {
        CatalogueApi api = new CatalogueApi(server);
        server.route(MEBASE, "getrootdetail", (path, body, query) -> api.boxPage(api.box(body), body));
        server.route(MEBASE, "nextlevel", (path, body, query) -> api.nextLevel(body));
        server.route(MEBASE, "filtersearchhome", (path, body, query) -> api.filterHome(body));
        server.route(MEBASE, "searchdata", (path, body, query) -> api.search(body));
        server.route(MEBASE, "getfilter", (path, body, query) -> api.filterDefinition(body));
        server.route(MEBASE, "filtersearch", (path, body, query) -> api.filterSearch(body));
        server.route(MEBASE, "favourite", (path, body, query) -> api.favourite(body));
    }

    // ---- requests

    /** nextlevel of a list; other types (an item's detail) belong to DetailApi's route. */
    private JsonElement nextLevel(JsonObject body) {
        String type = str(body, "type");
        if ("item".equalsIgnoreCase(type) || "webitem".equalsIgnoreCase(type)) {
            return itemLevel != null ? itemLevel.answer(MEBASE, body, null) : notFound();
        }
        return boxPage(box(body), body);
    }

    /** The box named by "boxid", or by "friendlykey" for web links. */
    private JsonObject box(JsonObject body) {
        String boxid = str(body, "boxid");
        String friendly = str(body, "friendlykey");
        for (JsonElement e : catalogue.getAsJsonArray("boxes")) {
            JsonObject b = e.getAsJsonObject();
            if (boxid != null && boxid.equals(str(b, "boxid"))) {
                return b;
            }
            if (friendly != null && friendly.replaceAll("^/+|/+$", "").replaceFirst("^[ab]/", "").equals(str(b, "friendlykey"))) {
                return b;
            }
        }
        return null;
    }

    /** A box's children, sub-boxes first, then its items: one page of them. */
    private JsonElement boxPage(JsonObject box, JsonObject body) {
        if (box == null) {
            return notFound();
        }
        String boxid = str(box, "boxid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("boxes")) {
            if (boxid.equals(str(e.getAsJsonObject(), "parent"))) {
                rows.add(boxRow(e.getAsJsonObject()));
            }
        }
        for (JsonObject item : items()) {
            if (boxid.equals(str(item, "boxid"))) {
                rows.add(itemRow(server, item));
            }
        }
        return page(rows, body, hasAttributes(items(boxid)));
    }

    /** A home card's filter over the whole catalogue: objects {filtername, filtersegmentvalues} or plain values. */
    private JsonElement filterHome(JsonObject body) {
        Set<String> chosen = new LinkedHashSet<>();
        if (body.has("filter") && body.get("filter").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("filter")) {
                strings(e, chosen);
            }
        }
        return page(rows(matching(items(), chosen)), body, true);
    }

    /** Items whose title or subtitle hold the text, within the box when one is named. */
    private JsonElement search(JsonObject body) {
        String text = str(body, "searchdata");
        if (text == null || text.trim().isEmpty()) {
            return notFound();
        }
        String needle = text.trim().toLowerCase(Locale.ROOT);
        String box = str(body, "catboxid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : (box == null || box.isEmpty() || box(boxIdBody(box)) == null) ? items() : items(box)) {
            String hay = (str(item, "title") + " " + str(item, "subtitle")).toLowerCase(Locale.ROOT);
            if (hay.contains(needle)) {
                found.add(item);
            }
        }
        return all(rows(found), false);
    }

    /** Each filter of the box's items with the values they take. */
    private JsonElement filterDefinition(JsonObject body) {
        Map<String, Set<String>> filters = filters(items(str(body, "catcubeid")));
        JsonArray tags = new JsonArray();
        for (Map.Entry<String, Set<String>> f : filters.entrySet()) {
            JsonObject tag = new JsonObject();
            tag.addProperty("filtername", f.getKey());
            JsonArray values = new JsonArray();
            for (String v : f.getValue()) {
                values.add(new JsonPrimitive(v));
            }
            tag.add("filtersegmentvalues", values);
            tags.add(tag);
        }
        JsonObject answer = new JsonObject();
        answer.add("filtertags", tags);
        return answer;
    }

    /** The box's items having the chosen values. */
    private JsonElement filterSearch(JsonObject body) {
        Set<String> chosen = new LinkedHashSet<>();
        if (body.has("attributeid")) {
            strings(body.get("attributeid"), chosen);
        }
        return all(rows(matching(items(str(body, "catcubeid")), chosen)), true);
    }

    /** Add, Delete and Getlist of the favourites, kept per mewardid. */
    private JsonElement favourite(JsonObject body) {
        String meward = String.valueOf(str(body, "mewardid"));
        Set<String> ids = favourites.computeIfAbsent(meward, k -> new LinkedHashSet<>());
        String type = String.valueOf(str(body, "type"));
        String cube = str(body, "cubeid");
        if ("Getlist".equalsIgnoreCase(type)) {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : ids) {
                JsonObject item = item(id);
                if (item != null) {
                    JsonObject row = itemRow(server, item);
                    row.addProperty("favourite", 1);
                    rows.add(row);
                }
            }
            // An empty wish list is an empty "data", which the list shows as its empty message.
            return rows.isEmpty() ? list(rows, false) : all(rows, false);
        }
        JsonObject answer = new JsonObject();
        boolean known = item(cube) != null;
        if (known && "Add".equalsIgnoreCase(type)) {
            ids.add(cube);
        } else if (known && "Delete".equalsIgnoreCase(type)) {
            ids.remove(cube);
        } else {
            known = false;
        }
        answer.addProperty("status", known);
        return answer;
    }

    // ---- rows and pages

    private JsonObject boxRow(JsonObject box) {
        JsonObject row = new JsonObject();
        row.addProperty("boxid", str(box, "boxid"));
        row.addProperty("id", str(box, "boxid"));
        row.addProperty("title", str(box, "title"));
        row.addProperty("subtitle", "");
        row.addProperty("type", str(box, "type"));
        row.addProperty("product_cubeid", str(box, "boxid"));
        row.addProperty("catId", str(box, "parent"));
        row.addProperty("imageurl", server.baseUrl() + "images/box" + str(box, "boxid") + ".png");
        row.addProperty("inapp_price", "0");
        row.addProperty("discounted_price", "0");
        return row;
    }

    /** A list row of an item; DetailApi writes a web item's row with it too. */
    static JsonObject itemRow(ReplacementServer server, JsonObject item) {
        JsonObject row = new JsonObject();
        row.addProperty("boxid", str(item, "id"));
        row.addProperty("id", str(item, "id"));
        row.addProperty("product_cubeid", str(item, "id"));
        row.addProperty("catId", str(item, "boxid"));
        row.addProperty("type", "item");
        row.addProperty("title", str(item, "title"));
        row.addProperty("subtitle", str(item, "subtitle"));
        row.addProperty("description", str(item, "description"));
        row.addProperty("imageurl", server.absolute(str(item, "imageurl")));
        row.addProperty("youtube_file_name", str(item, "youtube_file_name"));
        row.addProperty("date", str(item, "date"));
        row.addProperty("inapp_price", str(item, "price"));
        row.addProperty("discounted_price", str(item, "discounted_price"));
        row.addProperty("currency_type", str(item, "currency_type"));
        row.addProperty("stockstatus", "1".equals(str(item, "stockstatus")) ? "Available" : "Out of stock");
        row.addProperty("stock_quantity", str(item, "stock_quantity"));
        row.addProperty("custom_field", false);
        row.addProperty("favourite", 0);
        return row;
    }

    /** The page that "page" names (1 when absent or 0), or "Data Not found" past the last one. */
    private JsonElement page(List<JsonObject> rows, JsonObject body, boolean filterable) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(str(body, "page")));
        } catch (NumberFormatException | NullPointerException e) {
            page = 1;
        }
        int from = (page - 1) * PAGE;
        if (from >= rows.size()) {
            return notFound();
        }
        return all(rows.subList(from, Math.min(rows.size(), from + PAGE)), filterable);
    }

    private JsonElement all(List<JsonObject> rows, boolean filterable) {
        return rows.isEmpty() ? notFound() : list(rows, filterable);
    }

    private static JsonObject list(List<JsonObject> rows, boolean filterable) {
        JsonObject answer = new JsonObject();
        answer.addProperty("show_image", "0");
        answer.addProperty("product_view", "0");
        answer.addProperty("custom_field", filterable ? "0" : "1");
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            data.add(row);
        }
        answer.add("data", data);
        return answer;
    }

    private static JsonObject notFound() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("msg", "Data Not found");
        return answer;
    }

    private List<JsonObject> rows(List<JsonObject> items) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : items) {
            rows.add(itemRow(server, item));
        }
        return rows;
    }

    // ---- data

    private List<JsonObject> items() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("items")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    /** The items of a box and of the boxes under it. */
    private List<JsonObject> items(String boxid) {
        Set<String> boxes = new LinkedHashSet<>();
        boxes.add(String.valueOf(boxid));
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonElement e : catalogue.getAsJsonArray("boxes")) {
                JsonObject b = e.getAsJsonObject();
                if (boxes.contains(str(b, "parent")) && boxes.add(str(b, "boxid"))) {
                    grew = true;
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items()) {
            if (boxes.contains(str(item, "boxid"))) {
                found.add(item);
            }
        }
        return found;
    }

    private JsonObject item(String id) {
        for (JsonObject item : items()) {
            if (str(item, "id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Filter name to the values the items take, in the order met. */
    private static Map<String, Set<String>> filters(List<JsonObject> items) {
        Map<String, Set<String>> filters = new LinkedHashMap<>();
        for (JsonObject item : items) {
            if (item.has("attributes")) {
                for (Map.Entry<String, JsonElement> a : item.getAsJsonObject("attributes").entrySet()) {
                    filters.computeIfAbsent(a.getKey(), k -> new LinkedHashSet<>()).add(a.getValue().getAsString());
                }
            }
        }
        return filters;
    }

    private static boolean hasAttributes(List<JsonObject> items) {
        return !filters(items).isEmpty();
    }

    /** Items matching one of the chosen values of each filter that has chosen values. */
    private static List<JsonObject> matching(List<JsonObject> items, Set<String> chosen) {
        Map<String, Set<String>> filters = filters(items);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (!item.has("attributes") || chosen.isEmpty()) {
                continue;
            }
            JsonObject attributes = item.getAsJsonObject("attributes");
            boolean ok = true;
            for (Map.Entry<String, Set<String>> f : filters.entrySet()) {
                Set<String> wanted = new LinkedHashSet<>(f.getValue());
                wanted.retainAll(chosen);
                if (!wanted.isEmpty() && !(attributes.has(f.getKey())
                        && wanted.contains(attributes.get(f.getKey()).getAsString()))) {
                    ok = false;
                }
            }
            if (ok) {
                found.add(item);
            }
        }
        return found;
    }

    private static void strings(JsonElement e, Set<String> into) {
        if (e == null || e.isJsonNull()) {
            return;
        }
        if (e.isJsonPrimitive()) {
            into.add(e.getAsString());
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                strings(c, into);
            }
        } else {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                if (!"filtername".equals(c.getKey())) {
                    strings(c.getValue(), into);
                }
            }
        }
    }

    private static JsonObject boxIdBody(String boxid) {
        JsonObject b = new JsonObject();
        b.addProperty("boxid", boxid);
        return b;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
