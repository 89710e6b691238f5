/*
 * Part of the payroll server stand-in (see PayrollServer): staff profiles, staff memos and the
 * shift roster. Owns the store's "memos" and "roster" lists.
 *
 * memos  {id, staffID, memoTypeID, refdt, employeeNotes, employerNotes, remarks, points, costOfClaim}
 * roster {id, staffID, effectiveDate, shiftID, departmentID}: from effectiveDate on (until the
 *        staff member's next entry) the staff member works that shift; before any entry, the
 *        staff record's shiftID and departmentID hold.
 */
package payrollserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import static payrollserver.PayrollServer.DATE;
import static payrollserver.PayrollServer.any;
import static payrollserver.PayrollServer.date;
import static payrollserver.PayrollServer.matches;
import static payrollserver.PayrollServer.staffMatches;
import static payrollserver.PayrollServer.str;
import static payrollserver.PayrollServer.within;

class StaffEndpoints {

    private static final String[] PROFILE_FIELDS = {"id", "aadhar", "accno", "address1", "address2", "age", "bank",
            "bankbranch", "bloodgroup", "dob", "doj", "dwenrollnumber", "email", "fathername", "gender", "ifsc",
            "imagePath", "marriedstatus", "mobile", "mothername", "pan", "staffcode", "staffname"};

    private final PayrollServer server;

    StaffEndpoints(PayrollServer server) {
        this.server = server;
    }

