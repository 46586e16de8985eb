/*
 * Part of the stand-in backend (see Backend): the in-memory state. Operator data (brands,
 * products, sales, campaigns, banners, promotions, provisions, member option codes, states,
 * delivery steps) is read once from data.json; members, follows, likes, reviews, comments, tries,
 * cart, orders, addresses, asks, messages, push settings and tracking live only in memory.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Loads operator data from data.json through Backend.GSON, gives each brand, each product (at
 * least one image) and each promotion a blank image id, and turns each offer's open and close
 * hours into times measured from load. One counter starting at 1000 hands out the ids of images,
 * messages and activities. Live lists are synchronized, and lookups scan them while holding their
 * lock; several queries return the newest entries first. A token maps to a member id, and
 * memberByToken refuses tokens of 33 characters or fewer and deleted members. drawDue marks each
 * closed free try as drawn and messages its first offerCount pending applicants.
 */
public class Store {
    // ------------------------------------------------------------------ operator data (data.json)

    static class Data {
        List<Brand> brands = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<Sale> sales = new ArrayList<>();
        List<Campaign> campaigns = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<Promotion> promotions = new ArrayList<>();
        List<JsonObject> provisions = new ArrayList<>();
        List<JsonObject> states = new ArrayList<>();
        List<Courier> couriers = new ArrayList<>();
        JsonObject memberCodes = new JsonObject();
        JsonObject seller = new JsonObject();
        Map<String, String> pages = new LinkedHashMap<>();
        List<SnsAccount> snsAccounts = new ArrayList<>();
    }

    /**
     * An account on a social network (sns: facebook, weibo, wechat or instagram), as that network's
     * server knows it. Its token names it in API requests; a WeChat sign-in hands over its code.
     */
    static class SnsAccount {
        String sns;
        String id;
        String token;
        String code;
        String name;
        String email;
        String gender;
        String picture;
        int followers;
        boolean privateAccount;
        List<SnsPost> posts = new ArrayList<>();
    }

    /** A post of an SnsAccount, newest first in its list; url is the address of its page. */
    static class SnsPost {
        String id;
        String mid;
        String url;
        String picture;
        String text;
        List<String> tags = new ArrayList<>();
    }

    static class Brand {
        long id;
        String name;
        long logoImage;
    }

    static class EvalItem {
        long id;
        String name;
    }

    static class Category {
        long id;
        String name;
        String parent;
        List<EvalItem> evaluationItems = new ArrayList<>();
    }

    static class Product {
        long id;
        String name;
        long brandId;
        long categoryId;
        int imageCount = 1;
        String site;
        String tag;
        List<JsonObject> infos = new ArrayList<>();
        List<JsonObject> notices = new ArrayList<>();
        String noticeLabel;
        List<JsonObject> partner = new ArrayList<>();
        String deliveryPolicy;
        String exchangePolicy;
        transient List<Long> images = new ArrayList<>();
    }

    static class OptionDetail {
        long id;
        String selection;
        int stock;
    }

    static class Option {
        long id;
        String title;
        String optionCode;
        String placeholder;
        List<OptionDetail> details = new ArrayList<>();
    }

    /** What sales and campaigns share: an id, a product, and the hours they open and close at. */
    static class Offer {
        long id;
        long productId;
        double openInHours;
        double closeInHours;
        transient long openAt;
        transient long closeAt;
        transient int shares;
    }

    static class Sale extends Offer {
        String salesDiv = "SALES";
        double originPrice;
        double salesPrice;
        double shippingPrice;
        boolean freeShipping;
        String sellerName;
        String deliveryType = "DMST";
        int minLimit = 1;
        int maxLimit = 10;
        int stock;
        String status = "SALE";
        String textOption;
        String textPlaceholder;
        List<String> sections = new ArrayList<>();
        List<String> confirmations = new ArrayList<>();
        List<Option> options = new ArrayList<>();
    }

    static class Campaign extends Offer {
        String campaignDiv = "TRY";
        String campaignType = "default";
        String name;
        double campaignPrice;
        double originPrice;
        double shippingPrice;
        int offerCount;
        int stock;
        String targetCode = "1100";
        String country = "US";
        String deliveryType = "DMST";
        List<String> snsList = new ArrayList<>();
        boolean requiredCustomsNumber;
        String groupCode;
        String groupKey;
        Option option;
        Long salesId;
        transient boolean drawn;
    }

