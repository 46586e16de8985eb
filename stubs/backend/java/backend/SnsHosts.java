/*
 * Part of the stand-in backend (see Backend): plain stand-ins for the social networks' servers that
 * the app's SNS linkers and the Facebook SDK ask (Facebook's Graph API, Weibo's API, WeChat's OAuth
 * API, Instagram's API and site) and the pages of posts left on those networks. Answers are computed
 * from Store.snsAccounts in the JSON shapes the app reads; a token or code that names no account
 * gets that service's error answer. These are sign-in services: nothing of them is rebuilt beyond
 * what the app asks.
 */
package backend;

import backend.Backend.Req;
import backend.Backend.Res;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

/**
 * Routes each request by host to an imitation of Facebook's Graph API, Weibo, WeChat OAuth or
 * Instagram, and treats any other host as a post page or placeholder picture. Accounts are looked
 * up in store.snsAccounts while holding a lock on that list.
 */
final class SnsHosts {

    private SnsHosts() {
    }

    static Res handle(Store store, Req req) {
        switch (req.host) {
            case "graph.facebook.com":
                return graph(store, req);
            case "api.weibo.com":
                return weibo(store, req);
            case "api.weixin.qq.com":
                return weChat(store, req);
            case "api.instagram.com":
                return instagram(store, req);
            default:
                return page(store, req);
        }
    }

    private static Store.SnsAccount find(Store store, Predicate<Store.SnsAccount> which) {
        synchronized (store.snsAccounts) {
            for (Store.SnsAccount a : store.snsAccounts) if (which.test(a)) return a;
        }
        return null;
    }

    /** The account of that network whose token the request carries as access_token. */
    private static Store.SnsAccount byToken(Store store, Req req, String sns) {
        String token = req.q("access_token");
        return token == null ? null : find(store, a -> a.sns.equals(sns) && token.equals(a.token));
    }

    private static Res error(int status, Object body) {
        Res r = Res.json(body);
        r.status = status;
        return r;
    }

    // ------------------------------------------------------------------ graph.facebook.com

    private static Res graph(Store store, Req req) {
        String path = req.path.replaceFirst("^/v[0-9.]+", "").replaceAll("/+", "/").replaceAll("/$", "");
        Store.SnsAccount a = byToken(store, req, "facebook");
        if (a == null) return graphError(400, "Invalid OAuth access token.", "OAuthException", 190);
        if (path.equals("/me")) {
            // This stub returns every profile field whatever the fields query asks for. The real
            // Graph API returns only the fields requested, and just id and name when none are
            // requested.
            return Res.json(U.o("id", a.id, "name", a.name, "email", a.email, "gender", a.gender,
                    "picture", U.o("data", U.o("url", a.picture)),
                    "friends", U.o("data", new ArrayList<>(), "summary", U.o("total_count", a.followers))));
        }
        if (path.equals("/me/posts")) {
            int limit = req.qInt("limit", 25);
            List<Object> data = new ArrayList<>();
            for (Store.SnsPost p : a.posts) if (data.size() < limit) data.add(U.o("id", p.id, "full_picture", p.picture));
            return Res.json(U.o("data", data));
        }
        if (path.equals("/" + a.id + "/permissions")) {
            return Res.json(U.o("data", U.map(Arrays.asList("public_profile", "email", "user_friends"),
                    name -> U.o("permission", name, "status", "granted"))));
        }
        for (Store.SnsPost p : a.posts) {
            if (path.equals("/" + p.id)) return Res.json(U.o("id", p.id, "privacy", U.o("value", a.privateAccount ? "SELF" : "EVERYONE")));
        }
        return graphError(404, "Unsupported get request.", "GraphMethodException", 100);
    }

    private static Res graphError(int status, String message, String type, int code) {
        return error(status, U.o("error", U.o("message", message, "type", type, "code", code)));
    }

    // ------------------------------------------------------------------ api.weibo.com

    private static Res weibo(Store store, Req req) {
        Store.SnsAccount a = byToken(store, req, "weibo");
        if (a == null) return error(400, U.o("error", "invalid_access_token", "error_code", 21332, "request", req.path));
        switch (req.path) {
            case "/2/users/show.json":
                return Res.json(U.o("idstr", a.id, "screen_name", a.name, "gender", a.gender == null ? null : a.gender.substring(0, 1),
                        "followers_count", a.followers, "avatar_large", a.picture));
            case "/2/statuses/user_timeline.json": {
                int count = req.qInt("count", 20);
                List<Object> statuses = new ArrayList<>();
                for (Store.SnsPost p : a.posts) if (statuses.size() < count) statuses.add(U.o("idstr", p.id, "original_pic", p.picture));
                return Res.json(U.o("statuses", statuses));
            }
            case "/2/statuses/querymid.json":
                for (Store.SnsPost p : a.posts) if (p.id.equals(req.q("id"))) return Res.json(U.o("mid", p.mid));
                return error(400, U.o("error", "target weibo does not exist!", "error_code", 20101, "request", req.path));
            default:
                return error(400, U.o("error", "Request Api not found!", "error_code", 10014, "request", req.path));
        }
    }

