/*
 * Answers the app's start-up calls from the data.json tree that the server holds; register binds
 * each path, and the action where one is given, to a handler. Get-host points every service listed
 * in "start" at this server's base URL, gives each the one "service_version" and turns encryption
 * off. The AUTH path authorizes when the body lacks "user_appversion" or "mac_id": only an "apps"
 * entry matching appid, secretkey and devid is accepted. The install id comes from the hash of
 * appid and macid, so the same pair always gets the same id. With both keys present, the same path
 * appends the body to "start"."version_reports" in the shared tree. Config deep-copies
 * "start"."config" before making its .png icons absolute, and home cards take their titles and
 * media from catalogue items, boxes or shell pages; a card naming an unknown id throws
 * IllegalStateException.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Routes of the replacement server: get-host, authorization, version update, MeBase config and home
 * page. Their data is data.json "apps", "catalogue", "ads_config", "shell" pages and
 * "start".
 */
final class BaseApi {

    static final String GET_HOST = "host_manager/HostName/GetHostName";
    static final String GET_HOST_TEST = "host_manager/HostName/GetHostNameTest";
    static final String AUTH = "MasterService/syrofen";
    static final String MEBASE = "me_base/MeBase/mebase";
    static final String DEFAULT_PAGES = "me_base/MeBaseDefaultPages/mebase";

    private BaseApi() {
    }

    static void register(ReplacementServer server) {
        server.route(GET_HOST, null, (path, body, query) -> getHost(server, body));
        server.route(GET_HOST_TEST, null, (path, body, query) -> getHost(server, body));
        server.route(AUTH, null, (path, body, query) -> body.has("user_appversion") && body.has("mac_id")
                ? versionUpdate(server, body) : authorize(server, body));
        server.route(MEBASE, "getconfig", (path, body, query) -> config(server, body));
        server.route(DEFAULT_PAGES, "GetDefaultPagesConfig", (path, body, query) -> homePage(server, body));
    }

    private static JsonObject start(ReplacementServer server) {
        return server.data().getAsJsonObject("start");
    }

    /** The server links (all this server), versions, encryption off, theme and the remote settings. */
    static JsonObject getHost(ReplacementServer server, JsonObject body) {
        JsonObject start = start(server);
        JsonObject links = new JsonObject();
        JsonObject versions = new JsonObject();
        JsonObject encryption = new JsonObject();
        for (JsonElement service : start.getAsJsonArray("services")) {
            links.addProperty(service.getAsString(), server.baseUrl());
            versions.addProperty(service.getAsString(), start.get("service_version").getAsString());
            encryption.addProperty(service.getAsString(), "0");
        }
        JsonObject key = new JsonObject();
        key.addProperty("key", "");
        key.addProperty("status", "0");
        JsonObject answer = new JsonObject();
        answer.add("encryption_key", key);
        answer.add("serverlinks", links);
        answer.add("version", versions);
        answer.add("encryption_status", encryption);
        JsonObject theme = start.getAsJsonObject("theme");
        answer.add("themeid", theme.get("themeid"));
        answer.add("themecolor", theme.get("themecolor"));
        answer.add("vertical_id", theme.get("vertical_id"));
        if (server.data().has("ads_config")) {
            answer.add("ads_config", server.data().get("ads_config"));
        }
        answer.add("moreapplink", start.get("moreapplink"));
        answer.add("water_mark_config", start.get("water_mark_config"));
        answer.add("analytics", start.get("analytics"));
        answer.add("force_update", start.get("force_update"));
        return answer;
    }

