/*
 * Maps every API name of the server onto handlers: install binds one Routes to a Server and fills
 * s.v2 through on and s.v1 through old, with several names per lambda. Each handler reads
 * parameters from Req, looks up and changes Rec rows and relation marks held by the Server, and
 * throws Fail with a code to reject a request. The v-prefixed builders shape rows for the newer
 * API and the o-prefixed ones for the old API, turning stored pic ids or paths into URLs through
 * src and s.url. Static entry points (paid, ossCallback, imageTag, page) create their own Routes,
 * so callers need only the Server.
 */
package stubs.server;

import com.google.gson.reflect.TypeToken;
import stubs.server.Server.Fail;
import stubs.server.Server.H;
import stubs.server.Server.Old;
import stubs.server.Server.Raw;
import stubs.server.Server.Rec;
import stubs.server.Server.Req;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

/** Route table of the server stand-in: every path of both API generations onto a few operations. */
final class Routes {
    private final Server s;

    private Routes(Server s) { this.s = s; }

    /**
     * Each section only adds entries: on writes into s.v2 and old into s.v1, so one name can carry
     * different handlers in the two generations (friend_list, sign, get_user_info, user_list).
     * Registering a name twice in the same map would keep only the later handler.
     */
    static void install(Server s) { Routes t = new Routes(s); t.account(); t.content(); t.social(); t.money(); t.old(); }

    /**
     * Names are split on single spaces, so every alias in the string maps to the same handler
     * object; a double space would register an empty name.
     */
    private void on(String names, H h) { for (String n : names.split(" ")) s.v2.put(n, h); }
    private void old(String names, H h) { for (String n : names.split(" ")) s.v1.put(n, h); }

