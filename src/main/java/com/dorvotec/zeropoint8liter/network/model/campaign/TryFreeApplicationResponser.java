/*
 * Wraps a TryFreeApplicationResult as the result of a CommonResponser reply. Its mapper sets the
 * package-visible result field directly, and equals and hashCode compare and hash only that field.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

@JsonObject
public class TryFreeApplicationResponser extends CommonResponser {

    @JsonField
    TryFreeApplicationResult result;

    /**
     * Lets a subclass that overrides this refuse equality with a plain instance, keeping equals
     * symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof TryFreeApplicationResponser;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TryFreeApplicationResponser)) return false;
        TryFreeApplicationResponser other = (TryFreeApplicationResponser) o;
        // Only result is compared; the CommonResponser fields are never examined, so two replies
        // that differ only there are equal.
        if (!other.canEqual((Object) this)) return false;
        TryFreeApplicationResult this$result = this.getResult();
        TryFreeApplicationResult other$result = other.getResult();
        if (this$result == null ? other$result != null : !this$result.equals(other$result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With a null result the hash is 1 * 59 + 43 = 102; otherwise it is 59 plus the result's
        // hash.
        int PRIME = 59;
        int result1 = 1;
        TryFreeApplicationResult $result = this.getResult();
        result1 = result1 * PRIME + ($result == null ? 43 : $result.hashCode());
        return result1;
    }

    @Override
    public TryFreeApplicationResult getResult() {
        return result;
    }
}