    private static JsonObject app(ReplacementServer server, String appid, String secretkey, String devid) {
        for (JsonElement element : server.data().getAsJsonArray("apps")) {
            JsonObject app = element.getAsJsonObject();
            if (app.get("appid").getAsString().equals(appid) && app.get("secretkey").getAsString().equals(secretkey)
                    && app.get("devid").getAsString().equals(devid)) {
                return app;
            }
        }
        return null;
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    /** An install id and token for a known app (from its ids and the device's mac id); 403 otherwise. */
    static JsonObject authorize(ReplacementServer server, JsonObject body) {
        String appid = text(body, "appid");
        if (app(server, appid, text(body, "secretkey"), text(body, "devid")) == null) {
            throw new ReplacementServer.Refusal(403, "Unknown app " + appid);
        }
        String install = Integer.toHexString((appid + "|" + text(body, "macid")).hashCode());
        JsonObject answer = new JsonObject();
        answer.addProperty("mewardid", "MW-" + install);
        answer.addProperty("tokenkey", "TK-" + install + "-" + text(body, "appversion"));
        answer.addProperty("app_installed_date",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return answer;
    }

    /** Acknowledges the installed version of an authorized install; the reports are kept in "start"."version_reports". */
    static JsonObject versionUpdate(ReplacementServer server, JsonObject body) {
        if (text(body, "mewardid").length() <= 2) {
            throw new ReplacementServer.Refusal(403, "Not authorized");
        }
        JsonObject start = start(server);
        if (!start.has("version_reports")) {
            start.add("version_reports", new JsonArray());
        }
        start.getAsJsonArray("version_reports").add(body);
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", "Version " + text(body, "user_appversion") + " recorded for " + text(body, "mewardid"));
        return answer;
    }

    private static String absolute(ReplacementServer server, String url) {
        return url.endsWith(".png") && !url.startsWith("http") ? server.baseUrl() + url : url;
    }

    /** The MeBase config: contact, three-level navigation (catalogue box ids) and favourites. */
    static JsonObject config(ReplacementServer server, JsonObject body) {
        JsonObject config = start(server).getAsJsonObject("config").deepCopy();
        JsonObject functions = config.getAsJsonObject("appfunctions");
        JsonObject contact = functions.getAsJsonObject("contact");
        contact.addProperty("icon", absolute(server, contact.get("icon").getAsString()));
        absoluteIcons(server, functions.getAsJsonArray("navigation"));
        return config;
    }

    private static void absoluteIcons(ReplacementServer server, JsonArray entries) {
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            entry.addProperty("icon", absolute(server, entry.get("icon").getAsString()));
            if (entry.has("child")) {
                absoluteIcons(server, entry.getAsJsonArray("child"));
            }
        }
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalStateException("No " + key + " " + value + " in the data");
    }

    /** The home page: each card group of "start"."home", its cards drawn from the catalogue and pages. */
    static JsonObject homePage(ReplacementServer server, JsonObject body) {
        JsonObject catalogue = server.data().getAsJsonObject("catalogue");
        JsonArray groups = new JsonArray();
        for (JsonElement groupElement : start(server).getAsJsonArray("home")) {
            JsonObject group = groupElement.getAsJsonObject();
            JsonArray cards = new JsonArray();
            for (JsonElement cardElement : group.getAsJsonArray("cards")) {
                cards.add(card(server, catalogue, cardElement.getAsJsonObject()));
            }
            JsonObject answerGroup = new JsonObject();
            answerGroup.add("card_type", group.get("card_type"));
            answerGroup.add("card_configuration", cards);
            groups.add(answerGroup);
        }
        JsonObject answer = new JsonObject();
        answer.add("default_pages_config", groups);
        return answer;
    }

    private static JsonObject card(ReplacementServer server, JsonObject catalogue, JsonObject spec) {
        String link = spec.has("link") ? spec.get("link").getAsString() : "";
        String title = text(spec, "title");
        String subTitle = text(spec, "sub_title");
        String media = "NA";
        String deeplink = "NA";
        if (link.equals("detail")) {
            JsonObject item = find(catalogue.getAsJsonArray("items"), "id", spec.get("item").getAsString());
            title = item.get("title").getAsString();
            subTitle = item.get("subtitle").getAsString();
            media = absolute(server, item.get("imageurl").getAsString());
            deeplink = "detail:" + item.get("id").getAsString() + ":home";
        } else if (link.equals("instance") || link.equals("list")) {
            JsonObject box = find(catalogue.getAsJsonArray("boxes"), "boxid", spec.get("box").getAsString());
            title = box.get("title").getAsString();
            media = server.baseUrl() + "images/box" + box.get("boxid").getAsString() + ".png";
            deeplink = link.equals("instance") ? "instance:" + box.get("boxid").getAsString() + ":" + title
                    : spec.get("prefix").getAsString() + ":" + box.get("boxid").getAsString();
        } else if (link.equals("pages") || link.equals("events")) {
            JsonObject page = find(server.data().getAsJsonObject("shell").getAsJsonArray("pages"), "boxid",
                    spec.get("page").getAsString());
            title = page.get("title").getAsString();
            media = server.baseUrl() + "images/page" + page.get("boxid").getAsString() + ".png";
            deeplink = link + ":" + title + ":" + page.get("boxid").getAsString();
        }
        JsonObject card = new JsonObject();
        card.addProperty("title", title);
        card.addProperty("sub_title", subTitle.isEmpty() ? "NA" : subTitle);
        card.addProperty("description", spec.has("description") ? spec.get("description").getAsString() : "NA");
        card.addProperty("media", media);
        card.addProperty("deeplink", deeplink);
        card.addProperty("publish", spec.has("publish") ? spec.get("publish").getAsString() : "1");
        card.addProperty("start_date", spec.has("start_date") ? spec.get("start_date").getAsString() : "2020-01-01 00:00:00");
        card.addProperty("end_date", spec.has("end_date") ? spec.get("end_date").getAsString() : "2099-12-31 23:59:59");
        card.add("filter", new JsonArray());
        return card;
    }
}
