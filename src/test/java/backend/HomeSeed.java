package backend;

/** Test-side operator actions for the home, ranking and search jobs. */
public class HomeSeed {

    /** A search term someone entered, as the search engine's log keeps it. */
    public static void searched(Backend backend, String term) {
        backend.store.searches.add(new String[]{term, String.valueOf(U.now())});
    }

    /** How many search terms the search engine has logged. */
    public static int searchCount(Backend backend) {
        return backend.store.searches.size();
    }

    /** Whether the member follows the object (0401 member, 0402 brand). */
    public static boolean follows(Backend backend, long memberId, String code, long objectId) {
        synchronized (backend.store.follows) {
            for (Store.Follow f : backend.store.follows) {
                if (f.followerId == memberId && f.code.equals(code) && f.objectId == objectId) return true;
            }
        }
        return false;
    }

    /** Makes the member follow the object behind the app's back. */
    public static void follow(Backend backend, long memberId, String code, long objectId) {
        Store.Follow f = new Store.Follow();
        f.id = backend.store.nextId();
        f.followerId = memberId;
        f.code = code;
        f.objectId = objectId;
        backend.store.follows.add(f);
    }

    /** Ends every campaign: the try feed and its upcoming list are empty. */
    public static void noCampaigns(Backend backend) {
        backend.store.data.campaigns.clear();
    }

    /** Opens n more campaigns like the first one, each with its own id. */
    public static void moreCampaigns(Backend backend, int n) {
        Store.Campaign first = backend.store.data.campaigns.get(0);
        for (int i = 0; i < n; i++) {
            Store.Campaign c = Backend.GSON.fromJson(Backend.GSON.toJson(first), Store.Campaign.class);
            c.id = backend.store.nextId();
            c.openAt = first.openAt;
            c.closeAt = first.closeAt;
            backend.store.data.campaigns.add(c);
        }
    }

    /** Moves the campaign's opening to the given milliseconds from now; returns when it closes. */
    public static long opensIn(Backend backend, long campaignId, long millis) {
        Store.Campaign c = backend.store.campaign(campaignId);
        c.openAt = U.now() + millis;
        return c.closeAt;
    }

    /** Ends the sales open now and their promotions; with upcomingToo, the upcoming sales as well. */
    public static void endSales(Backend backend, boolean upcomingToo) {
        backend.store.data.sales.removeIf(sale -> upcomingToo || U.now() >= sale.openAt);
        backend.store.data.promotions.clear();
    }
}
