/*
 * Part of the payroll server stand-in (see PayrollServer): the timesheet report, computed from the
 * stored attendance, punches, permissions and OT; the loan payment list from the seeded loans; and
 * payslips, computed from the seeded salary parts, the month's stored attendance and loan dues.
 */
package payrollserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.Month;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static payrollserver.PayrollServer.date;
import static payrollserver.PayrollServer.matches;
import static payrollserver.PayrollServer.minutes;
import static payrollserver.PayrollServer.str;

class SalaryEndpoints {

    private static final Pattern SHIFT_TIMES = Pattern.compile("(\\d{1,2}:\\d{2})\\s*-\\s*(\\d{1,2}:\\d{2})");

    private final PayrollServer server;

    SalaryEndpoints(PayrollServer server) {
        this.server = server;
    }

    void register() {
        server.register("report/getTimeSheetReport", r -> {
            LocalDate from = date(r.p("dateFrom"));
            from = from == null ? LocalDate.now() : from;
            LocalDate till = date(r.p("dateTill"));
            till = till == null ? from : till;
            JsonArray items = new JsonArray();
            for (JsonObject staff : staffOf(r)) {
                items.add(timeSheet(staff, from, till));
            }
            return items;
        });
        server.register("salary/getLoanPaymentList", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject staff : staffOf(r)) {
                JsonArray loans = new JsonArray();
                BigDecimal total = BigDecimal.ZERO;
                BigDecimal paid = BigDecimal.ZERO;
                for (JsonElement e : server.list("loans")) {
                    JsonObject loan = e.getAsJsonObject();
                    if (str(loan, "staffID").equals(str(staff, "id")) && loanShown(loan, r)) {
                        JsonObject item = loanItem(loan);
                        loans.add(item);
                        total = total.add(amount(str(item, "loanAmt")));
                        paid = paid.add(amount(str(item, "loanRePaid")));
                    }
                }
                if (loans.size() > 0) {
                    JsonObject item = new JsonObject();
                    item.addProperty("staffName", str(staff, "staffname"));
                    item.addProperty("branch", server.masterName("6", str(staff, "branchID")));
                    item.addProperty("dept", server.masterName("5", str(staff, "departmentID")));
                    item.addProperty("mob", str(staff, "mobile"));
                    item.addProperty("totalLoan", total.toPlainString());
                    item.addProperty("totalLoanPaid", paid.toPlainString());
                    item.addProperty("totalLoanBal", total.subtract(paid).toPlainString());
                    item.add("loanSubListModels", loans);
                    items.add(item);
                }
            }
            return items;
        });
        server.register("salary/getPayslipList", r -> {
            YearMonth month = YearMonth.of(r.p("year").isEmpty() ? LocalDate.now().getYear() : Integer.parseInt(r.p("year")),
                    r.p("month").isEmpty() ? LocalDate.now().getMonthValue() : Integer.parseInt(r.p("month")));
            JsonArray items = new JsonArray();
            for (JsonObject staff : staffOf(r)) {
                LocalDate joined = date(str(staff, "doj"));
                if (joined == null || !YearMonth.from(joined).isAfter(month)) {
                    JsonObject payslip = payslip(staff, month);
                    if (payslip != null) {
                        items.add(payslip);
                    }
                }
            }
            return items;
        });
    }

    /** The staff that the call's staffID, branchID, departmentID and designationID select. */
    private List<JsonObject> staffOf(PayrollServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("staff")) {
            JsonObject staff = e.getAsJsonObject();
            if (matches(r.p("staffID"), staff, "id") && matches(r.p("branchID"), staff, "branchID")
                    && matches(r.p("departmentID"), staff, "departmentID")
                    && matches(r.p("designationID"), staff, "designationID")) {
                found.add(staff);
            }
        }
        return found;
    }

    /** The staff member's attendance of the day that was not rejected, the last one stored. */
    private JsonObject attendance(String staffID, LocalDate day) {
        JsonObject found = null;
        for (JsonElement e : server.list("attendance")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "staffID").equals(staffID) && day.equals(date(str(a, "date"))) && !str(a, "status").equals("2")) {
                found = a;
            }
        }
        return found;
    }

    /**
     * The leave types of a day's two sessions: the attendance's (leaveTypeID, session2LeaveTypeID),
     * or Present (1) when only its times or punches show work; none for a day with neither.
     */
    private static String[] sessions(JsonObject attendance, boolean punched) {
        String first = attendance == null ? "" : str(attendance, "leaveTypeID");
        if (first.isEmpty() || first.equals("0")) {
            boolean timed = attendance != null && !str(attendance, "inTime").isEmpty();
            return timed || punched ? new String[]{"1", "1"} : new String[0];
        }
        String second = str(attendance, "session2LeaveTypeID");
        return new String[]{first, second.isEmpty() ? first : second};
    }

    /** Half days as days: 3 gives "1.5". */
    private static String days(int halves) {
        return halves / 2 + (halves % 2 == 0 ? "" : ".5");
    }

    private JsonObject timeSheet(JsonObject staff, LocalDate from, LocalDate till) {
        String id = str(staff, "id");
        int[] shift = shiftTimes(str(staff, "shiftID"));
        boolean overnight = isOvernight(str(staff, "shiftID"));
        // counted in half days, one per session
        int present = 0, absent = 0, cl = 0, withWage = 0, weekoff = 0, late = 0, early = 0;
        int inSum = 0, outSum = 0, ins = 0, outs = 0, workedSum = 0, workedDays = 0;
        JsonArray rows = new JsonArray();
        for (LocalDate day = from; !day.isAfter(till); day = day.plusDays(1)) {
            if (server.weekOff(id, day)) {
                weekoff++;
            }
            JsonObject attendance = attendance(id, day);
            List<String> punches = punches(id, day, overnight);
            if (attendance == null && punches.isEmpty()) {
                continue;
            }
            String inTime = attendance == null ? "" : str(attendance, "inTime");
            String outTime = attendance == null ? "" : str(attendance, "outTime");
            if (inTime.isEmpty() && !punches.isEmpty()) {
                inTime = punches.get(0);
            }
            if (outTime.isEmpty() && punches.size() > 1) {
                outTime = punches.get(punches.size() - 1);
            }
            String lunchOut = punches.size() >= 4 ? punches.get(1) : "";
            String lunchIn = punches.size() >= 4 ? punches.get(2) : "";
            String[] sessions = sessions(attendance, !punches.isEmpty());
            // a day with no session present was not worked: the marking sheets send the current
            // time even for an absence, which counts neither as a late arrival nor as hours
            if (!Arrays.asList(sessions).contains("1")) {
                inTime = outTime = lunchOut = lunchIn = "";
            }
            String details = "";
            for (String type : sessions) {
                switch (type) {
                    case "1": present++; break;
                    case "2": absent++; break;
                    case "3": cl++; withWage++; break;
                    case "4": withWage++; break;
                }
                details = details.isEmpty() || details.equals(server.masterName("1", type)) ? server.masterName("1", type)
                        : details + " / " + server.masterName("1", type);
            }
            if (!inTime.isEmpty()) {
                inSum += minutes(inTime);
                ins++;
                if (shift != null && around(minutes(inTime) - shift[0]) > 0) {
                    late++;
                }
            }
            if (!outTime.isEmpty()) {
                outSum += minutes(outTime);
                outs++;
                if (shift != null && around(shift[1] - minutes(outTime)) > 0) {
                    early++;
                }
            }
            if (!inTime.isEmpty() && !outTime.isEmpty()) {
                int worked = span(inTime, outTime);
                if (!lunchOut.isEmpty()) {
                    worked -= span(lunchOut, lunchIn);
                }
                workedSum += worked;
                workedDays++;
                details = details + ", worked " + hours(worked) + " hrs";
            }
            JsonObject row = new JsonObject();
            row.addProperty("date", day.format(PayrollServer.DATE));
            row.addProperty("intime", inTime);
            row.addProperty("outtime", outTime);
            row.addProperty("lunchOutTime", lunchOut);
            row.addProperty("lunchInTime", lunchIn);
            row.addProperty("details", details);
            rows.add(row);
        }
        int permissions = 0;
        for (JsonElement e : server.list("permissions")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "staffID").equals(id) && !str(p, "status").equals("2") && inRange(str(p, "date"), from, till)) {
                permissions++;
            }
        }
        int otMinutes = 0;
        BigDecimal otAmount = BigDecimal.ZERO;
        for (JsonElement e : server.list("ot")) {
            JsonObject ot = e.getAsJsonObject();
            if (str(ot, "staffID").equals(id) && !str(ot, "status").equals("2") && inRange(str(ot, "date"), from, till)) {
                if (!str(ot, "timeFrom").isEmpty() && !str(ot, "timeTill").isEmpty()) {
                    otMinutes += span(str(ot, "timeFrom"), str(ot, "timeTill"));
                }
                otAmount = otAmount.add(amount(str(ot, "amount")));
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("name", str(staff, "staffname"));
        item.addProperty("dob", str(staff, "dob"));
        item.addProperty("period", from.format(PayrollServer.DATE) + " - " + till.format(PayrollServer.DATE));
        item.addProperty("present", days(present));
        item.addProperty("leavewithwage", days(withWage));
        item.addProperty("leavewithoutwage", days(absent));
        item.addProperty("lop", days(absent));
        item.addProperty("cl", days(cl));
        item.addProperty("weekoff", String.valueOf(weekoff));
        // the stand-in keeps no holiday calendar, on-duty or comp-off records
        item.addProperty("holiday", "0");
        item.addProperty("holidayworked", "0");
        item.addProperty("od", "0");
        item.addProperty("coff", "0");
        item.addProperty("lateCount", String.valueOf(late));
        item.addProperty("earlyCount", String.valueOf(early));
        item.addProperty("breakCount", String.valueOf(permissions));
        item.addProperty("avgInTime", ins == 0 ? "" : hours(inSum / ins));
        item.addProperty("avgOutTime", outs == 0 ? "" : hours(outSum / outs));
        item.addProperty("avgHours", hours(workedDays == 0 ? 0 : workedSum / workedDays));
        item.addProperty("totalHours", hours(workedSum));
        item.addProperty("othours", hours(otMinutes));
        item.addProperty("otamount", otAmount.toPlainString());
        item.add("dataListModels", rows);
        return item;
    }

    /**
     * The staff member's punch times of the day as HH:mm, earliest first. For a shift past midnight
     * the day runs from its noon to the next day's noon.
     */
    private List<String> punches(String staffID, LocalDate day, boolean overnight) {
        List<String> times = new ArrayList<>();
        List<String> nextMorning = new ArrayList<>();
        for (JsonElement e : server.list("punches")) {
            JsonObject p = e.getAsJsonObject();
            String time = str(p, "time").substring(0, 5);
            LocalDate on = date(str(p, "date"));
            if (!str(p, "staffID").equals(staffID)) {
                continue;
            }
            if (day.equals(on) && (!overnight || time.compareTo("12:00") >= 0)) {
                times.add(time);
            } else if (overnight && day.plusDays(1).equals(on) && time.compareTo("12:00") < 0) {
                nextMorning.add(time);
            }
        }
        times.sort(null);
        nextMorning.sort(null);
        times.addAll(nextMorning);
        return times;
    }

    /** Start and end minute of the shift, from its name ("General 09:00-17:30"); null when unknown. */
    private int[] shiftTimes(String shiftID) {
        Matcher m = SHIFT_TIMES.matcher(server.masterName("8", shiftID));
        return m.find() ? new int[]{minutes(m.group(1)), minutes(m.group(2))} : null;
    }

    private boolean isOvernight(String shiftID) {
        int[] shift = shiftTimes(shiftID);
        return shift != null && shift[1] < shift[0];
    }

    private static boolean inRange(String day, LocalDate from, LocalDate till) {
        LocalDate d = day.isEmpty() ? null : date(day);
        return d != null && !d.isBefore(from) && !d.isAfter(till);
    }

    /** Minutes from one time to the next, past midnight when the second is earlier. */
    private static int span(String from, String till) {
        return Math.floorMod(minutes(till) - minutes(from), 24 * 60);
    }

    /** A difference of clock minutes brought into (-12h, 12h], so night shifts compare right. */
    private static int around(int difference) {
        int d = Math.floorMod(difference, 24 * 60);
        return d > 12 * 60 ? d - 24 * 60 : d;
    }

    private static String hours(int minutes) {
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private static BigDecimal amount(String text) {
        return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }

    private static LocalDate lastRepaid(JsonObject loan) {
        LocalDate last = null;
        for (JsonElement s : loan.getAsJsonArray("schedule")) {
            for (JsonElement p : s.getAsJsonObject().getAsJsonArray("paid")) {
                LocalDate d = date(str(p.getAsJsonObject(), "repaidDt"));
                last = last == null || d.isAfter(last) ? d : last;
            }
        }
        return last;
    }

    /**
     * A loan is listed when it ran during [dateFrom, dateTill] (taken by the end, and not repaid in
     * full before the start) and its state matches statusID: 1 running, 2 closed, others all.
     */
    private boolean loanShown(JsonObject loan, PayrollServer.Request r) {
        JsonObject item = loanItem(loan);
        boolean running = amount(str(item, "loanBal")).signum() > 0;
        String from = r.p("dateFrom"), till = r.p("dateTill");
        if (!till.isEmpty() && date(str(loan, "loanDt")).isAfter(date(till))) {
            return false;
        }
        LocalDate last = lastRepaid(loan);
        if (!running && !from.isEmpty() && (last == null || last.isBefore(date(from)))) {
            return false;
        }
        return !(r.p("statusID").equals("1") && !running) && !(r.p("statusID").equals("2") && running);
    }

    private static JsonObject loanItem(JsonObject loan) {
        BigDecimal repaid = BigDecimal.ZERO;
        JsonArray schedule = new JsonArray();
        for (JsonElement e : loan.getAsJsonArray("schedule")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray paid = new JsonArray();
            for (JsonElement p : s.getAsJsonArray("paid")) {
                JsonObject payment = new JsonObject();
                payment.addProperty("repaidAmt", str(p.getAsJsonObject(), "repaidAmt"));
                payment.addProperty("repaidDt", str(p.getAsJsonObject(), "repaidDt"));
                paid.add(payment);
                repaid = repaid.add(amount(str(p.getAsJsonObject(), "repaidAmt")));
            }
            JsonObject row = new JsonObject();
            row.addProperty("scheduleID", str(s, "id"));
            row.addProperty("month", Month.of(Integer.parseInt(str(s, "month"))).getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            row.addProperty("year", str(s, "year"));
            row.addProperty("dueamt", str(s, "dueamt"));
            row.add("paidList", paid);
            schedule.add(row);
        }
        BigDecimal balance = amount(str(loan, "loanAmt")).subtract(repaid);
        JsonObject item = new JsonObject();
        item.addProperty("loanID", str(loan, "id"));
        item.addProperty("loanNo", str(loan, "loanNo"));
        item.addProperty("loanDt", str(loan, "loanDt"));
        item.addProperty("loanAmt", str(loan, "loanAmt"));
        item.addProperty("loanRePaid", repaid.toPlainString());
        item.addProperty("loanBal", balance.toPlainString());
        item.addProperty("loanInstallment", str(loan, "installment"));
        item.addProperty("status", balance.signum() > 0 ? "Running" : "Closed");
        item.add("scheduleList", schedule);
        return item;
    }

    /**
     * The month's payslip of a staff member with salary parts, else null. Unmarked days are paid;
     * each absent session (leave type 2) is half a day's loss of pay, so each allowance is earned for
     * the salary days out of the days in the month. Deductions are the fixed parts plus the loan dues of the month.
     */
    private JsonObject payslip(JsonObject staff, YearMonth month) {
        String id = str(staff, "id");
        List<JsonObject> parts = new ArrayList<>();
        for (JsonElement e : server.list("salaryParts")) {
            if (str(e.getAsJsonObject(), "staffID").equals(id)) {
                parts.add(e.getAsJsonObject());
            }
        }
        if (parts.isEmpty()) {
            return null;
        }
        boolean overnight = isOvernight(str(staff, "shiftID"));
        // counted in half days, one per session
        int days = month.lengthOfMonth(), present = 0, leave = 0, absent = 0;
        for (int d = 1; d <= days; d++) {
            LocalDate day = month.atDay(d);
            for (String type : sessions(attendance(id, day), !punches(id, day, overnight).isEmpty())) {
                switch (type) {
                    case "1": present++; break;
                    case "2": absent++; break;
                    case "3": case "4": leave++; break;
                }
            }
        }
        int salaryHalves = 2 * days - absent;
        JsonArray counts = new JsonArray();
        counts.add(count("Days in month", days(2 * days)));
        counts.add(count("Present", days(present)));
        counts.add(count("Leave", days(leave)));
        counts.add(count("LOP", days(absent)));
        counts.add(count("Salary days", days(salaryHalves)));
        JsonArray allowances = new JsonArray();
        JsonArray deductions = new JsonArray();
        BigDecimal gross = BigDecimal.ZERO.setScale(2);
        BigDecimal deducted = BigDecimal.ZERO.setScale(2);
        for (JsonObject part : parts) {
            BigDecimal actual = amount(str(part, "amount")).setScale(2);
            if (str(part, "type").equals("allowance")) {
                BigDecimal earned = actual.multiply(BigDecimal.valueOf(salaryHalves))
                        .divide(BigDecimal.valueOf(2 * days), 2, RoundingMode.HALF_UP);
                JsonObject row = new JsonObject();
                row.addProperty("name", str(part, "name"));
                row.addProperty("earned", earned.toPlainString());
                row.addProperty("actual", actual.toPlainString());
                allowances.add(row);
                gross = gross.add(earned);
            } else {
                deductions.add(deduction(str(part, "name"), actual));
                deducted = deducted.add(actual);
            }
        }
        BigDecimal loanDue = BigDecimal.ZERO.setScale(2);
        for (JsonElement e : server.list("loans")) {
            JsonObject loan = e.getAsJsonObject();
            if (str(loan, "staffID").equals(id)) {
                for (JsonElement s : loan.getAsJsonArray("schedule")) {
                    JsonObject due = s.getAsJsonObject();
                    if (str(due, "month").equals(String.valueOf(month.getMonthValue()))
                            && str(due, "year").equals(String.valueOf(month.getYear()))) {
                        loanDue = loanDue.add(amount(str(due, "dueamt")));
                    }
                }
            }
        }
        if (loanDue.signum() > 0) {
            deductions.add(deduction("Loan", loanDue));
            deducted = deducted.add(loanDue);
        }
        JsonObject item = new JsonObject();
        item.addProperty("name", str(staff, "staffname"));
        item.addProperty("branch", server.masterName("6", str(staff, "branchID")));
        item.addProperty("dept", server.masterName("5", str(staff, "departmentID")));
        item.addProperty("mob", str(staff, "mobile"));
        item.addProperty("bank", str(staff, "bank"));
        item.addProperty("accno", str(staff, "accno"));
        item.addProperty("ifsc", str(staff, "ifsc"));
        item.addProperty("grosscr", gross.toPlainString());
        item.addProperty("grossdr", deducted.toPlainString());
        item.addProperty("netpay", gross.subtract(deducted).toPlainString());
        item.add("payslipDaysCountModels", counts);
        item.add("payslipDaysAllowanceModels", allowances);
        item.add("payslipDaysDeductionModels", deductions);
        return item;
    }

    private static JsonObject count(String name, String days) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("days", days);
        return row;
    }

    private static JsonObject deduction(String name, BigDecimal amount) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("amount", amount.toPlainString());
        return row;
    }
}
