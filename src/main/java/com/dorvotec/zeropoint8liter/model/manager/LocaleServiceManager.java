package com.dorvotec.zeropoint8liter.model.manager;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.dorvotec.zeropoint8liter.Features;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.push.PushBinder;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.ConnectNetworkManager;
import com.dorvotec.zeropoint8liter.network.LegacyNetworkManager;
import com.dorvotec.zeropoint8liter.network.NewPayNetworkManager;
import com.dorvotec.zeropoint8liter.network.PayNetworkManager;
import com.dorvotec.zeropoint8liter.view.common.helper.GroupCodeHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.tencent.bugly.crashreport.CrashReport;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

import rx.Completable;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.subjects.AsyncSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Decides the service country and whether Chinese third-party services are used, then rebuilds the
 * network clients when the country is resolved or changes.
 */
public class LocaleServiceManager {

    private String pushKey;
    private String baiduPushUid;

    private ApiEnums.Country serviceCountry;
    private boolean useChinese3rdParty;
    private boolean chinaConnect;

    private Context context;
    private PushBinder pushBinder;
    private AsyncSubject<ApiEnums.Country> countrySubject = AsyncSubject.create();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private static volatile LocaleServiceManager instance;

    private LocaleServiceManager(Context context) {
        if (context != null) {
            // Keeps the application context instead of the caller's.
            this.context = context.getApplicationContext();
        }

        // Must run before the crash reporter is chosen, because useChinese3rdParty selects Bugly
        // or Crashlytics.
        initRegionFlags();

        if (useChinese3rdParty) {
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
        } else {
            Crashlytics crashlytics =
                    new Crashlytics.Builder()
                            .core(
                                    new CrashlyticsCore.Builder()
                                            .disabled(false)
                                            .build()
                            )
                            .build();
            Fabric.with(context, crashlytics);
        }

        // An AsyncSubject delivers only the last value, and only on completion; on error it passes
        // no value, so lastCountry stays null and updateServiceCountry falls back to US.
        subscriptions.add(
                countrySubject.subscribe(new Subscriber<ApiEnums.Country>() {
                    ApiEnums.Country lastCountry;

                    @Override
                    public void onCompleted() {
                        updateServiceCountry(lastCountry);
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateServiceCountry(lastCountry);
                    }

                    @Override
                    public void onNext(ApiEnums.Country country) {
                        lastCountry = country;
                    }
                })
        );

        // merge completes only when both the country lookup and push binding complete, so the
        // country is applied only after push is bound; an error in either ends the merge.
        pushBinder = new PushBinder(context);
        subscriptions.add(
                Observable.merge(countryObservable(), pushBinder.bind(useChinese3rdParty).toObservable())
                        .subscribe(
                                country -> countrySubject.onNext(country),
                                e -> countrySubject.onError(e),
                                () -> countrySubject.onCompleted()
                        )


        );

        RxBus.register(this);
    }

    public String getPushKey() {
        return pushKey;
    }

    public void setPushKey(String pushKey) {
        this.pushKey = pushKey;
    }

    public String getBaiduPushUid() {
        return baiduPushUid;
    }

    public void setBaiduPushUid(String baiduPushUid) {
        this.baiduPushUid = baiduPushUid;
    }

    public boolean isUseChinese3rdPartyService() {
        return useChinese3rdParty;
    }

    public boolean isChinaConnect() {
        return chinaConnect;
    }

    /**
     * Reports US until a country has been resolved.
     */
    public ApiEnums.Country getServiceCountry() {
        return (serviceCountry == null) ? ApiEnums.Country.US : serviceCountry;
    }

    /**
     * The completion subscriber is told "completed" on both success and error. Because the subject
     * keeps its terminal event, subscribing after resolution signals at once.
     */
    public static LocaleServiceManager
    getInstance(Context context, rx.CompletableSubscriber completionSubscriber) {
        instance = getInstance(context);
        if (completionSubscriber != null) {
            instance.countrySubject.subscribe(new Subscriber<ApiEnums.Country>() {
                @Override
                public void onCompleted() {
                    completionSubscriber.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    completionSubscriber.onCompleted();
                }

                @Override
                public void onNext(ApiEnums.Country country) {

                }
            });
        }
        return instance;
    }

