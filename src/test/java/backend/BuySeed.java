package backend;

import java.util.ArrayList;
import java.util.List;

/** Test-side look at and changes to the buy area's state of the backend replacement. */
public class BuySeed {

    /** "salesId x quantity" for each cart line of the member. */
    public static List<String> cart(Backend backend, long memberId) {
        List<String> out = new ArrayList<>();
        synchronized (backend.store.cart) {
            for (Store.CartLine l : backend.store.cart) if (l.memberId == memberId) out.add(l.salesId + "x" + l.quantity);
        }
        return out;
    }

    /** A US shipping address of the member, as the address form would leave it. */
    public static long address(Backend backend, long memberId, String name) {
        Store.Address a = new Store.Address();
        a.id = backend.store.nextId();
        a.memberId = memberId;
        a.data = new com.google.gson.JsonObject();
        a.data.addProperty("defaultYn", "Y");
        a.data.addProperty("receiverName", name);
        a.data.addProperty("receiverPhone", "2125550100");
        a.data.addProperty("receiverAddress1", "1 Main St");
        a.data.addProperty("city", "New York");
        a.data.addProperty("state", "New York");
        a.data.addProperty("stateCode", "NY");
        a.data.addProperty("receiverZipcode", "10001");
        a.data.addProperty("receiverCountry", "US");
        backend.store.addresses.add(a);
        return a.id;
    }

    /** Puts a quantity of a sale in the member's cart; returns the cart line id. */
    public static long cartLine(Backend backend, long memberId, long salesId, Long optionId, int quantity) {
        Store.CartLine l = new Store.CartLine();
        l.id = backend.store.nextId();
        l.memberId = memberId;
        l.salesId = salesId;
        l.optionId = optionId;
        l.quantity = quantity;
        backend.store.cart.add(l);
        return l.id;
    }

    /** The billing service's answer for the member's started payments: a test may set it to paid. */
    public static void payAll(Backend backend, long memberId) {
        for (Store.Payment p : backend.store.payments.values()) if (p.memberId == memberId) p.paid = true;
    }

    public static int payments(Backend backend, long memberId) {
        int n = 0;
        for (Store.Payment p : backend.store.payments.values()) if (p.memberId == memberId) n++;
        return n;
    }

    /** The member's e-mail as certified, as the e-mail certification would leave it. */
    public static void certifiedEmail(Backend backend, long memberId) {
        backend.store.member(memberId).certEmail = true;
    }

    /** A paid order of one sale bought alone ("buy") or from the cart ("cart"); returns its order line code. */
    public static String order(Backend backend, long memberId, String kind, long salesId, int quantity) {
        Store.Payment pay = new Store.Payment();
        pay.id = backend.store.nextId();
        pay.memberId = memberId;
        pay.kind = kind;
        pay.request = new com.google.gson.JsonObject();
        Store.Line l = new Store.Line();
        l.salesId = salesId;
        l.quantity = quantity;
        l.price = backend.store.sale(salesId).salesPrice;
        pay.lines.add(l);
        pay.amount = l.price * quantity;
        String code = new PaymentHost(backend.store).complete(pay);
        return backend.store.order(code).details.get(0).code;
    }

    /** Hands the order line to the first courier (operator action); returns "courierId/shipCode". */
    public static String ship(Backend backend, String orderDetailCode) {
        Store.OrderDetail d = backend.store.orderDetail(orderDetailCode);
        backend.store.ship(d, "01");
        return d.shipCompanyId + "/" + d.shipCode;
    }

    public static String status(Backend backend, String orderDetailCode) {
        return backend.store.orderDetail(orderDetailCode).status;
    }

    public static long orderDetailId(Backend backend, String orderDetailCode) {
        return backend.store.orderDetail(orderDetailCode).id;
    }

    /** Sets the member's country, which the app takes as its service country at sign-in. */
    public static void memberCountry(Backend backend, long memberId, String country) {
        backend.store.member(memberId).country = country;
    }

    /** The fields the backend holds for each shipping address of the member. */
    public static List<com.google.gson.JsonObject> addressData(Backend backend, long memberId) {
        List<com.google.gson.JsonObject> out = new ArrayList<>();
        for (Store.Address a : backend.store.addressesOf(memberId)) out.add(a.data);
        return out;
    }

    /** "type reason" of each exchange or refund request of the order line. */
    public static List<String> exchanges(Backend backend, String orderDetailCode) {
        List<String> out = new ArrayList<>();
        for (Store.Exchange x : backend.store.orderDetail(orderDetailCode).exchanges) out.add(x.type + " " + x.reason + " " + x.images.size());
        return out;
    }

    public static List<String> addresses(Backend backend, long memberId) {
        List<String> out = new ArrayList<>();
        for (Store.Address a : backend.store.addressesOf(memberId)) out.add(U.str(a.data, "receiverName") + ", " + Store.addressLine(a));
        return out;
    }

    public static void stock(Backend backend, long salesId, int stock) {
        backend.store.sale(salesId).stock = stock;
    }

    /** Codes of the member's orders. */
    public static List<String> orders(Backend backend, long memberId) {
        List<String> out = new ArrayList<>();
        synchronized (backend.store.orders) {
            for (Store.Order o : backend.store.orders) if (o.memberId == memberId) out.add(o.code);
        }
        return out;
    }

    public static String receiverOfLastOrder(Backend backend, long memberId) {
        String name = null;
        synchronized (backend.store.orders) {
            for (Store.Order o : backend.store.orders) if (o.memberId == memberId) name = o.receiverName;
        }
        return name;
    }

    /** Ids of the members following the brand. */
    public static List<Long> brandFollowers(Backend backend, long brandId) {
        List<Long> out = new ArrayList<>();
        for (Store.Follow f : backend.store.followsOf("0402", brandId)) out.add(f.followerId);
        return out;
    }

    public static int shares(Backend backend, long salesId) {
        return backend.store.sale(salesId).shares;
    }
}
