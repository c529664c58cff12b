/* Stand-in for the app's backend server (.../api/v4/AllRequest), which can't be had here. It serves
   on 127.0.0.1 with the JDK's HttpServer, reads and writes the app's Base64 AES bodies with the two
   keys it is given (first 16 bytes of each, as key and IV), and answers each REQUEST_TYPE from its
   data file: config parameters, names saved per phone number and search counts. A delete changes
   its data (in memory). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {
    private final byte[] replyKey;
    private final byte[] requestKey;
    private final JsonObject data;
    private HttpServer http;

    public StandInServer(String replyKey, String requestKey, Path dataFile) throws IOException {
        this.replyKey = key(replyKey);
        this.requestKey = key(requestKey);
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
    }

    /** Serves on the given port (0 for a free one) and gives the base URL of the API. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/v4/AllRequest", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/v4/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The names saved for a number, each with its CONTACT_NAME and, when it can be deleted, CONTACT_ID. */
    public synchronized JsonArray names(String number) {
        JsonElement names = data.getAsJsonObject("names").get(number);
        return names == null ? new JsonArray() : names.getAsJsonArray();
    }

    public synchronized int searches(String number) {
        JsonElement count = data.getAsJsonObject("searches").get(number);
        return count == null ? 0 : count.getAsInt();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] json = crypt(Cipher.DECRYPT_MODE, requestKey, Base64.getDecoder().decode(body.trim()));
            JsonObject query = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
            String number = text(query, "CONTACT_PHONE_NO");
            switch (String.valueOf(text(query, "REQUEST_TYPE"))) {
                case "0":
                    reply = encrypt(config(number));
                    break;
                case "1":
                    data.getAsJsonObject("searches").addProperty(number, searches(number) + 1);
                    reply = encrypt(names(number));
                    break;
                case "5":
                    reply = "";
                    if (!delete(number, text(query, "CONTACT_ID"))) {
                        status = 404;
                        reply = "The name was not found";
                    }
                    break;
                case "7":
                    reply = encrypt(names(number));
                    break;
                default:
                    status = 400;
                    reply = "Unknown request type";
            }
        } catch (Exception e) {
            status = 400;
            reply = "Unreadable request";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The config parameters, with the two statistics of the caller's number when it sent one. */
    private JsonArray config(String number) {
        JsonArray parameters = new JsonArray();
        JsonObject values = data.getAsJsonObject("config").deepCopy();
        if (number != null) {
            values.addProperty("SEARCH_FOR_YOUR_NUMBERS_COUNT", String.valueOf(searches(number)));
            values.addProperty("NAMES_IN_YOUR_NUMBER_COUNTS", String.valueOf(names(number).size()));
        }
        for (String id : values.keySet()) {
            JsonObject parameter = new JsonObject();
            parameter.addProperty("PARAMETER_ID", id);
            parameter.addProperty("PARAMETER_VALUE", values.get(id).getAsString());
            parameters.add(parameter);
        }
        return parameters;
    }

    private boolean delete(String number, String contactId) {
        JsonArray names = names(number);
        for (int i = 0; i < names.size(); i++) {
            if (contactId != null && contactId.equals(text(names.get(i).getAsJsonObject(), "CONTACT_ID"))) {
                names.remove(i);
                return true;
            }
        }
        return false;
    }

    private String encrypt(JsonElement reply) throws Exception {
        return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, replyKey, reply.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static String text(JsonObject object, String member) {
        JsonElement value = object.get(member);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static byte[] key(String key) {
        byte[] bytes = new byte[16];
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(raw, 0, bytes, 0, Math.min(raw.length, 16));
        return bytes;
    }

    private static byte[] crypt(int mode, byte[] key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher.doFinal(input);
    }

    /** Runs the server alone: port, reply key, request key, and optionally the data file. */
    public static void main(String[] args) throws IOException {
        Path dataFile = Path.of(args.length > 3 ? args[3] : "stubs/backend/data.json");
        String url = new StandInServer(args[1], args[2], dataFile).start(Integer.parseInt(args[0]));
        System.out.println("Serving " + url + "AllRequest");
    }
}
