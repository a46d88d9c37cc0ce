/*
 * Stand-in for the app's four servers (chatadmin.example, chat.example, admin-server.example,
 * update.example): one JDK-only HTTP server that dispatches on the Host header and answers from
 * its own in-memory state, seeded at start from the JSON files in stubs/data/.
 *
 * Start from the project root:  java stubs/server/StubServer.java [port]
 * (127.0.0.1:80 by default; the STUB_ADDR, STUB_PORT and STUB_DATA variables override the address, the
 * port and the data folder).
 *
 * Paths under /__test/ are TEST-ONLY hooks: tests call them, the app never does.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Imitates the app's backend servers with one JDK HttpServer, answering from static in-memory maps
 * and lists that load() fills from the JSON files in the data folder. Each request is parsed into
 * a Req. route then picks a handler by the Host header and the path. serve writes the result
 * either as a JSON envelope or, for the update host, as the raw APK bytes. serve holds a lock on
 * the class while route runs, so the eight pool threads reach the shared state one at a time.
 * Handlers in the two route tables run only for an accessToken that token() has issued, and those
 * tokens survive load(). Nothing is written back to disk, so a restart or the reset hook drops
 * every record made since start.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class StubServer {
    private static final String CHATADMIN = "chatadmin.example";
    private static final String ADMIN = "admin-server.example";
    private static final String INNER = "/api/inner/";
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private static Path dataDir;
    private static long seq;
    /** Tokens outlive a reset: the app keeps its token for two hours. */
    private static final Set<String> tokens = new HashSet<>();
    private static Map<String, Object> conf;
    private static Map<String, Object> version;
    private static Map<String, Map<String, Object>> accounts;
    /** Chat-use balances (Chizhicauxn), keyed by mobile + "|" + qdno. */
    private static Map<String, Map<String, Object>> quotas;
    private static Map<String, String> codes;
    /** globalId to {reply, polls so far}. */
    private static Map<String, Object[]> chats;
    private static List<Map<String, Object>> qdLog, jhLog, customers, calls, groups, tasks, market, hints, uploads,
            orders, blacklist;

    /** The api/inner handlers of chatadmin.example (ApiService), and of admin-server.example (DHYXUtil, LYUtil, TelUtil). */
    private static final Map<String, Function<Req, Map<String, Object>>> INNER_ROUTES = new HashMap<>(), ADMIN_ROUTES = new HashMap<>();

    static {
        INNER_ROUTES.put("queryVerifyCode", StubServer::verifyCode);
        INNER_ROUTES.put("jobCommService", StubServer::jobComm);
        INNER_ROUTES.put("qdCommService", StubServer::qdComm);
        INNER_ROUTES.put("getWtSbIndexHintList", r -> page(hints, r.i("pageIndex"), r.i("pageSize")));
        INNER_ROUTES.put("getJhQDList", StubServer::jhList);
        INNER_ROUTES.put("getQDList", StubServer::qdList);
        INNER_ROUTES.put("getWtSbDhMobileInfoList", StubServer::customerList);
        INNER_ROUTES.put("getOneTerminalTask", StubServer::task);
        INNER_ROUTES.put("getWtSbDhMobileInfoTotal", r -> ok(stats(Set.of(r.s("currusername")))));
        INNER_ROUTES.put("getWtSbDhGroupsTotalList", StubServer::groupStats);
        INNER_ROUTES.put("getWtSbDhMebersTotalByGrpBno", StubServer::memberStats);
        INNER_ROUTES.put("queryMarketDataResultList", r -> page(market.stream()
                .filter(d -> r.s("specialAccount").equals(d.get("owner")) && (r.s("type").isEmpty() || r.s("type").equals(d.get("type"))))
                .collect(Collectors.toList()), r.i("pageIndex"), 10));
        INNER_ROUTES.put("updateWtSbDhMobileRemark", StubServer::markCustomer);
        ADMIN_ROUTES.put("getWtSbDhMobileInfoList", StubServer::customerList);
        ADMIN_ROUTES.put("updateWtSbDhMobileRemark", StubServer::markCustomer);
        ADMIN_ROUTES.put("updateWtSbDhMobileInfoStatus", StubServer::customerStatus);
        ADMIN_ROUTES.put("addWtSbDhMobileInfo", StubServer::addCustomer);
        ADMIN_ROUTES.put("uploadRecording", StubServer::upload);
        ADMIN_ROUTES.put("checkBlackMobile", r -> ok(where(blacklist, "mobile", r.s("mobile")).isEmpty() ? "0" : "1"));
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getenv().getOrDefault("STUB_PORT", "80"));
        dataDir = Paths.get(System.getenv().getOrDefault("STUB_DATA", "stubs/data"));
        load();
        String addr = System.getenv().getOrDefault("STUB_ADDR", "127.0.0.1");
        HttpServer server = HttpServer.create(new InetSocketAddress(addr, port), 50);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.createContext("/", StubServer::serve);
        server.start();
        System.out.println("StubServer listening on " + addr + ":" + port + ", data from " + dataDir.toAbsolutePath());
    }

    /**
     * (Re)loads the data files and clears every record made since; tokens stay valid.
     */
    private static void load() throws IOException {
        conf = read("accounts.json");
        version = (Map<String, Object>) read("version.json").get("version");
        accounts = new LinkedHashMap<>();
        for (Map<String, Object> a : (List<Map<String, Object>>) conf.get("accounts")) {
            Map<String, Object> acc = newAccount(str(a.get("mobile")), str(a.get("password")), str(a.get("oemtype")), "");
            a.forEach((k, v) -> { if (!k.startsWith("_")) acc.put(k, v); });
        }
        groups = (List<Map<String, Object>>) conf.get("groups");
        quotas = new LinkedHashMap<>();
        codes = new HashMap<>();
        chats = new HashMap<>();
        qdLog = new ArrayList<>();
        jhLog = new ArrayList<>();
        calls = new ArrayList<>();
        uploads = new ArrayList<>();
        orders = new ArrayList<>();
        customers = rows("customers.json");
        for (Map<String, Object> c : customers) {
            c.put("id", ++seq);
            Object ago = c.remove("calledDaysAgo");
            if (ago != null) {
                String when = LocalDate.now().minusDays(((Number) ago).longValue()) + " 10:00:00";
                c.put("lastcall", when);
                long talk = num(str(c.remove("audiotime")), 0);
                calls.add(map("owner", c.get("currusername"), "mobile", c.get("mobile"), "day", digits(when).substring(0, 8),
                        "calltime", num(str(c.remove("calltime")), 0), "audiotime", talk, "isconn", talk > 0));
            }
        }
        tasks = rows("tasks.json");
        market = rows("market.json");
        hints = rows("hints.json");
        blacklist = rows("blacklist.json");
    }

    private static Map<String, Object> read(String file) throws IOException {
        return (Map<String, Object>) Json.parse(Files.readString(dataDir.resolve(file)));
    }

    private static List<Map<String, Object>> rows(String file) throws IOException {
        return (List<Map<String, Object>>) read(file).get("rows");
    }

    private static void serve(HttpExchange x) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = new Req(x);
            synchronized (StubServer.class) {
                out = route(r);
            }
            if (out == null) {
                status = 404;
                out = fail("没有这个地址:" + r.host + r.path);
            }
            System.out.println(x.getRequestMethod() + " " + r.host + r.path + " -> " + status);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = fail("服务端异常:" + e);
        }
        byte[] body = out instanceof byte[] ? (byte[]) out : Json.write(out).getBytes(UTF_8);
        x.getResponseHeaders().set("Content-Type", out instanceof byte[]
                ? "application/vnd.android.package-archive" : "application/json;charset=UTF-8");
        x.sendResponseHeaders(status, body.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(body);
        }
    }

    /**
     * Picks the handler by host and path; null means 404. admin-server.example answers its
     * envelope with "data" as a string of JSON, as UrlconnUtil reads it into JsonResp.data.
     */
    private static Object route(Req r) throws IOException {
        String p = r.path;
        if (p.startsWith("/__test/")) return testHook(r);
        switch (r.host) {
            case "chat.example":
                if (p.equals("/invoke/chat")) return invokeChat(r);
                return p.equals("/query/chat") ? queryChat(r) : null;
            case "update.example":
                String apk = URI.create(str(version.get("downloadurl"))).getPath();
                return p.equals(apk) ? Files.readAllBytes(dataDir.resolve(apk.substring(apk.lastIndexOf('/') + 1))) : null;
            case CHATADMIN:
            case ADMIN:
                if (p.equals("/api/getToken")) return token(r);
                if (r.host.equals(CHATADMIN)) {
                    if (p.equals("/---")) return r.s("code").isEmpty() ? resetCode(r) : resetPwd(r);
                    if (p.equals("/api/wxpay")) return wxpay(r);
                    if (p.equals(INNER + "getOemversion")) return map("success", true, "msg", "", "attach", version, "data", version);
                }
                Function<Req, Map<String, Object>> h = !p.startsWith(INNER) ? null
                        : (r.host.equals(ADMIN) ? ADMIN_ROUTES : INNER_ROUTES).get(p.substring(INNER.length()));
                if (h == null) return null;
                Map<String, Object> env = tokens.contains(r.s("accessToken")) ? h.apply(r) : fail("accessToken无效,请重新获取");
                return r.host.equals(ADMIN) ? stringData(env) : env;
            default:
                return null;
        }
    }

    /**
     * TEST-ONLY hooks, never called by the app: /__test/code (the SMS code sent to a mobile),
     * /__test/grant (activation counts, or with qdno the chat uses of that category, standing for
     * a purchase), /__test/state (an account with its balances, customer records and uploads) and
     * /__test/reset (reload the data).
     */
    private static Object testHook(Req r) throws IOException {
        String m = r.s("mobile");
        Map<String, Object> a = accounts.get(m);
        switch (r.path) {
            case "/__test/code":
                return codes.containsKey(m) ? ok(codes.get(m)) : fail("没有验证码");
            case "/__test/grant":
                if (a == null || r.i("counts") <= 0) return fail("账号不存在或数量不大于0");
                if (!r.s("qdno").isEmpty()) return ok(credit(m, balance(m, r.s("qdno"), r.s("qdname")), r.i("counts"), str(conf.get("platformMobile"))));
                add(a, "allzhcnt", r.i("counts"));
                add(a, "unjhcnt", r.i("counts"));
                return ok(job(a));
            case "/__test/state":
                return ok(map("account", a, "quotas", where(quotas.values(), "mobile", m),
                        "customers", where(customers, "mobile", m), "uploads", where(uploads, "mobile", m), "orders", orders));
            case "/__test/reset":
                load();
                return ok("reset");
            default:
                return null;
        }
    }

    /**
     * chatadmin.example checks appId/appSecret (TokenAuthInterceptor); admin-server.example also
     * gives its token for a mobile (TkzAdminHttpUtil).
     */
    private static Map<String, Object> token(Req r) {
        boolean app = r.s("appId").equals(conf.get("appId")) && r.s("appSecret").equals(conf.get("appSecret"));
        if (!app && !(r.host.equals(ADMIN) && MOBILE.matcher(r.s("mobile")).matches())) return fail("appId或appSecret错误");
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.add(t);
        return ok(t);
    }

    private static Map<String, Object> verifyCode(Req r) {
        String mobile = r.s("mobile");
        if (!MOBILE.matcher(mobile).matches()) return fail("手机号码格式不正确");
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": code " + code);
        return ok("发送成功");
    }

    /** A code is good once, for the mobile it was sent to. */
    private static boolean useCode(String mobile, String code) {
        return code.equals(codes.get(mobile)) && codes.remove(mobile) != null;
    }

    private static Map<String, Object> resetCode(Req r) {
        return accounts.containsKey(r.s("mobile")) ? verifyCode(r) : fail("账号不存在");
    }

    /** Resets the password to the initial one the app tells the user (123456). */
    private static Map<String, Object> resetPwd(Req r) {
        Map<String, Object> a = accounts.get(r.s("mobile"));
        if (a == null) return fail("账号不存在");
        if (!useCode(r.s("mobile"), r.s("code"))) return fail("验证码错误");
        a.put("password", "123456");
        return ok("密码重置成功");
    }

    /** type 6 register, 3 login, 80002 change password, 80001 activation after a payment. */
    private static Map<String, Object> jobComm(Req r) {
        String mobile = r.s("mobile");
        Map<String, Object> a = accounts.get(mobile);
        switch (r.s("type")) {
            case "6":
                if (!MOBILE.matcher(mobile).matches()) return fail("手机号码格式不正确");
                if (a != null) return fail("该手机号已注册");
                if (r.s("password").isEmpty()) return fail("密码不能为空");
                if (!useCode(mobile, r.s("code"))) return fail("验证码错误");
                newAccount(mobile, r.s("password"), r.s("oemtype").isEmpty() ? "0" : r.s("oemtype"), r.s("oemname"));
                return ok("注册成功");
            case "3":
                if (a == null) return fail("账号不存在");
                if (!a.get("password").equals(r.s("password"))) return fail("密码错误");
                a.put("loginseqno", UUID.randomUUID().toString().replace("-", ""));
                a.put("islogin", "1");
                return ok(job(a));
            case "80002":
                if (a == null) return fail("账号不存在");
                if (!a.get("password").equals(r.s("password"))) return fail("原密码错误");
                if (r.s("newpassword").isEmpty()) return fail("新密码不能为空");
                a.put("password", r.s("newpassword"));
                return ok(job(a));
            case "80001":
                if (!mobile.equals(conf.get("platformMobile"))) return fail("无权操作");
                Map<String, Object> t = accounts.get(r.s("jhmobile"));
                if (t == null) return fail("该账号未注册");
                if (r.i("usemonth") <= 0) return fail("请选择激活时长");
                activate(t, r.i("usemonth"), mobile);
                return ok(job(t));
            default:
                return fail("不支持的操作");
        }
    }

    /** type 80001: cztype 0 activates jhmobile, 1 allots counts to it; 80006: chat-use balances. */
    private static Map<String, Object> qdComm(Req r) {
        if (r.s("type").equals("80006")) return quota(r);
        if (!r.s("type").equals("80001")) return fail("不支持的操作");
        Map<String, Object> me = accounts.get(r.s("mobile")), t = accounts.get(r.s("jhmobile"));
        if (me == null) return fail("账号不存在");
        if (t == null) return fail("该账号未注册");
        if (r.s("cztype").equals("0")) {
            if (r.i("usemonth") <= 0) return fail("请选择激活时长");
            if (cnt(me, "unjhcnt") < 1) return fail("激活次数不足,请先购买");
            add(me, "unjhcnt", -1);
            add(me, "jhcnt", 1);
            activate(t, r.i("usemonth"), r.s("mobile"));
            if (!r.s("oemtype").isEmpty()) t.put("oemtype", r.s("oemtype"));
        } else if (r.s("cztype").equals("1")) {
            long n = r.i("zrzhcnt");
            if (n <= 0) return fail("划拨数量必须大于0");
            if (t == me) return fail("不能划拨给自己");
            if (cnt(me, "unjhcnt") < n) return fail("可用激活次数不足");
            add(me, "unjhcnt", -n);
            add(me, "zrzhcnt", n);
            add(t, "allzhcnt", n);
            add(t, "unjhcnt", n);
            jhLog.add(map("id", ++seq, "owner", r.s("mobile"), "mobile", t.get("mobile"), "cztype", "1", "zrzhcnt", n,
                    "jhdate", today(), "dqdate", t.get("dqdate")));
        } else {
            return fail("不支持的操作");
        }
        return ok(job(me));
    }

    /** Activates an account for months more, from today or from its expiry if that is later. */
    private static void activate(Map<String, Object> t, long months, String by) {
        long from = Math.max(today(), cnt(t, "dqdate"));
        t.put("dqdate", Long.parseLong(LocalDate.parse(String.valueOf(from), DateTimeFormatter.BASIC_ISO_DATE)
                .plusMonths(months).format(DateTimeFormatter.BASIC_ISO_DATE)));
        t.put("jhdate", today());
        t.put("isjh", "1");
        jhLog.add(map("id", ++seq, "owner", by, "mobile", t.get("mobile"), "cztype", "0", "usemonth", months,
                "jhdate", today(), "dqdate", t.get("dqdate")));
    }

    /** cztype 3 balance, 1 consume one use (refused at zero), 0 credit (only from the platform, after a payment). */
    private static Map<String, Object> quota(Req r) {
        String who = r.s("jhmobile"), qdno = r.s("qdno");
        if (!accounts.containsKey(who)) return fail("账号不存在");
        Map<String, Object> q = balance(who, qdno, r.s("qdname"));
        switch (r.s("cztype")) {
            case "3":
                break;
            case "1":
                if (cnt(q, "unusecnt") < 1) return fail("剩余次数不足,请充值");
                add(q, "unusecnt", -1);
                add(q, "usecnt", 1);
                qdLog.add(useLog(who, who, q, 1, "1"));
                break;
            case "0":
                if (!r.s("mobile").equals(conf.get("platformMobile"))) return fail("无权操作");
                if (r.i("zrzhcnt") <= 0) return fail("充值次数必须大于0");
                credit(who, q, r.i("zrzhcnt"), r.s("mobile"));
                break;
            default:
                return fail("不支持的操作");
        }
        return ok(q);
    }

    /** The chat-use balance of who in the category qdno, made empty when missing. */
    private static Map<String, Object> balance(String who, String qdno, String qdname) {
        return quotas.computeIfAbsent(who + "|" + qdno, k -> map("id", ++seq, "mobile", who, "qdno", qdno,
                "qdname", qdname, "allcnt", 0L, "unusecnt", 0L, "usecnt", 0L, "zrcnt", 0L));
    }

    /** Credits n uses to the balance q of who, logged as a credit from the mobile by. */
    private static Map<String, Object> credit(String who, Map<String, Object> q, long n, String by) {
        add(q, "allcnt", n);
        add(q, "unusecnt", n);
        add(q, "zrcnt", n);
        qdLog.add(useLog(by, who, q, n, "0"));
        return q;
    }

    /** A Logbean row: mobile == xjmobile is a use, otherwise mobile credited xjmobile. */
    private static Map<String, Object> useLog(String mobile, String xjmobile, Map<String, Object> q, long count, String type) {
        return map("id", ++seq, "mobile", mobile, "xjmobile", xjmobile, "qdno", q.get("qdno"), "qdname", q.get("qdname"),
                "usecnt", count, "usetype", type, "usedate", today(), "usetime", Long.parseLong(now("HHmmss")),
                "usedatetime", Long.parseLong(now("yyyyMMddHHmmss")));
    }

    private static Map<String, Object> jhList(Req r) {
        List<Map<String, Object>> list = jhLog.stream()
                .filter(j -> r.s("mobile").equals(j.get("owner")) && str(j.get("mobile")).contains(r.s("keyword")))
                .collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return page(list, r.i("pgIndex"), r.i("pgSize"));
    }

    private static Map<String, Object> qdList(Req r) {
        String m = r.s("mobile");
        List<Map<String, Object>> list = qdLog.stream()
                .filter(l -> (m.equals(l.get("mobile")) || m.equals(l.get("xjmobile"))) && (r.s("qdno").isEmpty() || r.s("qdno").equals(l.get("qdno")))
                        && str(l.get("xjmobile")).contains(r.s("keyword")))
                .collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return page(list, r.i("currpage"), r.i("pageSize"));
    }

    /**
     * The records of currusername, filtered as the code sends it: recordstatus (0 not called, 1
     * called), keyword, custType (A..H), stdate/Enddate (any separators) on the call or creation
     * day; the latest call first.
     */
    private static Map<String, Object> customerList(Req r) {
        String st = digits(r.s("stdate")), end = digits(r.s("Enddate")), kw = r.s("keyword");
        List<Map<String, Object>> list = customers.stream()
                .filter(c -> r.s("currusername").equals(c.get("currusername")))
                .filter(c -> r.s("recordstatus").isEmpty() || r.s("recordstatus").equals(c.get("recordstatus")))
                .filter(c -> r.s("custType").isEmpty() || r.s("custType").equals(c.get("custtype2")))
                .filter(c -> kw.isEmpty() || (str(c.get("mobile")) + str(c.get("name")) + str(c.get("companyname")) + str(c.get("remark"))).contains(kw))
                .filter(c -> {
                    String day = digits(str(c.containsKey("lastcall") ? c.get("lastcall") : c.get("createdate")));
                    day = day.substring(0, Math.min(8, day.length()));
                    return (st.isEmpty() || day.compareTo(st) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
                })
                .sorted(Comparator.comparing(c -> str(c.get("lastcall")), Comparator.reverseOrder()))
                .collect(Collectors.toList());
        return page(list, r.i("pageIndex"), r.i("pageSize"));
    }

    /** The owner's record of a mobile, made when missing and make is set. */
    private static Map<String, Object> record(String owner, String mobile, boolean make) {
        for (Map<String, Object> c : customers) {
            if (owner.equals(c.get("currusername")) && mobile.equals(c.get("mobile"))) return c;
        }
        if (!make) return null;
        Map<String, Object> c = map("id", ++seq, "currusername", owner, "mobile", mobile, "recordstatus", "0",
                "cjly", "00", "createdate", stamp());
        customers.add(c);
        return c;
    }

    /** The mark after a call: class, remark, status (1 called by default) and the call itself. */
    private static Map<String, Object> markCustomer(Req r) {
        if (r.s("mobile").isEmpty()) return fail("号码不能为空");
        Map<String, Object> c = record(r.s("owner"), r.s("mobile"), true);
        if (!r.s("custType").isEmpty()) c.put("custtype2", r.s("custType"));
        c.put("remark", r.s("remark").trim());
        c.put("recordstatus", r.s("status").isEmpty() ? "1" : r.s("status"));
        c.put("lastcall", stamp());
        long talk = r.i("audiotime");
        calls.add(map("owner", r.s("owner"), "mobile", r.s("mobile"), "day", String.valueOf(today()),
                "calltime", r.i("calltime"), "audiotime", talk, "isconn", talk > 0 || r.s("isconn").equals("1")));
        return ok("标记成功");
    }

    private static Map<String, Object> customerStatus(Req r) {
        Map<String, Object> c = record(r.s("owner"), r.s("mobile"), false);
        if (c == null) return fail("记录不存在");
        c.put("recordstatus", r.s("status"));
        return ok("修改成功");
    }

    /** A number typed on the dial pad: value is the JSON of one WtSbDhMobileInfo. */
    private static Map<String, Object> addCustomer(Req r) {
        Map<String, Object> v = (Map<String, Object>) Json.parse(r.s("value").isEmpty() ? "{}" : r.s("value"));
        if (str(v.get("mobile")).isEmpty() || r.s("specialAccount").isEmpty()) return fail("号码不能为空");
        Map<String, Object> c = record(r.s("specialAccount"), str(v.get("mobile")), true);
        for (String k : List.of("name", "szxs", "djs", "dx", "address", "companyname", "cjly", "recordstatus", "remark", "custtype2", "intdate")) {
            if (v.get(k) != null) c.put(k, str(v.get(k)));
        }
        String d = digits(str(v.get("createdate")));
        if (d.length() == 14) {
            c.put("createdate", LocalDateTime.parse(d, DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
        c.put("bachno", r.s("batchNo"));
        return ok("保存成功");
    }

    /** The page of tasks of termno, with keyword in the task name. */
    private static Map<String, Object> task(Req r) {
        List<Map<String, Object>> list = tasks.stream()
                .filter(t -> r.s("termno").equals(t.get("termNo")) || r.s("specialAccount").equals(t.get("owner")))
                .filter(t -> str(t.get("taskName")).contains(r.s("keyword")))
                .collect(Collectors.toList());
        return page(list, r.i("pageIndex"), r.i("pageSize"));
    }

    private static Map<String, Object> groupStats(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : groups) {
            if (!r.s("specialAccount").equals(g.get("manager"))) continue;
            Map<String, Object> s = stats((List<String>) g.get("members"));
            s.putAll(map("id", g.get("groupbno"), "bno", g.get("groupbno"), "groupbno", g.get("groupbno"), "owner", g.get("owner"), "updtime", stamp()));
            list.add(s);
        }
        return page(list, r.i("pageIndex"), r.i("pageSize"));
    }

    private static Map<String, Object> memberStats(Req r) {
        for (Map<String, Object> g : groups) {
            if (!r.s("groupBno").equals(g.get("groupbno")) || !r.s("specialAccount").equals(g.get("manager"))) continue;
            List<Map<String, Object>> list = new ArrayList<>();
            for (String m : (List<String>) g.get("members")) {
                Map<String, Object> s = stats(Set.of(m));
                s.putAll(map("id", m, "mobile", m, "owner", g.get("owner"), "updtime", stamp()));
                list.add(s);
            }
            return page(list, r.i("pageIndex"), r.i("pageSize"));
        }
        return fail("分组不存在");
    }

    /**
     * Statistics of the owners' records and calls: counts of records (done = called), per class
     * A..H in all and marked today; calls, answered calls, talk and call seconds in all and today.
     * Keys serve WtSbStatisMobileBean, WtSbStatisGroupBean and WtSbStatisMeberBean alike.
     */
    private static Map<String, Object> stats(Collection<String> owners) {
        String day = String.valueOf(today());
        long total = 0, done = 0, todayDone = 0;
        long[] all = new long[8], now = new long[8], c = new long[8];
        for (Map<String, Object> r : customers) {
            if (!owners.contains(r.get("currusername"))) continue;
            boolean today = digits(str(r.get("lastcall"))).startsWith(day);
            String t = str(r.get("custtype2"));
            int k = t.length() == 1 ? "ABCDEFGH".indexOf(t) : -1;
            total++;
            if ("1".equals(r.get("recordstatus"))) done++;
            if (today) todayDone++;
            if (k >= 0) all[k]++;
            if (k >= 0 && today) now[k]++;
        }
        for (Map<String, Object> e : calls) {
            if (!owners.contains(e.get("owner"))) continue;
            for (int i = 0; i < (day.equals(e.get("day")) ? 8 : 4); i += 4) {
                c[i]++;
                c[i + 1] += Boolean.TRUE.equals(e.get("isconn")) ? 1 : 0;
                c[i + 2] += (Long) e.get("audiotime");
                c[i + 3] += (Long) e.get("calltime");
            }
        }
        Map<String, Object> s = map("total", total, "done", done, "undone", total - done, "todaydone", todayDone,
                "todayDone", todayDone, "process", total == 0 ? 0 : done * 100 / total,
                "totalcallnum", c[0], "totalpicknum", c[1], "totalAnswerNum", c[1], "totalcalltimes", c[2], "totaltimes", c[3], "totalTimes", c[3],
                "todaycallnum", c[4], "todaypicknum", c[5], "todayAnswerNum", c[5], "todaycalltimes", c[6], "todaytimes", c[7], "todayTimes", c[7]);
        for (int k = 0; k < 8; k++) {
            s.put("total" + (char) ('a' + k), all[k]);
            s.put("today" + (char) ('a' + k), now[k]);
        }
        return s;
    }

    /** Records each file of a multipart/form-data POST (fields mobile, owner). */
    private static Map<String, Object> upload(Req r) {
        if (r.files.isEmpty()) return fail("没有录音文件");
        List<Object> saved = new ArrayList<>();
        r.files.forEach((name, bytes) -> {
            Map<String, Object> u = map("id", ++seq, "mobile", r.s("mobile"), "owner", r.s("owner"), "name", name, "time", stamp());
            uploads.add(u);
            saved.add(u);
        });
        return ok(saved);
    }

    /** The WeChat prepay order for a price in fen (Wxapibean); it stays unpaid. */
    private static Object wxpay(Req r) {
        long price = r.i("price");
        if (price <= 0) return fail("金额不正确");
        String no = "T" + now("yyyyMMddHHmmss") + (++seq);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + md5((no + price).getBytes(UTF_8)).substring(0, 24);
        String sign = md5(("out_trade_no=" + no + "&prepay_id=" + prepay + "&price=" + price + "&time=" + time).getBytes(UTF_8)).toUpperCase();
        orders.add(map("out_trade_no", no, "price", price, "paid", false));
        return map("success", true, "prepay_id", prepay, "sign", sign, "time", time, "out_trade_no", no, "price", price);
    }

    /** Starts a reply to the last user message of queryMessage (a JSON array of {role, content}). */
    private static Map<String, Object> invokeChat(Req r) {
        if (r.json == null || !conf.get("chatApiKey").equals(r.json.get("apiKey"))) return fail("apiKey无效");
        String last = null, system = "";
        int asked = 0;
        for (Map<String, Object> m : (List<Map<String, Object>>) Json.parse(str(r.json.get("queryMessage")))) {
            if ("user".equals(m.get("role"))) {
                last = str(m.get("content"));
                asked++;
            } else if ("system".equals(m.get("role")) && system.isEmpty()) {
                system = str(m.get("content")).trim();
            }
        }
        if (last == null || last.trim().isEmpty()) return fail("没有要回复的消息");
        String reply = (system.isEmpty() ? "" : "【" + system.substring(0, Math.min(12, system.length())) + "】")
                + "您的第" + asked + "个问题是「" + last + "」，共" + last.codePointCount(0, last.length()) + "个字；倒过来读是「"
                + new StringBuilder(last).reverse() + "」。";
        String id = "g" + (++seq) + Long.toHexString(System.nanoTime());
        chats.put(id, new Object[]{reply, 0});
        return ok(map("status", 1, "globalId", id, "result", ""));
    }

    /** status 0 on the first poll (the reply is being made), then 1 with the reply. */
    private static Map<String, Object> queryChat(Req r) {
        if (!r.s("apiKey").equals(conf.get("chatApiKey"))) return fail("apiKey无效");
        Object[] c = chats.get(r.s("globalId"));
        if (c == null) return fail("会话不存在");
        int polls = (Integer) c[1];
        c[1] = polls + 1;
        return ok(map("status", polls == 0 ? 0 : 1, "globalId", r.s("globalId"), "result", polls == 0 ? "" : c[0]));
    }

    private static Map<String, Object> newAccount(String mobile, String password, String oemtype, String oemname) {
        Map<String, Object> a = map("id", ++seq, "mobile", mobile, "password", password, "oemtype", oemtype, "oemname", oemname,
                "isjh", "0", "dqdate", today(), "allzhcnt", 0L, "unjhcnt", 0L, "jhcnt", 0L, "zrzhcnt", 0L,
                "createdate", stamp(), "intdatetime", Long.parseLong(now("yyyyMMddHHmmss")), "recordstatus", "0");
        accounts.put(mobile, a);
        return a;
    }

    /** The WtSbJob of an account: all but the password. */
    private static Map<String, Object> job(Map<String, Object> a) {
        Map<String, Object> j = new LinkedHashMap<>(a);
        j.remove("password");
        return j;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, long index, long size) {
        size = size <= 0 ? 10 : size;
        index = Math.max(1, index);
        int from = (int) Math.min(all.size(), (index - 1) * size), to = (int) Math.min(all.size(), from + size);
        Map<String, Object> e = ok(new ArrayList<>(all.subList(from, to)));
        e.put("pg", map("current", index, "isEnd", to >= all.size(), "pageCount", Math.max(1, (all.size() + size - 1) / size),
                "rowCount", all.size(), "pageSize", size));
        return e;
    }

    /** The envelope of JsonResp + Paging: {"success","msg","data","pg"}. */
    private static Map<String, Object> ok(Object data) {
        return map("success", true, "msg", data instanceof String ? data : "成功", "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return map("success", false, "msg", msg);
    }

    private static Map<String, Object> stringData(Map<String, Object> env) {
        if (env.get("data") != null && !(env.get("data") instanceof String)) env.put("data", Json.write(env.get("data")));
        return env;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<Map<String, Object>> where(Collection<Map<String, Object>> rows, String key, String value) {
        return rows.stream().filter(m -> value.equals(m.get(key))).collect(Collectors.toList());
    }

    private static long cnt(Map<String, Object> m, String key) {
        return m.get(key) == null ? 0 : ((Number) m.get(key)).longValue();
    }

    private static void add(Map<String, Object> m, String key, long n) {
        m.put(key, cnt(m, key) + n);
    }

    private static String str(Object o) {
        return o == null ? "" : o.toString();
    }

    private static long num(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String digits(String s) {
        return s.replaceAll("\\D", "");
    }

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    private static long today() {
        return Long.parseLong(now("yyyyMMdd"));
    }

    private static String stamp() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    private static String md5(byte[] b) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One request: host (port dropped), path, query and form fields, JSON body, uploaded files. */
    static class Req {
        final String host, path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        Map<String, Object> json;

        Req(HttpExchange x) throws IOException {
            host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
            path = x.getRequestURI().getPath();
            form(x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && body.length > 0) {
                json = (Map<String, Object>) Json.parse(new String(body, UTF_8));
            } else if (type.contains("multipart/form-data")) {
                multipart(new String(body, ISO_8859_1), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else {
                form(new String(body, UTF_8));
            }
        }

        String s(String key) {
            return params.getOrDefault(key, "");
        }

        long i(String key) {
            return num(s(key), 0);
        }

        private void form(String s) {
            if (s == null) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }

        private void multipart(String body, String boundary) {
            for (String part : body.split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), value = part.substring(h + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) files.put(file.group(1), value.getBytes(ISO_8859_1));
                else if (name.find()) params.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }

    /** A small JSON reader (objects to LinkedHashMap, arrays to ArrayList, integers to Long) and writer. */
    static class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            return new Json(s).value();
        }

        private Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    ws();
                    String k = string();
                    ws();
                    i++;
                    m.put(k, value());
                    ws();
                } while (s.charAt(i++) == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                do {
                    l.add(value());
                    ws();
                } while (s.charAt(i++) == ',');
                return l;
            }
            if (c == '"') return string();
            for (String w : new String[]{"true", "false", "null"}) {
                if (s.startsWith(w, i)) {
                    i += w.length();
                    return w.equals("null") ? null : Boolean.valueOf(w);
                }
            }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            return n.matches("-?\\d{1,18}") ? (Object) Long.valueOf(n) : new BigDecimal(n);
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            i++;
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                c = s.charAt(i++);
                switch (c) {
                    case 'n': b.append('\n'); break;
                    case 'r': b.append('\r'); break;
                    case 't': b.append('\t'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(c);
                }
            }
            return b.toString();
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(b, o);
            return b.toString();
        }

        private static void write(StringBuilder b, Object o) {
            if (o == null || o instanceof Number || o instanceof Boolean) {
                b.append(o);
            } else if (o instanceof Map) {
                b.append('{');
                ((Map<?, ?>) o).forEach((k, v) -> {
                    if (b.charAt(b.length() - 1) != '{') b.append(',');
                    write(b, String.valueOf(k));
                    b.append(':');
                    write(b, v);
                });
                b.append('}');
            } else if (o instanceof Collection) {
                b.append('[');
                for (Object v : (Collection<?>) o) {
                    if (b.charAt(b.length() - 1) != '[') b.append(',');
                    write(b, v);
                }
                b.append(']');
            } else {
                b.append('"');
                for (char c : o.toString().toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            }
        }
    }
}