    static class Banner {
        String page;
        long bannerId;
        long id;
        int position;
        String sectionCode;
        String title;
        String subTitle;
    }

    static class Promotion {
        int id;
        String title;
        String promotionType = "2001";
        List<Long> salesIds = new ArrayList<>();
        transient long image;
    }

    static class Step {
        String kind;
        String where;
        String telno;
        int afterMinutes;
    }

    static class Courier {
        String id;
        String name;
        String url;
        List<Step> steps = new ArrayList<>();
    }

    // ------------------------------------------------------------------ live state

    static class Member {
        long id;
        String domain;
        String snsCode;
        String snsId;
        String passwd;
        String country = "US";
        String language = "en";
        String nickname;
        String description;
        String email;
        String phone;
        String name;
        String birthday;
        String gender;
        String marriedYn;
        Integer children;
        Long image;
        List<String> provisions = new ArrayList<>();
        JsonArray memberDetails = new JsonArray();
        boolean certEmail;
        boolean certPhone;
        boolean banned;
        int warnCount;
        boolean deleted;
        String leaveReason;
        long createdAt = U.now();
        Map<String, Boolean> push = new LinkedHashMap<>();
        Map<String, Boolean> provisionAgree = new LinkedHashMap<>();
        List<JsonObject> snsLinks = new ArrayList<>();
        List<String> contacts = new ArrayList<>();
        String facebookToken;
        String pendingPhone;
        String pendingPhoneCode;
        String pendingEmail;
        String pendingEmailCode;
        String resetCode;
        String deviceToken;
    }

    static class Follow {
        long id;
        long followerId;
        String code;
        long objectId;
        long at = U.now();
    }

    static class Heart {
        long id;
        long memberId;
        String code;
        long objectId;
        long at = U.now();
    }

    static class ReviewImage {
        long imageId;
        int position;
        String imageCode;
    }

    static class Review {
        long id;
        long memberId;
        String type;
        long productId;
        long categoryId;
        Long campaignId;
        Long campaignApplyId;
        Long salesId;
        Long orderDetailId;
        String content;
        String tag;
        boolean recommend;
        String linkUrl;
        String videoUrl;
        String sharedUrl;
        String snsCode;
        Map<Long, Double> scores = new LinkedHashMap<>();
        List<ReviewImage> images = new ArrayList<>();
        String ouuid;
        String status = "1213";
        long at = U.now();
        int shares;

        double score() {
            double s = 0;
            for (double v : scores.values()) s += v;
            return scores.isEmpty() ? 0 : s / scores.size();
        }
    }

    static class Comment {
        long id;
        long reviewId;
        long memberId;
        Long parentId;
        String text;
        long at = U.now();
    }

    static class Application {
        long id;
        long campaignId;
        long memberId;
        JsonObject form;
        String result = "0801";
        String progress = "2601";
        Long addressId;
        String shipCode;
        String shipCompanyId;
        Long reviewId;
        Long orderDetailId;
        long at = U.now();
        long statusAt = at;
    }

    static class CartLine {
        long id;
        long memberId;
        long salesId;
        Long optionId;
        String text;
        int quantity;
        long at = U.now();
    }

    /** One line to be paid or paid: a sale (with option) or a try-now campaign. */
    static class Line {
        Long salesId;
        Long campaignId;
        Long optionId;
        String text;
        int quantity;
        double price;
        Long cartId;
    }

    /**
     * A payment started by purchase/*. The billing stand-in never marks it paid; only a test in
     * this package may set {@code paid}.
     */
    static class Payment {
        long id;
        long memberId;
        String kind;
        JsonObject request;
        double amount;
        List<Line> lines = new ArrayList<>();
        boolean paid;
        String orderCode;
        long at = U.now();
    }

    static class Order {
        String code;
        long memberId;
        String division;
        String payMethod = "card";
        int paid;
        Long addressId;
        String receiverName;
        String receiverPhone;
        String receiverAddress;
        String deliveryRequirement;
        String customsNumber;
        long at = U.now();
        List<OrderDetail> details = new ArrayList<>();
    }

