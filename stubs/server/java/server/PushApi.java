package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Routes of the replacement server: device registration and push details.
 * SetDevice keeps each device's FCM token under its meward id in data "push"."devices". Each
 * me_push path answers the push of its type whose notification_id the request names, from data
 * "push"."pushes": title, text, image and deep link from its catalogue item unless the push gives
 * its own ("NA" for none), other absent texts as "NA", "sent" as epoch milliseconds in "time",
 * relative image URLs made absolute.
 */
public final class PushApi {

    private static final String[] TEXTS = {"notificationtype", "display", "header", "text", "imageurl",
            "bannerurl", "deeplink", "color", "barId", "promptId", "isAction", "strict"};

    private PushApi() {
    }

    static void register(ReplacementServer server) {
        server.route("MasterService/syrofen", "SetDevice", (path, body, query) -> setDevice(server, body));
        server.route("me_push/Mepushtrialservices/mepushtrials", null, (path, body, query) -> push(server, body, "trial"));
        server.route("me_push/Eventservices/mepushevents", null, (path, body, query) -> push(server, body, "event"));
        server.route("me_push/LocationServices/mepushlocations", null, (path, body, query) -> push(server, body, "location_notify"));
        server.route("me_push/Automation/Automationmepush", null, (path, body, query) -> push(server, body, "automation"));
        server.route("me_push/Custom/mepushcustom", null, (path, body, query) -> push(server, body, "custom"));
    }

    /** The device kept for a meward id, or null. */
    public static JsonObject device(ReplacementServer server, String mewardid) {
        JsonObject devices = server.data().getAsJsonObject("push").getAsJsonObject("devices");
        return devices.has(mewardid) ? devices.getAsJsonObject(mewardid) : null;
    }

    private static JsonElement setDevice(ReplacementServer server, JsonObject body) {
        String mewardid = text(body, "mewardid");
        String token = text(body, "device_id");
        if (mewardid.isEmpty() || token.isEmpty()) {
            throw new ReplacementServer.Refusal(400, "SetDevice needs mewardid and device_id");
        }
        JsonObject device = new JsonObject();
        device.addProperty("device_id", token);
        device.addProperty("tokenkey", text(body, "tokenkey"));
        device.addProperty("os", text(body, "os"));
        device.addProperty("mac_id", text(body, "mac_id"));
        device.addProperty("user_appversion", text(body, "user_appversion"));
        server.data().getAsJsonObject("push").getAsJsonObject("devices").add(mewardid, device);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("mewardid", mewardid);
        answer.addProperty("device_id", token);
        return answer;
    }

    private static JsonElement push(ReplacementServer server, JsonObject body, String type) {
        String id = text(body, "notification_id");
        if (!type.equalsIgnoreCase(text(body, "notificationtype"))) {
            throw new ReplacementServer.Refusal(400, "a " + type + " path asked for " + text(body, "notificationtype"));
        }
        for (JsonElement element : server.data().getAsJsonObject("push").getAsJsonArray("pushes")) {
            JsonObject push = element.getAsJsonObject();
            if (id.equals(text(push, "notification_id")) && type.equals(text(push, "type"))) {
                return answer(server, push);
            }
        }
        throw new ReplacementServer.Refusal(404, "no " + type + " push " + id);
    }

    private static JsonObject answer(ReplacementServer server, JsonObject push) {
        JsonObject item = item(server, text(push, "item"));
        JsonObject answer = new JsonObject();
        for (String key : TEXTS) {
            answer.addProperty(key, push.has(key) ? text(push, key) : "NA");
        }
        if (item != null) {
            fill(push, answer, "header", text(item, "title"));
            fill(push, answer, "text", text(item, "description"));
            fill(push, answer, "imageurl", text(item, "imageurl"));
            fill(push, answer, "deeplink", "detail:" + text(item, "title") + ":" + text(item, "id"));
        }
        if (!push.has("isAction")) {
            answer.addProperty("isAction", push.has("actions") ? "true" : "false");
        }
        answer.addProperty("time", epochMillis(text(push, "sent")));
        JsonArray actions = push.has("actions") ? push.getAsJsonArray("actions").deepCopy() : new JsonArray();
        for (JsonElement action : actions) {
            absolute(server, action.getAsJsonObject(), "icon_url");
        }
        answer.add("actions", actions);
        JsonArray pages = push.has("page") ? push.getAsJsonArray("page").deepCopy() : new JsonArray();
        for (JsonElement page : pages) {
            absolute(server, page.getAsJsonObject(), "mediafile");
        }
        answer.add("page", pages);
        absolute(server, answer, "imageurl");
        absolute(server, answer, "bannerurl");
        return answer;
    }

    private static JsonObject item(ReplacementServer server, String id) {
        for (JsonElement element : server.data().getAsJsonObject("catalogue").getAsJsonArray("items")) {
            if (id.equals(text(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The item's value where the push names none of its own ("NA" given in the push stays). */
    private static void fill(JsonObject push, JsonObject answer, String key, String value) {
        if (!push.has(key) && !value.isEmpty()) {
            answer.addProperty(key, value);
        }
    }

    private static void absolute(ReplacementServer server, JsonObject object, String key) {
        String url = text(object, key);
        if (!url.isEmpty() && !"NA".equals(url) && !url.contains("://")) {
            object.addProperty(key, server.baseUrl() + url);
        }
    }

    private static long epochMillis(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date " + date, e);
        }
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
