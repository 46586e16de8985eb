// Stand-in for the Kakao SDK (com.kakao.message.template), not served by any registry: a button
// of a KakaoLink message.
package com.kakao.message.template;

public class ButtonObject {

    private final String title;
    private final LinkObject link;

    public ButtonObject(String title, LinkObject link) {
        this.title = title;
        this.link = link;
    }
}
