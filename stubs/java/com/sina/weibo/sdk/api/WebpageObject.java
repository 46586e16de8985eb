// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api), not served by any registry: the linked
// web page of a share.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {

    public String defaultText;
}
