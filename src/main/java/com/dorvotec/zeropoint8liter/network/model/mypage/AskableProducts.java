/*
 * Response body for the askable-product list, whose items arrive under either "products" or
 * "bundles". onParseComplete moves whichever list applies into askableProducts, the list exposed
 * by getAskableProducts.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

@JsonObject
public class AskableProducts extends CommonResult {

    /**
     * Not a JSON field: it is filled only by onParseComplete or setAskableProducts.
     */
    private ArrayList<AskableProduct> askableProducts;

    @JsonField
    ArrayList<AskableProduct> bundles;

    @JsonField
    ArrayList<AskableProduct> products;

    public ArrayList<AskableProduct> getAskableProducts() {
        return askableProducts;
    }

    public void setAskableProducts(ArrayList<AskableProduct> askableProducts) {
        this.askableProducts = askableProducts;
    }

    @Override
    public String toString() {
        return super.toString() +
                System.getProperty("line.separator") +
                "AskProducts{" +
                "askProducts=" + askableProducts +
                '}';
    }

    /**
     * products wins whenever it is non-null, even when empty. An empty products array with two
     * bundles gives an empty askableProducts and leaves bundles set.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        if (products != null) {
            askableProducts = products;
            products = null;
        } else if (bundles != null) {
            askableProducts = bundles;
            bundles = null;
        }
    }
}