    static class Exchange {
        String type;
        String reason;
        String description;
        List<Long> images = new ArrayList<>();
        String step = "WAIT";
        long at = U.now();
    }

    static class OrderDetail {
        long id;
        String code;
        Order order;
        Long salesId;
        Long campaignId;
        long productId;
        String name;
        String option;
        Long optionId;
        int quantity;
        double price;
        String status = "CMPL";
        String shipCode;
        String shipCompanyId;
        long shippedAt;
        String finalizedType = "";
        long finalizedAt;
        long cancelAt;
        int cancelAmount;
        Long reviewId;
        List<Exchange> exchanges = new ArrayList<>();
    }

    static class Address {
        long id;
        long memberId;
        JsonObject data;
    }

    static class Ask {
        long id;
        long memberId;
        String typeCode;
        String campaignId;
        String salesId;
        String orderDetailCode;
        String title;
        String content;
        List<Long> images = new ArrayList<>();
        long at = U.now();
        String statusCode = "1";
        String reply;
        long replyAt;
    }

    static class Message {
        long id;
        long memberId;
        String code;
        String content;
        String actionId;
        String brandName;
        Long leftImage;
        Long rightImage;
        String shipCode;
        String shipCompanyId;
        String etc;
        boolean checked;
        long at = U.now();
    }

    static class Activity {
        long id;
        long actorId;
        long targetId;
        String actionType;
        String objectCode;
        long objectId;
        String message;
        long at = U.now();
    }

    static class Img {
        byte[] bytes;
        String type;
        String external;
        int width = 640;
        int height = 640;
    }

    final Data data;
    private final AtomicLong ids = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();

    final Map<String, Long> tokens = new ConcurrentHashMap<>();
    final List<Member> members = Collections.synchronizedList(new ArrayList<>());
    final List<Follow> follows = Collections.synchronizedList(new ArrayList<>());
    final List<Heart> hearts = Collections.synchronizedList(new ArrayList<>());
    final List<Review> reviews = Collections.synchronizedList(new ArrayList<>());
    final List<Comment> comments = Collections.synchronizedList(new ArrayList<>());
    final List<Application> applications = Collections.synchronizedList(new ArrayList<>());
    final List<CartLine> cart = Collections.synchronizedList(new ArrayList<>());
    final Map<Long, Payment> payments = new ConcurrentHashMap<>();
    final List<Order> orders = Collections.synchronizedList(new ArrayList<>());
    final List<Address> addresses = Collections.synchronizedList(new ArrayList<>());
    final List<Ask> asks = Collections.synchronizedList(new ArrayList<>());
    final List<Message> messages = Collections.synchronizedList(new ArrayList<>());
    final List<Activity> activities = Collections.synchronizedList(new ArrayList<>());
    final Map<Long, Img> images = new ConcurrentHashMap<>();
    final List<JsonObject> devices = Collections.synchronizedList(new ArrayList<>());
    final List<JsonObject> tracking = Collections.synchronizedList(new ArrayList<>());
    final List<JsonObject> outbox = Collections.synchronizedList(new ArrayList<>());
    final List<String[]> searches = Collections.synchronizedList(new ArrayList<>());
    final Map<String, Integer> shares = new ConcurrentHashMap<>();
    /** Posts that exist on the social networks, by host + path of their address: the post's text. */
    final Map<String, String> snsPosts = new ConcurrentHashMap<>();
    /** The social networks' accounts: data.json's, and those the operator adds. */
    final List<SnsAccount> snsAccounts = Collections.synchronizedList(new ArrayList<>());
    /** Previous ranking per object code: id → rank, for rankingChange. */
    final Map<String, Map<Long, Integer>> lastRanking = new ConcurrentHashMap<>();

