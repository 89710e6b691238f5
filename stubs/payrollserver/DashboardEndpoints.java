/*
 * Part of the payroll server stand-in (see PayrollServer): the daily dashboard and its count lists,
 * computed from the stored staff, attendance, permissions, punches and pending approvals, and the
 * biometric log on the stored "punches" list. Seeded punch dates may be written relative to the
 * day the stand-in starts ("today", "today-2"); they are stored as dd/MM/yyyy.
 */
package payrollserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static payrollserver.PayrollServer.lenientDate;
import static payrollserver.PayrollServer.matches;
import static payrollserver.PayrollServer.minutes;
import static payrollserver.PayrollServer.str;
import static payrollserver.PayrollServer.time;

class DashboardEndpoints {

    private static final String ABSENT = "2";
    /** Pending approvals: list key and the name ApprovalActivity's tabs give it. */
    private static final String[][] APPROVALS = {{"attendance", "Attendance"}, {"permissions", "Permission"},
            {"ot", "OT"}, {"advances", "Advance"}, {"loanRequests", "Loan"}, {"leaveRequests", "Leave Request"}};

    private final PayrollServer server;

    DashboardEndpoints(PayrollServer server) {
        this.server = server;
    }

    void register() {
        // The dashboard's call carries no sessionID (only an empty userIdStr).
        server.registerOpen("attendance/getDailyDashboard", this::dailyDashboard);
        server.register("dashboard/getAttendanceCountList", r -> attendanceCounts(day(r.p("refdt")), r.p("shiftID")));
        server.register("dashboard/getPermissionCountList", r -> permissionCounts(day(r.p("refdt"))));
        server.register("dashboard/getApprovalCountList", r -> approvalCounts());
        server.register("dashboard/getHRCountList", r -> hrCounts());
        server.register("dashboard/getBirthdayList", r -> birthdays(LocalDate.now()));
        server.register("attendance/getBioLogList", this::bioLog);
    }

