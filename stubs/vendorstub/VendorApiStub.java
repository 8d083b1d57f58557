/*
 * Serves four form-encoded POST paths on a loopback port the system picks, answering with JSON
 * built from the request and in-memory state; pointApiclass, called after construction, swaps each
 * Apiclass URL's scheme and host for this server while keeping its path. Every request passes
 * through the synchronized answer, which decodes the body into a map for one handler, so
 * remitters, beneficiaries and the shared nextId counter change one request at a time. Each
 * handler first rejects an absent or empty apiToken. A beneficiary needs an already issued
 * remitter id and an IFSC whose first four letters match a bank's ifsc_alias; op 504 makes the
 * same IFSC match and answers PENDING where is_down is 1.
 */
package vendorstub;

import com.quanevio.QuaneVio.utils.Apiclass;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor's money-transfer API, which can't be reached here. A small HTTP server
 * on 127.0.0.1 with a random port and in-memory state serves only the four paths this app posts
 * to: remitter, beneficiary_register, bank_details and Recharge (op 504, account validation).
 * Requests are form-encoded POSTs; answers are JSON worked out from the request and the state.
 */
public class VendorApiStub {
    /** The bank table: id, bank_name, imps_enabled, aeps_enabled, bank_sort_name, branch_ifsc, ifsc_alias, bank_iin, is_down. */
    private static final String[][] BANKS = {
            {"1", "Coastal Bank", "1", "1", "CSTB", "COAS0000101", "COAS", "600101", "0"},
            {"2", "Hill Country Bank", "1", "0", "HCB", "HILB0000202", "HILB", "600202", "0"},
            {"3", "River Valley Bank", "1", "1", "RVB", "RIVB0000303", "RIVB", "600303", "1"},
    };
    private static final String[] BANK_KEYS = {"id", "bank_name", "imps_enabled", "aeps_enabled",
            "bank_sort_name", "branch_ifsc", "ifsc_alias", "bank_iin", "is_down"};

    private final HttpServer server;
    /** Remitter id by mobile number. */
    public final Map<String, String> remitters = new HashMap<>();
    /** Each registered beneficiary's form, by beneficiary id. */
    public final Map<String, Map<String, String>> beneficiaries = new HashMap<>();
    private int nextId = 1000;

    public VendorApiStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ws/ipaydmr/remitter", exchange -> answer(exchange, this::remitter));
        server.createContext("/ws/ipaydmr/beneficiary_register", exchange -> answer(exchange, this::beneficiary));
        server.createContext("/ws/ipaydmr/bank_details", exchange -> answer(exchange, this::bankDetails));
        server.createContext("/ws/mobile/v5/Recharge", exchange -> answer(exchange, this::recharge));
        server.start();
    }

    /** Points the Apiclass fields that the app posts to at this server, keeping their paths. */
    public void pointApiclass() {
        Apiclass.ADD_REMITTER = local(Apiclass.ADD_REMITTER);
        Apiclass.BENEFICIARY_BASEURL = local(Apiclass.BENEFICIARY_BASEURL);
        Apiclass.BANK_LIST = local(Apiclass.BANK_LIST);
        Apiclass.RECHARGE_BASEURL = local(Apiclass.RECHARGE_BASEURL);
    }

    private String local(String url) {
        return url.replaceFirst("^https?://[^/]+", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void stop() {
        server.stop(0);
    }

    private interface Handler {
        JSONObject handle(Map<String, String> form) throws JSONException;
    }

    private synchronized void answer(HttpExchange exchange, Handler handler) throws IOException {
        byte[] body;
        try {
            body = handler.handle(form(exchange)).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static JSONObject status(String statuscode, String status) throws JSONException {
        return new JSONObject().put("statuscode", statuscode).put("status", status);
    }

    private static boolean noToken(Map<String, String> form) {
        return form.getOrDefault("apiToken", "").isEmpty();
    }

    /** The listed bank whose ifsc_alias the IFSC starts with, or null. */
    private static String[] bankOf(String ifsc) {
        for (String[] bank : BANKS) {
            if (ifsc != null && ifsc.length() >= 4 && ifsc.substring(0, 4).equalsIgnoreCase(bank[6])) {
                return bank;
            }
        }
        return null;
    }

    private JSONObject remitter(Map<String, String> form) throws JSONException {
        if (noToken(form)) return status("ERR", "Invalid API token");
        String mobile = form.getOrDefault("mobile", "");
        if (remitters.containsKey(mobile)) return status("ERR", "Remitter already registered");
        String id = String.valueOf(nextId++);
        remitters.put(mobile, id);
        return status("TXN", "OTP sent successfully")
                .put("data", new JSONObject().put("remitter", new JSONObject().put("id", id).put("mobile", mobile)));
    }

    private JSONObject beneficiary(Map<String, String> form) throws JSONException {
        if (noToken(form)) return status("ERR", "Invalid API token");
        if (!remitters.containsValue(form.get("remitter_id"))) return status("ERR", "Remitter not found");
        if (bankOf(form.get("benificiary_ifsc")) == null) return status("ERR", "Invalid IFSC");
        String id = String.valueOf(nextId++);
        beneficiaries.put(id, form);
        return status("TXN", "Beneficiary registered, OTP sent")
                .put("data", new JSONObject().put("beneficiary", new JSONObject().put("id", id)));
    }

    private JSONObject bankDetails(Map<String, String> form) throws JSONException {
        if (noToken(form)) return status("ERR", "Invalid API token");
        JSONArray data = new JSONArray();
        for (String[] bank : BANKS) {
            JSONObject row = new JSONObject();
            for (int i = 0; i < BANK_KEYS.length; i++) row.put(BANK_KEYS[i], bank[i]);
            data.put(row);
        }
        return status("TXN", "Bank list").put("data", data);
    }

    private JSONObject recharge(Map<String, String> form) throws JSONException {
        if (noToken(form)) return new JSONObject().put("status", "FAILED").put("remark", "Invalid API token");
        if (!"504".equals(form.get("op"))) return new JSONObject().put("status", "FAILED").put("remark", "Unknown operator");
        String[] bank = bankOf(form.get("field2"));
        if (bank == null) return new JSONObject().put("status", "FAILED").put("remark", "Invalid IFSC");
        if ("1".equals(bank[8])) {
            return new JSONObject().put("status", "PENDING").put("remark", bank[1] + " is not answering; try again later");
        }
        return new JSONObject().put("status", "SUCCESS")
                .put("remark", "Account " + form.get("field1") + " verified at " + bank[1]);
    }
}
