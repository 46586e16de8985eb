// Stand-in for the Kakao SDK (com.kakao.network.callback), not served by any registry: the result
// callback of a Kakao request.
package com.kakao.network.callback;

import com.kakao.network.ErrorResult;

public abstract class ResponseCallback<RESULT> {

    public abstract void onFailure(ErrorResult errorResult);

    public abstract void onSuccess(RESULT result);
}
