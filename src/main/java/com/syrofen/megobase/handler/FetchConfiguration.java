/*
 * Decides whether the stored configuration can be reused or must be fetched again, and reports the
 * result through one IConfigFetcher callback. fetchConfig compares three values from
 * MeSharedPrefMegoBase with the "megobaseversionkey" entry of AuthorisedPreference. When a cached
 * configuration exists, no compulsory hit is pending and the version keys match, it answers
 * success at once and makes no network call. Otherwise it stores the new version key and sends a
 * request through MegoBaseRestApiController. The request's callbacks either parse and cache the
 * response, or close the calling Activity, and then report back.
 */
package com.syrofen.megobase.handler;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.rest.MeBaseResponse;
import com.syrofen.megobase.rest.MegoBaseRestApiController;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megobase.rest.outgoing.MebasedRequest;

/**
 * One shared instance, created lazily by getInstance. Its isProcessing flag is set true when a
 * request starts and reset in the success and error callbacks.
 */
public class FetchConfiguration {
    private boolean isProcessing;
    private static FetchConfiguration ourInstance
            ;

    public static FetchConfiguration getInstance() {

        if (ourInstance == null)
        {
            ourInstance = new FetchConfiguration();
        }

            return ourInstance;
    }

    public static enum ConfigType
    {
        INIT,PROCESS
    }

    private FetchConfiguration() {
    }

    public void fetchConfig (final ConfigType configType, final Context mcontext , final IConfigFetcher configFetcher)
    {
        System.out.println("1234567 = MeSharedPrefMegoBase  "+MeSharedPrefMegoBase.getInstance( mcontext).getUserObject1());
        AuthorisedPreference authorisedPreference =new AuthorisedPreference( mcontext);

        // All three conditions must hold to skip the request. getUserObject1 defaults to "na" and
        // getCompulsurtHit defaults to "true", so a first run always fetches. Example: config
        // cached, flag "false", both keys equal → success with no request.
        if(!MeSharedPrefMegoBase.getInstance( mcontext).getUserObject1().equalsIgnoreCase("na") && !MeSharedPrefMegoBase.getInstance( mcontext).getCompulsurtHit().equalsIgnoreCase("true")&& MeSharedPrefMegoBase.getInstance( mcontext).getObject_versionkey().equals(authorisedPreference.getString("megobaseversionkey")))
        {
            configFetcher.ondone(true,"success");
        }
        else
        {
            // The new key is saved before the request is sent, so a failed fetch still leaves the
            // keys matching. A retry is then triggered only by the "na" cache or the compulsory
            // flag.
            if(!MeSharedPrefMegoBase.getInstance( mcontext).getObject_versionkey().equals(authorisedPreference.getString("megobaseversionkey")))
            {
                MeSharedPrefMegoBase.getInstance( mcontext).setObject_versionkey(authorisedPreference.getString("megobaseversionkey"));
            }

            System.out.println("FetchConfiguration.fetchConfig 123165156");
            isProcessing = true;
            MegoBaseRestApiController api = new MegoBaseRestApiController(mcontext, new MeBaseResponse() {
                @Override
                public void onResponseObtained(Object response, int responseType, boolean isCachedData) {

                    MeBaseConfig config =null;
                    Gson mapper = new Gson();
                    try {
                        System.out.println("FetchConfiguration.onResponseObtained Fetchconfig response--"+response);
                        System.out.println("FetchConfiguration.onResponseObtained Fetchconfig response--2"+response.toString());
                         // If Gson throws here, the next two lines are skipped. Nothing is cached,
                         // and the callback gets false with "exception".
                         config = mapper.fromJson(response.toString(), MeBaseConfig.class);
                        // The raw response text, not the parsed object, is what later calls test
                        // against "na".
                        MeSharedPrefMegoBase.getInstance( mcontext).setUserObject1(response.toString());
                         configFetcher.ondone(true,"success");
                         isProcessing  = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        configFetcher.ondone(false,"exception");
                        System.out.println("FetchConfiguration.onResponseObtained Fetchconfig e--"+e.toString());
                    }



                }

                @Override
                public void onErrorObtained(String errormsg, int responseType) {

                    System.out.println("FetchConfiguration.onErrorObtained errormsg----"+errormsg);
                    System.out.println("FetchConfiguration.onErrorObtained responseType----"+responseType);
                    // Offline, this opens the no-internet screen and finishes the Activity, and
                    // any exception there is swallowed. Online, it shows a retry toast and
                    // finishes the Activity.
                    if (! Utility.isOnline( mcontext))
                    {
                        try
                        {
                            MeBaseUtility.startNoInternetActivity(( Activity) mcontext,".NoInternet");
                            ( ( Activity )mcontext).finish();

                        }catch (Exception e){}

                    }
                    else
                    {
                        Toast.makeText(mcontext,"Something went Wrong Please retry",Toast.LENGTH_SHORT).show();
                        ( ( Activity )mcontext).finish();

                    }
                    // Runs after the screen handling above, so the caller is notified even though
                    // its Activity has already been asked to finish.
                    configFetcher.ondone(false,errormsg);
                    isProcessing  = false;
                }
            }, 4,true);
            // The anonymous handler keeps mcontext and configFetcher, which it uses when a
            // response or error arrives.
            api.makemebasedRequest(new MebasedRequest(mcontext));
        }

    }

    /**
     * Result of fetchConfig. stat is true with "success" on a cache hit or a parsed response. It
     * is false with "exception" or the server's error message otherwise.
     */
    public interface IConfigFetcher
    {
        void ondone(boolean stat,String message);
    }

}
