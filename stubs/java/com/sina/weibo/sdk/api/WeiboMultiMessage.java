// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api), not served by any registry: the parts of
// one share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
