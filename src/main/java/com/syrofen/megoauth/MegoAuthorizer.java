/*
 * Runs an authorization flow for the app. initializeSdk or initializeLocal waits 500 ms, seeds a
 * default dynamic link, empties the Volley disk cache and asks an AuthController for host data as
 * response type 2. onResponseObtained stores that host data in AuthorisedPreference and then calls
 * authorize. authorize either reports success from stored credentials or sends an authorization
 * request (type 1), whose answer is persisted and broadcast. IAuthorized listeners sit in a static
 * list shared by every instance, and each success or failure broadcast notifies them and then
 * empties it.
 */
package com.syrofen.megoauth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.syrofen.analytics.MegoAnalytics;
import com.syrofen.encryption.Encrypter;
import com.syrofen.rest.AuthController;
import com.syrofen.rest.AuthResponse;
import com.syrofen.rest.incoming.AuthorizationResponse;
import com.syrofen.rest.outgoing.AuthorizationRequest;
import com.syrofen.rest.outgoing.GetHostRequest;
import com.syrofen.rest.outgoing.VersionUpdateRequest;
import com.syrofen.secure.AESCryptoGrapher;
import com.syrofen.watermark.Watermark;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the AuthResponse callback for every AuthController it creates. The int given to each
 * controller comes back as responseType and selects the branch in onResponseObtained.
 */
public class MegoAuthorizer implements AuthResponse
{
	public static boolean pickFromString=false;
	public static boolean isUpdateAuth=false;
	/**
	 * The branch for this type stores credentials but, unlike type 1, neither writes the base
	 * copies nor notifies listeners.
	 */
	private final int AUTHORIZE_ONLY=101;
	/**
	 * Static, so listeners registered through one instance are notified by whichever instance
	 * broadcasts next. Each broadcast empties the list, so a listener hears one outcome and must
	 * register again to hear another.
	 */
	private static ArrayList<IAuthorized> authorizedsClients = new ArrayList<IAuthorized>();
	/**
	 * A weak reference, so the passed Activity is not kept alive by this object. Every ctx.get()
	 * call depends on that context still being reachable.
	 */
	private  WeakReference<Context> ctx;
	/**
	 * Taken once at construction and used for the system wifi service and the cache directory.
	 */
	private Context applicationContext;
	/**
	 * Holds "versionCode#versionName". It is loaded from "user_appversion", changed in memory by
	 * authorize, and written back only when a type-6 response parses.
	 */
	private String appVersionCodeName;
	private AuthorisedPreference authorisedPreference;
    /**
     * Set from the host response's "clear" field. While true, authorize ignores stored credentials
     * and requests new ones, and the type-1 branch resets it.
     */
    private boolean clear;
    /**
     * Static, so enableSaveMode on any instance changes isMakeRequest for all of them.
     */
    private static boolean isSaveModeEnable;
    private final String INVALID_CONTEXT = "Context can not be null, Please pass a valid context";
	/**
	 * ctx.get() is dereferenced at once, so the argument must be non-null.
	 */
	public MegoAuthorizer(Context activity) {
		ctx = new WeakReference<Context>(activity);
		applicationContext = ctx.get().getApplicationContext();
		authorisedPreference = new AuthorisedPreference(activity);
		appVersionCodeName = authorisedPreference.getString("user_appversion");
	}

