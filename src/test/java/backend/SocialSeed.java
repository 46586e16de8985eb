package backend;

import com.google.gson.JsonObject;

/** Test-side operator actions for the social jobs: SNS members and links, phones, reviews. */
public class SocialSeed {

    /** A member who joined with an SNS account (snsCode 0102 Facebook, 0104 Weibo, ...) in a domain. */
    public static long snsMember(Backend backend, String domain, String snsCode, String snsId, String nickname) {
        Store s = backend.store;
        Store.Member m = new Store.Member();
        m.id = s.nextId();
        m.domain = domain;
        m.snsCode = snsCode;
        m.snsId = snsId;
        m.nickname = nickname;
        if ("china".equals(domain)) {
            m.country = "CN";
            m.language = "zh";
        }
        s.members.add(m);
        return m.id;
    }

    /** Keeps an SNS link on the member, as beta/member/sns/on would. */
    public static void link(Backend backend, long memberId, String snsCode, String snsId, String token, int followCount) {
        JsonObject l = new JsonObject();
        l.addProperty("snsCode", snsCode);
        l.addProperty("snsId", snsId);
        l.addProperty("accessToken", token);
        l.addProperty("snsUserName", snsId);
        l.addProperty("followCount", followCount);
        backend.store.member(memberId).snsLinks.add(l);
    }

    /** The followers count the member's link to snsCode keeps, or null without a link. */
    public static Long linkFollowers(Backend backend, long memberId, String snsCode) {
        for (JsonObject l : backend.store.member(memberId).snsLinks) if (snsCode.equals(U.str(l, "snsCode"))) return U.lng(l, "followCount");
        return null;
    }

    public static String nickname(Backend backend, long memberId) {
        return backend.store.member(memberId).nickname;
    }

    public static boolean linked(Backend backend, long memberId, String snsCode) {
        for (JsonObject l : backend.store.member(memberId).snsLinks) if (snsCode.equals(U.str(l, "snsCode"))) return true;
        return false;
    }

    public static void phone(Backend backend, long memberId, String phone) {
        backend.store.member(memberId).phone = phone;
    }

    public static java.util.List<String> contacts(Backend backend, long memberId) {
        return backend.store.member(memberId).contacts;
    }

    /** The id of the member who joined with this SNS account, or null. */
    public static Long memberOf(Backend backend, String snsCode, String snsId) {
        for (Store.Member m : backend.store.members) if (snsCode.equals(m.snsCode) && snsId.equals(m.snsId)) return m.id;
        return null;
    }

    /** A picture the image host serves (a placeholder of the asked width); its id. */
    public static long image(Backend backend) {
        return backend.store.newImage(null);
    }

    public static int memberCount(Backend backend) {
        return backend.store.members.size();
    }

    public static String facebookToken(Backend backend, long memberId) {
        return backend.store.member(memberId).facebookToken;
    }

    public static Boolean agreed(Backend backend, long memberId, String provisionId) {
        return backend.store.member(memberId).provisionAgree.get(provisionId);
    }

    public static void agree(Backend backend, long memberId, String provisionId) {
        backend.store.member(memberId).provisionAgree.put(provisionId, true);
    }

    public static boolean follows(Backend backend, long memberId, long otherId) {
        return backend.store.follows(backend.store.member(memberId), "0401", otherId);
    }

    /** A written review of the member on the first product, as review submission leaves it. */
    public static long review(Backend backend, long memberId) {
        Store s = backend.store;
        Store.Review r = new Store.Review();
        r.id = s.nextId();
        r.memberId = memberId;
        r.type = "EXTN";
        r.productId = s.data.products.get(0).id;
        r.content = "Nice";
        s.reviews.add(r);
        return r.id;
    }

    /** An open (not yet drawn) application of the member to a try that asks for a post on snsCode. */
    public static void openTry(Backend backend, long memberId, String snsCode) {
        Store s = backend.store;
        Store.Campaign c = s.data.campaigns.get(0);
        c.snsList.add(snsCode);
        c.closeAt = U.now() + 86400000L;
        Store.Application a = new Store.Application();
        a.id = s.nextId();
        a.campaignId = c.id;
        a.memberId = memberId;
        s.applications.add(a);
    }

    public static int reviewShares(Backend backend, long reviewId) {
        return backend.store.review(reviewId).shares;
    }
}
