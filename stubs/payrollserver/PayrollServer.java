/*
 * Stand-in for the payroll server (the maker's server, which can't be had here). A small working
 * replacement on the JDK's HTTP server: it answers the endpoints the app calls with the
 * envelope {status, error_msg, data}, from an in-memory store loaded from stubs/payroll-seed.json.
 * Bound to 127.0.0.1 only. Start: `java payrollserver.PayrollServer [port]` (README).
 */
package payrollserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PayrollServer {

    public static final String PORT_PROPERTY = "payroll.server.port";
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** Approval statuses by their stored id: "0" pending, "1" approved, "2" rejected. */
    public static final String[] STATUS_NAMES = {"Pending", "Approved", "Rejected"};
    private static final DateTimeFormatter LENIENT_DATE = DateTimeFormatter.ofPattern("d/M/yyyy");

    /** One endpoint: turns a request into the envelope's data, or throws ApiError. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** A refusal: answered as status false with this message. */
    public static class ApiError extends Exception {
        public ApiError(String message) {
            super(message);
        }
    }

    /** The query of one call, with the signed-in user of its session. */
    public static class Request {
        final Map<String, String> params;
        public final JsonObject user;

        Request(Map<String, String> params, JsonObject user) {
            this.params = params;
            this.user = user;
        }

        /** The parameter's value, "" when absent. */
        public String p(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }
    }

    final JsonObject store;
    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public PayrollServer() {
        Reader reader = new InputStreamReader(PayrollServer.class.getResourceAsStream("/payroll-seed.json"),
                StandardCharsets.UTF_8);
        store = new JsonParser().parse(reader).getAsJsonObject();
        resolveRelativeDates();
        new AuthEndpoints(this).register();
        new AttendanceEndpoints(this).register();
        new PermissionOtEndpoints(this).register();
        new ApprovalEndpoints(this).register();
        new DashboardEndpoints(this).register();
        new StaffEndpoints(this).register();
        new SalaryEndpoints(this).register();
        new TrackingEndpoints(this).register();
    }

    public void register(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** An endpoint the app calls without a sessionID: answered without a signed-in user. */
    public void registerOpen(String path, Handler handler) {
        handlers.put(path, handler);
        open.add(path);
    }

    /** Starts on 127.0.0.1 at the port (0: a free one) and returns the port bound. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            // the forms that carry passwords send their fields in the body, encoded as a query is
            StringBuilder form = new StringBuilder();
            Reader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8);
            for (int c = body.read(); c != -1; c = body.read()) {
                form.append((char) c);
            }
            params.putAll(query(form.toString()));
        }
        JsonObject envelope = new JsonObject();
        int code = 200;
        Handler handler = handlers.get(path);
        if (handler == null) {
            code = 404;
            envelope.addProperty("status", false);
            envelope.addProperty("error_msg", "Unknown endpoint " + path);
        } else {
            try {
                JsonObject user = null;
                if (!path.equals("login") && !open.contains(path)) {
                    user = sessions.get(params.getOrDefault("sessionID", ""));
                    if (user == null) {
                        throw new ApiError("Session Expired");
                    }
                }
                Object data;
                synchronized (store) {
                    data = handler.handle(new Request(params, user));
                }
                envelope.addProperty("status", true);
                envelope.addProperty("error_msg", "");
                envelope.add("data", data == null ? new JsonArray() : gson.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("status", false);
                envelope.addProperty("error_msg", e.getMessage());
            } catch (RuntimeException e) {
                envelope.addProperty("status", false);
                envelope.addProperty("error_msg", "Bad request: " + e);
            }
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    /**
     * The seed may date records relative to the day the server starts ("today", "today-2"), so
     * the screens' default ranges (today, this month) find them; they are stored as dd/MM/yyyy.
     */
    private void resolveRelativeDates() {
        for (Map.Entry<String, JsonElement> list : store.entrySet()) {
            if (!list.getValue().isJsonArray()) {
                continue;
            }
            for (JsonElement e : list.getValue().getAsJsonArray()) {
                if (!e.isJsonObject()) {
                    continue;
                }
                for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                    String value = field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : "";
                    if (value.matches("today(-\\d+)?")) {
                        int back = value.length() > 5 ? Integer.parseInt(value.substring(6)) : 0;
                        field.setValue(new com.google.gson.JsonPrimitive(LocalDate.now().minusDays(back).format(DATE)));
                    }
                }
            }
        }
    }

    // ---- helpers shared by the endpoint groups ----

    /** The store's list under key, created empty when the seed has none. */
    public JsonArray list(String key) {
        if (!store.has(key)) {
            store.add(key, new JsonArray());
        }
        return store.getAsJsonArray(key);
    }

    /** The next free numeric "id" of a list, as a String. */
    public String nextId(String key) {
        int max = 0;
        for (JsonElement e : list(key)) {
            max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "id")));
        }
        return String.valueOf(max + 1);
    }

    /** The record of a list whose field equals value, or null. */
    public JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A record's field as a String, "" when absent. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** True when the filter is empty ("", "0", "all") or equals the record's field. */
    public static boolean matches(String filter, JsonObject o, String field) {
        return any(filter) || filter.equals(str(o, field));
    }

    /** True when the filter means all ("", "0", "all"). */
    public static boolean any(String filter) {
        return filter.isEmpty() || filter.equals("0") || filter.equalsIgnoreCase("all");
    }

    /** The staff filters the registers share: staffID, branchID, deptID and designationID. */
    public static boolean staffMatches(Request r, JsonObject staff) {
        return matches(r.p("staffID"), staff, "id") && matches(r.p("branchID"), staff, "branchID")
                && matches(r.p("deptID"), staff, "departmentID") && matches(r.p("designationID"), staff, "designationID");
    }

    /** Approval status: "3" or nothing means all; "0" is a status here (pending), not "no filter". */
    public static boolean statusMatches(String filter, JsonObject record) {
        return filter.isEmpty() || filter.equals("3") || filter.equals(str(record, "status"));
    }

    /** The master of that type and id, or null. */
    public JsonObject master(String typeID, String id) {
        for (JsonElement e : list("masters")) {
            JsonObject master = e.getAsJsonObject();
            if (str(master, "typeID").equals(typeID) && str(master, "id").equals(id)) {
                return master;
            }
        }
        return null;
    }

    /** The name of the master of that type and id, "" when none. */
    public String masterName(String typeID, String id) {
        JsonObject master = master(typeID, id);
        return master == null ? "" : str(master, "name");
    }

    /** True when the seeded "weekOffs" give the staff member the day's weekday off. */
    public boolean weekOff(String staffID, LocalDate day) {
        for (JsonElement e : list("weekOffs")) {
            JsonObject off = e.getAsJsonObject();
            if (str(off, "staffID").equals(staffID) && str(off, "day").equalsIgnoreCase(day.getDayOfWeek().name())) {
                return true;
            }
        }
        return false;
    }

    /** A dd/MM/yyyy date; empty means none. */
    public static LocalDate date(String text) {
        return text.isEmpty() ? null : LocalDate.parse(text, DATE);
    }

    /** True when the dd/MM/yyyy day lies in [from, to]; empty bounds are open. */
    public static boolean within(String day, String from, String to) {
        LocalDate d = date(day);
        return d != null && (from.isEmpty() || !d.isBefore(date(from))) && (to.isEmpty() || !d.isAfter(date(to)));
    }

    /** A d/M/yyyy or dd/MM/yyyy date (as the app's pickers write them), null when empty. */
    public static LocalDate lenientDate(String text) {
        return text.isEmpty() ? null : LocalDate.parse(text.trim(), LENIENT_DATE);
    }

    /** "9:5", "09:05" or "09:05:30" as "HH:mm"; "" stays "". */
    public static String time(String text) {
        String[] parts = text.trim().split(":");
        if (parts.length < 2) {
            return "";
        }
        return String.format("%02d:%02d", Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
    }

    /** The minute of the day of "H:m" or "HH:mm[:ss]". */
    public static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    public static String newSession() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty(PORT_PROPERTY, "8080"));
        int bound = new PayrollServer().start(port);
        System.out.println("Payroll server stand-in listening on http://127.0.0.1:" + bound + "/");
    }
}