    Store(File dataFile) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = Backend.GSON.fromJson(r, Data.class);
        }
        long start = U.now();
        for (Brand b : data.brands) b.logoImage = newImage(null);
        for (Product p : data.products) {
            for (int i = 0; i < Math.max(1, p.imageCount); i++) p.images.add(newImage(null));
        }
        List<Offer> offers = new ArrayList<>(data.sales);
        offers.addAll(data.campaigns);
        for (Offer o : offers) {
            o.openAt = start + (long) (o.openInHours * 3600000);
            o.closeAt = start + (long) (o.closeInHours * 3600000);
        }
        for (Promotion p : data.promotions) p.image = newImage(null);
        snsAccounts.addAll(data.snsAccounts);
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    // ------------------------------------------------------------------ members and tokens

    /** 33 characters (32 hex + '_') followed by the member id. */
    String newToken(Member m) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(String.format("%02x", random.nextInt(256)));
        String token = sb.append('_').append(m.id).toString();
        tokens.put(token, m.id);
        return token;
    }

    void dropTokens(long memberId) {
        tokens.values().removeIf(v -> v == memberId);
    }

    Member memberByToken(String token) {
        if (token == null || token.length() <= 33) return null;
        Long id = tokens.get(token);
        if (id == null) return null;
        Member m = member(id);
        return m == null || m.deleted ? null : m;
    }

    Member member(long id) {
        synchronized (members) {
            for (Member m : members) if (m.id == id) return m;
        }
        return null;
    }

    Member member(String domain, String snsCode, String snsId) {
        synchronized (members) {
            for (Member m : members) {
                if (!m.deleted && m.domain.equals(domain) && m.snsCode.equals(snsCode) && m.snsId.equalsIgnoreCase(snsId)) return m;
            }
        }
        return null;
    }

    String memberImageUrl(String base, Member m) {
        return m == null || m.image == null ? null : imageUrl(base, m.image);
    }

    // ------------------------------------------------------------------ images

    long newImage(Img img) {
        long id = nextId();
        images.put(id, img == null ? new Img() : img);
        return id;
    }

    long storeUpload(Backend.Part p) {
        Img img = new Img();
        img.bytes = p.data;
        img.type = p.type == null || p.type.contains("*") ? "image/jpeg" : p.type;
        int[] size = Images.size(p.data);
        if (size != null) {
            img.width = size[0];
            img.height = size[1];
        }
        return newImage(img);
    }

    /** Valid with a width appended (the app adds "320", "640", "1920"). */
    static String imageUrl(String base, long id) {
        return base + "/img/" + id + "?w=";
    }

    Map<String, Object> image(String base, long id, int position) {
        Img img = images.get(id);
        return U.o("imageId", id, "url", imageUrl(base, id), "width", img == null ? 640 : img.width,
                "height", img == null ? 640 : img.height, "position", position);
    }

    // ------------------------------------------------------------------ catalog lookups

    Brand brand(long id) {
        for (Brand b : data.brands) if (b.id == id) return b;
        return null;
    }

    Category category(long id) {
        for (Category c : data.categories) if (c.id == id) return c;
        return null;
    }

    Product product(long id) {
        for (Product p : data.products) if (p.id == id) return p;
        return null;
    }

    Sale sale(long id) {
        for (Sale s : data.sales) if (s.id == id) return s;
        return null;
    }

    Campaign campaign(long id) {
        for (Campaign c : data.campaigns) if (c.id == id) return c;
        return null;
    }

    Sale saleOfProduct(long productId) {
        for (Sale s : data.sales) if (s.productId == productId) return s;
        return null;
    }

    Campaign campaignOfProduct(long productId) {
        for (Campaign c : data.campaigns) if (c.productId == productId) return c;
        return null;
    }

    OptionDetail optionDetail(Sale s, Long optionId) {
        if (optionId == null) return null;
        for (Option o : s.options) for (OptionDetail d : o.details) if (d.id == optionId) return d;
        return null;
    }

    /** Why a quantity of a sale cannot be bought now, as a result code; null when it can. */
    String saleBlock(Sale s, Long optionId, int quantity) {
        boolean stop = "STOP".equals(s.status) || "QUIT".equals(s.status);
        boolean soldOut = s.stock <= 0 || s.status.startsWith("SOLDOUT");
        if (stop && soldOut) return "7205";
        if (stop) return "7201";
        if (soldOut) return "7203";
        if (U.now() < s.openAt) return "5102";
        if (U.now() > s.closeAt) return "SALESNOW".equals(s.salesDiv) ? "7208" : "7201";
        OptionDetail d = optionDetail(s, optionId);
        if (quantity > s.stock || (d != null && quantity > d.stock)) return "2000";
        return null;
    }

    // ------------------------------------------------------------------ social counts

    List<Follow> followsOf(String code, long objectId) {
        List<Follow> out = new ArrayList<>();
        synchronized (follows) {
            for (Follow f : follows) if (f.code.equals(code) && f.objectId == objectId) out.add(0, f);
        }
        return out;
    }

    List<Follow> followingOf(long memberId, String code) {
        List<Follow> out = new ArrayList<>();
        synchronized (follows) {
            for (Follow f : follows) if (f.followerId == memberId && f.code.equals(code)) out.add(0, f);
        }
        return out;
    }

    boolean follows(Member me, String code, long objectId) {
        if (me == null) return false;
        synchronized (follows) {
            for (Follow f : follows) if (f.followerId == me.id && f.code.equals(code) && f.objectId == objectId) return true;
        }
        return false;
    }

    List<Heart> heartsOf(String code, long objectId) {
        List<Heart> out = new ArrayList<>();
        synchronized (hearts) {
            for (Heart h : hearts) if (h.code.equals(code) && h.objectId == objectId) out.add(0, h);
        }
        return out;
    }

    boolean hearted(Member me, String code, long objectId) {
        if (me == null) return false;
        synchronized (hearts) {
            for (Heart h : hearts) if (h.memberId == me.id && h.code.equals(code) && h.objectId == objectId) return true;
        }
        return false;
    }

    Review review(long id) {
        synchronized (reviews) {
            for (Review r : reviews) if (r.id == id) return r;
        }
        return null;
    }

    List<Review> reviewsNewestFirst() {
        List<Review> out;
        synchronized (reviews) {
            out = new ArrayList<>(reviews);
        }
        Collections.reverse(out);
        return out;
    }

    List<Comment> commentsOf(long reviewId, Long parentId) {
        List<Comment> out = new ArrayList<>();
        synchronized (comments) {
            for (Comment c : comments) {
                if (c.reviewId == reviewId && (parentId == null ? c.parentId == null : parentId.equals(c.parentId))) out.add(0, c);
            }
        }
        return out;
    }

    Application application(long id) {
        synchronized (applications) {
            for (Application a : applications) if (a.id == id) return a;
        }
        return null;
    }

    Application application(long memberId, long campaignId) {
        synchronized (applications) {
            for (Application a : applications) if (a.memberId == memberId && a.campaignId == campaignId) return a;
        }
        return null;
    }

    List<Application> applicationsOf(long campaignId) {
        List<Application> out = new ArrayList<>();
        synchronized (applications) {
            for (Application a : applications) if (a.campaignId == campaignId) out.add(a);
        }
        return out;
    }

    /** Winners are drawn once a free try has closed: the first offerCount applicants win. */
    void drawDue() {
        for (Campaign c : data.campaigns) {
            if (c.drawn || U.now() < c.closeAt || !"TRY".equals(c.campaignDiv)) continue;
            draw(c);
        }
    }

    void draw(Campaign c) {
        c.drawn = true;
        int winners = 0;
        for (Application a : applicationsOf(c.id)) {
            if (!"0801".equals(a.result)) continue;
            boolean win = winners < c.offerCount;
            if (win) winners++;
            a.result = win ? "0802" : "0803";
            a.progress = win ? "2602" : "2603";
            a.statusAt = U.now();
            if (win) message(a.memberId, "0901", "You were selected for " + c.name + ".", String.valueOf(c.id), c);
        }
    }

    OrderDetail orderDetail(String code) {
        synchronized (orders) {
            for (Order o : orders) for (OrderDetail d : o.details) if (d.code.equals(code) || String.valueOf(d.id).equals(code)) return d;
        }
        return null;
    }

    Order order(String code) {
        synchronized (orders) {
            for (Order o : orders) if (o.code.equals(code)) return o;
        }
        return null;
    }

    List<OrderDetail> detailsOf(long memberId) {
        List<OrderDetail> out = new ArrayList<>();
        synchronized (orders) {
            for (Order o : orders) if (o.memberId == memberId) for (OrderDetail d : o.details) out.add(0, d);
        }
        return out;
    }

    List<Address> addressesOf(long memberId) {
        List<Address> out = new ArrayList<>();
        synchronized (addresses) {
            for (Address a : addresses) if (a.memberId == memberId) out.add(a);
        }
        return out;
    }

    Address address(long memberId, Long id) {
        Address first = null;
        for (Address a : addressesOf(memberId)) {
            if (id != null && a.id == id) return a;
            if (id == null && "Y".equals(U.str(a.data, "defaultYn"))) return a;
            if (first == null) first = a;
        }
        return id == null ? first : null;
    }

    static String addressLine(Address a) {
        if (a == null) return null;
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"receiverAddress1", "receiverAddress2", "district", "city", "state", "receiverZipcode"}) {
            String v = U.str(a.data, k);
            if (!U.empty(v)) sb.append(sb.length() > 0 ? ", " : "").append(v);
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ derived events

    void message(long memberId, String code, String content, String actionId, Object about) {
        Message m = new Message();
        m.id = nextId();
        m.memberId = memberId;
        m.code = code;
        m.content = content;
        m.actionId = actionId;
        if (about instanceof Campaign) {
            Product p = product(((Campaign) about).productId);
            Brand b = p == null ? null : brand(p.brandId);
            m.brandName = b == null ? null : b.name;
            m.rightImage = p == null ? null : p.images.get(0);
        } else if (about instanceof Member) {
            Member o = (Member) about;
            m.leftImage = o.image;
            m.etc = o.nickname;
        } else if (about instanceof OrderDetail) {
            m.shipCode = ((OrderDetail) about).shipCode;
            m.shipCompanyId = ((OrderDetail) about).shipCompanyId;
        }
        messages.add(m);
    }

    void activity(long actorId, long targetId, String type, String objectCode, long objectId, String text) {
        Activity a = new Activity();
        a.id = nextId();
        a.actorId = actorId;
        a.targetId = targetId;
        a.actionType = type;
        a.objectCode = objectCode;
        a.objectId = objectId;
        a.message = text;
        activities.add(a);
    }

    /**
     * Hands an order line to a courier (operator action): the tracking steps of data.json then
     * unfold with time.
     */
    void ship(OrderDetail d, String courierId) {
        d.shipCompanyId = courierId;
        d.shipCode = randomDigits(12);
        d.shippedAt = U.now();
        d.status = "SHIP";
        message(d.order.memberId, "0908", d.name + " has been shipped.", d.code, d);
        synchronized (applications) {
            for (Application a : applications) {
                if (Long.valueOf(d.id).equals(a.orderDetailId)) {
                    a.shipCode = d.shipCode;
                    a.shipCompanyId = courierId;
                    a.progress = "2605";
                }
            }
        }
    }

    /** Ships the product of a won free try (operator action). */
    void ship(Application a, String courierId) {
        a.shipCompanyId = courierId;
        a.shipCode = randomDigits(12);
        a.progress = "2605";
        a.statusAt = U.now();
        message(a.memberId, "0908", "Your try product has been shipped.", String.valueOf(a.campaignId), campaign(a.campaignId));
        synchronized (messages) {
            Message last = messages.get(messages.size() - 1);
            last.shipCode = a.shipCode;
            last.shipCompanyId = courierId;
        }
    }

    /** When a tracked parcel was handed over, or 0 for an unknown invoice. */
    long shippedAt(String courierId, String shipCode) {
        synchronized (orders) {
            for (Order o : orders) for (OrderDetail d : o.details) if (shipCode.equals(d.shipCode) && courierId.equals(d.shipCompanyId)) return d.shippedAt;
        }
        synchronized (applications) {
            for (Application a : applications) if (shipCode.equals(a.shipCode) && courierId.equals(a.shipCompanyId)) return a.statusAt;
        }
        return 0;
    }

    Courier courier(String id) {
        for (Courier c : data.couriers) if (c.id.equals(id)) return c;
        return null;
    }
}
