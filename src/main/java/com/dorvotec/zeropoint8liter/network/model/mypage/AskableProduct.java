/*
 * Holds one product entry built from JSON that may identify it by campaign, sales or order-detail
 * code, and may nest further products. After parsing, onParseComplete folds these forms into a
 * single id, a display name and an extra count, and clears the raw fields it used.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.util.ArrayList;

@JsonObject
public class AskableProduct {

    /**
     * Not a JSON field: it is set only by onParseComplete or setId and is never serialized.
     */
    private String id;
    @JsonField
    Integer campaignId;
    @JsonField
    Integer salesId;
    @JsonField
    String orderDetailCode;
    @JsonField(name = "count")
    Integer extraProductCount;
    @JsonField(name = "productName")
    String name;
    @JsonField
    ArrayList<AskableProduct> products;

    public AskableProduct() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getExtraProductCount() {
        return extraProductCount;
    }

    public void setExtraProductCount(Integer extraProductCount) {
        this.extraProductCount = extraProductCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AskableProduct{" +
                "id=" + id +
                ", extraProductCount=" + extraProductCount +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Priority is campaignId, then salesId, then orderDetailCode, and only the chosen source is
     * nulled. With campaignId 42 and salesId 7, id becomes "42" while salesId stays 7.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        if (campaignId != null) {
            id = String.valueOf(campaignId);
            campaignId = null;
        } else if (salesId != null) {
            id = String.valueOf(salesId);
            salesId = null;
        } else if (orderDetailCode != null) {
            id = orderDetailCode;
            orderDetailCode = null;
        }
        // An empty list is left as it is. A non-empty one supplies the first child's name and,
        // when no count was sent, its size; then it is dropped.
        if (products != null && !products.isEmpty()) {
            name = products.get(0).getName();
            if (extraProductCount == null) {
                extraProductCount = products.size();
            }

            products.clear();
            products = null;
        }

        // The count is reduced by one and values of 0 or less become null. Three nested products
        // give 3 and then 2; a single product gives null.
        if (extraProductCount != null) {
            --extraProductCount;
            if (extraProductCount <= 0) {
                extraProductCount = null;
            }
        }
    }
}
