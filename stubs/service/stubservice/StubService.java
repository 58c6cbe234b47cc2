/*
 * Stand-in for the app's web service, which can't be had. A small HTTP server on a loopback port
 * that answers each endpoint the app's tasks call, in the format those tasks parse, from the
 * invented data in data.json next to this file.
 *
 * data.json: a string value "@<steps>[|<pattern>]" is a date relative to the day the service
 * starts. Each step is a signed number with y (years), m (months) or d (days), applied left to
 * right; the date is written yyyy-MM-dd, or with the DateTimeFormatter pattern after '|'.
 * Examples: "@+5d" in five days, "@-3y" this day three years ago, "@-57y+1d|MM/dd/yyyy" a
 * birthday tomorrow.
 */
package stubservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubService {
    private static StubService running;

    private final HttpServer server;
    private final Map<String, BiFunction<Map<String, String>, HttpExchange, String>> handlers = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();
    private final List<JSONObject> movies, songs, dialogues, actors, singers, apps;

    private static final Comparator<JSONObject> OLDEST = by("Release_Date");
    private static final Comparator<JSONObject> NEWEST = OLDEST.reversed();

    public static synchronized StubService start() {
        return start(0);
    }

    private static synchronized StubService start(int port) {
        if (running == null) {
            running = new StubService(port);
            System.setProperty("globlib.baseUrl", running.baseUrl());
        }
        return running;
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    private StubService(int port) {
        try (InputStream in = getClass().getResourceAsStream("data.json")) {
            JSONObject data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            LocalDate today = LocalDate.now();
            movies = table(data, "movies", today);
            songs = table(data, "songs", today);
            dialogues = table(data, "dialogues", today);
            actors = table(data, "actors", today);
            singers = table(data, "singers", today);
            apps = table(data, "apps", today);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }

        on("SendUserDetail", q -> "<string xmlns=\"http://tempuri.org/\">Success</string>");
        on("AddLogRecordDetail", q -> "\"Success\"");
        handlers.put("GetIp", (q, exchange) -> quoted(exchange.getRemoteAddress().getAddress().getHostAddress()));

        on("GetAllMovie", q -> list(q, typed(q, movies), NEWEST));
        on("GetMovieByDate", q -> {
            String from = arg(q, "FromDate"), to = arg(q, "ToDate");
            String low = from.compareTo(to) <= 0 ? from : to, high = from.compareTo(to) <= 0 ? to : from;
            return list(q, where(typed(q, movies), r -> r.optString("Release_Date").compareTo(low) >= 0
                    && r.optString("Release_Date").compareTo(high) <= 0), OLDEST);
        });
        on("GetMovieByMovieName", q -> list(q, where(typed(q, movies), r -> has(r, "MovieName", arg(q, "searchTerm"))), NEWEST));
        on("GetMovieByActorName", q -> list(q, where(typed(q, movies), r -> has(r, "Actors", arg(q, "searchTerm"))), NEWEST));
        on("GetTodayReleaseMovie", q -> {
            String monthDay = String.format("-%02d-%02d", num(q, "month", 0), num(q, "day", 0));
            return list(q, where(typed(q, movies), r -> r.optString("Release_Date").endsWith(monthDay)), NEWEST);
        });

        on("GetPopularSong", q -> list(q, typed(q, songs), Comparator.comparingInt((JSONObject r) -> r.optInt("ViewCount")).reversed()));
        on("GetShuffleSong", q -> {
            List<JSONObject> rows = where(typed(q, songs), r -> r.optString("Release_Date").startsWith(arg(q, "Year") + "-"));
            Collections.shuffle(rows);
            return wrapped(rows.subList(0, Math.min(num(q, "Limit", 20), rows.size())));
        });
        on("GetSongByDate", q -> list(q, where(typed(q, songs), r -> r.optString("Release_Date").compareTo(arg(q, "searchTerm")) <= 0), NEWEST));
        on("GetSongByMovieId", q -> wrapped(where(songs, r -> r.optInt("MovieId") == num(q, "id", 0))));
        on("GetSongByActorName", q -> list(q, where(typed(q, songs), r -> has(r, "Actors", arg(q, "searchTerm"))), by("SongName")));
        on("GetSongBySingerName", q -> list(q, where(typed(q, songs), r -> has(r, "Singer", arg(q, "searchTerm"))), by("SongName")));

        on("GetDialoguesByMovieId", q -> wrapped(where(dialogues, r -> r.optInt("MovieId") == num(q, "id", 0))));
        on("GetDialoguesByCategory", q -> list(q, where(typed(q, dialogues), r -> r.optString("Category").equalsIgnoreCase(arg(q, "Category"))), NEWEST));
        on("GetDialoguesByActorName", q -> list(q, where(typed(q, dialogues), r -> has(r, "Star", arg(q, "searchTerm"))), NEWEST));
        on("GetAllDialoguesCategory", q -> wrapped(page(q, typed(q, dialogues).stream().map(r -> r.optString("Category"))
                .distinct().sorted().map(c -> obj("CategoryName", c, "Category", c)).collect(Collectors.toList()))));

        on("GetAllActorCountByMovieType", q -> wrapped(page(q, people(songs, "Actors", "Actors_SC_ID", "SongCount", true))));
        on("GetAllSingerCountByMovieType", q -> wrapped(page(q, people(songs, "Singer", "Artist_SC_ID", "SongCount", true))));
        on("GetAllActorDialoguesCountByMovieType", q -> wrapped(page(q, people(dialogues, "Star", "Dialogues_ID", "DialougesCount", false))));

        on("ActorProfile", q -> wrapped(where(actors, r -> r.optString("ActorName").equalsIgnoreCase(arg(q, "ActorName")))));
        on("SingerProfile", q -> wrapped(where(singers, r -> r.optString("SingerName").equalsIgnoreCase(arg(q, "SingerName")))));
        on("AllProfileActorNameByType", q -> names(q, actors, "Actor"));
        on("AllProfileSingerNameByType", q -> names(q, singers, "Singer"));

        on("GetMoreApp", q -> list(q, apps, Comparator.comparingInt((JSONObject r) -> r.optInt("PriorityID"))));

        server.createContext("/", this::handle);
        server.createContext("/MoreAppIcon", this::icon);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The query parameters of each request received at this endpoint, in order. */
    public List<Map<String, String>> requests(String endpoint) {
        synchronized (received) {
            return new ArrayList<>(received.getOrDefault(endpoint, Collections.emptyList()));
        }
    }

    public void stop() {
        server.stop(0);
        synchronized (StubService.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    private void on(String endpoint, Function<Map<String, String>, String> answer) {
        handlers.put(endpoint, (q, exchange) -> answer.apply(q));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(1);
        BiFunction<Map<String, String>, HttpExchange, String> handler = handlers.get(endpoint);
        int status = 404;
        String body = "Not Found";
        if (handler != null) {
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            synchronized (received) {
                received.computeIfAbsent(endpoint, k -> new ArrayList<>()).add(q);
            }
            try {
                body = handler.apply(q, exchange);
                status = 200;
            } catch (RuntimeException e) {
                body = e.toString();
                status = 500;
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The icon file named by the whole query (an app's App_Icon), from icons/ beside this file; 404 when there is none. */
    private void icon(HttpExchange exchange) throws IOException {
        synchronized (received) {
            received.computeIfAbsent("MoreAppIcon", k -> new ArrayList<>()).add(query(exchange.getRequestURI().getRawQuery()));
        }
        String file = exchange.getRequestURI().getQuery();
        InputStream in = file == null || file.contains("/") ? null : getClass().getResourceAsStream("icons/" + file);
        byte[] bytes = in == null ? "Not Found".getBytes(StandardCharsets.UTF_8) : in.readAllBytes();
        exchange.getResponseHeaders().set("Content-Type", in == null ? "text/plain; charset=utf-8" : "image/png");
        exchange.sendResponseHeaders(in == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static List<JSONObject> table(JSONObject data, String name, LocalDate today) throws JSONException {
        JSONArray array = data.getJSONArray(name);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject row = array.getJSONObject(i);
            for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (row.opt(key) instanceof String && row.optString(key).startsWith("@")) {
                    row.put(key, date(row.optString(key), today));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    private static String date(String expression, LocalDate today) {
        String[] parts = expression.substring(1).split("\\|");
        LocalDate date = today;
        Matcher step = Pattern.compile("([+-]?\\d+)([ymd])").matcher(parts[0]);
        while (step.find()) {
            int n = Integer.parseInt(step.group(1));
            date = step.group(2).equals("y") ? date.plusYears(n) : step.group(2).equals("m") ? date.plusMonths(n) : date.plusDays(n);
        }
        return date.format(DateTimeFormatter.ofPattern(parts.length > 1 ? parts[1] : "yyyy-MM-dd"));
    }

    private static String arg(Map<String, String> q, String key) {
        return q.getOrDefault(key, "");
    }

    private static int num(Map<String, String> q, String key, int absent) {
        return arg(q, key).isEmpty() ? absent : Integer.parseInt(arg(q, key).trim());
    }

    private static Comparator<JSONObject> by(String key) {
        return Comparator.comparing((JSONObject r) -> r.optString(key));
    }

    private static boolean has(JSONObject row, String key, String term) {
        return row.optString(key).toLowerCase().contains(term.toLowerCase());
    }

    private static List<JSONObject> where(List<JSONObject> rows, Predicate<JSONObject> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }

    /** Rows of the asked MovieType and Language; an absent or empty value, or a row without the key, is not filtered. */
    private static List<JSONObject> typed(Map<String, String> q, List<JSONObject> rows) {
        return where(rows, r -> same(q, r, "MovieType") && same(q, r, "Language"));
    }

    private static boolean same(Map<String, String> q, JSONObject row, String key) {
        return arg(q, key).isEmpty() || !row.has(key) || arg(q, key).equalsIgnoreCase(row.optString(key));
    }

    private static List<JSONObject> page(Map<String, String> q, List<JSONObject> rows) {
        return rows.stream().skip(num(q, "Offset", 0)).limit(num(q, "limit", 20)).collect(Collectors.toList());
    }

    private static String list(Map<String, String> q, List<JSONObject> rows, Comparator<JSONObject> order) {
        return wrapped(page(q, rows.stream().sorted(order).collect(Collectors.toList())));
    }

    /** The JSON text as a string literal, as the tasks unwrap it; "No Record Found" (quoted) when empty. */
    private static String wrapped(List<JSONObject> rows) {
        return quoted(rows.isEmpty() ? "\"No Record Found\"" : new JSONArray(rows).toString());
    }

    private static String quoted(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static JSONObject obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return new JSONObject(map);
    }

    /** One row per person named in the ", "-separated field, by name, with counts over their rows. */
    private static List<JSONObject> people(List<JSONObject> rows, String field, String idKey, String countKey, boolean firstLast) {
        Map<String, List<JSONObject>> byName = new TreeMap<>();
        for (JSONObject row : rows) {
            for (String name : row.optString(field).split(", ")) {
                byName.computeIfAbsent(name, k -> new ArrayList<>()).add(row);
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> person : byName.entrySet()) {
            List<JSONObject> own = person.getValue();
            own.sort(OLDEST);
            List<String> modified = own.stream().map(r -> r.optString("ModifiedDate")).sorted().collect(Collectors.toList());
            Map<String, Object> p = new LinkedHashMap<>();
            p.put(idKey, out.size() + 1);
            p.put("Name", person.getKey());
            p.put(countKey, own.size());
            p.put("MovieCount", own.stream().map(r -> r.optInt("MovieId")).distinct().count());
            if (firstLast) {
                p.put("First_Movie", own.get(0).optString("MovieName"));
                p.put("Last_Movie", own.get(own.size() - 1).optString("MovieName"));
            }
            p.put("Entry_Date", modified.get(0));
            p.put("Modified_Date", modified.get(modified.size() - 1));
            out.add(new JSONObject(p));
        }
        return out;
    }

    /** The raw (unwrapped) name list of the profiles, by name; [] past the end. */
    private static String names(Map<String, String> q, List<JSONObject> rows, String kind) {
        return new JSONArray(page(q, rows.stream().sorted(by(kind + "Name")).map(r -> obj(kind + "Name", r.opt(kind + "Name"),
                "DateOfBirth", r.opt("DateOfBirth"), kind + "ID", r.opt(kind + "ID"))).collect(Collectors.toList()))).toString();
    }
}
