// Stand-in for the Kakao SDK (com.kakao.network), not served by any registry: a failed request.
package com.kakao.network;

public class ErrorResult {
}
