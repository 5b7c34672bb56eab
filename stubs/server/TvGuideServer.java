/*
 * TvGuideServer: a stand-in replacement of the app's REST server, for running and testing the app
 * here, where the real server cannot be reached. It answers what PortApiService asks under
 * /services/api/... and the Indapass quick registration (POST /apiquickreg) of IndaApiService, in
 * the shapes the app's parsers read (the fromJson and transform methods of the view models and
 * interactors under src/main/java/com/mirovel/tv).
 *
 * It is not the real server: it serves the small data set of data.json (channels, TV programmes,
 * cinemas and theatres with their programmes, movies, persons, stagings, articles), whose days are
 * offsets from the day it starts, and keeps sessions, favourites, channel order, reminders, votes
 * and profiles in memory while it runs.
 *
 * Run:   java stubs/server/TvGuideServer.java <port>     (listens on 127.0.0.1 only)
 * Tests: HttpServer server = TvGuideServer.start(0); ... server.getAddress().getPort() ...
 *        server.stop(0);
 * The data file is the system property tvguide.data, else stubs/server/data.json or data.json
 * under the working directory, else data.json beside this source file.
 *
 * Only JDK classes are used, so the file runs by itself (Java 17 source launch).
 */

package tvguide.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class TvGuideServer {

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    static final String API = "/services/api/";

    /** Set by main: one log line per request. */
    static volatile boolean sLog;

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/server/TvGuideServer.java <port>");
            System.exit(2);
        }
        sLog = true;
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("TV-guide stand-in server on http://127.0.0.1:" + server.getAddress().getPort()
                + " (base URL of the app), data day 0 = " + LocalDate.now());
    }

    /**
     * Starts a server on 127.0.0.1:port (0 = any free port) with the data file found as the header
     * says; stop it with stop(0).
     */
    public static HttpServer start(int port) throws IOException {
        return start(port, findDataFile());
    }

    /**
     * Starts a server on 127.0.0.1:port (0 = any free port) serving dataFile, day 0 being today.
     */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        Data data = Data.load(dataFile, LocalDate.now());
        Api api = new Api(data, new State(data));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "tvguide-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", api::handle);
        server.start();
        return server;
    }

    static Path findDataFile() throws IOException {
        String prop = System.getProperty("tvguide.data");
        if (prop != null) {
            return Paths.get(prop);
        }
        List<Path> candidates = new ArrayList<>();
        candidates.add(Paths.get("stubs", "server", "data.json"));
        candidates.add(Paths.get("data.json"));
        try {
            URI source = TvGuideServer.class.getProtectionDomain().getCodeSource().getLocation().toURI();
            Path p = Paths.get(source);
            candidates.add((Files.isDirectory(p) ? p : p.getParent()).resolve("data.json"));
        } catch (Exception ignored) {
            // no code source (e.g. another class loader): the working directory candidates remain
        }
        for (Path p : candidates) {
            if (Files.isRegularFile(p)) {
                return p;
            }
        }
        throw new IOException("data.json not found; tried " + candidates + " (or set -Dtvguide.data=...)");
    }

    // ---------------------------------------------------------------------------------------------
    // Data: data.json turned into entities and dated events
    // ---------------------------------------------------------------------------------------------

    /** A TV programme of one channel at one time. */
    static final class TvEvent {
        String id;
        Map<String, Object> channel;
        LocalDateTime start;
        LocalDateTime end;
        String title;
        String description;
        String shortDescription;
        String highlight;
        String movie;
        String episode;
    }

    /** One showing of a movie in a cinema. */
    static final class CinemaEvent {
        String id;
        Map<String, Object> place;
        Map<String, Object> movie;
        LocalDateTime start;
        Map<String, Object> attrs;
        String dub;
    }

    /** One performance of a staging in a theatre. */
    static final class TheatreEvent {
        String id;
        Map<String, Object> place;
        Map<String, Object> directing;
        LocalDateTime start;
        String highlightText;
    }

    /** The data set, read once at start; the events are dated from day 0 = the start day. */
    static final class Data {
        LocalDate day0;
        LocalDate firstDay;
        LocalDate lastDay;
        int pageSize;
        final Map<String, Map<String, Object>> channels = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> places = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> persons = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> movies = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> episodes = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> directings = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> articles = new LinkedHashMap<>();
        final Map<String, LocalDateTime> published = new HashMap<>();
        final List<TvEvent> tvEvents = new ArrayList<>();
        final Map<String, TvEvent> tvEventById = new HashMap<>();
        final List<CinemaEvent> cinemaEvents = new ArrayList<>();
        final List<TheatreEvent> theatreEvents = new ArrayList<>();
        final Set<String> cities = new HashSet<>();

        static Data load(Path file, LocalDate day0) throws IOException {
            Map<String, Object> root = Json.obj(Json.parse(Files.readString(file, StandardCharsets.UTF_8)));
            Data d = new Data();
            d.day0 = day0;
            Map<String, Object> window = Json.obj(root.get("window"));
            d.firstDay = day0.plusDays(Json.intOf(window.get("fromDay"), -1));
            d.lastDay = day0.plusDays(Json.intOf(window.get("toDay"), 6));
            d.pageSize = Json.intOf(root.get("pageSize"), 10);
            index(root, "channels", d.channels);
            index(root, "places", d.places);
            index(root, "persons", d.persons);
            index(root, "movies", d.movies);
            index(root, "directings", d.directings);
            index(root, "articles", d.articles);
            for (Map<String, Object> movie : d.movies.values()) {
                for (Object e : Json.list(movie.get("episodes"))) {
                    Map<String, Object> episode = new LinkedHashMap<>(Json.obj(e));
                    episode.put("movie", movie.get("id"));
                    d.episodes.put(Json.str(episode.get("id")), episode);
                }
            }
            for (Map<String, Object> place : d.places.values()) {
                d.cities.add(norm(Json.str(place.get("city"))));
            }
            for (Map<String, Object> article : d.articles.values()) {
                d.published.put(Json.str(article.get("id")),
                        day0.plusDays(Json.intOf(article.get("day"), 0)).atTime(time(article.get("time"))));
            }
            d.expandTv(Json.list(root.get("tvSlots")));
            d.expandCinema(Json.list(root.get("cinemaShows")));
            d.expandTheatre(Json.list(root.get("theatreShows")));
            return d;
        }

        private static void index(Map<String, Object> root, String key, Map<String, Map<String, Object>> into) {
            for (Object o : Json.list(root.get(key))) {
                Map<String, Object> m = Json.obj(o);
                into.put(Json.str(m.get("id")), m);
            }
        }

        /** The dates of a slot: its "days" offsets, or every day of the window. */
        private List<LocalDate> daysOf(Map<String, Object> slot) {
            List<LocalDate> days = new ArrayList<>();
            Object given = slot.get("days");
            if (given == null) {
                for (LocalDate day = firstDay; !day.isAfter(lastDay); day = day.plusDays(1)) {
                    days.add(day);
                }
            } else {
                for (Object offset : Json.list(given)) {
                    LocalDate day = day0.plusDays(Json.intOf(offset, 0));
                    if (!day.isBefore(firstDay) && !day.isAfter(lastDay)) {
                        days.add(day);
                    }
                }
                Collections.sort(days);
            }
            return days;
        }

        /**
         * Slots with "days" take their time on those days; slots without take it on the other
         * days. A programme ends when the next one of its channel starts.
         */
        private void expandTv(List<Object> slots) {
            Set<String> taken = new HashSet<>();
            List<Map<String, Object>> ordered = new ArrayList<>();
            for (Object o : slots) {
                if (Json.obj(o).containsKey("days")) ordered.add(Json.obj(o));
            }
            for (Object o : slots) {
                if (!Json.obj(o).containsKey("days")) ordered.add(Json.obj(o));
            }
            for (Map<String, Object> slot : ordered) {
                Map<String, Object> channel = channels.get(Json.str(slot.get("channel")));
                Map<String, Object> movie = movies.get(Json.str(slot.get("movie")));
                List<Object> eps = movie == null ? List.of() : Json.list(movie.get("episodes"));
                LocalTime at = time(slot.get("time"));
                int k = 0;
                for (LocalDate day : daysOf(slot)) {
                    if (!taken.add(channel.get("id") + "|" + day + "|" + at)) {
                        continue;
                    }
                    TvEvent e = new TvEvent();
                    e.channel = channel;
                    e.start = day.atTime(at);
                    e.id = String.format("tvevent-%s-%s-%s", day.format(DateTimeFormatter.BASIC_ISO_DATE),
                            at.format(DateTimeFormatter.ofPattern("HHmm")), numberOf(Json.str(channel.get("id"))));
                    e.title = firstNonNull(Json.str(slot.get("title")), movie == null ? null : Json.str(movie.get("title")));
                    e.description = firstNonNull(Json.str(slot.get("description")),
                            movie == null ? null : Json.str(movie.get("description")));
                    e.shortDescription = Json.str(slot.get("short_description"));
                    e.highlight = Json.str(slot.get("highlight"));
                    e.movie = movie == null ? null : Json.str(movie.get("id"));
                    if (!eps.isEmpty()) {
                        Map<String, Object> episode = Json.obj(eps.get(k % eps.size()));
                        e.episode = Json.str(episode.get("id"));
                        e.shortDescription = Json.str(episode.get("title"));
                    }
                    k++;
                    tvEvents.add(e);
                }
            }
            tvEvents.sort(Comparator.comparing((TvEvent e) -> e.start).thenComparing(e -> e.channel.get("id").toString()));
            Map<Object, TvEvent> lastOfChannel = new HashMap<>();
            for (TvEvent e : tvEvents) {
                TvEvent before = lastOfChannel.put(e.channel.get("id"), e);
                if (before != null) {
                    before.end = e.start;
                }
                tvEventById.put(e.id, e);
            }
            for (TvEvent e : lastOfChannel.values()) {
                Map<String, Object> movie = movies.get(e.movie);
                e.end = e.start.plusMinutes(movie == null ? 60 : Json.intOf(movie.get("length"), 60));
            }
        }

        private void expandCinema(List<Object> shows) {
            for (Object o : shows) {
                Map<String, Object> show = Json.obj(o);
                Map<String, Object> place = places.get(Json.str(show.get("place")));
                Map<String, Object> movie = movies.get(Json.str(show.get("movie")));
                Map<String, Object> attrs = new LinkedHashMap<>();
                Map<String, Object> given = show.get("attrs") == null ? Map.of() : Json.obj(show.get("attrs"));
                // The app unboxes all four flags whenever "attrs" is present.
                for (String flag : new String[]{"is3D", "IMAX", "VIP", "is4DX"}) {
                    attrs.put(flag, Boolean.TRUE.equals(given.get(flag)));
                }
                for (LocalDate day : daysOf(show)) {
                    for (Object t : Json.list(show.get("times"))) {
                        CinemaEvent e = new CinemaEvent();
                        e.place = place;
                        e.movie = movie;
                        e.start = day.atTime(time(t));
                        e.attrs = attrs;
                        e.dub = Json.str(show.get("dub"));
                        e.id = String.format("cinemaevent-%s-%s-%s", e.start.format(COMPACT),
                                numberOf(Json.str(place.get("id"))), numberOf(Json.str(movie.get("id"))));
                        cinemaEvents.add(e);
                    }
                }
            }
            cinemaEvents.sort(Comparator.comparing((CinemaEvent e) -> e.start).thenComparing(e -> e.id));
        }

        private void expandTheatre(List<Object> shows) {
            for (Object o : shows) {
                Map<String, Object> show = Json.obj(o);
                Map<String, Object> place = places.get(Json.str(show.get("place")));
                Map<String, Object> directing = directings.get(Json.str(show.get("directing")));
                for (LocalDate day : daysOf(show)) {
                    TheatreEvent e = new TheatreEvent();
                    e.place = place;
                    e.directing = directing;
                    e.start = day.atTime(time(show.get("time")));
                    e.highlightText = Json.str(show.get("highlightText"));
                    // The event search shows the city and place for ids containing "theatre".
                    e.id = String.format("theatre-event-%s-%s-%s", e.start.format(COMPACT),
                            numberOf(Json.str(place.get("id"))), numberOf(Json.str(directing.get("id"))));
                    theatreEvents.add(e);
                }
            }
            theatreEvents.sort(Comparator.comparing((TheatreEvent e) -> e.start).thenComparing(e -> e.id));
        }

        boolean isPublished(String articleId, LocalDateTime now) {
            LocalDateTime at = published.get(articleId);
            return at != null && !at.isAfter(now);
        }

        /** Any entity by its prefixed id. */
        Map<String, Object> entity(String id) {
            if (id == null) return null;
            for (Map<String, Map<String, Object>> m : List.of(movies, persons, directings, articles, places, channels)) {
                Map<String, Object> e = m.get(id);
                if (e != null) return e;
            }
            return null;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // State: sessions and what users change, in memory
    // ---------------------------------------------------------------------------------------------

    /** A user: anonymous (per device) or signed in (per e-mail / Indapass token). */
    static final class User {
        int id;
        String email;
        final Set<String> favourites = new LinkedHashSet<>();
        /** The favourite TV channels in the user's order. */
        final List<String> channelOrder = new ArrayList<>();
        final Set<String> reminders = new LinkedHashSet<>();
        final Map<String, Object> profile = new LinkedHashMap<>();
    }

    static final class State {
        final Data data;
        final SecureRandom random = new SecureRandom();
        final Map<String, User> byToken = new HashMap<>();
        final Map<String, User> byDevice = new HashMap<>();
        final Map<String, User> byLogin = new HashMap<>();
        /** Indapass quick registrations: e-mail -> password. */
        final Map<String, String> accounts = new HashMap<>();
        /** entity id -> user id -> score. */
        final Map<String, Map<Integer, Integer>> votes = new HashMap<>();
        int nextUserId = 1;

        State(Data data) {
            this.data = data;
        }

        User newUser() {
            User u = new User();
            u.id = nextUserId++;
            return u;
        }

        String issue(User user) {
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) sb.append(String.format("%02x", b));
            byToken.put(sb.toString(), user);
            return sb.toString();
        }

        /** Count and mean of an entity's votes: those of the data file plus the users'. */
        double[] rating(String entityId) {
            Map<String, Object> entity = data.entity(entityId);
            Map<String, Object> base = entity == null || entity.get("vote") == null ? Map.of() : Json.obj(entity.get("vote"));
            double count = Json.intOf(base.get("count"), 0);
            double sum = Json.intOf(base.get("sum"), 0);
            for (int score : votes.getOrDefault(entityId, Map.of()).values()) {
                count++;
                sum += score;
            }
            return new double[]{count, count == 0 ? 0 : Math.round(sum / count * 100) / 100.0};
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Requests
    // ---------------------------------------------------------------------------------------------

    /** An answer: HTTP status and JSON body. */
    static final class Answer extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final Object body;

        Answer(int status, Object body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }

        static Answer error(int status, String message) {
            return new Answer(status, Json.map("success", false, "error", message));
        }
    }

    /** How a path segment fits a parameter name: 2 = by its shape, 1 = as free text, 0 = not. */
    interface Shape {
        int fit(String segment);
    }

    static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
    static final Shape TEXT = s -> 1;
    static final Shape DATE_SHAPE = s -> DATE.matcher(s).matches() ? 2 : 0;
    static final Shape NUMBER = s -> s.matches("\\d+") ? 2 : 0;
    static final Shape FLAG = s -> s.matches("[01]|true|false") ? 2 : 0;
    static final Shape AREA = s -> s.matches("cinemaevent|theater|tvevent") ? 2 : 0;
    static final Shape EMAIL = s -> s.contains("@") ? 2 : 0;
    static final Shape YEAR = s -> s.matches("\\d+.*") ? 2 : 0;
    static final Shape SEX = s -> s.matches("[mf]") ? 2 : 0;

    /**
     * The path names of each call, in the order of the app's data.network.ApiSettings (mandatory,
     * then optional; RetrofitRestApi leaves out empty values, so a segment is matched to its name
     * by order and shape). Every name is also read from the query.
     */
    static Map<String, Shape> pathNames(String call, Data data) {
        Map<String, Shape> names = new LinkedHashMap<>();
        Shape city = s -> data.cities.contains(norm(s)) || ANY_CITY.contains(norm(s)) ? 2 : 1;
        switch (call) {
            case "tv-event-list":
                names.put("date", DATE_SHAPE);
                names.put("channel_id", TEXT);
                break;
            case "cinema-list-by-location":
            case "place-list-by-location":
            case "place-list":
                names.put("place_type", NUMBER);
                break;
            case "cinemaevent-list":
            case "theaterevent-list":
                names.put("place_id", TEXT);
                break;
            case "cinemaevent-by-place-and-movie":
                names.put("place_id", s -> s.startsWith("place-") ? 2 : 0);
                names.put("movie", s -> s.startsWith("movie-") ? 2 : 0);
                names.put("date", DATE_SHAPE);
                break;
            case "event-search":
                names.put("area", AREA);
                names.put("events_from", DATE_SHAPE);
                names.put("events_until", DATE_SHAPE);
                names.put("only_favorite", FLAG);
                names.put("events_city", city);
                names.put("search_term", TEXT);
                break;
            case "article":
            case "person":
            case "movie":
            case "directing":
                names.put("datasheet_id", TEXT);
                break;
            case "episode":
                names.put("episode", TEXT);
                break;
            case "user-profile":
                names.put("username", TEXT);
                names.put("firstname", TEXT);
                names.put("lastname", TEXT);
                names.put("email", EMAIL);
                names.put("yearborn", YEAR);
                names.put("sex", SEX);
                break;
            case "add-user-favourite":
            case "del-user-favourite":
            case "toggle-notification":
            case "vote":
                names.put("entity_id", TEXT);
                break;
            default:
                break;
        }
        return names;
    }

    /** events_city values meaning "any city". */
    static final Set<String> ANY_CITY = Set.of("all", "any", "*", "mind", "osszes", "barhol", "mindenhol");

    /**
     * Assigns the segments, in order, to the names, in order, each segment to a later name than the
     * one before; of the complete assignments it takes the one that fits best (shape over free
     * text), and of equal ones the one leaving the earlier names empty. Segments that fit no
     * assignment are matched to nothing.
     */
    static Map<String, String> matchPath(List<String> segments, Map<String, Shape> names) {
        List<String> keys = new ArrayList<>(names.keySet());
        String[] best = new String[segments.size()];
        String[] current = new String[segments.size()];
        int[] bestScore = {-1};
        search(segments, 0, 0, keys, names, current, 0, best, bestScore);
        Map<String, String> out = new LinkedHashMap<>();
        if (bestScore[0] >= 0) {
            for (int i = 0; i < segments.size(); i++) out.put(best[i], segments.get(i));
        }
        return out;
    }

    private static void search(List<String> segs, int i, int j, List<String> keys, Map<String, Shape> names,
                               String[] current, int score, String[] best, int[] bestScore) {
        if (i == segs.size()) {
            if (score > bestScore[0]) {
                bestScore[0] = score;
                System.arraycopy(current, 0, best, 0, current.length);
            }
            return;
        }
        // Later names first, so that of equal fits the one leaving earlier (optional) names empty wins.
        for (int k = keys.size() - 1; k >= j; k--) {
            int fit = names.get(keys.get(k)).fit(segs.get(i));
            if (fit > 0 && keys.size() - k >= segs.size() - i) {
                current[i] = keys.get(k);
                search(segs, i + 1, k + 1, keys, names, current, score + fit, best, bestScore);
            }
        }
    }

    /** One request: its call, its query and its path segments matched to parameter names. */
    static final class Req {
        final String call;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> path;
        final String baseUrl;

        Req(String call, List<String> segments, String rawQuery, String baseUrl, Data data) {
            this.call = call;
            this.baseUrl = baseUrl;
            if (rawQuery != null && !rawQuery.isEmpty()) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            path = matchPath(segments, pathNames(call, data));
            if (path.size() < segments.size()) {
                throw Answer.error(404, "No parameter of " + call + " fits the path " + segments);
            }
        }

        /** The value of name from the query, else from the path; null when absent or empty. */
        String get(String name) {
            List<String> q = query.get(name);
            String v = q != null && !q.isEmpty() ? q.get(0) : path.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String get(String name, String fallback) {
            String v = get(name);
            return v != null ? v : fallback;
        }

        List<String> all(String name) {
            return query.getOrDefault(name, List.of());
        }

        String url(String id) {
            return baseUrl + "/" + typeOf(id) + "/" + id;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // The API
    // ---------------------------------------------------------------------------------------------

    static final class Api {
        final Data data;
        final State state;

        Api(Data data, State state) {
            this.data = data;
            this.state = state;
        }

        void handle(HttpExchange ex) throws IOException {
            int status;
            Object body;
            try {
                try {
                    body = route(ex);
                    status = 200;
                } catch (Answer a) {
                    status = a.status;
                    body = a.body;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                body = Json.map("success", false, "error", "internal error: " + e);
            }
            byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            if (sLog) {
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            }
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }

        Object route(HttpExchange ex) throws IOException {
            try (InputStream in = ex.getRequestBody()) {
                in.readAllBytes();
            }
            String rawPath = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            String method = ex.getRequestMethod();
            if (rawPath.equals("/apiquickreg") || rawPath.equals("/apiquickreg/")) {
                if (!method.equals("POST")) throw Answer.error(405, "POST only");
                Req req = new Req("apiquickreg", List.of(), ex.getRequestURI().getRawQuery(), base, data);
                synchronized (state) {
                    return quickRegistration(req);
                }
            }
            if (!rawPath.startsWith(API)) {
                throw Answer.error(404, "no such resource: " + rawPath);
            }
            if (!method.equals("GET")) throw Answer.error(405, "GET only");
            List<String> segments = new ArrayList<>();
            for (String s : rawPath.substring(API.length()).split("/")) {
                if (!s.isEmpty()) segments.add(decodePath(s));
            }
            if (segments.isEmpty()) throw Answer.error(404, "no call given");
            String call = segments.remove(0);
            Req req = new Req(call, segments, ex.getRequestURI().getRawQuery(), base, data);
            synchronized (state) {
                return call(req);
            }
        }

        Object call(Req req) {
            switch (req.call) {
                // Sessions: never 400, so a failed token refresh does not loop.
                case "create-soft-session":
                    return createSoftSession(req);
                case "create-session":
                    return createSession(req);
                case "invalidate-session":
                    return invalidateSession(req);
                case "user-profile":
                    return userProfile(req);
                default:
                    break;
            }
            User user = user(req);
            switch (req.call) {
                case "tv-event-list":
                    return tvEventList(req);
                case "channel-list":
                    return channelList();
                case "user-favourite-tv-channels":
                    return favouriteChannels(user);
                case "article-list":
                    return articleList();
                case "cinema-list-by-location":
                case "place-list-by-location":
                case "place-list":
                    return placeList(req);
                case "cinemaevent-list":
                    return cinemaProgramme(req);
                case "theaterevent-list":
                    return theatreProgramme(req);
                case "cinemaevent-by-place-and-movie":
                    return cinemaEventsOfPlaceAndMovie(req);
                case "event-search":
                    return eventSearch(req, user);
                case "article":
                case "person":
                case "movie":
                case "directing":
                    return dataSheet(req);
                case "episode":
                    return episode(req);
                case "search":
                    return search(req);
                case "favourite-cinema":
                    return favouritePlaces(user, 2);
                case "favourite-theater":
                    return favouritePlaces(user, 3);
                case "add-user-favourite":
                    return favourite(req, user, true);
                case "del-user-favourite":
                    return favourite(req, user, false);
                case "reorder-favorite-tvchannels":
                    return reorder(req, user);
                case "toggle-notification":
                    return toggleNotification(req, user);
                case "notifications":
                    return notifications(user);
                case "vote":
                    return vote(req, user);
                default:
                    throw Answer.error(404, "no such call: " + req.call);
            }
        }

        /** The user of the request's TOKEN; 400 (the app's "refresh the token") without one. */
        User user(Req req) {
            String token = req.get("TOKEN");
            if (token == null) throw Answer.error(400, "TOKEN missing");
            User user = state.byToken.get(token);
            if (user == null) throw Answer.error(400, "TOKEN unknown or expired");
            return user;
        }

        // ----- sessions ------------------------------------------------------------------------

        /** An anonymous session; the same device_id gets back the same user. */
        Object createSoftSession(Req req) {
            String device = req.get("device_id");
            User user = device == null ? null : state.byDevice.get(device);
            if (user == null) {
                user = state.newUser();
                if (device != null) state.byDevice.put(device, user);
            }
            return Json.map("success", true, "token", state.issue(user));
        }

        /**
         * A signed-in session after an Indapass login: the user is the one of the e-mail address,
         * else of the Indapass token.
         */
        Object createSession(Req req) {
            String email = req.get("email");
            String indaToken = req.get("inda_token");
            if (indaToken == null) {
                return Json.map("success", false, "error", Json.map("inda_token", List.of("Sign in with Indapass first.")));
            }
            if (email != null && !email.contains("@")) {
                return Json.map("success", false, "error", Json.map("email", List.of("Not a valid e-mail address.")));
            }
            if ("0".equals(req.get("accept_terms"))) {
                return Json.map("success", false, "error", Json.map("accept_terms", List.of("Accept the terms to continue.")));
            }
            String login = email != null ? email.toLowerCase(Locale.ROOT) : "inda:" + indaToken;
            User user = state.byLogin.get(login);
            if (user == null) {
                user = state.newUser();
                user.email = email;
                if (email != null) user.profile.put("email", email);
                state.byLogin.put(login, user);
            }
            return Json.map("success", true, "token", state.issue(user));
        }

        Object invalidateSession(Req req) {
            String token = req.get("TOKEN");
            boolean known = token != null && state.byToken.remove(token) != null;
            return Json.map("success", true, "invalidated", known);
        }

        /** Reads the profile, and changes the fields the request carries first. */
        Object userProfile(Req req) {
            String token = req.get("TOKEN");
            User user = token == null ? null : state.byToken.get(token);
            if (user == null) {
                return Json.map("success", false, "error", Json.map("TOKEN", List.of("Your session has expired, please sign in again.")));
            }
            Map<String, Object> changes = new LinkedHashMap<>();
            Map<String, Object> errors = new LinkedHashMap<>();
            for (String field : new String[]{"username", "firstname", "lastname", "email", "yearborn", "sex"}) {
                String value = req.get(field);
                if (value == null) continue;
                switch (field) {
                    case "email":
                        if (!value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                            errors.put(field, List.of("Not a valid e-mail address."));
                        } else {
                            changes.put("email", value);
                        }
                        break;
                    case "yearborn":
                        int year = value.matches("\\d{4}.*") ? Integer.parseInt(value.substring(0, 4)) : -1;
                        if (year < 1900 || year > LocalDate.now().getYear()) {
                            errors.put(field, List.of("Not a valid year of birth."));
                        } else {
                            changes.put("birth_year", year);
                        }
                        break;
                    case "sex":
                        if (!value.matches("[mf]")) {
                            errors.put(field, List.of("Choose f or m."));
                        } else {
                            changes.put("gender", value);
                        }
                        break;
                    default:
                        if (value.length() > 64) {
                            errors.put(field, List.of("At most 64 characters."));
                        } else {
                            changes.put(field, value);
                        }
                }
            }
            if (!errors.isEmpty()) {
                return Json.map("success", false, "error", errors);
            }
            user.profile.putAll(changes);
            Map<String, Object> userData = new LinkedHashMap<>();
            userData.put("id", user.id);
            for (String key : new String[]{"username", "firstname", "lastname", "birth_year", "email", "gender"}) {
                if (user.profile.get(key) != null) userData.put(key, user.profile.get(key));
            }
            return Json.map("success", true, "userData", userData);
        }

        /** Indapass quick registration: nick (e-mail), passwd, policy=1. */
        Object quickRegistration(Req req) {
            String nick = req.get("nick");
            String passwd = req.get("passwd");
            List<String> errors = new ArrayList<>();
            if (nick == null || !nick.contains("@")) errors.add("invalidnick");
            if (passwd == null) errors.add("invalidpasswd");
            if (!"1".equals(req.get("policy"))) errors.add("policy");
            if (errors.isEmpty() && state.accounts.containsKey(nick.toLowerCase(Locale.ROOT))) errors.add("userexists");
            if (!errors.isEmpty()) {
                return Json.map("success", false, "errors", errors);
            }
            state.accounts.put(nick.toLowerCase(Locale.ROOT), passwd);
            return Json.map("success", true);
        }

        // ----- lists ---------------------------------------------------------------------------

        LocalDate dateParam(Req req, String name, LocalDate fallback) {
            String v = req.get(name);
            if (v == null) return fallback;
            try {
                return LocalDate.parse(v, DAY);
            } catch (DateTimeParseException e) {
                throw Answer.error(422, name + " is not a yyyy-MM-dd date: " + v);
            }
        }

        /**
         * Channels with their programmes starting in [date 00:00, date+1 04:00); with channel_id,
         * that one channel as an object.
         */
        Object tvEventList(Req req) {
            LocalDate date = dateParam(req, "date", LocalDate.now());
            LocalDateTime from = date.atStartOfDay();
            LocalDateTime until = date.plusDays(1).atTime(4, 0);
            String channelId = req.get("channel_id");
            if (channelId != null) {
                Map<String, Object> channel = data.channels.get(channelId);
                if (channel == null) throw Answer.error(404, "no such channel: " + channelId);
                return channelJson(channel, from, until);
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> channel : data.channels.values()) {
                out.add(channelJson(channel, from, until));
            }
            return out;
        }

        Map<String, Object> channelJson(Map<String, Object> channel, LocalDateTime from, LocalDateTime until) {
            Map<String, Object> json = Json.map("id", channel.get("id"), "name", channel.get("name"), "logo", channel.get("logo"));
            if (from != null) {
                List<Object> programs = new ArrayList<>();
                for (TvEvent e : data.tvEvents) {
                    if (e.channel == channel && !e.start.isBefore(from) && e.start.isBefore(until)) {
                        programs.add(tvEventJson(e));
                    }
                }
                json.put("programs", programs);
            }
            return json;
        }

        Map<String, Object> tvEventJson(TvEvent e) {
            Map<String, Object> json = Json.map("id", e.id, "title", e.title, "start", e.start.format(STAMP),
                    "end", e.end.format(STAMP), "channel", e.channel.get("id"), "channelName", e.channel.get("name"));
            putIf(json, "description", e.description);
            putIf(json, "short_description", e.shortDescription);
            putIf(json, "highlight", e.highlight);
            putIf(json, "movie", e.movie);
            putIf(json, "episode", e.episode);
            return json;
        }

        Object channelList() {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> channel : data.channels.values()) {
                out.add(channelJson(channel, null, null));
            }
            return out;
        }

        /** The user's favourite channels in the user's order, with today's programmes. */
        Object favouriteChannels(User user) {
            LocalDate today = LocalDate.now();
            List<Object> out = new ArrayList<>();
            for (String id : user.channelOrder) {
                out.add(channelJson(data.channels.get(id), today.atStartOfDay(), today.plusDays(1).atTime(4, 0)));
            }
            return out;
        }

        /** Published articles, newest first. */
        Object articleList() {
            LocalDateTime now = LocalDateTime.now();
            List<Map<String, Object>> published = new ArrayList<>();
            for (Map<String, Object> a : data.articles.values()) {
                if (data.isPublished(Json.str(a.get("id")), now)) published.add(a);
            }
            published.sort(Comparator.comparing((Map<String, Object> a) -> data.published.get(Json.str(a.get("id")))).reversed());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : published) {
                String id = Json.str(a.get("id"));
                Map<String, Object> json = Json.map("id", id, "title", a.get("title"), "lead", a.get("lead"), "body", a.get("body"),
                        "publicationDate", data.published.get(id).format(STAMP), "author", a.get("author"));
                putIf(json, "cover", a.get("cover"));
                putIf(json, "thumbnail", a.get("thumbnail"));
                out.add(json);
            }
            return out;
        }

        /**
         * Places of place_type (2 cinemas, 3 theatres; all without); with lat and lon, nearest
         * first, else by name.
         */
        Object placeList(Req req) {
            String type = req.get("place_type");
            Double lat = decimal(req, "lat");
            Double lon = decimal(req, "lon");
            boolean byLocation = !req.call.equals("place-list") && lat != null && lon != null;
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : data.places.values()) {
                if (type == null || type.equals(String.valueOf(p.get("type")))) found.add(p);
            }
            if (byLocation) {
                found.sort(Comparator.comparingDouble(p -> distanceKm(lat, lon, Json.num(p.get("lat")), Json.num(p.get("lon")))));
            } else {
                found.sort(Comparator.comparing(p -> norm(Json.str(p.get("name")))));
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : found) {
                out.add(Json.map("id", p.get("id"), "name", p.get("name"), "address", addressJson(p)));
            }
            return out;
        }

        Double decimal(Req req, String name) {
            String v = req.get(name);
            if (v == null) return null;
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw Answer.error(422, name + " is not a number: " + v);
            }
        }

        Map<String, Object> addressJson(Map<String, Object> p) {
            // gpsX = latitude, gpsY = longitude, both as strings.
            return Json.map("gps", Json.map("gpsX", String.valueOf(p.get("lat")), "gpsY", String.valueOf(p.get("lon"))),
                    "fullAddress", p.get("fullAddress"));
        }

        Map<String, Object> place(Req req) {
            String id = req.get("place_id");
            if (id == null) throw Answer.error(422, "place_id missing");
            Map<String, Object> place = data.places.get(id);
            if (place == null) throw Answer.error(404, "no such place: " + id);
            return place;
        }

        Map<String, Object> placeHeader(Map<String, Object> p) {
            Map<String, Object> json = Json.map("id", p.get("id"), "name", p.get("name"), "address", addressJson(p),
                    "contact", Json.map("phones", List.of(Json.map("number", p.get("phone"))), "web", List.of(p.get("web"))));
            putIf(json, "thumbnail", p.get("thumbnail"));
            putIf(json, "description", p.get("description"));
            return json;
        }

        /** A cinema with its showings from today on: {date: {movie id: [showing, ...]}}. */
        Object cinemaProgramme(Req req) {
            Map<String, Object> place = place(req);
            LocalDateTime from = LocalDate.now().atStartOfDay();
            Map<String, Object> byDate = new LinkedHashMap<>();
            for (CinemaEvent e : data.cinemaEvents) {
                if (e.place == place && !e.start.isBefore(from)) {
                    Map<String, Object> byMovie = Json.obj(byDate.computeIfAbsent(e.start.format(DAY), k -> new LinkedHashMap<>()));
                    Json.list(byMovie.computeIfAbsent(Json.str(e.movie.get("id")), k -> new ArrayList<>())).add(cinemaEventJson(e));
                }
            }
            Map<String, Object> json = placeHeader(place);
            json.put("events", byDate);
            return json;
        }

        /** A theatre with its performances from today on: {date: [performance, ...]}. */
        Object theatreProgramme(Req req) {
            Map<String, Object> place = place(req);
            LocalDateTime from = LocalDate.now().atStartOfDay();
            Map<String, Object> byDate = new LinkedHashMap<>();
            for (TheatreEvent e : data.theatreEvents) {
                if (e.place == place && !e.start.isBefore(from)) {
                    Json.list(byDate.computeIfAbsent(e.start.format(DAY), k -> new ArrayList<>())).add(theatreEventJson(e));
                }
            }
            Map<String, Object> json = placeHeader(place);
            json.put("events", byDate);
            return json;
        }

        /** A cinema's showings from today (or date) on, of one movie when given, one array per day. */
        Object cinemaEventsOfPlaceAndMovie(Req req) {
            Map<String, Object> place = place(req);
            String movie = firstNonNull(req.get("movie"), req.get("movie_id"), req.get("entity_id"));
            if (movie != null && !data.movies.containsKey(movie)) throw Answer.error(404, "no such movie: " + movie);
            LocalDateTime from = dateParam(req, "date", LocalDate.now()).atStartOfDay();
            Map<String, List<Object>> byDate = new LinkedHashMap<>();
            for (CinemaEvent e : data.cinemaEvents) {
                if (e.place == place && !e.start.isBefore(from) && (movie == null || movie.equals(e.movie.get("id")))) {
                    byDate.computeIfAbsent(e.start.format(DAY), k -> new ArrayList<>()).add(cinemaEventJson(e));
                }
            }
            return new ArrayList<Object>(byDate.values());
        }

        Map<String, Object> cinemaEventJson(CinemaEvent e) {
            Map<String, Object> attrs = new LinkedHashMap<>(e.attrs);
            if (e.dub != null && !e.dub.isEmpty()) attrs.put("dub", Json.map("name", e.dub));
            Map<String, Object> json = Json.map("id", e.id, "title", e.movie.get("title"), "start", e.start.format(STAMP),
                    "movie", e.movie.get("id"), "place", e.place.get("id"), "placeName", e.place.get("name"), "attrs", attrs,
                    "movieData", Json.map("length", e.movie.get("length")));
            if (e.movie.get("ageLimit") != null) json.put("ageInfo", Json.map("nameShort", e.movie.get("ageLimit")));
            return json;
        }

        Map<String, Object> theatreEventJson(TheatreEvent e) {
            Map<String, Object> json = Json.map("id", e.id, "title", e.directing.get("title"), "start", e.start.format(STAMP),
                    "directing", e.directing.get("id"), "place", e.place.get("id"), "placeName", e.place.get("name"),
                    "attributeSummary", e.directing.get("attributeSummary"), "organization", e.directing.get("company"));
            if (e.highlightText != null) json.put("attrs", Json.map("highlightText", e.highlightText));
            return json;
        }

        // ----- event search ---------------------------------------------------------------------

        /**
         * Events of area between events_from and events_until (inclusive days), in events_city,
         * whose title contains search_term, at the user's favourite places when only_favorite=1;
         * grouped per work (and place), one page of page (from 1) at a time.
         */
        Object eventSearch(Req req, User user) {
            String area = req.get("area");
            if (area == null || AREA.fit(area) == 0) throw Answer.error(422, "area must be cinemaevent, theater or tvevent");
            LocalDate fromDay = dateParam(req, "events_from", LocalDate.now());
            LocalDate untilDay = dateParam(req, "events_until", data.lastDay);
            LocalDateTime from = fromDay.atStartOfDay();
            LocalDateTime until = untilDay.plusDays(1).atStartOfDay();
            String term = norm(req.get("search_term", ""));
            String city = req.get("events_city");
            boolean anyCity = city == null || ANY_CITY.contains(norm(city)) || area.equals("tvevent");
            boolean onlyFavourite = !area.equals("tvevent") && req.get("only_favorite", "0").matches("1|true");
            int page;
            try {
                page = Math.max(1, Integer.parseInt(req.get("page", "1")));
            } catch (NumberFormatException e) {
                throw Answer.error(422, "page is not a number");
            }
            Predicate<Map<String, Object>> placeOk = p -> (anyCity || norm(Json.str(p.get("city"))).equals(norm(city)))
                    && (!onlyFavourite || user.favourites.contains(Json.str(p.get("id"))));

            // Units to page over, in the order of their first event.
            LinkedHashMap<String, List<Object>> units = new LinkedHashMap<>();
            switch (area) {
                case "cinemaevent":
                    for (CinemaEvent e : data.cinemaEvents) {
                        if (!e.start.isBefore(from) && e.start.isBefore(until) && placeOk.test(e.place)
                                && norm(Json.str(e.movie.get("title"))).contains(term)) {
                            units.computeIfAbsent(e.place.get("id") + "|" + e.movie.get("id"), k -> new ArrayList<>()).add(e);
                        }
                    }
                    break;
                case "theater":
                    for (TheatreEvent e : data.theatreEvents) {
                        if (!e.start.isBefore(from) && e.start.isBefore(until) && placeOk.test(e.place)
                                && norm(Json.str(e.directing.get("title"))).contains(term)) {
                            units.computeIfAbsent(Json.str(e.directing.get("id")), k -> new ArrayList<>()).add(e);
                        }
                    }
                    break;
                default:
                    for (TvEvent e : data.tvEvents) {
                        if (!e.start.isBefore(from) && e.start.isBefore(until) && norm(e.title).contains(term)) {
                            units.computeIfAbsent(e.movie != null ? e.movie : "title:" + e.title, k -> new ArrayList<>()).add(e);
                        }
                    }
                    break;
            }
            int size = data.pageSize;
            int pageCount = Math.max(1, (units.size() + size - 1) / size);
            List<List<Object>> onPage = new ArrayList<>(units.values())
                    .subList(Math.min(units.size(), (page - 1) * size), Math.min(units.size(), page * size));

            Object results;
            if (area.equals("cinemaevent")) {
                // {date: {place id: [result per showing]}}, [] when empty.
                Map<String, Object> byDate = new LinkedHashMap<>();
                List<CinemaEvent> showings = new ArrayList<>();
                for (List<Object> unit : onPage) for (Object o : unit) showings.add((CinemaEvent) o);
                showings.sort(Comparator.comparing(e -> e.start));
                for (CinemaEvent e : showings) {
                    Map<String, Object> byPlace = Json.obj(byDate.computeIfAbsent(e.start.format(DAY), k -> new LinkedHashMap<>()));
                    Json.list(byPlace.computeIfAbsent(Json.str(e.place.get("id")), k -> new ArrayList<>()))
                            .add(cinemaSearchResult(req, e));
                }
                results = byDate.isEmpty() ? new ArrayList<>() : byDate;
            } else {
                List<Object> list = new ArrayList<>();
                for (List<Object> unit : onPage) {
                    list.add(area.equals("theater") ? theatreSearchResult(req, unit) : tvSearchResult(req, unit));
                }
                results = list;
            }
            return Json.map("results", results, "currentPage", page, "pageSize", size, "pageCount", pageCount,
                    "totalCount", units.size());
        }

        Map<String, Object> cinemaSearchResult(Req req, CinemaEvent e) {
            String movieId = Json.str(e.movie.get("id"));
            // A distinct id per showing; the url names the movie the result opens.
            Map<String, Object> json = Json.map("id", movieId + "-" + e.id, "url", req.url(movieId), "title", e.movie.get("title"),
                    "start", e.start.atZone(ZoneId.systemDefault()).toEpochSecond(),
                    "attributeSummary", summaryOf(e.movie), "scene", Json.map("name", e.place.get("name")),
                    "description", e.movie.get("description"));
            putIf(json, "thumbnail", e.movie.get("thumbnail"));
            return json;
        }

        Map<String, Object> theatreSearchResult(Req req, List<Object> unit) {
            Map<String, Object> directing = ((TheatreEvent) unit.get(0)).directing;
            String id = Json.str(directing.get("id"));
            Map<String, Map<String, Object>> perPlace = new LinkedHashMap<>();
            for (Object o : unit) {
                TheatreEvent e = (TheatreEvent) o;
                Map<String, Object> place = perPlace.computeIfAbsent(Json.str(e.place.get("id")), k -> Json.map(
                        "id", e.place.get("id"), "name", e.place.get("name"), "city", e.place.get("city"), "events", new ArrayList<>()));
                Json.list(place.get("events")).add(Json.map("id", e.id, "start", e.start.format(STAMP)));
            }
            Map<String, Object> json = Json.map("id", id, "url", req.url(id), "title", directing.get("title"),
                    "attributeSummary", directing.get("attributeSummary"), "scene", Json.map("name", directing.get("scene")),
                    "description", directing.get("description"), "events", new ArrayList<Object>(perPlace.values()));
            putIf(json, "thumbnail", firstNonNull(Json.str(directing.get("thumbnail")), Json.str(directing.get("cover"))));
            return json;
        }

        Map<String, Object> tvSearchResult(Req req, List<Object> unit) {
            TvEvent first = (TvEvent) unit.get(0);
            Map<String, Object> movie = data.movies.get(first.movie);
            Map<String, Map<String, Object>> perChannel = new LinkedHashMap<>();
            for (Object o : unit) {
                TvEvent e = (TvEvent) o;
                Map<String, Object> channel = perChannel.computeIfAbsent(Json.str(e.channel.get("id")), k -> Json.map(
                        "id", e.channel.get("id"), "name", e.channel.get("name"), "events", new ArrayList<>()));
                Json.list(channel.get("events")).add(Json.map("id", e.id, "start", e.start.format(STAMP)));
            }
            Map<String, Object> json;
            if (movie != null) {
                String id = Json.str(movie.get("id"));
                json = Json.map("id", id, "url", req.url(id), "title", movie.get("title"), "attributeSummary", summaryOf(movie),
                        "description", movie.get("description"));
                putIf(json, "thumbnail", movie.get("thumbnail"));
            } else {
                json = Json.map("id", first.id, "title", first.title, "attributeSummary", first.shortDescription,
                        "description", first.description);
            }
            json.put("events", new ArrayList<Object>(perChannel.values()));
            return json;
        }

        // ----- data sheets ---------------------------------------------------------------------

        Object dataSheet(Req req) {
            String id = req.get("datasheet_id");
            if (id == null) throw Answer.error(422, "datasheet_id missing");
            LocalDateTime now = LocalDateTime.now();
            switch (req.call) {
                case "article": {
                    Map<String, Object> a = data.articles.get(id);
                    if (a == null || !data.isPublished(id, now)) throw Answer.error(404, "no such article: " + id);
                    Map<String, Object> json = Json.map("id", id, "title", a.get("title"), "lead", a.get("lead"), "body", a.get("body"),
                            "publicationDate", data.published.get(id).format(STAMP), "author", a.get("author"));
                    putIf(json, "cover", a.get("cover"));
                    putIf(json, "thumbnail", a.get("thumbnail"));
                    List<Object> targets = new ArrayList<>();
                    for (Object t : Json.list(a.get("targets"))) {
                        Object target = targetEntity(req, Json.str(t), now);
                        if (target != null) targets.add(target);
                    }
                    json.put("targetEntities", targets);
                    return json;
                }
                case "person":
                    return personSheet(req, id, now);
                case "movie":
                    return movieSheet(req, id, now);
                default:
                    return directingSheet(req, id, now);
            }
        }

        /** A related entity of an article, in the keys the app's item for its type reads. */
        Map<String, Object> targetEntity(Req req, String id, LocalDateTime now) {
            Map<String, Object> e = data.entity(id);
            if (e == null) return null;
            switch (typeOf(id)) {
                case "article":
                    if (!data.isPublished(id, now)) return null;
                    return articleRef(req, e);
                case "person":
                    return Json.map("id", id, "url", req.url(id), "title", e.get("name"), "person", e.get("name"));
                case "directing":
                    return Json.map("id", id, "title", e.get("title"), "theatricalCompanyName", e.get("company"));
                case "movie":
                    return Json.map("id", id, "url", req.url(id), "title", e.get("title"), "year", String.valueOf(e.get("year")));
                default:
                    return Json.map("id", id, "url", req.url(id), "title", firstNonNull(Json.str(e.get("name")), Json.str(e.get("title"))));
            }
        }

        Map<String, Object> articleRef(Req req, Map<String, Object> a) {
            String lead = Json.str(a.get("lead"));
            String chopped = lead == null || lead.length() <= 80 ? lead : lead.substring(0, 77) + "...";
            return Json.map("id", a.get("id"), "url", req.url(Json.str(a.get("id"))), "title", a.get("title"), "choppedLead", chopped);
        }

        /** Published articles that name id among their targets. */
        List<Object> articlesAbout(Req req, String id, LocalDateTime now) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : data.articles.values()) {
                if (Json.list(a.get("targets")).contains(id) && data.isPublished(Json.str(a.get("id")), now)) {
                    out.add(articleRef(req, a));
                }
            }
            return out;
        }

        List<Object> credits(Req req, Map<String, Object> work) {
            List<Object> out = new ArrayList<>();
            for (Object o : Json.list(work.get("credits"))) {
                Map<String, Object> c = Json.obj(o);
                String personId = Json.str(c.get("person"));
                Map<String, Object> person = data.persons.get(personId);
                Map<String, Object> json = Json.map("id", personId, "url", req.url(personId), "title", person.get("name"),
                        "person", person.get("name"));
                putIf(json, "roleName", c.get("roleName"));
                putIf(json, "positionName", c.get("positionName"));
                out.add(json);
            }
            return out;
        }

        Object personSheet(Req req, String id, LocalDateTime now) {
            Map<String, Object> p = data.persons.get(id);
            if (p == null) throw Answer.error(404, "no such person: " + id);
            List<Object> movies = new ArrayList<>();
            for (Map<String, Object> m : data.movies.values()) {
                for (Object o : Json.list(m.get("credits"))) {
                    Map<String, Object> c = Json.obj(o);
                    if (id.equals(c.get("person"))) {
                        Map<String, Object> json = Json.map("id", m.get("id"), "url", req.url(Json.str(m.get("id"))),
                                "title", m.get("title"), "year", String.valueOf(m.get("year")));
                        putIf(json, "roleName", c.get("roleName"));
                        putIf(json, "positionName", c.get("positionName"));
                        movies.add(json);
                    }
                }
            }
            List<Object> directing = new ArrayList<>();
            for (Map<String, Object> d : data.directings.values()) {
                for (Object o : Json.list(d.get("credits"))) {
                    Map<String, Object> c = Json.obj(o);
                    if (id.equals(c.get("person"))) {
                        String position = Json.str(c.get("positionName"));
                        if (c.get("roleName") != null) position = position + " (" + c.get("roleName") + ")";
                        directing.add(Json.map("id", d.get("id"), "title", d.get("title"),
                                "theatricalCompanyName", d.get("company"), "positionName", position));
                    }
                }
            }
            double[] rating = state.rating(id);
            Map<String, Object> json = Json.map("id", id, "title", p.get("name"), "biography", p.get("biography"),
                    "lifeEvents", Json.map("bornDate", p.get("bornDate"), "bornLocation", p.get("bornLocation")),
                    // Strings here: the app parses them.
                    "vote", Json.map("count", String.valueOf((int) rating[0]), "average", String.valueOf(rating[1])),
                    "webUrls", p.get("webUrls") == null ? List.of() : p.get("webUrls"),
                    "articles", articlesAbout(req, id, now),
                    "contributions", Json.map("movies", movies, "directing", directing));
            putIf(json, "imdbId", p.get("imdbId"));
            putIf(json, "cover", p.get("cover"));
            putIf(json, "thumbnail", p.get("thumbnail"));
            return json;
        }

        Object movieSheet(Req req, String id, LocalDateTime now) {
            Map<String, Object> m = data.movies.get(id);
            if (m == null) throw Answer.error(404, "no such movie: " + id);
            LocalDateTime from = LocalDate.now().atStartOfDay();
            List<Object> countries = new ArrayList<>();
            for (Object c : Json.list(m.get("countries"))) countries.add(Json.map("name_shorter", c));
            Map<String, Object> attrs = Json.map("producingCountries", countries, "programSubType", m.get("programSubType"),
                    "length", m.get("length"), "year", m.get("year"), "hasEpisodes", Boolean.TRUE.equals(m.get("hasEpisodes")));
            List<Object> cinemaEvents = new ArrayList<>();
            for (CinemaEvent e : data.cinemaEvents) {
                if (e.movie == m && !e.start.isBefore(from)) cinemaEvents.add(cinemaEventJson(e));
            }
            List<Object> tvEvents = new ArrayList<>();
            for (TvEvent e : data.tvEvents) {
                if (id.equals(e.movie) && !e.start.isBefore(from)) tvEvents.add(tvEventJson(e));
            }
            double[] rating = state.rating(id);
            Map<String, Object> json = Json.map("id", id, "title", m.get("title"), "originalTitle", m.get("originalTitle"),
                    "description", m.get("description"), "attrs", attrs,
                    "contact", Json.map("imdb", m.get("imdb") == null ? "" : m.get("imdb"), "url", m.get("urls") == null ? List.of() : m.get("urls")),
                    "vote", Json.map("count", String.valueOf((int) rating[0]), "average", String.valueOf(rating[1])),
                    "articles", articlesAbout(req, id, now), "credits", credits(req, m),
                    "cinemaevents", cinemaEvents, "tvevents", tvEvents);
            putIf(json, "dub", m.get("dub"));
            putIf(json, "cover", m.get("cover"));
            putIf(json, "thumbnail", m.get("thumbnail"));
            return json;
        }

        Object directingSheet(Req req, String id, LocalDateTime now) {
            Map<String, Object> d = data.directings.get(id);
            if (d == null) throw Answer.error(404, "no such staging: " + id);
            LocalDateTime from = LocalDate.now().atStartOfDay();
            List<Object> events = new ArrayList<>();
            for (TheatreEvent e : data.theatreEvents) {
                if (e.directing == d && !e.start.isBefore(from)) events.add(theatreEventJson(e));
            }
            double[] rating = state.rating(id);
            Map<String, Object> json = Json.map("id", id, "title", d.get("title"), "description", d.get("description"),
                    "attributeSummary", d.get("attributeSummary"), "attrs", Json.map("length", d.get("length"), "year", d.get("year")),
                    // Numbers here, unlike the movie and person sheets.
                    "vote", Json.map("count", (int) rating[0], "average", rating[1]),
                    "articles", articlesAbout(req, id, now), "credits", credits(req, d), "theaterevents", events);
            putIf(json, "cover", d.get("cover"));
            putIf(json, "thumbnail", d.get("thumbnail"));
            return json;
        }

        Object episode(Req req) {
            String id = req.get("episode");
            Map<String, Object> e = id == null ? null : data.episodes.get(id);
            if (e == null) throw Answer.error(404, "no such episode: " + id);
            return Json.map("id", id, "title", e.get("title"), "description", e.get("description"), "movie", e.get("movie"));
        }

        // ----- global search -------------------------------------------------------------------

        /** Everything whose title (or name) contains search_term, one array per kind. */
        Object search(Req req) {
            String term = norm(req.get("search_term", ""));
            if (term.isEmpty()) throw Answer.error(422, "search_term missing");
            LocalDateTime now = LocalDateTime.now();
            List<Object> movies = new ArrayList<>();
            for (Map<String, Object> m : data.movies.values()) {
                if (!norm(Json.str(m.get("title"))).contains(term) && !norm(Json.str(m.get("originalTitle"))).contains(term)) continue;
                String id = Json.str(m.get("id"));
                Map<String, Object> json = Json.map("id", id, "url", req.url(id), "title", m.get("title"),
                        "attributeSummary", summaryOf(m), "description", m.get("description"));
                putIf(json, "thumbnail", m.get("thumbnail"));
                // The next showing, on TV or in a cinema.
                LocalDateTime next = null;
                String where = null;
                for (TvEvent e : data.tvEvents) {
                    if (id.equals(e.movie) && e.start.isAfter(now)) {
                        next = e.start;
                        where = Json.str(e.channel.get("name"));
                        break;
                    }
                }
                for (CinemaEvent e : data.cinemaEvents) {
                    if (e.movie == m && e.start.isAfter(now)) {
                        if (next == null || e.start.isBefore(next)) {
                            next = e.start;
                            where = Json.str(e.place.get("name"));
                        }
                        break;
                    }
                }
                if (next != null) {
                    json.put("start", next.atZone(ZoneId.systemDefault()).toEpochSecond());
                    json.put("scene", Json.map("name", where));
                }
                movies.add(json);
            }
            List<Object> persons = new ArrayList<>();
            for (Map<String, Object> p : data.persons.values()) {
                if (!norm(Json.str(p.get("name"))).contains(term)) continue;
                String id = Json.str(p.get("id"));
                Map<String, Object> json = Json.map("id", id, "url", req.url(id), "title", p.get("name"),
                        "attributeSummary", p.get("bornLocation") == null ? null : "born in " + p.get("bornLocation"),
                        "description", p.get("biography"));
                putIf(json, "thumbnail", firstNonNull(Json.str(p.get("thumbnail")), Json.str(p.get("cover"))));
                persons.add(json);
            }
            List<Object> directings = new ArrayList<>();
            for (Map<String, Object> d : data.directings.values()) {
                if (!norm(Json.str(d.get("title"))).contains(term)) continue;
                String id = Json.str(d.get("id"));
                Map<String, Object> json = Json.map("id", id, "url", req.url(id), "title", d.get("title"),
                        "attributeSummary", d.get("attributeSummary"), "scene", Json.map("name", d.get("scene")),
                        "description", d.get("description"));
                putIf(json, "thumbnail", firstNonNull(Json.str(d.get("thumbnail")), Json.str(d.get("cover"))));
                directings.add(json);
            }
            List<Object> articles = new ArrayList<>();
            for (Map<String, Object> a : data.articles.values()) {
                String id = Json.str(a.get("id"));
                if (!norm(Json.str(a.get("title"))).contains(term) || !data.isPublished(id, now)) continue;
                Map<String, Object> json = Json.map("id", id, "url", req.url(id), "title", a.get("title"), "lead", a.get("lead"),
                        "body", a.get("body"), "publicationDate", data.published.get(id).format(STAMP),
                        "authors", List.of(Json.map("author", Json.map("name", a.get("author")))));
                putIf(json, "thumbnail", a.get("thumbnail"));
                putIf(json, "cover", a.get("cover"));
                articles.add(json);
            }
            List<Object> places = new ArrayList<>();
            for (Map<String, Object> p : data.places.values()) {
                if (!norm(Json.str(p.get("name"))).contains(term)) continue;
                String id = Json.str(p.get("id"));
                // No attributeSummary: the app shows such places only for restaurant or bar labels.
                Map<String, Object> json = Json.map("id", id, "url", req.url(id), "title", p.get("name"),
                        "originalTitle", p.get("name"), "description", p.get("description"));
                if (p.get("thumbnail") != null) json.put("thumbnail", Json.map("url", p.get("thumbnail")));
                places.add(json);
            }
            return Json.map("movies", movies, "persons", persons, "directings", directings, "articles", articles, "places", places);
        }

        // ----- user actions --------------------------------------------------------------------

        Object favouritePlaces(User user, int type) {
            List<Object> out = new ArrayList<>();
            for (String id : user.favourites) {
                Map<String, Object> place = data.places.get(id);
                if (place != null && Json.intOf(place.get("type"), 0) == type) out.add(id);
            }
            return out;
        }

        /** Adds or removes a favourite place or TV channel; a new channel goes last in the order. */
        Object favourite(Req req, User user, boolean add) {
            String id = req.get("entity_id");
            boolean channel = id != null && data.channels.containsKey(id);
            if (id == null || (!channel && !data.places.containsKey(id))) {
                return Json.map("success", false, "error", "no such place or channel: " + id);
            }
            if (add) {
                user.favourites.add(id);
                if (channel && !user.channelOrder.contains(id)) user.channelOrder.add(id);
            } else {
                user.favourites.remove(id);
                user.channelOrder.remove(id);
            }
            return Json.map("success", true, "entity_id", id, "favourite", add);
        }

        /** Puts the given favourite channels first, in the given order; the others keep theirs after. */
        Object reorder(Req req, User user) {
            List<String> given = new ArrayList<>(req.all("tvchannels[]"));
            given.addAll(req.all("tvchannels"));
            List<String> order = new ArrayList<>();
            for (String id : given) {
                if (user.channelOrder.contains(id) && !order.contains(id)) order.add(id);
            }
            for (String id : user.channelOrder) {
                if (!order.contains(id)) order.add(id);
            }
            user.channelOrder.clear();
            user.channelOrder.addAll(order);
            return Json.map("success", true, "tvchannels", new ArrayList<>(order));
        }

        /** Sets the reminder of a TV programme when unset, removes it when set. */
        Object toggleNotification(Req req, User user) {
            String id = req.get("entity_id");
            if (id == null || !data.tvEventById.containsKey(id)) {
                return Json.map("success", false, "error", "no such TV programme: " + id);
            }
            boolean on = !user.reminders.remove(id);
            if (on) user.reminders.add(id);
            return Json.map("success", true, "entity_id", id, "reminder", on);
        }

        /** The user's reminders by start time. */
        Object notifications(User user) {
            List<TvEvent> events = new ArrayList<>();
            for (String id : user.reminders) events.add(data.tvEventById.get(id));
            events.sort(Comparator.comparing(e -> e.start));
            List<Object> list = new ArrayList<>();
            for (TvEvent e : events) {
                Map<String, Object> json = Json.map("id", e.id, "entity_id", e.id, "title", e.title,
                        "channel", e.channel.get("name"), "start_date", e.start.format(STAMP));
                putIf(json, "movieId", e.movie);
                list.add(json);
            }
            return Json.map("success", true, "notifications", Json.map("notifications", list));
        }

        /** Records the user's score (1-5) of a movie, person or staging; a new score replaces the old. */
        Object vote(Req req, User user) {
            String id = req.get("entity_id");
            String type = id == null ? "" : typeOf(id);
            if (data.entity(id) == null || !(type.equals("movie") || type.equals("person") || type.equals("directing"))) {
                return Json.map("success", false, "error", "no such movie, person or staging: " + id);
            }
            String score = req.get("score");
            if (score == null || !score.matches("[1-5]")) {
                return Json.map("success", false, "error", "score must be 1 to 5");
            }
            state.votes.computeIfAbsent(id, k -> new HashMap<>()).put(user.id, Integer.parseInt(score));
            double[] rating = state.rating(id);
            return Json.map("success", true, "rate", Json.map("average", rating[1], "count", (int) rating[0]));
        }

        String summaryOf(Map<String, Object> movie) {
            String type = Json.str(movie.get("programSubType"));
            Object year = movie.get("year");
            return type == null ? String.valueOf(year) : year == null ? type : type + ", " + year;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------------

    static LocalTime time(Object hhmm) {
        return LocalTime.parse(Json.str(hhmm));
    }

    /** The type of a prefixed id: the text before the first '-' ("movie-12" gives "movie"). */
    static String typeOf(String id) {
        int dash = id.indexOf('-');
        return dash < 0 ? id : id.substring(0, dash);
    }

    /** The text after the last '-' ("tvchannel-3" gives "3"). */
    static String numberOf(String id) {
        return id.substring(id.lastIndexOf('-') + 1);
    }

    /** Lower case without accents, for matching text. */
    static String norm(String s) {
        if (s == null) return "";
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    @SafeVarargs
    static <T> T firstNonNull(T... values) {
        for (T v : values) if (v != null) return v;
        return null;
    }

    static void putIf(Map<String, Object> json, String key, Object value) {
        if (value != null) json.put(key, value);
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Percent-decodes a path segment as UTF-8; unlike URLDecoder, '+' stays '+'. */
    static String decodePath(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------------------------------------
    // JSON: objects are LinkedHashMaps, arrays Lists, numbers Long or Double
    // ---------------------------------------------------------------------------------------------

    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            p.ws();
            if (p.i != text.length()) throw p.fail("trailing text");
            return v;
        }

        /** An object from alternating keys and values. */
        static Map<String, Object> map(Object... kv) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
            return m;
        }

        @SuppressWarnings("unchecked")
        static Map<String, Object> obj(Object o) {
            return (Map<String, Object>) o;
        }

        @SuppressWarnings("unchecked")
        static List<Object> list(Object o) {
            return o == null ? new ArrayList<>() : (List<Object>) o;
        }

        static String str(Object o) {
            return o == null ? null : o.toString();
        }

        static int intOf(Object o, int fallback) {
            return o instanceof Number ? ((Number) o).intValue() : o == null ? fallback : Integer.parseInt(o.toString());
        }

        static double num(Object o) {
            return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(o.toString());
        }

        private IllegalArgumentException fail(String what) {
            return new IllegalArgumentException("JSON: " + what + " at " + i);
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            ws();
            if (i >= s.length()) throw fail("unexpected end");
            char c = s.charAt(i);
            switch (c) {
                case '{': {
                    i++;
                    Map<String, Object> m = new LinkedHashMap<>();
                    ws();
                    if (s.charAt(i) == '}') {
                        i++;
                        return m;
                    }
                    while (true) {
                        ws();
                        if (s.charAt(i) != '"') throw fail("key expected");
                        String k = string();
                        ws();
                        if (s.charAt(i++) != ':') throw fail("':' expected");
                        m.put(k, value());
                        ws();
                        char d = s.charAt(i++);
                        if (d == '}') return m;
                        if (d != ',') throw fail("',' or '}' expected");
                    }
                }
                case '[': {
                    i++;
                    List<Object> l = new ArrayList<>();
                    ws();
                    if (s.charAt(i) == ']') {
                        i++;
                        return l;
                    }
                    while (true) {
                        l.add(value());
                        ws();
                        char d = s.charAt(i++);
                        if (d == ']') return l;
                        if (d != ',') throw fail("',' or ']' expected");
                    }
                }
                case '"':
                    return string();
                case 't':
                    return literal("true", Boolean.TRUE);
                case 'f':
                    return literal("false", Boolean.FALSE);
                case 'n':
                    return literal("null", null);
                default:
                    return number();
            }
        }

        private Object literal(String word, Object v) {
            if (!s.startsWith(word, i)) throw fail("bad literal");
            i += word.length();
            return v;
        }

        private Object number() {
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw fail("value expected");
            if (n.matches("-?\\d+")) return Long.parseLong(n);
            return Double.parseDouble(n);
        }

        private String string() {
            StringBuilder sb = new StringBuilder();
            i++;
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                        break;
                    default: sb.append(e);
                }
            }
        }

        static String write(Object o) {
            StringBuilder sb = new StringBuilder();
            write(o, sb);
            return sb.toString();
        }

        private static void write(Object o, StringBuilder sb) {
            if (o == null) {
                sb.append("null");
            } else if (o instanceof String) {
                quote((String) o, sb);
            } else if (o instanceof Boolean || o instanceof Long || o instanceof Integer) {
                sb.append(o);
            } else if (o instanceof Number) {
                double d = ((Number) o).doubleValue();
                sb.append(Double.isFinite(d) ? String.valueOf(d) : "null");
            } else if (o instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    quote(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (o instanceof Collection) {
                sb.append('[');
                boolean first = true;
                for (Object e : (Collection<?>) o) {
                    if (!first) sb.append(',');
                    first = false;
                    write(e, sb);
                }
                sb.append(']');
            } else {
                quote(o.toString(), sb);
            }
        }

        private static void quote(String s, StringBuilder sb) {
            sb.append('"');
            for (int k = 0; k < s.length(); k++) {
                char c = s.charAt(k);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
