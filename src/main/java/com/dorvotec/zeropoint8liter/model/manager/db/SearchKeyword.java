/*
 * Realm record of a search keyword and its long time value, with Lombok accessors.
 */
package com.dorvotec.zeropoint8liter.model.manager.db;

import io.realm.RealmObject;
import lombok.Data;

@Data
public class SearchKeyword extends RealmObject {
    private String keyword;
    private long time;
}
