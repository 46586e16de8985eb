/*
 * Stand-in for the public Korean address-lookup server www.juso.go.kr (addrlink/addrLinkApi.do,
 * resultType=json), served by the backend stand-in's process (see Backend). It searches the
 * small address list in addresses.json and answers with the part of the public API's answer
 * that the app reads, {"results":{"juso":[...]}}. Like the server, it finds nothing for a keyword
 * of less than two letters.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

class Juso {
    private final List<JsonObject> addresses = new ArrayList<>();

    Juso(File file) throws IOException {
        if (!file.isFile()) return;
        JsonElement e = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        for (JsonElement a : e.getAsJsonArray()) addresses.add(a.getAsJsonObject());
    }

    Backend.Res handle(Backend.Req req) {
        if (!"/addrlink/addrLinkApi.do".equals(req.path)) return Backend.Res.text(404, "text/plain", "not found");
        String keyword = req.q("keyword") == null ? "" : req.q("keyword").trim();
        int page = Math.max(1, req.qInt("currentPage", 1));
        int perPage = Math.max(1, req.qInt("countPerPage", 10));
        List<JsonObject> hits = new ArrayList<>();
        if (keyword.length() >= 2) {
            String[] words = keyword.toLowerCase().split("\\s+");
            for (JsonObject a : addresses) {
                String text = (U.str(a, "roadAddr") + " " + U.str(a, "jibunAddr") + " " + U.str(a, "engAddr") + " " + U.str(a, "zipNo")).toLowerCase();
                boolean all = true;
                for (String w : words) all &= text.contains(w);
                if (all) hits.add(a);
            }
        }
        JsonArray juso = new JsonArray();
        for (int i = (page - 1) * perPage; i < hits.size() && i < page * perPage; i++) juso.add(hits.get(i));
        JsonObject results = new JsonObject();
        results.add("juso", juso);
        JsonObject root = new JsonObject();
        root.add("results", results);
        return Backend.Res.json(root);
    }
}
