/*
 * Builds the Retrofit call that sends an external link for a review to the API as a key-value map.
 */
package com.dorvotec.zeropoint8liter.v2.network.requester.review;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import java.util.HashMap;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@Setter
@ToString
public class ReviewExternalLinkRequester extends PayAbstractRequester
{

    private String url;

    public ReviewExternalLinkRequester(Context context)
    {
        super(context);
    }

    @Override
    protected Call createCall()
    {
        // A new map is made for each call. When url is null the map goes out empty rather than
        // holding a null entry.
        HashMap<String, String> map = new HashMap<>();
        if (url != null)
        {
            map.put("url", url);
        }
        return payManager.getApi().reviewExternalLink(map);
    }
}
