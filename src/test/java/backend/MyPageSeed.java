/*
 * Test helpers that write my page records (follows, hearts, reviews, applications, orders, asks,
 * warnings, bans) straight into the backend store and read member fields back. Each new record
 * takes its id from the store's nextId, so ids from separate calls differ, and the follow and ask
 * readers match the stored records again later.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

/** Test-side operator actions and reads on the backend replacement for the my page area. */
public class MyPageSeed {

    public static void follow(Backend b, long follower, long member) {
        Store.Follow f = new Store.Follow();
        f.id = b.store.nextId();
        f.followerId = follower;
        f.code = "0401";
        f.objectId = member;
        b.store.follows.add(f);
    }

    /**
     * Reads through the store's own follow check with the follower's Member, so it sees follows
     * made here and through the app alike.
     */
    public static boolean follows(Backend b, long follower, long member) {
        return b.store.follows(b.store.member(follower), "0401", member);
    }

    public static void heart(Backend b, long member, String code, long objectId) {
        Store.Heart h = new Store.Heart();
        h.id = b.store.nextId();
        h.memberId = member;
        h.code = code;
        h.objectId = objectId;
        b.store.hearts.add(h);
    }

    public static long review(Backend b, long member, long productId, String content) {
        Store.Review r = new Store.Review();
        r.id = b.store.nextId();
        r.memberId = member;
        r.type = "BUY";
        r.productId = productId;
        // The category is copied from the product, so the review shows up wherever reviews are
        // looked up by category.
        r.categoryId = b.store.product(productId).categoryId;
        r.content = content;
        b.store.reviews.add(r);
        return r.id;
    }

    public static void apply(Backend b, long member, long campaignId) {
        Store.Application a = new Store.Application();
        a.id = b.store.nextId();
        a.memberId = member;
        a.campaignId = campaignId;
        b.store.applications.add(a);
    }

    /** A paid single-line order of a sale, as the payment page leaves it. */
    public static void order(Backend b, long member, long salesId) {
        Store s = b.store;
        Store.Order o = new Store.Order();
        // nextId is called twice, once for the order code and once for the line id. If it hands
        // out 7 and then 8, the order is "O7" and its line is id 8 with code "D8".
        o.code = "O" + s.nextId();
        o.memberId = member;
        o.division = "BUY";
        Store.Sale sale = s.sale(salesId);
        Store.OrderDetail d = new Store.OrderDetail();
        d.id = s.nextId();
        d.code = "D" + d.id;
        d.order = o;
        d.salesId = salesId;
        d.productId = sale.productId;
        d.name = s.product(sale.productId).name;
        d.quantity = 1;
        // Price and paid amount are a fixed 10 for one unit, whatever the sale's own price is.
        d.price = 10;
        o.paid = 10;
        o.details.add(d);
        s.orders.add(o);
    }

    public static void activity(Backend b, long actor, long target, String text) {
        // The activity records a FOLLOW of member code 0401, with the target as both receiver and
        // followed object.
        b.store.activity(actor, target, "FOLLOW", "0401", target, text);
    }

    public static void ask(Backend b, long member, String title, String reply) {
        Store.Ask a = new Store.Ask();
        a.id = b.store.nextId();
        a.memberId = member;
        a.typeCode = "1605";
        a.title = title;
        a.content = title;
        // A reply marks the ask as answered (status "2") and stamps replyAt now. With a null
        // reply, those fields keep their defaults.
        if (reply != null) {
            a.reply = reply;
            a.statusCode = "2";
            a.replyAt = U.now();
        }
        b.store.asks.add(a);
    }

    public static List<String> askTitles(Backend b, long member) {
        List<String> out = new ArrayList<>();
        synchronized (b.store.asks) {
            // Each entry is "typeCode:title", so an ask made here reads "1605:" plus its title.
            for (Store.Ask a : b.store.asks) if (a.memberId == member) out.add(a.typeCode + ":" + a.title);
        }
        return out;
    }

    public static int askImages(Backend b, long member) {
        int n = 0;
        synchronized (b.store.asks) {
            // Sums the photos over all of the member's asks, not per ask.
            for (Store.Ask a : b.store.asks) if (a.memberId == member) n += a.images.size();
        }
        return n;
    }

    public static void warn(Backend b, long member, int count, String text) {
        b.store.member(member).warnCount = count;
        // The count is set first, then a 0903 message carrying the text goes to the member.
        b.store.message(member, "0903", text, null, null);
    }

    public static void blacklist(Backend b, long member) {
        b.store.member(member).banned = true;
    }

    public static String nickname(Backend b, long member) {
        return b.store.member(member).nickname;
    }

    public static String description(Backend b, long member) {
        return b.store.member(member).description;
    }

    public static String details(Backend b, long member) {
        return b.store.member(member).memberDetails.toString();
    }

    public static boolean hasImage(Backend b, long member) {
        Long id = b.store.member(member).image;
        // True only when the member points at an image and that stored image has at least one
        // byte.
        return id != null && b.store.images.get(id).bytes.length > 0;
    }

    /** The member option codes endpoint answers nothing, as a server without them would. */
    public static void noMemberCodes(Backend b) {
        b.store.data.memberCodes = null;
    }
}