    /**
     * Builds an insertion-ordered map from alternating keys and values, so JSON fields come out in
     * call order. Keys must be Strings, a repeated key keeps its first position with the last
     * value, and an odd argument count throws ArrayIndexOutOfBoundsException on the final key.
     */
    static Map<String, Object> m(Object... kv) { Map<String, Object> r = new LinkedHashMap<>(); for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]); return r; }
    /**
     * Null becomes an empty string and everything else goes through String.valueOf, so 3L gives
     * "3" and 2.5 gives "2.5"; many count fields are sent as text this way.
     */
    static String str(Object o) { return o == null ? "" : String.valueOf(o); }
    /**
     * Lenient id parser: surrounding spaces are trimmed, and null, empty or non-numeric text such
     * as "12a" all give 0, which handlers treat as no id (pid 0, for example, marks a top-level
     * comment).
     */
    static long num(String v) { try { return Long.parseLong(v.trim()); } catch (Exception e) { return 0; } }

    // =====================================================================================  views
    static final String[] PROFILE = {"legend", "name", "address", "age", "chest", "waist", "butt", "height", "weight", "qq", "weixin", "constellation", "books", "city", "films", "foods", "doing", "email"};

    /**
     * Image fields may hold either a pic id or a stored path. An all-digit value is looked up as a
     * pic and replaced by its src ("" when that pic is gone); anything else is returned unchanged.
     * So "42" gives pic 42's src, "f/ab.jpg" stays as it is, and null gives "".
     */
    String src(Object v) {
        String t = str(v);
        if (t.matches("\\d+")) { Rec p = s.get("pic", Long.parseLong(t)); return p == null ? "" : p.s("src"); }
        return t;
    }

    /**
     * Follow state as the viewer sees it: ("guan", uid, me) holds when me follows uid, and the
     * reversed pair when uid follows me. Both give "2" and only the first gives "1"; being
     * followed without following back gives "0".
     */
    String follow(long me, long uid) { boolean a = s.has("guan", uid, me), b = s.has("guan", me, uid); return a && b ? "2" : a ? "1" : "0"; }
    /**
     * VIP is active only while vip_end lies after Server.now(); extendVip keeps this in seconds by
     * adding months as 30-day blocks.
     */
    boolean vip(Rec u) { return u.l("vip_end") > Server.now(); }
    /**
     * A user's works, filtered on uid and ordered by s.newest; vUser, the leaderboards and oMember
     * all count or sample from this list.
     */
    List<Rec> opusOf(long uid) { return s.newest(s.find("opus", o -> o.l("uid") == uid)); }

    /**
     * Builds the newer API's user object and returns null for a missing user, so lists built from
     * stale ids carry a null entry instead of failing. Top-level fields describe the account,
     * while extra carries the profile strings plus counters, the viewer-relative follow state and
     * sign-in data.
     */
    Map<String, Object> vUser(Req r, Rec u) {
        if (u == null) return null;
        long me = r.meId(), id = u.id();
        Map<String, Object> e = new LinkedHashMap<>();
        for (String k : PROFILE) e.put(k, u.s(k));
        List<Rec> works = opusOf(id);
        // img0 to img2 take the first picture of the user's first three works; fewer works leave
        // the rest empty, so two works give img2 = "".
        for (int i = 0; i < 3; i++) e.put("img" + i, i < works.size() ? firstPic(r, works.get(i)) : "");
        // The main image is the first picture of the first work in s.newest order. A user with no
        // works falls back to the cover, which may be a pic id or a path and is resolved by src.
        e.put("img", works.isEmpty() ? s.url(r, src(u.get("cover"))) : firstPic(r, works.get(0)));
        e.put("follow", follow(me, id));
        e.put("followCount", str(s.what("guan", id).size()));
        e.put("fansCount", str(s.who("guan", id).size()));
        // Level never shows below 1, so a row with no level reads "1".
        e.put("level", str(Math.max(1, u.l("level"))));
        long got = 0;
        // reward is the sum of price over this user's type-1 bills. The reward handler writes type
        // 1 for the receiving side, so this is the total of diamonds received.
        for (Rec b : s.find("bill", b -> b.l("uid") == id && b.l("type") == 1)) got += b.l("price");
        e.put("reward", str(got));
        e.put("clarity", clarityName((int) u.l("clarity")));
        // An unbound phone is sent as "0" rather than empty; information below is handled the same
        // way.
        e.put("bind", u.s("phone").isEmpty() ? "0" : u.s("phone"));
        e.put("is_vip", vip(u) ? "1" : "0");
        e.put("vip_end_time", str(u.l("vip_end")));
        e.put("information", u.s("information").isEmpty() ? "0" : u.s("information"));
        e.put("sign_time", str(u.l("sign_time")));
        e.put("sign_day", str(u.l("sign_day")));
        // The top-level phone is filled only when viewers look at their own row (vLogin then sets
        // it unconditionally). lastTime keeps the first ten characters of Server.date, or "" when
        // last is 0.
        Map<String, Object> v = m("id", id, "nick", u.s("nick"), "avatar", s.url(r, src(u.get("avatar"))), "cover", s.url(r, src(u.get("cover"))),
                "role", u.l("role"), "gender", u.l("gender"), "phone", id == me ? u.s("phone") : "", "lastTime", u.l("last") == 0 ? "" : Server.date(u.l("last")).substring(0, 10), "extra", e);
        return v;
    }
    /**
     * Adds the session fields to vUser's map. u must not be null, since vUser would then return
     * null and the first put would throw.
     */
    Map<String, Object> vLogin(Req r, Rec u) {
        Map<String, Object> v = vUser(r, u);
        v.put("phone", u.s("phone"));
        v.put("client", u.s("client"));
        v.put("token", u.s("token"));
        v.put("rongToken", u.s("rong"));
        return v;
    }
    /**
     * clarity stores an index into the clarity table's values in iteration order. Any index
     * outside that list, including the -1 that img_clarity defaults to, gives "", which
     * img_clarity treats as an invalid choice.
     */
    String clarityName(int i) { List<Rec> l = new ArrayList<>(s.table("clarity").values()); return i >= 0 && i < l.size() ? l.get(i).s("name") : ""; }

    /**
     * Returns null for a missing pic. url_small repeats url, and is_cang asks whether the viewer
     * holds the cang mark on this pic.
     */
    Map<String, Object> vPic(Req r, Rec p) {
        if (p == null) return null;
        String u = s.url(r, p.s("src"));
        return m("id", p.id(), "url", u, "url_small", u, "width", p.l("width"), "height", p.l("height"), "info", p.s("info"), "md5", p.s("md5"),
                "extra", m("is_cang", s.has("cang", p.id(), r.meId()) ? "1" : "0", "cang", str(s.who("cang", p.id()).size())));
    }
    /**
     * Ids whose pic row no longer exists are skipped, so the list can be shorter than o.ids(k).
     */
    List<Object> pics(Req r, Rec o, String k) { List<Object> l = new ArrayList<>(); for (long id : o.ids(k)) { Rec p = s.get("pic", id); if (p != null) l.add(vPic(r, p)); } return l; }
    /**
     * Only the first id is tried: if that pic row is gone the result is "" even when later
     * pictures exist.
     */
    String firstPic(Req r, Rec o) { List<Long> ids = o.ids("pics"); Rec p = ids.isEmpty() ? null : s.get("pic", ids.get(0)); return p == null ? "" : s.url(r, p.s("src")); }
    Map<String, Object> vType(Rec t) { return t == null ? null : m("id", t.id(), "name", t.s("name")); }
    /**
     * Only a Map value is returned. locusOf stores null when the request carried no location, and
     * values of other types are dropped too.
     */
    Object locus(Rec o) { Object l = o.get("locus"); return l instanceof Map ? l : null; }

    List<Rec> rewards(String kind, long id) { return s.newest(s.find("reward", w -> w.s("kind").equals(kind) && w.l("target") == id)); }
    /**
     * allRewardCount counts every reward row, while reward1 to reward3 are avatars of the first
     * three distinct givers in s.newest order. Givers A, A, B give reward1 = A, reward2 = B and
     * reward3 = "".
     */
    void rewardView(Req r, Map<String, Object> v, String kind, long id) {
        List<Rec> rw = rewards(kind, id);
        v.put("allRewardCount", str(rw.size()));
        List<Long> seen = new ArrayList<>();
        for (Rec w : rw) if (!seen.contains(w.l("uid"))) seen.add(w.l("uid"));
        for (int i = 0; i < 3; i++) v.put("reward" + (i + 1), i < seen.size() ? s.url(r, src(s.get("user", seen.get(i)).get("avatar"))) : "");
    }

    /**
     * Full opus view. Comments are fetched twice, once for the numeric commentCount and once for
     * the text allCommentCount. rewards has one user per reward row, so a repeated giver appears
     * repeatedly, unlike reward1 to reward3 from rewardView.
     */
    Map<String, Object> vOpus(Req r, Rec o) {
        long id = o.id(), me = r.meId();
        Map<String, Object> v = m("id", id, "title", o.s("title"), "brief", o.s("brief"), "user", vUser(r, s.get("user", o.l("uid"))), "pictures", pics(r, o, "pics"),
                "locus", locus(o), "type", vType(s.get("type", o.l("type"))), "tags", o.list("tags"), "ctime", o.l("ctime"),
                "commentCount", comments("opus", id).size(), "allCommentCount", str(comments("opus", id).size()), "likeCount", s.who("zang", id).size(), "browseCount", o.l("browse"));
        List<Rec> rw = rewards("opus", id);
        v.put("rewardCount", rw.size());
        v.put("rewards", each(rw, w -> vUser(r, s.get("user", w.l("uid")))));
        rewardView(r, v, "opus", id);
        // is_zang and zang read the same zang relation as likeCount; game is the numeric game id
        // as text, and prize is whatever string was stored on the opus.
        v.put("extra", m("is_zang", s.has("zang", id, me) ? "1" : "0", "zang", str(s.who("zang", id).size()), "game", o.s("game"), "prize", o.s("prize")));
        return v;
    }

    List<Rec> comments(String kind, long id) { return s.newest(s.find("comment", c -> c.s("kind").equals(kind) && c.l("target") == id)); }
    /**
     * target is the author of the replied-to comment; it is null for top-level comments or when
     * the parent has been deleted.
     */
    Map<String, Object> vComment(Req r, Rec c) {
        Rec p = c.l("pid") == 0 ? null : s.get("comment", c.l("pid"));
        return m("id", c.id(), "user", vUser(r, s.get("user", c.l("uid"))), "content", c.s("content"), "pid", c.l("pid"),
                "target", p == null ? null : vUser(r, s.get("user", p.l("uid"))), "ctime", c.l("ctime"));
    }
    List<Object> vComments(Req r, List<Rec> l) { List<Object> out = new ArrayList<>(); for (Rec c : l) out.add(vComment(r, c)); return out; }
    /** The following and fans lists read "1" for a user the viewer follows, mutual or not. */
    List<Object> followList(List<Object> users) { for (Object u : users) Server.castMap(Server.castMap(u).get("extra")).replace("follow", "2", "1"); return users; }
    /**
     * Resolves user ids in the given order and skips ids with no user row, so a page can come back
     * shorter than its ids.
     */
    List<Object> users(Req r, List<Long> ids) { List<Object> out = new ArrayList<>(); for (long id : ids) { Rec u = s.get("user", id); if (u != null) out.add(vUser(r, u)); } return out; }

    /**
     * Dynamics stored with type 0 are reported as type 2, friend_release's default. Only the first
     * three comments are embedded, while commentCount has the full total. likes and praise come
     * from the dzan relation, with praise a boolean rather than "1"/"0".
     */
    Map<String, Object> vDynamic(Req r, Rec d) {
        long id = d.id();
        List<Rec> cs = comments("dyn", id);
        Map<String, Object> v = m("id", id, "type", d.l("type") == 0 ? 2 : d.l("type"), "user", vUser(r, s.get("user", d.l("uid"))), "content", d.s("content"),
                "photos", pics(r, d, "pics"), "videoUrl", s.url(r, d.s("video")), "locus", locus(d), "likeCount", s.who("dzan", id).size(),
                "commentCount", cs.size(), "rewardCount", rewards("dyn", id).size(), "comments", vComments(r, cs.subList(0, Math.min(3, cs.size()))),
                "likes", users(r, s.who("dzan", id)), "praise", s.has("dzan", id, r.meId()), "ctime", d.l("ctime"));
        // One entry per reward row, as in vOpus, before rewardView adds the counted and
        // de-duplicated fields.
        List<Object> rw = new ArrayList<>();
        for (Rec w : rewards("dyn", id)) rw.add(vUser(r, s.get("user", w.l("uid"))));
        v.put("rewards", rw);
        rewardView(r, v, "dyn", id);
        return v;
    }

    /**
     * full is true only for photoMagazine_detail; list views skip praise, paragraphs and comments.
     * Tags come from the tag table, not the type table, though they use vType's id/name shape.
     */
    Map<String, Object> vMagazine(Req r, Rec g, boolean full) {
        long id = g.id(), me = r.meId();
        List<Long> likes = s.who("mzan", id);
        Map<String, Object> v = m("id", id, "title", g.s("title"), "summary", g.s("summary"), "user", vUser(r, s.get("user", g.l("uid"))), "cover", s.url(r, src(g.get("cover"))),
                "music", s.url(r, g.s("music")), "browseCount", g.l("browse"), "likeCount", likes.size(), "allLikeCount", str(likes.size()),
                "isLike", s.has("mzan", id, me) ? 1 : 0, "isCollect", s.has("mcang", id, me) ? 1 : 0, "ctime", g.l("ctime"), "url", s.url(r, "web/magazine/" + id));
        List<Object> tags = new ArrayList<>();
        for (long t : g.ids("tags")) { Rec ty = s.get("tag", t); if (ty != null) tags.add(vType(ty)); }
        v.put("tags", tags);
        if (full) {
            List<Object> praise = new ArrayList<>();
            // One small row per liking user, with the id sent as text and the avatar resolved
            // through src.
            for (long u : likes) praise.add(m("id", str(u), "avatar", s.url(r, src(s.get("user", u).get("avatar")))));
            v.put("praise", praise);
            List<Object> par = new ArrayList<>();
            // photoMagazine_release stores each paragraph as a map of a pic id (0 when the
            // paragraph had no picture) and text; an id with no pic row yields picture null.
            for (Object o : g.list("paragraph")) { Map<String, Object> p = Server.castMap(o); par.add(m("picture", vPic(r, s.get("pic", num(str(p.get("pic"))))), "content", str(p.get("content")))); }
            v.put("paragraph", par);
            List<Rec> cs = comments("mag", id);
            // At most five comments are embedded, while commentCount keeps the full total.
            v.put("comment", vComments(r, cs.subList(0, Math.min(5, cs.size()))));
            v.put("commentCount", cs.size());
        }
        return v;
    }

    /**
     * The join list is the full sign-up list for the announce's owner, but only the viewer's own
     * sign-ups for anyone else; count always covers everyone. stopsign also turns true once
     * end_time has passed, and is_del is "1" when the viewer has signed up.
     */
    Map<String, Object> vAnnounce(Req r, Rec a) {
        long me = r.meId(), owner = a.l("uid");
        List<Object> join = new ArrayList<>();
        for (Rec j : s.find("join", j -> j.l("nid") == a.id() && (me == owner || j.l("uid") == me))) join.add(m("name", j.s("name"), "tel", j.s("tel")));
        return m("id", a.id(), "img", s.url(r, src(a.get("img"))), "name", a.s("name"), "end_time", a.l("end_time"), "start_time", a.l("start_time"), "ctime", a.l("ctime"),
                "content", a.s("content"), "address", a.s("address"), "limit", a.l("limit"), "stopsign", a.b("stopsign") || a.l("end_time") < Server.now(),
                "is_del", s.first("join", j -> j.l("nid") == a.id() && j.l("uid") == me) != null ? "1" : "0", "user", vUser(r, s.get("user", owner)), "join", join, "count", s.find("join", j -> j.l("nid") == a.id()).size());
    }

    /**
     * g is the catalogue row and row an optional cart or order line. Without a row, cid is 0 and
     * count 1, as in wallet's shop list. extra values are turned into strings, and a row's own
     * extra map takes precedence over the goods' extra.
     */
    Map<String, Object> vGoods(Req r, Rec g, Rec row) {
        Map<String, Object> v = m("id", g.id(), "cid", row == null ? 0 : row.id(), "name", g.s("name"), "logo", s.url(r, g.s("logo")), "price", g.d("price"),
                "url", s.url(r, "web/goods/" + g.id()), "count", row == null ? 1 : row.l("count"), "extra", new LinkedHashMap<>());
        Object ex = row != null && row.get("extra") instanceof Map ? row.get("extra") : g.get("extra");
        if (ex instanceof Map) for (Map.Entry<String, Object> e : Server.castMap(ex).entrySet()) Server.castMap(v.get("extra")).put(e.getKey(), str(e.getValue()));
        return v;
    }

    Map<String, Object> vAddress(Rec a) {
        return a == null ? null : m("id", a.s("id"), "default", a.l("default"), "name", a.s("name"), "tel", a.s("tel"), "province", a.s("province"), "address", a.s("address"), "detail", a.s("detail"));
    }

    /**
     * Each stored goods line is copied into a scratch Rec whose id is set to the stored cid, so
     * vGoods reports the cart line id as cid. Lines whose goods row has since been deleted are
     * left out. ping turns true once order_ping has stored a score.
     */
    Map<String, Object> vOrder(Req r, Rec o) {
        List<Object> goods = new ArrayList<>();
        for (Object x : o.list("goods")) { Map<String, Object> g = Server.castMap(x); Rec gr = s.get("goods", num(str(g.get("id")))); if (gr != null) { Rec row = new Rec(); row.putAll(g); row.put("id", num(str(g.get("cid")))); goods.add(vGoods(r, gr, row)); } }
        return m("id", o.s("id"), "address", vAddress(s.get("address", o.l("address"))), "seller", s.conf.containsKey("shop") ? str(Server.castMap(s.conf.get("shop")).get("seller")) : "",
                "phone", s.conf.containsKey("shop") ? str(Server.castMap(s.conf.get("shop")).get("phone")) : "", "type", o.s("kind"), "extra", o.s("extra"), "time", o.l("ctime"),
                "money", o.d("money"), "balance", o.d("balance"), "goodses", goods, "ping", o.containsKey("score"), "paid", o.b("paid"));
    }

    /**
     * Places left on a tour: places minus the num of every order for it that is not cancelled,
     * paid or not, floored at 0. With 10 places and orders of 3 (open) and 4 (cancelled), 7 are
     * left.
     */
    int tourLeft(Rec t) { int used = 0; for (Rec o : s.find("order", o -> "tour".equals(o.s("kind")) && o.l("tour") == t.id() && !o.b("cancelled"))) used += o.l("num"); return (int) Math.max(0, t.l("places") - used); }
    Map<String, Object> vTour(Req r, Rec t) {
        return m("id", t.id(), "title", t.s("title"), "img", s.url(r, t.s("img")), "price", t.d("price"), "person", tourLeft(t), "type", t.l("type"), "content", t.s("content"),
                "start_time", t.l("start_time"), "end_time", t.l("end_time"), "address", t.s("address"), "service_tel", t.s("service_tel"), "url", s.url(r, "web/tour/" + t.id()));
    }
    Map<String, Object> vTourOrder(Req r, Rec o) {
        // Starts from the tour's view, or an empty map if the tour is gone, and overwrites it with
        // order data: id becomes the tour id, numbers the order id and person the booked count.
        // type tests cancelled before paid, so a paid order that was then cancelled shows 5.
        Rec t = s.get("tour", o.l("tour"));
        Map<String, Object> v = t == null ? new LinkedHashMap<String, Object>() : vTour(r, t);
        v.put("id", o.l("tour"));
        v.put("numbers", o.s("id"));
        v.put("price", o.d("money"));
        v.put("person", o.l("num"));
        v.put("name", o.s("name"));
        v.put("tel", o.s("tel"));
        v.put("type", o.b("cancelled") ? 5 : o.b("paid") ? 2 : 0);
        // payway is "0" until a payment was requested; aliPay writes "1" and wxPay writes "2".
        v.put("payway", o.s("payway").isEmpty() ? "0" : o.s("payway"));
        v.put("ctime", o.l("ctime"));
        return v;
    }

    /**
     * participantsNumber counts distinct authors among the game's works and opusesNumber counts
     * all of them, so one user with three entries gives 1 and 3.
     */
    Map<String, Object> vGame(Req r, Rec g) {
        List<Rec> entries = s.find("opus", o -> o.l("game") == g.id());
        Set<Long> people = new HashSet<>();
        for (Rec o : entries) people.add(o.l("uid"));
        return m("id", g.id(), "title", g.s("title"), "img", s.url(r, g.s("img")), "type", g.l("type"), "content", g.s("content"), "participantsNumber", str(people.size()),
                "opusesNumber", str(entries.size()), "start_time", g.l("start_time"), "end_time", g.l("end_time"), "prize", g.list("prize"), "url", s.url(r, "web/game/" + g.id()));
    }

    /**
     * When the sender has no user row, nick and sourceAvatar are empty; system messages are stored
     * with from 0. read is a boolean at the top level and "1"/"0" inside extra.
     */
    Map<String, Object> vMessage(Req r, Rec n) {
        Rec from = s.get("user", n.l("from"));
        return m("id", n.id(), "nick", from == null ? "" : from.s("nick"), "read", n.b("read"), "extra", m("sourceAvatar", from == null ? "" : s.url(r, src(from.get("avatar"))),
                "logo", s.url(r, n.s("logo")), "time", str(n.l("ctime")), "genre", n.s("genre"), "content", n.s("content"), "sourceId", str(n.l("from")),
                "aId", str(n.l("aid")), "userId", str(n.l("uid")), "nick", from == null ? "" : from.s("nick"), "read", n.b("read") ? "1" : "0"));
    }

    /**
     * Maps a list in order into a new List<Object>, the shape every list response takes.
     */
    static <T> List<Object> each(List<T> l, java.util.function.Function<T, Object> f) { List<Object> out = new ArrayList<>(); for (T t : l) out.add(f.apply(t)); return out; }

    // ============================================================================ shared operations
    void notify(long to, long from, String genre, long aid, String content, String logo) {
        // Nothing is sent to oneself or to id 0. When the new content is empty (likes, shares), an
        // earlier unread message with the same recipient, sender, genre and aid is removed first,
        // so like, unlike, like again leaves one unread message. Messages with text, such as
        // comments, always accumulate, because content.isEmpty() is false for every row then.
        if (to == from || to == 0) return;
        s.table("message").values().removeIf(n -> n.l("uid") == to && n.l("from") == from && n.s("genre").equals(genre) && n.l("aid") == aid && !n.b("read") && content.isEmpty());
        s.add("message", new Rec().with("uid", to, "from", from, "genre", genre, "aid", aid, "content", content, "logo", logo, "sys", false, "read", false));
    }
    /**
     * System notices are written with from 0 and sys true; unlike notify, they are never
     * de-duplicated and have no self check.
     */
    void system(long to, String genre, long aid, String content) { s.add("message", new Rec().with("uid", to, "from", 0L, "genre", genre, "aid", aid, "content", content, "logo", "", "sys", true, "read", false)); }

    /**
     * Returns x when the caller authored it and otherwise rejects with 403; what only names the
     * object in the error text.
     */
    Rec owned(Rec x, Req r, String what) { if (x.l("uid") != r.me().id()) throw new Fail(403, "无权操作此" + what); return x; }
    /**
     * black marks are stored with the blocked user as target and the blocker as actor (see
     * blacklist_add), so this rejects when other has blocked me.
     */
    void notSelfOrBlocked(long me, long other) { if (s.has("black", me, other)) throw new Fail(403, "对方已将你拉黑"); }

    List<Long> uploads(Req r, String csv, boolean mustAll) {
        // Splits a list of pic ids on commas and whitespace and claims each usable pic by setting
        // its uid to the caller. A pic is usable when it exists and is either unowned (uid 0) or
        // already the caller's. With mustAll the first unusable token throws, though pics before
        // it are already claimed; otherwise it is skipped. "3, 5" gives [3, 5], and a repeated id
        // is returned twice.
        List<Long> out = new ArrayList<>();
        for (String t : csv.split("[,\\s]+")) {
            if (t.isEmpty()) continue;
            Rec p = s.get("pic", num(t));
            // && binds tighter than ||, so this reads: missing, or owned by someone other than the
            // caller and not unowned.
            if (p == null || p.l("uid") != r.me().id() && p.l("uid") != 0) { if (mustAll) throw new Fail(400, "图片不存在：" + t); continue; }
            p.put("uid", r.me().id());
            out.add(p.id());
        }
        return out;
    }
    /**
     * Resolves the first id of a pic list. Every other listed pic is still claimed, and a bad id
     * throws through mustAll, so null comes back only for an empty value or one made only of
     * separators such as ",".
     */
    Rec picRef(Req r, String v) { if (v.isEmpty()) return null; List<Long> l = uploads(r, v, true); return l.isEmpty() ? null : s.get("pic", l.get(0)); }

    /**
     * Returns null unless lat, detail or city is present. Missing coordinates become -200, outside
     * any latitude or longitude, and address falls back to detail.
     */
    Map<String, Object> locusOf(Req r) {
        if (!r.has("lat") && !r.has("detail") && !r.has("city")) return null;
        return m("lat", r.d("lat", -200), "lng", r.d("lng", -200), "detail", r.s("detail"), "address", r.has("address") ? r.s("address") : r.s("detail"), "country", r.s("country"), "province", r.s("province"), "city", r.s("city"));
    }

    /** Publishes an opus (upload_img / upload_game / old photo uploads); returns success/error/repeat counts. */
    Map<String, Object> publish(Req r, long game) {
        // The title is required and may be at most 50 characters, and content at most 500; then
        // every oss_id token is sorted into success, error or repeat.
        Rec me = r.me();
        String name = r.need("name", "标题"), content = r.s("content");
        if (name.length() > 50) throw new Fail(400, "标题不能超过50字");
        if (content.length() > 500) throw new Fail(400, "内容不能超过500字");
        int ok = 0, bad = 0, rep = 0;
        List<Long> pics = new ArrayList<>();
        for (String t : r.need("oss_id", "图片").split("[,\\s]+")) {
            Rec p = s.get("pic", num(t));
            // A token is an error when its pic is missing or owned by someone else. Otherwise it
            // is claimed before the repeat test, so a repeated pic still ends up owned by the
            // caller.
            if (p == null || p.l("uid") != me.id() && p.l("uid") != 0) { bad++; continue; }
            p.put("uid", me.id());
            String md5 = p.s("md5");
            // A repeat is a pic already in an opus, or one whose md5 matches another published
            // pic. oss_id "1,2,3", where 2 belongs to another user and 3 has the md5 of a
            // published picture, gives success 1, error 1, repeat 1.
            if (p.l("opus") != 0 || s.first("pic", q -> q != p && q.l("opus") != 0 && q.s("md5").equals(md5)) != null) { rep++; continue; }
            pics.add(p.id());
            ok++;
        }
        // When nothing can be published, the message depends on whether any repeat was seen.
        if (ok == 0) throw new Fail(400, rep > 0 ? "图片已发布过" : "没有可发布的图片");
        List<Object> tags = new ArrayList<>();
        // Tags are split on whitespace only, unlike magazine tags, which are comma-separated ids.
        for (String t : r.s("tag").split("\\s+")) if (!t.isEmpty()) tags.add(t);
        Rec o = s.add("opus", new Rec().with("uid", me.id(), "title", name, "brief", content, "tags", tags, "pics", new ArrayList<Object>(pics), "type", r.l("type", 0),
                "locus", locusOf(r), "game", game));
        // Pics are linked to the new opus only once it exists, since they need its id; this link
        // is what later marks them as repeats and what get_is_cp and del_img read.
        for (long p : pics) s.get("pic", p).put("opus", o.id());
        return m("success", ok, "error", bad, "repeat", rep, "id", o.id());
    }

    Rec comment(Req r, String kind, long target, long owner, String genre, String logo) {
        // Shared comment writer for opus, dynamic, magazine and old-API pic targets. It rejects
        // when the owner has blocked the commenter, and pid must name a comment on the same target
        // id. The owner gets "PL"+genre and the parent's author "HF"+genre, so an opus comment
        // (genre ZP) sends PLZP and HFZP; notify drops either one when it would go to the
        // commenter.
        Rec me = r.me();
        notSelfOrBlocked(me.id(), owner);
        String content = r.need("content", "评论内容");
        long pid = r.l("pid", 0);
        Rec parent = pid == 0 ? null : s.get("comment", pid);
        if (pid != 0 && (parent == null || parent.l("target") != target)) throw new Fail(4004, "回复的评论不存在");
        Rec c = s.add("comment", new Rec().with("kind", kind, "target", target, "uid", me.id(), "pid", pid, "content", content));
        notify(owner, me.id(), "PL" + genre, target, content, logo);
        if (parent != null) notify(parent.l("uid"), me.id(), "HF" + genre, target, content, logo);
        return c;
    }

    boolean like(Req r, String kind, long target, long owner, String genre, String logo) {
        // Toggles the mark and returns the new state, true meaning it is now set. Only switching
        // on notifies, with empty content so notify folds repeats; a null genre sends nothing.
        long me = r.me().id();
        boolean on = s.toggle(kind, target, me);
        if (on && genre != null) notify(owner, me, genre, target, "", logo);
        return on;
    }

    Integer followToggle(Req r, long uid) {
        // Requires an existing user other than the caller who has not blocked the caller, then
        // toggles the follow and notifies only when it turned on. The result is follow()'s code
        // after the change as an Integer: following someone who follows you back returns 2.
        long me = r.me().id();
        s.must("user", uid, "用户");
        if (uid == me) throw new Fail(400, "不能关注自己");
        notSelfOrBlocked(me, uid);
        if (s.toggle("guan", uid, me)) notify(uid, me, "GZYH", me, "关注了你", "");
        return Integer.valueOf(follow(me, uid));
    }

    String codeForSend(Req r, boolean register) {
        // register true needs an unused phone (1001 otherwise) and false needs a registered one
        // (601). The code is sent only once those hold, and the response body is null.
        String phone = r.need("account", "手机号");
        Server.phone(phone);
        Rec u = s.userByPhone(phone);
        if (register && u != null) throw new Fail(1001, "该手机号已注册");
        if (!register && u == null) throw new Fail(601, "您的手机还没注册");
        s.sendCode(phone);
        return null;
    }

    /**
     * Filter, order by s.newest, page, then build the full opus view per row; most opus lists go
     * through here.
     */
    List<Object> opusList(Req r, Predicate<Rec> p) { return each(Server.page(s.newest(s.find("opus", p)), r), o -> vOpus(r, o)); }

    /**
     * Type filter read from id, then from type_id; 0 means no filter in index_bottom.
     */
    long typeId(Req r) { return r.l("id", r.l("type_id", 0)); }

    /**
     * Case-insensitive substring test under Locale.ROOT over the non-null fields; an empty query
     * matches any non-null field.
     */
    static boolean match(String q, String... fields) { for (String f : fields) if (f != null && f.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) return true; return false; }

    Object search(Req r, int type, String q) {
        // type doubles as the index used by search: 0 works (tags matched through the list's text
        // form), 1 users with a role, 2 magazines, 3 tours, 4 games. Users and tours are paged in
        // table order, the rest in s.newest order.
        switch (type) {
            case 0: return opusList(r, o -> match(q, o.s("title"), o.s("brief"), String.valueOf(o.get("tags"))));
            case 1: return each(Server.page(s.find("user", u -> u.l("role") != 0 && match(q, u.s("nick"), u.s("name"))), r), u -> vUser(r, u));
            case 2: return each(Server.page(s.newest(s.find("magazine", g -> match(q, g.s("title"), g.s("summary")))), r), g -> vMagazine(r, g, false));
            case 3: return each(Server.page(s.find("tour", t -> match(q, t.s("title"), t.s("content"))), r), t -> vTour(r, t));
            case 4: return each(Server.page(s.newest(s.find("game", g -> match(q, g.s("title"), g.s("content")))), r), g -> vGame(r, g));
            default: throw new Fail(400, "搜索类型不正确");
        }
    }

    /**
     * Bill types as written in this class: 0 a paid diamond recharge, 1 diamonds received through
     * a reward, 2 diamonds spent on a reward or withdrawn by duihuan.
     */
    void bill(long uid, int type, long price, String info) { s.add("bill", new Rec().with("uid", uid, "type", type, "price", price, "info", info)); }

    Rec order(Req r) {
        // The order number comes from numbers, then order, then the required id. A missing order
        // and someone else's order give the same 4004.
        String n = r.has("numbers") ? r.s("numbers") : r.has("order") ? r.s("order") : r.need("id", "订单号");
        Rec o = s.get("order", num(n));
        if (o == null || o.l("uid") != r.me().id()) throw new Fail(4004, "订单不存在");
        return o;
    }
    /**
     * An order that can still be paid: one that is neither paid nor cancelled.
     */
    Rec unpaid(Req r) { Rec o = order(r); if (o.b("paid")) throw new Fail(400, "订单已支付"); if (o.b("cancelled")) throw new Fail(400, "订单已取消"); return o; }
    /** Cash still to pay: a goods order's gold (50 x the total) pays half the total, 100 gold a yuan. */
    double due(Rec o) { return Math.max(0, o.d("money") - ("goods".equals(o.s("kind")) ? o.d("balance") / 100 : o.d("balance"))); }

    Map<String, Object> wxPay(Rec o) {
        // Builds the app-side WeChat Pay request. The signed string lists its keys in alphabetical
        // order and is hashed with Server.md5, then upper-cased. The order only records payway "2"
        // here and is not marked paid.
        Map<String, Object> wx = Server.castMap(s.conf.get("pay"));
        String nonce = s.newToken().substring(0, 16), ts = str(Server.now()), prepay = "wx" + o.s("id");
        String sign = Server.md5("appid=" + wx.get("wx_app_id") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + wx.get("wx_partner") + "&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase(Locale.ROOT);
        o.put("payway", "2");
        return m("appId", str(wx.get("wx_app_id")), "partnerId", str(wx.get("wx_partner")), "prepayId", prepay, "nonceStr", nonce, "timeStamp", ts, "packageValue", "Sign=WXPay", "sign", sign, "extData", o.s("id"));
    }
    String aliPay(Rec o) {
        Map<String, Object> pay = Server.castMap(s.conf.get("pay"));
        // The amount is due(o) with two decimals and a dot under Locale.ROOT, so a due of 15 gives
        // "15.00".
        String biz = "{\"out_trade_no\":\"" + o.s("id") + "\",\"total_amount\":\"" + String.format(Locale.ROOT, "%.2f", due(o)) + "\",\"subject\":\"" + o.s("kind") + "\"}";
        String q = "app_id=" + pay.get("ali_app_id") + "&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + Server.date(Server.now());
        o.put("payway", "1");
        // The signature is taken over q with biz_content raw, while the returned query carries it
        // URL-encoded; checked encoding failures are rethrown unchecked.
        try { return q.replace(biz, URLEncoder.encode(biz, "UTF-8")) + "&sign=" + Server.md5(q); } catch (Exception e) { throw new RuntimeException(e); }
    }

    static void paid(Server s, String numbers) {
        // Settles an order with only a Server at hand. It fails with 4004 when the order is
        // missing or already paid or cancelled, takes the gold balance from the user, marks the
        // order paid with paytime, then applies the kind's effect (diamonds for Top_Diamond, VIP
        // time for Top_Vip; goods and tours are just marked) and posts a system notice.
        Routes t = new Routes(s);
        Rec o = s.get("order", num(numbers));
        if (o == null || o.b("paid") || o.b("cancelled")) throw new Fail(4004, "订单不存在或已处理");
        Rec u = s.get("user", o.l("uid"));
        // Gold is deducted here, at settlement, and the shortage check runs before paid is set, so
        // a failure leaves the order unpaid. The balance is cast down to whole gold: 1500.0 takes
        // 1500.
        if (o.d("balance") > 0) { if (u.l("gold") < (long) o.d("balance")) throw new Fail(400, "TOP金不足"); u.put("gold", u.l("gold") - (long) o.d("balance")); }
        o.with("paid", true, "paytime", Server.now());
        String kind = o.s("kind");
        // A recharge credits money as diamonds one to one and records a type-0 bill, so a 30.0
        // order adds 30 diamonds.
        if ("Top_Diamond".equals(kind)) { u.put("diamond", u.l("diamond") + (long) o.d("money")); t.bill(u.id(), 0, (long) o.d("money"), "充值"); }
        if ("Top_Vip".equals(kind)) t.extendVip(u, s.get("vip", o.l("vip")));
        t.system(u.id(), "PTXX", o.id(), "订单" + o.s("id") + "已支付");
    }
    /**
     * Extends from the later of now and the current end, counting a month as 30 days. An expired
     * user buying 1 month gets now + 2,592,000 s; an active one gets that added to the old end.
     */
    void extendVip(Rec u, Rec v) { long from = Math.max(Server.now(), u.l("vip_end")); u.put("vip_end", from + v.l("month") * 30L * 86400); system(u.id(), "PTXX", v.id(), "您已开通VIP：" + v.s("title")); }

    /**
     * top is the user's gold and price their diamonds; the shop lists every goods row without cart
     * data.
     */
    Map<String, Object> wallet(Req r, Rec me) {
        List<Object> shop = new ArrayList<>();
        for (Rec g : s.table("goods").values()) shop.add(vGoods(r, g, null));
        return m("top", me.l("gold"), "price", me.l("diamond"), "shop", shop);
    }

    Rec address(Req r, Rec a) {
        // Shared by add and update: only keys present in r.p overwrite fields, so an update keeps
        // the rest. The merged row must have a name, a valid tel, a province, and an address or
        // detail.
        Rec me = r.me();
        for (String k : new String[]{"name", "tel", "province", "address", "detail"}) if (r.p.containsKey(k)) a.put(k, r.s(k));
        if (a.s("name").isEmpty()) throw new Fail(400, "收货人不能为空");
        Server.phone(a.s("tel"));
        // && binds tighter than ||: this fails when province is empty, or when address and detail
        // are both empty.
        if (a.s("province").isEmpty() || a.s("address").isEmpty() && a.s("detail").isEmpty()) throw new Fail(400, "地址不能为空");
        a.put("uid", me.id());
        List<Rec> mine = s.find("address", x -> x.l("uid") == me.id() && x != a);
        // Default handling: an explicit default parameter wins, a user's first new address becomes
        // default, and whichever address ends up default clears the flag on the user's others.
        if (r.p.containsKey("default")) a.put("default", "1".equals(r.s("default")) ? 1L : 0L);
        if (mine.isEmpty() && !a.containsKey("id")) a.put("default", 1L);
        if (a.l("default") == 1) for (Rec x : mine) x.put("default", 0L);
        // A row with an id is already stored and is returned as is; a new one is added to the
        // table.
        return a.containsKey("id") ? a : s.add("address", a);
    }

    // ================================================================================= account
    private void account() {
        on("is_login", r -> r.user() != null);
        // type "1" or "3" sends a code as for registration, so the phone must be unused; any other
        // type requires an existing account.
        on("new_tel_send new_voice_send", r -> codeForSend(r, "1".equals(r.s("type")) || "3".equals(r.s("type"))));
        on("reg_tel_send reg_voice_send", r -> codeForSend(r, true));
        on("find_tel_send find_voice_send", r -> codeForSend(r, false));
        on("tel_send", r -> {
            // Code for signing up to an announce. The announce comes from nid, else from id, and a
            // phone already on its join list is refused with 1020 before any code goes out.
            String phone = r.need("account", "手机号");
            Server.phone(phone);
            long nid = r.l("nid", r.l("id", 0));
            s.must("announce", nid, "通告");
            if (s.first("join", j -> j.l("nid") == nid && j.s("tel").equals(phone)) != null) throw new Fail(1020, "您已报名该通告");
            s.sendCode(phone);
            return null;
        });
        on("send_verify", r -> { s.checkCode(r.need("account", "手机号"), r.need("code", "验证码")); return null; });
        on("regedit", r -> {
            // Checks run in order: phone format, not yet registered, password of 6 to 18
            // characters, then the code. The nick is a fixed prefix plus phone.substring(7), the
            // last four digits of an 11-digit number. New accounts get role 0, which user search,
            // the leaderboards and notice_release exclude or refuse.
            String phone = r.need("account", "手机号"), pwd = r.need("password", "密码");
            Server.phone(phone);
            if (s.userByPhone(phone) != null) throw new Fail(1001, "该手机号已注册");
            if (pwd.length() < 6 || pwd.length() > 18) throw new Fail(400, "密码长度为6-18位");
            s.useCode(phone, r.need("code", "验证码"));
            Rec u = s.add("user", new Rec().with("phone", phone, "password", pwd, "nick", "用户" + phone.substring(7), "role", 0L, "level", 1L, "gold", 0L, "diamond", 0L));
            system(u.id(), "PTXX", 0, "欢迎加入");
            return vLogin(r, s.login(u));
        });
        on("find_pwd new_pwd_update", r -> {
            // Password reset for a registered phone: the same length rule and code check as
            // regedit, then the new password is stored and the user is logged in.
            String phone = r.need("account", "手机号"), pwd = r.need("password", "密码");
            Server.phone(phone);
            Rec u = s.userByPhone(phone);
            if (u == null) throw new Fail(601, "您的手机还没注册");
            if (pwd.length() < 6 || pwd.length() > 18) throw new Fail(400, "密码长度为6-18位");
            s.useCode(phone, r.need("code", "验证码"));
            u.put("password", pwd);
            return vLogin(r, s.login(u));
        });
        on("login", r -> {
            // account is looked up as a phone number; an optional push value is saved on the user
            // before login.
            String phone = r.need("account", "账号"), pwd = r.need("password", "密码");
            Rec u = s.userByPhone(phone);
            if (u == null) throw new Fail(601, "您的手机还没注册");
            if (!pwdOk(u, pwd)) throw new Fail(1003, "密码错误");
            if (r.has("push")) u.put("push", r.s("push"));
            return vLogin(r, s.login(u));
        });
        on("third_login", r -> vLogin(r, s.login(third(r, null))));
        on("bind_third_account", r -> { third(r, r.me()); return null; });
        on("merge_account", r -> {
            // Folds user_id into the caller. The other account's opus, dynamic, magazine, comment
            // and announce rows are reassigned, its gold and diamonds added, and its third binding
            // copied when the caller has none; then its row and every session token pointing at it
            // are removed. Relations such as follows and likes, and bills, keep the old id.
            Rec me = r.me(), other = s.must("user", r.l("user_id", 0), "用户");
            if (other == me) throw new Fail(400, "不能合并自己");
            if (!other.s("third").isEmpty() && me.s("third").isEmpty()) me.put("third", other.s("third"));
            for (String t : new String[]{"opus", "dynamic", "magazine", "comment", "announce"}) for (Rec x : s.find(t, x -> x.l("uid") == other.id())) x.put("uid", me.id());
            me.put("gold", me.l("gold") + other.l("gold"));
            me.put("diamond", me.l("diamond") + other.l("diamond"));
            s.table("user").remove(other.id());
            s.tokens.values().removeIf(v -> v == other.id());
            return null;
        });
        on("bind_tel", r -> {
            // The phone may already belong to the caller but to no one else, and the code must
            // match before the phone is stored.
            Rec me = r.me();
            String phone = r.need("account", "手机号");
            Server.phone(phone);
            Rec other = s.userByPhone(phone);
            if (other != null && other != me) throw new Fail(1001, "该手机号已注册");
            s.useCode(phone, r.need("code", "验证码"));
            me.put("phone", phone);
            return null;
        });
        on("old_tel", r -> {
            // Confirms control of the current phone by code and records the time in unbound; the
            // phone itself stays until new_bind_tel replaces it.
            Rec me = r.me();
            String phone = r.need("account", "手机号");
            if (!phone.equals(me.s("phone"))) throw new Fail(400, "不是当前绑定的手机号");
            s.useCode(phone, r.need("code", "验证码"));
            me.put("unbound", Server.now());
            return null;
        });
        on("new_bind_tel", r -> {
            // Like bind_tel, except that the account password must be confirmed first.
            Rec me = r.me();
            if (!pwdOk(me, r.need("password", "密码"))) throw new Fail(1003, "密码错误");
            String phone = r.need("account", "手机号");
            Server.phone(phone);
            Rec other = s.userByPhone(phone);
            if (other != null && other != me) throw new Fail(1001, "该手机号已注册");
            s.useCode(phone, r.need("code", "验证码"));
            me.put("phone", phone);
            return null;
        });
        on("send_pwd", r -> {
            // Only verifies a phone and password pair; no login happens and the body is null.
            Rec u = s.userByPhone(r.need("account", "手机号"));
            if (u == null) throw new Fail(601, "您的手机还没注册");
            if (!pwdOk(u, r.need("password", "密码"))) throw new Fail(1003, "密码错误");
            return null;
        });
        on("get_ry_token", r -> r.me().s("rong"));
        // A present, non-zero user_id selects that user; otherwise the caller's own row is shown.
        on("get_user_info", r -> vUser(r, r.has("user_id") && r.l("user_id", 0) != 0 ? s.must("user", r.l("user_id", 0), "用户") : r.me()));
        on("user_update", r -> {
            // Profile keys are copied whenever they are present in r.p. nick must be non-empty,
            // sex is stored as gender, and oss_id or cover_id store the referenced pic's src path
            // rather than its id.
            Rec me = r.me();
            for (String k : PROFILE) if (r.p.containsKey(k)) me.put(k, r.s(k));
            if (r.p.containsKey("nick")) me.put("nick", r.need("nick", "昵称"));
            if (r.has("sex")) me.put("gender", r.l("sex", 0));
            if (r.has("oss_id")) me.put("avatar", picRef(r, r.s("oss_id")).s("src"));
            if (r.has("cover_id")) me.put("cover", picRef(r, r.s("cover_id")).s("src"));
            return vUser(r, me);
        });
        on("user_info_add", r -> {
            Rec me = r.me();
            // Completes the profile with a role: type "0" gives role 1, "1" gives role 3, "2"
            // gives role 2, and anything else fails. Roles other than 1 must also send name and
            // age, and role is written last.
            String type = r.need("type", "身份");
            long role = "0".equals(type) ? 1 : "1".equals(type) ? 3 : "2".equals(type) ? 2 : -1;
            if (role < 0) throw new Fail(400, "身份不正确");
            me.put("nick", r.need("nick", "昵称"));
            if (r.has("sex")) me.put("gender", r.l("sex", 0));
            if (role != 1) { r.need("name", "姓名"); r.need("age", "年龄"); }
            if (r.has("tel")) Server.phone(r.s("tel"));
            for (String k : PROFILE) if (r.p.containsKey(k)) me.put(k, r.s(k));
            if (r.has("tel")) me.put("tel", r.s("tel"));
            if (r.has("oss_id")) me.put("avatar", picRef(r, r.s("oss_id")).s("src"));
            if (r.has("cover_id")) me.put("cover", picRef(r, r.s("cover_id")).s("src"));
            me.put("role", role);
            return vUser(r, me);
        });
        on("set_push", r -> { Rec me = r.me(); String v = r.need("information", "设置"); me.put("information", v); return null; });
        // clarity defaults to -1, which clarityName maps to "" and so rejects; a valid index is
        // stored as a long.
        on("img_clarity", r -> { int i = r.i("clarity", -1); if (clarityName(i).isEmpty()) throw new Fail(400, "画质选项不存在"); r.me().put("clarity", (long) i); return null; });
        on("clarity", r -> each(new ArrayList<>(s.table("clarity").values()), this::vType));
        on("save_tags", r -> {
            // Each comma-separated id must be an existing type. The list replaces subscription,
            // and once that key exists index shows only subscribed types, so saving an empty id
            // leaves index with no types.
            Rec me = r.me();
            List<Object> ids = new ArrayList<>();
            for (String t : r.s("id").split(",")) if (!t.trim().isEmpty()) { s.must("type", num(t), "分类"); ids.add(num(t)); }
            me.put("subscription", ids);
            return null;
        });
        on("feedback", r -> {
            Rec me = r.me();
            // At least one of tel, qq, email or content is required, and a tel, when given, must
            // be a valid phone.
            if (!r.has("tel") && !r.has("qq") && !r.has("email") && !r.has("content")) throw new Fail(400, "请填写联系方式");
            if (r.has("tel")) Server.phone(r.s("tel"));
            s.add("feedback", new Rec().with("uid", me.id(), "tel", r.s("tel"), "qq", r.s("qq"), "email", r.s("email"), "content", r.s("content")));
            return null;
        });
        on("user_card", r -> {
            // Defaults to the caller's own card. Card images store a pic id per entry, resolved to
            // a URL through src, with order passed as text.
            long uid = r.l("user_id", r.meId());
            Rec c = s.first("card", x -> x.l("uid") == uid);
            if (c == null) throw new Fail(1012, "编辑你的资料卡吧");
            List<Object> img = new ArrayList<>();
            for (Object o : c.list("img")) { Map<String, Object> p = Server.castMap(o); img.add(m("order", str(p.get("order")), "url", s.url(r, src(p.get("pic"))))); }
            Map<String, Object> v = m("id", c.id(), "user_id", uid, "img", img);
            for (String k : new String[]{"title", "name", "age", "chest", "waist", "butt"}) v.put(k, c.s(k));
            v.put("sex", c.l("sex"));
            return v;
        });
        on("user_card_add", r -> {
            Rec me = r.me();
            // One card per user. The seven text fields are all required (each uses its own key as
            // the error label), sex must be "1" or "2", and oss_id is a JSON list of {oss_id,
            // order} objects whose pics must all resolve; fewer than seven images fail.
            if (s.first("card", x -> x.l("uid") == me.id()) != null) throw new Fail(1013, "资料卡已创建");
            Rec c = new Rec().with("uid", me.id());
            for (String k : new String[]{"title", "name", "sex", "age", "chest", "waist", "butt"}) c.put(k, r.need(k, k));
            if (!"1".equals(c.s("sex")) && !"2".equals(c.s("sex"))) throw new Fail(400, "性别不正确");
            List<Map<String, Object>> imgs = Server.GSON.fromJson(r.need("oss_id", "图片"), new TypeToken<List<Map<String, Object>>>() { }.getType());
            List<Object> img = new ArrayList<>();
            for (Map<String, Object> o : imgs) { Rec p = picRef(r, str(Server.norm(o.get("oss_id")))); if (p == null) throw new Fail(1012, "编辑你的资料卡吧"); img.add(m("order", str(Server.norm(o.get("order"))), "pic", p.id())); }
            if (img.size() < 7) throw new Fail(1012, "请上传7张图片");
            c.put("img", img);
            s.add("card", c);
            return null;
        });
        on("sign", r -> sign(r.me()));
        on("upload", r -> {
            Rec me = r.me();
            // Takes the first multipart file, or the raw body when there is none. The key is built
            // from the bytes' md5, so uploading identical bytes again gives the same key.
            if (r.files.isEmpty() && r.body.length == 0) throw new Fail(400, "文件不能为空");
            byte[] b = r.files.isEmpty() ? r.body : r.files.values().iterator().next();
            return vUpload(s, r, s.upload(me.id(), "f/" + Server.md5(b) + ".jpg", b));
        });
        on("get_token", r -> {
            Rec me = r.me();
            String md5 = r.need("md5", "md5");
            // Looks for the caller's own pic with this md5, ignoring case. When none exists the
            // answer has id 0, an empty url and the f/<md5>.jpg key form that upload builds.
            Rec p = s.first("pic", x -> x.s("md5").equalsIgnoreCase(md5) && x.l("uid") == me.id());
            return p == null ? m("id", 0, "md5", md5, "url", "", "key", "f/" + md5 + ".jpg") : vUpload(s, r, p);
        });
    }

    /**
     * An empty stored password never matches. Otherwise a login passes with the plain password,
     * with the md5 of the stored password, or with a plain password whose md5 equals the stored
     * value; hash comparisons ignore case.
     */
    boolean pwdOk(Rec u, String given) { String p = u.s("password"); return !p.isEmpty() && (p.equals(given) || Server.md5(p).equalsIgnoreCase(given) || Server.md5(given).equalsIgnoreCase(p)); }

    Rec third(Req r, Rec bindTo) {
        // Third-party identities are stored as "type:uid" in the user's third list, and token must
        // be present. With bindTo, the key is attached to that user unless another user holds it.
        // Without bindTo, the holder is returned, or a new role-0 user is created and named from
        // username or type+uid.
        String type = r.need("type", "类型"), uid = r.need("uid", "uid");
        r.need("token", "token");
        String key = type + ":" + uid;
        Rec u = s.first("user", x -> x.list("third").contains(key));
        if (bindTo != null) {
            if (u != null && u != bindTo) throw new Fail(400, "该账号已绑定其他用户");
            if (u == null) bindTo.list("third").add(key);
            return bindTo;
        }
        if (u == null) { u = s.add("user", new Rec().with("nick", r.has("username") ? r.s("username") : type + uid, "role", 0L, "level", 1L, "gold", 0L, "diamond", 0L)); u.list("third").add(key); }
        return u;
    }

    Integer sign(Rec me) {
        // Days are counted as Server.now() / 86400. Signing twice on one day fails; a sign the day
        // after the last extends the streak, and any gap restarts it at 1. The reward is 5 gold
        // per streak day, capped at 7 days: day 1 gives 5, day 4 gives 20, and day 7 or later
        // gives 35.
        long today = Server.now() / 86400, last = me.l("sign_time") / 86400;
        if (me.l("sign_time") != 0 && today == last) throw new Fail(400, "今天已经签到过了");
        long days = me.l("sign_time") != 0 && today - last == 1 ? me.l("sign_day") + 1 : 1;
        me.with("sign_time", Server.now(), "sign_day", days, "gold", me.l("gold") + Math.min(days, 7) * 5);
        return (int) Math.min(days, 7) * 5;
    }

    /**
     * Upload result: key is the stored src path and url its public form.
     */
    static Map<String, Object> vUpload(Server s, Req r, Rec p) {
        return m("id", p.id(), "url", s.url(r, p.s("src")), "key", p.s("src"), "md5", p.s("md5"), "width", p.l("width"), "height", p.l("height"), "size", p.l("size"));
    }

    /** The body an OSS server callback would get: variables filled in, answered by this server itself. */
    static Object ossCallback(Server s, Req r, Rec p, String header) {
        // The header is base64 of a JSON object, and only its callbackBody is used; a malformed
        // header throws from the decoder or Gson.
        Map<String, Object> cb = Server.castMap(Server.GSON.fromJson(new String(Base64.getDecoder().decode(header), StandardCharsets.UTF_8), Map.class));
        String body = str(cb.get("callbackBody"));
        Map<String, String> vars = new HashMap<>();
        // Built-in ${...} variables come from the pic row, with etag being its md5 upper-cased.
        // Entries of x-oss-callback-var, also base64 JSON, are added after them and can replace
        // them.
        vars.put("object", p.s("src")); vars.put("bucket", ""); vars.put("etag", p.s("md5").toUpperCase(Locale.ROOT)); vars.put("size", p.s("size"));
        vars.put("mimeType", "image/jpeg"); vars.put("imageInfo.width", p.s("width")); vars.put("imageInfo.height", p.s("height")); vars.put("imageInfo.format", "jpg");
        String var = r.header("x-oss-callback-var");
        if (!var.isEmpty()) for (Map.Entry<String, Object> e : Server.castMap(Server.GSON.fromJson(new String(Base64.getDecoder().decode(var), StandardCharsets.UTF_8), Map.class)).entrySet()) vars.put(e.getKey(), str(e.getValue()));
        // Placeholders are replaced by plain text substitution, so names missing from vars stay in
        // the body: "w=${imageInfo.width}&u=${x:u}" with width 800 and no x:u gives
        // "w=800&u=${x:u}".
        for (Map.Entry<String, String> e : vars.entrySet()) body = body.replace("${" + e.getKey() + "}", e.getValue());
        Map<String, Object> out = m("Status", "OK", "id", str(p.id()), "img", p.s("src"), "img2", s.url(r, p.s("src")), "md5", p.s("md5"), "width", p.s("width"), "height", p.s("height"));
        // she_1 to she_9 echo the x:she_N callback variables and are "" when absent.
        for (int i = 1; i <= 9; i++) out.put("she_" + i, vars.containsKey("x:she_" + i) ? vars.get("x:she_" + i) : "");
        out.put("body", body);
        return out;
    }

    /** Tencent AI image_tag: checks the signature and tags the picture by its colours and shape. */
    static Object imageTag(Server s, Req r) {
        Map<String, Object> apps = s.conf.containsKey("tx_apps") ? Server.castMap(s.conf.get("tx_apps")) : new HashMap<String, Object>();
        String app = r.s("app_id");
        // app_id must be a key of conf tx_apps, whose value is the app key; an unknown id answers
        // ret 16385 before anything else is checked.
        if (!apps.containsKey(app)) return m("ret", 16385, "msg", "app_id invalid", "data", null);
        try {
            // The sign string joins app_id, image, nonce_str and time_stamp, URL-encoded and in
            // that order, then the raw app_key; it is hashed with Server.md5 and upper-cased, and
            // the client's sign is compared ignoring case.
            String sign = Server.md5("app_id=" + URLEncoder.encode(app, "UTF-8") + "&image=" + URLEncoder.encode(r.s("image"), "UTF-8") + "&nonce_str=" + URLEncoder.encode(r.s("nonce_str"), "UTF-8")
                    + "&time_stamp=" + URLEncoder.encode(r.s("time_stamp"), "UTF-8") + "&app_key=" + apps.get(app)).toUpperCase(Locale.ROOT);
            if (!sign.equalsIgnoreCase(r.s("sign"))) return m("ret", 16388, "msg", "sign invalid", "data", null);
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(r.s("image"))));
            if (img == null) return m("ret", 16402, "msg", "image not valid", "data", null);
            long[] sum = new long[3];
            int n = 0;
            // Samples about a 50 x 50 grid (step = dimension / 50, at least 1) and sums the
            // channels. A 1000-wide, 500-high image uses steps of 20 and 10, giving 50 rows of 50
            // samples.
            for (int y = 0; y < img.getHeight(); y += Math.max(1, img.getHeight() / 50)) for (int x = 0; x < img.getWidth(); x += Math.max(1, img.getWidth() / 50)) { int c = img.getRGB(x, y); sum[0] += c >> 16 & 255; sum[1] += c >> 8 & 255; sum[2] += c & 255; n++; }
            float[] hsb = java.awt.Color.RGBtoHSB((int) (sum[0] / n), (int) (sum[1] / n), (int) (sum[2] / n), null);
            String[] hues = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "粉色"};
            List<Object> tags = new ArrayList<>();
            // The first tag is the hue of the average colour, or the monochrome tag when
            // saturation is below 0.15. An average of (200, 40, 40) has hue 0 and saturation 0.8,
            // so it gets the first hue name with confidence 40 + 48 = 88.
            tags.add(m("tag_name", hsb[1] < 0.15f ? "黑白" : hues[(int) (hsb[0] * 8) % 8], "tag_confidence", (int) (40 + hsb[1] * 60)));
            // Brightness above 0.6 picks the first word, and confidence grows with the distance
            // from 0.5: brightness 0.78 gives (int)(28.4 + 30) = 58.
            tags.add(m("tag_name", hsb[2] > 0.6f ? "明亮" : "暗调", "tag_confidence", (int) (Math.abs(hsb[2] - 0.5f) * 100 + 30)));
            // Taller than wide picks the first word. Confidence is 20 plus the side difference as
            // an integer percent of the longer side, so 800 wide by 600 high gives 100*200/800 +
            // 20 = 45.
            tags.add(m("tag_name", img.getHeight() > img.getWidth() ? "人像" : "风景", "tag_confidence", (int) (100 * Math.abs(img.getHeight() - img.getWidth()) / Math.max(img.getHeight(), img.getWidth()) + 20)));
            return m("ret", 0, "msg", "ok", "data", m("tag_list", tags));
        } catch (Exception e) {
            // Any exception after the app check, including bad base64, becomes the invalid-image
            // answer.
            return m("ret", 16402, "msg", "image not valid", "data", null);
        }
    }

    // ================================================================================= content
    private void content() {
        // Version info comes from conf app; the download url goes through s.url.
        on("app_version", r -> { Map<String, Object> v = Server.castMap(s.conf.get("app")); return m("version", str(v.get("version")), "url", s.url(r, str(v.get("url"))), "info", str(v.get("info"))); });
        // Uses the last banner placed as advert, in table order; the answer is null when there is
        // none.
        on("advert", r -> { List<Rec> ads = s.find("banner", b -> "advert".equals(b.s("place"))); return ads.isEmpty() ? null : vBanner(r, ads.get(ads.size() - 1)); });
        on("music_list", r -> {
            List<Rec> l = new ArrayList<>(s.table("music").values());
            if (l.isEmpty()) throw new Fail(4004, "没有音乐");
            // One track per day: the day number modulo the track count, so with three tracks day
            // 19001 picks index 2. The answer is raw JSON bytes wrapped in Raw rather than a map.
            Rec x = l.get((int) (Server.now() / 86400 % l.size()));
            return new Raw("application/json", Server.GSON.toJson(m("id", x.id(), "name", x.s("name"), "url", s.url(r, x.s("url")))).getBytes(StandardCharsets.UTF_8));
        });
        on("share", r -> {
            long id = r.l("id", 0), me = r.meId();
            // The id is looked up as a magazine first and only then as an opus, so an id present
            // in both counts as a magazine share. When meId() is 0 the share row gets uid 0 and no
            // notice is sent.
            Rec g = s.get("magazine", id), x = g != null ? g : s.get("opus", id);
            if (x == null) throw new Fail(4004, "分享的内容不存在");
            x.put("shares", x.l("shares") + 1);
            s.add("share", new Rec().with("uid", me, "target", id, "tag", r.s("tag")));
            if (me != 0) notify(x.l("uid"), me, g != null ? "FXYK" : "FXZP", id, "", g != null ? src(g.get("cover")) : firstPic(r, x));
            return null;
        });
        // Defaults to the caller. img points at the old-API my_qrcode route and url at the
        // Home/index web page that page() renders.
        on("share_img", r -> { Rec u = s.must("user", r.l("user_id", r.meId()), "用户"); return m("title", u.s("nick"), "content", u.s("legend"), "img", s.url(r, "MobileAppv1/my_qrcode?user_id=" + u.id()), "url", s.url(r, "Home/index/id/" + u.id())); });
        on("my_qrcode", r -> new Raw("image/png", Server.png("qr" + s.must("user", r.l("user_id", r.meId()), "用户").id() + "_300x300")));
        // A reason name is required; type and id are stored as given, without checking the target.
        on("report", r -> { Rec me = r.me(); r.need("name", "举报原因"); s.add("report", new Rec().with("uid", me.id(), "type", r.l("type", 0), "target", r.l("id", 0), "name", r.s("name"))); return null; });
        on("index", r -> {
            // A user with a subscription key sees only those types, in saved order, and a
            // subscribed type that was since deleted shows as null; anyone else, including a
            // caller without a user, sees the whole type table.
            Rec me = r.user();
            List<Rec> types = new ArrayList<>();
            if (me != null && me.containsKey("subscription")) for (long t : me.ids("subscription")) types.add(s.get("type", t));
            else types.addAll(s.table("type").values());
            Map<String, Object> v = m("banners", each(s.find("banner", b -> "home".equals(b.s("place"))), b -> vBanner(r, b)), "types", each(types, this::vType));
            Map<String, Object> urls = Server.castMap(s.conf.get("home"));
            // url1 to url5 come from conf home, each passed through s.url.
            for (int i = 1; i <= 5; i++) v.put("url" + i, s.url(r, str(urls.get("url" + i))));
            return v;
        });
        on("index_bottom index_bottom_discovery", r -> { long t = typeId(r); return opusList(r, o -> t == 0 || o.l("type") == t); });
        on("img_list", r -> { long uid = r.l("id", r.l("user_id", 0)); return opusList(r, o -> o.l("uid") == uid); });
        on("new_home", r -> {
            // type 1 limits the feed to authors the caller follows and calls r.me(). Opus and
            // magazine rows are merged, sorted by ctime descending, then paged, and a row with a
            // paragraph key is marked as a magazine (type 2).
            long me = r.meId();
            boolean mine = r.i("type", 0) == 1;
            if (mine) r.me();
            List<Rec> l = new ArrayList<>();
            for (String t : new String[]{"opus", "magazine"}) l.addAll(s.find(t, o -> !mine || s.has("guan", o.l("uid"), me)));
            l.sort((a, b) -> Long.compare(b.l("ctime"), a.l("ctime")));
            return each(Server.page(l, r), x -> x.containsKey("paragraph") ? m("type", 2, "magazine", vMagazine(r, x, false)) : m("type", 1, "opus", vOpus(r, x)));
        });
        // Works whose author still exists and has role 3.
        on("special_user", r -> opusList(r, o -> s.get("user", o.l("uid")) != null && s.get("user", o.l("uid")).l("role") == 3));
        on("find_list", r -> {
            // Without id this is the find-screen overview: the size parameter is overwritten with
            // 6 before the magazine and opus pages are cut, and banners come unpaged.
            if (!r.has("id")) { r.p.put("size", Collections.singletonList("6")); return m("banners", each(s.find("banner", b -> "find".equals(b.s("place"))), b -> vBanner(r, b)), "magazines", each(Server.page(s.newest(new ArrayList<>(s.table("magazine").values())), r), g -> vMagazine(r, g, false)), "opuses", opusList(r, o -> true)); }
            long id = r.l("id", 0);
            // id 1 lists recommended finds in table order; any other id lists all finds in
            // s.newest order.
            List<Rec> l = id == 1 ? s.find("find", f -> f.b("recommend")) : s.newest(new ArrayList<>(s.table("find").values()));
            return each(Server.page(l, r), f -> vFind(r, f));
        });
        on("cp_type", r -> each(new ArrayList<>(s.table("type").values()), this::vType));
        on("user_tags user_magazine_tags", r -> {
            // hot counts how often each tag appears across all works and keeps the 20 most used;
            // List.sort is stable, so ties keep first-seen order. mine lists the caller's own tags
            // without duplicates. user_magazine_tags empties mine and fills hot with tag-table
            // names, in table order, instead.
            Map<String, Integer> count = new LinkedHashMap<>();
            for (Rec o : s.table("opus").values()) for (Object t : o.list("tags")) count.merge(str(t), 1, Integer::sum);
            List<String> tags = new ArrayList<>(count.keySet());
            tags.sort((a, b) -> count.get(b) - count.get(a));
            List<String> mine = new ArrayList<>();
            for (Rec o : opusOf(r.me().id())) for (Object t : o.list("tags")) if (!mine.contains(str(t))) mine.add(str(t));
            if (r.path.endsWith("user_magazine_tags")) { mine.clear(); tags.clear(); for (Rec t : s.table("tag").values()) tags.add(t.s("name")); }
            return m("mine", mine, "hot", tags.subList(0, Math.min(20, tags.size())));
        });
        on("upload_img", r -> publish(r, 0));
        on("upload_game", r -> {
            Rec g = s.must("game", r.l("id", 0), "比赛");
            // Entry is refused for a game of type 3 or for one whose end_time has passed; end_time
            // 0 means no end.
            if (g.l("type") == 3 || g.l("end_time") != 0 && g.l("end_time") < Server.now()) throw new Fail(400, "比赛已结束");
            return publish(r, g.id());
        });
        // True when any picture already in an opus has this md5, ignoring case; the check spans
        // all users.
        on("get_is_cp", r -> { String md5 = r.need("md5", "md5"); return s.first("pic", p -> p.l("opus") != 0 && p.s("md5").equalsIgnoreCase(md5)) != null; });
        // Every detail view adds one to browse before the view is built, so the answer already
        // counts this visit.
        on("get_img_info", r -> { Rec o = s.must("opus", r.l("id", 0), "作品"); o.put("browse", o.l("browse") + 1); return vOpus(r, o); });
        on("del_img", r -> {
            // Takes one picture out of its opus; only the opus author may do this. The pic's opus
            // link is reset to 0 so it can be published again, and an opus left without pictures
            // is deleted.
            Rec p = s.must("pic", r.l("id", 0), "图片");
            Rec o = s.get("opus", p.l("opus"));
            if (o == null) throw new Fail(4004, "作品不存在");
            owned(o, r, "作品");
            o.list("pics").removeIf(x -> num(str(x)) == p.id());
            p.put("opus", 0L);
            if (o.list("pics").isEmpty()) s.table("opus").remove(o.id());
            return null;
        });
        on("img_ping friend_ping", r -> {
            // The route name decides the kind: img_ping reads opus comments and friend_ping reads
            // dynamic comments.
            boolean opus = r.path.endsWith("img_ping");
            long id = r.l("id", 0);
            s.must(opus ? "opus" : "dynamic", id, opus ? "作品" : "动态");
            return vComments(r, Server.page(comments(opus ? "opus" : "dyn", id), r));
        });
        // Returns the new comment, unlike photoMagazine_ping_add, which returns null.
        on("img_ping_add", r -> { Rec o = s.must("opus", r.l("id", 0), "作品"); return vComment(r, comment(r, "opus", o.id(), o.l("uid"), "ZP", firstPic(r, o))); });
        on("friend_ping_add", r -> { Rec d = s.must("dynamic", r.l("id", 0), "动态"); return vComment(r, comment(r, "dyn", d.id(), d.l("uid"), "DT", firstPic(r, d))); });
        on("img_ping_del friend_ping_del photoMagazine_ping_del", r -> {
            // A comment can be deleted by its author or by the author of what it is on. kind maps
            // opus, dyn and mag to their tables and any other kind to pic. Replies are kept, and
            // vComment then shows their target as null.
            Rec c = s.must("comment", r.l("id", 0), "评论");
            long target = c.l("target"), me = r.me().id();
            String kind = c.s("kind");
            Rec owner = s.get("opus".equals(kind) ? "opus" : "dyn".equals(kind) ? "dynamic" : "mag".equals(kind) ? "magazine" : "pic", target);
            if (c.l("uid") != me && (owner == null || owner.l("uid") != me)) throw new Fail(403, "无权删除此评论");
            s.table("comment").remove(c.id());
            return null;
        });
        // Returns like()'s new state, true when the caller now likes the work.
        on("img_zang", r -> { Rec o = s.must("opus", r.l("id", 0), "作品"); return like(r, "zang", o.id(), o.l("uid"), "DZZP", firstPic(r, o)); });
        on("friend_zang", r -> { Rec d = s.must("dynamic", r.l("id", 0), "动态"); return like(r, "dzan", d.id(), d.l("uid"), "DZDT", firstPic(r, d)); });
        on("img_cang friend_cang", r -> {
            // Both routes take a pic id. A pic outside any opus is credited to its uploader and
            // sends no message, because genre is null then.
            Rec p = s.must("pic", r.l("id", 0), "图片");
            Rec o = s.get("opus", p.l("opus"));
            return like(r, "cang", p.id(), o == null ? p.l("uid") : o.l("uid"), o == null ? null : "SCZP", s.url(r, p.s("src")));
        });
        on("img_praise photoMagazine_praise", r -> {
            // Likers of a work (zang) or of a magazine (mzan), paged, each with the time s.when
            // reports for that mark.
            boolean opus = r.path.endsWith("img_praise");
            long id = r.l("id", 0);
            s.must(opus ? "opus" : "magazine", id, opus ? "作品" : "影刊");
            String kind = opus ? "zang" : "mzan";
            return each(Server.page(s.who(kind, id), r), u -> m("id", u, "user", vUser(r, s.get("user", u)), "time", s.when(kind, id, u)));
        });
        on("user_cang", r -> {
            // r.me() runs as the default argument even when user_id is given, because Java
            // evaluates arguments before the call.
            long uid = r.l("user_id", r.me().id());
            int type = r.i("type", 0);
            // type 2, or the text magazine, switches to favourite magazines (mcang).
            if (type == 2 || "magazine".equals(r.s("type"))) return each(Server.page(s.what("mcang", uid), r), g -> { Rec x = s.get("magazine", g); return m("id", g, "type", 2, "title", x == null ? "" : x.s("title"), "img", x == null ? "" : s.url(r, src(x.get("cover")))); });
            List<Long> l = new ArrayList<>();
            // Otherwise favourite pictures are split by whether they sit in a dynamic: type 1
            // keeps pics with a dyn id, and any other type keeps the rest, opus pictures and loose
            // ones alike.
            for (long p : s.what("cang", uid)) { Rec pic = s.get("pic", p); if (pic != null && (type == 1) == (pic.l("dyn") != 0)) l.add(p); }
            return each(Server.page(l, r), p -> { Rec pic = s.get("pic", p); Rec o = s.get("opus", pic.l("opus")); return m("id", p, "type", type, "title", o == null ? "" : o.s("title"), "img", s.url(r, pic.s("src")), "pictures", vPic(r, pic)); });
        });
        // dynamics
        on("friend_list", r -> {
            int type = r.i("type", 0);
            long me = r.meId(), id = r.l("id", 0);
            if (type == 1) r.me();
            // type 1 shows the caller's own and followed authors' dynamics and calls r.me(); type
            // 2 shows one user's, taken from id; anything else shows all. Authors the viewer has
            // put on the black list are always hidden.
            Predicate<Rec> p = type == 1 ? d -> d.l("uid") == me || s.has("guan", d.l("uid"), me) : type == 2 ? d -> d.l("uid") == id : d -> true;
            return each(Server.page(s.newest(s.find("dynamic", p.and(d -> !s.has("black", d.l("uid"), me)))), r), d -> vDynamic(r, d));
        });
        on("friend_release", r -> {
            Rec me = r.me();
            // Pictures are claimed strictly, so one bad id fails the whole post. A post needs
            // pictures or content, and its type defaults to 2.
            List<Long> pics = uploads(r, r.s("oss_id"), true);
            if (pics.isEmpty() && !r.has("content")) throw new Fail(400, "内容不能为空");
            Rec d = s.add("dynamic", new Rec().with("uid", me.id(), "type", r.l("type", 2), "content", r.s("content"), "pics", new ArrayList<Object>(pics), "locus", locusOf(r)));
            // Each pic records the dynamic's id, which user_cang uses to tell dynamic pictures
            // from others.
            for (long p : pics) s.get("pic", p).put("dyn", d.id());
            return m("success", pics.size(), "id", d.id());
        });
        // Only the author may delete, and the row is removed directly.
        on("friend_del", r -> { Rec d = owned(s.must("dynamic", r.l("id", 0), "动态"), r, "动态"); s.table("dynamic").remove(d.id()); return null; });
        // magazines
        on("photoMagazine_list", r -> {
            // user_id 0 and id 0 disable their filters; id is a tag id matched against the
            // magazine's tag list.
            long uid = r.l("user_id", 0), tag = r.l("id", 0);
            return each(Server.page(s.newest(s.find("magazine", g -> (uid == 0 || g.l("uid") == uid) && (tag == 0 || g.ids("tags").contains(tag)))), r), g -> vMagazine(r, g, false));
        });
        on("photoMagazine_tui", r -> {
            List<Rec> l = new ArrayList<>(s.table("magazine").values());
            // Ranks by browse + 5 x likes, highest first: 100 views with 2 likes (110) come before
            // 105 views with none.
            l.sort((a, b) -> Long.compare(b.l("browse") + 5L * s.who("mzan", b.id()).size(), a.l("browse") + 5L * s.who("mzan", a.id()).size()));
            return each(Server.page(l, r), g -> vMagazine(r, g, false));
        });
        // Counts the visit before building the full view.
        on("photoMagazine_detail", r -> { Rec g = s.must("magazine", r.l("id", 0), "影刊"); g.put("browse", g.l("browse") + 1); return vMagazine(r, g, true); });
        on("photoMagazine_ping", r -> vComments(r, Server.page(comments("mag", s.must("magazine", r.l("id", 0), "影刊").id()), r)));
        // Magazine comments use genre YK and return null; the notice logo is the cover value,
        // which may be a pic id or a path.
        on("photoMagazine_ping_add", r -> { Rec g = s.must("magazine", r.l("id", 0), "影刊"); comment(r, "mag", g.id(), g.l("uid"), "YK", src(g.get("cover"))); return null; });
        on("photoMagazine_cang", r -> { Rec g = s.must("magazine", r.l("id", 0), "影刊"); return like(r, "mcang", g.id(), g.l("uid"), "SCYK", src(g.get("cover"))); });
        on("photoMagazine_zang", r -> { Rec g = s.must("magazine", r.l("id", 0), "影刊"); return like(r, "mzan", g.id(), g.l("uid"), "DZYK", src(g.get("cover"))); });
        on("photoMagazine_del", r -> { Rec g = owned(s.must("magazine", r.l("id", 0), "影刊"), r, "影刊"); s.table("magazine").remove(g.id()); return null; });
        on("photoMagazine_release", r -> {
            Rec me = r.me();
            // title falls back to name, and cover_id to cover. An empty cover leaves cover null,
            // and the first paragraph's picture is used instead.
            String title = r.has("title") ? r.s("title") : r.need("name", "标题");
            Rec cover = picRef(r, r.has("cover_id") ? r.s("cover_id") : r.s("cover"));
            List<Object> par = new ArrayList<>();
            // A paragraph value starting with "[" is a JSON list of {oss_id, content}, and a
            // paragraph without a picture is stored with pic 0. Otherwise every oss_id picture
            // becomes a paragraph with empty text.
            if (r.s("paragraph").startsWith("[")) {
                List<Map<String, Object>> l = Server.GSON.fromJson(r.s("paragraph"), new TypeToken<List<Map<String, Object>>>() { }.getType());
                for (Map<String, Object> p : l) { Rec pic = picRef(r, str(Server.norm(p.get("oss_id")))); par.add(m("pic", pic == null ? 0L : pic.id(), "content", str(p.get("content")))); }
            } else for (long p : uploads(r, r.s("oss_id"), true)) par.add(m("pic", p, "content", ""));
            if (par.isEmpty()) throw new Fail(400, "影刊内容不能为空");
            List<Object> tags = new ArrayList<>();
            // Tags are comma-separated ids that must exist in the tag table.
            for (String t : r.s("tag").split(",")) if (!t.trim().isEmpty()) { s.must("tag", num(t), "标签"); tags.add(num(t)); }
            // The cover is the chosen pic's src, else the first paragraph's pic src, else "" when
            // that paragraph has no stored picture.
            Object cov = cover != null ? cover.s("src") : s.get("pic", num(str(Server.castMap(par.get(0)).get("pic")))) == null ? "" : s.get("pic", num(str(Server.castMap(par.get(0)).get("pic")))).s("src");
            s.add("magazine", new Rec().with("uid", me.id(), "title", title, "summary", r.s("content"), "cover", cov, "music", r.s("music"), "paragraph", par, "tags", tags));
            return null;
        });
        // competitions, ranking, search
        on("games", r -> each(Server.page(s.newest(new ArrayList<>(s.table("game").values())), r), g -> vGame(r, g)));
        // A game that does not exist fails through s.must.
        on("games_detail", r -> vGame(r, s.must("game", r.l("id", 0), "比赛")));
        // prize_name, when given, keeps only works whose prize equals it exactly.
        on("games_imgs", r -> { long id = s.must("game", r.l("id", 0), "比赛").id(); String prize = r.s("prize_name"); return opusList(r, o -> o.l("game") == id && (prize.isEmpty() || prize.equals(o.s("prize")))); });
        on("leaderboards", r -> {
            // Ranks users with a role by type: 1 by fans, 2 by diamonds received through rewards
            // (type-1 bills), anything else by the zang likes on all their works. The top 50 are
            // returned with a 1-based rank, and equal scores keep table order because List.sort is
            // stable.
            int type = r.i("type", 0);
            List<Rec> us = s.find("user", u -> u.l("role") != 0);
            Map<Long, Long> score = new HashMap<>();
            for (Rec u : us) {
                long v = 0;
                if (type == 1) v = s.who("guan", u.id()).size();
                else if (type == 2) { for (Rec b : s.find("bill", b -> b.l("uid") == u.id() && b.l("type") == 1)) v += b.l("price"); }
                else for (Rec o : opusOf(u.id())) v += s.who("zang", o.id()).size();
                score.put(u.id(), v);
            }
            us.sort((a, b) -> Long.compare(score.get(b.id()), score.get(a.id())));
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < Math.min(50, us.size()); i++) out.add(m("rank", i + 1, "score", score.get(us.get(i).id()), "user", vUser(r, us.get(i))));
            return out;
        });
        on("search_hot", r -> {
            // s.searches counts queries across the server; the ten most searched come first.
            List<String> l = new ArrayList<>(s.searches.keySet());
            l.sort((a, b) -> s.searches.get(b) - s.searches.get(a));
            return each(l.subList(0, Math.min(10, l.size())), n -> m("name", n, "count", s.searches.get(n)));
        });
        on("search", r -> {
            String q = r.need("search", "搜索内容");
            // Each query is counted once. Every section is then a three-row page, because size is
            // reset to 3 before each call; the loop index is the search type, so the keys line up
            // with types 0 to 4.
            s.searches.merge(q, 1, Integer::sum);
            Map<String, Object> v = new LinkedHashMap<>();
            String[] names = {"opus", "user", "magazine", "tour", "game"};
            for (int i = 0; i < names.length; i++) { r.p.put("size", Collections.singletonList("3")); v.put(names[i], search(r, i, q)); }
            return v;
        });
        on("search_more", r -> {
            String q = r.need("search", "搜索内容");
            s.searches.merge(q, 1, Integer::sum);
            // Counts the query and answers one search type; an unknown type fails with 400.
            return search(r, r.i("type", 0), q);
        });
        // users and follows
        on("new_user_guan", r -> followToggle(r, r.l("user_id", 0)));
        // Users with role 2 or higher, excluding the viewer.
        on("user_tui", r -> { long me = r.meId(); return each(Server.page(s.find("user", u -> u.l("role") >= 2 && u.id() != me), r), u -> vUser(r, u)); });
        // Role-2 users, unpaged.
        on("model_tui", r -> each(s.find("user", u -> u.l("role") == 2), u -> vUser(r, u)));
        // type 1 lists role 3, and any other value lists role 2.
        on("user_list", r -> { long role = r.i("type", 2) == 1 ? 3 : 2; return each(Server.page(s.find("user", u -> u.l("role") == role), r), u -> vUser(r, u)); });
        // what gives the users someone follows and who gives those following them; r.me() runs
        // even when user_id is given.
        on("user_guan_list", r -> followList(users(r, Server.page(s.what("guan", r.l("user_id", r.me().id())), r))));
        on("user_fans_list", r -> followList(users(r, Server.page(s.who("guan", r.l("user_id", r.me().id())), r))));
        // The caller blocks user_id, and follows are cut in both directions.
        on("blacklist_add", r -> { long me = r.me().id(), u = s.must("user", r.l("user_id", 0), "用户").id(); if (u == me) throw new Fail(400, "不能拉黑自己"); s.mark("black", u, me, true); s.mark("guan", u, me, false); s.mark("guan", me, u, false); return null; });
        // Removing a block does not check that the user exists.
        on("blacklist_remove", r -> { s.mark("black", r.l("user_id", 0), r.me().id(), false); return null; });
        // Users the caller has blocked.
        on("blacklist", r -> users(r, Server.page(s.what("black", r.me().id()), r)));
        // announces
        on("notice_list", r -> each(Server.page(s.newest(new ArrayList<>(s.table("announce").values())), r), a -> vAnnounce(r, a)));
        // The caller's own announces.
        on("my_notice", r -> { long me = r.me().id(); return each(Server.page(s.newest(s.find("announce", a -> a.l("uid") == me)), r), a -> vAnnounce(r, a)); });
        // Announces the caller has any join row for, unpaged.
        on("my_notice_join", r -> { long me = r.me().id(); return each(s.newest(s.find("announce", a -> s.first("join", j -> j.l("nid") == a.id() && j.l("uid") == me) != null)), a -> vAnnounce(r, a)); });
        on("notice_release", r -> {
            // Requires a role, a cover pic the caller may claim, both times with the end in the
            // future, an address, content and a positive limit.
            Rec me = r.me();
            if (me.l("role") == 0) throw new Fail(403, "请先完善资料");
            Rec img = picRef(r, r.need("img", "封面"));
            String name = r.need("name", "标题");
            long end = r.l("end_time", 0), start = r.l("start_time", 0);
            if (end == 0 || start == 0) throw new Fail(400, "时间不能为空");
            if (end <= Server.now()) throw new Fail(400, "报名截止时间已过");
            r.need("address", "地址");
            r.need("content", "内容");
            if (r.i("limit", 0) <= 0) throw new Fail(400, "人数不正确");
            s.add("announce", new Rec().with("uid", me.id(), "img", img.s("src"), "name", name, "end_time", end, "start_time", start, "address", r.s("address"), "limit", r.l("limit", 0), "content", r.s("content"), "stopsign", false));
            return null;
        });
        on("notice_join", r -> {
            // Signs up a list of people for one announce: account is JSON [{name, tel}], and tel
            // plus code verify the submitter. Checks run in order: sign-up must be open, names and
            // phones valid, no phone already joined, enough room, then the code; only after all of
            // them are rows added.
            Rec me = r.me(), a = s.must("announce", r.l("nid", 0), "通告");
            if (a.b("stopsign") || a.l("end_time") < Server.now()) throw new Fail(400, "报名已截止");
            List<Map<String, Object>> people = Server.GSON.fromJson(r.need("account", "报名人"), new TypeToken<List<Map<String, Object>>>() { }.getType());
            if (people == null || people.isEmpty()) throw new Fail(400, "报名人不能为空");
            String tel = r.need("tel", "手机号");
            for (Map<String, Object> p : people) { if (str(p.get("name")).trim().isEmpty()) throw new Fail(400, "姓名不能为空"); Server.phone(str(p.get("tel"))); }
            for (Map<String, Object> p : people) if (s.first("join", j -> j.l("nid") == a.id() && j.s("tel").equals(str(p.get("tel")))) != null) throw new Fail(1020, "您已报名该通告");
            // A positive limit caps the total: with limit 10, 8 already joined and 3 new, the 11
            // exceeds it and nothing is added.
            if (a.l("limit") > 0 && s.find("join", j -> j.l("nid") == a.id()).size() + people.size() > a.l("limit")) throw new Fail(400, "报名人数已满");
            s.useCode(tel, r.need("code", "验证码"));
            for (Map<String, Object> p : people) s.add("join", new Rec().with("nid", a.id(), "uid", me.id(), "name", str(p.get("name")).trim(), "tel", str(p.get("tel")), "content", r.s("content")));
            // The owner gets one notice carrying the number of people added.
            notify(a.l("uid"), me.id(), "BMTG", a.id(), people.size() + "人报名", a.s("img"));
            return null;
        });
        // Only the owner can stop sign-up; vAnnounce then reports stopsign true.
        on("notice_stop", r -> { Rec a = owned(s.must("announce", r.l("id", 0), "通告"), r, "通告"); a.put("stopsign", true); return null; });
        // messages
        on("dongtai", r -> { long me = r.me().id(); String t = r.s("type"); return each(Server.page(s.newest(s.find("message", n -> n.l("uid") == me && !n.b("sys") && genre(t, n.s("genre")))), r), n -> vMessage(r, n)); });
        // System notices for the caller in s.newest order; dongtai above lists the non-system
        // ones, filtered through genre().
        on("xitong", r -> { long me = r.me().id(); return each(Server.page(s.newest(s.find("message", n -> n.l("uid") == me && n.b("sys"))), r), n -> vMessage(r, n)); });
        // Marks one message read; another user's message answers as missing.
        on("read_system_message read_user_message", r -> { Rec n = s.must("message", r.l("id", 0), "消息"); if (n.l("uid") != r.me().id()) throw new Fail(4004, "消息不存在"); n.put("read", true); return null; });
        on("clear_system_message", r -> { long me = r.me().id(); s.table("message").values().removeIf(n -> n.l("uid") == me && n.b("sys")); return null; });
        // Deletes the caller's non-system messages in the chosen genre group; without a type it
        // deletes all of them.
        on("clear_user_message", r -> { long me = r.me().id(); String t = r.s("type"); s.table("message").values().removeIf(n -> n.l("uid") == me && !n.b("sys") && genre(t, n.s("genre"))); return null; });
        on("unread", r -> {
            long me = r.me().id();
            // Unread counts split by the sys flag; count is their sum.
            int sys = s.find("message", n -> n.l("uid") == me && n.b("sys") && !n.b("read")).size(), dy = s.find("message", n -> n.l("uid") == me && !n.b("sys") && !n.b("read")).size();
            return m("system", sys, "user", dy, "count", sys + dy);
        });
    }

    /**
     * Genre groups for the newer message lists: "1" comments and replies (PL, HF), "2" DZ, "3" SC,
     * "4" FX, "5" GZ. Any other type, including empty, matches every genre, which is the only way
     * these lists show DS, BMTG or SQRQ messages.
     */
    static boolean genre(String type, String g) {
        switch (type) {
            case "1": return g.startsWith("PL") || g.startsWith("HF");
            case "2": return g.startsWith("DZ");
            case "3": return g.startsWith("SC");
            case "4": return g.startsWith("FX");
            case "5": return g.startsWith("GZ");
            default: return true;
        }
    }

    /**
     * name and title both carry the banner title.
     */
    Map<String, Object> vBanner(Req r, Rec b) { return m("id", b.id(), "logo", s.url(r, b.s("logo")), "name", b.s("title"), "title", b.s("title"), "url", s.url(r, b.s("url")), "type", b.l("type"), "target", b.l("target")); }
    /**
     * address is the URL of the find article's web page.
     */
    Map<String, Object> vFind(Req r, Rec f) { return m("id", f.id(), "title", f.s("title"), "content", f.s("content"), "img", s.url(r, f.s("img")), "address", s.url(r, "web/find/" + f.id())); }

    // ================================================================================== social
    private void social() {
        on("reward", r -> {
            Rec me = r.me();
            // type picks the target and kind: 1 a dynamic, 2 a user, 3 an opus. The receiver is
            // the target's author (or the user itself), never the giver, and must not have blocked
            // the giver.
            int type = r.i("type", 0);
            long id = r.l("id", 0), money = r.l("money", 0);
            String kind = type == 1 ? "dyn" : type == 2 ? "user" : type == 3 ? "opus" : null;
            if (kind == null) throw new Fail(400, "打赏类型不正确");
            Rec target = s.must(type == 1 ? "dynamic" : type == 2 ? "user" : "opus", id, "打赏对象");
            Rec to = type == 2 ? target : s.must("user", target.l("uid"), "用户");
            if (to == me) throw new Fail(400, "不能打赏自己");
            notSelfOrBlocked(me.id(), to.id());
            if (money <= 0) throw new Fail(400, "打赏金额不正确");
            // money is a whole number of diamonds, positive and no more than the giver's balance.
            if (me.l("diamond") < money) throw new Fail(400, "TOP钻余额不足");
            // Diamonds move directly between the users. The two bills (giver type 2, receiver type
            // 1) feed diamond_bill, vUser's reward and the leaderboard.
            me.put("diamond", me.l("diamond") - money);
            to.put("diamond", to.l("diamond") + money);
            bill(me.id(), 2, money, "打赏" + to.s("nick"));
            bill(to.id(), 1, money, "收到" + me.s("nick") + "的打赏");
            s.add("reward", new Rec().with("kind", kind, "target", id, "uid", me.id(), "to", to.id(), "money", money, "content", r.has("content") ? r.s("content") : r.s("comment")));
            // The genre is DS plus DT, YH or ZP according to type, and the content shows the
            // amount.
            notify(to.id(), me.id(), "DS" + (type == 1 ? "DT" : type == 2 ? "YH" : "ZP"), id, money + "TOP钻", "");
            return null;
        });
        // Each content line is prefixed with the amount, so 10 diamonds with the text "nice" give
        // "10TOP钻 nice".
        on("img_reward friend_reward", r -> each(Server.page(rewards(r.path.endsWith("img_reward") ? "opus" : "dyn", r.l("id", 0)), r), w -> m("id", w.id(), "user", vUser(r, s.get("user", w.l("uid"))), "content", w.l("money") + "TOP钻 " + w.s("content"), "ctime", w.l("ctime"))));
        // Defaults to type 3 (opus rewards); type 2 lists rewards given to a user.
        on("reward_list", r -> { int type = r.i("type", 3); String kind = type == 1 ? "dyn" : type == 2 ? "user" : "opus"; return each(Server.page(rewards(kind, r.l("id", 0)), r), w -> m("id", w.id(), "money", w.l("money"), "content", w.s("content"), "time", w.l("ctime"), "user", vUser(r, s.get("user", w.l("uid"))))); });
        // tours
        on("xingshe_tuijian", r -> each(s.find("tour", t -> t.b("recommend")), t -> vTour(r, t)));
        // type 0 lists all tours in table order.
        on("xingshe_list", r -> { long type = r.l("type", 0); return each(Server.page(s.find("tour", t -> type == 0 || t.l("type") == type), r), t -> vTour(r, t)); });
        // The caller's tour orders in s.newest order, each shown with its tour.
        on("my_xingshe", r -> { long me = r.me().id(); return each(Server.page(s.newest(s.find("order", o -> "tour".equals(o.s("kind")) && o.l("uid") == me)), r), o -> vTourOrder(r, o)); });
        on("ding_info", r -> vTour(r, s.must("tour", r.l("id", 0), "行程")));
        on("add_ding", r -> {
            // Books a tour. name, tel and an 18-character id card (17 digits plus a digit or X)
            // are required, and num must be 1 to 20 and no more than the places left.
            Rec me = r.me(), t = s.must("tour", r.l("id", 0), "行程");
            String name = r.need("name", "姓名"), tel = r.need("tel", "手机号"), card = r.need("card", "身份证号");
            Server.phone(tel);
            if (!card.matches("\\d{17}[\\dXx]")) throw new Fail(400, "身份证号码不正确");
            int num = r.i("num", 1), left = tourLeft(t);
            if (num <= 0 || num > 20) throw new Fail(400, "人数不正确");
            if (num > left) throw new Fail(400, "名额不足");
            // money is price x num, e.g. 199.0 x 2 = 398.0; a free tour (money 0) is stored as
            // already paid.
            double money = t.d("price") * num;
            Rec o = s.add("order", new Rec().with("uid", me.id(), "kind", "tour", "tour", t.id(), "name", name, "tel", tel, "card", card, "num", (long) num, "money", money, "paid", money == 0));
            return vTourOrder(r, o);
        });
        // Only tour orders pass here.
        on("my_activity_info", r -> { Rec o = order(r); if (!"tour".equals(o.s("kind"))) throw new Fail(4004, "订单不存在"); return vTourOrder(r, o); });
        // Cancelling refunds the gold balance only when the order was paid, since paid() is where
        // the gold is taken.
        on("cancel_order", r -> { Rec o = order(r); if (o.b("cancelled")) throw new Fail(400, "订单已取消"); o.put("cancelled", true); if (o.b("paid") && o.d("balance") > 0) r.me().put("gold", r.me().l("gold") + (long) o.d("balance")); return null; });
        // Deletes any of the caller's orders unless it is paid and still active.
        on("del_ding", r -> { Rec o = order(r); if (o.b("paid") && !o.b("cancelled")) throw new Fail(400, "已支付的订单请先取消"); s.table("order").remove(o.id()); return null; });
        // Settles with gold and returns null when useTop covers everything; otherwise it returns
        // the WeChat Pay request.
        on("weixin_pay order_wx_pay", r -> { Rec o = unpaid(r); return useTop(r, o) ? null : wxPay(o); });
        on("ali_pay order_ali_pay", r -> { Rec o = unpaid(r); return useTop(r, o) ? null : aliPay(o); });
    }

    /** Applies usetop (pay with TOP gold first); true when the gold covered it all and the order is paid. */
    boolean useTop(Req r, Rec o) {
        // When usetop is present, "1" sets balance to min(gold, money truncated) and anything else
        // sets 0; without usetop the stored balance (e.g. make_order's) stays. A 398.0 tour order
        // with 500 gold is settled at once; with 100 gold the balance is 100 and 298 stays due.
        if (r.has("usetop")) o.put("balance", "1".equals(r.s("usetop")) ? (double) Math.min(r.me().l("gold"), (long) o.d("money")) : 0d);
        if (due(o) > 0) return false;
        // paid() deducts the gold and marks the order paid.
        paid(s, o.s("id"));
        return true;
    }

    // =================================================================================== money
    private void money() {
        on("my_wallet", r -> wallet(r, r.me()));
        // The diamond balance, cast to int.
        on("my_diamond", r -> (int) r.me().l("diamond"));
        // type selects the bill type: 0 recharges, 1 received, 2 spent.
        on("diamond_bill", r -> { long me = r.me().id(); int type = r.i("type", 0); return each(Server.page(s.newest(s.find("bill", b -> b.l("uid") == me && b.l("type") == type)), r), b -> m("time", str(b.l("ctime")), "price", str(b.l("price")), "info", b.s("info"))); });
        on("recharge", r -> {
            Rec me = r.me();
            long money = r.l("money", 0);
            if (money <= 0) throw new Fail(400, "充值金额不正确");
            // Only creates an unpaid Top_Diamond order and returns its number; the diamonds arrive
            // when paid() settles it.
            return s.add("order", new Rec().with("uid", me.id(), "kind", "Top_Diamond", "money", (double) money, "paid", false)).s("id");
        });
        // money is the diamond balance and top the gold balance.
        on("purse", r -> { Rec me = r.me(); return m("tel", me.s("purse_tel"), "purse", me.s("purse"), "money", me.l("diamond"), "top", me.l("gold")); });
        on("bind_purse", r -> { Rec me = r.me(); String tel = r.need("tel", "手机号"); Server.phone(tel); me.with("purse_tel", tel, "purse", r.need("purse", "账号")); return null; });
        on("duihuan", r -> {
            Rec me = r.me();
            // A withdrawal needs a bound purse and enough diamonds; it deducts them at once and
            // writes a type-2 bill, with no order.
            long money = r.l("money", 0);
            if (me.s("purse").isEmpty()) throw new Fail(400, "请先绑定提现账号");
            if (money <= 0) throw new Fail(400, "金额不正确");
            if (me.l("diamond") < money) throw new Fail(400, "TOP钻余额不足");
            me.put("diamond", me.l("diamond") - money);
            bill(me.id(), 2, money, "提现到" + me.s("purse"));
            return null;
        });
        on("vip_price", r -> { Rec me = r.me(); return m("top", me.l("gold"), "price", me.l("diamond"), "numbers", "", "vip", each(new ArrayList<>(s.table("vip").values()), this::vVip)); });
        on("vip_buy", r -> {
            // Creates an unpaid Top_Vip order for the plan, and settling it through paid() calls
            // extendVip. numbers is the order id to pay.
            Rec me = r.me(), v = s.must("vip", r.l("id", 0), "VIP套餐");
            Rec o = s.add("order", new Rec().with("uid", me.id(), "kind", "Top_Vip", "vip", v.id(), "money", v.d("price"), "paid", false));
            return m("top", me.l("gold"), "price", v.l("price"), "numbers", o.s("id"), "vip", Collections.singletonList(vVip(v)));
        });
        // Quote for buying with gold: price carries the plan's gold cost (top).
        on("vip_top", r -> { Rec me = r.me(), v = s.must("vip", r.l("id", 0), "VIP套餐"); return m("top", me.l("gold"), "price", v.l("top"), "numbers", "", "vip", Collections.singletonList(vVip(v))); });
        on("vip_top_buy", r -> {
            Rec me = r.me(), v = s.must("vip", r.l("id", 0), "VIP套餐");
            // Pays the plan's gold cost directly, with no order, and extends VIP at once.
            if (me.l("gold") < v.l("top")) throw new Fail(400, "TOP金不足");
            me.put("gold", me.l("gold") - v.l("top"));
            extendVip(me, v);
            return null;
        });
        // mall
        on("shop_car", r -> { long me = r.me().id(); return each(s.find("cart", c -> c.l("uid") == me), c -> vGoods(r, s.get("goods", c.l("goods")), c)); });
        on("shop_car_add", r -> {
            // Adding goods already in the cart raises that row's count instead of creating a
            // second row; the answer is the cart row id.
            Rec me = r.me(), g = s.must("goods", r.l("id", 0), "商品");
            int n = r.i("num", 1);
            if (n <= 0) throw new Fail(400, "数量不正确");
            Rec c = s.first("cart", x -> x.l("uid") == me.id() && x.l("goods") == g.id());
            if (c != null) c.put("count", c.l("count") + n); else c = s.add("cart", new Rec().with("uid", me.id(), "goods", g.id(), "count", (long) n));
            return c.id();
        });
        // The new count comes from num, else from count, and must be positive.
        on("shop_car_num", r -> { Rec c = cart(r, r.l("cid", 0)); int n = r.i("num", r.i("count", 0)); if (n <= 0) throw new Fail(400, "数量不正确"); c.put("count", (long) n); return null; });
        on("shop_car_del", r -> { s.table("cart").remove(cart(r, r.l("cid", 0)).id()); return null; });
        on("order_info", r -> {
            // A preview only; nothing is stored. The lines and total come from the chosen cart
            // rows, the address is the caller's default (null if none), and balance shows all of
            // the caller's gold.
            Rec me = r.me();
            List<Object> goods = new ArrayList<>();
            double money = 0;
            for (String c : r.need("cid", "商品").split(",")) { if (c.trim().isEmpty()) continue; Rec row = cart(r, num(c)); Rec g = s.get("goods", row.l("goods")); goods.add(vGoods(r, g, row)); money += g.d("price") * row.l("count"); }
            Rec def = s.first("address", a -> a.l("uid") == me.id() && a.l("default") == 1);
            Map<String, Object> shop = Server.castMap(s.conf.get("shop"));
            return m("id", r.s("cid"), "address", vAddress(def), "seller", str(shop.get("seller")), "phone", str(shop.get("phone")), "type", "goods", "extra", "", "time", Server.now(), "money", money, "balance", me.l("gold"), "goodses", goods, "ping", false);
        });
        on("make_order", r -> {
            Rec me = r.me();
            List<Object> goods = new ArrayList<>();
            double money = 0;
            List<Rec> rows = new ArrayList<>();
            // Each line copies the goods id, cart id, count, price and the cart row's extra, so
            // later price changes do not alter the order; money sums price x count.
            for (String c : r.need("id", "商品").split(",")) { if (c.trim().isEmpty()) continue; Rec row = cart(r, num(c)); rows.add(row); Rec g = s.get("goods", row.l("goods")); goods.add(m("id", g.id(), "cid", row.id(), "count", row.l("count"), "price", g.d("price"), "extra", row.get("extra"))); money += g.d("price") * row.l("count"); }
            Rec addr = s.get("address", r.l("address_id", 0));
            if (addr == null || addr.l("uid") != me.id()) throw new Fail(400, "请选择收货地址");
            int type = r.i("type", 0);
            if (type == 2) r.need("invoice", "发票抬头");
            // Gold is all or nothing, at 50 gold per unit of money. With money 30 and 2000 gold
            // the balance is 1500, and due() leaves 15 to pay; with 1000 gold nothing is applied
            // and 30 is due.
            double balance = "1".equals(r.s("top")) && me.l("gold") >= money * 50 ? money * 50 : 0;
            Rec o = s.add("order", new Rec().with("uid", me.id(), "kind", "goods", "goods", goods, "address", addr.id(), "money", money, "balance", balance, "receipt", (long) type, "extra", r.s("invoice"), "paid", false));
            // The cart rows are removed once the order exists. Only a total of 0 leaves nothing
            // due, and then paid() settles the order at once.
            for (Rec row : rows) s.table("cart").remove(row.id());
            if (due(o) == 0) paid(s, o.s("id"));
            return o.s("id");
        });
        // type 1 lists paid orders and any other value unpaid ones. Tour and cancelled orders are
        // left out; recharge and VIP orders are included.
        on("my_order", r -> { long me = r.me().id(); boolean done = r.i("type", 0) == 1; return each(Server.page(s.newest(s.find("order", o -> o.l("uid") == me && !"tour".equals(o.s("kind")) && o.b("paid") == done && !o.b("cancelled"))), r), o -> vOrder(r, o)); });
        // Only an unpaid, uncancelled order can be deleted.
        on("order_del", r -> { Rec o = unpaid(r); s.table("order").remove(o.id()); return null; });
        on("order_ping", r -> {
            // A paid order can be rated once, with a score from 1 to 10 and optional text.
            Rec o = order(r);
            if (!o.b("paid")) throw new Fail(400, "订单未完成");
            if (o.containsKey("score")) throw new Fail(4004, "您已评价过该订单");
            int score = r.i("score", 0);
            if (score < 1 || score > 10) throw new Fail(400, "评分不正确");
            o.with("score", (long) score, "comment", r.s("content"));
            return null;
        });
        on("address_list", r -> { long me = r.me().id(); return each(s.find("address", a -> a.l("uid") == me), this::vAddress); });
        on("address_add", r -> { address(r, new Rec()); return null; });
        on("address_update", r -> { Rec a = s.get("address", r.l("id", 0)); if (a == null || a.l("uid") != r.me().id()) throw new Fail(4004, "地址不存在"); address(r, a); return null; });
        on("address_del", r -> {
            // Deleting the default address makes the user's first remaining address, in table
            // order, the new default.
            Rec a = s.get("address", r.l("id", 0));
            if (a == null || a.l("uid") != r.me().id()) throw new Fail(4004, "地址不存在");
            s.table("address").remove(a.id());
            Rec next = s.first("address", x -> x.l("uid") == a.l("uid"));
            if (a.l("default") == 1 && next != null) next.put("default", 1L);
            return null;
        });
    }

    /**
     * Cart row lookup that answers 4004 both for a missing row and for someone else's.
     */
    Rec cart(Req r, long cid) { Rec c = s.get("cart", cid); if (c == null || c.l("uid") != r.me().id()) throw new Fail(4004, "购物车中没有该商品"); return c; }
    /**
     * price is sent as text while top stays a number.
     */
    Map<String, Object> vVip(Rec v) { return m("id", v.id(), "price", str(v.l("price")), "top", v.l("top"), "title", v.s("title"), "month", v.l("month")); }

    // ================================================================================= old API
    /** A time the old screens show as it comes (their text is set without formatting). */
    static String oTime(long secs) { return Server.date(secs).substring(0, 16); }
    /**
     * Old image links: Expires is one hour ahead and Signature is the first 16 characters of
     * md5(src + hour number), so the signature changes at every hour boundary.
     */
    String expiring(Req r, Rec p) { return s.url(r, p.s("src")) + "?Expires=" + (Server.now() + 3600) + "&Signature=" + Server.md5(p.s("src") + (Server.now() / 3600)).substring(0, 16); }

    /**
     * Short old-API user with all values as text; fen is the fan count.
     */
    Map<String, Object> oUser(Req r, Rec u) { return u == null ? null : m("id", str(u.id()), "img", s.url(r, src(u.get("avatar"))), "nick", u.s("nick"), "user_name", u.s("nick"), "fen", str(s.who("guan", u.id()).size())); }
    /**
     * Session fields under the old API's names.
     */
    Map<String, Object> oBean(Rec u) { return m("access_token", u.s("token"), "client_id", u.s("client"), "user_id", str(u.id()), "user_nick", u.s("nick"), "rongcloud_token", u.s("rong")); }
    Map<String, Object> oMember(Req r, Rec u) {
        // Old member view: cpnum counts pictures over all works, cang the pics the user favours,
        // fen fans and guan followed users. tel is filled only for the viewer's own row, and
        // is_sign is "1" when the last sign falls on today's day number.
        long me = r.meId(), id = u.id();
        int cp = 0; for (Rec o : opusOf(id)) cp += o.ids("pics").size();
        Map<String, Object> v = m("id", str(id), "user_id", str(id), "img", s.url(r, src(u.get("avatar"))), "img2", s.url(r, src(u.get("cover"))), "nick", u.s("nick"), "name", u.s("name"),
                "user_name", u.s("phone"), "fex", u.l("gender") == 1 ? "男" : u.l("gender") == 2 ? "女" : "", "tel", id == me ? u.s("phone") : "", "ctime", str(u.l("ctime")), "content", u.s("legend"), "cpnum", str(cp),
                "cang", str(s.what("cang", id).size()), "fen", str(s.who("guan", id).size()), "guan", str(s.what("guan", id).size()), "level", str(Math.max(1, u.l("level"))),
                "level_name", "LV" + Math.max(1, u.l("level")), "is_guan", s.has("guan", id, me) ? "1" : "0", "sign_day", str(u.l("sign_day")),
                "is_sign", u.l("sign_time") / 86400 == Server.now() / 86400 ? "1" : "0", "integral", str(u.l("gold")), "city", u.s("city"), "email", u.s("email"));
        return v;
    }
    Map<String, Object> oPhoto(Req r, Rec p) {
        // One old-API row per picture rather than per opus. Likes use the picture-level pzan
        // relation, pl_count counts comments of kind pic, and imageUrl is the expiring link.
        long me = r.meId();
        Rec o = s.get("opus", p.l("opus")), u = s.get("user", p.l("uid"));
        return m("imageId", str(p.id()), "imageUrl", expiring(r, p), "imageName", o == null ? "" : o.s("title"), "avatar", u == null ? "" : s.url(r, src(u.get("avatar"))),
                "userId", str(p.l("uid")), "nick", u == null ? "" : u.s("nick"), "uploadtime", oTime(p.l("ctime")), "praisedCount", str(s.who("pzan", p.id()).size()),
                "favorCount", str(s.who("cang", p.id()).size()), "hot", str(p.l("hot")), "pl_count", str(comments("pic", p.id()).size()),
                "is_zang", s.has("pzan", p.id(), me) ? "1" : "0", "is_cang", s.has("cang", p.id(), me) ? "1" : "0", "isPraised", s.has("pzan", p.id(), me) ? "1" : "0",
                "is_guan", s.has("guan", p.l("uid"), me) ? "1" : "0", "width", str(p.l("width")), "height", str(p.l("height")));
    }
    /**
     * Only pictures that belong to an opus, in s.newest order.
     */
    List<Rec> photos(Predicate<Rec> p) { return s.newest(s.find("pic", x -> x.l("opus") != 0 && p.test(x))); }
    /**
     * Counts returned after praise and favor, so the client can refresh.
     */
    Map<String, Object> thumb(Rec p) { return m("cang", str(s.who("cang", p.id()).size()), "zang", str(s.who("pzan", p.id()).size()), "hot", str(p.l("hot")), "photo_id", str(p.id())); }
    /**
     * One row per marking user with the time of the mark; img and nick are copied up when the user
     * still exists.
     */
    List<Object> marksOf(Req r, String kind, long id) { return each(Server.page(s.who(kind, id), r), u -> { Map<String, Object> v = oUser(r, s.get("user", u)); Map<String, Object> x = m("user", v, "user_id", str(u), "id", str(u), "ctime", oTime(s.when(kind, id, u))); if (v != null) { x.put("img", v.get("img")); x.put("nick", v.get("nick")); } return x; }); }
    /** Avatar rows as flat string maps (photo_detail's zang/cang are read as string-to-string maps). */
    static List<Object> flat(List<Object> l) { for (Object o : l) ((Map<?, ?>) o).remove("user"); return l; }
    /**
     * Old comment row; with replies set, hui_list adds the direct replies, one level deep and in
     * table order.
     */
    Map<String, Object> oComment(Req r, Rec c, boolean replies) {
        Map<String, Object> v = m("id", str(c.id()), "user", oUser(r, s.get("user", c.l("uid"))), "content", c.s("content"), "ctime", str(c.l("ctime")), "pid", str(c.l("pid")));
        if (replies) v.put("hui_list", each(s.find("comment", x -> x.l("pid") == c.id()), x -> oComment(r, x, false)));
        return v;
    }
    /**
     * is_join checks the viewer against the member list, which includes the creator.
     */
    Map<String, Object> oGroup(Req r, Rec g) { return m("id", str(g.id()), "name", g.s("name"), "img", s.url(r, g.s("img")), "is_join", g.ids("members").contains(r.meId()) ? "1" : "0"); }
    /**
     * count is the full number of groups, while group holds only the current page.
     */
    Map<String, Object> groups(Req r, List<Rec> l) { return m("count", str(l.size()), "group", each(Server.page(l, r), g -> oGroup(r, g))); }
    Rec group(Req r) { return s.must("group", r.l("group_id", 0), "群组"); }
    /**
     * Keeps only the comma-separated ids of existing users, in order and with duplicates.
     */
    List<Long> idList(String csv) { List<Long> l = new ArrayList<>(); for (String t : csv.split(",")) if (!t.trim().isEmpty() && s.get("user", num(t)) != null) l.add(num(t)); return l; }
    /**
     * Old follow answer: "3" for oneself, "2" when the toggle removed the follow, and "1" when it
     * added one, which also sends a notice.
     */
    Object oFollow(Req r) { long me = r.me().id(), uid = r.l("user_id", 0); s.must("user", uid, "用户"); if (uid == me) return "3"; if (!s.toggle("guan", uid, me)) return "2"; notify(uid, me, "GZYH", me, "关注了你", ""); return "1"; }
    List<Object> userRows(Req r, List<Long> ids) {
        long me = r.meId();
        // For each user: the time and opus title of their newest published picture, and whether
        // the viewer follows them.
        return each(Server.page(ids, r), id -> { Rec u = s.get("user", id); List<Rec> ph = photos(p -> p.l("uid") == id); Rec o = ph.isEmpty() ? null : s.get("opus", ph.get(0).l("opus"));
            return m("user", oUser(r, u), "uploadtime", ph.isEmpty() ? "" : str(ph.get(0).l("ctime")), "lastpic", o == null ? "" : o.s("title"), "is_focused", s.has("guan", id, me) ? "1" : "0", "user2_id", str(id)); });
    }

    private void old() {
        // Splash entries taken straight from the action table.
        old("splash", r -> each(new ArrayList<>(s.table("action").values()), a -> m("is_ok", a.l("is_ok"), "url", s.url(r, a.s("url")), "name", a.s("name"))));
        // Sends a code with no registration check, unlike the newer send routes.
        old("send_vcode send_verify_code", r -> {
            String phone = r.need("account", "手机号");
            Server.phone(phone);
            s.sendCode(phone);
            return null;
        });
        old("register", r -> {
            String phone = r.need("account", "手机号");
            Server.phone(phone);
            // The code is checked first. An existing phone is simply logged in, ignoring the
            // password, while a new one needs a password and gets role 1, not the newer API's role
            // 0.
            s.useCode(phone, r.need("code", "验证码"));
            Rec u = s.userByPhone(phone);
            if (u == null) {
                String pwd = r.need("password", "密码");
                u = s.add("user", new Rec().with("phone", phone, "password", pwd, "nick", "用户" + phone.substring(7), "role", 1L, "level", 1L, "gold", 0L, "diamond", 0L, "imei", r.s("imei"), "model", r.s("model")));
            }
            return oBean(s.login(u));
        });
        old("third_party_login", r -> oBean(s.login(third(r, null))));
        // Runs the newer bind_tel handler, which is looked up in v2 at request time, so install
        // order does not matter.
        old("bind_phone", r -> { s.v2.get("bind_tel").run(r); return null; });
        // Clears the bound phone once the code for it is verified.
        old("unbind_phone", r -> { Rec me = r.me(); if (!r.need("account", "手机号").equals(me.s("phone"))) throw new Fail(400, "不是当前绑定的手机号"); s.useCode(me.s("phone"), r.need("code", "验证码")); me.put("phone", ""); return null; });
        old("change_password", r -> {
            Rec me = r.me();
            // The old password may be given in any form pwdOk accepts; the new one is stored as
            // sent.
            if (!pwdOk(me, r.need("oldpwd", "原密码"))) throw new Fail(1003, "原密码错误");
            me.put("password", r.need("newpwd", "新密码"));
            return null;
        });
        // user_id selects another user; otherwise the caller is shown.
        old("user_info get_user_info member_info", r -> oMember(r, r.has("user_id") ? s.must("user", r.l("user_id", 0), "用户") : r.me()));
        old("update_member_info", r -> {
            Rec me = r.me();
            if (r.p.containsKey("nick")) me.put("nick", r.need("nick", "昵称"));
            // img may be a full URL under r.base, which is cut back to the stored key; a pic id,
            // resolved by src; or another path, kept as is.
            if (r.has("img")) me.put("avatar", r.s("img").startsWith(r.base) ? r.s("img").substring(r.base.length()) : src(r.s("img")));
            // sex accepts either of the two gender words or a number.
            if (r.has("sex")) me.put("gender", "男".equals(r.s("sex")) ? 1L : "女".equals(r.s("sex")) ? 2L : r.l("sex", 0));
            if (r.p.containsKey("name")) me.put("name", r.s("name"));
            if (r.has("tel")) { Server.phone(r.s("tel")); me.put("tel", r.s("tel")); }
            if (r.p.containsKey("content")) me.put("legend", r.s("content"));
            return null;
        });
        // Unlike the newer sign, a second call on the same day just reports the streak instead of
        // failing.
        old("sign sign_in", r -> { Rec me = r.me(); if (me.l("sign_time") / 86400 != Server.now() / 86400) sign(me); return m("status", "1", "sign_day", str(me.l("sign_day"))); });
        // All four names share oFollow.
        old("get_follow follow follow_url follow_user", this::oFollow);
        old("fans_url", r -> userRows(r, s.who("guan", r.l("user_id", r.me().id()))));
        old("focus_url", r -> userRows(r, s.what("guan", r.l("user_id", r.me().id()))));
        old("friend_list", r -> { long me = r.me().id(); return userRows(r, s.what("guan", me)); });
        old("search_user", r -> { String q = r.s("search"); long me = r.meId(); List<Long> ids = new ArrayList<>(); for (Rec u : s.find("user", u -> u.id() != me && match(q, u.s("nick")))) ids.add(u.id()); return userRows(r, ids); });
        old("user_list", r -> { long me = r.meId(); List<Long> ids = new ArrayList<>(); for (Rec u : s.find("user", u -> u.id() != me && u.l("role") != 0)) ids.add(u.id()); return userRows(r, ids); });
        old("photo_list category_photo_list", r -> {
            long did = r.l("did", 0);
            // did is a type id; 0 lists every published picture.
            return each(Server.page(photos(p -> did == 0 || s.get("opus", p.l("opus")).l("type") == did), r), p -> oPhoto(r, p));
        });
        old("album_images user_images image_query", r -> {
            // The owner is did, then user_id, then the caller. query cang lists the owner's
            // favoured pictures instead, including ones outside any opus.
            long uid = r.l("did", r.l("user_id", r.me().id()));
            if ("cang".equals(r.s("query"))) { List<Rec> l = new ArrayList<>(); for (long p : s.what("cang", uid)) if (s.get("pic", p) != null) l.add(s.get("pic", p)); return each(Server.page(l, r), p -> oPhoto(r, p)); }
            return each(Server.page(photos(p -> p.l("uid") == uid), r), p -> oPhoto(r, p));
        });
        old("photo_detail", r -> {
            Rec p = s.must("pic", r.l("cp_id", 0), "图片"), o = s.get("opus", p.l("opus")), u = s.get("user", p.l("uid"));
            // Every detail call adds one to the picture's hot count, which thumb and oPhoto
            // report.
            p.put("hot", p.l("hot") + 1);
            long me = r.meId();
            Rec ty = o == null ? null : s.get("type", o.l("type"));
            List<Object> biao = new ArrayList<>();
            // Tags are listed as biao, with ids numbered from 1 in stored order.
            if (o != null) for (int i = 0; i < o.list("tags").size(); i++) biao.add(m("id", str(i + 1), "name", str(o.list("tags").get(i))));
            Map<String, Object> v = m("imageUrl", expiring(r, p), "imageLargeUrl", s.url(r, p.s("src")), "user", oUser(r, u), "user_id", str(p.l("uid")), "ctime", oTime(p.l("ctime")),
                    "hot", str(p.l("hot")), "zang", str(s.who("pzan", p.id()).size()), "cang", str(s.who("cang", p.id()).size()), "name", o == null ? "" : o.s("title"),
                    "content", o == null ? "" : o.s("brief"), "type", m("name", ty == null ? "" : ty.s("name")), "biao", biao, "is_zang", s.has("pzan", p.id(), me) ? "1" : "0",
                    "is_cang", s.has("cang", p.id(), me) ? "1" : "0", "id", str(p.id()));
            // she_1 to she_9 are the per-picture values stored by add_photos.
            for (int i = 1; i <= 9; i++) v.put("she_" + i, p.s("she_" + i));
            // Old wraps v and attaches count plus the zang and cang mark lists, which flat strips
            // of their nested user maps.
            return new Old(v).put("count", str(comments("pic", p.id()).size())).put("zang", flat(marksOf(r, "pzan", p.id()))).put("cang", flat(marksOf(r, "cang", p.id())));
        });
        // Toggles the picture-level pzan mark and answers with fresh counts.
        old("praise photo_thumb", r -> { Rec p = s.must("pic", r.l("cp_id", 0), "图片"); like(r, "pzan", p.id(), p.l("uid"), "DZZP", p.s("src")); return thumb(p); });
        old("favor photo_favor", r -> { Rec p = s.must("pic", r.l("cp_id", 0), "图片"); like(r, "cang", p.id(), p.l("uid"), "SCZP", p.s("src")); return thumb(p); });
        old("thumb_users", r -> marksOf(r, "pzan", s.must("pic", r.l("cp_id", 0), "图片").id()));
        old("favor_users", r -> marksOf(r, "cang", s.must("pic", r.l("cp_id", 0), "图片").id()));
        // Pages top-level comments only, each with its replies; count covers the replies too.
        old("comment_list", r -> { long id = s.must("pic", r.l("cp_id", 0), "图片").id(); List<Rec> top = s.newest(s.find("comment", c -> "pic".equals(c.s("kind")) && c.l("target") == id && c.l("pid") == 0)); return new Old(each(Server.page(top, r), c -> oComment(r, c, true))).put("count", str(comments("pic", id).size())); });
        // A flat list of every comment on the picture, replies included, with formatted times.
        old("photo_comments", r -> each(Server.page(comments("pic", s.must("pic", r.l("cp_id", 0), "图片").id()), r), c -> { Map<String, Object> v = oComment(r, c, false); v.put("ctime", oTime(c.l("ctime"))); return v; }));
        old("comment_add", r -> { Rec p = s.must("pic", r.l("cp_id", 0), "图片"); comment(r, "pic", p.id(), p.l("uid"), "ZP", p.s("src")); return null; });
        old("image_types type_images", r -> each(new ArrayList<>(s.table("type").values()), t -> m("id", str(t.id()), "name", t.s("name"), "img", s.url(r, t.s("img")))));
        // A banner without url links to web/<kind>/<target>, with kind taken from type: 1 game, 2
        // opus, 3 magazine, 4 user. So type 2 with target 9 gives web/opus/9; type 0 gives an
        // empty kind, and a type above 4 throws.
        old("banner", r -> each(s.find("banner", b -> "find".equals(b.s("place")) || "home".equals(b.s("place"))), b -> m("img", s.url(r, b.s("logo")), "link", s.url(r, b.s("url").isEmpty() ? "web/" + new String[]{"", "game", "opus", "magazine", "user"}[(int) b.l("type")] + "/" + b.l("target") : b.s("url")), "name", b.s("title"))));
        old("msg_summary", r -> {
            long me = r.me().id();
            Map<String, Object> v = new LinkedHashMap<>();
            // Unread counts per old category, as text, matched through oldType.
            for (String t : new String[]{"ping", "guan", "zang", "cang", "xin", "system"}) v.put(t, str(s.find("message", n -> n.l("uid") == me && !n.b("read") && oldType(t, n)).size()));
            return v;
        });
        old("messages", r -> {
            long me = r.me().id();
            String t = r.need("type", "类型");
            // myzang and myping list the caller's own actions, namely pics they commented on or
            // marked with pzan, all built before paging.
            if ("myzang".equals(t) || "myping".equals(t)) {
                List<Object> out = new ArrayList<>();
                if ("myping".equals(t)) for (Rec c : s.newest(s.find("comment", c -> c.l("uid") == me && "pic".equals(c.s("kind"))))) out.add(ping(r, c.id(), c.l("ctime"), me, s.get("pic", c.l("target")), c.s("content")));
                else for (long p : s.what("pzan", me)) out.add(ping(r, p, s.when("pzan", p, me), me, s.get("pic", p), ""));
                return Server.page(out, r);
            }
            List<Rec> l = s.newest(s.find("message", n -> n.l("uid") == me && oldType(t, n)));
            // Every matching message is marked read before paging, so rows on later pages become
            // read too and is_y always comes out "1".
            for (Rec n : l) n.put("read", true);
            if ("xin".equals(t) || "system".equals(t)) return each(Server.page(l, r), n -> { Rec f = s.get("user", n.l("from")); return m("id", str(n.id()), "ctime", oTime(n.l("ctime")), "user_id", str(n.l("from")), "user2_id", str(me), "content", n.s("content"), "is_y", n.b("read") ? "1" : "0", "pid", str(n.l("aid")), "user2", m("img", f == null ? "" : s.url(r, src(f.get("avatar"))), "nick", f == null ? "系统消息" : f.s("nick"))); });
            // Other categories share ping's row, with the picture looked up from aid.
            return each(Server.page(l, r), n -> {
                boolean guan = "guan".equals(t);
                Map<String, Object> v = ping(r, n.id(), n.l("ctime"), n.l("from"), guan ? null : s.get("pic", n.l("aid")), n.s("content"));
                v.put("user2_id", str(me));
                // a follow has no photo: the row shows the follower (avatar, what happened)
                if (guan) {
                    Rec f = s.get("user", n.l("from"));
                    v.put("shuju", m("id", str(n.l("from")), "img", f == null ? "" : s.url(r, src(f.get("avatar"))), "name", n.s("content")));
                }
                return v;
            });
        });
        // The creator is listed first, then the remaining members in stored order.
        old("group_members group_member_list", r -> { Rec g = group(r); List<Long> ids = new ArrayList<>(); ids.add(g.l("uid")); for (long u : g.ids("members")) if (u != g.l("uid")) ids.add(u); return m("count", str(ids.size()), "user", each(ids, u -> { Rec x = s.get("user", u); return m("user_id", str(u), "nick", x == null ? "" : x.s("nick"), "avatar", x == null ? "" : s.url(r, src(x.get("avatar")))); })); });
        old("my_created_groups user_groups", r -> { long uid = r.l("user_id", r.me().id()); return groups(r, s.find("group", g -> g.l("uid") == uid)); });
        // Groups where user_id is a member but not the creator.
        old("my_joined_groups", r -> { long uid = r.l("user_id", r.me().id()); return groups(r, s.find("group", g -> g.l("uid") != uid && g.ids("members").contains(uid))); });
        old("create_group", r -> {
            Rec me = r.me();
            String name = r.need("group_name", "群名称");
            List<Object> members = new ArrayList<>();
            // The creator is the first member, each group_user id of an existing user is added
            // once, and the group image is the creator's avatar value.
            members.add(me.id());
            for (long u : idList(r.s("group_user"))) if (u != me.id()) members.add(u);
            Rec g = s.add("group", new Rec().with("uid", me.id(), "name", name, "img", src(me.get("avatar")), "members", members));
            return m("group_id", str(g.id()), "group_name", name);
        });
        old("invite_to_group", r -> {
            Rec me = r.me(), g = group(r);
            // Only members may invite, and ids already present are skipped.
            if (!g.ids("members").contains(me.id())) throw new Fail(403, "您不是群成员");
            List<Long> add = idList(r.need("user_id", "成员"));
            for (long u : add) if (!g.ids("members").contains(u)) g.list("members").add(u);
            return m("group_name", g.s("name"), "group_img", s.url(r, g.s("img")));
        });
        // Only the creator may rename.
        old("edit_group_name", r -> { Rec g = owned(group(r), r, "群组"); g.put("name", r.need("group_name", "群名称")); return null; });
        old("quit_group", r -> {
            Rec me = r.me(), g = group(r);
            if (!g.ids("members").contains(me.id())) throw new Fail(400, "您不在该群中");
            g.list("members").removeIf(x -> num(str(x)) == me.id());
            // When the creator leaves, the first remaining member becomes the owner; a group left
            // empty is deleted.
            if (g.l("uid") == me.id()) { if (g.list("members").isEmpty()) s.table("group").remove(g.id()); else g.put("uid", num(str(g.list("members").get(0)))); }
            return null;
        });
        old("apply_group", r -> {
            Rec me = r.me(), g = group(r);
            if (g.ids("members").contains(me.id())) throw new Fail(400, "您已在该群中");
            s.add("apply", new Rec().with("uid", me.id(), "group", g.id(), "message", r.s("message")));
            // The owner gets an SQRQ notice, which oldType counts under xin.
            notify(g.l("uid"), me.id(), "SQRQ", g.id(), r.s("message"), g.s("img"));
            return null;
        });
        old("agree_join_group", r -> {
            // Only the owner may accept; the application row is consumed, and the user is added if
            // not yet a member.
            Rec g = owned(group(r), r, "群组");
            long uid = r.l("user_id", 0);
            Rec a = s.first("apply", x -> x.l("group") == g.id() && x.l("uid") == uid);
            if (a == null) throw new Fail(4004, "没有该申请");
            s.table("apply").remove(a.id());
            if (!g.ids("members").contains(uid)) g.list("members").add(uid);
            return null;
        });
        old("like_url collect_url sync_url", r -> {
            Rec me = r.me();
            // kind is the path after its first 13 characters with _url removed, so it depends on a
            // fixed-length route prefix; the row just records the image for user_id.
            String img = r.need("img", "图片"), kind = r.path.substring(13).replace("_url", "");
            s.must("user", r.l("user_id", 0), "用户");
            s.add("chatimg", new Rec().with("uid", me.id(), "owner", r.l("user_id", 0), "kind", kind, "img", img));
            return null;
        });
        old("add_photos upload_works_url", r -> {
            Rec me = r.me();
            // img[] and the other []-named arrays are parallel by index; a missing entry reads ""
            // through at.
            List<String> imgs = r.all("img[]");
            if (imgs.isEmpty()) throw new Fail(400, "图片不能为空");
            int n = 0;
            for (int i = 0; i < imgs.size(); i++) {
                // An image may be sent as a full URL under r.base, a stored key or a pic id.
                String key = imgs.get(i).startsWith(r.base) ? imgs.get(i).substring(r.base.length()) : imgs.get(i);
                Rec p = s.first("pic", x -> x.s("src").equals(key) || x.s("id").equals(key));
                // Pics owned by someone else or already published are skipped. Each usable pic
                // becomes its own opus, titled with a fixed default when no name was given.
                if (p == null || p.l("uid") != me.id() && p.l("uid") != 0 || p.l("opus") != 0) continue;
                p.put("uid", me.id());
                for (int k = 1; k <= 9; k++) p.put("she_" + k, at(r, "she_" + k + "[]", i));
                List<Object> tags = new ArrayList<>();
                for (String t : at(r, "pic_biao[]", i).split("[,\\s]+")) if (!t.isEmpty()) tags.add(t);
                String name = at(r, "pic_name[]", i);
                Rec o = s.add("opus", new Rec().with("uid", me.id(), "title", name.isEmpty() ? "作品" : name, "brief", at(r, "pic_content[]", i), "tags", tags, "pics", new ArrayList<Object>(Collections.singletonList(p.id())),
                        "type", num(at(r, "pic_type[]", i)), "group", num(at(r, "group_id[]", i)), "game", 0L));
                p.put("opus", o.id());
                n++;
            }
            // Fails only when no image could be published.
            if (n == 0) throw new Fail(400, "没有可发布的图片");
            return m("status", "ok", "count", str(n));
        });
        // Upload parameters: the caller's directory, an hour of validity and a fresh token.
        old("oss_token", r -> { Rec me = r.me(); return m("token", s.newToken(), "endpoint", r.base, "bucket", "top", "dir", "u" + me.id() + "/", "expire", str(Server.now() + 3600)); });
    }

    /**
     * The value at index i of a repeated parameter, or "" when there are fewer values.
     */
    static String at(Req r, String k, int i) { List<String> l = r.all(k); return i < l.size() ? l.get(i) : ""; }
    /**
     * Shared old message row: is_y is always "1", and shuju is the picture with its opus title, or
     * null when there is no picture.
     */
    Map<String, Object> ping(Req r, long id, long time, long from, Rec p, String content) {
        Rec o = p == null ? null : s.get("opus", p.l("opus"));
        return m("id", str(id), "ctime", oTime(time), "user_id", str(from), "is_y", "1", "d_id", p == null ? "" : str(p.id()), "type", "1", "name", content,
                "shuju", p == null ? null : m("id", str(p.id()), "img", s.url(r, p.s("src")), "name", o == null ? "" : o.s("title")), "user", oUser(r, s.get("user", from)));
    }
    /**
     * Old categories: xin covers the SX and SQ genres, and system goes by the sys flag rather than
     * the genre. An unknown type matches nothing, whereas in genre() it matches everything.
     */
    static boolean oldType(String t, Rec n) {
        String g = n.s("genre");
        switch (t) {
            case "ping": return g.startsWith("PL") || g.startsWith("HF");
            case "guan": return g.startsWith("GZ");
            case "zang": return g.startsWith("DZ");
            case "cang": return g.startsWith("SC");
            case "xin": return g.startsWith("SX") || g.startsWith("SQ");
            case "system": return n.b("sys");
            default: return false;
        }
    }

    // ==================================================================================== web
    /** Server-side web pages the app opens (share links, find articles, goods, tours, banners). */
    static String page(Server s, Req r, String key) {
        // Renders a small HTML page for a route key split on "/"; unknown shapes and missing rows
        // return null.
        Routes t = new Routes(s);
        String[] k = key.split("/");
        Rec x = null;
        String title = "", body = "", img = "";
        // web/<table>/<id>: the title comes from title or name, the text from content or info, and
        // the image from img, logo or cover; goods put the price first.
        if (k.length == 3 && "web".equals(k[0])) {
            String table = k[1];
            x = s.get(table, num(k[2]));
            if (x == null) return null;
            title = x.s(x.containsKey("title") ? "title" : "name");
            body = x.s(x.containsKey("content") ? "content" : "info");
            img = s.url(r, t.src(x.get(x.containsKey("img") ? "img" : x.containsKey("logo") ? "logo" : "cover")));
            if ("goods".equals(table)) body = "￥" + x.s("price") + "<p>" + x.s("info");
        } else if (k.length == 4 && "Cp".equals(k[0]) && "cp_x".equals(k[1])) {
            x = s.get("pic", num(k[3]));
            if (x == null) x = s.get("opus", num(k[3]));
            if (x == null) return null;
            Rec o = x.containsKey("src") ? s.get("opus", x.l("opus")) : x;
            title = o == null ? "" : o.s("title");
            body = o == null ? "" : o.s("brief");
            img = x.containsKey("src") ? s.url(r, x.s("src")) : t.firstPic(r, x);
        } else if (k.length == 4 && "Home".equals(k[0]) && "index".equals(k[1])) {
            x = s.get("user", num(k[3]));
            if (x == null) return null;
            title = x.s("nick");
            body = x.s("legend");
            img = s.url(r, t.src(x.get("avatar")));
        } else if ("Mall".equals(k[0]) || "Webview".equals(k[0]) || "Help".equals(k[0])) {
            Map<String, Object> pages = s.conf.containsKey("pages") ? Server.castMap(s.conf.get("pages")) : new HashMap<String, Object>();
            Object p = pages.get(key);
            if (p == null) return null;
            title = str(Server.castMap(p).get("title"));
            body = str(Server.castMap(p).get("content"));
        } else return null;
        // The title and image URL pass through esc, while body is placed into the paragraph as it
        // is.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>"
                + (img.isEmpty() ? "" : "<img src=\"" + esc(img) + "\" style=\"max-width:100%\">") + "<p>" + body + "</p></body></html>";
    }
    /**
     * & is replaced first, so the entities added by the later replacements are not escaped a
     * second time.
     */
    static String esc(String v) { return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
}
