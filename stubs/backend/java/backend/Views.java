/*
 * Part of the stand-in backend (see Backend): renders state as the JSON objects the app's
 * mappers read (key names from the app's *$$JsonObjectMapper classes). Every value is computed
 * from the Store at the time of the request.
 */
package backend;

import backend.Backend.Req;
import backend.Store.Application;
import backend.Store.Brand;
import backend.Store.Campaign;
import backend.Store.CartLine;
import backend.Store.Heart;
import backend.Store.Member;
import backend.Store.Product;
import backend.Store.Review;
import backend.Store.Sale;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Views {
    static final String[] SNS_CODES = {"0101", "0102", "0103", "0104", "0105", "0107", "0108", "0109", "0110", "0111", "0112", "0113", "0115", "0116"};

    private final Store s;

    Views(Store store) {
        s = store;
    }

    // ------------------------------------------------------------------ members

    Map<String, Object> profile(Req req, Member m) {
        return U.o("birthday", m.birthday, "certEmailYn", U.yn(m.certEmail), "certPhoneYn", U.yn(m.certPhone),
                "children", m.children, "country", m.country, "email", m.email,
                "follower", s.followsOf("0401", m.id).size(), "following", s.followingOf(m.id, "0401").size() + s.followingOf(m.id, "0402").size(),
                "gender", m.gender, "description", m.description, "marriedYn", m.marriedYn, "memberDetails", m.memberDetails,
                "name", m.name, "nickname", m.nickname, "phone", m.phone, "profileImage", s.memberImageUrl(req.base(), m),
                "provisions", m.provisions, "snsCode", m.snsCode, "snsId", m.snsId, "memberStatusCode", m.banned ? "0000" : "1204");
    }

    /** The Member model (editor lists, search). */
    Map<String, Object> member(Req req, Member m, Long applyId) {
        if (m == null) return U.o();
        return U.o("memberId", String.valueOf(m.id), "name", m.nickname, "memberImage", m.image == null ? null : s.image(req.base(), m.image, 0),
                "gender", m.gender, "birthday", m.birthday, "children", m.children, "marriedYn", m.marriedYn,
                "campaignApplyId", applyId == null ? null : String.valueOf(applyId), "statusCode", m.banned ? "0000" : "1204",
                "lastUseSnsCode", m.snsCode);
    }

    Map<String, Object> orderMember(Member m) {
        return U.o("name", m.name, "email", m.email, "birthday", m.birthday, "gender", m.gender, "phone", m.phone, "lastUseSnsCode", m.snsCode);
    }

    Map<String, Object> message(Req req, Store.Message msg) {
        return U.o("messageId", String.valueOf(msg.id), "messageCode", msg.code, "content", msg.content, "actionId", msg.actionId,
                "brandName", msg.brandName, "leftImageUrl", msg.leftImage == null ? null : Store.imageUrl(req.base(), msg.leftImage),
                "rightImageUrl", msg.rightImage == null ? null : Store.imageUrl(req.base(), msg.rightImage),
                "shipCode", msg.shipCode, "shipCompanyId", msg.shipCompanyId, "checkYn", U.yn(msg.checked),
                "elapseTime", (U.now() - msg.at) / 1000, "etc", msg.etc);
    }

    Map<String, Object> ask(Req req, Store.Ask a) {
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < a.images.size(); i++) images.add(s.image(req.base(), a.images.get(i), i));
        return U.o("askId", String.valueOf(a.id), "campaignId", a.campaignId, "content", a.content, "createdAt", a.at,
                "images", images, "replyAt", a.replyAt, "replyContent", a.reply, "replyImages", new ArrayList<>(),
                "statusCode", a.statusCode, "title", a.title, "typeCode", a.typeCode);
    }

    /** A share link per SNS code, the way the share screens read it. */
    Map<String, Object> shareUrl(Req req, String title, String path, Long imageId) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String code : SNS_CODES) {
            out.put(code, U.o("title", title, "message", title, "url", req.base() + path + (path.contains("?") ? "&" : "?") + "sns=" + code,
                    "imageUrl", imageId == null ? null : Store.imageUrl(req.base(), imageId), "imageWidth", 640, "imageHeight", 640,
                    "messageId", s.nextId()));
        }
        return out;
    }

    // ------------------------------------------------------------------ catalog

    Map<String, Object> image(Req req, Product p) {
        return p == null || p.images.isEmpty() ? null : s.image(req.base(), p.images.get(0), 0);
    }

    String imageUrl(Req req, Product p) {
        return p == null || p.images.isEmpty() ? null : Store.imageUrl(req.base(), p.images.get(0));
    }

    List<Object> imageInfos(Req req, Product p) {
        List<Object> out = new ArrayList<>();
        for (long id : p.images) out.add(U.o("url", Store.imageUrl(req.base(), id), "headDescriptions", new ArrayList<>(), "subDescriptions", new ArrayList<>()));
        return out;
    }

    /** Members who hearted the object, newest first. */
    List<Object> reactItems(Req req, String code, long id, List<Heart> hearts) {
        List<Object> out = new ArrayList<>();
        for (Heart h : hearts) {
            Member m = s.member(h.memberId);
            out.add(U.o("id", h.id, "memberId", h.memberId, "imageUrl", s.memberImageUrl(req.base(), m),
                    "message", m == null ? null : m.nickname, "createdAt", h.at, "follow", s.follows(req.member, "0401", h.memberId)));
        }
        return out;
    }

    List<Review> reviewsOfProduct(long productId) {
        List<Review> out = new ArrayList<>();
        for (Review r : s.reviewsNewestFirst()) if (r.productId == productId) out.add(r);
        return out;
    }

    Map<String, Object> reviewListInfo(long productId) {
        int[] count = new int[6];
        double total = 0;
        List<Review> list = reviewsOfProduct(productId);
        for (Review r : list) {
            int sc = (int) Math.round(r.score());
            count[Math.max(1, Math.min(5, sc))]++;
            total += r.score();
        }
        return U.o("countOf1", count[1], "countOf2", count[2], "countOf3", count[3], "countOf4", count[4], "countOf5", count[5],
                "totalScore", list.isEmpty() ? 0.0 : total / list.size());
    }

    Map<String, Object> recommendInfo(long productId) {
        int[][] rec = new int[2][7]; // [recommend?][10s..50s, male, female]
        int[] total = new int[2];
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (Review r : reviewsOfProduct(productId)) {
            int k = r.recommend ? 1 : 0;
            total[k]++;
            Member m = s.member(r.memberId);
            if (m == null) continue;
            if (m.birthday != null && m.birthday.length() >= 4) {
                Long born = U.toLong(m.birthday.substring(0, 4));
                if (born != null) rec[k][Math.max(0, Math.min(4, (int) ((year - born) / 10) - 1))]++;
            }
            if ("M".equals(m.gender)) rec[k][5]++;
            if ("F".equals(m.gender)) rec[k][6]++;
        }
        Map<String, Object> o = new LinkedHashMap<>();
        String[] names = {"10s", "20s", "30s", "40s", "50s", "Male", "Female"};
        for (int k = 1; k >= 0; k--) {
            for (int i = 0; i < names.length; i++) {
                o.put((k == 1 ? "recommend" : "notRecommend") + names[i] + "Rate", total[k] == 0 ? 0 : rec[k][i] * 100 / total[k]);
            }
        }
        o.put("totalRecommendCount", total[1]);
        o.put("totalNotRecommendCount", total[0]);
        return o;
    }

    Map<String, Object> brandProductInfo(Req req, Brand b) {
        if (b == null) return null;
        int products = 0;
        for (Product p : s.data.products) if (p.brandId == b.id) products++;
        return U.o("id", b.id, "name", b.name, "brandLogoUrl", Store.imageUrl(req.base(), b.logoImage),
                "myFollowYn", U.yn(s.follows(req.member, "0402", b.id)), "followerCount", s.followsOf("0402", b.id).size(),
                "productCount", products);
    }

    List<Object> salesOptions(Req req, List<Store.Option> options) {
        List<Object> out = new ArrayList<>();
        for (Store.Option o : options) {
            out.add(U.o("id", o.id, "title", o.title, "placeholder", o.placeholder, "optionImages", new ArrayList<>(),
                    "salesOptionDetails", U.map(o.details, d -> U.o("id", d.id, "selection", d.selection, "optionStock", d.stock))));
        }
        return out;
    }

    /** ProductDetail keys shared by sale and campaign details. */
    Map<String, Object> productDetail(Req req, Product p, String heartCode, long heartId, Long salesId) {
        Brand b = s.brand(p.brandId);
        List<Heart> hearts = s.heartsOf(heartCode, heartId);
        Map<String, Object> o = U.o("productId", p.id, "salesId", salesId, "name", p.name, "images", imageInfos(req, p),
                "brandProductInfo", brandProductInfo(req, b), "heart", s.hearted(req.member, heartCode, heartId),
                "reactItems", reactItems(req, heartCode, heartId, hearts.subList(0, Math.min(5, hearts.size()))),
                "totalCountOfReactItem", hearts.size(), "totalCountOfReactItems", hearts.size(),
                "reviewListInfo", reviewListInfo(p.id), "recommendInfo", recommendInfo(p.id), "productSite", p.site,
                "shareUrl", shareUrl(req, p.name, "/share/product/" + p.id, p.images.isEmpty() ? null : p.images.get(0)));
        return o;
    }

    Map<String, Object> saleDetail(Req req, Sale sale, Product p) {
        Map<String, Object> o = productDetail(req, p, "0407", sale.id, sale.id);
        int optionStock = 0;
        for (Store.Option op : sale.options) for (Store.OptionDetail d : op.details) optionStock += d.stock;
        o.putAll(U.o("id", sale.id, "buySalesId", sale.id, "salesDiv", sale.salesDiv, "buyType", productState(sale.status),
                "originPrice", sale.originPrice, "discountPrice", sale.salesPrice,
                "displayOriginPrice", U.money(sale.originPrice), "displayDiscountPrice", U.money(sale.salesPrice),
                "freeShipping", sale.freeShipping, "shippingBundled", true, "minLimit", sale.minLimit, "maxLimit", sale.maxLimit,
                "totalStock", sale.options.isEmpty() ? sale.stock : Math.min(sale.stock, optionStock), "stock", sale.stock,
                "imageItems", imageInfos(req, p), "confirmations", sale.confirmations, "outUrl", p.site,
                "salesOptionItems", salesOptions(req, sale.options), "textOptionDescription", sale.textOption,
                "textOptionPlaceholder", sale.textPlaceholder, "comingTime", Math.max(0, U.secondsUntil(sale.openAt)),
                "elapseTime", Math.max(0, U.secondsUntil(sale.closeAt)), "restTime", Math.max(0, U.secondsUntil(sale.closeAt)),
                "endAt", sale.closeAt, "deliveryTypeLabel", deliveryLabel(sale.deliveryType),
                "expectedArrivalDate", arrival(sale.deliveryType)));
        return o;
    }

    /** The ProductState code (1001 for sale .. 1004 end of sale) of a sale's status. */
    static String productState(String status) {
        return "STOP".equals(status) ? "1003" : "QUIT".equals(status) ? "1004" : "1001";
    }

    static String deliveryLabel(String type) {
        return "INTL".equals(type) ? "International delivery" : "Domestic delivery";
    }

    static List<Object> arrival(String type) {
        List<Object> out = new ArrayList<>();
        long day = 86400000L;
        out.add(U.now() + ("INTL".equals(type) ? 7 : 2) * day);
        out.add(U.now() + ("INTL".equals(type) ? 14 : 4) * day);
        return out;
    }

    Map<String, Object> campaignDetail(Req req, Campaign c) {
        Product p = s.product(c.productId);
        Brand b = s.brand(p.brandId);
        Map<String, Object> o = productDetail(req, p, "0404", c.id, c.salesId);
        Member me = req.member;
        Application mine = me == null ? null : s.application(me.id, c.id);
        int brandItems = 0;
        for (Product x : s.data.products) if (x.brandId == p.brandId) brandItems++;
        Map<String, Object> option = null;
        if (c.option != null) {
            option = U.o("id", c.option.id, "optionCode", c.option.optionCode, "title", c.option.title, "placeHolder", c.option.placeholder,
                    "details", U.map(c.option.details, d -> U.o("id", d.id, "selection", d.selection, "optionStock", d.stock)));
        }
        o.putAll(U.o("campaignName", c.name, "campaignDiv", c.campaignDiv, "campaignPrice", c.campaignPrice,
                "displayCampaignPrice", U.money(c.campaignPrice), "applyCount", s.applicationsOf(c.id).size(), "offerCount", c.offerCount,
                "applied", mine != null, "follow", s.follows(me, "0402", p.brandId), "brandId", p.brandId,
                "brandName", b == null ? null : b.name, "brandImageUrl", b == null ? null : Store.imageUrl(req.base(), b.logoImage),
                "brandFollowCount", s.followsOf("0402", p.brandId).size(), "brandItemCount", brandItems,
                "campaignOption", option, "campaignOptionAnswers", mine == null || !mine.form.has("campaignOptionAnswers") ? null : mine.form.get("campaignOptionAnswers"),
                "campaignOptionImages", new ArrayList<>(), "productImages", U.map(p.images, id -> U.o("url", Store.imageUrl(req.base(), id),
                        "headDescriptions", new ArrayList<>(), "subDescriptions", new ArrayList<>())),
                "productInfos", p.infos, "productNoticeInfos", p.notices, "productNoticeInfosLabel", p.noticeLabel,
                "targetCode", c.targetCode, "tag", p.tag, "country", c.country, "promotion", false, "productSiteUrl", p.site,
                "member", me == null ? null : U.o("id", me.id, "gender", me.gender, "children", me.children, "statusCode", me.banned ? "0000" : "1204"),
                "textOptionAnswer", mine == null ? null : U.str(mine.form, "textOptionAnswer"), "stock", c.stock,
                "comingTime", Math.max(0, U.secondsUntil(c.openAt)), "elapseTime", Math.max(0, U.secondsUntil(c.closeAt)),
                "restTime", Math.max(0, U.secondsUntil(c.closeAt)), "endAt", c.closeAt, "deliveryTypeLabel", deliveryLabel(c.deliveryType),
                "shareUrl", shareUrl(req, c.name, "/share/campaign/" + c.id, p.images.get(0))));
        return o;
    }

    Map<String, Object> applicationForm(Req req, Member m, Campaign c) {
        Product p = s.product(c.productId);
        Brand b = s.brand(p.brandId);
        Store.Address addr = s.address(m.id, null);
        JsonObject sns = null;
        for (JsonObject l : m.snsLinks) if (c.snsList.contains(U.str(l, "snsCode"))) sns = l;
        return U.o("campaignName", c.name, "brandName", b == null ? null : b.name, "campaignThumbnailImageUrl", imageUrl(req, p),
                "campaignPrice", c.campaignPrice, "originPrice", c.originPrice, "displayCampaignPrice", U.money(c.campaignPrice),
                "displayOriginPrice", U.money(c.originPrice), "displayShippingPrice", U.money(c.shippingPrice),
                "deliveryType", c.deliveryType, "deliveryTypeLabel", deliveryLabel(c.deliveryType), "country", c.country,
                "email", m.email, "member", orderMember(m), "memberDetails", m.memberDetails, "memberSns", sns,
                "orderAddress", address(addr), "snsList", c.snsList, "groupCode", c.groupCode, "groupKey", c.groupKey,
                "requiredCustomsNumber", c.requiredCustomsNumber, "applyYn", U.yn(s.application(m.id, c.id) != null),
                "tyrNowYn", U.yn("TRYNOW".equals(c.campaignDiv)));
    }

    Map<String, Object> applicationResult(Req req, Member m, Campaign c, Application a) {
        Store.Address addr = a.addressId == null ? null : s.address(m.id, a.addressId);
        Product p = s.product(c.productId);
        return U.o("campaignId", c.id, "campaignName", c.name, "campaignThumbnailImageUrl", imageUrl(req, p), "nickname", m.nickname,
                "receiverName", addr == null ? null : U.str(addr.data, "receiverName"), "receiverAddress", Store.addressLine(addr),
                "shareUrl", shareUrl(req, c.name, "/share/campaign/" + c.id, p.images.get(0)));
    }

    static JsonObject address(Store.Address a) {
        if (a == null) return null;
        JsonObject o = a.data.deepCopy();
        o.addProperty("id", a.id);
        return o;
    }

    // ------------------------------------------------------------------ reviews

    Map<String, Object> reviewItem(Req req, Review r) {
        Member m = s.member(r.memberId);
        Product p = s.product(r.productId);
        List<Store.Comment> top = s.commentsOf(r.id, null);
        int comments = 0;
        synchronized (s.comments) {
            for (Store.Comment c : s.comments) if (c.reviewId == r.id) comments++;
        }
        Store.Comment latest = top.isEmpty() ? null : top.get(0);
        Member latestBy = latest == null ? null : s.member(latest.memberId);
        Sale sale = s.saleOfProduct(r.productId);
        Campaign camp = s.campaignOfProduct(r.productId);
        int hearts = s.heartsOf("0405", r.id).size();
        return U.o("id", r.id, "memberId", r.memberId, "nickname", m == null ? null : m.nickname, "profileImage", s.memberImageUrl(req.base(), m),
                "productId", r.productId, "productName", p == null ? null : p.name, "salesId", r.salesId, "campaignId", r.campaignId,
                "lastCampaignId", camp == null ? null : camp.id, "purchasableSalesId", sale == null ? null : sale.id,
                "content", r.content, "tag", r.tag, "score", r.score(), "recommend", r.recommend, "imageItems", reviewImages(req, r),
                "reviewEvaluationItems", evaluations(r), "countOfHeart", hearts, "countOfComment", comments, "countOfReact", hearts,
                "heartReview", s.hearted(req.member, "0405", r.id), "followMember", s.follows(req.member, "0401", r.memberId),
                "latestCommentItem", latest == null ? null : U.o("nickname", latestBy == null ? null : latestBy.nickname, "comment", latest.text),
                "linkObjectCode", r.salesId != null ? "0407" : r.campaignId != null ? "0404" : "0403", "linkUrl", r.linkUrl,
                "videoLink", r.videoUrl != null, "country", m == null ? null : m.country, "languageByReviewCountry", m == null ? null : m.language,
                "productReviewCount", reviewsOfProduct(r.productId).size(), "elapseTime", (U.now() - r.at) / 1000,
                "shareUrl", shareUrl(req, p == null ? "" : p.name, "/share/review/" + r.id, r.images.isEmpty() ? null : r.images.get(0).imageId));
    }

    List<Object> reviewImages(Req req, Review r) {
        List<Object> out = new ArrayList<>();
        for (Store.ReviewImage i : r.images) out.add(s.image(req.base(), i.imageId, i.position));
        return out;
    }

    List<Object> evaluations(Review r) {
        List<Object> out = new ArrayList<>();
        Store.Category cat = s.category(r.categoryId);
        for (Map.Entry<Long, Double> e : r.scores.entrySet()) {
            String name = null;
            if (cat != null) for (Store.EvalItem i : cat.evaluationItems) if (i.id == e.getKey()) name = i.name;
            out.add(U.o("evaluationItemId", e.getKey(), "evaluationItemName", name, "score", e.getValue()));
        }
        return out;
    }

    // ------------------------------------------------------------------ cart

    /** Carts grouped by seller; totals over the checked lines. An empty cart has none. */
    Map<String, Object> carts(Req req, List<CartLine> lines, List<Long> checkedIds) {
        if (lines.isEmpty()) return null;
        Map<String, List<CartLine>> bySeller = new LinkedHashMap<>();
        for (CartLine l : lines) {
            Sale sale = s.sale(l.salesId);
            bySeller.computeIfAbsent(sale.sellerName == null ? "" : sale.sellerName, k -> new ArrayList<>()).add(l);
        }
        List<Object> buckets = new ArrayList<>();
        double product = 0, shipping = 0;
        int n = 0;
        for (Map.Entry<String, List<CartLine>> e : bySeller.entrySet()) {
            double bucketTotal = 0, bucketShip = 0;
            List<Object> products = new ArrayList<>();
            for (CartLine l : e.getValue()) {
                Sale sale = s.sale(l.salesId);
                Product p = s.product(sale.productId);
                boolean checked = checkedIds == null || checkedIds.isEmpty() || checkedIds.contains(l.id);
                Store.OptionDetail d = s.optionDetail(sale, l.optionId);
                if (checked) {
                    bucketTotal += sale.salesPrice * l.quantity;
                    if (!sale.freeShipping) bucketShip = Math.max(bucketShip, sale.shippingPrice);
                }
                products.add(U.o("id", l.id, "addedAt", l.at, "checked", checked, "salesId", l.salesId, "productId", String.valueOf(p.id),
                        "campaignId", null, "contentId", String.valueOf(l.salesId), "name", p.name, "image", image(req, p),
                        "quantity", l.quantity, "maxLimit", sale.maxLimit, "salesOptionDetailId", l.optionId,
                        "salesOptionName", d == null ? l.text : d.selection, "salesPrice", sale.salesPrice * l.quantity,
                        "displaySalesPrice", U.money(sale.salesPrice * l.quantity), "displayUnitPrice", U.money(sale.salesPrice),
                        "displayTotalOriginPrice", U.money(sale.originPrice * l.quantity), "displayDiscountPrice", U.money((sale.originPrice - sale.salesPrice) * l.quantity),
                        "discountRate", sale.originPrice <= 0 ? 0L : Math.round((sale.originPrice - sale.salesPrice) * 100 / sale.originPrice),
                        "salesDiv", sale.salesDiv, "salesStatus", sale.status, "deliveryType", sale.deliveryType,
                        "deliveryTypeLabel", deliveryLabel(sale.deliveryType), "freeShipping", sale.freeShipping, "shippingBundled", true,
                        "displayBaseShippingPrice", U.money(sale.freeShipping ? 0 : sale.shippingPrice),
                        "displayDiscountShippingPrice", U.money(0), "displayPayShippingPrice", U.money(sale.freeShipping ? 0 : sale.shippingPrice)));
            }
            product += bucketTotal;
            shipping += bucketShip;
            buckets.add(U.o("bucketCode", "B" + (++n), "sellerName", e.getKey(), "products", products,
                    "bucketDiscountShippingPrice", 0.0, "displayBucketDiscountShippingPrice", U.money(0),
                    "displayBucketShippingPrice", U.money(bucketShip), "displayBucketTotalShippingPrice", U.money(bucketShip),
                    "displayBucketTotalPrice", U.money(bucketTotal + bucketShip)));
        }
        return U.o("buckets", buckets, "totalProductPrice", product, "totalShippingPrice", shipping, "totalPaymentPrice", product + shipping,
                "displayTotalProductPrice", U.money(product), "displayTotalShippingPrice", U.money(shipping),
                "displayTotalPaymentPrice", U.money(product + shipping));
    }
}