    void register() {
        server.register("staff/getStaffProfileList", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : server.list("staff")) {
                JsonObject staff = e.getAsJsonObject();
                // staff records without the field are active
                String active = str(staff, "isActive").isEmpty() ? "1" : str(staff, "isActive");
                if (staffMatches(r, staff) && (r.p("isActive").isEmpty() || r.p("isActive").equals(active))) {
                    JsonObject item = new JsonObject();
                    for (String field : PROFILE_FIELDS) {
                        item.addProperty(field, str(staff, field));
                    }
                    item.addProperty("branch", server.masterName("6", str(staff, "branchID")));
                    item.addProperty("department", server.masterName("5", str(staff, "departmentID")));
                    item.addProperty("designation", server.masterName("4", str(staff, "designationID")));
                    items.add(item);
                }
            }
            return items;
        });

        server.register("staff/getStaffMemoList", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : server.list("memos")) {
                JsonObject memo = e.getAsJsonObject();
                JsonObject staff = server.find("staff", "id", str(memo, "staffID"));
                if (staff != null && matches(r.p("staffID"), memo, "staffID")
                        && matches(r.p("branchID"), staff, "branchID") && matches(r.p("departmentID"), staff, "departmentID")
                        && within(str(memo, "refdt"), r.p("dateFrom"), r.p("dateTill"))) {
                    JsonObject item = memo.deepCopy();
                    item.addProperty("name", str(staff, "staffname"));
                    item.addProperty("code", str(staff, "staffcode"));
                    item.addProperty("branch", server.masterName("6", str(staff, "branchID")));
                    item.addProperty("dept", server.masterName("5", str(staff, "departmentID")));
                    item.addProperty("memoType", server.masterName("7", str(memo, "memoTypeID")));
                    items.add(item);
                }
            }
            return items;
        });

        // Without staffMemoID a new memo; with it, that memo is updated.
        server.register("staff/addStaffMemo", r -> {
            if (server.find("staff", "id", r.p("staffID")) == null) {
                throw new PayrollServer.ApiError("Select a staff");
            }
            if (server.masterName("7", r.p("memoTypeID")).isEmpty()) {
                throw new PayrollServer.ApiError("Select a memo type");
            }
            if (date(r.p("refDt")) == null) {
                throw new PayrollServer.ApiError("Select the date");
            }
            JsonObject memo;
            if (r.p("staffMemoID").isEmpty() || r.p("staffMemoID").equals("0")) {
                memo = new JsonObject();
                memo.addProperty("id", server.nextId("memos"));
                server.list("memos").add(memo);
            } else {
                memo = server.find("memos", "id", r.p("staffMemoID"));
                if (memo == null) {
                    throw new PayrollServer.ApiError("Memo not found");
                }
            }
            memo.addProperty("staffID", r.p("staffID"));
            memo.addProperty("memoTypeID", r.p("memoTypeID"));
            memo.addProperty("refdt", r.p("refDt"));
            memo.addProperty("employeeNotes", r.p("employeeNotes"));
            memo.addProperty("employerNotes", r.p("employerNotes"));
            memo.addProperty("remarks", r.p("remarks"));
            memo.addProperty("points", r.p("points"));
            memo.addProperty("costOfClaim", r.p("costOfClaim"));
            return null;
        });

        // One row per staff member and day of the range, with the shift in effect that day.
        server.register("attendance/shiftRoasterSubmitAction", r -> {
            String from = r.p("dateFrom").isEmpty() ? r.p("dateTill") : r.p("dateFrom");
            String till = r.p("dateTill").isEmpty() ? from : r.p("dateTill");
            LocalDate first = from.isEmpty() ? LocalDate.now() : date(from);
            LocalDate last = till.isEmpty() ? first : date(till);
            JsonArray rows = new JsonArray();
            for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
                for (JsonElement e : server.list("staff")) {
                    JsonObject staff = e.getAsJsonObject();
                    JsonObject entry = entryOn(str(staff, "id"), day);
                    String department = entry == null || str(entry, "departmentID").isEmpty()
                            ? str(staff, "departmentID") : str(entry, "departmentID");
                    if (matches(r.p("branchID"), staff, "branchID") && matches(r.p("staffID"), staff, "id")
                            && matches(r.p("designationID"), staff, "designationID")
                            && (any(r.p("deptID")) || r.p("deptID").equals(department))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", entry == null ? "" : str(entry, "id"));
                        row.addProperty("staffid", str(staff, "id"));
                        row.addProperty("name", str(staff, "staffname"));
                        row.addProperty("branch", server.masterName("6", str(staff, "branchID")));
                        row.addProperty("department", server.masterName("5", department));
                        row.addProperty("shift",
                                server.masterName("8", entry == null ? str(staff, "shiftID") : str(entry, "shiftID")));
                        row.addProperty("shiftdt", day.format(DATE));
                        rows.add(row);
                    }
                }
            }
            return rows;
        });

        // Sets the staff member's shift from the effective date on: the entry of that staff member
        // and date is updated, else a new entry starts there (earlier days keep their shift).
        server.register("attendance/addShiftRoaster", r -> {
            JsonObject staff = server.find("staff", "id", r.p("staffIDStr"));
            if (staff == null) {
                throw new PayrollServer.ApiError("Select a staff");
            }
            if (server.masterName("8", r.p("shiftIDStr")).isEmpty()) {
                throw new PayrollServer.ApiError("Select a shift");
            }
            LocalDate effective = date(r.p("effectiveDtStr"));
            if (effective == null) {
                throw new PayrollServer.ApiError("Select the effective date");
            }
            JsonObject entry = null;
            for (JsonElement e : server.list("roster")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "staffID").equals(str(staff, "id")) && date(str(o, "effectiveDate")).equals(effective)) {
                    entry = o;
                }
            }
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("id", server.nextId("roster"));
                entry.addProperty("staffID", str(staff, "id"));
                entry.addProperty("effectiveDate", effective.format(DATE));
                server.list("roster").add(entry);
            }
            entry.addProperty("shiftID", r.p("shiftIDStr"));
            // no department chosen ("", "0"): the staff member keeps the department in effect
            entry.addProperty("departmentID", any(r.p("deptIDStr")) ? "" : r.p("deptIDStr"));
            return null;
        });
    }

    /** The staff member's roster entry in effect on the day (latest effective date not after it), or null. */
    private JsonObject entryOn(String staffID, LocalDate day) {
        JsonObject best = null;
        for (JsonElement e : server.list("roster")) {
            JsonObject entry = e.getAsJsonObject();
            LocalDate effective = date(str(entry, "effectiveDate"));
            if (str(entry, "staffID").equals(staffID) && !effective.isAfter(day)
                    && (best == null || effective.isAfter(date(str(best, "effectiveDate"))))) {
                best = entry;
            }
        }
        return best;
    }
}
