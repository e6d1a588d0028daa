/*
 * Static entry points let a host app open publishing screens (product detail, search, favourites,
 * category listings and a category fragment with its floating button) and fetch search suggestions
 * asynchronously. The category, list and fab flows first run MainApplication's onCreate with the
 * context and read its token key. When the key is missing or shorter than two characters, they
 * register through MegoAuthorizer and continue only from the success callback; otherwise they
 * continue at once. Screens open either through Intents carrying extras or through
 * ActivityResolver.LaunchActivity with a MecomMainView of type "category", and asynchronous
 * results return through the two nested listener interfaces.
 */
package com.syrofen.megopublish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.mecomapp.ActivityResolver;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.AppConstant;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppRootDetail;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.rest.incoming.GetSuggestionList;
import com.syrofen.rest.outgoing.SearchDataBase;
import com.syrofen.rest.outgoing.SearchDataBaseMain;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

public class MegoPublishSDK {
    /**
     * A keyword that fails Utility.isValid gets onFailure("no suggestion") at once with no
     * request; otherwise the result arrives later through the Response callbacks, with 23 and
     * false passed to the controller as shown.
     */
    public static void getSuggestionList(Context context,String keyword,final SuggestionList suggestionList ){

        if(Utility.isValid(keyword)) {
            RestApiController apicotroller = new RestApiController(context, new Response() {
                @Override
                public void onResponseObtained(Object object, int i, boolean b) {
                    // Any exception here, including one thrown from the caller's own onDone, is
                    // caught and followed by onFailure, so a listener whose onDone throws also
                    // receives onFailure for the same response.
                    try {
                        Gson g = new Gson();
                        SearchDataBaseMain searchmain = g.fromJson(object.toString(), SearchDataBaseMain.class);
                        // If the parsed body has no data list, size() throws a
                        // NullPointerException and the catch reports "no suggestion" instead of
                        // delivering a list.
                        System.out.println("MegoPublishSDK.onResponseObtained check size " + searchmain.data.size());
                        suggestionList.onDone(searchmain.data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        suggestionList.onFailure("no suggestion");
                    }
                }

                @Override
                public void onErrorObtained(String s, int i) {
                    // Network or server errors give the same fixed message as an empty or
                    // unparsable response, so the caller cannot tell the cases apart.
                    suggestionList.onFailure("no suggestion");
                }
            }, 23, false);
            // The keyword is wrapped with a second argument of 0 before being sent.
            GetSuggestionList next = new GetSuggestionList(keyword, 0);
            apicotroller.getSuggestionList(next);
        }
        else {
            suggestionList.onFailure("no suggestion");
        }
    }
    /**
     * Builds the same Intent as callProductDetail, plus from_web set to true, and starts
     * ItemDetailActivity directly without any token check.
     */
    public static void callProductDetail_Web(Context context,String boxid,String tracking_id)
    {

        System.out.println("MegoPublishSDK.callProductDetail_Web check box id main"+boxid);
        Intent intent=new Intent(context, ItemDetailActivity.class);
        intent.putExtra("boxiddirect", boxid);
        intent.putExtra("fromdirect", false);
        intent.putExtra("fromrecent", true);
        intent.putExtra("from_web",true);
        context.startActivity(intent);

    }
    /**
     * The box id goes in under "boxiddirect", with "fromdirect" false and "fromrecent" true; the
     * context must be able to start an activity.
     */
    public static void callProductDetail(Context context,String boxid,String tracking_id)
    {

        Intent intent=new Intent(context, ItemDetailActivity.class);
        intent.putExtra("boxiddirect", boxid);
        intent.putExtra("fromdirect", false);
        intent.putExtra("fromrecent", true);
        context.startActivity(intent);

    }

    public static void callSearchItem(Context context,String boxid,String title,String type)
    {
        System.out.println("MegoPublishSDK.callSearchItem check bu search\t\t"+boxid+"\t\t"+title+"\t\t"+type);
        // A null type throws here. Any casing of "category", such as "Category", goes through the
        // token check in getCategoryProduct; every other type opens AppSearchActivity, where the
        // boxid argument is not used and an empty "search_boxid" is sent instead.
        if(type.equalsIgnoreCase("category")) {
            getCategoryProduct(context, boxid, title);
        }
        else {
            Intent intent = new Intent(context, AppSearchActivity.class);
            // The Bundle stays empty but is still attached under "details".
            Bundle details=new Bundle();
            intent.putExtra("search_text", title);
            intent.putExtra("search_boxid", "");
            intent.putExtra("id", 0);
            intent.putExtra("type",type);
            intent.putExtra("details",details);
            context.startActivity(intent);
        }

    }
    public static void callMyFavourite(Context context,String name)
    {
        // Casts the context to Activity, so a non-Activity context throws ClassCastException. The
        // request code comes from MegoPublishCart when the wallet controller class is on the
        // classpath, and is 188 otherwise.
        Intent i = new Intent(context, MyFavActivity.class);
        i.putExtra(AppConstant.MY_FAV_TITLE, name);
        if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            ((Activity) context).startActivityForResult(i,MegoPublishCart.getWalletRequestCode());
        }
        else
            {
                 ((Activity) context).startActivityForResult(i, 188);
           }
    }

