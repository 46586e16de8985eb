/*
 * Holds one image entry from a buy response: two lists of descriptions and a url, filled directly
 * by the generated mapper in the same package. After parsing, onParseComplete adds a suffix to the
 * url and builds headCopies and subCopies, the trimmed copy texts of the matching description
 * lists. These two copy lists are not JSON fields, so they come only from that hook or from their
 * setters.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;

@JsonObject
public class ImageInfo {


    @JsonField
    ArrayList<ImageDescription> headDescriptions;
    @JsonField
    ArrayList<ImageDescription> subDescriptions;
    @JsonField
    String url;

    /**
     * Not annotated, so never parsed or serialized; they stay null until derived or set.
     */
    private ArrayList<String> headCopies;
    private ArrayList<String> subCopies;

    public void setHeadCopies(ArrayList<String> headCopies) {
        this.headCopies = headCopies;
    }

    public void setHeadDescriptions(ArrayList<ImageDescription> headDescriptions) {
        this.headDescriptions = headDescriptions;
    }

    public void setSubCopies(ArrayList<String> subCopies) {
        this.subCopies = subCopies;
    }

    public void setSubDescriptions(ArrayList<ImageDescription> subDescriptions) {
        this.subDescriptions = subDescriptions;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Built through the getters, so it shows the suffixed url and the derived copy lists.
        return "ImageInfo(" +
                "headDescriptions=" + getHeadDescriptions() +
                ", subDescriptions=" + getSubDescriptions() +
                ", url=" + getUrl() +
                ", headCopies=" + getHeadCopies() +
                ", subCopies=" + getSubCopies() +
                ")";
    }

    public ArrayList<ImageDescription> getHeadDescriptions() {
        return headDescriptions;
    }

    public ArrayList<ImageDescription> getSubDescriptions() {
        return subDescriptions;
    }

    public String getUrl() {
        return url;
    }

    public ArrayList<String> getHeadCopies() {
        return headCopies;
    }

    public ArrayList<String> getSubCopies() {
        return subCopies;
    }


    @OnJsonParseComplete
    void onParseComplete() {
        // Appends "640" to any non-empty url, so "abc" becomes "abc640"; null or empty urls are
        // left as they are.
        if (url != null && !url.isEmpty())
            url = url + "640";

        // When ListUtil treats the list as empty, headCopies is not touched and stays null or
        // whatever a setter put there.
        if (!ListUtil.isEmpty(headDescriptions)) {
            headCopies = new ArrayList<>();
            // Copies that are null or "" are skipped and the rest are trimmed, so a copy of only
            // spaces is kept as "".
            for (ImageDescription o : headDescriptions)
                if (!TextUtils.isEmpty(o.getCopy()))
                    headCopies.add(o.getCopy().trim());
            // Shrinks the backing array to the number of copies actually kept.
            headCopies.trimToSize();
        }
        if (!ListUtil.isEmpty(subDescriptions)) {
            subCopies = new ArrayList<>();
            for (ImageDescription o : subDescriptions)
                if (!TextUtils.isEmpty(o.getCopy()))
                    subCopies.add(o.getCopy().trim());
            subCopies.trimToSize();
        }

    }

}
