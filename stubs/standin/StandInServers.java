package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Stand-in for the two servers the app calls over plain HTTP, in one process:
 * - the server list: openvpm/getRemoteList answers server_list.json, beside this class;
 * - IP geolocation: json/{ip} answers in ip-api's JSON shape from the range table ip_ranges.csv,
 *   and an address outside the table gets ip-api's fail shape.
 * The app reaches it as its HTTP proxy (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT), so the
 * request line carries the app's own URL and only its path is read.
 */
public class StandInServers {
    public static final int DEFAULT_PORT = 8089;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("stand-in servers listening on localhost:" + port);
    }

    /** Port 0 picks a free port; the running server tells which. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/openvpm/getRemoteList", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, read("server_list.json"));
            }
        });
        server.createContext("/json/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String ip = exchange.getRequestURI().getPath().substring("/json/".length());
                reply(exchange, locate(ip));
            }
        });
        server.start();
        return server;
    }

    /** The geolocation of ip, as ip-api writes it. */
    public static String locate(String ip) throws IOException {
        long address = toNumber(ip);
        if (address >= 0) {
            try (BufferedReader table = new BufferedReader(new InputStreamReader(
                    StandInServers.class.getResourceAsStream("ip_ranges.csv"), StandardCharsets.UTF_8))) {
                String row;
                while ((row = table.readLine()) != null) {
                    if (row.startsWith("#") || row.trim().isEmpty()) {
                        continue;
                    }
                    String[] f = row.split(",");
                    if (toNumber(f[0]) <= address && address <= toNumber(f[1])) {
                        return String.format(Locale.US, "{\"status\":\"success\",\"country\":\"%s\",\"countryCode\":\"%s\","
                                        + "\"regionName\":\"%s\",\"city\":\"%s\",\"lat\":%s,\"lon\":%s,\"timezone\":\"%s\",\"query\":\"%s\"}",
                                f[2], f[3], f[4], f[5], f[6], f[7], f[8], ip);
                    }
                }
            }
        }
        return "{\"status\":\"fail\",\"message\":\"invalid query\",\"query\":\"" + ip.replace("\"", "") + "\"}";
    }

    /** An IPv4 address as a number, or -1 when ip is not one. */
    public static long toNumber(String ip) {
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) {
            return -1;
        }
        long number = 0;
        for (String part : parts) {
            try {
                int value = Integer.parseInt(part);
                if (value < 0 || value > 255) {
                    return -1;
                }
                number = number * 256 + value;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return number;
    }

    public static String read(String resource) throws IOException {
        try (InputStream in = StandInServers.class.getResourceAsStream(resource)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