    public static LocaleServiceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LocaleServiceManager.class) {
                if (instance == null) {
                    instance = new LocaleServiceManager(context);
                }
            }
        }
        return instance;
    }

    public void destroy() {
        RxBus.unregister(this);

        subscriptions.unsubscribe();
        // Fields are nulled and the instance cleared, so the next getInstance builds a new manager
        // and resolves the country again.
        subscriptions = null;
        countrySubject = null;

        if (pushBinder != null) {
            pushBinder.unbind();
            pushBinder = null;
        }
        instance = null;
    }

    /**
     * null becomes US. Clients are rebuilt and the choice is stored only when the country actually
     * changes, and the stored value is read first on the next start.
     */
    public void updateServiceCountry(ApiEnums.Country country) {
        if (country == null) {
            country = ApiEnums.Country.US;
        }

        if (serviceCountry == null || !serviceCountry.equals(country)) {
            serviceCountry = country;
            LegacyNetworkManager.getInstance(context).build();
            PayNetworkManager.getInstance(context).build();
            NewPayNetworkManager.getInstance(context).build();
            ConnectNetworkManager.getInstance(context).build();
            SnsLinkageManager.getInstance(context).init();
            GroupCodeHelper.getInstance(context).build();
            PreferenceManager.getInstance(context).put(
                    PreferenceManager.PreferenceKey.ServiceCountry,
                    serviceCountry.name()
            );
        }
    }

    public boolean isChineseServiceCountry() {
        // False until a country has been resolved.
        return serviceCountry == null ? false : serviceCountry.equals(ApiEnums.Country.CN);
    }

    private void initRegionFlags() {
        // A fixed CONNECT_COUNTRY overrides detection; any value other than CN leaves both flags
        // false.
        if (Features.CONNECT_COUNTRY != null) {
            if (Features.CONNECT_COUNTRY.equals(ApiEnums.Country.CN)) {
                chinaConnect = true;
                useChinese3rdParty = true;
            }
        } else {
            boolean isUsableGooglePlay = false;
            // If the lookup throws, for example because the Play Store is not installed, the store
            // counts as unusable.
            try {
                isUsableGooglePlay = context
                        .getPackageManager()
                        .getApplicationInfo("com.android.vending", 0)
                        .enabled;
            } catch (Exception e) {
            }
            // Missing Play services or an unusable Play Store switches to Chinese third-party
            // services.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                    != ConnectionResult.SUCCESS || !isUsableGooglePlay) {
                useChinese3rdParty = true;
            }

            String country = null;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Network country first, then SIM country, upper-cased to match enum names ("cn"
                // becomes "CN").
                country = tm.getNetworkCountryIso();
                if (TextUtils.isEmpty(country)) {
                    country = tm.getSimCountryIso();
                }
                if (! TextUtils.isEmpty(country)) {
                    country = country.toUpperCase();
                }
            }

            if (TextUtils.isEmpty(country)) {
                // no country known: follow the third-party service choice
                chinaConnect = useChinese3rdParty;
            } else if (country.equals(ApiEnums.Country.CN.name())) {
                chinaConnect = true;
                useChinese3rdParty = true;
            }
        }
    }

    /**
     * Emits exactly one country and completes. The sources are tried in order:
     * Features.SERVICE_COUNTRY, the stored preference, the SIM country, then the default locale.
     */
    private Observable<ApiEnums.Country> countryObservable() {
        return
                Observable.create(subscriber -> {
                    final Action1<ApiEnums.Country> processedConsumer = country -> {
                            if (subscriber != null) {
                                subscriber.onNext(country);
                                subscriber.onCompleted();
                            }
                        };
                    if (Features.SERVICE_COUNTRY != null) {
                        processedConsumer.call(Features.SERVICE_COUNTRY);
                    } else {
                        String country = PreferenceManager.getInstance(context).get(PreferenceManager.PreferenceKey.ServiceCountry, null);
                        if (!TextUtils.isEmpty(country)) {
                            ApiEnums.Country value = ApiEnums.Country.getEnum(country);
                            processedConsumer.call(value);
                        } else {
                            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                            if (manager != null) {
                                country = manager.getSimCountryIso();
                                if (!TextUtils.isEmpty(country)) {
                                    country = country.toUpperCase();
                                    ApiEnums.Country value = ApiEnums.Country.getEnum(country);
                                    processedConsumer.call(value);
                                    // Returning here skips the locale fallback below.
                                    return;
                                }
                            }
                            country = Locale.getDefault().getCountry();
                            ApiEnums.Country value = ApiEnums.Country.getEnum(country);
                            processedConsumer.call(value);
                        }
                    }
                });
    }
}
