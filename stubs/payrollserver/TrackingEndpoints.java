/*
 * Part of the payroll server stand-in (see PayrollServer): device locations (live view and
 * stoppage history) and geofences.
 *
 * "locations": one record per stop of a staff member's device {id, companyID, staffID,
 * date "dd/MM/yyyy", timeFrom "HH:mm", timeTill "HH:mm", latitude, longitude, location}.
 * "geofences": {id, companyID, latitude, longitude, radius, location}.
 */
package payrollserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static payrollserver.PayrollServer.lenientDate;
import static payrollserver.PayrollServer.matches;
import static payrollserver.PayrollServer.str;

class TrackingEndpoints {

    // TrackEmployeeActivity's pickers write unpadded values such as 5/3/2024 (read by lenientDate) and 14:7
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("H:m");

    private final PayrollServer server;

    TrackingEndpoints(PayrollServer server) {
        this.server = server;
    }

    void register() {
        // The app sends no session with these two: userID is the company, deviceID the staff
        // member ("0" or "": all), branchID the staff member's branch.
        server.registerOpen("tracking/liveView", r -> {
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject stop : stops(r)) {
                latest.put(str(stop, "staffID"), stop);
            }
            JsonArray items = new JsonArray();
            for (JsonObject stop : latest.values()) {
                JsonObject item = point(stop);
                item.addProperty("lastKnowTime", str(stop, "date") + " " + str(stop, "timeTill"));
                items.add(item);
            }
            return items;
        });
        server.registerOpen("tracking/stoppageView", r -> {
            LocalDate from = lenientDate(r.p("dateFrom"));
            LocalDate till = lenientDate(r.p("dateTill"));
            LocalTime timeFrom = time(r.p("timeFrom"));
            LocalTime timeTill = time(r.p("timeTill"));
            JsonArray items = new JsonArray();
            for (JsonObject stop : stops(r)) {
                LocalDate date = lenientDate(str(stop, "date"));
                LocalTime start = time(str(stop, "timeFrom"));
                LocalTime end = time(str(stop, "timeTill"));
                if ((from != null && date.isBefore(from)) || (till != null && date.isAfter(till))
                        || (timeFrom != null && start.isBefore(timeFrom)) || (timeTill != null && start.isAfter(timeTill))) {
                    continue;
                }
                JsonObject item = point(stop);
                item.addProperty("refdt", str(stop, "date"));
                item.addProperty("startdt", str(stop, "timeFrom"));
                item.addProperty("enddt", str(stop, "timeTill"));
                item.addProperty("duration", String.valueOf(Duration.between(start, end).toMinutes()));
                items.add(item);
            }
            return items;
        });

        server.register("tracking/addGeoFence", r -> {
            Double.parseDouble(r.p("latitude"));
            Double.parseDouble(r.p("longitude"));
            Double.parseDouble(r.p("radius"));
            JsonObject fence = new JsonObject();
            fence.addProperty("id", server.nextId("geofences"));
            fence.addProperty("companyID", str(r.user, "companyID"));
            fence.addProperty("latitude", r.p("latitude"));
            fence.addProperty("longitude", r.p("longitude"));
            fence.addProperty("radius", r.p("radius"));
            fence.addProperty("location", r.p("location"));
            server.list("geofences").add(fence);
            return null;
        });
        server.register("tracking/geoFenceList", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : server.list("geofences")) {
                JsonObject fence = e.getAsJsonObject();
                if (str(fence, "companyID").equals(str(r.user, "companyID"))) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"id", "latitude", "longitude", "radius", "location"}) {
                        item.addProperty(key, str(fence, key));
                    }
                    items.add(item);
                }
            }
            return items;
        });
        server.register("tracking/deleteGeoFence", r -> {
            for (Iterator<JsonElement> it = server.list("geofences").iterator(); it.hasNext(); ) {
                JsonObject fence = it.next().getAsJsonObject();
                if (str(fence, "id").equals(r.p("geoFenceID")) && str(fence, "companyID").equals(str(r.user, "companyID"))) {
                    it.remove();
                    return null;
                }
            }
            throw new PayrollServer.ApiError("Geofence not found");
        });
        // Sent without a session (and with a fixed userIdStr), so the fence is found by its id.
        server.registerOpen("geoFence/updateGeoFence", r -> {
            JsonObject fence = server.find("geofences", "id", r.p("geoFenceID"));
            if (fence == null) {
                throw new PayrollServer.ApiError("Geofence not found");
            }
            for (String key : new String[]{"latitude", "longitude", "radius"}) {
                Double.parseDouble(r.p(key));
                fence.addProperty(key, r.p(key));
            }
            fence.addProperty("location", r.p("location"));
            return null;
        });
    }

    /** The stops of the company's staff matching deviceID and branchID, oldest first. */
    private List<JsonObject> stops(PayrollServer.Request r) {
        List<JsonObject> stops = new ArrayList<>();
        for (JsonElement e : server.list("locations")) {
            JsonObject stop = e.getAsJsonObject();
            JsonObject staff = server.find("staff", "id", str(stop, "staffID"));
            if (staff != null && matches(r.p("userID"), stop, "companyID") && matches(r.p("deviceID"), stop, "staffID")
                    && matches(r.p("branchID"), staff, "branchID")) {
                stops.add(stop);
            }
        }
        stops.sort(Comparator.comparing((JsonObject stop) -> lenientDate(str(stop, "date")))
                .thenComparing(stop -> time(str(stop, "timeFrom"))));
        return stops;
    }

    /** The staff member's name and the stop's place. */
    private JsonObject point(JsonObject stop) {
        JsonObject item = new JsonObject();
        item.addProperty("name", str(server.find("staff", "id", str(stop, "staffID")), "staffname"));
        item.addProperty("latitude", str(stop, "latitude"));
        item.addProperty("longitude", str(stop, "longitude"));
        item.addProperty("location", str(stop, "location"));
        return item;
    }

    private static LocalTime time(String text) {
        return text.isEmpty() ? null : LocalTime.parse(text, CLOCK);
    }
}
