/*
 * Routes page requests to PagesLibraryManager, supplies the home page fragment and returns fixed
 * settings values. Each getInstance call builds a new controller holding the given Context. Only
 * getpagebuilder, getevent and getHomepage reach other libraries; the remaining getters return
 * constants.
 */
package com.syrofen.megobase.handler;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.syrofen.megobase.homepage.HouzzFragment;
import com.squareup.picasso.ClearCache;
import com.squareup.picasso.Picasso;

import engage.mego.com.pageslibrary.PagesLibraryManager;

public class MegoBaseController {
    private Context context;

    private MegoBaseController(Context mcontext)
    {
        this.context = mcontext;
    }

    public static MegoBaseController getInstance(Context context)
    {
        // No instance is cached here, unlike the other handlers; each call binds a new controller
        // to the Context passed in.
        return  new MegoBaseController(context);
    }



    public void getpagebuilder(String jsonbj,String userobj)
    {
        // Passes userobj with the section name "pages"; getevent does the same with "events".
        new PagesLibraryManager(context).callPages(userobj, "pages");
    }

    public void getevent(String jsonbj,String userobj)
    {
        new PagesLibraryManager(context).callPages(userobj, "events");
    }

    public void getmyUrl(String jsonbj,String userobj)
    {

    }
    public void getwebview(String jsonbj,String userobj)
    {

    }
    public void getcontactUs(String jsonbj,String userobj)
    {

    }



    public void getgallery(String jsonbj,String userobj)
    {

    }
    public String getContactNo()
    {
        return "";
    }

    public void getproduct(String jsonbj,String userobj)
    {

    }

    public Fragment getHomepage(Context context)
    {
        // Calls ClearCache on the application-wide Picasso instance before the fragment is
        // created.
        ClearCache.clearCache(Picasso.with(context.getApplicationContext()));
        return new HouzzFragment();
    }

    public String isstoretype()
    {
        return "NA";

    }
    public boolean isfavourate()
    {
        return true;

    }
    public String getPriceShow()
    {
        return "false";

    }
    public static String getPublish_Type(String id) {

        System.out.println("MeBaseThemeController.getDrawable_Base id--" + id);

        // Maps numeric id strings to a category label. "2" and "3" both give "Realtors". Any other
        // id, such as "0" or "10", falls through to "other". A null id throws
        // NullPointerException.
        return
                id.equalsIgnoreCase("1") ? "food" :
                        id.equalsIgnoreCase("2") ? "Realtors" :
                                id.equalsIgnoreCase("3") ? "Realtors" :
                                        id.equalsIgnoreCase("4") ? "Events" :
                                                id.equalsIgnoreCase("5") ? "Occasions" :
                                                        id.equalsIgnoreCase("6") ? "SpaSaloon" :
                                                                id.equalsIgnoreCase("7") ? "Fashion" :
                                                                        id.equalsIgnoreCase("8") ? "Brands" :
                                                                                id.equalsIgnoreCase("9") ? "Profession" : "other";


    }


    public String getDecimalPlaces()
    {
        return "1";
    }

}
