/*
 * Stand-in for the app's server, which can't be had here. A small JDK HTTP server holding the
 * state seeded from seed.json in memory. Like the real one it takes a form POST whose field
 * RequestJson names ActionName, LoginID and LoginPassword, refuses wrong credentials and answers
 * StatusCode "0" (account calls) or "TXN" (money-transfer calls) on success, else "ERR" with a
 * Message. The OTP that BeneficiaryDelete makes is printed on the console, standing in for the SMS.
 *
 * Alone: java -cp <test classes>:<gson jar> stubserver.StubServer [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final JsonObject state;
    /** "remitterId/beneficiaryId" to the OTP that confirms that deletion. */
    private final Map<String, String> pendingDeletes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int beneficiariesAdded;

    public StubServer(int port) throws IOException {
        try (InputStreamReader seed = new InputStreamReader(
                StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            state = GSON.fromJson(seed, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + stub.getBaseUrl());
    }

    public String getBaseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String requestJson = null;
            for (String field : body.split("&")) {
                if (field.startsWith("RequestJson=")) {
                    requestJson = URLDecoder.decode(field.substring(12), StandardCharsets.UTF_8);
                }
            }
            synchronized (this) {
                reply = answer(GSON.fromJson(requestJson, JsonObject.class));
            }
        } catch (RuntimeException e) {
            reply = failure("Bad request: " + e);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(JsonObject request) {
        JsonObject member = find(state.getAsJsonArray("Members"), "LoginID", text(request, "LoginID"));
        if (member == null || !text(member, "Password").equals(text(request, "LoginPassword"))) {
            return failure("Invalid Login ID or Password");
        }
        String action = text(request, "ActionName");
        switch (action) {
            case "Login":
                return login(member);
            case "GetBalance":
                return success("0", list(field("Balance", member.get("Balance"))));
            case "GetLockedBalance":
                return success("0", list(field("LockedBalance", member.get("LockedBalance"))));
            case "GetImportantData":
                return importantData(member);
            case "GetDownBankDetails":
                return success("TXN", state.get("Banks"));
            case "RemitterDetails": {
                JsonObject remitter = find(state.getAsJsonArray("Remitters"), "Mobile", text(request, "RemitterMobile"));
                return remitter == null ? failure("Remitter not found") : success("TXN", remitter);
            }
            default:
                return transfer(action, request);
        }
    }

    /** Answers the previous login time, then records this one. */
    private JsonObject login(JsonObject member) {
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"Name", "Mobile", "Email", "MemberImage", "LastLoginDate"}) {
            profile.add(key, member.get(key));
        }
        member.addProperty("LastLoginDate", new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date()));
        return success("0", list(profile));
    }

    private JsonObject importantData(JsonObject member) {
        JsonObject data = new JsonObject();
        data.add("ServiceTypeArray", state.get("Services"));
        data.add("BalanceArray", list(field("Balance", member.get("Balance"))));
        data.add("OperatorArray", state.get("Operators"));
        data.add("CircleArray", state.get("Circles"));
        data.add("BannerArray", state.get("Banners"));
        data.add("NoticBoardArray", state.get("Notices"));
        return success("0", list(data));
    }

    /** The calls made for one remitter, named by RemitterId and RemitterMobile together. */
    private JsonObject transfer(String action, JsonObject request) {
        JsonObject remitter = find(state.getAsJsonArray("Remitters"), "Id", text(request, "RemitterId"));
        if (remitter == null || !text(remitter, "Mobile").equals(text(request, "RemitterMobile"))) {
            return failure("Remitter not found");
        }
        JsonArray beneficiaries = remitter.getAsJsonArray("Beneficiaries");
        String accountNumber = text(request, "BeneficiaryAccountNumber");
        String ifsc = text(request, "BeneficiaryIFSC");
        String deleteKey = text(remitter, "Id") + "/" + text(request, "BeneficiaryId");
        switch (action) {
            case "BeneficiaryRegistration": {
                String name = text(request, "BeneficiaryName");
                if (name.isEmpty() || ifsc.isEmpty() || accountNumber.isEmpty()) {
                    return failure("Name, IFSC and account number are required");
                }
                if (find(beneficiaries, "AccountNumber", accountNumber) != null) {
                    return failure("This account is already a beneficiary");
                }
                JsonObject bank = find(state.getAsJsonArray("Banks"), "branch_ifsc", ifsc);
                JsonObject beneficiary = new JsonObject();
                beneficiary.addProperty("Id", text(remitter, "Id") + "-N" + (++beneficiariesAdded));
                beneficiary.addProperty("Name", name);
                beneficiary.addProperty("AccountNumber", accountNumber);
                beneficiary.addProperty("IFSC", ifsc);
                beneficiary.addProperty("BankName", bank == null ? ifsc : text(bank, "bank_name"));
                beneficiaries.add(beneficiary);
                return success("TXN", beneficiary);
            }
            case "BeneficiaryAccount_Verification": {
                JsonObject account = find(state.getAsJsonArray("Accounts"), "AccountNumber", accountNumber);
                if (account == null || !text(account, "IFSC").equalsIgnoreCase(ifsc)) {
                    return failure("Account not found at this IFSC");
                }
                return success("TXN", field("APIMessage", account.get("HolderName")));
            }
            case "BeneficiaryDelete": {
                if (find(beneficiaries, "Id", text(request, "BeneficiaryId")) == null) {
                    return failure("Beneficiary not found");
                }
                String otp = String.format("%06d", random.nextInt(1_000_000));
                pendingDeletes.put(deleteKey, otp);
                System.out.println("SMS to " + text(remitter, "Mobile") + ": OTP " + otp + " deletes beneficiary "
                        + text(request, "BeneficiaryId"));
                return success("TXN", null);
            }
            case "BeneficiaryDelete_Validate": {
                String otp = pendingDeletes.get(deleteKey);
                if (otp == null || !otp.equals(text(request, "OTP"))) {
                    return failure("Invalid OTP");
                }
                pendingDeletes.remove(deleteKey);
                beneficiaries.remove(find(beneficiaries, "Id", text(request, "BeneficiaryId")));
                return success("TXN", null);
            }
            default:
                return failure("Unknown ActionName " + action);
        }
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (text(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject field(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonArray list(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static JsonObject success(String statusCode, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("StatusCode", statusCode);
        reply.addProperty("Message", "Success");
        reply.add("Data", data);
        return reply;
    }

    private static JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("StatusCode", "ERR");
        reply.addProperty("Message", message);
        return reply;
    }
}
