/*
 * Loads a JSON tree of option codes, from a REST endpoint on the payment network domain or, when
 * the request fails or returns no body, from the bundled asset, and answers language-specific
 * lookups from it. getInstance creates one shared instance, and its constructor calls build, which
 * points a Retrofit client at the domain, cancels any request in flight, clears the cache and
 * starts a load. getFashion and getBeauty both go through loadCodes, which answers from the cached
 * codes field or starts a new request. Loaded codes are stored and handed to callbacks on the
 * Android main thread. destroy cancels the request and drops the shared instance, so the next
 * getInstance builds a fresh one.
 */
package com.dorvotec.zeropoint8liter.view.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.network.AbstractNetworkManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.PayNetworkManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class GroupCodeHelper
{
	/**
	 * The relative path resolves against the base URL from initApi, so requests go to the domain
	 * plus "/api-v200/rest/member/detail/codes".
	 */
	interface GroupCodeApi
	{
		@GET("rest/member/detail/codes")
		Call<JsonObject> loadCode();
	}

	/**
	 * Context from the getInstance call that created the instance; contexts passed to later calls
	 * are ignored until destroy clears the instance.
	 */
	private Context context;

	private GroupCodeApi api;
	/**
	 * Null until a load delivers its result; while non-null, loadCodes answers from it without a
	 * request. It stays null if both the request and the asset yield nothing, and then every later
	 * lookup starts another request.
	 */
	private JsonObject codes;
	/**
	 * Holds the subscriber of the running request so that unsubscribe can cancel delivery of its
	 * result.
	 */
	private Subscription subscription;

	/**
	 * Volatile so that the unlocked first check in getInstance sees a fully constructed instance.
	 */
	private static volatile GroupCodeHelper instance;

	/**
	 * Double-checked locking: the second null check inside the lock keeps two threads that both
	 * saw null from constructing two instances.
	 */
	public static GroupCodeHelper getInstance(Context context)
	{
		if(instance == null)
		{
			synchronized(GroupCodeHelper.class)
			{
				if(instance == null)
				{
					instance = new GroupCodeHelper(context);
				}
			}
		}

		return instance;
	}

	private GroupCodeHelper(Context context)
	{
		this.context = context;

		build();
	}

	/**
	 * The order matters: codes must be cleared before loadCodes, because loadCodes skips the
	 * request while codes is non-null.
	 */
	public void build()
	{
		initApi(PayNetworkManager.getInstance(context).getDomain() + "/api-v200/");

		unsubscribe();

		codes = null;

		loadCodes(null);
	}

	/**
	 * Walks codes, then FASHION, then the device language, then the gender, then the key's array,
	 * and merges each array object's entries into one ordered map. Any missing level gives action
	 * null. For example, [{"a":"A"},{"b":"B"}] yields {a=A, b=B}. A key repeated in a later object
	 * overwrites the value but keeps its first position. A null action returns before any load
	 * starts.
	 */
	public void getFashion(final ApiEnums.Gender gender, final String key, final Action1<LinkedHashMap<String, String>> action)
	{
		if(action == null)
		{
			return;
		}

		loadCodes(jsonObject ->
		{
			if(jsonObject == null)
			{
				action.call(null);
			}
			else
			{
				if(!codes.has(ApiEnums.OptionGroupCode.FASHION.toString()))
				{
					action.call(null);
					return;
				}

				JsonObject fashion = codes.getAsJsonObject(ApiEnums.OptionGroupCode.FASHION.toString());

				if(fashion == null)
				{
					action.call(null);
					return;
				}

				// Compared with the language level's keys as the lowercase ISO 639 code of the
				// default locale, such as "en".
				String language = Locale.getDefault().getLanguage().toLowerCase();

				if(!fashion.has(language))
				{
					action.call(null);
					return;
				}

				JsonObject container = fashion.getAsJsonObject(language);

				if(container == null)
				{
					action.call(null);
					return;
				}

				if(!container.has(gender.toString()))
				{
					action.call(null);
					return;
				}

				container = container.getAsJsonObject(gender.toString());

				if(container == null)
				{
					action.call(null);
					return;
				}

				if(!container.has(key))
				{
					action.call(null);
					return;
				}

				JsonArray array = container.getAsJsonArray(key);

				if(array == null)
				{
					action.call(null);
					return;
				}

				int length = array.size();
				LinkedHashMap<String, String> item = new LinkedHashMap<>();

				for(int i = 0; i < length; i += 1)
				{
					// getAsJsonObject throws if an array element is not an object, and getAsString
					// throws if a value is an object or an array.
					JsonObject object = array.get(i).getAsJsonObject();
					Set<Map.Entry<String, JsonElement>> items = object.entrySet();

					for(Map.Entry<String, JsonElement> e : items)
					{
						item.put(e.getKey(), e.getValue().getAsString());
					}
				}

				action.call(item);
			}
		});
	}

	/**
	 * Unlike getFashion, there is no gender level, and a missing BEAUTY, language or key level
	 * gives an empty map rather than null. Null is passed only when no codes could be loaded.
	 */
	public void getBeauty(final String key, final Action1<LinkedHashMap<String, String>> action)
	{
		if(action == null)
		{
			return;
		}

		loadCodes(jsonObject ->
		{
			if(jsonObject == null)
			{
				action.call(null);
			}
			else
			{
				LinkedHashMap<String, String> item = new LinkedHashMap<>();
				JsonObject object = jsonObject.getAsJsonObject(ApiEnums.OptionGroupCode.BEAUTY.toString());

				if(object == null)
				{
					action.call(item);
				}
				else
				{
					object = object.getAsJsonObject(Locale.getDefault().getLanguage().toLowerCase());

					if(object == null)
					{
						action.call(item);
					}
					else
					{
						JsonArray array = object.getAsJsonArray(key);

						if(array != null)
						{
							int length = array.size();

							for(int i = 0; i < length; i += 1)
							{
								object = array.get(i).getAsJsonObject();
								Set<Map.Entry<String, JsonElement>> items = object.entrySet();

								for(Map.Entry<String, JsonElement> e : items)
								{
									item.put(e.getKey(), e.getValue().getAsString());
								}
							}
						}

						action.call(item);
					}
				}
			}
		});
	}

	public void destroy()
	{
		unsubscribe();

		// Clearing the static field makes the next getInstance construct, and so build, a new
		// instance.
		instance = null;
	}

	private void unsubscribe()
	{
		if(subscription != null)
		{
			if(!subscription.isUnsubscribed())
				subscription.unsubscribe();

			subscription = null;
		}
	}

	/**
	 * The connect and read timeouts of one second each make a slow server end in an error, which
	 * loadCodes answers from the asset.
	 */
	private void initApi(String url)
	{
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.sslSocketFactory(AbstractNetworkManager.getSSLSocketFactory());

		builder
				.connectTimeout(1, TimeUnit.SECONDS)
				.readTimeout(1, TimeUnit.SECONDS);

		builder.addInterceptor(chain -> chain.proceed(chain.request()));
		builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().build()));

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(url)
				.addConverterFactory(GsonConverterFactory.create())
				.client(builder.build())
				.build();

		api = retrofit.create(GroupCodeApi.class);
	}

	// Falls back to the bundled codes.json when the request fails or returns nothing
	private void loadCodes(final Action1<JsonObject> action)
	{
		// Each call made while codes is null starts its own request. Two lookups made before the
		// first load finishes both fetch, the later result overwrites codes, and subscription
		// keeps only the latest subscriber.
		if(codes == null)
		{
			// Joins the asset's lines without separators and parses them. Any exception, such as a
			// missing asset, malformed JSON or a root that is not an object and fails the cast,
			// leaves the result null.
			Func0<JsonObject> func = () ->
			{
				JsonObject object = null;

				try {
					InputStream stream = context.getAssets().open("codes.json");
					BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));

					StringBuilder builder = new StringBuilder();
					String buffer;

					while((buffer = reader.readLine()) != null)
					{
						builder.append(buffer);
					}

					reader.close();

					if(!TextUtils.isEmpty(builder.toString()))
						object = (JsonObject)new JsonParser().parse(builder.toString());
				}
				catch (Exception ignore) {}

				return object;
			};

			requestCodes().subscribe(response ->
			{
				// Retrofit's body() is null for an unsuccessful HTTP status, so such a response
				// also falls back to the asset.
				JsonObject result = (JsonObject) (response == null ? func.call() : response);

				// The request runs on the io scheduler, so storing and delivery are moved to the
				// main thread.
				Observable.just(result).observeOn(AndroidSchedulers.mainThread())
						.subscribe(o ->
						{
							codes = o;

							if(action != null)
								action.call(codes);
						});
			}, throwable -> {
				// A network or parse error takes the same asset path as a null body.
				JsonObject result = func.call();

				Observable.just(result).observeOn(AndroidSchedulers.mainThread())
						.subscribe(o ->
						{
							codes = o;

							if(action != null)
								action.call(codes);
						});
			});
		}
		else
		{
			// Even a cached result is delivered through the main thread, so callbacks always run
			// there and never synchronously inside the lookup call.
			if(action != null)
			{
				Observable.just(null).observeOn(AndroidSchedulers.mainThread())
						.subscribe(o -> action.call(codes));
			}
		}
	}

	/**
	 * Cold observable: nothing is sent until it is subscribed, and then the blocking execute runs
	 * on the io scheduler.
	 */
	private Observable<JsonObject> requestCodes()
	{
		return Observable.create((Observable.OnSubscribe<JsonObject>) subscriber ->
		{
			subscription = subscriber;

			JsonObject jsonObject = null;

			if (subscriber != null)
			{
				try
				{
					// Unsubscription is checked only before the call is executed.
					if (!subscriber.isUnsubscribed())
					{
						jsonObject = api.loadCode().execute().body();
						subscriber.onNext(jsonObject);
						subscriber.onCompleted();
					}
				} catch (Exception e)
				{
					if (subscriber != null && !subscriber.isUnsubscribed())
					{
						subscriber.onError(e);
					}
				}
			}

		}).subscribeOn(Schedulers.io());
	}
}
