/*
 * Part of the payroll server stand-in (see PayrollServer): sign-in, menu, company profile and
 * the master lists.
 */
package payrollserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static payrollserver.PayrollServer.matches;
import static payrollserver.PayrollServer.str;

class AuthEndpoints {

    private final PayrollServer server;

    AuthEndpoints(PayrollServer server) {
        this.server = server;
    }

    void register() {
        server.register("login", r -> {
            JsonObject user = server.find("users", "username", r.p("username"));
            if (user == null || !str(user, "password").equals(r.p("password"))) {
                throw new PayrollServer.ApiError("Invalid username or password");
            }
            String session = PayrollServer.newSession();
            server.sessions.put(session, user);
            JsonObject company = server.find("companies", "id", str(user, "companyID"));
            JsonObject data = new JsonObject();
            data.addProperty("sessionID", session);
            data.add("company", one(company));
            JsonObject shown = new JsonObject();
            shown.addProperty("id", str(user, "id"));
            shown.addProperty("name", str(user, "name"));
            data.add("user", one(shown));
            return data;
        });
        server.register("logout", r -> {
            server.sessions.remove(r.p("sessionID"));
            return null;
        });
        server.register("login/getMenuList", r -> {
            JsonArray menus = new JsonArray();
            JsonElement names = server.store.getAsJsonObject("menus").get(r.p("productID"));
            if (names != null) {
                for (JsonElement name : names.getAsJsonArray()) {
                    JsonObject menu = new JsonObject();
                    menu.addProperty("menuName", name.getAsString());
                    menus.add(menu);
                }
            }
            return menus;
        });
        server.register("common/getCompanyProfile", r ->
                one(server.find("companies", "id", str(r.user, "companyID"))));
        server.register("master/getList", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : server.list("masters")) {
                JsonObject master = e.getAsJsonObject();
                if (str(master, "typeID").equals(r.p("typeID"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(master, "id"));
                    item.addProperty("name", str(master, "name"));
                    // departments (typeID 5) are read under this key
                    item.addProperty("departmentname", str(master, "name"));
                    items.add(item);
                }
            }
            return items;
        });
        server.register("master/getStaffList", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : server.list("staff")) {
                JsonObject staff = e.getAsJsonObject();
                if (matches(r.p("branchID"), staff, "branchID") && matches(r.p("departmentID"), staff, "departmentID")
                        && matches(r.p("designationID"), staff, "designationID")
                        && matches(r.p("isOTStaff"), staff, "isOTStaff") && matches(r.p("isHead"), staff, "isHead")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(staff, "id"));
                    item.addProperty("employeename", str(staff, "staffname"));
                    items.add(item);
                }
            }
            return items;
        });
    }

    private static JsonArray one(JsonObject o) {
        JsonArray array = new JsonArray();
        array.add(o);
        return array;
    }
}