    // ------------------------------------------------------------------ api.weixin.qq.com

    private static Res weChat(Store store, Req req) {
        if (req.path.equals("/sns/oauth2/access_token")) {
            String code = req.q("code");
            Store.SnsAccount a = code == null ? null : find(store, x -> x.sns.equals("wechat") && code.equals(x.code));
            if (a == null) return error(400, U.o("errcode", 40029, "errmsg", "invalid code"));
            // This stub's answer has no refresh_token, which WeChat's real OAuth access_token
            // answer includes.
            return Res.json(U.o("access_token", a.token, "expires_in", 7200, "openid", a.id, "scope", "snsapi_userinfo"));
        }
        if (req.path.equals("/sns/userinfo")) {
            Store.SnsAccount a = byToken(store, req, "wechat");
            if (a == null || !a.id.equals(req.q("openid"))) return error(400, U.o("errcode", 40001, "errmsg", "invalid credential"));
            int sex = "male".equals(a.gender) ? 1 : "female".equals(a.gender) ? 2 : 0;
            return Res.json(U.o("openid", a.id, "nickname", a.name, "sex", sex, "headimgurl", a.picture));
        }
        return error(404, U.o("errcode", 40066, "errmsg", "invalid url"));
    }

    // ------------------------------------------------------------------ api.instagram.com

    private static Res instagram(Store store, Req req) {
        if (req.path.equals("/oembed")) {
            String url = req.q("url");
            Map<String, Object> media = media(store, (a, p) -> p.url.equals(url));
            return media == null ? Res.text(404, "text/plain", "No Media Match") : Res.json(U.o("media_id", media.get("id")));
        }
        Store.SnsAccount a = byToken(store, req, "instagram");
        if (a == null) return instagramError("OAuthAccessTokenException", "The access_token provided is invalid.");
        Object meta = U.o("code", 200);
        if (req.path.equals("/v1/users/self")) {
            return Res.json(U.o("meta", meta, "data", U.o("id", a.id, "username", a.name, "profile_picture", a.picture,
                    "counts", U.o("followed_by", a.followers))));
        }
        if (req.path.equals("/v1/users/self/media/recent")) {
            int count = req.qInt("count", 20);
            List<Object> data = new ArrayList<>();
            for (Store.SnsPost p : a.posts) if (data.size() < count) data.add(media(a, p));
            return Res.json(U.o("meta", meta, "data", data));
        }
        String[] id = req.match("/v1/media/{}");
        Map<String, Object> media = id == null ? null : media(store, (owner, p) -> id[0].equals(p.id + "_" + owner.id));
        return media == null ? instagramError("APINotFoundError", "invalid media id") : Res.json(U.o("meta", meta, "data", media));
    }

    /** The first Instagram post that which picks, as the API gives a media (its id is the media id). */
    private static Map<String, Object> media(Store store, BiPredicate<Store.SnsAccount, Store.SnsPost> which) {
        synchronized (store.snsAccounts) {
            for (Store.SnsAccount a : store.snsAccounts) {
                if (!a.sns.equals("instagram")) continue;
                for (Store.SnsPost p : a.posts) if (which.test(a, p)) return media(a, p);
            }
        }
        return null;
    }

    private static Map<String, Object> media(Store.SnsAccount a, Store.SnsPost p) {
        return U.o("id", p.id + "_" + a.id, "link", p.url, "tags", p.tags, "caption", U.o("text", p.text),
                "images", U.o("standard_resolution", U.o("url", p.picture)), "user", U.o("id", a.id, "username", a.name));
    }

    private static Res instagramError(String type, String message) {
        return error(400, U.o("meta", U.o("code", 400, "error_type", type, "error_message", message)));
    }

    // ------------------------------------------------------------------ post pages

    /**
     * The page of a post: the operator's text for that address, or the post of an account that
     * lives there; an account's or a post's picture is a placeholder. Instagram's JSON form (query
     * __a=1) tells whether the post's owner's account is private.
     */
    private static Res page(Store store, Req req) {
        String key = req.host + req.path;
        String text = store.snsPosts.get(key);
        Store.SnsAccount owner = null;
        boolean picture = false;
        synchronized (store.snsAccounts) {
            for (Store.SnsAccount a : store.snsAccounts) {
                picture |= at(a.picture, key);
                for (Store.SnsPost p : a.posts) {
                    picture |= at(p.picture, key);
                    if (text == null && at(p.url, key)) {
                        text = Objects.toString(p.text, "");
                        owner = a;
                    }
                }
            }
        }
        if (picture) return Res.bytes(200, "image/png", Images.placeholder(320, 320));
        if (text == null) return Res.text(404, "text/plain", "no post " + req.path);
        if (req.q("__a") != null) {
            return Res.json(U.o("graphql", U.o("shortcode_media", U.o("owner", U.o("is_private", owner != null && owner.privateAccount)))));
        }
        return Res.text(200, "text/plain; charset=UTF-8", text);
    }

    /** Whether the address url (if any) is at host + path key. */
    private static boolean at(String url, String key) {
        if (url == null) return false;
        URI u = URI.create(url);
        return key.equals(u.getHost() + u.getPath());
    }
}
