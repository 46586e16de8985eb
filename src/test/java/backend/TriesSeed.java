package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Test-side operator actions on campaigns (free tries, try-now) in the backend replacement. */
public class TriesSeed {

    /** The applicant facts a past profile edit and phone certification would have left. */
    public static void profile(Backend backend, long memberId, String gender, String birthday, String phone, String skinCode) {
        Store.Member m = backend.store.member(memberId);
        m.gender = gender;
        m.birthday = birthday;
        m.phone = phone;
        m.certPhone = phone != null;
        if (skinCode != null) {
            JsonObject d = new JsonObject();
            d.addProperty("groupCode", "0200");
            d.addProperty("groupKey", "0201");
            d.addProperty("groupValue", skinCode);
            m.memberDetails = new JsonArray();
            m.memberDetails.add(d);
        }
    }

    /** A default US shipping address, as the address screen would have registered it. */
    public static long address(Backend backend, long memberId, String receiver, String phone, String street, String city, String state, String zip) {
        Store.Address a = new Store.Address();
        a.id = backend.store.nextId();
        a.memberId = memberId;
        a.data = new JsonObject();
        a.data.addProperty("title", "Home");
        a.data.addProperty("receiverName", receiver);
        a.data.addProperty("receiverPhone", phone);
        a.data.addProperty("receiverAddress1", street);
        a.data.addProperty("city", city);
        a.data.addProperty("state", state);
        a.data.addProperty("stateCode", state);
        a.data.addProperty("receiverZipcode", zip);
        a.data.addProperty("receiverCountry", "US");
        a.data.addProperty("language", "en");
        a.data.addProperty("defaultYn", "Y");
        backend.store.addresses.add(a);
        return a.id;
    }

    /** The member's application to the campaign as the backend keeps it (null when none). */
    public static JsonObject application(Backend backend, long memberId, long campaignId) {
        Store.Application a = backend.store.application(memberId, campaignId);
        if (a == null) return null;
        JsonObject o = a.form.deepCopy();
        o.addProperty("result", a.result);
        o.addProperty("addressId", a.addressId);
        return o;
    }

    /** An application the member made earlier (no option, default address). */
    public static void applied(Backend backend, long memberId, long campaignId) {
        Store.Application a = new Store.Application();
        a.id = backend.store.nextId();
        a.campaignId = campaignId;
        a.memberId = memberId;
        a.form = new JsonObject();
        backend.store.applications.add(a);
    }

    /** Stock left of a campaign option's choice. */
    public static int optionStock(Backend backend, long campaignId, long detailId) {
        for (Store.OptionDetail d : backend.store.campaign(campaignId).option.details) if (d.id == detailId) return d.stock;
        return -1;
    }

    /** Gives a campaign the option of another, with its first choice sold out. */
    public static void soldOutOption(Backend backend, long campaignId, long fromCampaignId) {
        Store.Option option = backend.store.campaign(fromCampaignId).option;
        option.details.get(0).stock = 0;
        backend.store.campaign(campaignId).option = option;
    }

    public static boolean liked(Backend backend, long memberId, String objectCode, long objectId) {
        return backend.store.hearted(backend.store.member(memberId), objectCode, objectId);
    }

    public static void country(Backend backend, long campaignId, String country) {
        backend.store.campaign(campaignId).country = country;
    }

    public static void stock(Backend backend, long campaignId, int stock) {
        backend.store.campaign(campaignId).stock = stock;
    }

    /** Moves the campaign's end to the given number of hours from now. */
    public static void closeIn(Backend backend, long campaignId, double hours) {
        backend.store.campaign(campaignId).closeAt = U.now() + (long) (hours * 3600000);
    }

    /** Ends the campaign now; the next result query draws its winners. */
    public static void close(Backend backend, long campaignId) {
        backend.store.campaign(campaignId).closeAt = U.now() - 1000;
    }

    /** The member's payments of one kind (TRYNOW, BUY, ...): amount and whether paid. */
    public static List<double[]> payments(Backend backend, long memberId, String kind) {
        List<double[]> out = new ArrayList<>();
        for (Store.Payment p : backend.store.payments.values()) {
            if (p.memberId == memberId && kind.equalsIgnoreCase(p.kind)) out.add(new double[]{p.amount, p.paid ? 1 : 0});
        }
        return out;
    }

    public static int shares(Backend backend, long campaignId) {
        return backend.store.campaign(campaignId).shares;
    }
}
