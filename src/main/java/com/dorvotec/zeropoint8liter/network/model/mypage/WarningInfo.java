/*
 * Adds blacklist status, a label, a warning count and a list of messages to CommonResult's fields,
 * read and written by its LoganSquare mapper. The public accessors use blackList and warnings
 * names, while the JSON keys come from the field names.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;

import java.util.ArrayList;

@JsonObject
public class WarningInfo extends CommonResult{

    /**
     * The "blackYn" key goes through YNConverter in both directions and is exposed as isBlackList
     * and setBlackList.
     */
    @JsonField(typeConverter = YNConverter.class)
    boolean blackYn;

    @JsonField
    String blackLabel;

    @JsonField
    int warnCount;

    /**
     * Exposed as getWarnings and setWarnings. After parsing it is null when the key was absent or
     * not an array.
     */
    @JsonField
    ArrayList<Message> messages;

    public boolean isBlackList() {
        return blackYn;
    }

    public void setBlackList(boolean blackYn) {
        this.blackYn = blackYn;
    }

    public String getBlackListLabel() {
        return blackLabel;
    }

    public void setBlackListLabel(String blackLabel) {
        this.blackLabel = blackLabel;
    }

    public int getWarnCount() {
        return warnCount;
    }

    public void setWarnCount(int warnCount) {
        this.warnCount = warnCount;
    }

    public ArrayList<Message> getWarnings() {
        return messages;
    }

    public void setWarnings(ArrayList<Message> messages) {
        this.messages = messages;
    }

    /**
     * Starts with CommonResult's string and the platform line separator, so the output spans two
     * lines.
     */
    @Override
    public String toString() {
        return super.toString() + System.getProperty("line.separator")
                + "WarningInfo{" +
                "blackYn=" + blackYn +
                ", blackLabel=" + blackLabel +
                ", warnCount=" + warnCount +
                ", messages=" + messages +
                '}';
    }
}
