package backend;

/** Test-side operator actions for the review jobs: reviews and comments as members would leave them. */
public class ReviewSeed {

    /** A review of a product with one evaluation score per evaluation item of its category and one photo. */
    public static long review(Backend backend, long memberId, long productId, String content, String tag, double score) {
        Store s = backend.store;
        Store.Product p = s.product(productId);
        Store.Review r = new Store.Review();
        r.id = s.nextId();
        r.memberId = memberId;
        r.type = "EXTN";
        r.productId = productId;
        r.categoryId = p.categoryId;
        r.content = content;
        r.tag = tag;
        for (Store.EvalItem i : s.category(p.categoryId).evaluationItems) r.scores.put(i.id, score);
        Store.ReviewImage image = new Store.ReviewImage();
        image.imageId = s.newImage(null);
        r.images.add(image);
        s.reviews.add(r);
        return r.id;
    }

    public static long comment(Backend backend, long reviewId, long memberId, Long parentId, String text) {
        Store.Comment c = new Store.Comment();
        c.id = backend.store.nextId();
        c.reviewId = reviewId;
        c.memberId = memberId;
        c.parentId = parentId;
        c.text = text;
        backend.store.comments.add(c);
        return c.id;
    }

    public static String content(Backend backend, long id) {
        return backend.store.review(id).content;
    }

    public static int hearts(Backend backend, long reviewId) {
        return backend.store.heartsOf("0405", reviewId).size();
    }

    public static java.util.List<Store.Comment> comments(Backend backend, long reviewId) {
        return backend.store.commentsOf(reviewId, null);
    }

    public static boolean follows(Backend backend, long follower, long member) {
        return backend.store.follows(backend.store.member(follower), "0401", member);
    }

    public static void heart(Backend backend, long memberId, long reviewId) {
        Store.Heart h = new Store.Heart();
        h.id = backend.store.nextId();
        h.memberId = memberId;
        h.code = "0405";
        h.objectId = reviewId;
        backend.store.hearts.add(h);
    }

    /** The text of the first reply under a comment, or null. */
    public static String reply(Backend backend, long reviewId, long parentId) {
        java.util.List<Store.Comment> replies = backend.store.commentsOf(reviewId, parentId);
        return replies.isEmpty() ? null : replies.get(0).text;
    }

    /** An application to a try campaign that the draw has won and that has no review yet. */
    public static long wonTry(Backend backend, long memberId, long campaignId) {
        Store.Application a = new Store.Application();
        a.id = backend.store.nextId();
        a.campaignId = campaignId;
        a.memberId = memberId;
        a.result = "0802";
        backend.store.applications.add(a);
        return a.id;
    }

    public static String status(Backend backend, long id) {
        return backend.store.review(id).status;
    }

    public static String sharedUrl(Backend backend, long id) {
        return backend.store.review(id).sharedUrl;
    }

    /** A post its author left on a social network, at a plain-http address of that network's host. */
    public static void snsPost(Backend backend, String url, String text) {
        java.net.URI u = java.net.URI.create(url);
        backend.store.snsPosts.put(u.getHost() + u.getPath(), text);
    }

    /** The newest review a member wrote, or -1. */
    public static long latestOf(Backend backend, long memberId) {
        for (Store.Review r : backend.store.reviewsNewestFirst()) if (r.memberId == memberId) return r.id;
        return -1;
    }

    public static int imageCount(Backend backend, long id) {
        return backend.store.review(id).images.size();
    }

    public static double score(Backend backend, long id) {
        return backend.store.review(id).score();
    }

    /** The address of the review's first photo as the backend hands it out. */
    public static String photoUrl(Backend backend, long id) {
        return Store.imageUrl("http://rest.shop.example", backend.store.review(id).images.get(0).imageId);
    }

    public static void follow(Backend backend, long follower, long member) {
        Store.Follow f = new Store.Follow();
        f.id = backend.store.nextId();
        f.followerId = follower;
        f.code = "0401";
        f.objectId = member;
        backend.store.follows.add(f);
    }
}
