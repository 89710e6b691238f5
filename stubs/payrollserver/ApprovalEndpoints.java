/*
 * Part of the payroll server stand-in (see PayrollServer): approvals. The advance, loan request and
 * leave request registers (the seed's "advances", "loanRequests" and "leaveRequests") and
 * attendance/approveData, which sets the stored status of the record its typeID and tableID name.
 * Statuses are stored as "0" pending, "1" approved, "2" rejected and shown by name.
 */
package payrollserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import static payrollserver.PayrollServer.DATE;
import static payrollserver.PayrollServer.STATUS_NAMES;
import static payrollserver.PayrollServer.date;
import static payrollserver.PayrollServer.matches;
import static payrollserver.PayrollServer.statusMatches;
import static payrollserver.PayrollServer.str;
import static payrollserver.PayrollServer.within;

class ApprovalEndpoints {

    /** The list each approveData typeID changes, by typeID - 1 (1 attendance ... 6 leave requests). */
    private static final String[] APPROVAL_LISTS = {"attendance", "permissions", "ot", "advances", "loanRequests",
            "leaveRequests"};

    private final PayrollServer server;

    ApprovalEndpoints(PayrollServer server) {
        this.server = server;
    }

    void register() {
        server.register("attendance/approveData", r -> {
            int type = r.p("typeID").isEmpty() ? 0 : Integer.parseInt(r.p("typeID"));
            if (type < 1 || type > APPROVAL_LISTS.length) {
                throw new PayrollServer.ApiError("Unknown approval type");
            }
            JsonObject record = server.find(APPROVAL_LISTS[type - 1], "id", r.p("tableID"));
            if (record == null) {
                throw new PayrollServer.ApiError("Record not found");
            }
            if (!r.p("statusID").matches("[012]")) {
                throw new PayrollServer.ApiError("Invalid status");
            }
            record.addProperty("status", r.p("statusID"));
            return null;
        });

        server.register("attendance/getMonthlyAdvanceList", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : server.list("advances")) {
                JsonObject advance = e.getAsJsonObject();
                if (statusMatches(r.p("approvalStatusID"), advance)
                        && within(str(advance, "date"), r.p("dateFrom"), r.p("dateTill"))) {
                    JsonObject item = staffItem(advance);
                    item.addProperty("amt", str(advance, "amount"));
                    item.addProperty("refdt", str(advance, "date"));
                    items.add(item);
                }
            }
            return items;
        });

        server.register("salary/getLoanRequestList", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : server.list("loanRequests")) {
                JsonObject loan = e.getAsJsonObject();
                JsonObject staff = server.find("staff", "id", str(loan, "staffID"));
                if (statusMatches(r.p("statusID"), loan) && within(str(loan, "date"), r.p("dateFrom"), r.p("dateTill"))
                        && staff != null && matches(r.p("branchID"), staff, "branchID")
                        && matches(r.p("departmentID"), staff, "departmentID")) {
                    JsonObject item = staffItem(loan);
                    item.addProperty("amt", str(loan, "amount"));
                    item.addProperty("reqdt", str(loan, "date"));
                    // the staff's loans so far: the approved requests and what has been repaid on them
                    double total = 0, repaid = 0;
                    for (JsonElement o : server.list("loanRequests")) {
                        JsonObject other = o.getAsJsonObject();
                        if (str(other, "staffID").equals(str(loan, "staffID")) && str(other, "status").equals("1")) {
                            total += Double.parseDouble(str(other, "amount"));
                            repaid += str(other, "repaid").isEmpty() ? 0 : Double.parseDouble(str(other, "repaid"));
                        }
                    }
                    item.addProperty("totalLoanAmt", amount(total));
                    item.addProperty("totalRepaidAmt", amount(repaid));
                    item.addProperty("totalBal", amount(total - repaid));
                    items.add(item);
                }
            }
            return items;
        });

        server.register("attendance/getLeaveRequestRegisterList", r -> {
            JsonArray items = new JsonArray();
            LocalDate from = date(r.p("dateFrom"));
            LocalDate till = date(r.p("dateTill"));
            for (JsonElement e : server.list("leaveRequests")) {
                JsonObject leave = e.getAsJsonObject();
                JsonObject staff = server.find("staff", "id", str(leave, "staffID"));
                // a leave is listed when its days overlap the range
                if (statusMatches(r.p("approvalStatusID"), leave) && staff != null
                        && matches(r.p("branchID"), staff, "branchID")
                        && (till == null || !date(str(leave, "dateFrom")).isAfter(till))
                        && (from == null || !date(str(leave, "dateTill")).isBefore(from))) {
                    JsonObject item = staffItem(leave);
                    item.addProperty("refdt", str(leave, "date"));
                    item.addProperty("dateFrom", str(leave, "dateFrom"));
                    item.addProperty("dateTill", str(leave, "dateTill"));
                    item.addProperty("leaveType", server.masterName("1", str(leave, "leaveTypeID")));
                    item.addProperty("mfrom", str(leave, "sessionFrom").equals("Morning") ? "1" : "0");
                    item.addProperty("efrom", str(leave, "sessionFrom").equals("Evening") ? "1" : "0");
                    item.addProperty("mtill", str(leave, "sessionTill").equals("Morning") ? "1" : "0");
                    item.addProperty("etill", str(leave, "sessionTill").equals("Evening") ? "1" : "0");
                    item.addProperty("reason", str(leave, "reason"));
                    items.add(item);
                }
            }
            return items;
        });
    }

    /** The reply's common keys: id, status by name, and the staff's name, branch and department. */
    private JsonObject staffItem(JsonObject record) {
        JsonObject staff = server.find("staff", "id", str(record, "staffID"));
        JsonObject item = new JsonObject();
        item.addProperty("id", str(record, "id"));
        item.addProperty("status", STATUS_NAMES[Integer.parseInt(str(record, "status"))]);
        item.addProperty("name", staff == null ? "" : str(staff, "staffname"));
        item.addProperty("branch", staff == null ? "" : server.masterName("6", str(staff, "branchID")));
        item.addProperty("dept", staff == null ? "" : server.masterName("5", str(staff, "departmentID")));
        return item;
    }

    private static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
