/*
 * Event reporting a permission check result: whether permission was granted and the list of denied
 * permission names.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

import java.util.ArrayList;

public class PermissionEvent {

    /**
     * These public fields duplicate the getters, so any holder of the event can change them. The
     * list is stored by reference, exactly as passed in.
     */
    public boolean hasPermission;
    public ArrayList<String> deniedPermissions;

    public PermissionEvent(boolean hasPermission, ArrayList<String> deniedPermissions) {
        this.hasPermission = hasPermission;
        this.deniedPermissions = deniedPermissions;
    }

    public boolean hasPermission() {
        return hasPermission;
    }

    public ArrayList<String> getDeniedPermissions() {
        return deniedPermissions;
    }

}
