/*
 * Part of the stand-in backend (see Backend): the payment host (purchase/*, payment/*), the
 * payment page of the billing service, and the connect host (friends-contact).
 * The billing stand-in answers unpaid: a started payment stays unpaid and the page sends the app
 * back with an error. Nothing here marks a payment paid; only a test in this package may set
 * Store.Payment.paid, after which the page turns the payment into an order.
 */
package backend;

import backend.Backend.Biz;
import backend.Backend.Req;
import backend.Store.Campaign;
import backend.Store.CartLine;
import backend.Store.Line;
import backend.Store.Member;
import backend.Store.Order;
import backend.Store.OrderDetail;
import backend.Store.Payment;
import backend.Store.Product;
import backend.Store.Sale;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class PaymentHost {
    private final Store s;
    private final Views v;

    PaymentHost(Store store) {
        s = store;
        v = new Views(store);
    }

    /** The app sends each phone AES-encrypted with the SHA-256 of the caller's service token (CommonUtil.encrypt). */
    static String decrypt(String base64, String token) {
        try {
            byte[] key = java.security.MessageDigest.getInstance("SHA-256").digest(token.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"));
            return new String(c.doFinal(java.util.Base64.getDecoder().decode(base64)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Biz("10000", "Contacts", "Unreadable contact list.");
        }
    }

    Object connect(Req req) {
        if (req.is("POST", "/rest/v1/member/friends-contact")) {
            Member m = req.me();
            List<String> phones = new ArrayList<>();
            JsonElement list = req.json().get("contactList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    String phone = e.isJsonObject() ? U.str(e.getAsJsonObject(), "phone") : null;
                    if (!U.empty(phone)) phones.add(decrypt(phone, req.token));
                }
            }
            m.contacts = phones;
            return U.o();
        }
        return null;
    }

    Object handle(Req req) {
        String[] p;
        if ((p = req.match("/purchase/{}")) != null && req.method.equals("POST")) return purchase(req, p[0]);
        if (req.is("POST", "/payment/confirm")) {
            OrderDetail d = mine(req, req.j("orderDetailCode"));
            if ("CNCL".equals(d.status)) throw new Biz("10000", "", "This order was cancelled.");
            d.status = "FNLZ";
            d.finalizedType = "CUST";
            d.finalizedAt = U.now();
            return U.o();
        }
        if (req.is("POST", "/payment/cancel")) {
            OrderDetail d = mine(req, req.j("orderDetailCode"));
            if (!"CMPL".equals(d.status) || d.shipCode != null) throw new Biz("9201", "", "This order can no longer be cancelled.");
            d.status = "CNCL";
            d.cancelAt = U.now();
            d.cancelAmount = (int) Math.round(d.price * d.quantity);
            restock(d);
            return U.o();
        }
        if ((p = req.match("/payment/invoice/{}")) != null && req.method.equals("GET")) {
            Member m = req.me();
            Order o = s.order(p[0]);
            if (o == null || o.memberId != m.id) throw new Biz("10000", "", "No such order.");
            double total = 0;
            int quantity = 0;
            for (OrderDetail d : o.details) {
                total += d.price * d.quantity;
                quantity += d.quantity;
            }
            long day = 86400000L;
            return U.o("orderCode", o.code, "orderAt", new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(o.at)), "division", o.division,
                    "paymentMethod", "phone".equals(o.payMethod) ? 1 : 0, "displayTotalPrice", U.money(o.paid > 0 ? o.paid : total),
                    "totalQuantity", quantity, "receiverName", o.receiverName, "receiverAddress", o.receiverAddress,
                    "minShippingDate", RestHost.date(o.at + 2 * day), "maxShippingDate", RestHost.date(o.at + 7 * day), "payProcess", true,
                    "invoiceDetailList", U.map(o.details, d -> {
                        Product pr = s.product(d.productId);
                        return U.o("orderDetailId", d.id, "campaignId", d.campaignId, "name", d.name, "option", d.option,
                                "imageUrl", v.imageUrl(req, pr), "quantity", d.quantity, "price", d.price * d.quantity,
                                "displayOrderPrice", U.money(d.price * d.quantity));
                    }));
        }
        return null;
    }

    private OrderDetail mine(Req req, String code) {
        Member m = req.me();
        OrderDetail d = code == null ? null : s.orderDetail(code);
        if (d == null || d.order.memberId != m.id) throw new Biz("10000", "", "No such order.");
        return d;
    }

    /** Checks a purchase and starts an (unpaid) payment whose page the app opens. */
    private Object purchase(Req req, String kind) {
        Member m = req.me();
        if (m.banned) throw new Biz("4100", "", "Your account is restricted.");
        JsonObject b = req.json();
        Store.Address addr = s.address(m.id, U.lng(b, "orderAddressId"));
        if (addr == null) throw new Biz("10000", "", "Please choose a shipping address.");
        Payment pay = new Payment();
        pay.id = s.nextId();
        pay.memberId = m.id;
        pay.kind = kind;
        pay.request = b;
        double amount = 0;
        if (kind.equals("trynow")) {
            Campaign c = s.campaign(U.toLong(U.str(b, "campaignId"), -1));
            if (c == null) throw new Biz("10000", "", "No such campaign.");
            if (U.now() < c.openAt || U.now() > c.closeAt) throw new Biz("3001", "", "This campaign is not open.");
            if (c.stock <= 0) throw new Biz("5008", "", "Sold out.");
            if (s.application(m.id, c.id) != null) throw new Biz("0007", "", "You have already applied.");
            Line l = new Line();
            l.campaignId = c.id;
            l.optionId = U.lng(b, "optionDetailId");
            l.text = U.str(b, "textOptionAnswer");
            l.quantity = 1;
            l.price = c.campaignPrice;
            pay.lines.add(l);
            amount = c.campaignPrice;
        } else {
            List<CartLine> lines = new ArrayList<>();
            if (kind.equals("cart")) {
                List<String> ids = new ArrayList<>();
                JsonElement e = b.get("bucketIds");
                if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsString());
                synchronized (s.cart) {
                    for (CartLine l : s.cart) if (l.memberId == m.id && ids.contains(String.valueOf(l.id))) lines.add(l);
                }
                if (lines.isEmpty()) throw new Biz("10000", "", "No cart items chosen.");
            } else if (kind.equals("buy") || kind.equals("buynow")) {
                CartLine l = new CartLine();
                l.salesId = U.toLong(U.str(b, "salesId"), -1);
                l.optionId = U.lng(b, "optionDetailId");
                if (l.optionId != null && l.optionId <= 0) l.optionId = null;
                l.text = U.str(b, "textOptionAnswer");
                l.quantity = (int) U.toLong(U.str(b, "quantity"), 1);
                lines.add(l);
            } else {
                return null;
            }
            for (CartLine cl : lines) {
                Sale sale = s.sale(cl.salesId);
                if (sale == null) throw new Biz("10000", "", "No such sale.");
                String block = s.saleBlock(sale, cl.optionId, cl.quantity);
                if ("2000".equals(block)) block = "5008";
                if (block != null) throw new Biz(block, "", "This item cannot be bought now.");
                Line l = new Line();
                l.salesId = sale.id;
                l.optionId = cl.optionId;
                l.text = cl.text;
                l.quantity = cl.quantity;
                l.price = sale.salesPrice;
                l.cartId = cl.id == 0 ? null : cl.id;
                pay.lines.add(l);
            }
            amount = ((Number) v.carts(req, lines, null).get("totalPaymentPrice")).doubleValue();
        }
        Double asked = U.toDouble(U.str(b, "paymentAmount"));
        if (asked != null && Math.abs(asked - amount) > 0.005) throw new Biz("10000", "", "The price has changed; please check the order again.");
        pay.amount = amount;
        s.payments.put(pay.id, pay);
        return U.o("requestUrl", req.base() + "/pay/" + pay.id);
    }

    // ------------------------------------------------------------------ payment page

    Backend.Res page(Req req) {
        String[] p = req.match("/pay/{}");
        if (p == null) return null;
        Payment pay = s.payments.get(U.toLong(p[0], -1));
        if (pay == null) return Backend.Res.text(404, "text/plain", "no payment");
        String target;
        String text;
        synchronized (pay) {
            if (pay.paid && pay.orderCode == null) pay.orderCode = complete(pay);
            if (pay.orderCode != null) {
                target = "zeropoint8liter://pay?orderCode=" + pay.orderCode;
                text = "Payment completed.";
            } else {
                text = "The payment was not completed.";
                target = "zeropoint8liter://pay?errorMessage=" + enc(text);
            }
        }
        return Backend.Res.html("<p>" + Pages.esc(text) + " (" + Pages.esc(U.money(pay.amount)) + ")</p>"
                + "<p><a id=\"back\" href=\"" + Pages.esc(target) + "\">Back to the app</a></p>"
                + "<script>location.href=document.getElementById('back').href;</script>");
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return s;
        }
    }

    /** Turns a paid payment into an order: stock, cart and try-now application follow. */
    String complete(Payment pay) {
        Member m = s.member(pay.memberId);
        JsonObject b = pay.request;
        Store.Address addr = s.address(m.id, U.lng(b, "orderAddressId"));
        Order o = new Order();
        o.code = "O" + s.nextId();
        o.memberId = m.id;
        o.division = pay.kind.equals("trynow") ? "TRYNOW" : pay.kind.equals("cart") ? "CART" : pay.kind.toUpperCase();
        o.payMethod = "1".equals(U.str(b, "payMethod")) ? "phone" : "card";
        o.paid = (int) Math.round(pay.amount);
        o.addressId = addr == null ? null : addr.id;
        o.receiverName = addr == null ? null : U.str(addr.data, "receiverName");
        o.receiverPhone = addr == null ? null : U.str(addr.data, "receiverPhone");
        o.receiverAddress = Store.addressLine(addr);
        o.deliveryRequirement = U.str(b, "deliveryRequirement");
        o.customsNumber = U.str(b, "customsNumber");
        for (Line l : pay.lines) {
            OrderDetail d = new OrderDetail();
            d.id = s.nextId();
            d.code = "D" + d.id;
            d.order = o;
            d.salesId = l.salesId;
            d.campaignId = l.campaignId;
            d.optionId = l.optionId;
            d.quantity = l.quantity;
            d.price = l.price;
            if (l.salesId != null) {
                Sale sale = s.sale(l.salesId);
                Product pr = s.product(sale.productId);
                Store.OptionDetail od = s.optionDetail(sale, l.optionId);
                d.productId = pr.id;
                d.name = pr.name;
                d.option = od == null ? l.text : od.selection;
                sale.stock -= l.quantity;
                if (od != null) od.stock -= l.quantity;
                if (l.cartId != null) s.cart.removeIf(c -> c.id == l.cartId);
            } else {
                Campaign c = s.campaign(l.campaignId);
                d.productId = c.productId;
                d.name = c.name;
                c.stock--;
                Store.Application a = new Store.Application();
                a.id = s.nextId();
                a.campaignId = c.id;
                a.memberId = m.id;
                a.form = b;
                a.result = "0802";
                a.progress = "2604";
                a.addressId = o.addressId;
                a.orderDetailId = d.id;
                if (c.option != null && l.optionId != null) {
                    for (Store.OptionDetail od : c.option.details) {
                        if (od.id == l.optionId) {
                            od.stock--;
                            d.option = od.selection;
                        }
                    }
                }
                s.applications.add(a);
            }
            o.details.add(d);
        }
        s.orders.add(o);
        return o.code;
    }

    private void restock(OrderDetail d) {
        if (d.salesId != null) {
            Sale sale = s.sale(d.salesId);
            sale.stock += d.quantity;
            Store.OptionDetail od = s.optionDetail(sale, d.optionId);
            if (od != null) od.stock += d.quantity;
        } else if (d.campaignId != null) {
            s.campaign(d.campaignId).stock++;
        }
    }
}