    /**
     * Opens the category list, registering first when the token key is absent. The check treats
     * null, "" or a one-character key like "a" as unauthenticated.
     */
    public static void callList(final Context context, final String cubeid, final String title)
    {
        MainApplication.getInstance().onCreate(context);
        String tokenkey= MainApplication.getTokenKey();
        if(tokenkey==null||tokenkey.length()<2)
        {
            AppPreference preference=new AppPreference(context);
            MegoAuthorizer megoAuthotizer=new MegoAuthorizer(context);
            megoAuthotizer.register(new IAuthorized() {
                @Override
                public void onSucessAuthorization(String s, String s1, String s2) {
                    // Runs only after a successful registration, so the category opens
                    // asynchronously in this branch but synchronously in the else branch.
                    callCategory(context, cubeid, title);
                }

                @Override
                public void onFailureAuthorization(String s) {
                    // On failed registration the user sees only the toast, and no screen opens.
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                }
            });

        }
        else
        {
            callCategory(context, cubeid, title);
        }

    }
    /**
     * Same token gate as callList, but ends in callCategory_Web so the launched screen gets the
     * extra trailing true flag.
     */
    public static void callList_Web(final Context context, final String cubeid, final String title)
    {
        MainApplication.getInstance().onCreate(context);
        String tokenkey= MainApplication.getTokenKey();
        if(tokenkey==null||tokenkey.length()<2)
        {
            AppPreference preference=new AppPreference(context);
            MegoAuthorizer megoAuthotizer=new MegoAuthorizer(context);
            megoAuthotizer.register(new IAuthorized() {
                @Override
                public void onSucessAuthorization(String s, String s1, String s2) {
                    callCategory_Web(context, cubeid, title);
                }

                @Override
                public void onFailureAuthorization(String s) {
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                }
            });

        }
        else
        {
            callCategory_Web(context, cubeid, title);
        }

    }

    /**
     * Filter overload of callList: the same token gate, with the filter string carried through the
     * callback into the four-argument callCategory.
     */
    public static void callList(final Context context, final String cubeid,final String title,final String  filter)
    {
        MainApplication.getInstance().onCreate(context);
        String tokenkey= MainApplication.getTokenKey();
        if(tokenkey==null||tokenkey.length()<2)
        {
            AppPreference preference=new AppPreference(context);
            MegoAuthorizer megoAuthotizer=new MegoAuthorizer(context);
            megoAuthotizer.register(new IAuthorized() {
                @Override
                public void onSucessAuthorization(String s, String s1, String s2) {
                    callCategory(context, cubeid, title,filter);
                }

                @Override
                public void onFailureAuthorization(String s) {
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                }
            });

        }
        else
        {
            callCategory(context, cubeid, title,filter);
        }

    }

    /**
     * Has no token check of its own; callers that need one go through callList. It describes the
     * box as a category and launches with an empty list and fixed arguments 0, "1", 0 and false.
     */
    public static void callCategory(Context context, String cubeid,String title)
    {
        MainApplication.getInstance().onCreate(context);
        MecomMainView detail=new MecomMainView();
        detail.tittle=title;
        detail.boxId=cubeid;
        detail.type="category";
        ArrayList<MecomMainView> list=new ArrayList<>();
        ActivityResolver.LaunchActivity(context, 0, "1", detail, list, 0, false);
    }
    /**
     * Identical to callCategory apart from the extra true argument to LaunchActivity.
     */
    public static void callCategory_Web(Context context, String cubeid,String title)
    {
        System.out.println("MegoPublishSDK.callCategory_Web check box id main"+cubeid);
        MainApplication.getInstance().onCreate(context);
        MecomMainView detail=new MecomMainView();
        detail.tittle=title;
        detail.boxId=cubeid;
        detail.type="category";
        ArrayList<MecomMainView> list=new ArrayList<>();
        ActivityResolver.LaunchActivity(context, 0, "1", detail, list, 0, false,true);
    }
    /**
     * Uses the four-argument LaunchActivity, which takes the filter string instead of a list and
     * the numeric arguments.
     */
    public static void callCategory(Context context, String cubeid,String title,String filterspecific)
    {
        MainApplication.getInstance().onCreate(context);
        MecomMainView detail=new MecomMainView();
        detail.tittle=title;
        detail.boxId=cubeid;
        detail.type="category";

        ActivityResolver.LaunchActivity(context, "1", detail, filterspecific);
    }

