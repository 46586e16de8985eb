/*
 * Searches addresses by keyword through a Retrofit GET endpoint and pages through the results 20
 * at a time. request stores the keyword and resets to page 1. requestMore increments the page and
 * reuses that keyword, so request must run first. Both go through fetchAddresses, whose
 * asynchronous callback hands a non-empty list to next and sends a failure, a missing body or an
 * empty list to error.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import com.dorvotec.zeropoint8liter.network.util.NetworkUtil;
import com.dorvotec.zeropoint8liter.view.pages.trys.data.Address;
import com.dorvotec.zeropoint8liter.view.pages.trys.data.Results;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Action1;

public class PostCodeApiHelper {
    private final String tag = getClass().getSimpleName();
    private PostApi api;
    /**
     * Query state shared by request and requestMore; page counts from 1.
     */
    private String keyword;
    private int page;

    public PostCodeApiHelper() {
        createApi("http://www.juso.go.kr/");
    }

    public void request(String keyword, Action1<List<Address>> next, Action1<Void> error) {
        this.keyword = keyword;
        this.page = 1;
        fetchAddresses(next, error);
    }

    /**
     * No error handler is passed, so a failed or empty later page produces no callback.
     */
    public void requestMore(Action1<List<Address>> next) {
        page++;
        fetchAddresses(next, null);
    }

    /**
     * Builds an OkHttp client with the shared timeouts and two interceptors that pass each request
     * on without changes. It then builds the Retrofit PostApi on the base URL with a LoganSquare
     * JSON converter.
     */
    private void createApi(String baseUrl) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        NetworkUtil.setTimeout(okHttpClientBuilder);
        okHttpClientBuilder.addInterceptor(chain -> {
            Request request = chain.request();
            return chain.proceed(request);
        });
        okHttpClientBuilder.addInterceptor(chain -> {
            Request request = chain.request();
            request = request.newBuilder().build();
            return chain.proceed(request);
        });

        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(LoganSquareConverterFactory.create())
                .client(okHttpClientBuilder.build())
                .build()
                .create(PostCodeApiHelper.PostApi.class);
    }

    private void fetchAddresses(Action1<List<Address>> next, Action1<Void> error) {
        // Example: request followed by one requestMore asks for currentPage 2 with countPerPage 20
        // and the same keyword; resultType json matches the JSON converter.
        api.find(page, 20, keyword, "YOUR_JUSO_CONFM_KEY", "json").enqueue(new Callback<Results>() {
            @Override
            public void onFailure(Call<Results> call, Throwable t) {
                if(error != null) {
                    error.call(null);
                }
            }

            @Override
            public void onResponse(Call<Results> call, Response<Results> response) {
                // an unsuccessful response carries no body
                Results results = response.body();
                List<Address> addressList = results != null ? results.getAddressList() : null;
                // An empty list is sent to error in the same way as a network failure.
                if(addressList != null && !addressList.isEmpty()) {
                    // Observable.just delivers the list to next at once, on Retrofit's callback
                    // thread.
                    Observable.just(addressList).subscribe(next);
                } else {
                    if(error != null) {
                        error.call(null);
                    }
                }
            }
        });
    }

    /**
     * Sends the page, page size, keyword, key and result format as query parameters on a path
     * relative to the base URL.
     */
    public interface PostApi {
        @GET("addrlink/addrLinkApi.do")
        Call<Results> find(@Query("currentPage") int page,
                           @Query("countPerPage") int countPerPage,
                           @Query("keyword") String keyword,
                           @Query("confmKey") String confmKey,
                           @Query("resultType") String resultType);

    }
}
