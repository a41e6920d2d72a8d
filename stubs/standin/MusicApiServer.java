/*
 * Answers each request by its path: the ting REST path picks billboard or search by its method
 * parameter, the links path turns comma-separated song ids into records, and /data2/ paths serve
 * lyric text, silent MP3 bytes or a one-colour PNG for the id taken from the file name. Any other
 * request gets an empty 404, and any exception gets a 500 carrying its text. The catalogue is read
 * once in the constructor, and start must run before stop, which uses the server that start
 * creates.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the music web API the app calls, over the small catalogue in catalogue.json. It
 * listens on this machine and is reached as an HTTP proxy (http.proxyHost/http.proxyPort), so the
 * app's own URLs stay: the billboard list, search, song links, and the lyric, song and picture
 * files those point to. Unknown songs and queries get empty lists.
 */
public class MusicApiServer implements HttpHandler {

    private static final String FILES = "http://file.ting.baidu.com/data2/";
    private final JSONArray catalogue;
    private HttpServer server;

    public MusicApiServer(String cataloguePath) throws Exception {
        catalogue = new JSONArray(new String(Files.readAllBytes(Paths.get(cataloguePath)), StandardCharsets.UTF_8));
    }

    /** Starts on a free loopback port and returns it. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            Map<String, String> query = parse(uri.getRawQuery());
            if (path.equals("/v1/restserver/ting")) {
                String method = query.get("method");
                if ("baidu.ting.billboard.billList".equals(method)) {
                    sendJson(exchange, billboard());
                } else if ("baidu.ting.search.common".equals(method)) {
                    sendJson(exchange, search(query.get("query"), intOf(query.get("page_no"), 1), intOf(query.get("page_size"), 30)));
                } else {
                    send(exchange, 404, "text/plain", new byte[0]);
                }
            } else if (path.equals("/data/music/links")) {
                sendJson(exchange, links(query.get("songIds")));
            } else if (path.startsWith("/data2/")) {
                file(exchange, path.substring("/data2/".length()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject billboard() throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < catalogue.length(); i++) {
            JSONObject song = catalogue.getJSONObject(i);
            list.put(new JSONObject().put("song_id", song.getString("id")).put("title", song.getString("title"))
                    .put("author", song.getString("author")).put("album_title", song.getString("album")));
        }
        return new JSONObject().put("song_list", list).put("billboard", new JSONObject().put("billboard_type", "21"));
    }

    private JSONObject search(String keyword, int page, int size) throws Exception {
        JSONArray matches = new JSONArray();
        String needle = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        for (int i = 0; i < catalogue.length() && !needle.isEmpty(); i++) {
            JSONObject song = catalogue.getJSONObject(i);
            String title = song.getString("title");
            String author = song.getString("author");
            if (title.toLowerCase(Locale.ROOT).contains(needle) || author.toLowerCase(Locale.ROOT).contains(needle)) {
                matches.put(new JSONObject().put("song_id", song.getString("id")).put("title", mark(title, needle))
                        .put("author", mark(author, needle)).put("lrclink", "data2/lrc/" + song.getString("id") + ".lrc"));
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < matches.length() && i < page * size; i++) {
            list.put(matches.get(i));
        }
        return new JSONObject().put("song_list", list)
                .put("pages", new JSONObject().put("total", matches.length()).put("rn_num", list.length()));
    }

    private static String mark(String text, String needle) {
        int at = text.toLowerCase(Locale.ROOT).indexOf(needle);
        return at < 0 ? text : text.substring(0, at) + "<em>" + text.substring(at, at + needle.length()) + "</em>"
                + text.substring(at + needle.length());
    }

    private JSONObject links(String ids) throws Exception {
        JSONArray list = new JSONArray();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JSONObject song = find(id);
            if (song != null) {
                String pic = FILES + "pic/" + id + ".png";
                list.put(new JSONObject().put("songId", id).put("songName", song.getString("title"))
                        .put("artistName", song.getString("author")).put("albumName", song.getString("album"))
                        .put("songPicSmall", pic).put("songPicBig", pic).put("songPicRadio", pic)
                        .put("lrcLink", "data2/lrc/" + id + ".lrc").put("songLink", FILES + "music/" + id + ".mp3")
                        .put("format", "mp3"));
            }
        }
        return new JSONObject().put("errorCode", 22000)
                .put("data", new JSONObject().put("xcode", list.length() > 0 ? "x" + ids.hashCode() : "").put("songList", list));
    }

    private JSONObject find(String id) throws Exception {
        for (int i = 0; i < catalogue.length(); i++) {
            if (catalogue.getJSONObject(i).getString("id").equals(id)) {
                return catalogue.getJSONObject(i);
            }
        }
        return null;
    }

    private void file(HttpExchange exchange, String name) throws Exception {
        int dot = name.lastIndexOf('.');
        int slash = name.indexOf('/');
        JSONObject song = dot > slash && slash > 0 ? find(name.substring(slash + 1, dot)) : null;
        if (song == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else if (name.startsWith("lrc/") && !song.getString("lyric").isEmpty()) {
            send(exchange, 200, "text/plain; charset=utf-8", song.getString("lyric").getBytes(StandardCharsets.UTF_8));
        } else if (name.startsWith("music/")) {
            byte[] mp3 = silentMp3(song.getInt("seconds"));
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range != null && range.startsWith("bytes=") ? Integer.parseInt(range.substring(6, range.indexOf('-'))) : 0;
            if (from > 0 && from < mp3.length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (mp3.length - 1) + "/" + mp3.length);
                byte[] rest = new byte[mp3.length - from];
                System.arraycopy(mp3, from, rest, 0, rest.length);
                send(exchange, 206, "audio/mpeg", rest);
            } else {
                send(exchange, 200, "audio/mpeg", mp3);
            }
        } else if (name.startsWith("pic/")) {
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            Color color = new Color(song.getString("id").hashCode() * 0x9E3779B1 & 0xffffff);
            for (int x = 0; x < 16; x++) {
                for (int y = 0; y < 16; y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            send(exchange, 200, "image/png", out.toByteArray());
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /**
     * MPEG-1 layer III at 128 kbit/s and 44.1 kHz: silent frames of 417 bytes, 26.1 ms each.
     */
    public static byte[] silentMp3(int seconds) {
        int frames = (int) Math.ceil(seconds * 44100 / 1152.0);
        byte[] data = new byte[frames * 417];
        for (int i = 0; i < frames; i++) {
            data[i * 417] = (byte) 0xFF;
            data[i * 417 + 1] = (byte) 0xFB;
            data[i * 417 + 2] = (byte) 0x90;
            data[i * 417 + 3] = (byte) 0x44;
        }
        return data;
    }

    private static void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> parse(String rawQuery) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static int intOf(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }
}
