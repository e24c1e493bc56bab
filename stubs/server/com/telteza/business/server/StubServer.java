/*
 * Stand-in for the app's back end (not the real server), answering every endpoint of src/main/java/com/telteza/business/api/:
 * JDK HttpServer + Gson, in-memory state, bound to the loopback address only.
 *
 * Seed: account mobile 13800138000, password abc123456 (businessId 1001, approved: isShopPass 2), and four hall
 * orders (status 0): userOrderId 1 (上门/开锁), 2 (到店/换锁), 3 (上门/装锁, surcharge 20.0 in addPriceList),
 * 4 (到店/开锁). App version "1.0".
 *
 * Run: java -cp <classes>:gson.jar com.telteza.business.server.StubServer [port, default 8080]
 *      [--approve=2|1] (review result given at once to submitted qualifications; default: stays 0 until setShopPass)
 *      [--account=MOBILE:PASSWORD] (one more approved account; repeatable)
 *      [--version=V] [--apk=URL] [--desc=TEXT] (the app version record)
 * Tests: StubServer s = StubServer.start(0); ... s.port() ... s.stop();
 */
package com.telteza.business.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StubServer {

    /** A store account; the non-transient fields are the business JSON. */
    public static class Account {
        public long businessId;
        public String mobile, businessName, name, realName, cardNum, area, businessAddr, headPic, created;
        public int isShopPass = -1, isAuthen;
        public transient String password, companyName, licenceCode, registeAddress;
        public transient int validateType;
        /** Uploaded picture URLs by type: 1 storefront, 2 logo, 3 ID front, 4 ID back, 5 ID in hand, 6 licence. */
        public transient Map<Integer, String> pics = new HashMap<>();
    }

    /** A customer order; the non-transient fields are the UserOrder JSON (orderStatus is added from status). */
    public static class Order {
        public long userOrderId, businessOrderId, distance;
        public String orderCode, nickName, mobile, address, area, openTime, created, pic, headPic, itemTitle;
        public int status, orderType, serviceType, itemNum = 1;
        public double itemMinPrice, itemMaxPrice, doorFee, totalServicePrice, totalProductPrice, totalPrice;
        public List<Double> addPriceList = new ArrayList<>();
        public transient long owner;
        public transient Set<Long> declinedBy = new HashSet<>();

        public JsonObject json() {
            JsonObject o = GSON.toJsonTree(this).getAsJsonObject();
            o.addProperty("orderStatus", status);
            return o;
        }
    }

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;

        Fail(int http, String msg) {
            super(msg);
            this.http = http;
        }
    }

    private static class Code {
        String value;
        long expires;
        boolean used;
    }

    private static class Part {
        String fileName, contentType;
        byte[] data;
    }

    private static final Gson GSON = new Gson();
    private static final long CODE_LIFE_MS = 5 * 60 * 1000;
    private static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter OPEN_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd  HH:mm");
    private static final String[] RECORD_FIELDS = {"openRecordCode", "lockerName", "lockerTelephone", "recordNum",
            "locksetType", "openAddress", "openPrice", "time", "clientName", "clientAddress", "clientTelephone"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final Random random = new Random();
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final Map<String, Part> files = new HashMap<>();
    private final Map<Long, List<JsonObject>> records = new HashMap<>();
    private JsonObject appVersion = new JsonObject();
    private int autoApprove;
    private long nextBusinessId = 1001, nextUserOrderId = 1, nextBusinessOrderId = 5001, nextFile = 1;

    private StubServer(int port) throws IOException {
        routes.put("company/business/sendCode", this::sendCode);
        routes.put("company/business/login", this::login);
        routes.put("company/business/loginByMobile", this::loginByMobile);
        routes.put("company/business/doReg", this::doReg);
        routes.put("company/business/findPassword", this::findPassword);
        routes.put("company/business/updateByCode", this::updateByCode);
        routes.put("company/business/updatePassword", this::updatePassword);
        routes.put("company/business/logout", this::logout);
        routes.put("company/business/upload", this::upload);
        routes.put("company/business/registe", this::registe);
        routes.put("company/business/serviceUpload", this::serviceUpload);
        routes.put("company/businessOrder/orderList", this::orderList);
        routes.put("company/businessOrder/createOrder/{id}", this::createOrder);
        routes.put("company/businessOrder/cancelOrder/{id}", this::cancelOrder);
        routes.put("company/businessOrder/serviceList",
                q -> ownList(q, Arrays.asList(Arrays.asList(-1, 1, 2, 3), Arrays.asList(-1, 1), Arrays.asList(2))));
        routes.put("company/businessHistoryOrder/list",
                q -> ownList(q, Arrays.asList(Arrays.asList(2), Arrays.asList(3))));
        routes.put("company/businessOrder/begin/{id}", q -> move(q, -1, 1, "已开始服务"));
        routes.put("company/businessOrder/complete/{id}", q -> move(q, 1, 2, "订单已完成"));
        routes.put("company/businessOrder/cancel/{id}", q -> move(q, -1, 3, "取消成功"));
        routes.put("company/businessOrder/orderUpdate/{id}", this::orderUpdate);
        routes.put("company/businessOrder/orderDesc", q -> reply(0, "获取成功", "list", lookup(q).json()));
        routes.put("company/businessOrder/callUser",
                q -> reply(0, "获取成功", "mobile", new JsonPrimitive(lookup(q).mobile)));
        routes.put("company/updateAPP/update", q -> reply(0, "获取成功", "data", appVersion.deepCopy()));
        seed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 && !args[0].startsWith("--") ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        String[] version = {null, "", ""};
        for (String arg : args) {
            if (!arg.startsWith("--")) continue;
            String k = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
            String v = arg.substring(k.length() < arg.length() ? k.length() + 1 : k.length());
            switch (k) {
                case "--approve": s.setAutoApprove(Integer.parseInt(v)); break;
                case "--account": s.addAccount(v.split(":", 2)[0], v.split(":", 2)[1], 2); break;
                case "--version": version[0] = v; break;
                case "--apk": version[1] = v; break;
                case "--desc": version[2] = v; break;
                default: s.stop(); throw new IllegalArgumentException("unknown option " + arg);
            }
        }
        if (version[0] != null) s.setAppVersion(version[0], version[1], version[2]);
        System.out.println("Stand-in back end on http://127.0.0.1:" + s.port() + "/ (13800138000 / abc123456)");
    }

    public synchronized void setAppVersion(String newVersion, String apkUrl, String desc) {
        appVersion = new JsonObject();
        appVersion.addProperty("newVersion", newVersion);
        appVersion.addProperty("apkUrl", apkUrl);
        appVersion.addProperty("updateDescription", desc);
    }

    public synchronized void setShopPass(String mobile, int isShopPass) {
        Account a = accounts.get(mobile);
        if (a == null) throw new IllegalArgumentException("no account " + mobile);
        a.isShopPass = isShopPass;
    }

    /** 0: submitted qualifications stay under review (0); 2 or 1: they are approved or refused at once. */
    public synchronized void setAutoApprove(int result) {
        autoApprove = result;
    }

    /** The latest code sent to mobile for codeStatus, used or not; null if none. */
    public synchronized String lastCode(String mobile, int codeStatus) {
        Code c = codes.get(mobile + "#" + codeStatus);
        return c == null ? null : c.value;
    }

    public synchronized Account addAccount(String mobile, String password, int isShopPass) {
        if (accounts.containsKey(mobile)) throw new IllegalArgumentException("account exists: " + mobile);
        Account a = new Account();
        a.businessId = nextBusinessId++;
        a.mobile = mobile;
        a.password = password;
        a.isShopPass = isShopPass;
        a.created = LocalDateTime.now().format(CREATED);
        accounts.put(mobile, a);
        return a;
    }

    /** orderType -1 上门服务 (door fee 30), else 到店服务; serviceType -1 开锁, 1 换锁, 2 装锁; addPrices: surcharges. */
    public synchronized Order addHallOrder(int orderType, int serviceType, String nickName, String area, String address,
                                          double... addPrices) {
        Order o = new Order();
        o.userOrderId = nextUserOrderId++;
        o.orderType = orderType;
        o.serviceType = serviceType;
        o.nickName = nickName;
        o.mobile = String.format("139%08d", o.userOrderId);
        o.area = area;
        o.address = address;
        o.distance = 700 * o.userOrderId;
        o.doorFee = orderType == -1 ? 30 : 0;
        o.itemTitle = serviceType == -1 ? "普通开锁" : serviceType == 1 ? "更换锁芯" : "安装智能锁";
        o.itemMinPrice = serviceType == -1 ? 50 : serviceType == 1 ? 80 : 150;
        o.itemMaxPrice = o.itemMinPrice * 2;
        o.totalServicePrice = o.itemMinPrice * o.itemNum;
        o.totalProductPrice = serviceType == 2 ? 399 : 0;
        o.totalPrice = o.doorFee + o.totalServicePrice + o.totalProductPrice;
        for (double p : addPrices) {
            o.addPriceList.add(p);
            o.totalPrice += p;
        }
        LocalDateTime now = LocalDateTime.now();
        o.created = now.format(CREATED);
        o.openTime = now.plusHours(2).withMinute(0).format(OPEN_TIME);
        orders.put(o.userOrderId, o);
        return o;
    }

    public synchronized Order order(long userOrderId) {
        return orders.get(userOrderId);
    }

    public synchronized Account account(String mobile) {
        return accounts.get(mobile);
    }

    public synchronized List<JsonObject> records(long businessId) {
        return new ArrayList<>(records.getOrDefault(businessId, Collections.<JsonObject>emptyList()));
    }

    /** True while the app's stored "<businessId>_<token>" is a live session. */
    public synchronized boolean loggedIn(String authorization) {
        return holder(authorization) != null;
    }

    /** Serves data by GET (e.g. the APK that the app version record points at); returns its URL. */
    public synchronized String addFile(String name, byte[] data) {
        Part p = new Part();
        p.data = data;
        return "http://127.0.0.1:" + port() + putFile(name, p);
    }

    /** Back to the seeded state (tests share one server). */
    public synchronized void reset() {
        accounts.clear();
        tokens.clear();
        codes.clear();
        orders.clear();
        files.clear();
        records.clear();
        autoApprove = 0;
        nextBusinessId = 1001;
        nextUserOrderId = 1;
        nextBusinessOrderId = 5001;
        seed();
    }

    private void seed() {
        Account a = addAccount("13800138000", "abc123456", 2);
        a.businessName = "安心开锁服务部";
        a.name = "张师傅";
        a.realName = "张伟";
        a.cardNum = "110101198001010011";
        a.area = "北京市 北京市 朝阳区";
        a.businessAddr = "建国路88号";
        a.isAuthen = 1;
        addHallOrder(-1, -1, "李先生", "北京市 北京市 朝阳区", "望京街道阜通东大街6号");
        addHallOrder(1, 1, "王女士", "北京市 北京市 海淀区", "中关村大街27号");
        addHallOrder(-1, 2, "赵先生", "北京市 北京市 东城区", "东直门内大街10号", 20.0);
        addHallOrder(1, -1, "刘女士", "北京市 北京市 西城区", "西单北大街120号");
        setAppVersion("1.0", "", "");
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                Part f;
                synchronized (this) {
                    f = files.get(path);
                }
                if (f != null) {
                    String type = f.contentType == null || f.contentType.startsWith("multipart/")
                            ? URLConnection.guessContentTypeFromName(path) : f.contentType;
                    ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                    ex.sendResponseHeaders(200, f.data.length);
                    ex.getResponseBody().write(f.data);
                    ex.close();
                    return;
                }
                throw new Fail(404, "文件不存在");
            }
            String p = path.replaceAll("^/+", "");
            Function<Req, JsonObject> r = routes.get(p);
            String id = null;
            if (r == null && p.lastIndexOf('/') > 0) {
                r = routes.get(p.substring(0, p.lastIndexOf('/')) + "/{id}");
                id = p.substring(p.lastIndexOf('/') + 1);
            }
            if (r == null || !"POST".equals(ex.getRequestMethod())) throw new Fail(404, "接口不存在");
            synchronized (this) {
                out = r.apply(new Req(ex, body, id));
            }
        } catch (Fail f) {
            status = f.http;
            out = reply(f.http == 200 ? 1 : f.http, f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = reply(500, String.valueOf(e));
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private class Req {
        final HttpExchange ex;
        final byte[] body;
        final String id;
        private Map<String, String> form;

        Req(HttpExchange ex, byte[] body, String id) {
            this.ex = ex;
            this.body = body;
            this.id = id;
        }

        String f(String key) {
            if (form == null) {
                form = new HashMap<>();
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    if (pair.isEmpty()) continue;
                    int i = pair.indexOf('=');
                    form.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
                }
            }
            return form.get(key);
        }

        long num(String key) {
            return parseLong(f(key), key);
        }

        long pathId() {
            return parseLong(id, "id");
        }

        JsonObject json() {
            try {
                JsonObject o = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                if (o != null) return o;
            } catch (JsonParseException | ClassCastException e) {
                // falls through to the refusal
            }
            throw fail("数据格式错误");
        }

        /** 401 unless the header is "<businessId>_<token>" of a live token. */
        Account auth() {
            Account a = holder(ex.getRequestHeaders().getFirst("authorization"));
            if (a == null) throw new Fail(401, "登录已失效，请重新登录");
            return a;
        }
    }

    private JsonObject sendCode(Req q) {
        String mobile = mobile(q);
        long status = q.num("codeStatus");
        if (status < 0 || status > 3) throw fail("验证码类型错误");
        if (status == 1 && !accounts.containsKey(mobile)) throw fail("该手机号未注册");
        Code c = new Code();
        c.value = String.format("%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + CODE_LIFE_MS;
        codes.put(mobile + "#" + status, c);
        return reply(0, "验证码已发送：" + c.value);
    }

    private JsonObject login(Req q) {
        Account a = accounts.get(q.f("mobile"));
        if (a == null || a.password != null && !a.password.equals(q.f("password"))) throw fail("手机号或密码错误");
        if (a.password == null) return reply(4, "未设置密码，请使用验证码登录");
        if (a.isShopPass == 0) return reply(2, "审核中");
        return session(a, "登录成功");
    }

    private JsonObject loginByMobile(Req q) {
        String mobile = mobile(q);
        useCode(mobile, 0, q.f("code"));
        Account a = accounts.get(mobile);
        if (a == null) a = addAccount(mobile, null, -1);
        if (a.isShopPass == 0) return reply(2, "审核中");
        return session(a, "登录成功");
    }

    private JsonObject doReg(Req q) {
        String mobile = mobile(q);
        if (accounts.containsKey(mobile)) throw fail("该手机号已注册");
        useCode(mobile, 0, q.f("code"));
        return session(addAccount(mobile, null, -1), "注册成功");
    }

    private JsonObject findPassword(Req q) {
        String mobile = mobile(q);
        if (!accounts.containsKey(mobile)) throw fail("该手机号未注册");
        useCode(mobile, 1, q.f("code"));
        return session(accounts.get(mobile), "验证成功");
    }

    private JsonObject updateByCode(Req q) {
        Account a = q.auth();
        a.password = password(q.f("password"));
        return reply(0, "密码设置成功");
    }

    private JsonObject updatePassword(Req q) {
        Account a = q.auth();
        if (a.password == null || !a.password.equals(q.f("password"))) throw fail("原密码错误");
        a.password = password(q.f("newPassword"));
        return reply(0, "密码修改成功");
    }

    private JsonObject logout(Req q) {
        q.auth();
        String h = q.ex.getRequestHeaders().getFirst("authorization");
        tokens.remove(h.substring(h.indexOf('_') + 1));
        return reply(0, "已退出登录");
    }

    private JsonObject upload(Req q) {
        Account a = q.auth();
        Map<String, Part> parts = multipart(q.ex.getRequestHeaders().getFirst("Content-Type"), q.body);
        Part file = parts.get("uploaded_file"), type = parts.get("type");
        if (file == null || file.data.length == 0) throw fail("请选择要上传的文件");
        long t = parseLong(type == null ? null : new String(type.data, StandardCharsets.UTF_8).trim(), "type");
        if (t < 1 || t > 6) throw fail("图片类型错误");
        String name = file.fileName == null ? "file" : file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = putFile(name, file);
        String host = q.ex.getRequestHeaders().getFirst("Host");
        String url = "http://" + (host == null ? "127.0.0.1:" + port() : host) + path;
        a.pics.put((int) t, url);
        if (t == 2) a.headPic = url;
        return reply(0, "上传成功", "fileUrl", new JsonPrimitive(url));
    }

    private JsonObject registe(Req q) {
        Account a = q.auth();
        JsonObject j = q.json();
        JsonObject b = obj(j, "business"), addr = obj(j, "businessAddress"), pic = obj(j, "businessPic");
        if (b == null) throw fail("资料不完整");
        a.businessName = or(str(b, "businessName"), a.businessName);
        a.name = or(str(b, "name"), a.name);
        a.realName = or(str(b, "realName"), a.realName);
        a.cardNum = or(str(b, "cardNum"), a.cardNum);
        a.area = or(str(addr, "area"), or(str(b, "area"), a.area));
        a.businessAddr = or(str(addr, "address"), or(str(b, "businessAddr"), a.businessAddr));
        a.companyName = or(str(pic, "companyName"), a.companyName);
        a.licenceCode = or(str(pic, "code"), a.licenceCode);
        a.registeAddress = or(str(pic, "registeAddress"), a.registeAddress);
        if (pic != null && pic.has("validateType") && pic.get("validateType").isJsonPrimitive()) {
            a.validateType = pic.get("validateType").getAsInt();
        }
        if (str(pic, "companyName") != null || str(pic, "code") != null || str(b, "cardNum") != null) {
            a.isShopPass = autoApprove;
        }
        return reply(0, "提交成功");
    }

    private JsonObject serviceUpload(Req q) {
        Account a = q.auth();
        JsonObject j = q.json();
        for (String k : RECORD_FIELDS) {
            JsonElement e = j.get(k);
            if (e == null || !e.isJsonPrimitive() || e.getAsString().trim().isEmpty()) throw fail("缺少" + k);
        }
        if (!j.get("openPrice").getAsJsonPrimitive().isNumber()) throw fail("开锁价格格式错误");
        String code = j.get("openRecordCode").getAsString();
        for (List<JsonObject> list : records.values()) {
            for (JsonObject r : list) {
                if (code.equals(r.get("openRecordCode").getAsString())) throw fail("开锁记录编号已存在");
            }
        }
        JsonObject r = j.deepCopy();
        r.addProperty("businessId", a.businessId);
        r.addProperty("created", LocalDateTime.now().format(CREATED));
        records.computeIfAbsent(a.businessId, k -> new ArrayList<>()).add(r);
        return reply(0, "上传成功");
    }

    private JsonObject orderList(Req q) {
        Account a = q.auth();
        long page = q.num("page"), limit = q.num("limit");
        if (page < 1 || limit < 1) throw fail("分页参数错误");
        List<Order> hall = select(o -> o.status == 0 && !o.declinedBy.contains(a.businessId));
        int from = (int) Math.min(hall.size(), (page - 1) * limit);
        return list(hall.subList(from, (int) Math.min(hall.size(), from + limit)), hall.size());
    }

    private JsonObject createOrder(Req q) {
        Account a = q.auth();
        Order o = hallOrder(q.pathId());
        if (o.status != 0) throw fail("该订单已被接单");
        o.owner = a.businessId;
        o.businessOrderId = nextBusinessOrderId++;
        o.orderCode = "BO" + LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE) + o.businessOrderId;
        o.status = -1;
        return reply(0, "接单成功");
    }

    private JsonObject cancelOrder(Req q) {
        Account a = q.auth();
        hallOrder(q.pathId()).declinedBy.add(a.businessId);
        return reply(0, "已忽略该订单");
    }

    /** This business's orders whose status is one of statuses[type]. */
    private JsonObject ownList(Req q, List<List<Integer>> statuses) {
        Account a = q.auth();
        long type = q.num("type");
        if (type < 0 || type >= statuses.size()) throw fail("类型错误");
        List<Order> l = select(o -> o.owner == a.businessId && statuses.get((int) type).contains(o.status));
        return list(l, l.size());
    }

    /** begin (-1 -> 1), complete (1 -> 2), cancel (-1 -> 3, not with surcharges) of this business's order. */
    private JsonObject move(Req q, int from, int to, String msg) {
        Order o = ownOrder(q.auth(), q.pathId());
        if (o.status != from) throw fail("订单当前状态不能" + (to == 1 ? "开始服务" : to == 2 ? "完成" : "取消"));
        if (to == 3 && !o.addPriceList.isEmpty()) throw fail("订单已有加价，不能取消");
        o.status = to;
        return reply(0, msg);
    }

    private JsonObject orderUpdate(Req q) {
        Order o = ownOrder(q.auth(), q.pathId());
        if (o.status != -1) throw fail("订单当前状态不能修改");
        String address = q.f("address"), openTime = q.f("openTime");
        if (address == null || address.trim().isEmpty()) throw fail("地址不能为空");
        o.address = address.trim();
        if (openTime != null && !openTime.isEmpty()) o.openTime = openTime;
        return reply(0, "订单修改成功");
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject reply(int code, String msg, String key, JsonElement value) {
        JsonObject o = reply(code, msg);
        o.add(key, value);
        return o;
    }

    private static Fail fail(String msg) {
        return new Fail(200, msg);
    }

    private JsonObject session(Account a, String msg) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.businessId);
        JsonObject auth = new JsonObject();
        auth.addProperty("id", a.businessId);
        auth.addProperty("token", token);
        JsonObject o = reply(0, msg, "authorization", auth);
        o.add("business", GSON.toJsonTree(a));
        return o;
    }

    private void useCode(String mobile, int status, String code) {
        Code c = codes.get(mobile + "#" + status);
        if (c == null || c.used || c.expires < System.currentTimeMillis() || !c.value.equals(code)) {
            throw fail("验证码错误");
        }
        c.used = true;
    }

    private static String mobile(Req q) {
        String m = q.f("mobile");
        if (m == null || !m.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return m;
    }

    private static String password(String p) {
        if (p == null || p.isEmpty()) throw fail("密码不能为空");
        return p;
    }

    /** The account of a live "<businessId>_<token>" value, or null. */
    private Account holder(String authorization) {
        int i = authorization == null ? -1 : authorization.indexOf('_');
        Long id = i < 0 ? null : tokens.get(authorization.substring(i + 1));
        return id == null || !authorization.substring(0, i).equals(String.valueOf(id)) ? null : byId(id);
    }

    /** Serves the part by GET under /files/; returns its path. */
    private String putFile(String name, Part p) {
        String path = "/files/" + nextFile++ + "-" + name;
        files.put(path, p);
        return path;
    }

    private Account byId(long id) {
        for (Account a : accounts.values()) if (a.businessId == id) return a;
        return null;
    }

    private List<Order> select(Predicate<Order> p) {
        List<Order> l = orders.values().stream().filter(p).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    private Order hallOrder(long userOrderId) {
        Order o = orders.get(userOrderId);
        if (o == null) throw fail("订单不存在");
        return o;
    }

    private Order ownOrder(Account a, long businessOrderId) {
        for (Order o : orders.values()) if (o.businessOrderId == businessOrderId && o.owner == a.businessId) return o;
        throw fail("订单不存在");
    }

    /** By businessOrderId (own orders) when > 0, else by userOrderId (hall or own orders). */
    private Order lookup(Req q) {
        Account a = q.auth();
        long bo = q.num("businessOrderId"), uo = q.num("userOrderId");
        if (bo > 0) return ownOrder(a, bo);
        Order o = orders.get(uo);
        if (o == null || o.status != 0 && o.owner != a.businessId) throw fail("订单不存在");
        return o;
    }

    private static JsonObject list(List<Order> rows, int total) {
        JsonArray arr = new JsonArray();
        for (Order o : rows) arr.add(o.json());
        JsonObject l = new JsonObject();
        l.addProperty("total", total);
        l.add("rows", arr);
        return reply(0, "获取成功", "list", l);
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The trimmed value when it is a non-empty JSON string, else null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return null;
        String s = e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    private static String or(String value, String old) {
        return value != null ? value : old;
    }

    private static long parseLong(String s, String name) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            throw fail("参数错误：" + name);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw fail("参数编码错误");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(.+?)\\s*$");

    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Matcher bm = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!bm.find()) throw fail("请选择要上传的文件");
        byte[] delim = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        Map<String, Part> parts = new HashMap<>();
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int next = indexOf(b, delim, start);
            if (next < 0 || start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd >= 0 && headEnd < next) {
                String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
                Matcher n = NAME.matcher(head), f = FILE_NAME.matcher(head), t = PART_TYPE.matcher(head);
                if (n.find()) {
                    Part p = new Part();
                    p.fileName = f.find() ? f.group(1) : null;
                    p.contentType = t.find() ? t.group(1) : null;
                    p.data = Arrays.copyOfRange(b, headEnd + 4, next);
                    parts.put(n.group(1), p);
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] b, byte[] d, int from) {
        outer:
        for (int i = from; i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }
}
