/*
 * Realm record holding a member id, country code and string value, with Lombok accessors.
 */
package com.dorvotec.zeropoint8liter.model.manager.db;

import io.realm.RealmObject;
import lombok.Data;

@Data
public class OverseaDeliveryInfo extends RealmObject {
    private Long memberId;
    private String countryCode;
    private String value;
}
