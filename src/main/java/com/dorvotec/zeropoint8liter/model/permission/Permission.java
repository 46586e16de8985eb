/*
 * Builds a permission request fluently and reports its outcome through callbacks. with() returns a
 * shared instance and clears its callbacks and deny message. Callers then set permissions, actions
 * and optionally a message, and call check(). On API 23 and above, check() registers with RxBus
 * and starts PermissionActivity, whose PermissionEvent reaches onPermissionEvent; below API 23 the
 * granted action runs at once.
 */
package com.dorvotec.zeropoint8liter.model.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.PermissionEvent;

import java.util.ArrayList;

import rx.functions.Action1;

public class Permission {


    private static volatile Permission instance;
    public static final String TAG = Permission.class.getSimpleName();

    /**
     * with() does not reset permissions, so a request that skips setPermissions() reuses the
     * previous array.
     */
    public Context context;
    public String[] permissions;
    private Action1<Void> grantedAction;
    private Action1<ArrayList<String>> deniedAction;
    /**
     * Empty means the activity shows its default rationale text; null, set by hideDenyDialog(),
     * skips the dialog and reports denial directly.
     */
    private String denyMessage = "";

    public Permission(Context context) {
        this.context = context;
    }

    public Permission setActions(Action1<Void> grantedAction) {
        return setActions(grantedAction, null);
    }

    public Permission setActions(Action1<Void> grantedAction, Action1<ArrayList<String>> deniedAction) {
        this.grantedAction = grantedAction;
        this.deniedAction = deniedAction;
        return this;
    }

    /**
     * Clearing these here stops an earlier request's callbacks from firing for this one.
     */
    public static Permission with(Context context) {
        if (instance == null) {
            synchronized (Permission.class) {
                if (instance == null) {
                    instance = new Permission(context);
                }
            }
        }
        if (instance != null) {
            instance.grantedAction = null;
            instance.deniedAction = null;
            instance.denyMessage = "";

        }
        return instance;
    }

    public Permission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Permission setDenyMessage(String denyMessage) {
        this.denyMessage = denyMessage;
        return this;
    }

    public Permission hideDenyDialog() {
        this.denyMessage = null;
        return this;
    }

    public void check() {
        if (permissions == null || permissions.length == 0)
            throw new NullPointerException("You must setPermissions() on Permit");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (grantedAction != null)
                grantedAction.call(null);
        } else {
            // Registration comes before the activity starts so that the event it posts is
            // delivered here.
            RxBus.register(this);
            context.startActivity(PermissionActivity.newIntent(context, permissions, denyMessage));
        }
    }

    @Event(PermissionEvent.class)
    public void onPermissionEvent(PermissionEvent event) {

        if (event.hasPermission()) {
            if (grantedAction != null)
                grantedAction.call(null);
        } else {
            if (deniedAction != null)
                deniedAction.call(event.getDeniedPermissions());
        }

        // Each check() registers once, and each delivered result unregisters.
        RxBus.unregister(this);
    }

    /**
     * Below API 23 permissions are granted at install time, so true is returned without checking.
     */
    public static boolean isPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

}
