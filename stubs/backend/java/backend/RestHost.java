/*
 * Part of the stand-in backend (see Backend): the rest host (rest/*). Answers are flat bodies;
 * business errors are thrown as Backend.Biz and sent as {statusCode, title, message}.
 */
package backend;

import backend.Backend.Biz;
import backend.Backend.Part;
import backend.Backend.Req;
import backend.Store.Activity;
import backend.Store.Address;
import backend.Store.Application;
import backend.Store.Brand;
import backend.Store.Campaign;
import backend.Store.CartLine;
import backend.Store.Comment;
import backend.Store.Follow;
import backend.Store.Heart;
import backend.Store.Member;
import backend.Store.OrderDetail;
import backend.Store.Product;
import backend.Store.Review;
import backend.Store.Sale;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RestHost {
    private final Store s;
    private final Views v;

    RestHost(Store store) {
        s = store;
        v = new Views(store);
    }

    Object handle(Req req) {
        Object r = cartAndOrders(req);
        if (r == null) r = reviews(req);
        if (r == null) r = social(req);
        if (r == null) r = members(req);
        if (r == null) r = catalog(req);
        if (r == null) r = misc(req);
        return r;
    }

    private static <T> T found(T t, String what) {
        if (t == null) throw new Biz("10000", "", "No such " + what + ".");
        return t;
    }

    // ------------------------------------------------------------------ cart, addresses, orders

    private List<CartLine> cartOf(Member m) {
        List<CartLine> out = new ArrayList<>();
        synchronized (s.cart) {
            for (CartLine l : s.cart) if (l.memberId == m.id) out.add(0, l);
        }
        return out;
    }

    private void checkSale(Sale sale, Long optionId, int quantity) {
        String block = s.saleBlock(sale, optionId, quantity);
        if (block != null) throw new Biz(block, "", "This item cannot be bought now.");
        if (quantity > sale.maxLimit || quantity < sale.minLimit) throw new Biz("2000", "", "Quantity must be " + sale.minLimit + " to " + sale.maxLimit + ".");
    }

    private Map<String, Object> orderSheet(Req req, Member m, List<CartLine> lines, boolean intl) {
        return U.o("carts", v.carts(req, lines, null), "senderName", m.name == null ? m.nickname : m.name,
                "certEmail", m.certEmail ? m.email : null, "orderAddress", Views.address(s.address(m.id, null)),
                "requiredCustomsNumber", intl);
    }

    private Object cartAndOrders(Req req) {
        String[] p;
        if ((p = req.match("/rest/v1/cart/product/{}")) != null) {
            Member m = req.me();
            Sale sale = found(s.sale(U.toLong(p[0], -1)), "sale");
            Long opt = req.qLong("salesOptionDetailId");
            if (opt != null && opt <= 0) opt = null;
            int qty = req.qInt("quantity", 1);
            CartLine line = null;
            for (CartLine l : cartOf(m)) {
                if (l.salesId == sale.id && String.valueOf(l.optionId).equals(String.valueOf(opt))
                        && (req.method.equals("PUT") || String.valueOf(l.text).equals(String.valueOf(req.q("optionalText"))))) line = l;
            }
            if (req.method.equals("POST")) {
                checkSale(sale, opt, qty + (line == null ? 0 : line.quantity));
                if (line == null) {
                    line = new CartLine();
                    line.id = s.nextId();
                    line.memberId = m.id;
                    line.salesId = sale.id;
                    line.optionId = opt;
                    line.text = req.q("optionalText");
                    s.cart.add(line);
                }
                line.quantity += qty;
                return U.o();
            }
            if (req.method.equals("PUT")) {
                found(line, "cart item");
                checkSale(sale, opt, qty);
                line.quantity = qty;
                return U.o();
            }
        }
        if (req.match("/rest/v1/cart/") != null && req.path.endsWith("/")) {
            Member m = req.me();
            if (req.method.equals("GET")) {
                List<Long> ids = new ArrayList<>();
                for (String id : req.qAll("cartIds")) ids.add(U.toLong(id));
                return U.o("carts", v.carts(req, cartOf(m), ids));
            }
            if (req.method.equals("DELETE")) {
                List<String> ids = req.qAll("id");
                s.cart.removeIf(l -> l.memberId == m.id && ids.contains(String.valueOf(l.id)));
                return U.o();
            }
        }
        if (req.is("GET", "/rest/v1/cart/count")) return U.o("cartCount", cartOf(req.me()).size());
        if (req.is("GET", "/rest/v1/orderaddress/list")) {
            return U.o("orderAddressList", U.map(s.addressesOf(req.me().id), Views::address));
        }
        if (req.is("POST", "/rest/v1/orderaddress")) {
            Member m = req.me();
            JsonObject body = req.json();
            Long id = U.lng(body, "id");
            Address a = id == null ? null : s.address(m.id, id);
            if (a == null) {
                a = new Address();
                a.id = s.nextId();
                a.memberId = m.id;
                s.addresses.add(a);
            }
            body.remove("id");
            a.data = body;
            List<Address> mine = s.addressesOf(m.id);
            if (mine.size() == 1) body.addProperty("defaultYn", "Y");
            if ("Y".equals(U.str(body, "defaultYn"))) {
                for (Address o : mine) if (o != a) o.data.addProperty("defaultYn", "N");
            }
            return U.o();
        }
        if ((p = req.match("/rest/v1/orderaddress/{}")) != null && req.method.equals("DELETE")) {
            Member m = req.me();
            Address a = found(s.address(m.id, U.toLong(p[0], -1)), "address");
            s.addresses.remove(a);
            List<Address> rest = s.addressesOf(m.id);
            if ("Y".equals(U.str(a.data, "defaultYn")) && !rest.isEmpty()) rest.get(0).data.addProperty("defaultYn", "Y");
            return U.o();
        }
        if (req.is("POST", "/rest/v1/buy")) {
            Member m = req.me();
            JsonObject b = req.json();
            Sale sale = found(s.sale(U.toLong(U.str(b, "salesId"), -1)), "sale");
            CartLine line = new CartLine();
            line.memberId = m.id;
            line.salesId = sale.id;
            line.optionId = U.lng(b, "salesOptionDetailId");
            if (line.optionId != null && line.optionId <= 0) line.optionId = null;
            line.text = U.str(b, "textOptionAnswer");
            line.quantity = (int) U.toLong(U.str(b, "orderCount"), 1);
            checkSale(sale, line.optionId, line.quantity);
            return orderSheet(req, m, Arrays.asList(line), "INTL".equals(sale.deliveryType));
        }
        if (req.is("POST", "/rest/v1/cartorder")) {
            Member m = req.me();
            List<String> ids = new ArrayList<>();
            JsonElement e = req.json().get("cartId");
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsString());
            List<CartLine> lines = new ArrayList<>();
            boolean intl = false;
            for (CartLine l : cartOf(m)) {
                if (!ids.contains(String.valueOf(l.id))) continue;
                Sale sale = s.sale(l.salesId);
                checkSale(sale, l.optionId, l.quantity);
                intl |= "INTL".equals(sale.deliveryType);
                lines.add(l);
            }
            if (lines.isEmpty()) throw new Biz("10000", "", "No cart items chosen.");
            return orderSheet(req, m, lines, intl);
        }
        if ((p = req.match("/rest/v1/order/detail/{}")) != null && req.method.equals("GET")) {
            OrderDetail d = mine(req, p[0]);
            return purchaseDetail(req, d);
        }
        if ((p = req.match("/rest/v1/order/bundle/list/{}")) != null && req.method.equals("GET")) {
            OrderDetail d = mine(req, p[0]);
            return U.o("salesOrderItemList", U.map(d.order.details, x -> myBuyItem(req, x)));
        }
        if (req.is("GET", "/rest/v1/order")) {
            Member m = req.me();
            List<OrderDetail> all = s.detailsOf(m.id);
            int count = req.qInt("count", 20), page = req.qInt("page", 0);
            List<Object> items = U.map(U.slice(all, page, count), d -> myCampaign(req, d));
            return U.o("campaigns", items, "orderHistoryInfos", items,
                    "paging", U.o("pageIndex", page, "pagePerUnit", count, "totalUnit", all.size()));
        }
        if (req.is("GET", "/rest/v1/cs")) return askable(req);
        if ((p = req.match("/rest/v1/try/now/order/{}/exchange")) != null) {
            OrderDetail d = mine(req, p[0]);
            if (req.method.equals("GET")) return exchangeInfo(req, d);
            if (req.method.equals("POST")) {
                Store.Exchange x = new Store.Exchange();
                x.type = req.part("type");
                x.reason = req.part("detailCategory");
                x.description = req.part("description");
                for (Part part : req.parts()) if (part.name.endsWith("file") && part.data.length > 0) x.images.add(s.storeUpload(part));
                d.exchanges.add(x);
                s.message(d.order.memberId, "0920", "Your " + x.type + " request for " + d.name + " was received.", String.valueOf(d.id), d);
                return U.o();
            }
        }
        return null;
    }

    private OrderDetail mine(Req req, String code) {
        Member m = req.me();
        OrderDetail d = s.orderDetail(code);
        if (d == null || d.order.memberId != m.id) throw new Biz("10000", "", "No such order.");
        return d;
    }

    Map<String, Object> paidItem(Req req, OrderDetail d) {
        Product p = s.product(d.productId);
        return U.o("orderDetailId", d.id, "campaignId", d.campaignId, "name", d.name, "option", d.option, "imageUrl", v.imageUrl(req, p),
                "quantity", d.quantity, "price", d.price * d.quantity, "displayOrderPrice", U.money(d.price * d.quantity));
    }

    private Map<String, Object> purchaseDetail(Req req, OrderDetail d) {
        Store.Order o = d.order;
        Store.Courier c = d.shipCompanyId == null ? null : s.courier(d.shipCompanyId);
        JsonObject seller = s.data.seller;
        Sale sale = d.salesId == null ? null : s.sale(d.salesId);
        return U.o("orderCode", o.code, "orderDetailCode", d.code, "orderAt", o.at, "orderStatus", "CNCL".equals(d.status) ? "CNCL" : "CMPL", "orderType", o.division,
                "payMethod", o.payMethod, "paidAmount", (int) Math.round(d.price * d.quantity), "cancelAmount", d.cancelAmount,
                "cancelAt", d.cancelAt, "finalizedAt", d.finalizedAt, "finalizedType", d.finalizedType, "orderCancelYn", U.yn("CNCL".equals(d.status)),
                "existReview", d.reviewId != null, "deliveryRequirement", o.deliveryRequirement, "applyNum", o.code,
                "products", U.map(o.details, x -> paidItem(req, x)),
                "sellerInfo", U.o("sellerName", sale == null ? U.str(seller, "sellerName") : sale.sellerName,
                        "sellerPhone", U.str(seller, "sellerPhone"), "sellerAddress", U.str(seller, "sellerAddress")),
                "shipInfo", U.o("receiverName", o.receiverName, "recevierPhone", o.receiverPhone, "receiverAddress", o.receiverAddress,
                        "shipCode", d.shipCode, "shipCompanyId", d.shipCompanyId, "shipCompanyName", c == null ? null : c.name,
                        "shippingStatus", d.shipCode == null ? "WAIT" : "SHIP".equals(d.status) ? "SHIP" : "CMPL",
                        "shippingType", sale != null && "INTL".equals(sale.deliveryType) ? "OUT" : "IN"));
    }

    private Map<String, Object> myBuyItem(Req req, OrderDetail d) {
        Product p = s.product(d.productId);
        return U.o("zeOrderDetailId", d.id, "salesId", d.salesId, "reviewId", d.reviewId, "categoryId", p.categoryId,
                "productId", p.id, "productName", p.name, "imageUrl", v.imageUrl(req, p));
    }

    private Map<String, Object> myCampaign(Req req, OrderDetail d) {
        Product p = s.product(d.productId);
        Brand b = s.brand(p.brandId);
        Review r = d.reviewId == null ? null : s.review(d.reviewId);
        List<Review> all = v.reviewsOfProduct(p.id);
        double total = 0;
        for (Review x : all) total += x.score();
        return U.o("zeOrderDetailId", d.id, "orderDetailCode", d.code, "orderAt", d.order.at, "statusChangedAt", Math.max(d.order.at, Math.max(d.shippedAt, Math.max(d.finalizedAt, d.cancelAt))),
                "statusCode", d.status, "orderStatusText", statusText(d.status), "orderType", d.order.division, "orderCount", String.valueOf(d.quantity),
                "price", Math.round(d.price * d.quantity), "productId", String.valueOf(p.id), "productName", p.name, "brandName", b == null ? null : b.name,
                "imageUrl", v.imageUrl(req, p), "campaignImage", v.image(req, p), "campaignId", d.campaignId == null ? null : String.valueOf(d.campaignId),
                "salesId", d.salesId == null ? null : String.valueOf(d.salesId), "productCount", d.order.details.size() - 1,
                "shipCode", d.shipCode, "shipCompanyId", d.shipCompanyId, "reviewId", r == null ? null : String.valueOf(r.id),
                "reviewYn", U.yn(r != null), "totalScore", all.isEmpty() ? 0.0 : total / all.size(), "totalScoreCount", all.size(),
                "validYn", U.yn(!"CNCL".equals(d.status)), "applyStatus", d.campaignId == null ? null : "8000",
                "typeDiv", d.campaignId == null ? null : "trynow");
    }

    private Object askable(Req req) {
        Member m = req.me();
        List<Object> products = new ArrayList<>();
        List<Object> bundles = new ArrayList<>();
        if ("TRY".equals(req.q("type"))) {
            synchronized (s.applications) {
                for (Application a : s.applications) {
                    if (a.memberId != m.id) continue;
                    Campaign c = s.campaign(a.campaignId);
                    Product p = s.product(c.productId);
                    products.add(U.o("campaignId", (int) c.id, "productName", p.name, "count", 1));
                }
            }
        } else {
            Map<String, List<Object>> byOrder = new LinkedHashMap<>();
            for (OrderDetail d : s.detailsOf(m.id)) {
                Map<String, Object> item = U.o("salesId", d.salesId == null ? null : d.salesId.intValue(), "campaignId", d.campaignId == null ? null : d.campaignId.intValue(),
                        "productName", d.name, "count", d.quantity, "orderDetailCode", d.code);
                products.add(item);
                byOrder.computeIfAbsent(d.order.code, k -> new ArrayList<>()).add(item);
            }
            if ("BUNDLE".equals(req.q("bundle"))) {
                for (Map.Entry<String, List<Object>> e : byOrder.entrySet()) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> first = (Map<String, Object>) e.getValue().get(0);
                    bundles.add(U.o("productName", first.get("productName"), "count", e.getValue().size(), "orderDetailCode", first.get("orderDetailCode"), "products", e.getValue()));
                }
            }
        }
        return U.o("products", products, "bundles", bundles);
    }

    private Object exchangeInfo(Req req, OrderDetail d) {
        List<Object> history = new ArrayList<>();
        Map<String, Object> current = null;
        for (Store.Exchange x : d.exchanges) {
            List<Object> imgs = new ArrayList<>();
            for (int i = 0; i < x.images.size(); i++) imgs.add(s.image(req.base(), x.images.get(i), i));
            current = U.o("type", x.type, "selectedReason", x.reason, "description", x.description, "images", imgs, "step", x.step,
                    "createdAt", x.at, "receiverName", d.order.receiverName, "address1", d.order.receiverAddress,
                    "shipCode", d.shipCode, "shipCompanyName", d.shipCompanyId == null ? null : s.courier(d.shipCompanyId).name);
            history.add(0, current);
        }
        JsonObject seller = s.data.seller;
        return U.o("orderDetailId", (int) d.id, "orderCode", d.order.code, "productName", d.name, "orderAt", d.order.at,
                "orderPrice", (int) Math.round(d.price * d.quantity), "partnerName", U.str(seller, "sellerName"),
                "partnerPhoneNumber", U.str(seller, "sellerPhone"), "campaignDiv", d.order.division, "finalized", "FNLZ".equals(d.status),
                "current", current, "history", history);
    }

    // ------------------------------------------------------------------ reviews and comments

    private Object reviews(Req req) {
        String[] p;
        if (req.is("GET", "/rest/v2/review/sales/order")) {
            Member m = req.me();
            List<Object> items = new ArrayList<>();
            for (OrderDetail d : s.detailsOf(m.id)) {
                if (d.reviewId == null && d.salesId != null && !"CNCL".equals(d.status)) items.add(myBuyItem(req, d));
            }
            return U.o("salesOrderItemList", items);
        }
        if (req.is("GET", "/rest/v2/review/campaign/win")) {
            Member m = req.me();
            s.drawDue();
            List<Object> items = new ArrayList<>();
            synchronized (s.applications) {
                for (Application a : s.applications) {
                    if (a.memberId != m.id || !"0802".equals(a.result) || a.reviewId != null) continue;
                    Campaign c = s.campaign(a.campaignId);
                    Product pr = s.product(c.productId);
                    items.add(U.o("campaignApplyId", a.id, "campaignId", c.id, "categoryId", pr.categoryId, "productId", pr.id,
                            "productName", pr.name, "imageUrl", v.imageUrl(req, pr)));
                }
            }
            return U.o("campaignApplyWinItemList", items);
        }
        if ((p = req.match("/rest/v2/review/baseInfo/{}/{}")) != null && req.method.equals("GET")) return baseInfo(req, p[0], U.toLong(p[1], -1));
        if (req.is("POST", "/rest/v2/review/submission")) return submit(req, null);
        if ((p = req.match("/rest/v2/review/{}/edit")) != null && req.method.equals("POST")) {
            Review r = found(s.review(U.toLong(p[0], -1)), "review");
            if (r.memberId != req.me().id) throw new Biz("10000", "", "Not your review.");
            return submit(req, r);
        }
        if ((p = req.match("/rest/v2/review/{}/complete")) != null && req.method.equals("POST")) {
            Review r = found(s.review(U.toLong(p[0], -1)), "review");
            if (r.memberId != req.me().id) throw new Biz("10000", "", "Not your review.");
            if (req.j("snsCode") != null) r.snsCode = req.j("snsCode");
            r.sharedUrl = req.j("sharedUrl");
            if (!U.empty(req.j("videoUrl"))) r.videoUrl = req.j("videoUrl");
            r.status = "1214";
            return reviewResult(req, r);
        }
        if (req.is("POST", "/rest/v2/review/comment")) {
            Member m = req.me();
            Review r = found(s.review(U.toLong(req.j("reviewId"), -1)), "review");
            Comment c = new Comment();
            c.id = s.nextId();
            c.reviewId = r.id;
            c.memberId = m.id;
            c.parentId = U.toLong(req.j("parentReviewCommentId"));
            c.text = req.j("comment");
            if (U.empty(c.text)) throw new Biz("10000", "", "Empty comment.");
            s.comments.add(c);
            Comment parent = null;
            if (c.parentId != null) synchronized (s.comments) {
                for (Comment x : s.comments) if (x.id == c.parentId) parent = x;
            }
            if (parent != null && parent.memberId != m.id) s.message(parent.memberId, "0919", m.nickname + " replied: " + c.text, String.valueOf(r.id), m);
            if (r.memberId != m.id) s.message(r.memberId, "0918", m.nickname + " commented: " + c.text, String.valueOf(r.id), m);
            return U.o();
        }
        if ((p = req.match("/rest/v2/review/{}/comment/list")) != null && req.method.equals("GET")) {
            Review r = found(s.review(U.toLong(p[0], -1)), "review");
            Long parent = req.qLong("parentReviewCommentId");
            List<Comment> all = s.commentsOf(r.id, parent);
            List<Comment> page = U.page(all, c -> c.id, req.q("type") == null ? null : req.q("type").toLowerCase(), req.qLong("indexObjectId"), false, req.qLong("unitPerPage") == null ? null : req.qInt("unitPerPage", 20));
            int total = 0;
            synchronized (s.comments) {
                for (Comment c : s.comments) if (c.reviewId == r.id) total++;
            }
            Product pr = s.product(r.productId);
            return U.o("reviewCommentItemList", U.map(page, c -> {
                Member m = s.member(c.memberId);
                return U.o("reviewCommentId", c.id, "memberId", c.memberId, "nickname", m == null ? null : m.nickname,
                        "profileImage", s.memberImageUrl(req.base(), m), "comment", c.text, "elapseTime", (U.now() - c.at) / 1000,
                        "countOfChildReviewComment", s.commentsOf(r.id, c.id).size());
            }), "countOfTotalReviewCommentItem", total, "countOfSiblingReviewCommentItem", all.size(), "productName", pr == null ? null : pr.name);
        }
        if ((p = req.match("/rest/v2/review/{}/sharing")) != null && req.method.equals("POST")) {
            found(s.review(U.toLong(p[0], -1)), "review").shares++;
            return U.o();
        }
        if ((p = req.match("/rest/v2/review/{}")) != null && req.method.equals("GET")) {
            Review r = found(s.review(U.toLong(p[0], -1)), "review");
            return legacyReview(req, r);
        }
        if (req.is("POST", "/rest/review/external/meta")) {
            String url = req.j("url");
            if (U.empty(url)) throw new Biz("10000", "", "No link.");
            Product linked = null;
            for (Product pr : s.data.products) if (url.equals(pr.site)) linked = pr;
            return U.o("linkUrl", url, "description", linked == null ? url : linked.name, "imageUrl", linked == null ? null : v.imageUrl(req, linked));
        }
        if (req.is("GET", "/rest/review/list")) return reviewList(req);
        if ((p = req.match("/rest/review/collection/{}")) != null && req.method.equals("GET")) {
            Product pr = found(s.product(U.toLong(p[0], -1)), "product");
            Sale sale = s.saleOfProduct(pr.id);
            Campaign c = s.campaignOfProduct(pr.id);
            return U.o("productId", pr.id, "salesId", sale == null ? null : sale.id, "campaignId", c == null ? null : c.id,
                    "linkObjectCode", sale != null ? "0407" : c != null ? "0404" : "0403",
                    "reviewListInfo", v.reviewListInfo(pr.id), "recommendInfo", v.recommendInfo(pr.id));
        }
        if ((p = req.match("/rest/review/{}/translation")) != null && req.method.equals("GET")) {
            Review r = found(s.review(U.toLong(p[0], -1)), "review");
            return U.o("content", r.content);
        }
        if ((p = req.match("/rest/review/{}")) != null && req.method.equals("GET")) {
            return v.reviewItem(req, found(s.review(U.toLong(p[0], -1)), "review"));
        }
        if (req.is("GET", "/rest/v2/search/ark")) {
            String target = req.q("target");
            String q = req.q("query") == null ? "" : req.q("query").toLowerCase();
            List<Object> items = new ArrayList<>();
            if ("category".equals(target)) {
                for (Store.Category c : s.data.categories) if (c.name.toLowerCase().contains(q)) items.add(U.o("keyword", c.name, "linkname", String.valueOf(c.id), "linkurl", "INTN"));
            } else if ("brand".equals(target)) {
                for (Brand b : s.data.brands) if (b.name.toLowerCase().contains(q)) items.add(U.o("keyword", b.name, "linkname", String.valueOf(b.id), "linkurl", "INTN"));
            } else {
                for (Product pr : s.data.products) if (pr.name.toLowerCase().contains(q)) items.add(U.o("keyword", pr.name, "linkname", String.valueOf(pr.id), "linkurl", "INTN"));
            }
            return U.o("items", items, "totalcount", items.size());
        }
        return null;
    }

    private Object baseInfo(Req req, String type, long id) {
        Product pr = null;
        Long campaignId = null, salesId = null;
        Store.Category cat = null;
        String reviewType = "EXTN";
        switch (type) {
            case "review":
                Review r = found(s.review(id), "review");
                pr = s.product(r.productId);
                campaignId = r.campaignId;
                salesId = r.salesId;
                reviewType = r.type;
                break;
            case "campaign":
            case "campaign_apply":
                Campaign c = type.equals("campaign") ? s.campaign(id) : s.campaign(found(s.application(id), "application").campaignId);
                found(c, "campaign");
                pr = s.product(c.productId);
                campaignId = c.id;
                reviewType = "CAMP";
                break;
            case "ze_order_detail":
                OrderDetail d = mine(req, String.valueOf(id));
                pr = s.product(d.productId);
                salesId = d.salesId;
                campaignId = d.campaignId;
                reviewType = "SALE";
                break;
            case "product":
                pr = s.product(id);
                break;
            case "category":
                cat = s.category(id);
                break;
            default:
                break;
        }
        if (pr != null) cat = s.category(pr.categoryId);
        if (pr == null && cat == null) throw new Biz("10000", "", "Nothing to review.");
        Brand b = pr == null ? null : s.brand(pr.brandId);
        List<Object> evals = new ArrayList<>();
        if (cat != null) for (Store.EvalItem e : cat.evaluationItems) evals.add(U.o("evaluationItemId", e.id, "evaluationItemName", e.name, "score", 0.0));
        return U.o("reviewType", reviewType, "productId", pr == null ? null : pr.id, "productName", pr == null ? null : pr.name,
                "brandId", b == null ? null : b.id, "brandName", b == null ? null : b.name, "categoryId", cat == null ? null : cat.id,
                "categoryName", cat == null ? null : cat.name, "parentCategoryId", cat == null ? null : cat.parent,
                "campaignId", campaignId, "salesId", salesId, "baseTag", pr == null ? null : pr.tag, "reviewEvaluationList", evals);
    }

    private Object submit(Req req, Review existing) {
        Member m = req.me();
        if (m.banned) throw new Biz("4100", "", "Your account is restricted.");
        Review r = existing;
        if (r == null) {
            r = new Review();
            r.id = s.nextId();
            r.memberId = m.id;
            r.type = req.part("reviewType");
            r.productId = U.toLong(req.part("productId"), 0);
            r.campaignId = U.toLong(req.part("campaignId"));
            r.campaignApplyId = U.toLong(req.part("campaignApplyId"));
            r.salesId = U.toLong(req.part("salesId"));
            r.orderDetailId = U.toLong(req.part("zeOrderDetailId"));
            r.linkUrl = req.part("linkUrl");
            r.ouuid = Long.toHexString(s.nextId()) + Long.toHexString(U.now());
            if (s.product(r.productId) == null) throw new Biz("10000", "", "No such product.");
        }
        if (req.part("categoryId") != null) r.categoryId = U.toLong(req.part("categoryId"), r.categoryId);
        if (req.part("reviewType") != null) r.type = req.part("reviewType");
        r.recommend = "true".equalsIgnoreCase(req.part("recommendYn")) || "Y".equals(req.part("recommendYn"));
        r.content = req.part("content");
        r.tag = req.part("tag");
        Map<String, String> fields = new LinkedHashMap<>();
        for (Part part : req.parts()) if (part.filename == null) fields.put(part.name, part.text());
        r.scores.clear();
        for (int i = 0; fields.containsKey("reviewEvaluationList[" + i + "].evaluationItemId"); i++) {
            Long id = U.toLong(fields.get("reviewEvaluationList[" + i + "].evaluationItemId"));
            Double score = U.toDouble(fields.get("reviewEvaluationList[" + i + "].score"));
            if (id != null && score != null) r.scores.put(id, score);
        }
        for (int i = 0; i < 64; i++) {
            String prefix = "imageList[" + i + "].";
            String action = fields.get(prefix + "action");
            if (action == null) continue;
            Long imageId = U.toLong(fields.get(prefix + "id"));
            int position = (int) U.toLong(fields.get(prefix + "position"), i);
            String code = fields.get(prefix + "imageCode");
            if (action.equals("delete") || action.equals("update")) {
                Store.ReviewImage ri = null;
                for (Store.ReviewImage x : r.images) if (imageId != null && x.imageId == imageId) ri = x;
                if (ri != null && action.equals("delete")) r.images.remove(ri);
                if (ri != null && action.equals("update")) {
                    ri.position = position;
                    if (code != null) ri.imageCode = code;
                }
            } else if (action.equals("insert")) {
                Part file = req.file(prefix + "file");
                if (file == null) continue;
                Store.ReviewImage ri = new Store.ReviewImage();
                ri.imageId = s.storeUpload(file);
                ri.position = position;
                ri.imageCode = code;
                r.images.add(ri);
            }
        }
        r.images.sort(Comparator.comparingInt(x -> x.position));
        if (existing == null) {
            Campaign c = r.campaignId == null ? null : s.campaign(r.campaignId);
            boolean shareNeeded = c != null && !c.snsList.isEmpty();
            r.status = shareNeeded ? "1213" : "1214";
            s.reviews.add(r);
            if (r.campaignApplyId != null) {
                Application a = s.application(r.campaignApplyId);
                if (a != null) {
                    a.reviewId = r.id;
                    a.progress = "2607";
                }
            }
            if (r.orderDetailId != null) {
                OrderDetail d = s.orderDetail(String.valueOf(r.orderDetailId));
                if (d != null) d.reviewId = r.id;
            }
            s.activity(m.id, m.id, "WRITE", "0405", r.id, m.nickname + " wrote a review.");
            for (Follow f : s.followsOf("0401", m.id)) s.message(f.followerId, "0923", m.nickname + " wrote a new review.", String.valueOf(r.id), m);
        }
        return reviewResult(req, r);
    }

    private Map<String, Object> reviewResult(Req req, Review r) {
        Member m = s.member(r.memberId);
        Product pr = s.product(r.productId);
        Brand b = pr == null ? null : s.brand(pr.brandId);
        Campaign c = r.campaignId == null ? null : s.campaign(r.campaignId);
        boolean shareNeeded = c != null && !c.snsList.isEmpty();
        String sns = shareNeeded ? (r.snsCode != null ? r.snsCode : c.snsList.get(0)) : r.snsCode;
        JsonObject link = null;
        for (JsonObject l : m.snsLinks) if (sns != null && sns.equals(U.str(l, "snsCode"))) link = l;
        return U.o("reviewId", r.id, "memberId", m.id, "nickname", m.nickname, "productName", pr == null ? null : pr.name,
                "brandName", b == null ? null : b.name, "reviewShareYn", shareNeeded, "reviewShareCompleteYn", "1214".equals(r.status),
                "snsCode", sns, "snsId", link == null ? null : U.str(link, "snsId"), "accessToken", link == null ? null : U.str(link, "accessToken"),
                "shareUrl", v.shareUrl(req, pr == null ? "" : pr.name, "/share/review/" + r.id, r.images.isEmpty() ? null : r.images.get(0).imageId));
    }

    private Map<String, Object> legacyReview(Req req, Review r) {
        Map<String, Object> item = v.reviewItem(req, r);
        Product pr = s.product(r.productId);
        Brand b = pr == null ? null : s.brand(pr.brandId);
        Store.Category cat = s.category(r.categoryId);
        Sale sale = s.saleOfProduct(r.productId);
        Campaign tryNow = null;
        for (Campaign c : s.data.campaigns) if (c.productId == r.productId && "TRYNOW".equals(c.campaignDiv)) tryNow = c;
        return U.o("reviewId", r.id, "memberId", r.memberId, "nickname", item.get("nickname"), "profileImage", item.get("profileImage"),
                "reviewType", r.type, "productId", r.productId, "productName", item.get("productName"), "brandId", b == null ? null : b.id,
                "brandName", b == null ? null : b.name, "categoryId", r.categoryId, "categoryName", cat == null ? null : cat.name,
                "parentCategoryId", cat == null ? null : cat.parent, "campaignId", r.campaignId, "campaignApplyId", r.campaignApplyId,
                "salesId", r.salesId, "lastCampaignId", item.get("lastCampaignId"), "content", r.content, "baseTag", pr == null ? null : pr.tag,
                "reviewerTag", r.tag, "recommendYn", r.recommend, "score", r.score(), "linkUrl", r.linkUrl, "ouuid", r.ouuid,
                "imageList", v.reviewImages(req, r), "reviewEvaluationList", v.evaluations(r), "elapseTime", item.get("elapseTime"),
                "countOfLike", item.get("countOfHeart"), "countOfComment", item.get("countOfComment"), "countOfSharing", r.shares,
                "sessionUserLikeYn", item.get("heartReview"), "sessionUserFollowYn", item.get("followMember"),
                "purchasable", sale != null && s.saleBlock(sale, null, 1) == null, "purchasableTrynowId", tryNow == null ? null : tryNow.id,
                "countOfReviewsOfThisProduct", item.get("productReviewCount"), "snsCode", r.snsCode, "shareUrl", item.get("shareUrl"),
                "buyItemList", new ArrayList<>(), "countOfBuyItemList", 0);
    }

    private Object reviewList(Req req) {
        List<Review> all = new ArrayList<>();
        Long productId = req.qLong("productId"), memberId = req.qLong("memberId");
        Long score = req.qLong("score");
        for (Review r : s.reviewsNewestFirst()) {
            if (productId != null && r.productId != productId) continue;
            if (memberId != null && r.memberId != memberId) continue;
            if (score != null && Math.round(r.score()) != score) continue;
            if (req.qBool("isMemberFollowing") && !s.follows(req.member, "0401", r.memberId)) continue;
            if (req.qBool("hasVideo") && r.videoUrl == null) continue;
            all.add(r);
        }
        List<Review> page;
        if ("POPULAR".equals(req.q("sort"))) {
            all.sort((a, b) -> s.heartsOf("0405", b.id).size() - s.heartsOf("0405", a.id).size());
            page = U.slice(all, req.qInt("pageIndex", 0), req.qInt("unitPerPage", 20));
        } else if (req.q("type") == null && req.q("pageIndex") != null) {
            page = U.slice(all, req.qInt("pageIndex", 0), req.qInt("unitPerPage", 20));
        } else {
            page = U.page(all, r -> r.id, req.q("type") == null ? null : req.q("type").toLowerCase(), req.qLong("indexObjectId"),
                    req.qBool("includeIndexObjectId"), req.qInt("unitPerPage", 20));
        }
        Map<String, Object> out = U.o("reviewItems", U.map(page, r -> v.reviewItem(req, r)), "totalCount", all.size());
        if (all.isEmpty() && req.qBool("isMemberFollowing")) {
            out.put("reviewSuggestion", U.o("suggestionMessage", "Follow members to see their reviews here.",
                    "profileImage", s.memberImageUrl(req.base(), req.member)));
        }
        return out;
    }

    // ------------------------------------------------------------------ follows, hearts, friends

    private Object social(Req req) {
        String[] p;
        if ((p = req.match("/rest/follow/{}/{}/{}")) != null && req.method.equals("POST")) {
            Member m = req.me();
            String code = p[0];
            long id = U.toLong(p[1], -1);
            if ("0401".equals(code) ? s.member(id) == null : s.brand(id) == null) throw new Biz("10000", "", "Nothing to follow.");
            boolean already = s.follows(m, code, id);
            if ("on".equals(p[2])) {
                if (already) throw new Biz("0007", "", "Already following.");
                Follow f = new Follow();
                f.id = s.nextId();
                f.followerId = m.id;
                f.code = code;
                f.objectId = id;
                s.follows.add(f);
                if ("0401".equals(code)) {
                    s.activity(m.id, id, "FOLLOW", "0401", id, m.nickname + " followed you.");
                    s.message(id, "0921", m.nickname + " started following you.", String.valueOf(id), m);
                }
            } else {
                s.follows.removeIf(f -> f.followerId == m.id && f.code.equals(code) && f.objectId == id);
            }
            return U.o("followerCount", s.followsOf(code, id).size());
        }
        if ((p = req.match("/rest/follow/follower/{}")) != null && req.method.equals("GET")) {
            Member target = found(s.member(U.toLong(p[0], -1)), "member");
            List<Follow> all = s.followsOf("0401", target.id);
            return U.o("followers", U.map(cursor(req, all), f -> followerItem(req, "0401", f.followerId, f.id)),
                    "nickname", target.nickname, "followCount", all.size());
        }
        if ((p = req.match("/rest/follow/following/{}/{}")) != null && req.method.equals("GET")) {
            Member target = found(s.member(U.toLong(p[0], -1)), "member");
            List<Follow> all = s.followingOf(target.id, p[1]);
            return U.o("followers", U.map(cursor(req, all), f -> followerItem(req, f.code, f.objectId, f.id)),
                    "nickname", target.nickname, "followCount", all.size());
        }
        if ((p = req.match("/rest/heart/{}/{}/{}")) != null && req.method.equals("POST")) {
            Member m = req.me();
            String code = p[0];
            long id = U.toLong(p[1], -1);
            if ("on".equals(p[2])) {
                if (s.hearted(m, code, id)) throw new Biz("0007", "", "Already liked.");
                Heart h = new Heart();
                h.id = s.nextId();
                h.memberId = m.id;
                h.code = code;
                h.objectId = id;
                s.hearts.add(h);
                Review r = "0405".equals(code) ? s.review(id) : null;
                s.activity(m.id, r == null ? 0 : r.memberId, "HEART", code, id, m.nickname + " liked this.");
                if (r != null && r.memberId != m.id) s.message(r.memberId, "0917", m.nickname + " liked your review.", String.valueOf(r.id), m);
            } else {
                s.hearts.removeIf(h -> h.memberId == m.id && h.code.equals(code) && h.objectId == id);
            }
            return U.o();
        }
        if ((p = req.match("/rest/react/{}/{}")) != null && req.method.equals("GET")) {
            List<Heart> all = s.heartsOf(p[0], U.toLong(p[1], -1));
            List<Heart> page = U.page(all, h -> h.id, lower(req.q("type")), req.qLong("indexObjectId"), req.qBool("includeIndexObjectId"),
                    "detail".equals(req.q("pageType")) ? Math.min(5, req.qInt("unitPerPage", 5)) : req.qInt("unitPerPage", 20));
            return U.o("reactItems", v.reactItems(req, p[0], U.toLong(p[1], -1), page), "totalCountOfReactItem", all.size());
        }
        if ((p = req.match("/rest/v1/member/search-friend/{}/list/latest")) != null && req.method.equals("GET")) {
            Member me = req.me();
            List<Member> found = new ArrayList<>();
            synchronized (s.members) {
                for (Member m : s.members) {
                    if (m.deleted || m.id == me.id) continue;
                    boolean match = "contact".equals(p[0]) ? m.phone != null && me.contacts.contains(m.phone)
                            : me.facebookToken != null && hasLink(m, "0102");
                    if (match) found.add(0, m);
                }
            }
            List<Member> page = U.page(found, m -> m.id, lower(req.q("type")), req.qLong("indexObjectId"), req.qBool("includeIndexObjectId"), req.qInt("unitPerPage", 20));
            return U.o("searchFriendItems", U.map(page, m -> U.o("id", m.id, "name", m.name, "nickname", m.nickname,
                    "imageUrl", s.memberImageUrl(req.base(), m), "follow", s.follows(me, "0401", m.id))), "totalCountOfSearchFriendItem", found.size());
        }
        if ((p = req.match("/rest/v1/member/friends-facebook/{}")) != null && req.method.equals("POST")) {
            req.me().facebookToken = p[0];
            return U.o();
        }
        if (req.is("GET", "/rest/v1/member/invite-message/list")) {
            Member m = req.me();
            return U.o("shareUrl", v.shareUrl(req, m.nickname + " invites you", "/invite/" + m.id, m.image));
        }
        if ((p = req.match("/rest/v1/member/provision-agree/{}/check")) != null && req.method.equals("GET")) {
            return U.o("isProvisionAgree", Boolean.TRUE.equals(req.me().provisionAgree.get(p[0])));
        }
        if ((p = req.match("/rest/v1/member/provision-agree/{}/{}")) != null && req.method.equals("POST")) {
            req.me().provisionAgree.put(p[0], "on".equals(p[1]));
            return U.o();
        }
        return null;
    }

    private static String lower(String s) {
        return s == null ? null : s.toLowerCase();
    }

    private static boolean hasLink(Member m, String snsCode) {
        for (JsonObject l : m.snsLinks) if (snsCode.equals(U.str(l, "snsCode"))) return true;
        return false;
    }

    private <T> List<T> cursor(Req req, List<T> all) {
        return U.page(all, x -> ((Follow) x).id, lower(req.q("type")), req.qLong("indexObjectId"), req.qBool("includeIndexObjectId"), req.qInt("unitPerPage", 20));
    }

    private Map<String, Object> followerItem(Req req, String code, long objectId, long followId) {
        if ("0402".equals(code)) {
            Brand b = s.brand(objectId);
            return U.o("id", followId, "brandId", objectId, "brandName", b == null ? null : b.name,
                    "imageUrl", b == null ? null : Store.imageUrl(req.base(), b.logoImage), "followerCount", s.followsOf("0402", objectId).size(),
                    "follow", s.follows(req.member, "0402", objectId));
        }
        Member m = s.member(objectId);
        return U.o("id", followId, "memberId", objectId, "nickname", m == null ? null : m.nickname, "description", m == null ? null : m.description,
                "imageUrl", s.memberImageUrl(req.base(), m), "followerCount", s.followsOf("0401", objectId).size(),
                "follow", s.follows(req.member, "0401", objectId));
    }

    // ------------------------------------------------------------------ member pages

    private Object members(Req req) {
        String[] p;
        if (req.is("GET", "/rest/v1/member/profile")) return v.profile(req, req.me());
        if (req.is("PUT", "/rest/v1/member/profile")) {
            Member m = req.me();
            JsonObject b = req.json();
            String nick = U.str(b, "nickname");
            if (nick != null && !nick.equalsIgnoreCase(m.nickname)) {
                synchronized (s.members) {
                    for (Member o : s.members) if (!o.deleted && m.domain.equals(o.domain) && nick.equalsIgnoreCase(o.nickname)) throw new Biz("0007", "", "This nickname is taken.");
                }
                m.nickname = nick;
            }
            if (b.has("birthday")) m.birthday = U.str(b, "birthday");
            if (b.has("children")) m.children = U.lng(b, "children") == null ? null : U.lng(b, "children").intValue();
            if (b.has("country")) m.country = U.str(b, "country");
            if (b.has("email")) m.email = U.str(b, "email");
            if (b.has("gender")) m.gender = U.str(b, "gender");
            if (b.has("description")) m.description = U.str(b, "description");
            if (b.has("marriedYn")) m.marriedYn = U.str(b, "marriedYn");
            if (b.has("name")) m.name = U.str(b, "name");
            if (b.has("phone")) m.phone = U.str(b, "phone");
            if (b.has("memberDetails") && b.get("memberDetails").isJsonArray()) LegacyHosts.copyDetails(m, b);
            if (b.has("provisions") && b.get("provisions").isJsonArray()) {
                m.provisions.clear();
                for (JsonElement e : b.getAsJsonArray("provisions")) m.provisions.add(e.getAsString());
            }
            return U.o();
        }
        if ((p = req.match("/rest/member/sns/{}")) != null && req.method.equals("DELETE")) {
            Member m = req.me();
            s.drawDue();
            synchronized (s.applications) {
                for (Application a : s.applications) {
                    if (a.memberId != m.id) continue;
                    Campaign c = s.campaign(a.campaignId);
                    if (!c.snsList.contains(p[0])) continue;
                    if ("0801".equals(a.result)) throw new Biz("4401", "", "A try using this account is not closed yet.");
                    if ("0802".equals(a.result) && a.reviewId == null) throw new Biz("4402", "", "A review for a won try is missing.");
                }
            }
            String code = p[0];
            m.snsLinks.removeIf(l -> code.equals(U.str(l, "snsCode")));
            return U.o();
        }
        if ((p = req.match("/rest/v1/member/info/{}")) != null && req.method.equals("GET")) {
            Member m = found(s.member(U.toLong(p[0], -1)), "member");
            return U.o("memberId", m.id, "nickname", m.nickname, "description", m.description, "profileImage", s.memberImageUrl(req.base(), m),
                    "follower", s.followsOf("0401", m.id).size(), "following", s.followingOf(m.id, "0401").size() + s.followingOf(m.id, "0402").size(),
                    "follow", s.follows(req.member, "0401", m.id));
        }
        if (req.is("GET", "/rest/v1/member/activity")) {
            Member me = req.me();
            List<Activity> all = new ArrayList<>();
            synchronized (s.activities) {
                for (Activity a : s.activities) {
                    if (a.actorId != me.id && (a.targetId == me.id || s.follows(me, "0401", a.actorId))) all.add(0, a);
                }
            }
            int unit = req.qInt("unitPerPage", 20);
            List<Activity> page = U.page(all, a -> a.id, req.qLong("indexObjectId") == null ? null : "prev", req.qLong("indexObjectId"), false, unit + 1);
            boolean more = page.size() > unit;
            if (more) page.remove(page.size() - 1);
            return U.o("memberActivities", U.map(page, a -> U.o("id", a.id, "memberId", a.actorId, "targetMemberId", a.targetId,
                    "actionType", a.actionType, "objectCode", a.objectCode, "objectId", a.objectId, "message", a.message,
                    "url", s.memberImageUrl(req.base(), s.member(a.actorId)), "createdAt", a.at, "follow", s.follows(me, "0401", a.actorId))),
                    "more", more, "totalCountOfCampaignApplyItem", all.size());
        }
        if (req.is("GET", "/rest/v1/member/campaign/list/latest")) {
            Member me = req.me();
            s.drawDue();
            String reviewYn = req.q("reviewYn");
            List<Application> all = new ArrayList<>();
            synchronized (s.applications) {
                for (Application a : s.applications) {
                    if (a.memberId == me.id && (reviewYn == null || reviewYn.equals(U.yn(a.reviewId != null)))) all.add(0, a);
                }
            }
            List<Application> page = U.page(all, a -> a.id, lower(req.q("type")), req.qLong("indexObjectId"), req.qBool("includeIndexObjectId"), req.qInt("unitPerPage", 20));
            return U.o("campaignApplyItems", U.map(page, a -> memberTry(req, a)), "totalCountOfCampaignApplyItem", all.size());
        }
        if ((p = req.match("/rest/v1/member/heart/list/latest/{}")) != null && req.method.equals("GET")) {
            long memberId = U.toLong(p[0], -1);
            List<Heart> all = new ArrayList<>();
            synchronized (s.hearts) {
                for (Heart h : s.hearts) if (h.memberId == memberId) all.add(0, h);
            }
            List<Heart> page = U.page(all, h -> h.id, lower(req.q("type")), req.qLong("indexObjectId"), req.qBool("includeIndexObjectId"), req.qInt("unitPerPage", 20));
            return U.o("heartItems", U.map(page, h -> heartItem(req, h)), "totalCountOfHeartItem", all.size());
        }
        if ((p = req.match("/rest/v1/member/review/list/latest/{}")) != null && req.method.equals("GET")) {
            long memberId = U.toLong(p[0], -1);
            List<Review> all = new ArrayList<>();
            for (Review r : s.reviewsNewestFirst()) if (r.memberId == memberId) all.add(r);
            List<Review> page = U.page(all, r -> r.id, lower(req.q("type")), req.qLong("indexObjectId"), req.qBool("includeIndexObjectId"), req.qInt("unitPerPage", 20));
            return U.o("reviewItems", U.map(page, r -> U.o("id", r.id, "imageUrl", r.images.isEmpty() ? v.imageUrl(req, s.product(r.productId))
                    : Store.imageUrl(req.base(), r.images.get(0).imageId))), "totalCountOfReviewItem", all.size(), "orderCount", s.detailsOf(memberId).size());
        }
        return null;
    }

    private Map<String, Object> memberTry(Req req, Application a) {
        Campaign c = s.campaign(a.campaignId);
        Product pr = s.product(c.productId);
        String code = U.now() < c.openAt ? "1401" : U.now() < c.closeAt ? "1402" : "1403";
        return U.o("campaignApplyId", a.id, "campaignId", c.id, "campaignName", c.name, "campaignDiv", c.campaignDiv, "campaignCode", code,
                "categoryId", pr.categoryId, "country", c.country, "elapseTime", Math.max(0, U.secondsUntil(c.closeAt)),
                "imageUrl", v.imageUrl(req, pr), "productId", pr.id, "productName", pr.name, "resultCode", a.result,
                "reviewDueTime", "0802".equals(a.result) ? a.statusAt + 14 * 86400000L : 0L, "reviewId", a.reviewId,
                "reviewYn", U.yn(a.reviewId != null), "shipCode", a.shipCode, "shipCompanyId", a.shipCompanyId, "tryProgressCode", a.progress);
    }

    private Map<String, Object> heartItem(Req req, Heart h) {
        Map<String, Object> o = U.o("id", h.id);
        Product pr = null;
        switch (h.code) {
            case "0405":
            case "0413":
                Review r = s.review(h.objectId);
                o.put("heartDiv", "REVIEW");
                o.put("reviewId", h.objectId);
                if (r != null) {
                    pr = s.product(r.productId);
                    if (!r.images.isEmpty()) o.put("imageUrl", Store.imageUrl(req.base(), r.images.get(0).imageId));
                }
                break;
            case "0404":
                Campaign c = s.campaign(h.objectId);
                o.put("heartDiv", "CAMPAIGN");
                o.put("campaignId", h.objectId);
                pr = c == null ? null : s.product(c.productId);
                break;
            case "0407":
                Sale sale = s.sale(h.objectId);
                o.put("heartDiv", "SALES");
                o.put("salesId", h.objectId);
                pr = sale == null ? null : s.product(sale.productId);
                break;
            default:
                o.put("heartDiv", "PRODUCT");
                pr = s.product(h.objectId);
        }
        if (pr != null) {
            o.put("productId", pr.id);
            o.putIfAbsent("imageUrl", v.imageUrl(req, pr));
        }
        return o;
    }

    // ------------------------------------------------------------------ catalog: sales, campaigns, brands, banners

    /** The offers a listing asks for: those named by id, else the upcoming ones ("ready") or those open now. */
    private static <T extends Store.Offer> List<T> listed(Req req, List<T> offers) {
        List<T> all = new ArrayList<>();
        List<String> ids = req.qAll("id");
        for (T o : offers) {
            if (!ids.isEmpty() ? ids.contains(String.valueOf(o.id))
                    : "ready".equals(req.q("status")) ? U.now() < o.openAt : U.now() >= o.openAt && U.now() < o.closeAt) all.add(o);
        }
        return all;
    }

    /** The page of a listing that the request asks for; a listing by id comes whole. */
    private static <T> List<T> page(Req req, List<T> all) {
        return req.qAll("id").isEmpty() ? U.slice(all, req.qInt("pageIndex", 0), req.qInt("unitPerPage", 20)) : all;
    }

    private Object catalog(Req req) {
        String[] p;
        if (req.is("GET", "/rest/sales")) {
            List<Sale> all = listed(req, s.data.sales);
            return U.o("salesItems", U.map(page(req, all), sale -> buyItem(req, sale)), "totalCountOfSalesItem", all.size());
        }
        if ((p = req.match("/rest/sales/section/{}")) != null && req.method.equals("GET")) {
            List<Sale> all = new ArrayList<>();
            for (Sale sale : s.data.sales) if (sale.sections.contains(p[0])) all.add(sale);
            String title = null;
            for (Store.Banner b : s.data.banners) if (p[0].equals(b.sectionCode)) title = b.title;
            return U.o("title", title, "salesItems", U.map(U.slice(all, 0, req.qInt("unitPerPage", 20)), sale -> {
                Product pr = s.product(sale.productId);
                return U.o("id", sale.id, "productId", pr.id, "name", pr.name, "salesImage", v.image(req, pr),
                        "displayOriginPrice", U.money(sale.originPrice), "displaySellingPrice", U.money(sale.salesPrice));
            }), "totalCountOfSalesItem", all.size());
        }
        if ((p = req.match("/rest/sales/{}/stock")) != null && req.method.equals("GET")) {
            Sale sale = found(s.sale(U.toLong(p[0], -1)), "sale");
            Long opt = req.qLong("salesOptionDetailId");
            String block = s.saleBlock(sale, opt, req.qInt("orderCount", 1));
            if (block != null) throw new Biz(block, "", "This item cannot be bought now.");
            Store.OptionDetail d = s.optionDetail(sale, opt);
            return U.o("stock", sale.stock, "optionStock", d == null ? sale.stock : d.stock);
        }
        if ((p = req.match("/rest/sales/{}/sharing")) != null && req.method.equals("POST")) {
            found(s.sale(U.toLong(p[0], -1)), "sale").shares++;
            return U.o();
        }
        if ((p = req.match("/rest/sales/{}")) != null && req.method.equals("GET")) {
            Sale sale = found(s.sale(U.toLong(p[0], -1)), "sale");
            return v.saleDetail(req, sale, s.product(sale.productId));
        }
        if ((p = req.match("/rest/v1/product/info/{}")) != null && req.method.equals("GET")) {
            Product pr = found(s.product(U.toLong(p[0], -1)), "product");
            return U.o("productInfoItems", pr.infos, "productNoticeInfoItems", pr.notices, "productNoticeInfosLabel", pr.noticeLabel,
                    "partnerInfoItems", pr.partner, "deliveryPolicy", pr.deliveryPolicy, "exchangePolicy", pr.exchangePolicy);
        }
        if ((p = req.match("/rest/v1/product/{}/sharing")) != null && req.method.equals("POST")) {
            Product pr = found(s.product(U.toLong(p[0], -1)), "product");
            s.shares.merge("0403:" + pr.id, 1, Integer::sum);
            return U.o();
        }
        if ((p = req.match("/rest/v1/product/{}")) != null && req.method.equals("GET")) {
            Product pr = found(s.product(U.toLong(p[0], -1)), "product");
            Sale sale = s.saleOfProduct(pr.id);
            if (sale != null) return v.saleDetail(req, sale, pr);
            Map<String, Object> o = v.productDetail(req, pr, "0403", pr.id, null);
            o.put("imageItems", v.imageInfos(req, pr));
            return o;
        }
        if ((p = req.match("/rest/v1/brand/{}/products")) != null && req.method.equals("GET")) {
            Brand b = found(s.brand(U.toLong(p[0], -1)), "brand");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Sale sale : s.data.sales) {
                Product pr = s.product(sale.productId);
                if (pr.brandId == b.id) all.add(U.o("id", String.valueOf(pr.id), "buyType", Views.productState(sale.status), "name", pr.name, "image", v.image(req, pr),
                        "originPrice", sale.originPrice, "discountPrice", sale.salesPrice, "score", v.reviewListInfo(pr.id).get("totalScore"),
                        "elapseTime", Math.max(0, U.secondsUntil(sale.closeAt))));
            }
            for (Campaign c : s.data.campaigns) {
                Product pr = s.product(c.productId);
                if (pr.brandId == b.id) all.add(U.o("campaignId", String.valueOf(c.id), "buyType", c.campaignDiv, "name", c.name, "image", v.image(req, pr),
                        "originPrice", c.originPrice, "discountPrice", c.campaignPrice, "score", v.reviewListInfo(pr.id).get("totalScore"),
                        "elapseTime", Math.max(0, U.secondsUntil(c.closeAt))));
            }
            for (int i = 0; i < all.size(); i++) all.get(i).put("objectIndex", i + 1);
            int unit = req.qInt("pagePerUnit", 20);
            int index = req.qInt("objectIndex", 0);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> item : all) {
                int at = (Integer) item.get("objectIndex");
                boolean take = req.q("objectIndex") == null || ("next".equals(req.q("pageType")) ? at < index : at > index);
                if (take && page.size() < unit) page.add(item);
            }
            Map<String, Object> info = v.brandProductInfo(req, b);
            return U.o("brandProductInfo", info, "buyItems", page, "totalUnit", all.size());
        }
        if (req.is("GET", "/rest/campaign")) {
            s.drawDue();
            List<Campaign> all = listed(req, s.data.campaigns);
            return U.o("campaignItems", U.map(page(req, all), c -> tryItem(req, c)), "totalCountOfCampaignItems", all.size());
        }
        if (req.is("GET", "/rest/campaign/applicable")) {
            Member me = req.me();
            List<Object> items = new ArrayList<>();
            for (Campaign c : s.data.campaigns) {
                if (U.now() < c.openAt || U.now() >= c.closeAt || c.stock <= 0 || s.application(me.id, c.id) != null) continue;
                Product pr = s.product(c.productId);
                Brand b = s.brand(pr.brandId);
                items.add(U.o("id", c.id, "campaignId", c.id, "salesId", c.salesId, "campaignDiv", c.campaignDiv, "campaignImage", v.image(req, pr),
                        "brandId", b.id, "brandName", b.name, "brandImageUrl", Store.imageUrl(req.base(), b.logoImage),
                        "brandFollow", s.follows(me, "0402", b.id), "comingTime", Math.max(0, U.secondsUntil(c.openAt)),
                        "elapseTime", Math.max(0, U.secondsUntil(c.closeAt)), "stock", c.stock, "linkObjectCode", "0404"));
            }
            return U.o("memberNickname", me.nickname, "campaignItems", items, "totalCountOfCampaignItems", items.size());
        }
        if ((p = req.match("/rest/v2/campaign/{}/sharing")) != null && req.method.equals("POST")) {
            Campaign c = found(s.campaign(U.toLong(p[0], -1)), "campaign");
            c.shares++;
            return U.o();
        }
        if ((p = req.match("/rest/campaign/{}")) != null && req.method.equals("GET")) {
            Campaign c = found(s.campaign(U.toLong(p[0], -1)), "campaign");
            Map<String, Object> o = v.campaignDetail(req, c);
            Sale sale = c.salesId == null ? null : s.sale(c.salesId);
            if (sale != null && req.qBool("isBuynow") && s.saleBlock(sale, null, 1) == null) o.put("statusCode", "3002");
            return o;
        }
        if ((p = req.match("/rest/banner/{}")) != null && req.method.equals("GET") && !"contents".equals(p[0])) {
            List<Object> items = new ArrayList<>();
            for (Store.Banner b : s.data.banners) {
                if (p[0].equals(b.page)) items.add(U.o("bannerId", b.bannerId, "id", b.id, "position", b.position, "sectionCode", b.sectionCode,
                        "title", b.title, "subTitle", b.subTitle));
            }
            return U.o("bannerItems", items);
        }
        if (req.is("GET", "/rest/banner/contents")) {
            List<Object> items = new ArrayList<>();
            for (String code : req.qAll("sectionCodes")) {
                String title = null;
                for (Store.Banner b : s.data.banners) if (code.equals(b.sectionCode)) title = b.title;
                items.add(U.o("sectionCode", code, "title", title, "bannerContentsItems", bannerContents(req, code)));
            }
            return U.o("bannerItems", items);
        }
        if (req.is("GET", "/rest/v1/promotions")) {
            return U.o("promotions", U.map(s.data.promotions, pr -> promotion(req, pr)), "totalCount", s.data.promotions.size());
        }
        if ((p = req.match("/rest/v1/promotion/{}")) != null && req.method.equals("GET")) {
            Store.Promotion promo = null;
            for (Store.Promotion x : s.data.promotions) if (String.valueOf(x.id).equals(p[0])) promo = x;
            found(promo, "promotion");
            return U.o("promotion", promotion(req, promo), "promotionItems", U.map(promo.salesIds, id -> {
                Sale sale = s.sale(id);
                Product pr = s.product(sale.productId);
                return U.o("id", sale.id, "productName", pr.name, "imageUrl", v.imageUrl(req, pr), "originPrice", sale.originPrice,
                        "discountPrice", sale.salesPrice);
            }));
        }
        if ((p = req.match("/rest/ranking/{}")) != null && req.method.equals("GET")) return ranking(req, p[0]);
        return null;
    }

    private Map<String, Object> promotion(Req req, Store.Promotion p) {
        return U.o("id", p.id, "title", p.title, "promotionType", p.promotionType, "imageUrl", Store.imageUrl(req.base(), p.image));
    }

    private Map<String, Object> buyItem(Req req, Sale sale) {
        Product pr = s.product(sale.productId);
        List<Heart> hearts = s.heartsOf("0407", sale.id);
        return U.o("id", sale.id, "salesDiv", sale.salesDiv, "name", pr.name, "salesImage", v.image(req, pr),
                "displayOriginPrice", U.money(sale.originPrice), "displaySellingPrice", U.money(sale.salesPrice),
                "comingTime", Math.max(0, U.secondsUntil(sale.openAt)), "elapseTime", Math.max(0, U.secondsUntil(sale.closeAt)),
                "stock", sale.stock, "success", sale.stock <= 0,
                "reactItems", v.reactItems(req, "0407", sale.id, hearts.subList(0, Math.min(3, hearts.size()))));
    }

    private Map<String, Object> tryItem(Req req, Campaign c) {
        Product pr = s.product(c.productId);
        List<Heart> hearts = s.heartsOf("0404", c.id);
        return U.o("id", c.id, "salesId", c.salesId, "campaignDiv", c.campaignDiv, "campaignImage", v.image(req, pr),
                "comingTime", Math.max(0, U.secondsUntil(c.openAt)), "elapseTime", Math.max(0, U.secondsUntil(c.closeAt)),
                "stock", c.stock, "success", c.stock <= 0 || U.now() >= c.closeAt,
                "reactItems", v.reactItems(req, "0404", c.id, hearts.subList(0, Math.min(3, hearts.size()))));
    }

    // ------------------------------------------------------------------ rankings

    private int reviewHearts(long memberId) {
        int n = 0;
        for (Review r : s.reviewsNewestFirst()) if (r.memberId == memberId) n += s.heartsOf("0405", r.id).size();
        return n;
    }

    private List<Object> rankedIds(String code) {
        List<Object> ids = new ArrayList<>();
        if ("0401".equals(code)) {
            List<Member> list;
            synchronized (s.members) {
                list = new ArrayList<>(s.members);
            }
            list.removeIf(m -> m.deleted);
            list.sort((a, b) -> reviewHearts(b.id) - reviewHearts(a.id));
            for (Member m : list) ids.add(m.id);
        } else if ("0402".equals(code)) {
            List<Brand> list = new ArrayList<>(s.data.brands);
            list.sort((a, b) -> s.followsOf("0402", b.id).size() - s.followsOf("0402", a.id).size());
            for (Brand b : list) ids.add(b.id);
        } else {
            List<Product> list = new ArrayList<>(s.data.products);
            list.sort(Comparator.comparingDouble(pr -> -productScore(pr)));
            for (Product pr : list) ids.add(pr.id);
        }
        return ids;
    }

    private double productScore(Product pr) {
        double score = 0;
        for (Review r : v.reviewsOfProduct(pr.id)) score += r.score() + s.heartsOf("0405", r.id).size();
        Sale sale = s.saleOfProduct(pr.id);
        if (sale != null) score += s.heartsOf("0407", sale.id).size();
        return score;
    }

    private List<Object> rankingReviews(Req req, List<Review> reviews) {
        List<Object> out = new ArrayList<>();
        for (Review r : reviews) {
            if (out.size() >= 3) break;
            out.add(U.o("reviewId", r.id, "totalScore", r.score(), "imageUrl", r.images.isEmpty() ? v.imageUrl(req, s.product(r.productId))
                    : Store.imageUrl(req.base(), r.images.get(0).imageId)));
        }
        return out;
    }

    private Map<String, Object> rankingProduct(Req req, Product pr) {
        Sale sale = s.saleOfProduct(pr.id);
        Campaign c = s.campaignOfProduct(pr.id);
        return U.o("productId", pr.id, "salesId", sale == null ? null : sale.id, "campaignId", c == null ? null : c.id,
                "linkObjectCode", sale != null ? "0407" : c != null ? "0404" : "0403", "title", pr.name, "imageUrl", v.imageUrl(req, pr),
                "displayOriginPrice", sale == null ? null : U.money(sale.originPrice), "displaySellingPrice", sale == null ? null : U.money(sale.salesPrice));
    }

    private Object ranking(Req req, String code) {
        List<Object> ids = rankedIds(code);
        Map<Long, Integer> before = s.lastRanking.getOrDefault(code, new LinkedHashMap<>());
        Map<Long, Integer> now = new LinkedHashMap<>();
        for (int i = 0; i < ids.size(); i++) now.put((Long) ids.get(i), i + 1);
        s.lastRanking.put(code, now);
        int pageIndex = req.qInt("pageIndex", 0), unit = req.qInt("unitPerPage", 20);
        List<Object> items = new ArrayList<>();
        for (Object o : U.slice(ids, pageIndex, unit)) {
            long id = (Long) o;
            int rank = now.get(id);
            int change = before.containsKey(id) ? before.get(id) - rank : 0;
            if ("0401".equals(code)) {
                Member m = s.member(id);
                List<Review> mine = new ArrayList<>();
                for (Review r : s.reviewsNewestFirst()) if (r.memberId == id) mine.add(r);
                items.add(U.o("memberId", id, "title", m.nickname, "imageUrl", s.memberImageUrl(req.base(), m), "heartCount", reviewHearts(id),
                        "follow", s.follows(req.member, "0401", id), "rankingChange", change, "contentsItems", rankingReviews(req, mine)));
            } else if ("0402".equals(code)) {
                Brand b = s.brand(id);
                List<Object> products = new ArrayList<>();
                for (Product pr : s.data.products) if (pr.brandId == id && products.size() < 3) products.add(rankingProduct(req, pr));
                items.add(U.o("brandId", id, "title", b.name, "imageUrl", Store.imageUrl(req.base(), b.logoImage),
                        "followingCount", s.followsOf("0402", id).size(), "follow", s.follows(req.member, "0402", id),
                        "rankingChange", change, "contentsItems", products));
            } else {
                Product pr = s.product(id);
                Map<String, Object> item = rankingProduct(req, pr);
                item.putAll(U.o("ranking", rank, "rankingChange", change, "totalScore", v.reviewListInfo(id).get("totalScore"),
                        "contentsItems", rankingReviews(req, v.reviewsOfProduct(id))));
                items.add(item);
            }
        }
        String title = "0401".equals(code) ? "Editor ranking" : "0402".equals(code) ? "Brand ranking" : "Product ranking";
        return U.o("title", title, "rankingItems", items);
    }

    private List<Object> bannerContents(Req req, String section) {
        List<Object> out = new ArrayList<>();
        switch (section) {
            case "2706":
                for (Object id : rankedIds("0403")) {
                    if (out.size() >= 10) break;
                    Product pr = s.product((Long) id);
                    Map<String, Object> item = rankingProduct(req, pr);
                    item.put("totalScore", v.reviewListInfo(pr.id).get("totalScore"));
                    out.add(item);
                }
                break;
            case "2707":
                for (Object id : rankedIds("0402")) {
                    if (out.size() >= 10) break;
                    Brand b = s.brand((Long) id);
                    out.add(U.o("brandId", b.id, "title", b.name, "imageUrl", Store.imageUrl(req.base(), b.logoImage), "linkObjectCode", "0402",
                            "followingCount", s.followsOf("0402", b.id).size(), "follow", s.follows(req.member, "0402", b.id)));
                }
                break;
            case "2708":
                for (Object id : rankedIds("0401")) {
                    if (out.size() >= 10) break;
                    Member m = s.member((Long) id);
                    out.add(U.o("memberId", m.id, "title", m.nickname, "imageUrl", s.memberImageUrl(req.base(), m), "linkObjectCode", "0401",
                            "heartCount", reviewHearts(m.id), "follow", s.follows(req.member, "0401", m.id)));
                }
                break;
            default:
                for (Sale sale : s.data.sales) {
                    boolean recommend = "2713".equals(section) && s.saleBlock(sale, null, 1) == null;
                    if (!recommend && !sale.sections.contains(section)) continue;
                    Product pr = s.product(sale.productId);
                    Map<String, Object> item = rankingProduct(req, pr);
                    item.put("heartCount", s.heartsOf("0407", sale.id).size());
                    item.put("totalScore", v.reviewListInfo(pr.id).get("totalScore"));
                    out.add(item);
                }
        }
        return out;
    }

    // ------------------------------------------------------------------ settings, search, tracking

    private static final String[] PUSH_KEYS = {"active_all", "selected_editor", "delivery_start", "exchange_state", "ask_answer", "review_like",
            "review_comment", "comment_reply", "member_follow", "invite_join", "campaign_start", "sales_start"};

    private Object misc(Req req) {
        if (req.is("GET", "/rest/v2/code-value/list/state")) {
            // the China server lists China's provinces; the global one the US states
            String country = req.host.contains("shop-cn") ? "CN" : "US";
            List<JsonObject> states = new ArrayList<>();
            for (JsonObject st : s.data.states) if (country.equals(st.has("country") ? U.str(st, "country") : "US")) states.add(st);
            return U.o("codeValueItems", states);
        }
        if (req.is("GET", "/rest/ban/check")) return U.o("isBan", req.me().banned);
        if (req.is("GET", "/rest/v2/member/push")) {
            Member m = req.me();
            Map<String, Object> o = new LinkedHashMap<>();
            for (String k : PUSH_KEYS) o.put(k, m.push.getOrDefault(k, true));
            return o;
        }
        if (req.is("POST", "/rest/v2/member/push")) {
            Member m = req.me();
            for (String k : PUSH_KEYS) if (req.json().has(k)) m.push.put(k, req.json().get(k).getAsBoolean());
            return U.o();
        }
        if (req.is("POST", "/rest/smatystreets/us/single")) {
            boolean known = false;
            for (JsonObject st : s.data.states) if (!st.has("country") && String.valueOf(req.j("state")).equalsIgnoreCase(U.str(st, "codeValue"))) known = true;
            return U.o("isVerify", known && !U.empty(req.j("city")) && !U.empty(req.j("street")));
        }
        if (req.is("GET", "/rest/v2/search/result")) return search(req);
        if (req.is("GET", "/rest/v2/search/popWord")) {
            long since = U.now() - 86400000L;
            Map<String, Integer> counts = new LinkedHashMap<>();
            synchronized (s.searches) {
                for (String[] e : s.searches) if (Long.parseLong(e[1]) >= since) counts.merge(e[0], 1, Integer::sum);
            }
            List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
            sorted.sort((a, b) -> b.getValue() - a.getValue());
            List<Object> words = new ArrayList<>();
            for (int i = 0; i < sorted.size() && i < 10; i++) words.add(U.o("id", String.valueOf(i + 1), "content", sorted.get(i).getKey()));
            return U.o("Query", words, "totalcount", words.size());
        }
        if (req.is("POST", "/rest/v2/site-tracker")) {
            JsonObject e = req.json();
            e.addProperty("at", U.now());
            s.tracking.add(e);
            return U.o();
        }
        return null;
    }

    private Object search(Req req) {
        String q = req.q("query") == null ? "" : req.q("query").trim();
        String ql = q.toLowerCase();
        if (!q.isEmpty()) s.searches.add(new String[]{q, String.valueOf(U.now())});
        String collection = req.q("collection");
        Long categoryId = req.qLong("categoryId");
        int start = req.qInt("startCount", 0), count = req.qInt("collectionViewCount", collection == null ? 3 : 20);
        List<Object> salesItems = new ArrayList<>(), campaignItems = new ArrayList<>(), reviewItems = new ArrayList<>();
        int salesTotal = 0, campaignTotal = 0, reviewTotal = 0;
        if (collection == null || "sales".equals(collection)) {
            List<Sale> hits = new ArrayList<>();
            for (Sale sale : s.data.sales) if (matches(s.product(sale.productId), ql, categoryId)) hits.add(sale);
            sortBy(hits, req.q("sort"), sale -> (double) v.reviewListInfo(sale.productId).get("totalScore"), sale -> sale.openAt);
            salesTotal = hits.size();
            for (Sale sale : window(hits, start, count)) {
                Product pr = s.product(sale.productId);
                salesItems.add(U.o("salesId", sale.id, "productId", pr.id, "productName", pr.name, "imageUrl", v.imageUrl(req, pr),
                        "price", Math.round(sale.salesPrice), "score", v.reviewListInfo(pr.id).get("totalScore")));
            }
        }
        if (collection == null || "campaign".equals(collection)) {
            List<Campaign> hits = new ArrayList<>();
            for (Campaign c : s.data.campaigns) if (matches(s.product(c.productId), ql, categoryId) || c.name.toLowerCase().contains(ql)) hits.add(c);
            sortBy(hits, req.q("sort"), c -> (double) v.reviewListInfo(c.productId).get("totalScore"), c -> c.openAt);
            campaignTotal = hits.size();
            for (Campaign c : window(hits, start, count)) {
                Product pr = s.product(c.productId);
                campaignItems.add(U.o("campaignId", c.id, "campaignDiv", c.campaignDiv, "productId", pr.id, "productName", pr.name,
                        "imageUrl", v.imageUrl(req, pr), "price", Math.round(c.campaignPrice)));
            }
        }
        if (collection == null || collection.startsWith("review")) {
            List<Review> hits = new ArrayList<>();
            for (Review r : s.reviewsNewestFirst()) {
                boolean text = String.valueOf(r.content).toLowerCase().contains(ql) || String.valueOf(r.tag).toLowerCase().contains(ql);
                if ((text || matches(s.product(r.productId), ql, null)) && (categoryId == null || r.categoryId == categoryId)) hits.add(r);
            }
            sortBy(hits, req.q("sort"), Review::score, r -> r.at);
            reviewTotal = hits.size();
            for (Review r : window(hits, start, count)) reviewItems.add(legacyReview(req, r));
        }
        List<String> tags = new ArrayList<>();
        for (Product pr : s.data.products) {
            if (pr.tag == null) continue;
            for (String t : pr.tag.replace("#", " ").trim().split("\\s+")) {
                if (t.toLowerCase().contains(ql) && !tags.contains(t) && tags.size() < 10) tags.add(t);
            }
        }
        return U.o("salesItems", salesItems, "campaignItems", campaignItems, "reviewItems", reviewItems, "popularTagList", tags,
                "totalCountOfSalesItem", salesTotal, "totalCountOfCampaignItem", campaignTotal, "totalCountOfReviewItem", reviewTotal,
                "sharedUrl", v.shareUrl(req, q, "/search?query=" + q, null),
                "member", req.member == null ? null : v.member(req, req.member, null));
    }

    private boolean matches(Product pr, String ql, Long categoryId) {
        if (pr == null || (categoryId != null && pr.categoryId != categoryId)) return false;
        Brand b = s.brand(pr.brandId);
        return pr.name.toLowerCase().contains(ql) || (b != null && b.name.toLowerCase().contains(ql))
                || (pr.tag != null && pr.tag.toLowerCase().contains(ql));
    }

    private static <T> void sortBy(List<T> list, String sort, java.util.function.ToDoubleFunction<T> score, java.util.function.ToLongFunction<T> date) {
        if ("SCOREDESC".equals(sort)) list.sort(Comparator.comparingDouble(score).reversed());
        else if ("SCOREASC".equals(sort)) list.sort(Comparator.comparingDouble(score));
        else if ("DATE".equals(sort)) list.sort(Comparator.comparingLong(date).reversed());
    }

    private static <T> List<T> window(List<T> list, int start, int count) {
        if (start >= list.size()) return new ArrayList<>();
        return list.subList(Math.max(0, start), Math.min(list.size(), Math.max(0, start) + Math.max(1, count)));
    }

    /** An order line's status in words, as my page's orders show it. */
    static String statusText(String status) {
        switch (status) {
            case "SHIP": return "Shipped";
            case "FNLZ": return "Completed";
            case "CNCL": return "Cancelled";
            default: return "Paid";
        }
    }

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }
}
