/*
 * Part of the stand-in backend (see Backend): the web pages the app opens on the api host in a
 * WebView (terms, privacy, FAQ, each provision's text) and the links the stand-in "mails" out
 * for e-mail certification and password reset (kept in Store.outbox, not delivered).
 */
package backend;

import com.google.gson.JsonObject;

final class Pages {
    private Pages() {
    }

    static Backend.Res page(Store store, Backend.Req req) {
        if (!"GET".equals(req.method)) return null;
        String[] v;
        if ((v = req.match("/policies/{}/{}")) != null) return text(store, v[1], v[0]);
        if ((v = req.match("/docs/faq/{}/faq.html")) != null) return text(store, "faq", v[0]);
        if ((v = req.match("/provision/{}")) != null) {
            for (JsonObject p : store.data.provisions) {
                if (v[0].equals(U.str(p, "provisionId"))) {
                    return Backend.Res.html("<h3>" + esc(U.str(p, "title")) + "</h3><p>" + esc(U.str(p, "content")) + "</p>");
                }
            }
            return Backend.Res.text(404, "text/plain", "no provision");
        }
        if ((v = req.match("/cert/email/{}")) != null) {
            synchronized (store.members) {
                for (Store.Member m : store.members) {
                    if (v[0].equals(m.pendingEmailCode)) {
                        m.email = m.pendingEmail;
                        m.certEmail = true;
                        m.pendingEmailCode = null;
                        return Backend.Res.html("<p>" + esc(m.email) + " is certified.</p>");
                    }
                }
            }
            return Backend.Res.html("<p>This link is no longer valid.</p>");
        }
        if ((v = req.match("/reset/{}")) != null) {
            String pw = req.q("passwd");
            synchronized (store.members) {
                for (Store.Member m : store.members) {
                    if (v[0].equals(m.resetCode)) {
                        if (U.empty(pw)) {
                            return Backend.Res.html("<form method=\"get\"><input type=\"password\" name=\"passwd\">"
                                    + "<button>Set password</button></form>");
                        }
                        m.passwd = pw;
                        m.resetCode = null;
                        return Backend.Res.html("<p>Your password has been changed.</p>");
                    }
                }
            }
            return Backend.Res.html("<p>This link is no longer valid.</p>");
        }
        return null;
    }

    private static Backend.Res text(Store store, String name, String lang) {
        String body = store.data.pages.get(name + "." + lang);
        if (body == null) body = store.data.pages.get(name);
        if (body == null) return Backend.Res.text(404, "text/plain", "no page " + name);
        return Backend.Res.html(body);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
