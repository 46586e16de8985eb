/*
 * Maps the MemberStatus enum to and from a JSON string field via LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums.MemberStatus;

public class MemberStatusConverter extends StringBasedTypeConverter<MemberStatus>
{
    @Override
    public MemberStatus getFromString(String string)
    {
        return MemberStatus.getEnum(string);
    }

    @Override
    public String convertToString(MemberStatus object)
    {
        // A null value stays null on output instead of becoming an empty string.
        return object == null ? null : object.toString();
    }
}