    /** NewDashboardModel for shiftDt (today when empty) and shiftID (empty or "0": all shifts). */
    private Object dailyDashboard(PayrollServer.Request r) {
        LocalDate date = day(r.p("shiftDt"));
        String shift = r.p("shiftID");
        int active = 0;
        int joined = 0;
        int resigned = 0;
        int shiftStaff = 0;
        JsonArray weekOffs = new JsonArray();
        JsonArray absentees = new JsonArray();
        for (JsonObject staff : staff()) {
            if (inLast30Days(str(staff, "dor"), date)) {
                resigned++;
            }
            if (!active(staff)) {
                continue;
            }
            active++;
            if (inLast30Days(str(staff, "doj"), date)) {
                joined++;
            }
            if (!matches(shift, staff, "shiftID")) {
                continue;
            }
            shiftStaff++;
            if (server.weekOff(str(staff, "id"), date)) {
                JsonObject item = staffItem(staff, "mob");
                item.addProperty("date", date.format(PayrollServer.DATE));
                weekOffs.add(item);
                continue;
            }
            JsonObject record = attendance(str(staff, "id"), date);
            if (record == null ? punches(str(staff, "id"), date).isEmpty() : hasType(record, ABSENT)) {
                absentees.add(staffItem(staff, "mob"));
            }
        }
        JsonArray leaveCounts = new JsonArray();
        for (JsonObject type : masters("1")) {
            JsonObject item = new JsonObject();
            item.addProperty("typeStr", str(type, "name"));
            item.addProperty("count", String.valueOf(attendanceCount(date, shift, str(type, "id"))));
            leaveCounts.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("weekOfflists", weekOffs);
        data.add("absenteesLists", absentees);
        data.addProperty("activeStaffCount", String.valueOf(active));
        data.addProperty("staffJoinedLast30Days", String.valueOf(joined));
        data.addProperty("staffResignedLast30Days", String.valueOf(resigned));
        data.addProperty("biologCount", String.valueOf(biologCount(date, shift)));
        data.addProperty("shiftStaffCount", String.valueOf(shiftStaff));
        data.add("leaveCountList", leaveCounts);
        data.add("permissionCountList", permissionCounts(date));
        data.add("birthDayCountList", birthdays(date));
        return data;
    }

    /**
     * Staff (marked that day; its id "0" lists them all), Shift Staff, Biolog (staff who punched),
     * then one row per leave type, whose id is the register's leaveTypeID.
     */
    private JsonArray attendanceCounts(LocalDate date, String shift) {
        int shiftStaff = 0;
        for (JsonObject staff : staff()) {
            if (active(staff) && matches(shift, staff, "shiftID")) {
                shiftStaff++;
            }
        }
        JsonArray items = new JsonArray();
        items.add(count("0", "Staff", attendanceCount(date, shift, ""), date));
        items.add(count("", "Shift Staff", shiftStaff, date));
        items.add(count("", "Biolog", biologCount(date, shift), date));
        for (JsonObject type : masters("1")) {
            items.add(count(str(type, "id"), str(type, "name"), attendanceCount(date, shift, str(type, "id")), date));
        }
        return items;
    }

    /** One row per permission type: the day's permissions of every approval status. */
    private JsonArray permissionCounts(LocalDate date) {
        JsonArray items = new JsonArray();
        for (JsonObject type : masters("2")) {
            int n = 0;
            for (JsonElement e : server.list("permissions")) {
                JsonObject permission = e.getAsJsonObject();
                if (date.equals(lenientDate(str(permission, "date")))
                        && str(permission, "permissionTypeID").equals(str(type, "id"))) {
                    n++;
                }
            }
            items.add(count(str(type, "id"), str(type, "name"), n, date));
        }
        return items;
    }

    /** Records with status "0" (pending) in each list that ApprovalActivity approves. */
    private JsonArray approvalCounts() {
        JsonArray items = new JsonArray();
        for (String[] kind : APPROVALS) {
            int n = 0;
            for (JsonElement e : server.list(kind[0])) {
                if (str(e.getAsJsonObject(), "status").equals("0")) {
                    n++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("count", String.valueOf(n));
            item.addProperty("typeStr", kind[1]);
            items.add(item);
        }
        return items;
    }

    /** Active staff per department. */
    private JsonArray hrCounts() {
        JsonArray items = new JsonArray();
        for (JsonObject department : masters("5")) {
            int n = 0;
            for (JsonObject staff : staff()) {
                if (active(staff) && str(staff, "departmentID").equals(str(department, "id"))) {
                    n++;
                }
            }
            items.add(count(str(department, "id"), str(department, "name"), n, LocalDate.now()));
        }
        return items;
    }

    /** Active staff whose birthday falls on the date, with the age they turn. */
    private JsonArray birthdays(LocalDate date) {
        JsonArray items = new JsonArray();
        for (JsonObject staff : staff()) {
            LocalDate dob = lenientDate(str(staff, "dob"));
            if (active(staff) && dob != null && dob.getDayOfMonth() == date.getDayOfMonth()
                    && dob.getMonth() == date.getMonth()) {
                JsonObject item = staffItem(staff, "mobile");
                item.addProperty("dob", str(staff, "dob"));
                item.addProperty("age", String.valueOf(date.getYear() - dob.getYear()));
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Punches by date range, department, staff and time window (HH:mm, inclusive); empty or "0"
     * filters take all. One entry per staff member with punches: the average first punch, last
     * punch and hours of the days with at least two punches.
     */
    private Object bioLog(PayrollServer.Request r) {
        LocalDate from = lenientDate(r.p("datefromStr"));
        LocalDate till = lenientDate(r.p("datetillStr"));
        String timeFrom = time(r.p("timefrom"));
        String timeTill = time(r.p("timetill"));
        JsonArray items = new JsonArray();
        for (JsonObject staff : staff()) {
            if (!matches(r.p("departmentIdStr"), staff, "departmentID") || !matches(r.p("staffIdStr"), staff, "id")) {
                continue;
            }
            Map<LocalDate, List<JsonObject>> days = new TreeMap<>();
            for (JsonObject punch : punches(str(staff, "id"), null)) {
                LocalDate d = lenientDate(str(punch, "date"));
                String t = time(str(punch, "time"));
                if ((from == null || !d.isBefore(from)) && (till == null || !d.isAfter(till))
                        && (timeFrom.isEmpty() || t.compareTo(timeFrom) >= 0)
                        && (timeTill.isEmpty() || t.compareTo(timeTill) <= 0)) {
                    days.computeIfAbsent(d, k -> new ArrayList<>()).add(punch);
                }
            }
            if (days.isEmpty()) {
                continue;
            }
            JsonArray data = new JsonArray();
            int inSum = 0;
            int outSum = 0;
            int hoursSum = 0;
            int worked = 0;
            for (List<JsonObject> dayPunches : days.values()) {
                dayPunches.sort((a, b) -> str(a, "time").compareTo(str(b, "time")));
                for (JsonObject punch : dayPunches) {
                    JsonObject item = new JsonObject();
                    item.addProperty("address", str(punch, "device"));
                    item.addProperty("date", str(punch, "date"));
                    item.addProperty("docPath", str(punch, "imagePath"));
                    item.addProperty("time", str(punch, "time"));
                    data.add(item);
                }
                int in = minutes(str(dayPunches.get(0), "time"));
                inSum += in;
                if (dayPunches.size() > 1) {
                    int out = minutes(str(dayPunches.get(dayPunches.size() - 1), "time"));
                    outSum += out;
                    hoursSum += out - in;
                    worked++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("name", str(staff, "staffname"));
            item.addProperty("mob", str(staff, "mobile"));
            item.addProperty("avgInTime", clock(inSum / days.size()));
            item.addProperty("avgOutTime", worked == 0 ? "" : clock(outSum / worked));
            item.addProperty("avgHour", worked == 0 ? "" : clock(hoursSum / worked));
            item.add("bioLogdata", data);
            items.add(item);
        }
        return items;
    }

    // ---- records ----

    private List<JsonObject> staff() {
        List<JsonObject> staff = new ArrayList<>();
        for (JsonElement e : server.list("staff")) {
            staff.add(e.getAsJsonObject());
        }
        return staff;
    }

    /** Staff are active unless marked isActive "0". */
    private static boolean active(JsonObject staff) {
        return !str(staff, "isActive").equals("0");
    }

    private List<JsonObject> masters(String typeId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("masters")) {
            if (str(e.getAsJsonObject(), "typeID").equals(typeId)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The staff member's attendance record of the day, or null. */
    private JsonObject attendance(String staffId, LocalDate date) {
        for (JsonElement e : server.list("attendance")) {
            JsonObject record = e.getAsJsonObject();
            if (str(record, "staffID").equals(staffId) && date.equals(lenientDate(str(record, "date")))) {
                return record;
            }
        }
        return null;
    }

    /**
     * The day's attendance records (every approval status) in the shift having the leave type in
     * either session; an empty type counts them all. The register lists the same records.
     */
    private int attendanceCount(LocalDate date, String shift, String typeId) {
        int n = 0;
        for (JsonElement e : server.list("attendance")) {
            JsonObject record = e.getAsJsonObject();
            if (date.equals(lenientDate(str(record, "date"))) && matches(shift, record, "shiftID")
                    && server.find("staff", "id", str(record, "staffID")) != null
                    && (typeId.isEmpty() || hasType(record, typeId))) {
                n++;
            }
        }
        return n;
    }

    private static boolean hasType(JsonObject record, String typeId) {
        return str(record, "leaveTypeID").equals(typeId) || str(record, "session2LeaveTypeID").equals(typeId);
    }

    /** The staff member's punches of the day (every day when date is null). */
    private List<JsonObject> punches(String staffId, LocalDate date) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("punches")) {
            JsonObject punch = e.getAsJsonObject();
            if (str(punch, "staffID").equals(staffId) && (date == null || date.equals(lenientDate(str(punch, "date"))))) {
                found.add(punch);
            }
        }
        return found;
    }

    /** Active staff of the shift who punched on the day. */
    private int biologCount(LocalDate date, String shift) {
        int n = 0;
        for (JsonObject staff : staff()) {
            if (active(staff) && matches(shift, staff, "shiftID") && !punches(str(staff, "id"), date).isEmpty()) {
                n++;
            }
        }
        return n;
    }

    private JsonObject staffItem(JsonObject staff, String mobileKey) {
        JsonObject item = new JsonObject();
        item.addProperty("staffname", str(staff, "staffname"));
        item.addProperty("branch", server.masterName("6", str(staff, "branchID")));
        item.addProperty("department", server.masterName("5", str(staff, "departmentID")));
        item.addProperty("designation", server.masterName("4", str(staff, "designationID")));
        item.addProperty(mobileKey, str(staff, "mobile"));
        return item;
    }

    private static JsonObject count(String typeId, String type, int n, LocalDate date) {
        JsonObject item = new JsonObject();
        item.addProperty("typeIDStr", typeId);
        item.addProperty("typeStr", type);
        item.addProperty("count", String.valueOf(n));
        item.addProperty("href", "");
        item.addProperty("refdt", date.format(PayrollServer.DATE));
        item.addProperty("details1", "");
        return item;
    }

    // ---- dates and times ----

    private static boolean inLast30Days(String text, LocalDate date) {
        LocalDate d = lenientDate(text);
        return d != null && !d.isAfter(date) && d.isAfter(date.minusDays(30));
    }

    /** The requested day, today when empty. */
    private static LocalDate day(String text) {
        LocalDate d = lenientDate(text);
        return d == null ? LocalDate.now() : d;
    }

    private static String clock(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }
}
