// Stand-in for the REST server of the com.zaltavio.chat app (com.zaltavio.base.net.ApiService),
// written for this app only: the endpoints the app calls, answered from in-memory state that the
// app's own calls change, started empty but for seed.json. Uses only the JDK HttpServer and Gson.
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.*;
import stubs.server.Model.Flow;
import stubs.server.Model.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static stubs.server.Model.*;

/** Envelope {status, message, code, data}; the caller is the member of "Authorization: Bearer &lt;token&gt;". */
public final class ApiServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    private static final int MAX_BODY = 20 << 20;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Seed seed;
    private final Rules rules;
    private final SecureRandom random = new SecureRandom();
    /**
     * Every account, post, balance, token, order and uploaded file exists only in these in-memory
     * maps and nothing is written to disk, so stop() followed by a new start returns to exactly
     * what seed.json holds, unlike a server that keeps its data.
     */
    private final Map<Long, Member> members = new LinkedHashMap<>();
    private final Map<Long, Post> posts = new LinkedHashMap<>();
    private final Map<Long, Spark> sparks = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    /** Sessions already told that their member is frozen (code 1004). */
    private final Set<String> toldFrozen = new HashSet<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();          // phone -> {code, sent at ms}
    private final Map<Long, Map<Long, Long>> follows = new HashMap<>();      // follower -> followee -> since
    private final Map<Long, Map<Long, long[]>> visits = new HashMap<>();     // visited -> visitor -> {count, last}
    private final Map<Long, List<Flow>> coinFlows = new HashMap<>(), diamondFlows = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Filing> reports = new ArrayList<>(), applications = new ArrayList<>(), cashBacks = new ArrayList<>();
    private final List<Map<String, Object>> events = new ArrayList<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, String> callTypes = new HashMap<>();           // "caller:callee" -> mediaType last checked
    private final Map<String, Map<Long, Integer>> callRewards = new HashMap<>(); // callId -> member -> diamonds earned
    private final Map<String, Integer> intimacy = new HashMap<>();              // "low:high" member ids -> coins spent between them
    private final Map<String, Set<Long>> confirms = new HashMap<>();             // "low:high:level" -> members who confirmed it
    private long nextMemberId = 10001, nextPostId = 1, nextSparkId = 1, nextOrder = 1;
    private int nextFlowId = 1;

    /** status=false business error, or status=true with a non-zero code (1004 frozen, 4016 coins short). */
    static final class ApiError extends RuntimeException {
        final boolean status; final int code; final Object data;
        private static final long serialVersionUID = 1L;
        ApiError(boolean status, int code, String message, Object data) {
            super(message, null, false, false); this.status = status; this.code = code; this.data = data;
        }
    }

    static ApiError fail(int code, String message) { return new ApiError(false, code, message, null); }

    // ---------------------------------------------------------------- lifecycle

    /** Starts on 127.0.0.1; port 0 picks a free port. Seed: see {@link #loadSeed()}. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(loadSeed(), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** Replaces the app's https://api.service.example/; ApiService paths ("api/...") resolve against it. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("ApiServer listening at " + server.baseUrl());
        Thread.currentThread().join();
    }

    /** For tests only: the payment provider's callback. Credits the coins once; false if unknown or already paid. */
    public synchronized boolean markOrderPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.paid) return false;
        o.paid = true;
        o.paidAt = now();
        coins(members.get(o.memberId), o.price.boughtCoins + o.price.giftedCoins, "充值");
        return true;
    }

    /** For tests only: whether the system notice is shown and what its button does (1 close, 2 exit). */
    public synchronized void setSysNotice(boolean showWarning, int btnAction) {
        seed.sysNotice.addProperty("showWarning", showWarning);
        seed.sysNotice.addProperty("btnAction", btnAction);
    }

    /** For tests only: the Android release version the update check answers. */
    public synchronized void setReleaseVersion(String version) {
        seed.version.addProperty("androidReleaseVersion", version);
    }

    /** For tests only: the code last texted to this phone and not yet used, or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    /** System property stubs.server.seed (a path) if set, else class-path stubs/server/seed.json, else ./stubs/server/seed.json. */
    static Seed loadSeed() throws IOException {
        String prop = System.getProperty("stubs.server.seed");
        InputStream in = prop == null ? ApiServer.class.getResourceAsStream("/stubs/server/seed.json") : null;
        if (in == null) in = Files.newInputStream(Path.of(prop != null ? prop : "stubs/server/seed.json"));
        try (Reader reader = new InputStreamReader(in, UTF_8)) {
            return GSON.fromJson(reader, Seed.class);
        }
    }

    private ApiServer(Seed seed, int port) throws IOException {
        this.seed = seed;
        this.rules = seed.rules;
        long t = now() - 86_400_000L * 3;
        for (Member m : seed.members) {
            m.registeredAt = t += 60_000;
            members.put(m.memberId, m);
            nextMemberId = Math.max(nextMemberId, m.memberId + 1);
            int c = m.coins, d = m.diamonds;
            m.coins = m.diamonds = 0;
            if (c > 0) coins(m, c, "注册赠送");
            if (d > 0) diamonds(m, d, "历史收益");
        }
        for (Post p : seed.posts) { p.poId = nextPostId++; p.createdAt = t += 600_000; posts.put(p.poId, p); }
        for (Spark s : seed.sparks) { s.sparkId = nextSparkId++; s.createdAt = t += 600_000; sparks.put(s.sparkId, s); }
        seed.files.forEach((path, b64) -> files.put(path, new StoredFile(Base64.getDecoder().decode(b64),
                URLConnection.guessContentTypeFromName(path) == null ? "application/octet-stream" : URLConnection.guessContentTypeFromName(path))));
        seed.pages.forEach((path, html) -> files.put(path, new StoredFile(html.getBytes(UTF_8), "text/html; charset=utf-8")));
        // Binds the loopback address over plain HTTP, so only clients on the same host can reach
        // it, unlike the app's public HTTPS host.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread th = new Thread(r, "stub-api"); th.setDaemon(true); return th; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/api/")) {
                StoredFile f;
                synchronized (this) { f = files.get(path.substring(1)); }
                if (f == null || !"GET".equals(ex.getRequestMethod())) send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
                else send(ex, 200, f.type, f.bytes);
                return;
            }
            byte[] raw = ex.getRequestBody().readNBytes(MAX_BODY);
            Map<String, Object> env;
            int httpCode = 200;
            try {
                env = obj("status", true, "message", "success", "code", 0, "data", dispatch(ex, path.substring(5), raw));
            } catch (ApiError e) {
                env = obj("status", e.status, "message", e.getMessage(), "code", e.code, "data", e.data);
                if (e.code == 404) httpCode = 404;
            } catch (RuntimeException e) {
                e.printStackTrace();
                env = obj("status", false, "message", "服务器内部错误", "code", 5000, "data", null);
                httpCode = 500;
            }
            send(ex, httpCode, "application/json; charset=utf-8", GSON.toJson(env).getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** One request: query, JSON body (empty object when none) and the bearer token. */
    private final class Req {
        final Map<String, String> q = new LinkedHashMap<>();
        final JsonObject body;
        final String token;

        Req(HttpExchange ex, byte[] raw, boolean json) {
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) for (String kv : rq.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            JsonObject b = new JsonObject();
            if (json && raw.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(raw, UTF_8));
                    if (e.isJsonObject()) b = e.getAsJsonObject(); else if (!e.isJsonNull()) throw fail(4001, "请求体需为JSON对象");
                } catch (JsonParseException e) {
                    throw fail(4001, "请求体不是合法的JSON");
                }
            }
            body = b;
        }

        /** The caller of route key; a frozen one reaches only the appeal and its uploads. */
        Member me(String key) {
            Member m = token == null ? null : members.get(tokens.get(token));
            if (m == null) throw fail(1000, "登录已失效，请重新登录");
            refreshStatus(m);
            if (m.memberStatus == 2) throw fail(1005, "账号已被封禁：" + m.statusReason);
            // 1004 sends the app to its frozen-account notice, once a session; later requests are refused plainly.
            if (m.memberStatus == 1 && !key.equals("POST member/apply") && !key.equals("POST upload/file"))
                throw fail(toldFrozen.add(token) ? 1004 : 4003, frozen(m));
            return m;
        }

        JsonElement get(String k) { JsonElement e = body.get(k); return e == null || e.isJsonNull() ? null : e; }
        boolean has(String k) { return get(k) != null; }
        String s(String k) { JsonElement e = get(k); return e == null ? "" : e.isJsonPrimitive() ? e.getAsString() : bad(k); }
        Integer optInt(String k) {
            try { return has(k) ? get(k).getAsInt() : null; } catch (RuntimeException e) { return bad(k); }
        }
        int i(String k) { Integer v = optInt(k); if (v == null) throw fail(4001, "缺少参数" + k); return v; }
        long l(String k) {
            try { if (has(k)) return get(k).getAsLong(); } catch (RuntimeException e) { return bad(k); }
            throw fail(4001, "缺少参数" + k);
        }
        List<String> strs(String k) {
            try { return has(k) ? StreamSupport.stream(get(k).getAsJsonArray().spliterator(), false).map(JsonElement::getAsString).filter(x -> !x.isBlank()).collect(Collectors.toList()) : new ArrayList<>(); }
            catch (RuntimeException e) { return bad(k); }
        }
        List<Integer> ints(String k) {
            try { return has(k) ? StreamSupport.stream(get(k).getAsJsonArray().spliterator(), false).map(JsonElement::getAsInt).distinct().collect(Collectors.toList()) : null; }
            catch (RuntimeException e) { return bad(k); }
        }
        <T> T bad(String k) { throw fail(4001, "参数" + k + "格式错误"); }
        long qLong(String k) { long v = longOf(q.get(k), Long.MIN_VALUE); if (v == Long.MIN_VALUE) throw fail(4001, "缺少参数" + k); return v; }
    }

    private static String dec(String s) { return URLDecoder.decode(s, UTF_8); }

    // ---------------------------------------------------------------- routes

    private synchronized Object dispatch(HttpExchange ex, String route, byte[] raw) {
        String key = ex.getRequestMethod() + " " + route;
        boolean multipart = key.equals("POST upload/file");
        Req r = new Req(ex, raw, !multipart);
        Map<String, String> q = r.q;
        switch (key) {
            case "GET nono/common/release-version": return seed.version;
            case "GET nono/common/city": return seed.cities;
            case "GET nono/common/config": return commonConfig();
            case "GET nono/system/config": return seed.sysConfig;
            case "POST nono/system/notice": return seed.sysNotice;
            case "POST nono/smscode": return smsCode(r);
            case "POST nono/login": return login(r);
            default:
        }
        Member me = r.me(key);
        switch (key) {
            case "POST upload/file": return upload(ex.getRequestHeaders().getFirst("Content-Type"), raw);
            case "GET member/my": return profile(me, me);
            case "POST member/update": return update(r, me);
            case "GET member/new":
                return shown().filter(m -> m != me).sorted(Comparator.comparingLong((Member m) -> -m.registeredAt))
                        .limit(20).map(m -> profile(m, me)).collect(Collectors.toList());
            case "GET member/recommend/list":
                return shown().filter(m -> m != me && (me.gender == 0 || m.gender != me.gender))
                        .sorted(Comparator.comparingInt((Member m) -> -m.lev).thenComparingInt(m -> -m.certification).thenComparingLong(m -> m.memberId))
                        .limit(20).map(m -> profile(m, me)).collect(Collectors.toList());
            case "GET member/profile": {
                Member m = member(q.containsKey("memberId") ? r.qLong("memberId") : me.memberId);
                if (m != me) visits.computeIfAbsent(m.memberId, k -> new LinkedHashMap<>())
                        .merge(me.memberId, new long[]{1, now()}, (a, b) -> new long[]{a[0] + 1, b[1]});
                return profile(m, me);
            }
            case "POST member/flow": {
                Member m = member(r.l("memberId"));
                if (m == me) throw fail(4001, "不能关注自己");
                Map<Long, Long> mine = follows.computeIfAbsent(me.memberId, k -> new LinkedHashMap<>());
                if (mine.remove(m.memberId) != null) return "0";
                mine.put(m.memberId, now());
                return "1";
            }
            case "GET member/fansOrConcerns": {
                String type = q.getOrDefault("type", "1");
                Map<Long, Long> since = new HashMap<>();
                if (type.equals("0")) since.putAll(follows.getOrDefault(me.memberId, Map.of()));
                else if (type.equals("1")) follows.forEach((f, set) -> { if (set.containsKey(me.memberId)) since.put(f, set.get(me.memberId)); });
                else throw fail(4001, "type只能为0或1");
                return page(since.entrySet().stream().filter(e -> members.containsKey(e.getKey()))
                        .sorted(Map.Entry.<Long, Long>comparingByValue().reversed())
                        .map(e -> person(members.get(e.getKey()), e.getValue())).collect(Collectors.toList()), q);
            }
            case "GET member/visitors":
                return page(visits.getOrDefault(me.memberId, Map.of()).entrySet().stream()
                        .sorted(Comparator.comparingLong(e -> -e.getValue()[1])).map(e -> {
                            Map<String, Object> v = person(members.get(e.getKey()), e.getValue()[1]);
                            v.put("visitCount", (int) e.getValue()[0]);
                            return v;
                        }).collect(Collectors.toList()), q);
            case "POST member/report": return report(r, me);
            case "POST member/apply": return apply(r, me);
            case "POST member/certification": return certify(r, me);
            case "GET rights/my-assets":
                return obj("coins", me.coins, "diamonds", me.diamonds, "certification", me.certification,
                        "frozenDiamonds", me.frozenDiamonds, "totalDiamonds", me.diamonds + me.frozenDiamonds);
            case "GET rights/coin-flow": return page(newestFirst(coinFlows.get(me.memberId)), q);
            case "GET rights/diamond-flow": return page(newestFirst(diamondFlows.get(me.memberId)), q);
            case "POST rights/diamonds-to-coins": {
                int d = r.i("diamonds"), c = d / rules.diamondsPerCoin;
                if (c <= 0) throw fail(4001, "至少兑换" + rules.diamondsPerCoin + "钻石");
                if (d > me.diamonds) throw fail(4017, "钻石余额不足");
                diamonds(me, -c * rules.diamondsPerCoin, "兑换金币");
                coins(me, c, "钻石兑换");
                return "成功兑换" + c + "金币";
            }
            case "GET top-up/rules": return seed.prices;
            case "POST top-up/buy/coins": return buy(r, me);
            case "GET top-up/order-status": {
                Order o = orders.get(q.getOrDefault("orderNo", ""));
                if (o == null || o.memberId != me.memberId) throw fail(4004, "订单不存在");
                return obj("status", o.paid ? 1 : 0, "showNotice", o.paid && spentToday(me) >= rules.highSpendYuan ? 1 : 0);
            }
            case "GET cash-back/rules": {
                int rate = cfgInt("cashBackRate");
                return obj("certification", me.certification, "bankCardNumber", maskCard(me.bankCardNumber), "bankName", me.bankName,
                        "diamonds", me.diamonds, "cashBackRules", seed.cashBackRules.stream().map(c -> obj("id", c.id, "costDiamonds", c.costDiamonds,
                                "totalCash", Math.round(c.costDiamonds * (100 - rate) / 100f) / 100f)).collect(Collectors.toList()));
            }
            case "POST cash-back/apply": {
                int id = r.i("id");
                CashRule c = seed.cashBackRules.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> fail(4004, "兑现档位不存在"));
                if (me.certification != 1) throw fail(4003, "请先完成实名认证");
                if (me.diamonds < c.costDiamonds) throw fail(4017, "钻石余额不足");
                diamonds(me, -c.costDiamonds, "兑现申请");
                me.frozenDiamonds += c.costDiamonds;
                // The diamonds only move from diamonds to frozenDiamonds and the filing stays
                // pending; nothing here pays out cash, and nothing ever releases or clears those
                // frozen diamonds.
                cashBacks.add(filing(me, 0, c.id, "", List.of()));
                return "兑现申请已提交";
            }
            case "GET po/list": {
                Stream<Post> s = posts.values().stream().filter(p -> !p.deleted);
                if ("1".equals(q.get("onlyMine"))) s = s.filter(p -> p.memberId == me.memberId);
                else if (q.containsKey("memberId")) { long id = r.qLong("memberId"); s = s.filter(p -> p.memberId == id); }
                else s = s.filter(p -> shows(members.get(p.memberId)));
                return page(s.sorted(Comparator.comparingLong((Post p) -> -p.createdAt).thenComparingLong(p -> -p.poId))
                        .map(p -> po(p, me)).collect(Collectors.toList()), q);
            }
            case "POST po/publish": {
                Post p = new Post();
                p.poText = text(r, "poText");
                p.poImages = images(r, "poImages");
                if (p.poText.isEmpty() && p.poImages.isEmpty()) throw fail(4001, "文字和图片至少需要填一样");
                Integer type = r.optInt("type");
                p.type = type == null ? 0 : type;
                p.memberId = me.memberId;
                p.poId = nextPostId++;
                p.createdAt = now();
                posts.put(p.poId, p);
                return String.valueOf(p.poId);
            }
            case "POST po/thumbsUp": {
                Post p = post(r.l("poId"));
                if (p.thumbs.remove(me.memberId)) return "0";
                p.thumbs.add(me.memberId);
                return "1";
            }
            case "POST po/delete": {
                Post p = post(r.l("id"));
                if (p.memberId != me.memberId) throw fail(4003, "只能删除自己的动态");
                p.deleted = true;
                return "";
            }
            case "POST po/sendFlower": {
                Post p = post(r.l("poId"));
                Member author = member(p.memberId);
                if (author == me) throw fail(4001, "不能给自己送花");
                int price = cfgInt("flowerPrice"), d = price * rules.giftDiamondsPerCoin;
                if (me.coins < price) throw new ApiError(true, 4016, "金币余额不足，请先充值", null);
                coins(me, -price, "送花");
                diamonds(author, d, "收到送花");
                intimacy.merge(pair(me, author), price, Integer::sum);
                p.flowers++;
                return obj("coins", me.coins, "diamonds", d);
            }
            case "GET spark/find-spark": return findSpark(me);
            case "GET spark/spark-square": {
                boolean mine = "1".equals(q.get("onlyMine"));
                return page(sparks.values().stream().filter(s -> mine ? s.memberId == me.memberId : shows(members.get(s.memberId)))
                        .sorted(Comparator.comparingLong((Spark s) -> -s.createdAt)).map(this::star).collect(Collectors.toList()), q);
            }
            case "POST spark/publish": {
                Spark s = new Spark();
                s.sparkText = text(r, "sparkText");
                s.sparkImages = images(r, "sparkImages");
                s.sparkAudio = r.s("sparkAudio").trim();
                if (s.sparkText.isEmpty() && s.sparkImages.isEmpty() && s.sparkAudio.isEmpty()) throw fail(4001, "电波内容不能为空");
                s.memberId = me.memberId;
                s.sparkId = nextSparkId++;
                s.createdAt = now();
                sparks.put(s.sparkId, s);
                return String.valueOf(s.sparkId);
            }
            case "GET spark/spark-record": {
                Spark s = sparks.get(r.qLong("id"));
                if (s == null) throw fail(4004, "电波不存在");
                if (s.memberId != me.memberId) throw fail(4003, "只能查看自己电波的记录");
                List<Map<String, Object>> list = s.receivers.entrySet().stream().map(e -> person(members.get(e.getKey()), e.getValue()))
                        .collect(Collectors.toList());
                Collections.reverse(list);
                return page(list, q);
            }
            case "GET spark/recent-broadcasts": {
                List<Map<String, Object>> list = new ArrayList<>(events.subList(Math.max(0, events.size() - 20), events.size()));
                Collections.reverse(list);
                return list;
            }
            case "POST trtc/before-check": {
                if (member(r.l("toMemberId")) == me) throw fail(4001, "不能呼叫自己");
                callTypes.put(me.memberId + ":" + r.l("toMemberId"), r.s("mediaType"));
                return me.coins >= cfgInt("video".equals(r.s("mediaType")) ? "videoPrice" : "callPrice");
            }
            case "POST trtc/record": {
                // Sent by the caller at the call's end. A connected call (done 1) is billed one minute
                // at the price of the media type last checked; the callee earns it as diamonds.
                Member callee = member(r.l("toMemberId"));
                String callId = r.s("callId");
                if (callRewards.containsKey(callId)) throw fail(4001, "通话已记录");
                callRewards.put(callId, new HashMap<>());
                if (r.i("done") != 1) return obj("coinFlow", null, "diamondFlow", null);
                int price = cfgInt("video".equals(callTypes.get(me.memberId + ":" + callee.memberId)) ? "videoPrice" : "callPrice");
                int billed = Math.min(price, me.coins), d = billed * rules.giftDiamondsPerCoin;
                coins(me, -billed, "通话消费");
                intimacy.merge(pair(me, callee), billed, Integer::sum);
                diamonds(callee, d, "通话收益");
                callRewards.get(callId).put(callee.memberId, d);
                return obj("coinFlow", last(coinFlows.get(me.memberId)), "diamondFlow", last(diamondFlows.get(callee.memberId)));
            }
            case "GET trtc/my-reward": {
                Map<Long, Integer> rewards = callRewards.get(q.getOrDefault("callId", ""));
                return rewards == null ? 0 : rewards.getOrDefault(me.memberId, 0);
            }
            case "GET im/setting": return chatSetting(me, member(r.qLong("memberId")));
            case "POST im/intimacy/confirm": {
                Member m = member(r.l("memberId"));
                int level = r.i("level");
                Level lv = seed.intimacyLevels.stream().filter(x -> x.level == level).findFirst().orElseThrow(() -> fail(4004, "亲密度等级不存在"));
                if (m == me) throw fail(4001, "不能和自己确认关系");
                if (!lv.manual) throw fail(4001, "该等级无需确认");
                if (intimacy.getOrDefault(pair(me, m), 0) < lv.rangeStart) throw fail(4001, "亲密度达到" + lv.rangeStart + "才能确认");
                Set<Long> who = confirms.computeIfAbsent(pair(me, m) + ":" + level, k -> new LinkedHashSet<>());
                who.add(me.memberId);
                return who.size() >= 2 ? "关系已升级为" + lv.levelTitle : "已发送，等待对方确认";
            }
            case "POST im/greet": {
                if (me.greeted) return obj("greetedBy", List.of());
                me.greeted = true;
                return obj("greetedBy", shown().filter(m -> m != me && (me.gender == 0 || m.gender != me.gender)).limit(3)
                        .map(m -> m.memberId).collect(Collectors.toList()));
            }
            case "GET assist/bad-guys":
                return page(members.values().stream().peek(this::refreshStatus).filter(m -> m.memberStatus == 1 || m.memberStatus == 2)
                        .map(m -> obj("memberId", m.memberId, "avatar", url(m.avatar), "nickname", m.nickname, "reason", m.statusReason,
                                "timeRangeDesc", m.memberStatus == 2 ? "永久封禁" : "冻结至" + TIME.format(Instant.ofEpochMilli(m.statusUntil))))
                        .collect(Collectors.toList()), q);
            default:
                throw fail(404, "no such endpoint: " + key);
        }
    }

    // ---------------------------------------------------------------- intimacy

    private static String pair(Member a, Member b) {
        return Math.min(a.memberId, b.memberId) + ":" + Math.max(a.memberId, b.memberId);
    }

    /** ChatSetting: my chat setting and the intimacy levels between me and the other member, seen from my side. */
    private Object chatSetting(Member me, Member other) {
        if (other == me) throw fail(4001, "不能查看和自己的亲密度");
        int num = intimacy.getOrDefault(pair(me, other), 0);
        String current = seed.intimacyLevels.isEmpty() ? "" : seed.intimacyLevels.get(0).levelTitle;
        List<Map<String, Object>> levels = new ArrayList<>();
        for (Level lv : seed.intimacyLevels) {
            Set<Long> who = confirms.getOrDefault(pair(me, other) + ":" + lv.level, Set.of());
            boolean reached = num >= lv.rangeStart, completed = reached && (!lv.manual || who.size() >= 2);
            if (completed) current = lv.levelTitle;
            levels.add(obj("levSymbol", lv.levSymbol, "level", lv.level, "levelTitle", lv.levelTitle,
                    "rangeStart", String.valueOf(lv.rangeStart), "rangeEnd", lv.rangeEnd > 0 ? String.valueOf(lv.rangeEnd) : "",
                    "levelPrivilege", lv.levelPrivilege, "completed", completed ? 1 : 0,
                    "intimacyStatus", who.contains(me.memberId) ? 1 : who.isEmpty() ? 0 : 2,
                    "allowUpgrade", lv.manual && reached && !completed ? 1 : 0));
        }
        Member a = me.memberId < other.memberId ? me : other, b = a == me ? other : me;
        return obj("setting", obj("harassment", me.harassment, "blackList", me.blackList),
                "memberIntimacy", obj("memberA", imMember(a, me), "memberB", imMember(b, me), "intimacy", levels,
                        "intimacyNum", num, "currentLevelTitle", current));
    }

    private Map<String, Object> imMember(Member m, Member me) {
        return obj("currentMember", m == me ? 1 : 0, "memberId", m.memberId, "gender", m.gender, "nickname", m.nickname,
                "avatar", url(m.avatar), "certification", m.certification);
    }

    // ---------------------------------------------------------------- sign-in

    private Object smsCode(Req r) {
        String phone = r.s("phoneNumber").trim();
        if (!phone.matches("1\\d{10}")) throw fail(4001, "手机号格式不正确");
        String[] last = smsCodes.get(phone);
        if (last != null && now() - Long.parseLong(last[1]) < rules.smsResendSeconds * 1000L) throw fail(4029, "验证码发送过于频繁，请稍后再试");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < rules.smsCodeLength; i++) code.append(random.nextInt(10));
        smsCodes.put(phone, new String[]{code.toString(), String.valueOf(now())});
        // The code is printed to standard output and never texted to the phone, so a tester reads
        // it from the console or from lastSmsCode. It is smsCodeLength random decimal digits; for
        // example, a length of 6 gives any value from 000000 to 999999.
        System.out.println("SMS to " + phone + ": code " + code + " (valid " + rules.smsCodeMinutes + " minutes)");
        System.out.flush();
        return "验证码已发送";
    }

    private Object login(Req r) {
        String phone = r.s("phoneNumber").trim(), code = r.s("smsCode").trim();
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code) || now() - Long.parseLong(sent[1]) > rules.smsCodeMinutes * 60_000L)
            throw fail(4002, "验证码错误或已过期");
        smsCodes.remove(phone);
        Member m = members.values().stream().filter(x -> x.phoneNumber.equals(phone)).findFirst().orElse(null);
        boolean created = m == null;
        if (created) {
            m = new Member();
            m.memberId = nextMemberId++;
            m.phoneNumber = phone;
            m.channel = r.s("channelCode");
            m.registeredAt = now();
            do m.inviteCode = hex(3).toUpperCase(); while (byInviteCode(m.inviteCode) != null);
            members.put(m.memberId, m);
        }
        refreshStatus(m);
        if (m.memberStatus == 2) throw fail(1005, "账号已被封禁：" + m.statusReason);
        String token = hex(16);
        tokens.put(token, m.memberId);
        // expiredDate is only reported: Req.me never compares the clock with it, so a token keeps
        // working until the server stops. userSig is the hex SHA-256 of "memberId:token", not a
        // Tencent Cloud IM UserSig, which is signed with the app's secret key, so an IM SDK that
        // checks signatures would refuse it.
        Map<String, Object> up = obj("token", token, "expiredDate", (double) (now() + rules.tokenDays * 86_400_000L),
                "firstRegister", created ? 1 : 0, "needCompleteProfile", incomplete(m) ? 1 : 0, "memberProfile", profile(m, m),
                "userSig", sha256(m.memberId + ":" + token));
        if (m.memberStatus == 1)
            throw new ApiError(true, 1004, frozen(m), up);
        return up;
    }

    private static String frozen(Member m) {
        return "账号已被冻结至" + TIME.format(Instant.ofEpochMilli(m.statusUntil)) + "，原因：" + m.statusReason;
    }

    // ---------------------------------------------------------------- members

    private Object update(Req r, Member me) {
        if (r.has("nickName")) {
            String n = r.s("nickName").trim();
            if (n.isEmpty() || n.length() > 16) throw fail(4001, "昵称需为1-16个字");
            me.nickname = n;
        }
        if (r.has("avatar")) me.avatar = r.s("avatar").trim();
        Integer g = r.optInt("gender"), h = r.optInt("height"), w = r.optInt("weight");
        if (g != null) { if (g != 1 && g != 2) throw fail(4001, "性别只能为1或2"); me.gender = g; }
        if (h != null) { if (h < 100 || h > 250) throw fail(4001, "身高不在合理范围"); me.height = h; }
        if (w != null) { if (w < 30 || w > 200) throw fail(4001, "体重不在合理范围"); me.weight = w; }
        if (r.has("birthday")) {
            String b = r.s("birthday").trim();
            try { if (LocalDate.parse(b).isAfter(LocalDate.now())) throw fail(4001, "生日不能晚于今天"); }
            catch (DateTimeException e) { throw fail(4001, "生日格式应为yyyy-MM-dd"); }
            me.birthday = b;
        }
        Integer p = r.optInt("province"), c = r.optInt("city"), d = r.optInt("district");
        if (p != null || c != null || d != null) {
            int np = p != null ? p : me.province, nc = c != null ? c : me.city, nd = d != null ? d : me.district;
            if (places(np, nc, nd) == null) throw fail(4001, "所在地区不存在");
            me.province = np; me.city = nc; me.district = nd;
        }
        me.occupation = option(r, "occupation", "occupations", me.occupation);
        me.education = option(r, "education", "educations", me.education);
        me.income = option(r, "income", "annualIncomes", me.income);
        List<Integer> pers = r.ints("personalities"), likes = r.ints("likes");
        if (pers != null) me.personalities = checkTags(pers);
        if (likes != null) me.likes = checkTags(likes);
        String invite = r.s("inviteCode").trim();
        if (!invite.isEmpty() && me.invitedBy.isEmpty()) {
            Member inviter = byInviteCode(invite);
            if (inviter == null || inviter == me) throw fail(4001, "邀请码不存在");
            me.invitedBy = invite;
        }
        return profile(me, me);
    }

    private int option(Req r, String field, String list, int current) {
        Integer v = r.optInt(field);
        if (v == null) return current;
        if (desc(list, v).isEmpty()) throw fail(4001, "参数" + field + "不在可选范围");
        return v;
    }

    private List<Integer> checkTags(List<Integer> ids) {
        for (int id : ids) if (tag(id) == null) throw fail(4001, "标签不存在：" + id);
        return ids;
    }

    private Object report(Req r, Member me) {
        Member m = member(r.l("reportedMemberId"));
        if (m == me) throw fail(4001, "不能举报自己");
        int key = r.i("reportKey");
        String item = desc("reportItems", key);
        if (item.isEmpty()) throw fail(4001, "举报类型不存在");
        reports.add(filing(me, m.memberId, key, r.s("content"), r.strs("images")));
        List<Filing> open = reports.stream().filter(f -> f.otherId == m.memberId && f.status.equals("pending")).collect(Collectors.toList());
        if (m.memberStatus == 0 && open.stream().map(f -> f.memberId).distinct().count() >= rules.reportsToFreeze) {
            m.memberStatus = 1;
            m.statusReason = item;
            m.statusUntil = now() + rules.freezeDays * 86_400_000L;
            open.forEach(f -> f.status = "handled");
        }
        return "举报已提交";
    }

    private Object apply(Req r, Member me) {
        int type = r.i("applyType");
        if (type != 0 && type != 1) throw fail(4001, "applyType只能为0或1");
        if (type == 0 && me.memberStatus != 1) throw fail(4001, "账号未被冻结，无需申诉");
        if (applications.stream().anyMatch(a -> a.memberId == me.memberId && a.kind == type && a.status.equals("pending")))
            throw fail(4001, "申请已提交，请耐心等待审核");
        // Applications are only recorded and nothing here reviews them. An appeal therefore never
        // lifts a freeze; the freeze ends only when refreshStatus sees that statusUntil has
        // passed.
        applications.add(filing(me, 0, type, r.s("reason"), r.strs("images")));
        return "申请已提交";
    }

    private Object certify(Req r, Member me) {
        if (me.certification == 1) throw fail(4001, "已完成实名认证");
        // Only the shapes of the values are checked: 17 digits followed by a digit or X, and a
        // card number of 16 to 19 digits. The name, ID number and card are not matched against any
        // identity or bank record, so any well-formed values certify.
        String name = r.s("name").trim(), id = r.s("idCard").trim().toUpperCase(), card = r.s("bankCardNumber").replace(" ", "");
        if (name.isEmpty()) throw fail(4001, "请填写真实姓名");
        if (!id.matches("\\d{17}[\\dX]")) throw fail(4001, "身份证号格式不正确");
        if (!card.matches("\\d{16,19}")) throw fail(4001, "银行卡号格式不正确");
        if (r.s("bankName").isBlank()) throw fail(4001, "请填写开户银行");
        me.realName = name; me.idCard = id; me.bankCardNumber = card;
        me.bankName = r.s("bankName").trim(); me.openingBank = r.s("openingBank").trim();
        me.certification = 1;
        return "认证成功";
    }

    // ---------------------------------------------------------------- billing

    private Object buy(Req r, Member me) {
        long ruleId = r.l("ruleId");
        int method = r.i("payMethod");
        Price p = seed.prices.stream().filter(x -> x.id == ruleId).findFirst().orElseThrow(() -> fail(4004, "充值档位不存在"));
        if (method != 1 && method != 2) throw fail(4001, "不支持的支付方式");
        Order o = new Order();
        o.orderNo = "ZC" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now()) + String.format("%04d", nextOrder++);
        o.memberId = me.memberId; o.payMethod = method; o.price = p; o.createdAt = now();
        orders.put(o.orderNo, o);
        // The order string, nonce and sign are all made here with no payment provider involved.
        // The sign is a SHA-256 digest of orderStr, nonce and timestamp with no merchant key, so a
        // real payment SDK cannot act on them.
        String nonce = hex(8), ts = String.valueOf(now() / 1000);
        String orderStr = method == 2
                ? "out_trade_no=" + o.orderNo + "&total_amount=" + String.format("%.2f", p.sellPrice) + "&subject=coins_" + (p.boughtCoins + p.giftedCoins)
                : "wx" + sha256(o.orderNo).substring(0, 28);
        return obj("orderNo", o.orderNo, "orderStr", orderStr, "nonceStr", nonce, "timestamp", ts, "sign", sha256(orderStr + nonce + ts));
    }

    private double spentToday(Member me) {
        LocalDate today = LocalDate.now();
        return orders.values().stream().filter(o -> o.paid && o.memberId == me.memberId
                && LocalDate.ofInstant(Instant.ofEpochMilli(o.paidAt), ZoneId.systemDefault()).equals(today)).mapToDouble(o -> o.price.sellPrice).sum();
    }

    private void coins(Member m, int delta, String title) { m.coins += delta; flow(coinFlows, m, delta, title, m.coins); }

    private void diamonds(Member m, int delta, String title) { m.diamonds += delta; flow(diamondFlows, m, delta, title, m.diamonds); }

    private static Flow last(List<Flow> flows) { return flows == null || flows.isEmpty() ? null : flows.get(flows.size() - 1); }

    private void flow(Map<Long, List<Flow>> book, Member m, int delta, String title, int after) {
        Flow f = new Flow();
        f.id = nextFlowId++; f.title = title; f.amount = Math.abs(delta); f.flowType = delta >= 0 ? 1 : 2;
        f.operator = delta >= 0 ? "+" : "-"; f.afterAmount = after; f.createTime = now();
        book.computeIfAbsent(m.memberId, k -> new ArrayList<>()).add(f);
    }

    // ---------------------------------------------------------------- sparks

    private Object findSpark(Member me) {
        List<Spark> all = sparks.values().stream().filter(s -> s.memberId != me.memberId && shows(members.get(s.memberId))).collect(Collectors.toList());
        if (all.isEmpty()) throw fail(4004, "暂时没有可以捡的电波，稍后再来吧");
        List<Spark> fresh = all.stream().filter(s -> !s.receivers.containsKey(me.memberId)).collect(Collectors.toList());
        List<Spark> from = fresh.isEmpty() ? all : fresh;
        Spark s = from.get(random.nextInt(from.size()));
        s.receivers.remove(me.memberId);
        s.receivers.put(me.memberId, now());
        Member a = members.get(s.memberId);
        events.add(obj("sparkId", s.sparkId, "broadcast", name(me) + " 捡到了 " + name(a) + " 的电波"));
        if (events.size() > 100) events.remove(0);
        String[] place = places(a.province, a.city, a.district);
        return obj("memberId", a.memberId, "nickname", a.nickname, "avatar", url(a.avatar), "genderText", genderText(a.gender),
                "age", age(a.birthday), "height", a.height > 0 ? a.height + "cm" : "", "weight", a.weight > 0 ? a.weight + "kg" : "",
                "cityName", place == null ? "" : place[1], "sparkText", s.sparkText, "sparkImages", urls(s.sparkImages), "sparkAudio", url(s.sparkAudio));
    }

    private Map<String, Object> star(Spark s) {
        Member a = members.get(s.memberId);
        return obj("sparkId", s.sparkId, "memberId", a.memberId, "receiverCount", s.receivers.size(), "sparkText", s.sparkText,
                "nickname", a.nickname, "avatar", url(a.avatar), "gender", a.gender, "createTime", TIME.format(Instant.ofEpochMilli(s.createdAt)),
                "sparkImages", urls(s.sparkImages), "receiverAvatars", s.receivers.keySet().stream().map(id -> url(members.get(id).avatar))
                        .filter(u -> !u.isEmpty()).collect(Collectors.toList()), "sparkAudio", url(s.sparkAudio));
    }

    // ---------------------------------------------------------------- uploads

    private Object upload(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) throw fail(4001, "需要multipart/form-data请求");
        byte[] delim = ("\r\n--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];   // leading CRLF so the first delimiter matches like the others
        data[0] = '\r'; data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        String fileName = null, fileType = null, field = "";
        byte[] file = null;
        for (int pos = indexOf(data, delim, 0); pos >= 0; ) {
            int start = pos + delim.length;
            if (start + 1 >= data.length || data[start] == '-' && data[start + 1] == '-') break;
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(UTF_8), start);
            int next = headEnd < 0 ? -1 : indexOf(data, delim, headEnd + 4);
            if (next < 0) throw fail(4001, "multipart请求不完整");
            String head = new String(data, start, headEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(data, headEnd + 4, next);
            String name = headerParam(head, "name"), fn = headerParam(head, "filename");
            if ("file".equals(name) && fn != null) {
                file = content; fileName = fn;
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:")) fileType = line.substring(13).trim();
            } else if ("field".equals(name)) field = new String(content, UTF_8).trim().replaceAll("[^A-Za-z0-9_-]", "");
            pos = next;
        }
        if (file == null || file.length == 0) throw fail(4001, "缺少上传文件");
        int dot = fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "");
        String path = "files/" + (field.isEmpty() ? "" : field + "/") + hex(12) + ext;
        // The upload is kept in memory and served back by handle at baseUrl() plus path. For
        // example, field "avatar" and file a.JPG give files/avatar/ followed by 24 hex characters
        // and .jpg. There is no separate storage service.
        files.put(path, new StoredFile(file, fileType == null || fileType.isEmpty() ? "application/octet-stream" : fileType));
        return obj("fileName", fileName, "path", path, "url", url(path));
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- rendering

    private Map<String, Object> profile(Member m, Member viewer) {
        boolean self = m == viewer;
        String[] place = places(m.province, m.city, m.district);
        if (place == null) place = new String[]{"", "", ""};
        return obj("memberId", m.memberId, "certification", m.certification, "coins", self ? m.coins : 0, "diamonds", self ? m.diamonds : 0,
                "age", age(m.birthday), "lev", m.lev,
                "fans", (int) follows.values().stream().filter(f -> f.containsKey(m.memberId)).count(),
                "visitors", visits.getOrDefault(m.memberId, Map.of()).size(),
                "concerns", follows.getOrDefault(m.memberId, Map.of()).size(),
                "nickName", m.nickname, "nickname", m.nickname,
                "phoneNumber", self || m.phoneNumber.length() != 11 ? m.phoneNumber : m.phoneNumber.substring(0, 3) + "****" + m.phoneNumber.substring(7),
                "avatar", url(m.avatar), "avatarPath", m.avatar, "gender", genderText(m.gender),
                "height", m.height > 0 ? m.height + "cm" : "", "birthday", m.birthday, "weight", m.weight > 0 ? m.weight + "kg" : "",
                "province", m.province, "provinceName", place[0], "city", m.city, "cityName", place[1], "district", m.district, "districtName", place[2],
                "occupation", m.occupation, "occupationDesc", desc("occupations", m.occupation),
                "education", m.education, "educationDesc", desc("educations", m.education),
                "income", m.income, "incomeDesc", desc("annualIncomes", m.income),
                "personalities", m.personalities.stream().map(this::tag).filter(Objects::nonNull).collect(Collectors.toList()),
                "likes", m.likes.stream().map(this::tag).filter(Objects::nonNull).collect(Collectors.toList()),
                "hasConcerned", !self && follows.getOrDefault(viewer.memberId, Map.of()).containsKey(m.memberId) ? 1 : 0,
                "imSetting", obj("harassment", m.harassment, "blackList", m.blackList), "memberStatus", m.memberStatus,
                "inviteCode", m.inviteCode, "backgroundImg", url(m.backgroundImg), "onlineStatus", m.onlineStatus);
    }

    private Map<String, Object> po(Post p, Member viewer) {
        Member a = members.get(p.memberId);
        return obj("memberId", a.memberId, "poId", p.poId, "nickname", a.nickname, "avatar", url(a.avatar), "gender", a.gender,
                "poText", p.poText, "poImages", urls(p.poImages), "thumbs", p.thumbs.size(), "hasThumbed", p.thumbs.contains(viewer.memberId) ? 1 : 0,
                "flowers", p.flowers, "createdTime", TIME.format(Instant.ofEpochMilli(p.createdAt)));
    }

    /** Follow / Visit row. */
    private Map<String, Object> person(Member m, long time) {
        return obj("memberId", m.memberId, "nickname", m.nickname, "avatar", url(m.avatar), "createdTime", TIME.format(Instant.ofEpochMilli(time)));
    }

    private JsonObject commonConfig() {
        JsonObject c = seed.commonConfig.deepCopy();
        for (String k : List.of("czxyUrl", "sqgfUrl", "yhxyUrl", "yszcUrl")) if (c.has(k)) c.addProperty(k, url(c.get(k).getAsString()));
        return c;
    }

    private int cfgInt(String key) { return seed.commonConfig.get(key).getAsInt(); }

    /** The IdValue's value with this id in a CommonConfig list, or "". */
    private String desc(String list, int id) {
        for (JsonElement e : seed.commonConfig.getAsJsonArray(list))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("value").getAsString();
        return "";
    }

    private JsonObject tag(int id) {
        for (String list : List.of("maleTags", "femaleTags"))
            for (JsonElement e : seed.commonConfig.getAsJsonArray(list))
                if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** Province, city and district labels from the city tree, or null if the codes are not a path in it. */
    private String[] places(int p, int c, int d) {
        if (p == 0 && c == 0 && d == 0) return new String[]{"", "", ""};
        String[] out = new String[3];
        JsonArray level = seed.cities;
        int[] codes = {p, c, d};
        for (int i = 0; i < 3; i++) {
            JsonObject hit = null;
            for (JsonElement e : level == null ? new JsonArray() : level)
                if (e.getAsJsonObject().get("value").getAsInt() == codes[i]) hit = e.getAsJsonObject();
            if (hit == null) return null;
            out[i] = hit.get("label").getAsString();
            level = hit.getAsJsonArray("children");
        }
        return out;
    }

    private String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) return path == null ? "" : path;
        return baseUrl() + path;
    }

    private List<String> urls(List<String> paths) { return paths.stream().map(this::url).collect(Collectors.toList()); }

    // ---------------------------------------------------------------- helpers

    private Stream<Member> shown() { return members.values().stream().filter(this::shows).filter(m -> !incomplete(m)); }

    private boolean shows(Member m) { return m != null && refreshStatus(m).memberStatus == 0; }

    private Member refreshStatus(Member m) {
        if (m.memberStatus == 1 && m.statusUntil > 0 && now() > m.statusUntil) { m.memberStatus = 0; m.statusReason = ""; m.statusUntil = 0; }
        return m;
    }

    private static boolean incomplete(Member m) { return m.nickname.isEmpty() || m.gender == 0 || m.avatar.isEmpty(); }

    private Member member(long id) {
        Member m = members.get(id);
        if (m == null) throw fail(4004, "用户不存在");
        return m;
    }

    private Post post(long id) {
        Post p = posts.get(id);
        if (p == null || p.deleted) throw fail(4004, "动态不存在");
        return p;
    }

    private Member byInviteCode(String code) {
        return members.values().stream().filter(m -> m.inviteCode.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    private static String text(Req r, String key) {
        String t = r.s(key).trim();
        if (t.length() > 200) throw fail(4001, "文字不能超过200字");
        return t;
    }

    private static List<String> images(Req r, String key) {
        List<String> list = r.strs(key);
        if (list.size() > 9) throw fail(4001, "图片最多9张");
        return list;
    }

    private Filing filing(Member me, long other, int kind, String text, List<String> images) {
        Filing f = new Filing();
        f.memberId = me.memberId; f.otherId = other; f.kind = kind; f.text = text; f.images = images; f.at = now();
        return f;
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> out = list == null ? new ArrayList<>() : new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    private static String genderText(int g) { return g == 1 ? "男" : g == 2 ? "女" : ""; }

    private static String name(Member m) { return m.nickname.isEmpty() ? "用户" + m.memberId : m.nickname; }

    private static int age(String birthday) {
        try { return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears(); } catch (RuntimeException e) { return 0; }
    }

    private static String maskCard(String card) { return card.length() < 4 ? card : "**** **** **** " + card.substring(card.length() - 4); }

    private static long now() { return System.currentTimeMillis(); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String sha256(String s) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(UTF_8))); }
        catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }
}
