/*
 * Realm record for a login account: SNS code, id and password, with Lombok accessors.
 */
package com.dorvotec.zeropoint8liter.model.manager.db;

import io.realm.RealmObject;
import lombok.Data;

@Data
public class Account extends RealmObject {
    private String snsCode;
    private String id;
    private String password;
}
