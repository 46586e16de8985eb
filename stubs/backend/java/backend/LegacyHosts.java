/*
 * Part of the stand-in backend (see Backend): the login host (member/login, member/checkExist)
 * and the legacy api host (beta/*, v1/*, v2/*). Answers are the result objects that Backend wraps
 * in the {status, result} envelope; business errors are thrown as Backend.Biz.
 */
package backend;

import backend.Backend.Biz;
import backend.Backend.Part;
import backend.Backend.Req;
import backend.Store.Application;
import backend.Store.Ask;
import backend.Store.Campaign;
import backend.Store.Follow;
import backend.Store.Member;
import backend.Store.Message;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class LegacyHosts {
    /** Social messages (likes, comments, replies, followers, invites, followed editors' reviews). */
    private static final Set<String> SOCIAL = new HashSet<>(Arrays.asList("0917", "0918", "0919", "0921", "0922", "0923"));
    private static final Set<String> WARNINGS = new HashSet<>(Arrays.asList("0903", "0904", "0912", "0915"));

    private final Store s;
    private final Views v;

    LegacyHosts(Store store) {
        s = store;
        v = new Views(store);
    }

    // ------------------------------------------------------------------ login host

    Object login(Req req) {
        if (req.is("POST", "/member/login")) {
            String domain = "china".equals(req.header("X-08liter-location")) ? "china" : "global";
            String snsCode = req.j("snsCode");
            String snsId = req.j("snsId");
            Member m = snsCode == null || snsId == null ? null : s.member(domain, snsCode, snsId);
            if (m == null) throw new Biz("0005", "Login", "No account found.");
            if ("0101".equals(snsCode) && !String.valueOf(m.passwd).equals(req.j("passwd"))) {
                throw new Biz("0001", "Login", "Wrong password.");
            }
            if (req.j("deviceToken") != null) m.deviceToken = req.j("deviceToken");
            return U.o("X-08liter-token", s.newToken(m), "serverLocation", m.domain);
        }
        if (req.is("POST", "/member/checkExist")) {
            String snsCode = req.j("snsCode");
            String snsId = req.j("snsId");
            boolean global = snsCode != null && snsId != null && s.member("global", snsCode, snsId) != null;
            boolean china = snsCode != null && snsId != null && s.member("china", snsCode, snsId) != null;
            return U.o("hasGlobal", global, "hasChina", china);
        }
        return null;
    }

    // ------------------------------------------------------------------ api host

    Object api(Req req) {
        String[] p;
        if (req.is("POST", "/beta/member/join")) return join(req);
        if (req.is("PUT", "/beta/member/logout")) {
            req.me();
            s.tokens.remove(req.token);
            return U.o();
        }
        if (req.is("PUT", "/beta/member/signout")) {
            Member m = req.me();
            m.deleted = true;
            m.leaveReason = req.j("reasonCode") + ":" + req.j("reason");
            s.dropTokens(m.id);
            return U.o();
        }
        if (req.is("POST", "/beta/reset/email/request")) {
            String email = req.j("email");
            Member found = null;
            synchronized (s.members) {
                for (Member m : s.members) {
                    if (!m.deleted && email != null && (email.equalsIgnoreCase(m.email) || ("0101".equals(m.snsCode) && email.equalsIgnoreCase(m.snsId)))) found = m;
                }
            }
            if (found == null) throw new Biz("0005", "", "No account uses this e-mail.");
            found.resetCode = s.randomDigits(12);
            s.outbox.add(mail(email, "Password reset", req.base() + "/reset/" + found.resetCode));
            return U.o();
        }
        if (req.is("PUT", "/beta/member/passwd")) {
            Member m = req.me();
            if (!String.valueOf(m.passwd).equals(req.j("oldPasswd"))) throw new Biz("0001", "", "Wrong password.");
            m.passwd = req.j("newPasswd");
            return U.o();
        }
        if (req.is("GET", "/beta/provision/list")) {
            String type = U.empty(req.q("type")) ? "default" : req.q("type");
            List<Object> list = new ArrayList<>();
            for (JsonObject pr : s.data.provisions) {
                if (!type.equals(U.str(pr, "type"))) continue;
                list.add(U.o("provisionId", U.str(pr, "provisionId"), "provisionCode", U.str(pr, "provisionCode"),
                        "title", U.str(pr, "title"), "oneLineContent", U.str(pr, "oneLineContent"),
                        "url", "/provision/" + U.str(pr, "provisionId")));
            }
            return U.o("provisions", list);
        }
        if (req.is("POST", "/beta/guest/token")) {
            JsonObject d = req.json();
            synchronized (s.devices) {
                s.devices.removeIf(x -> d.has("deviceToken") && d.get("deviceToken").equals(x.get("deviceToken"))
                        || d.has("userId") && d.get("userId").equals(x.get("userId")));
                s.devices.add(d);
            }
            return U.o();
        }
        if (req.is("POST", "/beta/cert/email/request")) {
            Member m = req.me();
            m.pendingEmail = req.j("email");
            m.pendingEmailCode = s.randomDigits(12);
            s.outbox.add(mail(m.pendingEmail, "E-mail certification", req.base() + "/cert/email/" + m.pendingEmailCode));
            return U.o();
        }
        if (req.is("POST", "/beta/cert/phone/request")) {
            Member m = req.me();
            m.pendingPhone = req.j("phone");
            m.pendingPhoneCode = s.randomDigits(4);
            JsonObject sms = new JsonObject();
            sms.addProperty("to", U.empty(req.j("phoneCountryNumber")) ? m.pendingPhone : req.j("phoneCountryNumber") + " " + m.pendingPhone);
            sms.addProperty("text", "Your code: " + m.pendingPhoneCode);
            s.outbox.add(sms);
            return U.o();
        }
        if (req.is("POST", "/beta/cert/phone/response")) {
            Member m = req.me();
            boolean ok = m.pendingPhoneCode != null && m.pendingPhoneCode.equals(req.j("value"));
            if (ok) {
                m.phone = m.pendingPhone;
                m.certPhone = true;
                m.pendingPhoneCode = null;
            }
            return U.o("cert", U.yn(ok));
        }
        if (req.is("GET", "/beta/member/detail")) return v.profile(req, req.me());
        if (req.is("POST", "/beta/member/profile")) {
            Member m = req.me();
            Part image = req.file("image");
            if (image == null) throw new Biz("10000", "", "No image.");
            m.image = s.storeUpload(image);
            return U.o();
        }
        if (req.is("POST", "/beta/member/profile2")) {
            Member m = req.me();
            Store.Img img = new Store.Img();
            img.external = req.j("image");
            m.image = s.newImage(img);
            return U.o();
        }
        if (req.is("GET", "/beta/message/warns")) {
            Member m = req.me();
            List<Object> list = new ArrayList<>();
            for (Message msg : messagesOf(m)) if (WARNINGS.contains(msg.code)) list.add(v.message(req, msg));
            return U.o("warnCount", m.warnCount, "blackYn", U.yn(m.banned), "blackLabel", m.banned ? "Blacklisted" : "", "messages", list);
        }
        if (req.is("POST", "/beta/message/list")) return messageList(req);
        if ((p = req.match("/beta/delivery/{}/{}")) != null && req.method.equals("GET")) return delivery(req, p[0], p[1]);
        if ((p = req.match("/beta/member/sns/{}")) != null && req.method.equals("POST")) {
            Member m = req.me();
            JsonObject link = req.json();
            String code = U.str(link, "snsCode");
            m.snsLinks.removeIf(l -> code != null && code.equals(U.str(l, "snsCode")));
            if (!"off".equals(p[0])) m.snsLinks.add(link);
            return U.o();
        }
        if (req.is("GET", "/beta/member/sns")) return U.o("memberSnses", new ArrayList<>(req.me().snsLinks));
        if ((p = req.match("/v2/campaign/apply/{}")) != null) {
            Campaign c = campaign(p[0]);
            if (req.method.equals("GET")) return v.applicationForm(req, req.me(), c);
            if (req.method.equals("POST")) return apply(req, c);
        }
        if ((p = req.match("/beta/brand/followers/{}")) != null && req.method.equals("POST")) {
            Store.Brand b = s.brand(U.toLong(p[0], -1));
            if (b == null) throw new Biz("10000", "", "No such brand.");
            List<Follow> f = s.followsOf("0402", b.id);
            return U.o("brandName", b.name, "followCount", f.size(), "members", followerMembers(req, f, false));
        }
        if ((p = req.match("/beta/followers/{}")) != null && req.method.equals("POST")) {
            Member target = s.member(U.toLong(p[0], -1));
            if (target == null) throw new Biz("0005", "", "No such member.");
            List<Follow> f = s.followsOf("0401", target.id);
            return U.o("name", target.nickname, "followCount", f.size(), "members", followerMembers(req, f, false));
        }
        if (req.is("POST", "/beta/myfollowers")) {
            Member m = req.me();
            List<Follow> f = s.followingOf(m.id, "0401");
            return U.o("name", m.nickname, "followCount", f.size(), "members", followerMembers(req, f, true));
        }
        if (req.is("POST", "/beta/ask/list")) {
            Member m = req.me();
            List<Ask> mine = new ArrayList<>();
            synchronized (s.asks) {
                for (Ask a : s.asks) if (a.memberId == m.id) mine.add(0, a);
            }
            Long unit = U.toLong(req.j("unit"));
            List<Ask> page = U.page(mine, a -> a.id, req.j("type"), U.lng(req.json(), "askId"), false, unit == null ? null : unit.intValue());
            return U.o("asks", U.map(page, a -> v.ask(req, a)), "totalUnit", mine.size());
        }
        if (req.is("POST", "/beta/ask/submission")) {
            Member m = req.me();
            Ask a = new Ask();
            a.id = s.nextId();
            a.memberId = m.id;
            a.typeCode = req.part("typeCode");
            a.campaignId = req.part("campaignId");
            a.salesId = req.part("salesId");
            a.orderDetailCode = req.part("orderDetailCode");
            a.title = req.part("title");
            a.content = req.part("content");
            for (Part part : req.parts()) if (part.name.endsWith(".file") && part.data.length > 0) a.images.add(s.storeUpload(part));
            s.asks.add(a);
            return U.o();
        }
        if ((p = req.match("/beta/campaign/selection/{}/{}/{}")) != null && req.method.equals("GET")) {
            Campaign c = campaign(p[0]);
            s.drawDue();
            List<Application> winners = new ArrayList<>();
            for (Application a : s.applicationsOf(c.id)) if ("0802".equals(a.result)) winners.add(a);
            long unit = U.toLong(p[1], 500);
            long after = U.toLong(p[2], 0);
            List<Application> page = new ArrayList<>();
            for (Application a : winners) if (a.id > after && page.size() < unit) page.add(a);
            return U.o("members", U.map(page, a -> v.member(req, s.member(a.memberId), a.id)), "totalUnit", winners.size());
        }
        if ((p = req.match("/beta/campaign/result/campaign/{}")) != null && req.method.equals("GET")) {
            Campaign c = campaign(p[0]);
            s.drawDue();
            Application mine = req.member == null ? null : s.application(req.member.id, c.id);
            Store.Product pr = s.product(c.productId);
            Store.Brand b = pr == null ? null : s.brand(pr.brandId);
            String code = U.now() < c.openAt ? "1401" : U.now() < c.closeAt ? "1402" : "1403";
            return U.o("campaignId", String.valueOf(c.id), "productName", pr == null ? c.name : pr.name,
                    "brandName", b == null ? null : b.name, "campaignImage", pr == null ? null : s.image(req.base(), pr.images.get(0), 0),
                    "campaignCode", code, "applyCount", s.applicationsOf(c.id).size(), "offerCount", c.offerCount,
                    "elapseTime", Math.max(0, U.secondsUntil(c.closeAt)), "memberResult", mine == null ? null : mine.result);
        }
        if ((p = req.match("/v1/campaign/{}/applicable")) != null && req.method.equals("GET")) {
            checkApplicable(req.me(), campaign(p[0]));
            return U.o();
        }
        if ((p = req.match("/v1/campaign/detail/{}/web")) != null && req.method.equals("GET")) {
            return v.campaignDetail(req, campaign(p[0]));
        }
        return null;
    }

    private Campaign campaign(String id) {
        Campaign c = s.campaign(U.toLong(id, -1));
        if (c == null) throw new Biz("10000", "", "No such campaign.");
        return c;
    }

    private JsonObject mail(String to, String subject, String link) {
        JsonObject o = new JsonObject();
        o.addProperty("to", to);
        o.addProperty("subject", subject);
        o.addProperty("link", link);
        return o;
    }

    private Object join(Req req) {
        JsonObject b = req.json();
        String snsCode = U.str(b, "snsCode");
        String snsId = U.str(b, "snsId");
        String nickname = U.str(b, "nickname");
        if (U.empty(snsCode) || U.empty(snsId) || U.empty(nickname)) throw new Biz("10000", "Sign up", "Missing fields.");
        String domain = "CN".equals(U.str(b, "country")) ? "china" : "global";
        if (s.member(domain, snsCode, snsId) != null) throw new Biz("0007", "Sign up", "This account already exists.");
        synchronized (s.members) {
            for (Member m : s.members) {
                if (!m.deleted && domain.equals(m.domain) && nickname.equalsIgnoreCase(m.nickname)) throw new Biz("0007", "Sign up", "This nickname is taken.");
            }
        }
        if ("0101".equals(snsCode) && (U.empty(U.str(b, "passwd")) || !U.str(b, "passwd").equals(U.str(b, "ckpasswd")))) {
            throw new Biz("0001", "Sign up", "The passwords differ.");
        }
        Member m = new Member();
        m.id = s.nextId();
        m.domain = domain;
        m.snsCode = snsCode;
        m.snsId = snsId;
        m.passwd = U.str(b, "passwd");
        m.nickname = nickname;
        if (U.str(b, "country") != null) m.country = U.str(b, "country");
        if (U.str(b, "language") != null) m.language = U.str(b, "language");
        m.description = U.str(b, "description");
        m.email = U.str(b, "email") != null ? U.str(b, "email") : "0101".equals(snsCode) ? snsId : null;
        m.birthday = U.str(b, "birthday");
        m.gender = U.str(b, "gender");
        m.marriedYn = U.str(b, "marriedYn");
        Long children = U.lng(b, "children");
        m.children = children == null ? null : children.intValue();
        if (b.has("provisions") && b.get("provisions").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("provisions")) m.provisions.add(e.getAsString());
        }
        s.members.add(m);
        s.message(m.id, "0900", "Welcome, " + nickname + "!", null, null);
        return U.o();
    }

    private List<Message> messagesOf(Member m) {
        List<Message> out = new ArrayList<>();
        synchronized (s.messages) {
            for (Message msg : s.messages) if (msg.memberId == m.id) out.add(0, msg);
        }
        return out;
    }

    private Object messageList(Req req) {
        Member m = req.me();
        boolean news = "true".equals(req.j("news"));
        boolean follow = "true".equals(req.j("follow"));
        List<Message> all = new ArrayList<>();
        for (Message msg : messagesOf(m)) {
            boolean social = SOCIAL.contains(msg.code);
            if (news == follow || (social ? follow : news)) all.add(msg);
        }
        if ("true".equals(req.j("count"))) {
            int unread = 0;
            for (Message msg : all) if (!msg.checked) unread++;
            return U.o("messages", new ArrayList<>(), "totalUnit", unread);
        }
        Long unit = U.toLong(req.j("unit"));
        String type = req.j("type");
        List<Message> page = U.page(all, msg -> msg.id, type, U.lng(req.json(), "messageId"), false, unit == null ? null : unit.intValue());
        if ("new".equals(type)) Collections.reverse(page);
        List<Object> out = U.map(page, msg -> v.message(req, msg));
        for (Message msg : page) msg.checked = true;
        return U.o("messages", out, "totalUnit", all.size());
    }

    private Object delivery(Req req, String courierId, String shipCode) {
        Store.Courier c = s.courier(courierId);
        if (c == null) throw new Biz("0102", "", "This courier is not supported.");
        long shipped = s.shippedAt(courierId, shipCode);
        if (shipped == 0) throw new Biz("0101", "", "Unknown invoice number.");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Object> steps = new ArrayList<>();
        String level = null;
        for (Store.Step st : c.steps) {
            long at = shipped + st.afterMinutes * 60000L;
            if (at > U.now()) break;
            steps.add(U.o("kind", st.kind, "timeString", f.format(new Date(at)), "where", st.where, "telno", st.telno, "telno2", ""));
            level = st.kind;
        }
        boolean complete = steps.size() == c.steps.size();
        String receiver = null;
        synchronized (s.orders) {
            for (Store.Order o : s.orders) for (Store.OrderDetail d : o.details) if (shipCode.equals(d.shipCode)) receiver = o.receiverName;
        }
        return U.o("invoiceNo", shipCode, "shipCompanyName", c.name, "shipCompanyUrl", c.url, "receiverName", receiver,
                "levelString", level, "completeYN", U.yn(complete), "result", "Y", "trackingDetails", steps);
    }

    private List<Object> followerMembers(Req req, List<Follow> follows, boolean followed) {
        Long unit = U.toLong(req.j("pagePerUnit"));
        List<Follow> page = U.page(follows, f -> f.id, U.empty(req.j("pageIndex")) ? null : "prev", U.lng(req.json(), "pageIndex"), false, unit == null ? null : unit.intValue());
        return U.map(page, f -> {
            Member m = s.member(followed ? f.objectId : f.followerId);
            return U.o("followMemberId", String.valueOf(f.id), "memberId", m == null ? null : String.valueOf(m.id),
                    "profileImageUrl", s.memberImageUrl(req.base(), m));
        });
    }

    void checkApplicable(Member m, Campaign c) {
        if (m.banned) throw new Biz("4100", "", "Your account is restricted.");
        if (U.now() < c.openAt || U.now() > c.closeAt) throw new Biz("3001", "", "This campaign is not open.");
        if (c.stock <= 0) throw new Biz("2000", "", "No stock left.");
        if (s.application(m.id, c.id) != null) throw new Biz("0007", "", "You have already applied.");
    }

    private Object apply(Req req, Campaign c) {
        Member m = req.me();
        checkApplicable(m, c);
        JsonObject form = req.json();
        Store.OptionDetail chosen = null;
        if (c.option != null && form.has("campaignOptionAnswers") && form.get("campaignOptionAnswers").isJsonArray()) {
            for (JsonElement e : form.getAsJsonArray("campaignOptionAnswers")) {
                Long id = U.lng(e.getAsJsonObject(), "campaignOptionDetailId");
                for (Store.OptionDetail d : c.option.details) if (id != null && d.id == id) chosen = d;
            }
            if (chosen != null && chosen.stock <= 0) throw new Biz("2000", "", "This option is sold out.");
        }
        Application a = new Application();
        a.id = s.nextId();
        a.campaignId = c.id;
        a.memberId = m.id;
        a.form = form;
        a.addressId = U.lng(form, "orderDeliveryId");
        if (chosen != null) chosen.stock--;
        copyDetails(m, form);
        s.applications.add(a);
        return v.applicationResult(req, m, c, a);
    }

    /** The sizes entered on an application become the member's profile details. */
    static void copyDetails(Member m, JsonObject form) {
        if (!form.has("memberDetails") || !form.get("memberDetails").isJsonArray()) return;
        JsonArray merged = new JsonArray();
        for (JsonElement e : form.getAsJsonArray("memberDetails")) merged.add(e);
        for (JsonElement old : m.memberDetails) {
            boolean replaced = false;
            for (JsonElement e : merged) {
                replaced |= String.valueOf(U.str(e.getAsJsonObject(), "groupKey")).equals(U.str(old.getAsJsonObject(), "groupKey"));
            }
            if (!replaced) merged.add(old);
        }
        m.memberDetails = merged;
    }
}
