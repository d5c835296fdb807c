package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (both API generations: MobileAppv2 with the code/info/data envelope and
 * the old MobileAppv1 with the error/datetime/data envelope), Aliyun OSS object uploads, Tencent AI
 * image_tag, and a file/web host for what it returns. All state lives in memory, seeded from seed.json.
 */
public class Server {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Pattern PHONE = Pattern.compile("1\\d{10}");

    /** A failed request: the code and the message the app shows. */
    public static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String info) { super(info); this.code = code; }
    }

    /** One stored record (a row of a table). */
    public static class Rec extends LinkedHashMap<String, Object> {
        public String s(String k) { Object v = get(k); return v == null ? "" : v instanceof Double && ((Double) v) == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : String.valueOf(v); }
        public long l(String k) { Object v = get(k); if (v instanceof Number) return ((Number) v).longValue(); try { return Long.parseLong(s(k)); } catch (Exception e) { return 0; } }
        public double d(String k) { Object v = get(k); if (v instanceof Number) return ((Number) v).doubleValue(); try { return Double.parseDouble(s(k)); } catch (Exception e) { return 0; } }
        public boolean b(String k) { Object v = get(k); return v instanceof Boolean ? (Boolean) v : "1".equals(s(k)) || "true".equals(s(k)); }
        @SuppressWarnings("unchecked") public List<Object> list(String k) { Object v = get(k); if (!(v instanceof List)) { v = new ArrayList<>(); put(k, v); } return (List<Object>) v; }
        public List<Long> ids(String k) { List<Long> r = new ArrayList<>(); for (Object o : list(k)) r.add(o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o))); return r; }
        public long id() { return l("id"); }
        public Rec with(Object... kv) { for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]); return this; }
    }

    /** An incoming request with its parameters and the caller. */
    public class Req {
        final String method, path;
        final Map<String, List<String>> p = new LinkedHashMap<>();
        final Map<String, List<String>> h = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        byte[] body = new byte[0];
        String base;
        final boolean old;

        Req(String method, String path, boolean old) { this.method = method; this.path = path; this.old = old; }

        public String s(String k) { List<String> v = p.get(k); return v == null || v.isEmpty() || v.get(v.size() - 1) == null ? "" : v.get(v.size() - 1).trim(); }
        public boolean has(String k) { return !s(k).isEmpty(); }
        public String need(String k, String what) { String v = s(k); if (v.isEmpty()) throw new Fail(old ? 1 : 400, what + "不能为空"); return v; }
        public long l(String k, long def) { try { return has(k) ? Long.parseLong(s(k)) : def; } catch (NumberFormatException e) { throw new Fail(400, k + "格式不正确"); } }
        public int i(String k, int def) { return (int) l(k, def); }
        public double d(String k, double def) { try { return has(k) ? Double.parseDouble(s(k)) : def; } catch (NumberFormatException e) { throw new Fail(400, k + "格式不正确"); } }
        public List<String> all(String k) { List<String> v = p.get(k); return v == null ? new ArrayList<String>() : v; }
        public String header(String k) { List<String> v = h.get(k.toLowerCase(Locale.ROOT)); return v == null || v.isEmpty() ? "" : v.get(0); }

        /** The logged-in caller, or null. Main: headers client-id/access-token; old: params. */
        public Rec user() {
            String token = header("access-token"), client = header("client-id");
            if (token.isEmpty()) { token = s("access_token"); client = s("client_id"); }
            Long uid = tokens.get(token);
            if (uid == null) return null;
            Rec u = get("user", uid);
            return u != null && client.equals(u.s("client")) ? u : null;
        }
        public Rec me() { Rec u = user(); if (u == null) throw new Fail(403, "请先登录"); return u; }
        public long meId() { Rec u = user(); return u == null ? 0 : u.id(); }
    }

    public interface H { Object run(Req r) throws Exception; }

    /** Answer of the old API with extra top-level keys beside data. */
    static class Old { final Object data; final Map<String, Object> extra = new LinkedHashMap<>(); Old(Object data) { this.data = data; } Old put(String k, Object v) { extra.put(k, v); return this; } }

    /** Raw answer (bytes with a content type), sent without an envelope. */
    static class Raw { final String type; final byte[] bytes; int status = 200; Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; } Raw status(int s) { status = s; return this; } }

    final Map<String, Map<Long, Rec>> db = new HashMap<>();
    final Map<String, Long> marks = new LinkedHashMap<>();
    final Map<String, long[]> codes = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, byte[]> store = new HashMap<>();
    final Map<String, TreeMap<Integer, byte[]>> parts = new HashMap<>();
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final Map<String, H> v2 = new HashMap<>(), v1 = new HashMap<>();
    final Rec conf = new Rec();
    final SecureRandom rnd = new SecureRandom();
    long seq = 100000;
    private final int wantPort;
    private HttpServer http;
    private java.util.concurrent.ExecutorService pool;
    private String baseUrl;

    public Server(int port) {
        this.wantPort = port;
        loadSeed();
        Routes.install(this);
    }

    public synchronized int start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", wantPort), 64);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4, t -> { Thread th = new Thread(t, "server-stand-in"); th.setDaemon(true); return th; });
        http.setExecutor(pool);
        http.start();
        int port = http.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + port + "/";
        return port;
    }

    public synchronized void stop() { if (http != null) { http.stop(0); pool.shutdownNow(); } http = null; }

    public String baseUrl() { return baseUrl; }

    public static void main(String[] args) throws Exception {
        Server s = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("server stand-in on " + s.baseUrl());
    }

    // ---- accessors for tests ----
    public synchronized String lastCode(String phone) { long[] c = codes.get(phone); return c == null ? null : String.format("%06d", c[0]); }
    public synchronized Map<String, Object> user(String phone) { Rec u = userByPhone(phone); return u == null ? null : new LinkedHashMap<>(u); }
    public synchronized long gold(long uid) { return get("user", uid).l("gold"); }
    public synchronized long diamonds(long uid) { return get("user", uid).l("diamond"); }
    public synchronized void setBalance(long uid, long gold, long diamonds) { get("user", uid).with("gold", gold, "diamond", diamonds); }
    public synchronized List<Map<String, Object>> records(String table) { return new ArrayList<Map<String, Object>>(table(table).values()); }
    public synchronized boolean marked(String kind, long target, long uid) { return marks.containsKey(kind + ":" + target + ":" + uid); }
    public synchronized byte[] stored(String key) { return store.get(key); }
    /** Confirms a payment (as the payment provider would): applies the paid order of any kind. */
    public synchronized void confirmPayment(String numbers) { Routes.paid(this, numbers); }
    public synchronized long insert(String table, Object... kv) { return add(table, new Rec().with(kv)).id(); }

    // ---- state helpers ----
    Map<Long, Rec> table(String name) { Map<Long, Rec> t = db.get(name); if (t == null) db.put(name, t = new LinkedHashMap<>()); return t; }
    Rec get(String table, long id) { return table(table).get(id); }
    Rec must(String table, long id, String what) { Rec r = get(table, id); if (r == null) throw new Fail(4004, what + "不存在"); return r; }
    Rec add(String table, Rec r) { if (!r.containsKey("id")) r.put("id", ++seq); if (!r.containsKey("ctime")) r.put("ctime", now()); table(table).put(r.id(), r); return r; }
    List<Rec> find(String table, Predicate<Rec> p) { List<Rec> out = new ArrayList<>(); for (Rec r : table(table).values()) if (p.test(r)) out.add(r); return out; }
    List<Rec> newest(List<Rec> l) { List<Rec> r = new ArrayList<>(l); Collections.reverse(r); return r; }
    Rec first(String table, Predicate<Rec> p) { for (Rec r : table(table).values()) if (p.test(r)) return r; return null; }
    Rec userByPhone(String phone) { return first("user", u -> phone.equals(u.s("phone"))); }
    static long now() { return System.currentTimeMillis() / 1000; }

    static <T> List<T> page(List<T> l, Req r) {
        int off = Math.max(0, r.i("offset", 0)), size = r.i("size", 12);
        if (size <= 0) size = 12;
        return off >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList(off, Math.min(l.size(), off + size)));
    }

    // marks: kind:target:uid -> time
    boolean has(String kind, long target, long uid) { return marks.containsKey(kind + ":" + target + ":" + uid); }
    boolean toggle(String kind, long target, long uid) {
        String k = kind + ":" + target + ":" + uid;
        if (marks.remove(k) != null) return false;
        marks.put(k, now());
        return true;
    }
    void mark(String kind, long target, long uid, boolean on) { String k = kind + ":" + target + ":" + uid; if (on) marks.put(k, now()); else marks.remove(k); }
    List<Long> who(String kind, long target) { List<Long> out = new ArrayList<>(); String p = kind + ":" + target + ":"; for (String k : marks.keySet()) if (k.startsWith(p)) out.add(Long.parseLong(k.substring(p.length()))); Collections.reverse(out); return out; }
    List<Long> what(String kind, long uid) { List<Long> out = new ArrayList<>(); String p = kind + ":", s = ":" + uid; for (String k : marks.keySet()) if (k.startsWith(p) && k.endsWith(s)) out.add(Long.parseLong(k.substring(p.length(), k.length() - s.length()))); Collections.reverse(out); return out; }
    long when(String kind, long target, long uid) { Long t = marks.get(kind + ":" + target + ":" + uid); return t == null ? 0 : t; }

    // ---- verification codes ----
    void sendCode(String phone) {
        long[] c = codes.get(phone);
        if (c != null && c[2] == 0 && System.currentTimeMillis() - c[1] < 60000) throw new Fail(1005, "验证码已发送，请60秒后再试");
        codes.put(phone, new long[]{rnd.nextInt(1000000), System.currentTimeMillis(), 0});
    }
    void checkCode(String phone, String code) {
        long[] c = codes.get(phone);
        if (c == null || c[2] != 0 || code.isEmpty() || System.currentTimeMillis() - c[1] > 600000 || !String.format("%06d", c[0]).equals(code)) throw new Fail(1002, "验证码错误");
    }
    void useCode(String phone, String code) { checkCode(phone, code); codes.get(phone)[2] = 1; }
    static void phone(String phone) { if (!PHONE.matcher(phone).matches()) throw new Fail(1004, "手机号码格式不正确"); }

    String newToken() { byte[] b = new byte[16]; rnd.nextBytes(b); return hex(b); }
    /** Logs the user in: a new token pair replaces the old one (single session). */
    Rec login(Rec u) {
        tokens.values().removeIf(v -> v == u.id());
        String token = newToken();
        u.with("client", newToken().substring(0, 12), "token", token, "last", now());
        tokens.put(token, u.id());
        if (u.s("rong").isEmpty()) u.put("rong", "rong-" + newToken());
        return u;
    }

    // ---- files / urls ----
    String url(Req r, String path) {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return r.base + (path.startsWith("/") ? path.substring(1) : path);
    }
    /** Stores an uploaded file as a picture record. */
    Rec upload(long uid, String key, byte[] bytes) {
        store.put(key, bytes);
        int w = 0, h = 0;
        try { BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes)); if (img != null) { w = img.getWidth(); h = img.getHeight(); } } catch (Exception ignored) { }
        String md5 = md5(bytes);
        Rec same = first("pic", p -> p.s("src").equals(key) && p.l("uid") == uid && p.l("opus") == 0 && p.l("dyn") == 0);
        Rec p = same != null ? same : new Rec();
        p.with("uid", uid, "src", key, "md5", md5, "width", w, "height", h, "size", bytes.length);
        return same != null ? p : add("pic", p);
    }
    static byte[] png(String name) {
        Matcher m = Pattern.compile("(\\d+)x(\\d+)").matcher(name);
        int w = 300, h = 300;
        if (m.find()) { w = Math.min(2000, Integer.parseInt(m.group(1))); h = Math.min(2000, Integer.parseInt(m.group(2))); }
        BufferedImage img = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
        int c = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, ((x / 40 + y / 40) & 1) == 0 ? c : (c & 0xfefefe) >> 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (Exception e) { throw new RuntimeException(e); }
        return out.toByteArray();
    }

    /** One second of a tone whose pitch follows the name (the seed's music tracks). */
    static byte[] wav(String name) {
        int rate = 8000, n = rate;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        double f = 220 + (name.hashCode() & 0xff) * 2;
        for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * f * i / rate)));
        return b.array();
    }

    static String md5(byte[] b) { try { return hex(MessageDigest.getInstance("MD5").digest(b)); } catch (Exception e) { throw new RuntimeException(e); } }
    static String md5(String s) { return md5(s.getBytes(StandardCharsets.UTF_8)); }
    static String hex(byte[] b) { StringBuilder sb = new StringBuilder(); for (byte x : b) sb.append(String.format("%02x", x)); return sb.toString(); }
    static String date(long secs) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(secs * 1000)); }

    // ---- seed ----
    private void loadSeed() {
        String json = null;
        try (InputStream in = Server.class.getResourceAsStream("seed.json")) {
            if (in != null) json = new String(readAll(in), StandardCharsets.UTF_8);
        } catch (Exception ignored) { }
        if (json == null) {
            for (String f : new String[]{System.getProperty("server.seed", ""), "stubs/server/stubs/server/seed.json"}) {
                try { if (!f.isEmpty() && new File(f).isFile()) { json = new String(Files.readAllBytes(new File(f).toPath()), StandardCharsets.UTF_8); break; } } catch (Exception ignored) { }
            }
        }
        if (json == null) throw new IllegalStateException("seed.json not found (set -Dserver.seed=<path>)");
        Map<String, Object> seed = GSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            Object v = norm(e.getValue());
            if (v instanceof List) for (Object o : (List<?>) v) { Rec r = new Rec(); r.putAll(castMap(o)); add(e.getKey(), r); seq = Math.max(seq, r.id()); }
            else if (v instanceof Map) conf.put(e.getKey(), v);
        }
        for (Rec f : table("follow").values()) mark("guan", f.l("to"), f.l("from"), true);
    }
    @SuppressWarnings("unchecked") static Map<String, Object> castMap(Object o) { return (Map<String, Object>) o; }
    static Object norm(Object v) {
        if (v instanceof Double) { double d = (Double) v; return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : v; }
        if (v instanceof List) { List<Object> l = new ArrayList<>(); for (Object o : (List<?>) v) l.add(norm(o)); return l; }
        if (v instanceof Map) { Map<String, Object> m = new LinkedHashMap<>(); for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), norm(e.getValue())); return m; }
        return v;
    }
    static byte[] readAll(InputStream in) throws Exception { ByteArrayOutputStream o = new ByteArrayOutputStream(); byte[] b = new byte[8192]; int n; while ((n = in.read(b)) > 0) o.write(b, 0, n); return o.toByteArray(); }

    // ---- HTTP ----
    private void serve(HttpExchange x) {
        try {
            String path = x.getRequestURI().getRawPath(), method = x.getRequestMethod();
            boolean old = path.startsWith("/MobileAppv1/");
            Req r = new Req(method, path, old);
            r.base = baseUrl;
            for (Map.Entry<String, List<String>> e : x.getRequestHeaders().entrySet()) r.h.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
            r.body = readAll(x.getRequestBody());
            parseQuery(r, x.getRequestURI().getRawQuery());
            String ct = r.header("content-type");
            if ("POST".equals(method) && ct.startsWith("multipart/form-data")) multipart(r, ct);
            else if ("POST".equals(method) && (path.startsWith("/MobileAppv") || path.startsWith("/fcgi-bin/"))) parseQuery(r, new String(r.body, StandardCharsets.UTF_8));
            Object out;
            synchronized (this) { out = dispatch(r, x); }
            if (out instanceof Raw) send(x, ((Raw) out).status, ((Raw) out).type, ((Raw) out).bytes);
            else if (out instanceof byte[]) send(x, 200, "application/json; charset=utf-8", (byte[]) out);
            else if (out == null) send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            try { send(x, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8)); } catch (Exception ignored) { }
        }
    }

    private Object dispatch(Req r, HttpExchange x) throws Exception {
        String path = r.path;
        if (path.startsWith("/MobileAppv2/") || path.startsWith("/MobileAppv1/")) {
            String name = path.substring(13);
            H h = (r.old ? v1 : v2).get(name);
            if (h == null && r.old) h = v2.get(name);
            if (h == null) return null;
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                Object data = h.run(r);
                if (data instanceof Raw) return data;
                if (r.old) {
                    env.put("error", err(0, "ok"));
                    env.put("datetime", date(now()));
                    if (data instanceof Old) { env.put("data", ((Old) data).data); env.putAll(((Old) data).extra); } else env.put("data", data);
                } else { env.put("code", 200); env.put("info", "ok"); env.put("data", data); }
            } catch (Fail f) {
                if (r.old) { env.put("error", err(f.code == 0 ? 1 : f.code, f.getMessage())); env.put("datetime", date(now())); env.put("data", ""); }
                else { env.put("code", f.code); env.put("info", f.getMessage()); env.put("data", null); }
            }
            return GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        }
        if (path.equals("/fcgi-bin/image/image_tag")) return GSON.toJson(Routes.imageTag(this, r)).getBytes(StandardCharsets.UTF_8);
        String key = URLDecoder.decode(path.substring(1), "UTF-8");
        if ("PUT".equals(r.method) || "POST".equals(r.method) || "DELETE".equals(r.method)) return oss(r, x, key);
        if (!"GET".equals(r.method) && !"HEAD".equals(r.method)) return null;
        if (key.startsWith("Uploads/")) key = key.replaceFirst("^Uploads/[^/]*/", "");
        byte[] b = store.get(key);
        if (b != null) return new Raw(key.endsWith(".png") ? "image/png" : "image/jpeg", b);
        if (key.startsWith("Public/") && key.endsWith(".png")) return new Raw("image/png", png(key));
        if (key.startsWith("img/")) return new Raw("image/png", png(key));
        if (key.startsWith("media/") && key.endsWith(".wav")) return new Raw("audio/wav", wav(key));
        String html = Routes.page(this, r, key);
        return html == null ? null : new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Object storage as the Aliyun OSS SDK speaks it: put, append, multipart upload, delete; answers with the upload record or the callback body. */
    private Object oss(Req r, HttpExchange x, String key) {
        String uploadId = r.s("uploadId");
        byte[] bytes = r.files.isEmpty() ? r.body : r.files.values().iterator().next();
        x.getResponseHeaders().add("x-oss-request-id", newToken());
        // Both object delete and multipart abort answer 200 with an empty body here, where Aliyun
        // OSS answers 204 No Content. Deleting a missing key or an unknown upload id still
        // succeeds silently.
        if ("DELETE".equals(r.method)) { if (uploadId.isEmpty()) store.remove(key); else parts.remove(uploadId); return new Raw("application/xml", new byte[0]); }
        if (r.p.containsKey("uploads")) {
            String id = newToken();
            parts.put(id, new TreeMap<Integer, byte[]>());
            // The bucket name in this result is always the fixed value written here, not the
            // bucket the client addressed, unlike Aliyun OSS, which echoes the requested bucket.
            return xml("InitiateMultipartUploadResult", "<Bucket>top</Bucket><Key>" + key + "</Key><UploadId>" + id + "</UploadId>");
        }
        if (!uploadId.isEmpty()) {
            TreeMap<Integer, byte[]> l = parts.get(uploadId);
            if (l == null) return xml("Error", "<Code>NoSuchUpload</Code><Message>upload not found</Message>").status(404);
            if ("PUT".equals(r.method)) { l.put(r.i("partNumber", 1), bytes); x.getResponseHeaders().add("ETag", "\"" + md5(bytes).toUpperCase(Locale.ROOT) + "\""); return new Raw("application/xml", new byte[0]); }
            // Completing a multipart upload ignores the part list the client sends in the request
            // body and joins every stored part in ascending part number. Aliyun OSS checks that
            // list against the uploaded parts and their ETags and rejects a mismatch.
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (byte[] b : l.values()) all.write(b, 0, b.length);
            parts.remove(uploadId);
            bytes = all.toByteArray();
        } else if (r.p.containsKey("append")) {
            byte[] had = store.get(key) == null ? new byte[0] : store.get(key);
            if (r.l("position", 0) != had.length) { x.getResponseHeaders().add("x-oss-next-append-position", "" + had.length); return xml("Error", "<Code>PositionNotEqualToLength</Code>").status(409); }
            byte[] all = Arrays.copyOf(had, had.length + bytes.length);
            System.arraycopy(bytes, 0, all, had.length, bytes.length);
            bytes = all;
            x.getResponseHeaders().add("x-oss-next-append-position", "" + bytes.length);
        } else if ("POST".equals(r.method) && r.files.isEmpty()) return null;
        Rec user = r.user();
        // A POST form upload is stored under a key built from the MD5 of its content, and the
        // form's own key field is ignored. Aliyun OSS PostObject stores the object under the key
        // field the form sends.
        Rec p = upload(user == null ? 0 : user.id(), "POST".equals(r.method) && !r.files.isEmpty() ? "f/" + md5(bytes) + ".jpg" : key, bytes);
        x.getResponseHeaders().add("ETag", "\"" + p.s("md5").toUpperCase(Locale.ROOT) + "\"");
        x.getResponseHeaders().add("x-upload-id", p.s("id"));
        String cb = r.header("x-oss-callback");
        if (!cb.isEmpty()) return new Raw("application/json", GSON.toJson(Routes.ossCallback(this, r, p, cb)).getBytes(StandardCharsets.UTF_8));
        if (!uploadId.isEmpty()) return xml("CompleteMultipartUploadResult", "<Location>" + url(r, key) + "</Location><Bucket>top</Bucket><Key>" + key + "</Key><ETag>\"" + p.s("md5").toUpperCase(Locale.ROOT) + "\"</ETag>");
        return new Raw("application/json", GSON.toJson(Routes.vUpload(this, r, p)).getBytes(StandardCharsets.UTF_8));
    }
    static Raw xml(String root, String inner) { return new Raw("application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + ">" + inner + "</" + root + ">").getBytes(StandardCharsets.UTF_8)); }

    static Map<String, Object> err(int code, String info) { Map<String, Object> m = new LinkedHashMap<>(); m.put("code", code); m.put("info", info); return m; }

    private static void send(HttpExchange x, int status, String type, byte[] b) throws Exception {
        x.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(x.getRequestMethod())) { x.sendResponseHeaders(status, -1); x.close(); return; }
        x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
        x.close();
    }

    private static void parseQuery(Req r, String q) throws Exception {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
            r.p.computeIfAbsent(k, z -> new ArrayList<>()).add(v);
        }
    }

    private static void multipart(Req r, String ct) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!m.find()) return;
        byte[] sep = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1), b = r.body;
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, sep, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (n.find()) {
                if (f.find()) r.files.put(n.group(1), content);
                else r.p.computeIfAbsent(n.group(1), z -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] b, byte[] s, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - s.length; i++) { for (int j = 0; j < s.length; j++) if (b[i + j] != s[j]) continue outer; return i; }
        return -1;
    }
}
