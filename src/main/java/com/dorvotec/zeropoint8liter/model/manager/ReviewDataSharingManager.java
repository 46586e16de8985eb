/*
 * Keeps an in-memory, string-keyed store of ReviewData that screens share through a singleton.
 * replaceData also broadcasts a ReviewDataSharingEvent with the key so listeners can read the new
 * value. Only main-thread callers get the shared instance; any other thread gets a new, empty one
 * whose data no other caller can see.
 */
package com.dorvotec.zeropoint8liter.model.manager;

import android.os.Looper;

import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.ReviewDataSharingEvent;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.data.ReviewData;

import java.util.HashMap;

public class ReviewDataSharingManager {

    private HashMap<String, ReviewData> dataMap;

    //싱글톤
    private static ReviewDataSharingManager instance = null;

    /**
     * Off the main looper a fresh instance is returned and never cached.
     */
    public synchronized static ReviewDataSharingManager getInstance() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return new ReviewDataSharingManager();
        }

        if (instance == null) {
            instance = new ReviewDataSharingManager();
        }
        return instance;
    }

    /**
     * Clears the map first, then drops the singleton only if it is this object. The map is left
     * null, so this object must not be used afterwards.
     */
    public void destroy()
    {
        dataMap.clear();
        dataMap = null;
        synchronized (ReviewDataSharingManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }


    public ReviewDataSharingManager() {
        dataMap = new HashMap<String, ReviewData>();

    }

    public void putData(String key, ReviewData item){
        dataMap.put(key, item);
    }

    public void replaceData(String key, ReviewData item){
        dataMap.remove(key);
        putData(key, item);

        // The event is sent after the new item is stored, so a handler calling getData(key) sees
        // it.
        RxBus.send(new ReviewDataSharingEvent(key));
    }

    public ReviewData getData(String key)
    {
        return dataMap.get(key);
    }

    public void removeData(String key)
    {
       dataMap.remove(key);
    }

}
