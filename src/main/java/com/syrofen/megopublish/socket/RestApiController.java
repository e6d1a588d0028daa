/*
 * Sends request objects through a RestClient and hands the outcome back to the caller's Response,
 * optionally showing a progress dialog while a request is pending. The constructor builds the
 * RestClient with this object as its listener, so every reply or error first passes through
 * onResponseObtained or onErrorObtained here. Those dismiss the dialog and then forward to the
 * caller. Every request method posts to the instance URL, which the constructor may replace from
 * AuthorisedPreference. The static IS... switches decide whether a method sends at all, and most
 * methods pass along the constructor's responseType.
 */
package com.syrofen.megopublish.socket;

import android.app.Dialog;
import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.incoming.CustomPriceRequest;
import com.syrofen.rest.incoming.GetNextPageDetail;
import com.syrofen.rest.incoming.GetNextPageDetailWeb;
import com.syrofen.rest.incoming.GetRootDetail;
import com.syrofen.rest.incoming.GetRootDetail_web;
import com.syrofen.rest.incoming.GetSuggestionList;
import com.syrofen.rest.incoming.SearchDataRequest;
import com.syrofen.rest.outgoing.FilterSearchData;
import com.syrofen.rest.outgoing.FilterSearchDataHome;
import com.syrofen.rest.outgoing.GetFilterData;
import com.syrofen.rest.outgoing.MakeFavourite;

import java.lang.ref.WeakReference;

public class RestApiController implements Response
{
	public static String ADD_FAV = "Add";
	public static String FAV_DELETE = "Delete";
	public static String GET_FAV = "Getlist";

	private static String BASEURL = "http://10.25.11.123/april/megogridservices/";
	private static String BASEURL_1 = "http://10.25.11.121:9004/";

	public static final String AUTHENTICATE_URL = BASEURL_1 + "authentication";
	public static final String TABDETAIL_URL = BASEURL_1 + "header";
	public static final String CONFIGURATION_URL = BASEURL_1 + "getconfig";

	public static final String ROOTPAGE_URL = BASEURL_1 + "Rootitem";
	public static final String NEXTPAGE_URL = BASEURL_1 + "Nextlevel";
	public static final String SEARCHDETAIL_URL = BASEURL_1 + "searchkey";

	public static final String GETRATING_URL = BASEURL_1 + "viewrating";
	public static final String SETRATING_URL = BASEURL_1 + "Addrating";
	public static final String GETALLRATING_URL = BASEURL_1 + "rating";

	public static final String GETLOCALVERSION_URL = BASEURL + "addrating";
	public static final String GETLOCAL_URL = BASEURL + "addrating";

	/**
	 * These are public, static and mutable, so the switches are shared by every controller in the
	 * process; a method whose switch is false returns without calling RestClient, and the caller's
	 * callback never fires for that call.
	 */
	public static boolean ISAUTHONLINE = false;
	public static boolean ISCONFIGONLINE = false;
	public static boolean ISTABONLINE = false;
	public static boolean ISSEARCHONLINE = false;
	public static boolean ISROOTONLINE = true;
	public static boolean ISNEXTONLINE = true;
	public static boolean ISGETRATINGONLINE = false;
	public static boolean ISSETRATINGONLINE = false;
	public static boolean ISGETALLRATING = false;
	public static boolean ISGETLOCALVERSION = false;
	public static boolean ISGETLOCAL = false;
	private static boolean ISGETREFRESHDATA = true;
	private  static boolean ISFILTERHONLINE = true;
	private  static boolean ISFILTERSEARCHONLINE = true;
	private static boolean ISGETREFRESHSEARCH = true;

	private RestClient client;
	private int responseType;
	/**
	 * Held through a WeakReference, so this controller alone does not keep the Context reachable.
	 */
	private WeakReference<Context> contxt;
	private Response response;
	/**
	 * Set from the constructor; the three-argument constructor passes true.
	 */
	private boolean isProgressShow = false;
	private Dialog dialog_advance;
	/**
	 * Appended to the stored megobasekey value when the base override is active; URL and CART_URL
	 * below are the defaults otherwise.
	 */
	private String BASE_EXTENSION = "me_base/MeBase/mebase/";
	private String CART_EXTENSION = "me_base/MeBaseProductInventory/productStock";
	private String URL = "http://services.example/me_base/MeBase/mebase/";
	private String CART_URL="http://services.example/me_base/MeBaseProductInventory/productStock";

	private AuthorisedPreference authorisedPreference;

	public RestApiController(Context context, Response responbse, int responseType, boolean showProgress)
	{
		contxt = new WeakReference<Context>(context);
		this.response = responbse;
		this.responseType = responseType;
		client = new RestClient(contxt.get(), this);
		isProgressShow = showProgress;
		authorisedPreference = new AuthorisedPreference(context);
		// Both URLs are rebuilt only when megobase_status is active: a stored key value K gives
		// URL = K + "me_base/MeBase/mebase/", so K needs its own trailing separator for the path
		// to join.
		if(authorisedPreference.isActive("megobase_status")) {
			URL =authorisedPreference.getString("megobasekey")+ BASE_EXTENSION;

			CART_URL =authorisedPreference.getString("megobasekey")+ CART_EXTENSION;
		}
	}

