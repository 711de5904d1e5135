/*
 * Stand-in for the Yandex translate server (a remote service that cannot be reached here): a small
 * HTTP server on 127.0.0.1 that answers GET .../api/v1.5/tr.json/translate?key=&text=&lang=xx-yy
 * in Yandex's JSON form, {"code":200,"lang":"xx-yy","text":["..."]}. The translating is handed on
 * to Apertium (apertium -u with the pair's three-letter codes); where no Apertium data for the
 * pair is installed, the text comes back unchanged.
 */
package translate;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TranslateServer {

    /**
     * Starts the server on a free port of 127.0.0.1 and returns the base URL that
     * Constant.ServerUrl.BASE_URL takes (the API key follows it).
     */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1.5/tr.json/translate", TranslateServer::answer);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1.5/tr.json/translate?key=";
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            // Only one value per name is kept, the last, whereas Yandex translated each repeated
            // text parameter into its own array entry.
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        String lang = query.getOrDefault("lang", "");
        JsonArray text = new JsonArray();
        text.add(translate(query.getOrDefault("text", ""), lang));
        JsonObject body = new JsonObject();
        // Always 200 here, even for a missing or invalid key, which Yandex refused with an error
        // code.
        body.addProperty("code", 200);
        body.addProperty("lang", lang);
        body.add("text", text);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String translate(String text, String lang) {
        String[] codes = lang.split("-");
        // A lone target code such as "es" gives the text back unchanged, whereas Yandex treated it
        // as the target and detected the source.
        if (codes.length != 2) {
            return text;
        }
        String mode = new Locale(codes[0]).getISO3Language() + "-" + new Locale(codes[1]).getISO3Language();
        try {
            Process apertium = new ProcessBuilder("apertium", "-u", mode).start();
            try (OutputStream in = apertium.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            }
            String translated = read(apertium.getInputStream()).trim();
            read(apertium.getErrorStream());
            return apertium.waitFor() == 0 && !translated.isEmpty() ? translated : text;
        } catch (IOException | InterruptedException e) {
            return text;
        }
    }

    private static String read(InputStream stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        stream.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
