/*
 * Part of the payroll server stand-in (see PayrollServer): marking attendance and the attendance
 * register, on the stored "attendance" list. One record per staff and day; leaveTypeID is the
 * first session's leave type (masters typeID 1), session2LeaveTypeID the second's, session ""
 * when both are one type, else "split". A staff day with no record counts as Absent (type 2).
 */
package payrollserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static payrollserver.PayrollServer.STATUS_NAMES;
import static payrollserver.PayrollServer.lenientDate;
import static payrollserver.PayrollServer.matches;
import static payrollserver.PayrollServer.staffMatches;
import static payrollserver.PayrollServer.statusMatches;
import static payrollserver.PayrollServer.str;
import static payrollserver.PayrollServer.time;

class AttendanceEndpoints {

    private static final String ABSENT = "2";

    private final PayrollServer server;

    AttendanceEndpoints(PayrollServer server) {
        this.server = server;
    }

    void register() {
        server.register("attendance/addAttendance", this::addAttendance);
        server.register("attendance/getAttendanceRegisterList", this::registerList);
        server.register("attendance/getAttendanceList", this::staffDayList);
        // The marking screens' older call carries no sessionID (only an empty userIdStr).
        server.registerOpen("attendance/getMarkAttendanceList", this::markList);
    }

    /**
     * Stores one or more days (values "~"-joined by the marking screens; a single date or shift
     * serves every row): leaveIdStr is the record's id ("0" or empty: new, or the staff's record
     * of that day), session1Str/session2Str leave type ids, shiftIDStr "0" or empty: the staff's
     * shift.
     */
    private Object addAttendance(PayrollServer.Request r) throws PayrollServer.ApiError {
        String[] ids = split(r.p("leaveIdStr"));
        String[] staffIds = split(r.p("staffIdStr"));
        String[] session1 = split(r.p("session1Str"));
        String[] session2 = split(r.p("session2Str"));
        String[] inTimes = split(r.p("inTimeStr"));
        String[] outTimes = split(r.p("outTimeStr"));
        String[] shifts = split(r.p("shiftIDStr"));
        String[] dates = split(r.p("leaveDtStr"));
        if (dates.length == 0 || staffIds.length == 0) {
            throw new PayrollServer.ApiError("Date and staff are required");
        }
        for (int i = 0; i < staffIds.length; i++) {
            String date = day(at(dates, i).isEmpty() ? dates[0] : at(dates, i));
            JsonObject staff = server.find("staff", "id", staffIds[i]);
            if (staff == null) {
                throw new PayrollServer.ApiError("Unknown staff " + staffIds[i]);
            }
            String id = at(ids, i);
            JsonObject record = id.isEmpty() || id.equals("0") ? null : server.find("attendance", "id", id);
            if (record == null) {
                record = staffDay(staffIds[i], date);
            }
            // on a stored day an empty session keeps its type; on a new one it takes the other's
            String first = at(session1, i).isEmpty() && record != null ? str(record, "leaveTypeID") : at(session1, i);
            String second = at(session2, i).isEmpty() && record != null ? second(record) : at(session2, i);
            first = first.isEmpty() ? second : first;
            second = second.isEmpty() ? first : second;
            if (server.master("1", first) == null || server.master("1", second) == null) {
                throw new PayrollServer.ApiError("Select the session's leave type");
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("id", server.nextId("attendance"));
                record.addProperty("staffID", staffIds[i]);
                record.addProperty("remarks", "");
                record.addProperty("status", "0");
                server.list("attendance").add(record);
            }
            String shift = at(shifts, i).isEmpty() ? at(shifts, 0) : at(shifts, i);
            record.addProperty("date", date);
            record.addProperty("leaveTypeID", first);
            record.addProperty("session2LeaveTypeID", second);
            record.addProperty("session", first.equals(second) ? "" : "split");
            record.addProperty("inTime", time(at(inTimes, i)));
            record.addProperty("outTime", time(at(outTimes, i)));
            record.addProperty("shiftID", shift.isEmpty() || shift.equals("0") ? str(staff, "shiftID") : shift);
        }
        return null;
    }

