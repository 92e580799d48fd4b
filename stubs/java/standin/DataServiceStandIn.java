package standin;

/*
 * Stands in for the OurBuzz JSON data service that the app's services (services/**) call at
 * UtilHelpers.BASE_URL, plus the site-root welcome message and a placeholder image.
 * A JDK HttpServer on 127.0.0.1 and a free port; every answer is computed from stubs/seed.json
 * (loaded from the classpath as /seed.json, else from the file stubs/seed.json) and the request.
 */

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class DataServiceStandIn {

    /** One request as the handlers see it. */
    static final class Req {
        String method;
        String[] args;
        Map<String, String> headers = new LinkedHashMap<>();
        JsonElement body = JsonNull.INSTANCE;

        String arg(int i) {
            return args[i];
        }

        int intArg(int i) {
            return Integer.parseInt(args[i].trim());
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** The user the token header names; a missing or unknown token is a 401. */
        JsonObject user() {
            String token = header("token");
            JsonObject u = token == null ? null : first("Users", r -> token.equals(str(r, "ServiceToken")));
            if (u == null) {
                throw new Fail(401, "Invalid or missing token");
            }
            return u;
        }

        JsonObject bodyObject() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        JsonArray bodyArray() {
            return body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        }
    }

    /** An error answer in the app's form, {"ErrorMessage": ...}. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        JsonElement handle(Req r);
    }

    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();
    private static final Pattern TODAY = Pattern.compile("\\$\\{today([+-]\\d+)}");

    private static HttpServer server;
    private static String root;
    private static String baseUrl;
    private static JsonObject data;
    private static byte[] png;
    private static final List<String> hits = new ArrayList<>();
    private static final AtomicInteger busy = new AtomicInteger();

    static {
        // Users and sign-in
        ROUTES.put("/Login", DataServiceStandIn::login);
        ROUTES.put("/User/Register", DataServiceStandIn::register);
        ROUTES.put("/User/Details", r -> publicUser(r.user()));
        ROUTES.put("/User/Update", DataServiceStandIn::updateUser);
        ROUTES.put("/User/Region/Update", DataServiceStandIn::updateRegion);
        ROUTES.put("/User/Remove", DataServiceStandIn::removeUser);
        ROUTES.put("/User/SendVerificationEmail", r -> knownEmail(str(r.bodyObject(), "UserName")));
        ROUTES.put("/ResetPassword", r -> knownEmail(str(r.bodyObject(), "EmailAddress")));
        ROUTES.put("/Users/SendUserWelcomeMessage/*", r -> success(first("Users", u -> intOf(u, "UserID") == r.intArg(0)) != null));
        ROUTES.put("/Users/AgeRange", r -> all("AgeRanges"));
        // Favourites
        ROUTES.put("/User/Favorites/Add", DataServiceStandIn::addFavourites);
        ROUTES.put("/User/Favorites/Remove", DataServiceStandIn::removeFavourites);
        ROUTES.put("/Favorites", r -> favourites(r.user(), 0));
        ROUTES.put("/Favorites/Types", r -> all("FavoriteTypes"));
        ROUTES.put("/Favorites/*", r -> favourites(r.user(), r.intArg(0)));
        ROUTES.put("/Deals/Favorites", r -> favouriteItems(r, "Deals", "DealID", 3));
        ROUTES.put("/Events/Favorites", r -> favouriteItems(r, "Events", "EventID", 1));
        ROUTES.put("/Posts/Favorites", r -> favouriteItems(r, "Posts", "ID", 2));
        ROUTES.put("/Listers/Favorites", r -> favouriteItems(r, "Listers", "ListerID", 4));
        // Notifications
        ROUTES.put("/User/Notifications", r -> notifications(r.user()));
        ROUTES.put("/User/Notifications/AddUpdate", DataServiceStandIn::updateNotifications);
        ROUTES.put("/User/Notifications/Remove", DataServiceStandIn::removeNotifications);
        // Deals, events, posts (by region through their lister)
        ROUTES.put("/Deals", r -> withLister(all("Deals")));
        ROUTES.put("/Deals/Categories", DataServiceStandIn::dealCategories);
        ROUTES.put("/Deals/Region/*", r -> byListerRegion("Deals", r.intArg(0)));
        ROUTES.put("/Deals/Category/*", r -> withLister(rows("Deals", d -> listerIn(d, headerRegion(r))
                && listerInCategory(lister(intOf(d, "ListerID")), r.intArg(0)))));
        ROUTES.put("/Deals/*", r -> one("Deals", "DealID", r.intArg(0)));
        ROUTES.put("/Events", r -> withLister(all("Events")));
        ROUTES.put("/Events/Region/*", r -> byListerRegion("Events", r.intArg(0)));
        ROUTES.put("/Events/*", r -> one("Events", "EventID", r.intArg(0)));
        ROUTES.put("/Posts", r -> withLister(all("Posts")));
        ROUTES.put("/Posts/Region/*", r -> byListerRegion("Posts", r.intArg(0)));
        ROUTES.put("/Posts/*", r -> one("Posts", "ID", r.intArg(0)));
        // Listers
        ROUTES.put("/Listers", r -> all("Listers"));
        ROUTES.put("/Listers/Types", r -> all("ListerTypes"));
        ROUTES.put("/Listers/Search", r -> rows("Listers", l -> inRegion(intOf(l, "RegionID"), headerRegion(r))
                && (contains(l, "ListerTitle", searchText(r)) || contains(l, "Description", searchText(r)))));
        ROUTES.put("/Listers/Details/*", r -> one("Listers", "ListerID", r.intArg(0)));
        ROUTES.put("/Listers/Region/Primary/*/*", r -> rows("Listers", l -> inRegion(intOf(l, "RegionID"), r.intArg(0))
                && listerInCategory(l, r.intArg(1))));
        ROUTES.put("/Listers/Region/All/*/*", r -> rows("Listers", l -> inRegion(intOf(l, "RegionID"), top(r.intArg(0)))
                && listerInCategory(l, r.intArg(1))));
        ROUTES.put("/Listers/Region/NonPrimary/*", r -> rows("Listers", l -> inRegion(intOf(l, "RegionID"), top(r.intArg(0)))
                && !inRegion(intOf(l, "RegionID"), r.intArg(0))));
        ROUTES.put("/Listers/Region/*", r -> rows("Listers", l -> inRegion(intOf(l, "RegionID"), r.intArg(0))));
        ROUTES.put("/Listers/*/Deals", r -> withLister(rows("Deals", d -> intOf(d, "ListerID") == r.intArg(0))));
        ROUTES.put("/Listers/*/Events", r -> withLister(rows("Events", d -> intOf(d, "ListerID") == r.intArg(0))));
        ROUTES.put("/Listers/*/Posts", r -> withLister(rows("Posts", d -> intOf(d, "ListerID") == r.intArg(0))));
        // Categories
        ROUTES.put("/Categories", r -> categories(1));
        ROUTES.put("/Categories/*", r -> categories(r.intArg(0)));
        ROUTES.put("/Category/*", r -> one("Categories", "CategoryID", r.intArg(0)));
        ROUTES.put("/CategorySearch", r -> counted(rows("Categories", c -> contains(c, "CategoryTitle", searchText(r)))));
        // News
        ROUTES.put("/News", r -> all("News"));
        ROUTES.put("/News/Region/*", r -> rows("News", n -> inRegion(intOf(n, "RegionID"), r.intArg(0))));
        ROUTES.put("/News/Category/*", r -> rows("News", n -> intOf(n, "NewsCatID") == r.intArg(0)));
        ROUTES.put("/News/Category/*/Region/*", r -> rows("News", n -> intOf(n, "NewsCatID") == r.intArg(0)
                && inRegion(intOf(n, "RegionID"), r.intArg(1))));
        ROUTES.put("/News/Categories/", r -> all("NewsCategories"));
        ROUTES.put("/News/Categories//region/*", r -> rows("NewsCategories", c -> first("News", n ->
                intOf(n, "NewsCatID") == intOf(c, "NewsCatID") && inRegion(intOf(n, "RegionID"), r.intArg(0))) != null));
        // Regions and their content
        ROUTES.put("/Regions", r -> all("Regions"));
        ROUTES.put("/Regions/About/ContentTypes", r -> all("ContentTypes"));
        ROUTES.put("/Regions/About/*", r -> byRegion("RegionAbout", r.intArg(0)));
        ROUTES.put("/Regions/Related/*", r -> rows("Regions", g -> intOf(g, "ParentRegionID") == r.intArg(0)));
        ROUTES.put("/Regions/*", r -> one("Regions", "RegionID", r.intArg(0)));
        ROUTES.put("/Region/Sliders/*", r -> byRegion("AppSlides", r.intArg(0)));
        ROUTES.put("/Sponsors/Main/*", r -> rows("Sponsors", s -> intOf(s, "RegionID") == r.intArg(0)
                || (s.get("Cascasde").getAsBoolean() && inRegion(r.intArg(0), intOf(s, "RegionID")))));
        ROUTES.put("/RegionAboutPushDataByID/*", r -> rows("RegionAbout", a -> str(a, "ID").equals(r.arg(0))));
        // Ads
        ROUTES.put("/AdSpace", r -> all("AdSpace"));
        ROUTES.put("/AdsPromoted", r -> all("AdsPromoted"));
        ROUTES.put("/AdsPromoted/Region/*", r -> byRegion("AdsPromoted", r.intArg(0)));
        ROUTES.put("/AdsPromoted/*", r -> one("AdsPromoted", "AdPromotedID", r.intArg(0)));
        ROUTES.put("/AdsSponsored", r -> all("AdsSponsored"));
        ROUTES.put("/AdsSponsored/Region/*", r -> byRegion("AdsSponsored", r.intArg(0)));
        ROUTES.put("/AdsSponsored/*", r -> one("AdsSponsored", "AdSponsordID", r.intArg(0)));
        // Look-up tables and site info
        ROUTES.put("/Genders", r -> all("Genders"));
        ROUTES.put("/Postcode/Districts", r -> all("Postcodes"));
        ROUTES.put("/SiteInfo", r -> data.get("SiteInfo"));
        ROUTES.put("/Weather", r -> all("Weather"));
        ROUTES.put("/Links", r -> all("Links"));
        ROUTES.put("/CashPoints/*", r -> all("CashPoints"));
        // Tracking: the hit is recorded as "Kind/id[/id]"
        ROUTES.put("/Tracking/Log/*/*", DataServiceStandIn::track);
        ROUTES.put("/Tracking/Log/*/*/*", DataServiceStandIn::track);
    }

    private DataServiceStandIn() {
    }

    /** Starts the server once per JVM, points the app at it and returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", DataServiceStandIn::serve);
            server.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread t = new Thread(task, "data-service-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            root = "http://127.0.0.1:" + server.getAddress().getPort();
            baseUrl = root + "/DataService1";
            png = placeholderPng();
            load();
        }
        System.setProperty("ourbuzz.baseUrl", baseUrl);
        com.bralara.ourbuzzmain.helper.UtilHelpers.BASE_URL = baseUrl;
        return baseUrl;
    }

    /** Reloads the seed state and forgets the tracking hits. */
    public static synchronized void reset() {
        if (server == null) {
            start();
        }
        load();
    }

    /** The live tables, keyed as in seed.json ("Users", "Favourites", "UserNotifications", ...). */
    public static synchronized JsonObject data() {
        return data;
    }

    /** The stored user with this email, or null. */
    public static synchronized JsonObject user(String email) {
        return first("Users", u -> email.equalsIgnoreCase(str(u, "Email")));
    }

    /** The favourites stored for this user id. */
    public static synchronized JsonArray favourites(int userId) {
        return rows("Favourites", f -> intOf(f, "UserID") == userId);
    }

    /** How many requests are being answered now. */
    public static int busy() {
        return busy.get();
    }

    /** Tracking hits so far, each "Kind/id" or "Kind/id/id" as the path gave them. */
    public static synchronized List<String> hits() {
        return new ArrayList<>(hits);
    }

    private static void load() {
        String text;
        try (InputStream in = DataServiceStandIn.class.getResourceAsStream("/seed.json")) {
            text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : new String(Files.readAllBytes(Paths.get("stubs", "seed.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        text = text.replace("${base}", root);
        Matcher m = TODAY.matcher(text);
        StringBuffer sb = new StringBuffer();
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
        while (m.find()) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
            m.appendReplacement(sb, day.format(c.getTime()));
        }
        m.appendTail(sb);
        data = JsonParser.parseString(sb.toString()).getAsJsonObject();
        hits.clear();
    }

    // ---- HTTP ----

    private static void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            answer(ex);
        } finally {
            busy.decrementAndGet();
        }
    }

    private static void answer(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/DataService1")) {
                path = path.substring("/DataService1".length());
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("/Images/")) {
                out = png;
                type = "image/png";
            } else {
                JsonElement answer;
                synchronized (DataServiceStandIn.class) {
                    answer = route(ex, path, body);
                }
                out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            out = new Gson().toJson(error(f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            out = new Gson().toJson(error("Bad request: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonElement route(HttpExchange ex, String path, String body) {
        String[] segs = path.split("/", -1);
        for (Map.Entry<String, Handler> e : ROUTES.entrySet()) {
            String[] pat = e.getKey().split("/", -1);
            if (pat.length != segs.length) {
                continue;
            }
            List<String> args = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].equals("*")) {
                    args.add(segs[i]);
                } else {
                    ok = pat[i].equals(segs[i]);
                }
            }
            if (ok) {
                Req r = new Req();
                r.method = ex.getRequestMethod();
                r.args = args.toArray(new String[0]);
                for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                    r.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
                }
                r.body = parseBody(body);
                return e.getValue().handle(r);
            }
        }
        throw new Fail(404, "No such path: " + path);
    }

    /** JSON bodies as they are; form bodies become an object of typed values. */
    private static JsonElement parseBody(String body) {
        String b = body.trim();
        if (b.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        if (b.startsWith("{") || b.startsWith("[")) {
            return JsonParser.parseString(b);
        }
        JsonObject form = new JsonObject();
        for (String pair : b.split("&")) {
            String[] kv = pair.split("=", 2);
            form.add(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    new JsonPrimitive(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : ""));
        }
        return form;
    }

    // ---- users ----

    private static JsonElement login(Req r) {
        JsonObject b = r.bodyObject();
        JsonObject u = first("Users", x -> str(x, "Email").equalsIgnoreCase(str(b, "UserName"))
                && str(x, "Password").equals(str(b, "Password")));
        JsonObject answer = new JsonObject();
        answer.addProperty("IsValid", u != null);
        answer.add("Token", u == null ? JsonNull.INSTANCE : u.get("ServiceToken"));
        return answer;
    }

    private static JsonElement register(Req r) {
        JsonObject b = r.bodyObject();
        String email = str(b, "Email");
        if (email.isEmpty() || str(b, "Password").isEmpty()) {
            throw new Fail(400, "Email and password are required");
        }
        if (user(email) != null) {
            throw new Fail(400, "This email address is already registered");
        }
        JsonObject u = new JsonObject();
        u.addProperty("UserID", nextId("Users", "UserID"));
        copyTyped(b, u);
        u.add("ContentRegionID", u.get("RegionID"));
        u.addProperty("Verified", false);
        u.addProperty("MasterNotification", true);
        u.addProperty("MasterNotificationEmail", true);
        u.addProperty("JoinedDate", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.UK).format(new java.util.Date()));
        u.addProperty("ServiceToken", UUID.randomUUID().toString());
        data.getAsJsonArray("Users").add(u);
        return publicUser(u);
    }

    private static JsonElement updateUser(Req r) {
        JsonObject u = r.user();
        copyTyped(r.bodyObject(), u);
        if (r.bodyObject().has("RegionID")) {
            u.add("ContentRegionID", u.get("RegionID"));
        }
        return publicUser(u);
    }

    private static JsonElement updateRegion(Req r) {
        JsonObject u = r.user();
        copyTyped(r.bodyObject(), u);
        u.add("ContentRegionID", u.get("RegionID"));
        return publicUser(u);
    }

    private static JsonElement removeUser(Req r) {
        JsonObject u = r.user();
        int id = intOf(u, "UserID");
        data.getAsJsonArray("Users").remove(u);
        removeAll("Favourites", f -> intOf(f, "UserID") == id);
        removeAll("UserNotifications", n -> intOf(n, "UserID") == id);
        return success(true);
    }

    private static JsonElement knownEmail(String email) {
        if (user(email) == null) {
            JsonObject answer = error("No account uses this email address");
            answer.addProperty("Success", false);
            return answer;
        }
        return success(true);
    }

    /** The user as the service sends it: everything but the password. */
    private static JsonObject publicUser(JsonObject u) {
        JsonObject copy = u.deepCopy();
        copy.remove("Password");
        return copy;
    }

    /** Copies request values onto a row, turning "418" into 418, "true" into true and "null" into null. */
    private static void copyTyped(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                String s = v.getAsString();
                if (s.equals("null")) {
                    v = JsonNull.INSTANCE;
                } else if (s.equals("true") || s.equals("false")) {
                    v = new JsonPrimitive(Boolean.parseBoolean(s));
                } else if (e.getKey().endsWith("ID") && s.matches("-?\\d+")) {
                    v = new JsonPrimitive(Integer.parseInt(s));
                }
            }
            to.add(e.getKey(), v);
        }
    }

    // ---- favourites and notifications ----

    private static JsonElement addFavourites(Req r) {
        int userId = intOf(r.user(), "UserID");
        for (JsonElement e : r.bodyArray()) {
            JsonObject item = e.getAsJsonObject();
            int itemId = intOf(item, "ItemID");
            int type = intOf(item, "ItemType");
            if (first("Favourites", f -> intOf(f, "UserID") == userId && intOf(f, "ItemID") == itemId
                    && intOf(f, "ItemType") == type) == null) {
                JsonObject f = new JsonObject();
                f.addProperty("FavouritesID", nextId("Favourites", "FavouritesID"));
                f.addProperty("UserID", userId);
                f.addProperty("ItemID", itemId);
                f.addProperty("ItemType", type);
                data.getAsJsonArray("Favourites").add(f);
            }
        }
        return favourites(userId);
    }

    private static JsonElement removeFavourites(Req r) {
        int userId = intOf(r.user(), "UserID");
        int removed = 0;
        for (JsonElement e : r.bodyArray()) {
            int id = intOf(e.getAsJsonObject(), "FavouritesID");
            removed += removeAll("Favourites", f -> intOf(f, "UserID") == userId && intOf(f, "FavouritesID") == id);
        }
        return success(removed > 0);
    }

    private static JsonElement favourites(JsonObject user, int type) {
        return rows("Favourites", f -> intOf(f, "UserID") == intOf(user, "UserID") && (type == 0 || intOf(f, "ItemType") == type));
    }

    private static JsonElement favouriteItems(Req r, String table, String key, int type) {
        int userId = intOf(r.user(), "UserID");
        JsonArray items = rows(table, x -> first("Favourites", f -> intOf(f, "UserID") == userId
                && intOf(f, "ItemType") == type && intOf(f, "ItemID") == intOf(x, key)) != null);
        return table.equals("Listers") ? items : withLister(items);
    }

    private static JsonElement notifications(JsonObject user) {
        JsonArray out = rows("UserNotifications", n -> intOf(n, "UserID") == intOf(user, "UserID"));
        for (JsonElement e : out) {
            JsonObject l = lister(intOf(e.getAsJsonObject(), "ListerID"));
            e.getAsJsonObject().addProperty("ListerTitle", l == null ? "" : str(l, "ListerTitle"));
        }
        return out;
    }

    private static JsonElement updateNotifications(Req r) {
        int userId = intOf(r.user(), "UserID");
        for (JsonElement e : r.bodyArray()) {
            JsonObject in = e.getAsJsonObject();
            int listerId = intOf(in, "ListerID");
            JsonObject n = first("UserNotifications", x -> intOf(x, "UserID") == userId && intOf(x, "ListerID") == listerId);
            if (n == null) {
                n = new JsonObject();
                n.addProperty("UserID", userId);
                n.addProperty("ListerID", listerId);
                data.getAsJsonArray("UserNotifications").add(n);
            }
            n.addProperty("Mobile", in.has("Mobile") && in.get("Mobile").getAsBoolean());
            n.addProperty("Email", in.has("Email") && in.get("Email").getAsBoolean());
        }
        return success(true);
    }

    private static JsonElement removeNotifications(Req r) {
        int userId = intOf(r.user(), "UserID");
        int removed = 0;
        for (JsonElement e : r.bodyArray()) {
            int listerId = intOf(e.getAsJsonObject(), "ListerID");
            removed += removeAll("UserNotifications", n -> intOf(n, "UserID") == userId && intOf(n, "ListerID") == listerId);
        }
        return success(removed > 0);
    }

    // ---- regions, listers, categories ----

    /** True when region is the item's region or one of its ancestors (the county holds all its towns); 0 is any. */
    private static boolean inRegion(int itemRegion, int region) {
        if (region <= 0) {
            return true;
        }
        for (int id = itemRegion, guard = 0; id > 0 && guard < 20; guard++) {
            if (id == region) {
                return true;
            }
            int current = id;
            JsonObject g = first("Regions", x -> intOf(x, "RegionID") == current);
            id = g == null ? 0 : intOf(g, "ParentRegionID");
        }
        return false;
    }

    /** The county (top ancestor) of a region. */
    private static int top(int region) {
        JsonObject g = first("Regions", x -> intOf(x, "RegionID") == region);
        return g == null || intOf(g, "ParentRegionID") <= 0 ? region : top(intOf(g, "ParentRegionID"));
    }

    /** The regionId header, or 0 (any region) when it is absent. */
    private static int headerRegion(Req r) {
        String h = r.header("regionId");
        return h == null || !h.trim().matches("-?\\d+") ? 0 : Integer.parseInt(h.trim());
    }

    private static JsonObject lister(int id) {
        return first("Listers", l -> intOf(l, "ListerID") == id);
    }

    private static boolean listerIn(JsonObject item, int region) {
        JsonObject l = lister(intOf(item, "ListerID"));
        return l != null && inRegion(intOf(l, "RegionID"), region);
    }

    /** True when the lister is in the category or one of its sub-categories. */
    private static boolean listerInCategory(JsonObject l, int category) {
        if (l == null) {
            return false;
        }
        for (JsonElement c : l.getAsJsonArray("CategoryIDs")) {
            for (int id = c.getAsInt(), guard = 0; id > 0 && guard < 20; guard++) {
                if (id == category) {
                    return true;
                }
                int current = id;
                JsonObject cat = first("Categories", x -> intOf(x, "CategoryID") == current);
                id = cat == null ? 0 : intOf(cat, "ParentID");
            }
        }
        return false;
    }

    private static JsonArray byListerRegion(String table, int region) {
        return withLister(rows(table, x -> listerIn(x, region)));
    }

    private static JsonArray byRegion(String table, int region) {
        return rows(table, x -> intOf(x, "RegionID") == region);
    }

    /** Deals, events and posts carry their lister's title. */
    private static JsonArray withLister(JsonArray items) {
        for (JsonElement e : items) {
            JsonObject l = lister(intOf(e.getAsJsonObject(), "ListerID"));
            if (l != null) {
                e.getAsJsonObject().addProperty("ListerTitle", str(l, "ListerTitle"));
            }
        }
        return items;
    }

    /** The categories under a parent, each with its count of children. */
    private static JsonArray categories(int parent) {
        return counted(rows("Categories", c -> intOf(c, "ParentID") == parent));
    }

    private static JsonArray counted(JsonArray cats) {
        for (JsonElement e : cats) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("ChildCategoryCount", rows("Categories", x -> intOf(x, "ParentID") == intOf(c, "CategoryID")).size());
        }
        return cats;
    }

    /** The categories of the listers that have deals in the header's region. */
    private static JsonElement dealCategories(Req r) {
        int region = headerRegion(r);
        return counted(rows("Categories", c -> first("Deals", d -> listerIn(d, region)
                && listerHasCategory(lister(intOf(d, "ListerID")), intOf(c, "CategoryID"))) != null));
    }

    private static boolean listerHasCategory(JsonObject l, int category) {
        for (JsonElement c : l.getAsJsonArray("CategoryIDs")) {
            if (c.getAsInt() == category) {
                return true;
            }
        }
        return false;
    }

    private static String searchText(Req r) {
        return str(r.bodyObject(), "SearchFor").trim().toLowerCase(Locale.ROOT);
    }

    private static boolean contains(JsonObject row, String key, String text) {
        return !text.isEmpty() && str(row, key).toLowerCase(Locale.ROOT).contains(text);
    }

    private static JsonElement track(Req r) {
        String path = String.join("/", r.args);
        hits.add(path);
        JsonObject answer = success(true);
        answer.addProperty("Logged", path);
        return answer;
    }

    // ---- table helpers ----

    private static JsonArray all(String table) {
        return rows(table, x -> true);
    }

    /** Copies of the table's rows that pass the test (an absent table is empty). */
    private static JsonArray rows(String table, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        JsonArray rows = data.has(table) ? data.getAsJsonArray(table) : new JsonArray();
        for (JsonElement e : rows) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    /** The live row that passes the test, or null. */
    private static JsonObject first(String table, Predicate<JsonObject> test) {
        if (!data.has(table)) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (test.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonElement one(String table, String key, int id) {
        JsonArray found = rows(table, x -> intOf(x, key) == id);
        if (found.size() == 0) {
            throw new Fail(404, "No " + table + " row with " + key + " " + id);
        }
        return table.equals("Deals") || table.equals("Events") || table.equals("Posts")
                ? withLister(found).get(0) : found.get(0);
    }

    private static int removeAll(String table, Predicate<JsonObject> test) {
        List<JsonElement> gone = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(table)) {
            if (test.test(e.getAsJsonObject())) {
                gone.add(e);
            }
        }
        for (JsonElement e : gone) {
            data.getAsJsonArray(table).remove(e);
        }
        return gone.size();
    }

    private static int nextId(String table, String key) {
        int max = 0;
        for (JsonElement e : data.getAsJsonArray(table)) {
            max = Math.max(max, intOf(e.getAsJsonObject(), key));
        }
        return max + 1;
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement v = o.get(key);
        if (v == null || v.isJsonNull()) {
            return -1;
        }
        String s = v.getAsString().trim();
        return s.matches("-?\\d+") ? Integer.parseInt(s) : -1;
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonObject success(boolean ok) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", ok);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ErrorMessage", message);
        return answer;
    }

    /** An 8x8 solid grey PNG. */
    private static byte[] placeholderPng() {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                img.setRGB(x, y, 0x9E9E9E);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
