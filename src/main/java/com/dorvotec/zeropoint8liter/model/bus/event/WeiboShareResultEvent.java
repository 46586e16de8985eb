/*
 * Event reporting how a Weibo share ended, as success, cancel or failure in the nested Result
 * enum.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

public class WeiboShareResultEvent {
    public enum Result {SUCCESS, CANCEL, FAIL}

    private Result result;

    public Result getResult() {
        return result;
    }

    public WeiboShareResultEvent(Result result) {
        this.result = result;
    }
}