    /** Stored attendance by date range, staff filters, shift, approval status ("3": all) and leave type. */
    private Object registerList(PayrollServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("attendance")) {
            JsonObject record = e.getAsJsonObject();
            JsonObject staff = server.find("staff", "id", str(record, "staffID"));
            if (staff != null && inRange(str(record, "date"), r.p("attendanceFromDt"), r.p("attendanceTillDt"))
                    && staffMatches(r, staff) && matches(r.p("shiftID"), record, "shiftID")
                    && statusMatches(r.p("approvalStatusID"), record)
                    && hasType(record, r.p("leaveTypeID"))) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> LocalDate.parse(str(o, "date"), PayrollServer.DATE))
                .thenComparing(o -> Integer.parseInt(str(o, "staffID"))));
        JsonArray items = new JsonArray();
        for (JsonObject record : found) {
            JsonObject staff = server.find("staff", "id", str(record, "staffID"));
            JsonObject item = new JsonObject();
            item.addProperty("id", str(record, "id"));
            item.addProperty("staffid", str(record, "staffID"));
            item.addProperty("name", str(staff, "staffname"));
            item.addProperty("branch", server.masterName("6", str(staff, "branchID")));
            item.addProperty("dept", server.masterName("5", str(staff, "departmentID")));
            item.addProperty("refdt", str(record, "date"));
            item.addProperty("intime", str(record, "inTime"));
            item.addProperty("outtime", str(record, "outTime"));
            item.addProperty("session1", server.masterName("1", str(record, "leaveTypeID")));
            item.addProperty("session2", server.masterName("1", second(record)));
            item.addProperty("shiftID", str(record, "shiftID"));
            item.addProperty("shift", server.masterName("8", str(record, "shiftID")));
            item.addProperty("status",
                    STATUS_NAMES[str(record, "status").isEmpty() ? 0 : Integer.parseInt(str(record, "status"))]);
            items.add(item);
        }
        return items;
    }

    /**
     * Every staff day in the range (staff filters as the register), kept when either session's
     * leave type matches typeIdStr; a day with no record is Absent. In and out times are the
     * record's, else the day's first and last punch.
     */
    private Object staffDayList(PayrollServer.Request r) {
        JsonArray items = new JsonArray();
        LocalDate from = lenientDate(r.p("attendanceFromDt"));
        LocalDate till = lenientDate(r.p("attendanceTillDt"));
        if (from == null || till == null) {
            return items;
        }
        for (LocalDate d = from; !d.isAfter(till); d = d.plusDays(1)) {
            String date = d.format(PayrollServer.DATE);
            for (JsonElement e : server.list("staff")) {
                JsonObject staff = e.getAsJsonObject();
                JsonObject record = staffDay(str(staff, "id"), date);
                boolean kept = record == null ? matches(r.p("typeIdStr"), typeOnly(ABSENT), "leaveTypeID")
                        : hasType(record, r.p("typeIdStr"));
                if (kept && staffMatches(r, staff)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("staffid", str(staff, "id"));
                    item.addProperty("name", str(staff, "staffname"));
                    item.addProperty("date", date);
                    String[] punched = punches(str(staff, "id"), date);
                    item.addProperty("intime", record == null ? punched[0] : str(record, "inTime"));
                    item.addProperty("outtime", record == null ? punched[1] : str(record, "outTime"));
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** Every staff of the branch (or the one staff) on dateStr, with that day's record if marked. */
    private Object markList(PayrollServer.Request r) {
        JsonArray items = new JsonArray();
        String date = day(r.p("dateStr"));
        if (date == null) {
            return items;
        }
        for (JsonElement e : server.list("staff")) {
            JsonObject staff = e.getAsJsonObject();
            if (!matches(r.p("branchIdStr"), staff, "branchID") || !matches(r.p("staffIdStr"), staff, "id")) {
                continue;
            }
            JsonObject record = staffDay(str(staff, "id"), date);
            JsonObject item = new JsonObject();
            if (record != null) {
                item.addProperty("id", str(record, "id"));
            }
            item.addProperty("staffID", str(staff, "id"));
            item.addProperty("staffName", str(staff, "staffname"));
            item.addProperty("leavedt", date);
            item.addProperty("session1", record == null ? "" : server.masterName("1", str(record, "leaveTypeID")));
            item.addProperty("session2", record == null ? "" : server.masterName("1", second(record)));
            item.addProperty("inTime", record == null ? "" : str(record, "inTime"));
            item.addProperty("outTime", record == null ? "" : str(record, "outTime"));
            item.addProperty("selected", false);
            items.add(item);
        }
        return items;
    }

    // ---- helpers ----

    private JsonObject staffDay(String staffId, String date) {
        for (JsonElement e : server.list("attendance")) {
            JsonObject record = e.getAsJsonObject();
            if (str(record, "staffID").equals(staffId) && str(record, "date").equals(date)) {
                return record;
            }
        }
        return null;
    }

    /** True when the filter is empty/"0" or either session has that leave type. */
    private static boolean hasType(JsonObject record, String typeId) {
        return matches(typeId, record, "leaveTypeID") || typeId.equals(second(record));
    }

    private static String second(JsonObject record) {
        String second = str(record, "session2LeaveTypeID");
        return second.isEmpty() ? str(record, "leaveTypeID") : second;
    }

    private static JsonObject typeOnly(String typeId) {
        JsonObject o = new JsonObject();
        o.addProperty("leaveTypeID", typeId);
        return o;
    }

    /** The first and last punch time (HH:mm) of the staff's day, "" when none. */
    private String[] punches(String staffId, String date) {
        String first = "";
        String last = "";
        for (JsonElement e : server.list("punches")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "staffID").equals(staffId) && date.equals(day(str(p, "date")))) {
                String t = time(str(p, "time"));
                first = first.isEmpty() || t.compareTo(first) < 0 ? t : first;
                last = last.isEmpty() || t.compareTo(last) > 0 ? t : last;
            }
        }
        return new String[]{first, first.equals(last) ? "" : last};
    }

    private static boolean inRange(String date, String from, String till) {
        LocalDate d = lenientDate(date);
        LocalDate f = lenientDate(from);
        LocalDate t = lenientDate(till);
        return d != null && (f == null || !d.isBefore(f)) && (t == null || !d.isAfter(t));
    }

    /** The date as stored (dd/MM/yyyy), null when empty. */
    private static String day(String text) {
        LocalDate d = lenientDate(text);
        return d == null ? null : d.format(PayrollServer.DATE);
    }

    /** The "~"-joined values of a parameter, trimmed, without the trailing empty one. */
    private static String[] split(String value) {
        List<String> parts = new ArrayList<>();
        for (String part : value.split("~")) {
            String p = part.trim();
            parts.add(p.equals("null") ? "" : p);
        }
        while (!parts.isEmpty() && parts.get(parts.size() - 1).isEmpty() && value.contains("~")) {
            parts.remove(parts.size() - 1);
        }
        if (parts.size() == 1 && parts.get(0).isEmpty()) {
            parts.clear();
        }
        return parts.toArray(new String[0]);
    }

    private static String at(String[] values, int i) {
        return i < values.length ? values[i] : "";
    }
}
