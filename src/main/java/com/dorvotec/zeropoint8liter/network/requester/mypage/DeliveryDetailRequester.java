/*
 * Builds the deliveryDetail call on legacyNetworkManager's API for one shipment, identified by a
 * shipping company id and a ship code set through the setters.
 */
package com.dorvotec.zeropoint8liter.network.requester.mypage;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import retrofit2.Call;

public class DeliveryDetailRequester extends AbstractRequester {

    private String shipCompanyId;
    private String shipCode;

    public void setShipCompanyId(String shipCompanyId) {
        this.shipCompanyId = shipCompanyId;
    }

    public void setShipCode(String shipCode) {
        this.shipCode = shipCode;
    }

    public DeliveryDetailRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        // Both values are passed straight through with no check; a field whose setter was not
        // called is sent as null.
        return legacyNetworkManager.getApi().deliveryDetail(shipCompanyId, shipCode);
    }
}