	/**
	 * Passes showProgress true, so methods that call HandleProgressShow will display the dialog.
	 */
	public RestApiController(Context context, Response responbse, int responseType)
	{
		this(context, responbse, responseType, true);
	}

	/***
	 * Call this to send request for filtering
	 */
	public void getFilteringDetail(GetFilterData filterdata){

		HandleProgressShow();
		// Replies to this request carry the fixed type 15 instead of the constructor's
		// responseType, so the caller's callback must recognise 15.
		if (ISFILTERHONLINE)
			client.Communicate(URL, filterdata, 15);
	}
	public void getFilteringSearch(FilterSearchData filterSearchData){

		HandleProgressShow();
		// The reply type is likewise fixed, here at 20.
		if (ISFILTERSEARCHONLINE)
			client.Communicate(URL, filterSearchData, 20);
	}
	/***
	 * Call this function to send request for favourites
	 */
	public void processFavourite(MakeFavourite makeFavourite)
	{
		HandleProgressShow();
		client.Communicate(URL, makeFavourite, responseType);
	}

	/***
	 * Call this function to obtain ROOTLEVEL detail of the application
	 */
	public void getRootlevelDetail(GetRootDetail detail, boolean isFromMyStuff)
	{

		// Root requests show no progress dialog, and nothing is sent when isFromMyStuff is true or
		// ISROOTONLINE is false.
		if (!isFromMyStuff)
		{
			if (ISROOTONLINE)
				client.Communicate(URL, detail, responseType);
		}
	}

	public void getRootlevelDetail(GetRootDetail_web detail, boolean isFromMyStuff)
	{

		if (!isFromMyStuff)
		{
			if (ISROOTONLINE)
				client.Communicate(URL, detail, responseType);
		}
	}

	/***
	 * Call this function to obtain another level detail of any page
	 */
	public void getNextLevelDetail(GetNextPageDetailWeb detail, boolean ismystuff,int themetype)
	{
		HandleProgressShow();
		System.out.println("on next level is here "+detail);
		if (ISNEXTONLINE)
		{
			client.Communicate(URL, detail, responseType);
		}
	}

	/***
	 * Call this function to fetch Home detail of the application
	 */
	public void getFilferSearchDataHome(FilterSearchDataHome filterSearchDataHome)
	{
		HandleProgressShow();

			client.Communicate(URL, filterSearchDataHome, responseType);
	}
	/***
	 * Call this function to obtain another level detail of any page
	 */
	public void getNextLevelDetail(GetNextPageDetail detail, boolean ismystuff,int themetype)
	{
		HandleProgressShow();
		System.out.println("on next level is here "+detail);
		if (ISNEXTONLINE)
		{
			client.Communicate(URL, detail, responseType);
		}
	}

	/**
	 * Unlike getNextLevelDetail, this skips both the progress dialog and the ISNEXTONLINE check,
	 * so the request is always handed to RestClient.
	 */
	public void getNextLevelDetailDirect(GetNextPageDetail detail,int themetype){
		System.out.println("on next level is here "+detail);

		client.Communicate(URL, detail, responseType);

	}

	public void getNextLevelDetailDirect(GetNextPageDetailWeb detail,int themetype){
		System.out.println("on next level is here "+detail);

		client.Communicate(URL, detail, responseType);

	}
	/***
	 * Call this function fetch refresh data
	 */
	public void getRefreshData(CustomPriceRequest customPriceRequest)
	{
		HandleProgressShow();
		if (ISGETREFRESHDATA)
			client.Communicate(URL, customPriceRequest, responseType);
	}

	public void getSuggestionList(GetSuggestionList getSuggestionList){

		// Gated by the same ISGETREFRESHDATA switch as getRefreshData, and sent without a progress
		// dialog.
		if (ISGETREFRESHDATA)
			client.Communicate(URL, getSuggestionList, responseType);
	}

	/***
	 * Call this function fetch for search detail
	 */
	public void getSearchData(SearchDataRequest searchDataRequest)
	{

		HandleProgressShow();
		if (ISGETREFRESHSEARCH)
			client.Communicate(URL, searchDataRequest, responseType);
	}



	@Override
	public void onResponseObtained(Object obj, int responseType, boolean isCached)
	{

		// The dialog is closed before forwarding, so the caller's handler runs after it is gone;
		// the responseType parameter here is the one RestClient passed back, not this object's
		// field.
		cancelProgressDialog();
		response.onResponseObtained(obj, responseType, isCached);
	}

	@Override
	public void onErrorObtained(String detail, int responseType)
	{
		cancelProgressDialog();
		response.onErrorObtained(detail, responseType);

	}

	private void startProgressDialog(String msg)
	{
		dialog_advance = Utility.startProgressDialog(contxt.get(), msg);
		dialog_advance.show();
	}

	/**
	 * Dismisses only a dialog that is still showing and then clears the reference; any exception
	 * from dismissal is printed and swallowed, so the forwarding call after it still runs.
	 */
	private void cancelProgressDialog()
	{
		try
		{
			if (dialog_advance != null && dialog_advance.isShowing())
			{
				dialog_advance.dismiss();
				dialog_advance = null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void HandleProgressShow()
	{
		if (isProgressShow)
		{
			// Each call builds and shows a new dialog and stores it in dialog_advance, replacing
			// any earlier reference.
			startProgressDialog(contxt.get().getResources().getString(R.string.megopublish_fetch_title));
		}
	}
}