    /**
     * Same launch as the three-argument callCategory; getCategoryProduct reaches it after its
     * token check.
     */
    public static void callCategory_Base(Context context, String cubeid,String title)
    {
        MainApplication.getInstance().onCreate(context);
        MecomMainView detail=new MecomMainView();
        detail.tittle=title;
        detail.boxId=cubeid;
        detail.type="category";
        ArrayList<MecomMainView> list=new ArrayList<>();
        ActivityResolver.LaunchActivity(context, 0, "1", detail, list, 0, false);
    }

    /**
     * Gates callFragmentWithFab behind the same token check; when registration is needed, the
     * listener is called later from the authorizer callback, and on failure it is never called.
     */
    public static void getProductWithFab(final Context context, final String boxId, final ICategoryPageFab iCategoryPageFab)
    {
        System.out.println("MainActivity.onClick check it clall main13");
        MainApplication.getInstance().onCreate(context);
        String tokenkey= MainApplication.getTokenKey();
        System.out.println("MainActivity.onClick check it clall main14");
        if(tokenkey==null||tokenkey.length()<2)
        {
            AppPreference preference=new AppPreference(context);
            MegoAuthorizer megoAuthotizer=new MegoAuthorizer(context);
            System.out.println("MainActivity.onClick check it clall main16");
            megoAuthotizer.register(new IAuthorized() {
                @Override
                public void onSucessAuthorization(String s, String s1, String s2) {
                    System.out.println("MainActivity.onClick check it clall main5");

                    callFragmentWithFab(context,boxId,iCategoryPageFab);

                }

                @Override
                public void onFailureAuthorization(String s) {
                    Toast.makeText(context,s,Toast.LENGTH_SHORT).show();
                }
            });

        }
        else
        {
            callFragmentWithFab(context,boxId,iCategoryPageFab);
        }

    }
    /**
     * Token-gated route used by callSearchItem for category results, ending in callCategory_Base.
     */
    public static void getCategoryProduct(final Context context, final String cubeid,final String title)
    {
        MainApplication.getInstance().onCreate(context);
        String tokenkey = MainApplication.getTokenKey();
        if(tokenkey==null||tokenkey.length()<2)
        {
            AppPreference preference=new AppPreference(context);
            MegoAuthorizer megoAuthotizer=new MegoAuthorizer(context);
            megoAuthotizer.register(new IAuthorized() {
                @Override
                public void onSucessAuthorization(String s, String s1, String s2) {
                   callCategory_Base(context,cubeid,title);
                }

                @Override
                public void onFailureAuthorization(String s) {
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                }
            });

        }
        else
        {
            callCategory_Base(context,cubeid,title);
        }

    }

    /**
     * Sets the static Utility.isLisView before building the fragment: 1 when the app style's theme
     * number is 13, 0 for any other theme. Later code reading that shared field sees the value
     * from the most recent call.
     */
    public static void callFragmentWithFab(Context context, final String boxId, ICategoryPageFab iCategoryPageFab)
    {
        MainApplication.getInstance().onCreate(context);
        if(MainApplication.getAppStyle().themeNumber!=13)
            Utility.isLisView=0;
        else
            Utility.isLisView=1;
        // The fragment gets its box id and is handed back without being attached; attaching it is
        // left to the listener, which also receives the floating button built from the given
        // context.
        PackFragmentAdvance fragment=new PackFragmentAdvance();
        fragment.setBoxid(boxId);

        System.out.println("<<<checking MegoPublishSDK.callFragment ZomatoFragment");
        iCategoryPageFab.onDone(fragment,fragment.getFabButton(context));



    }


    /**
     * Opens AppRootDetail without initialising MainApplication or checking the token, passing the
     * box id under "id" and the title under "title".
     */
    public static void callCategoryList(Context context,String boxid,String title)
    {
        Intent intent=new Intent(context, AppRootDetail.class);
        intent.putExtra("id",boxid);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
    /**
     * Same Intent as callCategoryList, plus from_web set to true.
     */
    public static void callCategoryListWeb(Context context,String boxid,String title)
    {
        System.out.println("MegoPublishSDK.callCategoryListWeb check box id main"+boxid);
        Intent intent=new Intent(context, AppRootDetail.class);
        intent.putExtra("id",boxid);
        intent.putExtra("title",title);
        intent.putExtra("from_web",true);
        context.startActivity(intent);
    }




    /**
     * getSuggestionList calls exactly one of these per request, except when onDone itself throws,
     * which also triggers onFailure.
     */
    public interface SuggestionList
    {
        public void onDone(ArrayList<SearchDataBase> list);
        public void onFailure(String msg);
    }
    /*interface for selected fragmnet*/
    public interface ICategoryPageFab
    {
        /**
         * Receives the unattached category fragment together with the floating button view created
         * for it.
         */
        public void onDone(Fragment fragment, View fab);

    }
}
