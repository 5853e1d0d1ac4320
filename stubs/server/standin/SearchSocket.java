// Stand-in server: the websocket user search behind @mentions, on its own 127.0.0.1 port. Each text
// message {"id", "payload": {"search", "limit", "offset"}} is answered with the stored users whose
// alias contains the search (leading "@" dropped), less the exclude_ids of the connection URL.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class SearchSocket {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final Store store;
    private final ServerSocket server;

    SearchSocket(Store store) throws IOException {
        this.store = store;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "stand-in-search");
        t.setDaemon(true);
        t.start();
    }

    public String url() {
        return "ws://127.0.0.1:" + server.getLocalPort() + "/search/users";
    }

    void stop() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "stand-in-search-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String requestLine = readLine(in);
            String key = null;
            // The handshake reads only Sec-WebSocket-Key and does not check Upgrade, Connection or
            // Sec-WebSocket-Version, whereas a server following RFC 6455 refuses an opening
            // handshake that lacks them.
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                    key = line.substring(colon + 1).trim();
                }
            }
            if (key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            Set<Long> excluded = excludedIds(requestLine);
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            while (true) {
                int b0 = in.read();
                if (b0 < 0) {
                    return;
                }
                // The FIN bit is not read, and a continuation frame (opcode 0) is read but never
                // answered. A text message split over several frames is therefore never joined
                // here, unlike an RFC 6455 endpoint, which reassembles fragments before it handles
                // the message.
                int opcode = b0 & 0x0f;
                int b1 = in.readUnsignedByte();
                long length = b1 & 0x7f;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                // An unmasked client frame is accepted, with an all-zero mask left in place,
                // whereas RFC 6455 has the server close the connection when a client frame arrives
                // unmasked.
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                if (opcode == 8) {
                    send(out, 8, payload);
                    return;
                } else if (opcode == 9) {
                    send(out, 10, payload);
                } else if (opcode == 1) {
                    String answer = answer(new String(payload, StandardCharsets.UTF_8), excluded);
                    if (StandInServer.log) {
                        System.out.println("[server] WS search " + new String(payload, StandardCharsets.UTF_8));
                    }
                    send(out, 1, answer.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            // connection closed
        }
    }

    private String answer(String message, Set<Long> excluded) {
        JsonObject request = JsonParser.parseString(message).getAsJsonObject();
        JsonObject payload = request.has("payload") ? request.getAsJsonObject("payload") : new JsonObject();
        String search = payload.has("search") ? payload.get("search").getAsString() : "";
        search = search.startsWith("@") ? search.substring(1) : search;
        search = search.trim().toLowerCase(Locale.ROOT);
        int limit = payload.has("limit") ? payload.get("limit").getAsInt() : 10;
        int offset = payload.has("offset") ? payload.get("offset").getAsInt() : 0;
        JsonArray users = new JsonArray();
        int skipped = 0;
        synchronized (store) {
            for (JsonElement e : store.list("users")) {
                JsonObject user = e.getAsJsonObject();
                String alias = user.has("alias") ? user.get("alias").getAsString() : "";
                if (!alias.toLowerCase(Locale.ROOT).contains(search) || excluded.contains(user.get("id").getAsLong())) {
                    continue;
                }
                if (skipped++ < offset || users.size() >= limit) {
                    continue;
                }
                JsonObject basic = new JsonObject();
                basic.add("id", user.get("id"));
                basic.addProperty("alias", alias);
                users.add(basic);
            }
        }
        JsonObject out = new JsonObject();
        out.add("request_id", request.get("id"));
        out.addProperty("status", 200);
        JsonObject result = new JsonObject();
        result.addProperty("offset", offset);
        result.addProperty("results", users.size());
        result.add("users", users);
        out.add("payload", result);
        return out.toString();
    }

    private static Set<Long> excludedIds(String requestLine) {
        Set<Long> ids = new HashSet<>();
        int at = requestLine.indexOf("exclude_ids=");
        if (at >= 0) {
            String list = requestLine.substring(at + "exclude_ids=".length()).split("[& ]")[0];
            for (String id : list.split("(,|%2C)")) {
                if (!id.isEmpty()) {
                    ids.add(Long.parseLong(id));
                }
            }
        }
        return ids;
    }

    private static void send(OutputStream out, int opcode, byte[] data) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (data.length < 126) {
            frame.write(data.length);
        } else if (data.length < 65536) {
            frame.write(126);
            frame.write(data.length >> 8);
            frame.write(data.length & 0xff);
        } else {
            frame.write(127);
            for (int i = 7; i >= 0; i--) {
                frame.write((int) ((long) data.length >> (8 * i)) & 0xff);
            }
        }
        frame.write(data);
        synchronized (out) {
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }
}
