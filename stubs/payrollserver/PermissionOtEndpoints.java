/*
 * Part of the payroll server stand-in (see PayrollServer): permissions and overtime, i.e. adding
 * them, their register lists, a staff member's OT rate and the hours between two times.
 */
package payrollserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;

import static payrollserver.PayrollServer.STATUS_NAMES;
import static payrollserver.PayrollServer.date;
import static payrollserver.PayrollServer.matches;
import static payrollserver.PayrollServer.staffMatches;
import static payrollserver.PayrollServer.statusMatches;
import static payrollserver.PayrollServer.str;
import static payrollserver.PayrollServer.within;

class PermissionOtEndpoints {

    private final PayrollServer server;

    PermissionOtEndpoints(PayrollServer server) {
        this.server = server;
    }

    void register() {
        // permissionID / otID: the app sends the id of the attendance row it adds from, so every
        // call stores a new record (pending).
        server.register("attendance/addPermission", r -> {
            JsonObject staff = staff(r.p("staffID"));
            String day = day(r.p("permissionDt"));
            if (server.masterName("2", r.p("permissionTypeID")).isEmpty()) {
                throw new PayrollServer.ApiError("Select a permission type");
            }
            LocalTime from = time(r.p("timeFrom"));
            LocalTime till = time(r.p("timeTill"));
            if (from == null || till == null || !till.isAfter(from)) {
                throw new PayrollServer.ApiError("Time till must be after time from");
            }
            JsonObject permission = new JsonObject();
            permission.addProperty("id", server.nextId("permissions"));
            permission.addProperty("staffID", str(staff, "id"));
            permission.addProperty("date", day);
            permission.addProperty("permissionTypeID", r.p("permissionTypeID"));
            permission.addProperty("timeFrom", from.toString());
            permission.addProperty("timeTill", till.toString());
            permission.addProperty("reason", r.p("reason"));
            permission.addProperty("status", "0");
            server.list("permissions").add(permission);
            return null;
        });
        server.register("attendance/getPermissionRegisterList", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : server.list("permissions")) {
                JsonObject permission = e.getAsJsonObject();
                JsonObject staff = server.find("staff", "id", str(permission, "staffID"));
                if (staff == null || !within(str(permission, "date"), r.p("permissionFromDt"), r.p("permissionTillDt"))
                        || !staffMatches(r, staff) || !matches(r.p("permissionTypeID"), permission, "permissionTypeID")
                        || !statusMatches(r.p("approvalStatusID"), permission)) {
                    continue;
                }
                JsonObject item = staffColumns(permission, staff);
                item.addProperty("permissionTypeID", str(permission, "permissionTypeID"));
                item.addProperty("permissionType", server.masterName("2", str(permission, "permissionTypeID")));
                item.addProperty("reason", str(permission, "reason"));
                Duration length = Duration.between(LocalTime.parse(str(permission, "timeFrom")),
                        LocalTime.parse(str(permission, "timeTill")));
                item.addProperty("duration", String.format("%02d:%02d", length.toHours(), length.toMinutes() % 60));
                items.add(item);
            }
            return items;
        });
        server.register("attendance/getOTDurationInHour", r -> {
            JsonObject data = new JsonObject();
            LocalTime from = time(r.p("timeFrom"));
            LocalTime till = time(r.p("timeTill"));
            // the dialog asks once before its times are filled: nothing chosen yet is no time
            BigDecimal hours = BigDecimal.ZERO;
            if (from != null && till != null) {
                long minutes = Duration.between(from, till).toMinutes();
                // a till before the from runs past midnight
                hours = BigDecimal.valueOf(minutes < 0 ? minutes + 24 * 60 : minutes)
                        .divide(BigDecimal.valueOf(60), 2, RoundingMode.HALF_UP);
            }
            data.addProperty("duration", plain(hours));
            return data;
        });
        server.register("attendance/getStaffOtDetails", r -> {
            JsonObject staff = staff(r.p("staffID"));
            LocalDate day = date(day(r.p("date")));
            JsonObject rate = null;
            for (JsonElement e : server.list("otRates")) {
                JsonObject candidate = e.getAsJsonObject();
                LocalDate from = date(str(candidate, "effectiveFrom"));
                if (str(candidate, "staffID").equals(str(staff, "id")) && !from.isAfter(day)
                        && (rate == null || from.isAfter(date(str(rate, "effectiveFrom"))))) {
                    rate = candidate;
                }
            }
            if (rate == null) {
                throw new PayrollServer.ApiError("No OT rate for this staff on this date");
            }
            JsonObject data = new JsonObject();
            data.addProperty("isShowOTFactor", "1");
            data.addProperty("defaultOTFactor", str(rate, "factor"));
            data.addProperty("perHrAmt", str(rate, "perHrAmt"));
            return data;
        });
        server.register("attendance/addOT", r -> {
            JsonObject staff = staff(r.p("staffID"));
            String day = day(r.p("otDt"));
            LocalTime from = time(r.p("timeFrom"));
            LocalTime till = time(r.p("timeTill"));
            if (from == null || till == null || from.equals(till) || number(r.p("duration")) <= 0) {
                throw new PayrollServer.ApiError("Choose the OT time from and till");
            }
            if (r.p("factor").isEmpty() || r.p("perHrAmt").isEmpty() || number(r.p("amt")) < 0) {
                throw new PayrollServer.ApiError("No OT rate for this staff");
            }
            JsonObject ot = new JsonObject();
            ot.addProperty("id", server.nextId("ot"));
            ot.addProperty("staffID", str(staff, "id"));
            ot.addProperty("date", day);
            ot.addProperty("timeFrom", from.toString());
            ot.addProperty("timeTill", till.toString());
            ot.addProperty("duration", r.p("duration"));
            ot.addProperty("factor", r.p("factor"));
            ot.addProperty("perHrAmt", r.p("perHrAmt"));
            ot.addProperty("amount", r.p("amt"));
            ot.addProperty("status", "0");
            server.list("ot").add(ot);
            return null;
        });
        server.register("attendance/getOTRegisterList", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : server.list("ot")) {
                JsonObject ot = e.getAsJsonObject();
                JsonObject staff = server.find("staff", "id", str(ot, "staffID"));
                if (staff == null || !within(str(ot, "date"), r.p("otFromDt"), r.p("otTillDt"))
                        || !staffMatches(r, staff) || !statusMatches(r.p("approvalStatusID"), ot)) {
                    continue;
                }
                JsonObject item = staffColumns(ot, staff);
                item.addProperty("duration", str(ot, "duration"));
                item.addProperty("perhramt", str(ot, "perHrAmt"));
                item.addProperty("amt", str(ot, "amount"));
                items.add(item);
            }
            return items;
        });
    }

    /** The columns every register row has: id, staff, branch, department, date, times, status. */
    private JsonObject staffColumns(JsonObject record, JsonObject staff) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(record, "id"));
        item.addProperty("staffid", str(staff, "id"));
        item.addProperty("name", str(staff, "staffname"));
        item.addProperty("branch", server.masterName("6", str(staff, "branchID")));
        item.addProperty("dept", server.masterName("5", str(staff, "departmentID")));
        item.addProperty("refdt", str(record, "date"));
        item.addProperty("intime", str(record, "timeFrom"));
        item.addProperty("outtime", str(record, "timeTill"));
        String status = str(record, "status");
        item.addProperty("status", status.matches("[012]") ? STATUS_NAMES[Integer.parseInt(status)] : status);
        return item;
    }

    private JsonObject staff(String id) throws PayrollServer.ApiError {
        JsonObject staff = id.isEmpty() ? null : server.find("staff", "id", id);
        if (staff == null) {
            throw new PayrollServer.ApiError("Staff not found");
        }
        return staff;
    }

    /** A dd/MM/yyyy day as sent, refused when it is not one. */
    private static String day(String text) throws PayrollServer.ApiError {
        try {
            if (date(text) != null) {
                return text;
            }
        } catch (DateTimeParseException e) {
            // refused below
        }
        throw new PayrollServer.ApiError("Invalid date");
    }

    /** "H:m" or "H:m:s" as the app's pickers and clock write it; null when empty. */
    private static LocalTime time(String text) throws PayrollServer.ApiError {
        if (text.isEmpty()) {
            return null;
        }
        String[] parts = text.split(":");
        try {
            return LocalTime.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        } catch (RuntimeException e) {
            throw new PayrollServer.ApiError("Invalid time " + text);
        }
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
