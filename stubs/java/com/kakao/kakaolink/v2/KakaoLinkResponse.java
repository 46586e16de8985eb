// Stand-in for the Kakao SDK (com.kakao.kakaolink.v2), not served by any registry: the answer to
// a KakaoLink send.
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}