	/**
	 * Stored credentials without a pending clear produce an immediate success broadcast, followed
	 * by the version check. Otherwise a type-1 authorization request is sent and success waits for
	 * its answer.
	 */
	private void authorize(){

		if(authorisedPreference.isMewardExist() && !clear)
		{	
			sendSuccessMessage();
			try {

				if(ctx == null){
					throw new Exception(INVALID_CONTEXT);
				}

				int code =0;
				String version ="0.0";
				// Looks up the app's own package. PackageManager.NameNotFoundException is caught
				// below and only printed.
				PackageInfo pInfo = ctx.get().getPackageManager().getPackageInfo(ctx.get().getPackageName(), 0);
				String codeName = String.valueOf(pInfo.versionCode) + "#" + pInfo.versionName;
				// Example: stored "12#1.2" gives code 12 and version "1.2". Any split that does
				// not give exactly two parts leaves code 0, so the check below cannot pass for a
				// non-negative versionCode.
				String[] vCodeName = appVersionCodeName.split("#");
				if (vCodeName.length==2){
					code = Integer.parseInt(vCodeName[0]);
					version = vCodeName[1];
				}

				// The inner if has no braces of its own, so it runs only when
				// AuthController.isHostTestMode is set. Example: stored 12/"1.2" against installed
				// 10/"1.0" gives 12 > 10 and differing names, so an update request goes out.
				if(AuthController.isHostTestMode)
					if(code > pInfo.versionCode && !version.equals(pInfo.versionName))	
					{
						makeVersionUpdateRequest(pInfo.versionName);
						// Only the in-memory value changes here. The type-6 branch persists it
						// once the server's reply parses.
						appVersionCodeName = codeName;
					}


			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {

				e.printStackTrace();
			}

		}
		else
		{
			// Reached when no credentials are stored or the host asked for a clear. The result
			// arrives in onResponseObtained as type 1.
			makeAuthRequest();
		}
	}

	private void makeVersionUpdateRequest(String appversion) {

		// Type 6 routes the reply to the branch that saves appVersionCodeName.
		AuthController apiController = new AuthController(ctx.get(), this, 6);
		apiController.makeVersionUpdateRequest(new VersionUpdateRequest(ctx.get(), appversion));
	}

	private void makeAuthRequest()
	{
		AuthorizationRequest authorizationRequest = new AuthorizationRequest(ctx.get());
		// Type 1 routes the reply to the branch that stores the credentials and broadcasts
		// success.
		AuthController apiController = new AuthController(ctx.get(), this, 1);
		apiController.makeAuthorizationRequest(authorizationRequest);
	}

	private void getHostLinks()
	{
		GetHostRequest hostRequest = new GetHostRequest(ctx.get());
		// Remote host lookup, answered as type 2.
		AuthController apiController = new AuthController(ctx.get(), this, 2);
		apiController.makeGetHostRequest(hostRequest);
	}

	private void getLocalGetHost()
	{
		// Uses type 2 as well, so the local host data is handled by the same branch as the remote
		// lookup.
		AuthController apiController = new AuthController(ctx.get(), this, 2);
		apiController.makeLocalGetHostRequest();
	}
	
	
	/**
	 * Starts the SyroFen authorization by requesting the host links.
	 * 
	 */
	public void initializeSdk(){
		
		// Only when no "mac_id" is stored and the connection is not wifi: wifi is switched on and
		// "off_wifi" is set to true to record that.
		if(authorisedPreference.getString("mac_id").equals(""))
		{
			WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
			
			if(!AuthUtility.getConnectionType(applicationContext).equals("wifi")){
				wifiManager.setWifiEnabled(true);
				authorisedPreference.setBoolean("off_wifi", true); 
			}
		}

		// The no-argument Handler binds to the calling thread's Looper, so this method must be
		// called on a thread that has one. The work runs 500 ms later.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				// An empty "dynamic_link" is filled with the AuthController.GET_HOST_TESTSERVER
				// constant before any request is built.
				if(authorisedPreference.getString("dynamic_link").equals(""))
					authorisedPreference.setString("dynamic_link", AuthController.GET_HOST_TESTSERVER);

				clearVolleyCache();
				
				// When this is false nothing is sent, so no callback comes from this path and
				// registered listeners stay waiting.
				if (isMakeRequest())
				{
				    getHostLinks();
				}
				
			}
		}, 500);
	
	}	
	
	/**
	 * True when save mode is off, or when the time since the last type-2 response is strictly
	 * longer than "save_time". Example: save_time 60000 and last_service_time 1000000 give false
	 * at 1050000 (50000 elapsed) and true at 1070000 (70000 elapsed). Exactly equal gives false.
	 */
	private boolean isMakeRequest()
	{
		return !isSaveModeEnable || System.currentTimeMillis() - authorisedPreference.getLong("last_service_time") 
				> authorisedPreference.getLong("save_time");
			
	}
		
	
	/**
	 * status is kept statically in memory, while millis is persisted as "save_time" for
	 * isMakeRequest.
	 */
	public void enableSaveMode(boolean status, long millis)
	{
		isSaveModeEnable = status;
		authorisedPreference.setLong("save_time", millis);
	}
	
	private void clearVolleyCache(){
		// Runs only when AuthController.isOnline reports a connection, so the cache is kept when
		// offline.
		if(AuthController.isOnline(ctx.get()))
			try {
				if(applicationContext == null)
				{
					throw new Exception(INVALID_CONTEXT);
				}

				File cacheDir = new File(applicationContext.getCacheDir(), "volley");

				new DiskBasedCache(cacheDir);
				// listFiles returns null when the folder does not exist or cannot be read, so the
				// loop is skipped. File.delete does not remove non-empty subfolders.
				if(cacheDir.listFiles() != null)
					for ( File file : cacheDir.listFiles())
					{
						if(file != null)
						{
							file.delete();
						}
					}

			}catch (Exception e) {
				e.printStackTrace();
			}	
	}

	/**
	 * Returns the plain Volley request queue of the application.
	 * @param context
	 * @return the application's request queue
	 */
	
	public static RequestQueue getVolleyRequestQueue(Context context){
		// Casts the application context to AppController, so a ClassCastException is thrown if the
		// app's Application class is not AppController.
		return ((AppController)context.getApplicationContext()).getRequestQueue();
	}
	
	public static RequestQueue getVolleyRequestQueue(String zone, Context context){
		RequestQueue requestQueue = null;
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
		// zone is a preference key, not a URL. If its stored value contains "https" anywhere, the
		// secured queue is returned; otherwise the plain one is.
		if(authorisedPreference.getString(zone).contains("https"))
			requestQueue = ((AppController)context.getApplicationContext()).getSecuredRequestQueue();
		else
			requestQueue = ((AppController)context.getApplicationContext()).getRequestQueue();
		
		return requestQueue;
	}

	/**
	 * Each client is added only once. If credentials are already stored, the client is notified at
	 * once and removed again, so later broadcasts do not reach it.
	 */
	public void register(IAuthorized authorizedClient){
		if(!authorizedsClients.contains(authorizedClient))
			authorizedsClients.add(authorizedClient);

		AuthorisedPreference preference = new AuthorisedPreference(ctx.get());
		if(preference.isMewardExist()){
			authorizedClient.onSucessAuthorization(preference.getMewardId(),preference.getTokenKey(),preference.getInstalledDate());
			authorizedsClients.remove(authorizedClient);

		}

	}

	public boolean unRegister(IAuthorized authorizedClient){
		// Returns true only when the client was present and has now been removed.
		return authorizedsClients.contains(authorizedClient) && authorizedsClients.remove(authorizedClient);	
	}
	/**
	 * Starts the local SyroFen authorization with save mode enabled.
	 * 
	 */	
	public void initializeLocal()
	{
		// Turns save mode on with a fixed interval stored as "save_time". The Runnable below
		// reverses initializeSdk's test: once the interval has passed it asks for local host data,
		// and otherwise it asks the remote host. Both reply as type 2.
		enableSaveMode(true, 1471228928L);
		if(authorisedPreference.getString("mac_id").equals(""))
		{
			WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
			
			if(!AuthUtility.getConnectionType(applicationContext).equals("wifi")){
				wifiManager.setWifiEnabled(true);
				authorisedPreference.setBoolean("off_wifi", true); 
			}
		}
		
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				if(authorisedPreference.getString("dynamic_link").equals(""))
					authorisedPreference.setString("dynamic_link", AuthController.GET_HOST_TESTSERVER);

				clearVolleyCache();

				if (isMakeRequest())
				{
					getLocalGetHost();
				}
				else
				{
					getHostLinks();
				}
			}
		}, 500);
	}

	/**
	 * Dispatches on the type given to the AuthController that made the request: 6 for version
	 * update, 101 for credentials only, 1 for authorization and 2 for host data. Any other type is
	 * ignored.
	 */
	@Override
	public void onResponseObtained(Object response, int responseType,boolean isCachedData) {
        if(responseType==6)
        {
        	try {
				JSONObject jsonObject=new JSONObject(response.toString());
				
				// getString throws a JSONException if "msg" is missing. "user_appversion" is then
				// not saved, and the version check repeats on the next authorize.
				jsonObject.getString("msg");

				authorisedPreference.setString("user_appversion", appVersionCodeName);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }		
		else if(responseType==AUTHORIZE_ONLY)
		{
			AuthorizationResponse res = new AuthorizationResponse();
			try {
				JSONObject jObj= new JSONObject(response.toString());
				res.Meward_Id=jObj.getString("mewardid");
				res.tokenkey=jObj.getString("tokenkey");
				res.app_installed_date=jObj.getString("app_installed_date");
				authorisedPreference.setMewardId(res.Meward_Id);
				authorisedPreference.setTokenKey(res.tokenkey);
				authorisedPreference.setInstalledDate(res.app_installed_date);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		else if(responseType ==1)
		{
			// sendCallback turns false only when a clear was pending and credentials already
			// existed. The new credentials then replace the old ones without a broadcast.
			boolean sendCallback= true;
			try{
			AuthorizationResponse res = new AuthorizationResponse();
			JSONObject jObj= new JSONObject(response.toString());
			res.Meward_Id=jObj.getString("mewardid");
			res.tokenkey=jObj.getString("tokenkey");
			res.app_installed_date=jObj.getString("app_installed_date");
			if(clear)
			{
				clear = false;
				if(authorisedPreference.isMewardExist())
				{
					sendCallback = false;
				}
			}
			authorisedPreference.setMewardId(res.Meward_Id);
			authorisedPreference.setTokenKey(res.tokenkey);

			// Base copies are written only in this branch, so a type-101 reply leaves them
			// unchanged.
			authorisedPreference.setBaseMewardId(res.Meward_Id);
			authorisedPreference.setBaseTokenKey(res.tokenkey);
			authorisedPreference.setInstalledDate(res.app_installed_date);
			if(sendCallback)
			sendSuccessMessage();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else if(responseType==2)
		{
			// Stamped before parsing, so even an unparseable response restarts the save-mode
			// interval.
			authorisedPreference.setLong("last_service_time", System.currentTimeMillis());
			try {
				JSONObject jsonObject = new JSONObject(response.toString());
				// optInt gives 0 for a missing field, so clear becomes false unless the host sends
				// exactly 1.
				this.clear = jsonObject.optInt("clear") == 1;
				authorisedPreference.setString("app_theme_id", String.valueOf(jsonObject.optInt("themeid")));
				authorisedPreference.setString("app_theme_color", String.valueOf(jsonObject.optString("themecolor")));
				authorisedPreference.setString("is_vertical",jsonObject.optString("vertical_id"));
				authorisedPreference.setString("app_header_color", jsonObject.optString("vertical_id"));
				// getJSONObject throws if "encryption_key", "serverlinks", "version" or
				// "encryption_status" is absent. The outer catch then skips every step below,
				// including authorize, and listeners are not notified.
				JSONObject encryptionKey = jsonObject.getJSONObject("encryption_key");
				authorisedPreference.setString("mego_zone_key", encryptionKey.getString("key"));
				authorisedPreference.setString("mego_zone_key_status", encryptionKey.getString("status"));
				// Installs the key built from the host's status and key into the shared
				// AESCryptoGrapher instance, for whatever code uses it next.
				AESCryptoGrapher.getInstance().setAESKey(Encrypter.setKey(encryptionKey.getString("status"), encryptionKey.getString("key")));
				JSONObject links = jsonObject.getJSONObject("serverlinks");
				JSONObject versions = jsonObject.getJSONObject("version");
				JSONObject encryptionstatus = jsonObject.getJSONObject("encryption_status");

				// Each optional section has its own try, so a malformed section is skipped without
				// stopping the rest of the parse.
				try {
					if(jsonObject.has("ads_config"))
					{
						JSONObject third_party_ads = jsonObject.getJSONObject("ads_config");
					
						authorisedPreference.setString("ads_config", third_party_ads.toString());
						if(third_party_ads.has("version"))
							authorisedPreference.setString("ads_version", third_party_ads.getString("version"));
					}
				}catch (Exception e){}

				try {
					System.out.println("MegoAuthorizer.onResponseObtained");
					if(jsonObject.has("ads_status"))
					{
						System.out.println("MegoAuthorizer.onResponseObtained");
						JSONObject third_party_ads = jsonObject.getJSONObject("ads_status");
						System.out.println("MegoAuthorizer.onResponseObtained " +third_party_ads.optBoolean("categorylistingnative"));
						authorisedPreference.setBoolean("ads_cat_list", third_party_ads.optBoolean("categorylistingnative"));
						authorisedPreference.setBoolean("ads_product_list", third_party_ads.optBoolean("productdetailfullads"));
						authorisedPreference.setBoolean("ads_item_native", third_party_ads.optBoolean("itemdetailnative"));
						authorisedPreference.setBoolean("ads_video_play", third_party_ads.optBoolean("videoplayfullads"));
				    }
				}catch (Exception e){}

				try {
					if(jsonObject.has("moreapplink"))
					{
						JSONObject moreapplink = jsonObject.getJSONObject("moreapplink");
						if(moreapplink != null)
						{
							authorisedPreference.setString("more_apps_link", moreapplink.optString("links"));
							authorisedPreference.setString("more_apps_keyword", moreapplink.optString("marketkeyword"));
							authorisedPreference.setString("more_apps_title", moreapplink.optString("tittle"));
						}
					}
				}catch (Exception e){}

				// Every service follows the same pattern. A link under "serverlinks" sets its
				// status to true and stores the link, version and encryption flag. Without a link,
				// the status becomes false and the encryption flag "0", while any earlier link and
				// version values stay stored. "unified" reads its version with getString, so a
				// missing entry throws and aborts the rest. Later services use optString and get
				// "" instead.
				if(links.has("unified"))
				{
					authorisedPreference.setBoolean("unified_status", true);
					authorisedPreference.setString("unifiedkey", links.getString("unified"));
					authorisedPreference.setString("unifiedversionkey", versions.getString("unified"));
					authorisedPreference.setString("unifiedencryptionkey", encryptionstatus.optString("unified"));
				}
				else
				{
					authorisedPreference.setBoolean("unified_status", false);
					authorisedPreference.setString("unifiedencryptionkey", "0");
				}
				if(links.has("mego_coin"))
				{
					authorisedPreference.setBoolean("megocoin_status", true);
					authorisedPreference.setString("megocoinkey", links.optString("mego_coin"));
					authorisedPreference.setString("megocoinversionkey", versions.optString("mego_coin"));
					authorisedPreference.setString("megocoinencryptionkey", encryptionstatus.optString("mego_coin"));
				}
				else
				{
					authorisedPreference.setBoolean("megocoin_status",false);
					authorisedPreference.setString("megocoinencryptionkey", "0");
				}
				if(links.has("mego_pro"))
				{
					authorisedPreference.setBoolean("megopro_status",true);
					authorisedPreference.setString("megoprokey", links.optString("mego_pro"));
					authorisedPreference.setString("megoproversionkey", versions.optString("mego_pro"));
					authorisedPreference.setString("megoproencryptionkey", encryptionstatus.optString("mego_pro"));
				}
				else
				{
					authorisedPreference.setBoolean("megopro_status", false);
					authorisedPreference.setString("megoproencryptionkey", "0");
				}
				if(links.has("mego_publish"))
				{
					authorisedPreference.setBoolean("megopublish_status", true);
					authorisedPreference.setString("megopublishkey", links.optString("mego_publish"));
					authorisedPreference.setString("megopublishversionkey", versions.optString("mego_publish"));
					authorisedPreference.setString("megopublishencryptionkey", encryptionstatus.optString("mego_publish"));
				}
				else
				{
					authorisedPreference.setBoolean("megopublish_status",false);
					authorisedPreference.setString("megopublishencryptionkey", "0");
				}
				// The status key here is "megoshopsdk_status", while the other keys use the
				// "megoshop" prefix.
				if(links.has("mego_shop"))
				{
					authorisedPreference.setBoolean("megoshopsdk_status",true);
					authorisedPreference.setString("megoshopkey", links.optString("mego_shop"));
					authorisedPreference.setString("megoshopversionkey", versions.optString("mego_shop"));
					authorisedPreference.setString("megoshopencryptionkey", encryptionstatus.optString("mego_shop"));
				}
				else
				{
					authorisedPreference.setBoolean("megoshopsdk_status", false);
					authorisedPreference.setString("megoshopencryptionkey", "0");
				}
				// The status key here is "megousersdk_status", while the other keys use the
				// "megouser" prefix.
				if(links.has("mego_user"))
				{
					authorisedPreference.setBoolean("megousersdk_status",true);
					authorisedPreference.setString("megouserkey", links.optString("mego_user"));
					authorisedPreference.setString("megouserversionkey", versions.optString("mego_user"));
					authorisedPreference.setString("megouserencryptionkey", encryptionstatus.optString("mego_user"));
				}
				else
				{
					authorisedPreference.setBoolean("megousersdk_status", false);
					authorisedPreference.setString("megouserencryptionkey", "0");
				}
				if(links.has("mego_rewards_inapp"))
				{
					authorisedPreference.setBoolean("megorewardsinapp_status",true);
					authorisedPreference.setString("megorewardsinappkey", links.optString("mego_rewards_inapp"));
					authorisedPreference.setString("megorewardsinappversionkey", versions.optString("mego_rewards_inapp"));
					authorisedPreference.setString("megorewardsinappencryptionkey", encryptionstatus.optString("mego_rewards_inapp"));
				}
				else
				{
					authorisedPreference.setBoolean("megorewardsinapp_status", false);
					authorisedPreference.setString("megorewardsinappencryptionkey", "0");
				}
				// The JSON name "mego_rewards_cross" is stored under the "megorewardscp" prefix.
				if(links.has("mego_rewards_cross"))
				{
					authorisedPreference.setBoolean("megorewardscp_status",true);
					authorisedPreference.setString("megorewardscpkey", links.optString("mego_rewards_cross"));
					authorisedPreference.setString("megorewardscpversionkey", versions.optString("mego_rewards_cross"));
					authorisedPreference.setString("megorewardscpencryptionkey", encryptionstatus.optString("mego_rewards_cross"));
				}
				else
				{
					authorisedPreference.setBoolean("megorewardscp_status", false);
					authorisedPreference.setString("megorewardscpencryptionkey", "0");
				}
				if(links.has("mego_push"))
				{
					authorisedPreference.setBoolean("megopush_status",true);
					authorisedPreference.setString("megopushkey", links.optString("mego_push"));
					authorisedPreference.setString("megopushversionkey", versions.optString("mego_push"));
					authorisedPreference.setString("megopushencryptionkey", encryptionstatus.optString("mego_push"));
				}
				else
				{
					authorisedPreference.setBoolean("megopush_status", false);
					authorisedPreference.setString("megopushencryptionkey", "0");
				}
				if(links.has("mego_chat"))
				{
					authorisedPreference.setBoolean("megochat_status",true);
					authorisedPreference.setString("megochatkey", links.optString("mego_chat"));
					authorisedPreference.setString("megochatversionkey", versions.optString("mego_chat"));
					authorisedPreference.setString("megochatencryptionkey", encryptionstatus.optString("mego_chat"));
				}
				else
				{
					authorisedPreference.setBoolean("megochat_status", false);
					authorisedPreference.setString("megochatencryptionkey", "0");
				}
				if(links.has("mego_social"))
				{
					authorisedPreference.setBoolean("megosocial_status",true);
					authorisedPreference.setString("megosocialkey", links.optString("mego_social"));
					authorisedPreference.setString("megosocialversionkey", versions.optString("mego_social"));
					authorisedPreference.setString("megosocialencryptionkey", encryptionstatus.optString("mego_social"));
				}
				else
				{
					authorisedPreference.setBoolean("megosocial_status", false);
					authorisedPreference.setString("megosocialencryptionkey", "0");
				}
				if(links.has("mego_base"))
				{
					authorisedPreference.setBoolean("megobase_status",true);
					authorisedPreference.setString("megobasekey", links.optString("mego_base"));
					authorisedPreference.setString("megobaseversionkey", versions.optString("mego_base"));
					authorisedPreference.setString("megobaseencryptionkey", encryptionstatus.optString("mego_base"));
				}
				else
				{
					authorisedPreference.setBoolean("megobase_status", false);
					authorisedPreference.setString("megobaseencryptionkey", "0");
				}
				if(links.has("mego_event"))
				{
					authorisedPreference.setBoolean("megoevent_status",true);
					authorisedPreference.setString("megoeventkey", links.optString("mego_event"));
					authorisedPreference.setString("megoeventversionkey", versions.optString("mego_event"));
					authorisedPreference.setString("megoeventencryptionkey", encryptionstatus.optString("mego_event"));
				}
				else
				{
					authorisedPreference.setBoolean("megoevent_status", false);
					authorisedPreference.setString("megoeventencryptionkey", "0");
				}
				if(links.has("mego_helper"))
				{
					authorisedPreference.setBoolean("megohelper_status",true);
					authorisedPreference.setString("megohelperkey", links.optString("mego_helper"));
					authorisedPreference.setString("megohelperversionkey", versions.optString("mego_helper"));
					authorisedPreference.setString("megohelperencryptionkey", encryptionstatus.optString("mego_helper"));
				}
				else
				{
					authorisedPreference.setBoolean("megohelper_status", false);
					authorisedPreference.setString("megohelperencryptionkey", "0");
				}
				if(links.has("mego_analytics"))
				{
					authorisedPreference.setBoolean("megoanalytics_status",true);
					authorisedPreference.setString("megoanalyticskey", links.optString("mego_analytics"));
					authorisedPreference.setString("megoanalyticsversionkey", versions.optString("mego_analytics"));
					authorisedPreference.setString("megoanalyticsencryptionkey", encryptionstatus.optString("mego_analytics"));
				}
				else
				{
					authorisedPreference.setBoolean("megoanalytics_status", false);
					authorisedPreference.setString("megoanalyticsencryptionkey", "0");
				}
				// The JSON names "booking", "cart" and "blog" are stored under preference keys
				// with a "mego" prefix.
				if(links.has("booking"))
				{
					authorisedPreference.setBoolean("megobooking_status",true);
					authorisedPreference.setString("megobookingkey", links.optString("booking"));
					authorisedPreference.setString("megobookingversionkey", versions.optString("booking"));
					authorisedPreference.setString("megobookingencryptionkey", encryptionstatus.optString("booking"));
				}
				else
				{
					authorisedPreference.setBoolean("megobooking_status", false);
					authorisedPreference.setString("megobookingencryptionkey", "0");
				}
				if(links.has("cart"))
				{
					authorisedPreference.setBoolean("megocart_status",true);
					authorisedPreference.setString("megocartkey", links.optString("cart"));
					authorisedPreference.setString("megocartversionkey", versions.optString("cart"));
					authorisedPreference.setString("megocartencryptionkey", encryptionstatus.optString("cart"));
				}
				else
				{
					authorisedPreference.setBoolean("megocart_status", false);
					authorisedPreference.setString("megocartencryptionkey", "0");
				}
				if(links.has("blog"))
				{
					authorisedPreference.setBoolean("megoblog_status",true);
					authorisedPreference.setString("megoblogkey", links.optString("blog"));
					authorisedPreference.setString("megoblogversionkey", versions.optString("blog"));
					authorisedPreference.setString("megoblogencryptionkey", encryptionstatus.optString("blog"));
				}
				else
				{
					authorisedPreference.setBoolean("megoblog_status", false);
					authorisedPreference.setString("megoblogencryptionkey", "0");
				}
				// Watermark receives this object as its callback along with its config section.
				if(jsonObject.has("water_mark_config"))
					Watermark.getInstance(ctx.get()).initialize(this, jsonObject.optJSONObject("water_mark_config"));

				if(jsonObject.has("analytics"))
					MegoAnalytics.getInstance(ctx.get()).parseResponse(jsonObject.optJSONObject("analytics"));
	
				// optJSONObject returns null when "force_update" is absent or not an object, so
				// the stored force-update values then keep their previous state.
				JSONObject forceUpdate = jsonObject.optJSONObject("force_update");
				if(forceUpdate != null)
				{
					// The keys "status", "androidlink" and "message" are stored as given, without
					// a prefix.
					authorisedPreference.setBoolean("status", forceUpdate.optBoolean("status"));
					authorisedPreference.setString("androidlink", String.valueOf(forceUpdate.optString("link")));
					authorisedPreference.setString("message", String.valueOf(forceUpdate.optString("message")));

					System.out.println("MegoAuthorizer.onResponseObtained " + authorisedPreference.getBoolean("status") + "----" + authorisedPreference.getString("androidlink"));
					
					System.out.println("MegoAuthorizer.onResponseObtained " + forceUpdate.getBoolean("status")+"--isauthupdate--"+isUpdateAuth);
				}
				// Authorization runs with or without a "force_update" object.
				authorize();



			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Errors for types 3 and 4 are ignored. Any other failed request, including a host lookup,
	 * tells every listener of the failure and empties the list.
	 */
	@Override
	public void onErrorObtained(String errormsg, int responseType) {
		if(responseType != 3 && responseType!=4)
		{
			sendFailureMessage(errormsg);
		}
	}


	/**
	 * Credentials are read from preferences once per client. Clearing after the loop also drops
	 * any client that registered during a callback.
	 */
	private void sendSuccessMessage()
	{  	    // A copy is walked: a client may unregister itself (ChocoSplash does) while it is told.
		ArrayList<IAuthorized> clients = new ArrayList<IAuthorized>(authorizedsClients);
		for(int k=0;k<clients.size();k++){
		clients.get(k).onSucessAuthorization(authorisedPreference.getMewardId(),authorisedPreference.getTokenKey(),authorisedPreference.getInstalledDate());
	}
	authorizedsClients.clear();
	}

	/**
	 * Walks the live list, not a copy, and then empties it.
	 */
	private void sendFailureMessage(String message)
	{
		for(int k=0;k<authorizedsClients.size();k++){
			authorizedsClients.get(k).onFailureAuthorization(message);
		}
		authorizedsClients.clear();
	}

}
