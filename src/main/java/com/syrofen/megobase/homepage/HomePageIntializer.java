/*
 * Requests the home page layout for a store and passes the outcome to one registered
 * IHomeIntializer. intializeHomePage records the listener and store id. It then sends the request
 * through HomePageRestController, with this object as the response handler. With no network, it
 * reports failure at once instead. If a type 7 response throws during handling, an earlier cached
 * response still lets onDone run; otherwise onFailure runs.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.outgoing.HomeScreenConfgRequest;
import com.syrofen.megobase.socket.HomePageResponse;
import com.syrofen.megobase.socket.HomePageRestController;

import java.lang.ref.WeakReference;

public class HomePageIntializer  implements HomePageResponse
{
    /**
     * A weak reference does not keep the Context from being collected, so ctx.get() may return
     * null once it is gone.
     */
    private final WeakReference<Context> ctx;
    private final MeSharedPrefMegoBase meSharedPrefMegoBase;
    private  IHomeIntializer iHomeIntializer;
    /**
     * Static, so it is shared by all instances, and the latest call to intializeHomePage
     * overwrites it.
     */
    private static String storeID ;

    public HomePageIntializer(Context context)
    {
        System.out.println("HomePageIntializer.HomePageIntializer Const " );
        ctx =new WeakReference<Context>(context);
        // A new instance rather than getInstance; it reads and writes the same preference file.
        meSharedPrefMegoBase = new MeSharedPrefMegoBase( context);
    }

    public void intializeHomePage(IHomeIntializer iHomeIntializer1,String storeID1)
    {
        System.out.println("Home HomePageIntializer.intializeHomePage StoreId  " +storeID1);
        iHomeIntializer = iHomeIntializer1;
        storeID = storeID1;
        makeDefaultPageRequest(storeID);

    }

    public void unregister()
    {
        iHomeIntializer = null;
    }


    @Override
    public void onResponseObtained(Object response, int responseType, boolean isCachedData)
    {

        System.out.println("Home HomePageIntializer.onResponseObtained response--" + response +"--"+responseType);

        Gson mapper = new Gson();
       // Responses of any other type are ignored, and no callback runs for them.
       if (responseType ==7) {
            try {

               // A response is cached only while a listener is registered. After unregister a late
               // response is dropped and not stored. The response is saved before onDone runs.
               if (iHomeIntializer!=null) {

                   meSharedPrefMegoBase.setHomePageRequest(response.toString());
                   iHomeIntializer.onDone();
               }

            } catch (Exception e) {
               System.out.println("Home GoogleFragment.onResponseObtained Exception " + e);

               // Falls back to a response stored by an earlier call. An empty value, or "NA" in
               // any case, counts as nothing cached. Example: nothing ever stored → default "na" →
               // onFailure.
               if (meSharedPrefMegoBase !=null  && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA") && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("")) {
                    if (iHomeIntializer != null) {
                        iHomeIntializer.onDone();
                    }
                } else {
                   if (iHomeIntializer != null) {
                       iHomeIntializer.onFailure();
                   }
                }
            }
        }

    }

    @Override
    public void onErrorObtained(String errormsg, int responseType)
    {
        System.out.println("Home HomePageIntializer.onErrorObtained" );

        // the listener is cleared by unregister()
        if (iHomeIntializer != null) {
            iHomeIntializer.onFailure();
        }

    }



    private void makeDefaultPageRequest(String storeid)
    {
        System.out.println("HomePageIntializer.makeDefaultPageRequest " +storeid);
        if (Utility.isNetworkAvailable(ctx.get())) {
            HomeScreenConfgRequest homeScreenConfgRequest = new HomeScreenConfgRequest(ctx.get());

            // The store id is attached only when it is non-null, not "NA" in any case and not a
            // single space. Otherwise the request is sent without one.
            if(storeid !=null && !storeid.equalsIgnoreCase("NA") && !storeid.equalsIgnoreCase(" ")) {
                homeScreenConfgRequest.storeid = storeid;
            }
            // This object is the handler, and the type 7 passed here is the one onResponseObtained
            // checks.
            HomePageRestController restApiController = new HomePageRestController(ctx.get(), this, 7, true);
            restApiController.makeDefaultPageRequest(homeScreenConfgRequest);
        }
        else {

            // This path has no null check, so intializeHomePage must have been given a non-null
            // listener.
            iHomeIntializer.onFailure();

        }
    }

    public interface IHomeIntializer
    {
        public void onFailure();
        public void onDone();
    }

}
