/*
 * Part of the stand-in backend (see Backend): serves /img/<id>?w=<width> on every host. Uploaded
 * pictures are served as uploaded; catalog pictures and unreachable outside pictures get a plain
 * placeholder of the asked width.
 */
package backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Images {
    private static final Map<String, byte[]> PLACEHOLDERS = new ConcurrentHashMap<>();

    private Images() {
    }

    static Backend.Res serve(Store store, Backend.Req req) {
        String idPart = req.path.substring("/img/".length());
        Long id = U.toLong(idPart);
        Store.Img img = id == null ? null : store.images.get(id);
        if (img == null) return Backend.Res.text(404, "text/plain", "no image");
        if (img.bytes == null && img.external != null) fetch(img);
        if (img.bytes != null) return Backend.Res.bytes(200, img.type, img.bytes);
        int w = req.qInt("w", img.width);
        w = Math.max(16, Math.min(1920, w));
        int h = Math.max(16, (int) ((long) w * img.height / Math.max(1, img.width)));
        return Backend.Res.bytes(200, "image/png", placeholder(w, h));
    }

    static byte[] placeholder(int w, int h) {
        return PLACEHOLDERS.computeIfAbsent(w + "x" + h, k -> {
            try {
                BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = bi.createGraphics();
                g.setColor(new Color(0xDDDDDD));
                g.fillRect(0, 0, w, h);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(bi, "png", out);
                return out.toByteArray();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Width and height of an uploaded picture, or null when it cannot be read. */
    static int[] size(byte[] bytes) {
        try {
            BufferedImage bi = ImageIO.read(new ByteArrayInputStream(bytes));
            return bi == null ? null : new int[]{bi.getWidth(), bi.getHeight()};
        } catch (Exception e) {
            return null;
        }
    }

    /** Re-serves an outside picture (an SNS profile photo); stays a placeholder when unreachable. */
    private static synchronized void fetch(Store.Img img) {
        if (img.bytes != null || img.external == null) return;
        String url = img.external;
        img.external = null;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            if (c.getResponseCode() == 200) {
                try (InputStream in = c.getInputStream()) {
                    byte[] b = Backend.readAll(in);
                    int[] s = size(b);
                    if (s != null) {
                        img.bytes = b;
                        img.type = c.getContentType();
                        img.width = s[0];
                        img.height = s[1];
                    }
                }
            }
        } catch (Exception ignore) {
            // offline: the placeholder stands in
        }
    }
}
