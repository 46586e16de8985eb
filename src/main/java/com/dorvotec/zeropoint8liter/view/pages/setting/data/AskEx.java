/*
 * Pairs an Ask with a flag for whether its entry is shown expanded. Every new wrapper starts
 * collapsed, and setExpand changes the flag.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.data;

import com.dorvotec.zeropoint8liter.network.model.mypage.Ask;

public class AskEx {
    private Ask ask;
    private boolean expand;

    public AskEx(Ask ask) {
        this.ask = ask;
        expand = false;
    }

    public Ask getAsk() {
        return ask;
    }

    public void setAsk(Ask ask) {
        this.ask = ask;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
