/*
 * Gathers static helpers for an Android app: connectivity checks, screen measurement, routing of
 * colon-separated deep-link strings to screens in other modules, direct phone calls, Picasso image
 * loading that tries the disk cache first and then the network, a progress-dialog factory, and
 * banner height sizing. A deep link is split on ":" so that its first token picks a branch and the
 * next two are passed on. Several branches first run an ad through EngineHandler and navigate only
 * in its onDone callback. Banner sizing reads the static MainApplication.width and
 * MainApplication.height, so both must hold the screen size before getBannerHeight is called. With
 * both left at 0, every banner size comes out 0.
 */
package com.syrofen.megobase.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.MegoPublishSDK;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import engage.mego.com.pageslibrary.PagesLibraryManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; the two URL strings are its only state.
 */
public class Utility {

	/**
	 * Public and not final, like LOCAL_URL below, so any class can reassign it at run time and
	 * readers see the last value set.
	 */
	public static String BASE_URL = "api.example";
	public static String LOCAL_URL = "http://203.0.113.10/services/base/api";

	/**
	 * Returns true when the active network is connected or still connecting, so a link that is
	 * still being set up already counts as online. isNetworkAvailable below is stricter and needs
	 * a completed connection.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(context.CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo returns null when there is no default network, and the null check
		// turns that case into false.
		NetworkInfo netInfo = manager.getActiveNetworkInfo();

		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			System.out.println("<<<checking InAppAccountUtility.isOnline() "
					+ netInfo.getTypeName() + "----" + netInfo.getSubtypeName());

			return true;
		}

		return false;
	}

	/**
	 * Returns the height in pixels of the default display as reported by the activity's window
	 * manager.
	 */
	public static int deviceheight(Activity context) {
		int Measuredheight;
		int Measuredwidth;
		Point size = new Point();
		WindowManager w = context.getWindowManager();


		// Display.getSize exists from API 11 on; older releases fall back to the deprecated
		// getWidth and getHeight, and both branches yield the same pixel size.
		if (Build.VERSION.SDK_INT >= 11) {
			w.getDefaultDisplay().getSize(size);
			Measuredwidth = size.x;
			Measuredheight = size.y;

		} else {
			Display d = w.getDefaultDisplay();
			Measuredwidth = d.getWidth();
			Measuredheight = d.getHeight();
		}
		return Measuredheight;
	}

	/**
	 * Width counterpart of deviceheight, with the same API 11 split.
	 */
	public static int devicewidth(Activity context) {
		int Measuredwidth;
		Point size = new Point();
		WindowManager w = context.getWindowManager();


		if (Build.VERSION.SDK_INT >= 11) {
			w.getDefaultDisplay().getSize(size);
			Measuredwidth = size.x;
		} else {
			Display d = w.getDefaultDisplay();
			Measuredwidth = d.getWidth();

		}
		return Measuredwidth;
	}

	/**
	 * Routes a deep link such as "products:12:Shoes". It is split on ":" into par =
	 * ["products","12","Shoes"], par[0] picks the branch case-insensitively, and par[1] and par[2]
	 * go to the target, here MegoBaseController.getproduct("12","Shoes"). Tokens after par[2] are
	 * ignored. The filter list is applied only in the final catch-all branch. The ad branches cast
	 * mContext to Activity, so callers that reach them must pass an Activity.
	 */
	public static void callDeeplink(final String deepLink, String title , Context mContext , final ArrayList<Object> filter  ) {

		// Declared final so the anonymous ad callbacks can still read it after this method
		// returns.
		final String par[] = deepLink.split(":");
		Log.d("HomePrage Deeplink", deepLink);
		System.out.println("alex mainfragment thumbnail onclick---"+deepLink);

		// A link without any ":" gives a single token and only logs a message; nothing is opened.
		if (par.length > 1) {


			// The first token must be this exact class name. Class.forName then loads it, and the
			// activity starts with par[1] as its "title" extra and tab position "1". For example,
			// "com.syrofen.megobase.handler.MegoBaseDeepLinkActivity:Home" opens it titled "Home".
			// Any failure to load or start it is printed and swallowed.
			if (par[0].equalsIgnoreCase("com.syrofen.megobase.handler.MegoBaseDeepLinkActivity")) {

				try {


					Class<?> ourClass = Class.forName(par[0]);
					final Intent mIntent = new Intent(mContext, ourClass);
					mIntent.putExtra("title", par[1]);
					mIntent.putExtra("pos_tab", "1");
					mContext.startActivity(mIntent);
				} catch (Exception e) {

					e.printStackTrace();
					System.out.println("MainFragment.callDeeplink  e--"+e);
				}

			} else if (par[0].equalsIgnoreCase("pages")) {

				// Here pages go through PagesLibraryManager with par[2] and the fixed type
				// "pages"; par[1] is not passed. The two-argument overload sends pages through
				// MegoBaseController instead.
				PagesLibraryManager pagesLibraryManager = new PagesLibraryManager(mContext);
				System.out.println("Utility.callDeeplink");

				try {
					// Branches that need par[2] check the length first, so "pages:5", with only
					// two tokens, does nothing.
					if (par.length > 2) {
						System.out.println("Utility.callDeeplink");
						pagesLibraryManager.callPages(par[2], "pages");
					}

				} catch (MegoBaseException e) {
					e.printStackTrace();
				}
			} else if (par[0].equalsIgnoreCase("events")) {
				PagesLibraryManager pagesLibraryManager = new PagesLibraryManager(mContext);
				try {
					if(par.length > 2){
						pagesLibraryManager.callPages(par[2], "events");
					}

				} catch (MegoBaseException e) {
					e.printStackTrace();
				}
			}

			else if (par[0].equalsIgnoreCase("url")) {


				try {

					if(par.length > 2){
						// The url, web, contactus, gallery and products branches share this shape.
						// The controller is fetched only when there are at least three tokens, and
						// a MegoBaseException is printed and swallowed, so the caller gets no
						// signal of failure.
						MegoBaseController mbc = MegoBaseController.getInstance(mContext);
						mbc.getmyUrl(par[1] , par[2]);
					}

				} catch (MegoBaseException e) {
					e.printStackTrace();
				}

			}
			else if (par[0].equalsIgnoreCase("web")) {


				try {

					if(par.length > 2) {
						MegoBaseController mbc = MegoBaseController.getInstance(mContext);
						mbc.getwebview(par[1] , par[2]);

					}

				} catch (MegoBaseException e) {
					e.printStackTrace();
				}

			}
			else if (par[0].equalsIgnoreCase("contactus")) {

				try {



					if(par.length > 2) {
						MegoBaseController mbc = MegoBaseController.getInstance(mContext);
						mbc.getcontactUs(par[1] , par[2]);

					}

				} catch (MegoBaseException e) {
					e.printStackTrace();
				}



			}

			else if (par[0].equalsIgnoreCase("detail")) {
				try {




					System.out.println("yyyyyyyuuu mainfragment thumbnail onclick--- hhh"+deepLink);

					// The product detail screen opens only when the ad engine calls onDone; if
					// that callback never comes, nothing opens. Exceptions thrown while requesting
					// the ad, including a failed cast to Activity, are caught below.
					EngineHandler.getInstance((Activity) mContext).callMediaAd("203", new EngineHandler.AdsCallBAck() {
						@Override
						public void onDone() {
							System.out.println("Utility.onDone Ads_ProductDetail ");
							MegoPublishSDK.callProductDetail(mContext, par[1], par[2]);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			else if (par[0].equalsIgnoreCase("instance")) {
				try {

					// Same ad-then-navigate pattern as detail, with a different ad id; after the
					// ad it opens the category list with par[1] and par[2].
					EngineHandler.getInstance((Activity) mContext).callMediaAd("201", new EngineHandler.AdsCallBAck() {
						@Override
						public void onDone() {
							System.out.println("Utility.onDone Ads_category ");
							{
								MegoPublishSDK.callCategoryList(mContext, par[1], par[2]);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}




			}
			else if (par[0].equalsIgnoreCase("gallery")) {


				try {

					if(par.length > 2) {
						MegoBaseController mbc = MegoBaseController.getInstance(mContext);
						mbc.getgallery(par[1] , par[2]);

					}

				} catch (MegoBaseException e) {
					e.printStackTrace();
				}


			}
			else if (par[0].equalsIgnoreCase("products")) {


				try {

					if(par.length > 2) {
						MegoBaseController mbc = MegoBaseController.getInstance(mContext);
						mbc.getproduct(par[1] , par[2]);

					}

				} catch (MegoBaseException e) {
					e.printStackTrace();
				}


			}
			else {


				// Every unmatched first token lands here and is treated as a list type. callList
				// receives par[1] first and the type token par[0] second. For example, "shirts:42"
				// calls callList(ctx, "42", "shirts") after the ad.
				try {
					// A null or empty filter takes the plain callList path. Otherwise the filter
					// objects are serialised with Gson and wrapped as {"filterall":[...]}, and
					// that string is passed as a third argument.
					if (filter !=null&& filter.size() >=1) {
						EngineHandler.getInstance((Activity) mContext).callMediaAd("202", new EngineHandler.AdsCallBAck() {
							@Override
							public void onDone() {
								System.out.println("Utility.onDone Ads_subcategory ");
								try {
									Gson gson = new Gson();
									String filterjson = gson.toJson(filter);
									JSONObject filterobject = new JSONObject();

									// new JSONArray parses the Gson output again; if it throws a
									// JSONException, the error is printed and no list is opened.
									filterobject.put("filterall", new JSONArray(filterjson));
									MegoPublishSDK.callList(mContext,
											par[1], par[0], filterobject.toString() );

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					} else {
						EngineHandler.getInstance((Activity) mContext).callMediaAd("202", new EngineHandler.AdsCallBAck() {
							@Override
							public void onDone() {
								System.out.println("Utility.onDone Ads_subcategory ");
								MegoPublishSDK.callList(mContext, par[1], par[0]);
							}
						});
					}
				}catch (Exception e){
					// If requesting the ad throws, this requests the same ad again and opens the
					// list without the filter.
					EngineHandler.getInstance((Activity)  mContext).callMediaAd("202", new EngineHandler .AdsCallBAck() {
						@Override
						public void onDone() {
							System.out.println("Utility.onDone catch ");
							MegoPublishSDK.callList(mContext, par[1], par[0]);} });

					e.printStackTrace();
				}


			}

		} else {
			System.out .println ("Utility.callDeeplink is not proper set" );
		}
	}

	/**
	 * Variant without filters that follows the same token rules. Pages and events go through
	 * MegoBaseController.getpagebuilder and getevent with par[1] and par[2]. The catch-all list
	 * branch passes no filter and has no try/catch, so its exceptions reach the caller.
	 */
	public static void callDeeplink(final String deepLink, String title , Context mContext) {

		final String par[] = deepLink.split(":");
		Log.d("HomePrage Deeplink", deepLink);

		if (par.length > 1) {


			if (par[0].equalsIgnoreCase("com.syrofen.megobase.handler.MegoBaseDeepLinkActivity"))
			{
				try {
					Class<?> ourClass = Class.forName(par[0]);
					final Intent mIntent = new Intent(mContext, ourClass);
					mIntent.putExtra("title", par[1]);
					mIntent.putExtra("pos_tab", "1");
					mContext.startActivity(mIntent);
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("MainFragment.callDeeplink  e--"+e);
				}
			} else if (par[0].equalsIgnoreCase("pages")) {
				try {
					if(par.length > 2) {
						MegoBaseController mbc = MegoBaseController.getInstance(mContext);
						mbc.getpagebuilder(par[1] , par[2]);
					}
				} catch (MegoBaseException e) {
					e.printStackTrace();
				}

			}
			else if (par[0].equalsIgnoreCase("events")) {
				try {
					if(par.length > 2){
						MegoBaseController mbc = MegoBaseController.getInstance(mContext);
						mbc.getevent(par[1] , par[2]);
					}
				} catch (MegoBaseException e) {
					e.printStackTrace();
				}
			}
			else if (par[0].equalsIgnoreCase("url")) {
				try {
					if(par.length > 2){
						MegoBaseController mbc = MegoBaseController.getInstance(mContext);
						mbc.getmyUrl(par[1] , par[2]);
					}
				} catch (MegoBaseException e) {
					e.printStackTrace();
				}
			}
			else if (par[0].equalsIgnoreCase("web")) {
				try {
					if(par.length > 2) {
						MegoBaseController mbc = MegoBaseController.getInstance(mContext);
						mbc.getwebview(par[1] , par[2]);
					}
				} catch (MegoBaseException e) {
					e.printStackTrace();
				}
			}
			else if (par[0].equalsIgnoreCase("contactus")) {
				try {
					if(par.length > 2) {
						MegoBaseController mbc = MegoBaseController.getInstance(mContext);
						mbc.getcontactUs(par[1] , par[2]);
					}
				} catch (MegoBaseException e) {
					e.printStackTrace();
				}
			} else if (par[0].equalsIgnoreCase("gallery")) {
				try {
					if(par.length > 2) {
						MegoBaseController mbc = MegoBaseController.getInstance(mContext);
						mbc.getgallery(par[1] , par[2]);
					}
				} catch (MegoBaseException e) {
					e.printStackTrace();
				}
			} else if (par[0].equalsIgnoreCase("products")) {
				try {
					if(par.length > 2) {
						MegoBaseController mbc = MegoBaseController.getInstance(mContext);
						mbc.getproduct(par[1] , par[2]);
					}
				} catch (MegoBaseException e) {
					e.printStackTrace();
				}
			} else if (par[0].equalsIgnoreCase("detail")) {
				try {
					System.out.println("yyyyyyyuuu mainfragment thumbnail onclick--- hhh"+deepLink);
					EngineHandler.getInstance((Activity) mContext).callMediaAd("203", new EngineHandler.AdsCallBAck() {
						@Override
						public void onDone() {
							MegoPublishSDK.callProductDetail(mContext, par[1], par[2]);
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if (par[0].equalsIgnoreCase("instance")) {
				try {
					EngineHandler.getInstance((Activity) mContext).callMediaAd("201", new EngineHandler.AdsCallBAck() {
						@Override
						public void onDone()
						{  MegoPublishSDK.callCategoryList(mContext, par[1], par[2]); } });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if (par.length > 1) {

				EngineHandler.getInstance((Activity) mContext).callMediaAd("202", new EngineHandler.AdsCallBAck() {
					@Override
					public void onDone()
					{ MegoPublishSDK.callList(mContext, par[1], par[0]); } });
			}



		} else {
			System.out .println ("Utility.callDeeplink is not proper set" );
		}
	}

	/**
	 * Places the call directly through ACTION_CALL, but only when CALL_PHONE is already granted.
	 * Without that permission the method returns silently and never asks for it. For example,
	 * contactNo "123" becomes the URI "tel:123".
	 */
	public static void phone_Calling(String contactNo, Context mContext) {
		if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED) {

			String phno = contactNo;

			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phno));
			mContext.startActivity(callIntent);
		}

	}
	/**
	 * Unlike isOnline, this requires isConnected, so a network that is still connecting returns
	 * false, as does having no network at all.
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean status = false;
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();

		if(networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return status;
	}
	/**
	 * Loads mimg_url into mimageview with Picasso, first from the disk cache only and, if that
	 * fails, again over the network. defaultimg is a placeholder view: it is hidden before
	 * loading, shown if the offline attempt fails, and hidden again if the network retry succeeds,
	 * so it stays visible only when both fail. A null URL, "NA" in any case, or a single space
	 * skips loading entirely.
	 */
	public static void makeImageRequest( ImageView defaultimg,final ImageView mimageview, String mimg_url, Context context) {
		if (isValid (mimg_url)) {
			final String imageUrl = mimg_url;

			final int width = mimageview.getMeasuredWidth();
			final int height = mimageview.getMeasuredHeight();

			System.out.println("jordan loadimage width " +width + " height "+height);

			// A view that is not yet laid out reports 0 by 0, and Picasso's resize rejects two
			// zero dimensions, so this path loads at full size. If only one side is 0, the resize
			// path below takes it and keeps the aspect ratio from the other side.
			if (height == 0 && width == 0) {

				if (defaultimg != null) {
					defaultimg.setVisibility(View.INVISIBLE);
				}


				// MemoryPolicy.NO_CACHE skips the memory cache lookup, and NetworkPolicy.OFFLINE
				// allows only disk-cached data, so this first try never uses the network.
				Picasso.with(context.getApplicationContext())
						.load(imageUrl)
						.memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy (NetworkPolicy.OFFLINE)
						.stableKey(imageUrl)
						.into(mimageview, new com.squareup.picasso.Callback() {
							@Override
							public void onSuccess() {
								// Removes any memory-cache entry for this URL left by the load, so
								// a later request does not get the bitmap from memory.
								Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
								Log.v("Picasso", "fetch image success in first time.");
							}

							@Override
							public void onError() {
								Log.v("Picasso", "Could not fetch image in first time...");
								if (defaultimg != null) {
									defaultimg.setVisibility(View.VISIBLE);
								}
								// NetworkPolicy.NO_CACHE skips the disk cache and forces a network
								// fetch, so the retry can succeed where the offline read found
								// nothing.
								Picasso.with(context)
										.load(imageUrl)
										.stableKey(imageUrl)
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.into(mimageview, new com.squareup.picasso.Callback() {
											@Override
											public void onSuccess() {
												Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
												Log.v("Picasso", "fetch image success in try again.");
												if (defaultimg != null) {
													defaultimg.setVisibility(View.INVISIBLE);
												}

											}

											@Override
											public void onError() {
												Log.v("Picasso", "Could not fetch image again...");
											}
										});

							}


						});
			} else {
				if (defaultimg != null) {
					defaultimg.setVisibility(View.INVISIBLE);
				}

				// Resizes to the measured size with onlyScaleDown, which shrinks larger images but
				// never enlarges smaller ones. For example, a 200x100 image in a 500x300 view
				// stays at 200x100.
				Picasso.with(context)
						.load(imageUrl)
						.stableKey(imageUrl)
						.resize(width, height)
						.onlyScaleDown()
						.memoryPolicy(MemoryPolicy.NO_CACHE)
						.networkPolicy(NetworkPolicy.OFFLINE)
						.into(mimageview, new com.squareup.picasso.Callback() {
							@Override
							public void onSuccess() {
								Log.v("Picasso", "fetch image success in first time.");
								Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
							}

							@Override
							public void onError() {
								Log.v("Picasso", "Could not fetch image in first time...");
								if (defaultimg != null) {
									defaultimg.setVisibility(View.VISIBLE);
								}
								// The network retry keeps the same resize and scale-down rule as
								// the first attempt.
								Picasso.with(context)
										.load(imageUrl)
										.stableKey(imageUrl)
										.resize(width, height)
										.onlyScaleDown()
										.memoryPolicy(MemoryPolicy.NO_CACHE)
										.networkPolicy(NetworkPolicy.NO_CACHE)
										.into(mimageview, new com.squareup.picasso.Callback() {
											@Override
											public void onSuccess() {
												Log.v("Picasso", "fetch image success in try again.");
												Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
												if (defaultimg != null) {
													defaultimg.setVisibility(View.INVISIBLE);
												}
											}
											@Override
											public void onError() {
												Log.v("Picasso", "Could not fetch image again...");

											} }); }

						});

			}
		}
	}

	/**
	 * Treats null, "NA" in any case, and exactly one space as missing; any other text, including
	 * two spaces, counts as a usable URL.
	 */
	private static boolean isValid(String mstr){
		if (mstr != null && !mstr.equalsIgnoreCase("NA") && !mstr.equalsIgnoreCase(" "))
			return true;
		else return false;
	}

	/**
	 * Returns the dialog without showing it, so the caller must call show() and later dismiss it.
	 * The back key and taps outside both cancel it.
	 */
	public static SpotsDialog startProgressDialog(Context mContext, String msg) {
		SpotsDialog d = new SpotsDialog(mContext, msg);
		d.setCancelable(true);

		d.setCanceledOnTouchOutside(true);
		return d;
	}



	/**
	 * card_type 1 picks the large table, 3 the small one, and 2 or any other value the medium one.
	 * The theme id and the device class are both read fresh on every call, so changes to either
	 * take effect at the next call.
	 */
	public static int getBannerHeight( Context context, int card_type) {

		AuthorisedPreference authorisedPreference = new AuthorisedPreference(context.getApplicationContext());

		int bannerHeight = 0;
		Device deviceName = getDevice();
		int theme_type = authorisedPreference.getThemeId();

		System.out.println("Utility.getBannerHeight "+theme_type);
		switch (card_type) {

			case 1:

				bannerHeight = getLargeBannerHeight(deviceName, theme_type);
				break;

			case 2:

				bannerHeight = getMediumBannerHeight(deviceName, theme_type);
				break;

			case 3:

				bannerHeight = getSmallBannerHeight(deviceName, theme_type);
				break;

			default:

				bannerHeight = getMediumBannerHeight(deviceName, theme_type);
				break;

		}
		return bannerHeight;

	}


	/**
	 * Scales a fixed pixel height from a reference width to the current MainApplication.width and
	 * ignores theme_type. For example, MEDIUM with width 720 gives 583 / (1280 / 720) = 327.94,
	 * which the cast truncates to 327. With width 0 the float divisor is infinite and the result
	 * is 0.
	 */
	private static int getMediumBannerHeight(Device deviceName, int theme_type) {
		int bannerHeight=0;



		if (deviceName == Device.SMALL) {
			bannerHeight = (int) (466f /    (1024f / MainApplication.width));
		} else if (deviceName == Device.MEDIUM) {
			bannerHeight = (int) (583f /    (1280f / MainApplication.width));
		} else if (deviceName == Device.LARGE) {
			bannerHeight = (int) (656f /    (1440f / MainApplication.width));
		} else {
			bannerHeight = (int) (874f /    (1920f / MainApplication.width));
		}

		return bannerHeight;
	}



	/**
	 * Returns a per-mille share of MainApplication.height chosen by theme and device class, using
	 * integer math that truncates. For example, theme 2 on a 1280-pixel screen (MEDIUM) gives 1280
	 * * 164 / 1000 = 209. A theme not listed returns the full screen height.
	 */
	private static int getSmallBannerHeight(Device deviceName, int theme_type) {

		int bannerHeight;

		// Themes 7 and 9 to 16 share one row of factors, and theme 8 has its own. Because
		// getDevice always returns one of the four sizes, the final else in each case is never
		// taken.
		switch (theme_type) {

			case 1:
				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 116) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 109) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 109) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 117) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}
				break;

			case 2:
				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 175) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 164) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 163) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 187) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}
				break;

			case 3:
				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 150) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 140) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 140) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 161) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}
				break;

			case 4:
				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 150) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 140) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 125) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 156) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}
				break;

			case 5:
				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 112) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 103) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 103) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 117) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}

				break;

			case 6:

				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 218) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 204) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 205) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 234) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}
				break;

			case 7:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 175) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 164) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 163) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 187) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}
				break;

			case 8:
				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 191) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 179) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 179) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 204) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}
				break;

			default:
				bannerHeight = MainApplication.height;
				break;
		}
		return bannerHeight;
	}

	/**
	 * Same scheme as the small table with larger factors. For example, theme 1 on a 1920-pixel
	 * screen (LARGE) gives 1920 * 425 / 1000 = 816.
	 */
	private static int getLargeBannerHeight(Device deviceName, int theme_type) {

		int bannerHeight;

		switch (theme_type) {

			case 1:

				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 455) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 425) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 425) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 485) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}
				break;

			case 2:
				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 330) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 325) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 320) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 402) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}
				break;

			case 3:
				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 382) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 359) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 359) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 410) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}
				break;

			case 4:
				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 350) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 328) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 328) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 375) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}
				break;

			case 5:
				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 445) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 416) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 360) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 474) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}

				break;

			case 6:
				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 485) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 454) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 455) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 520) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}
				break;

			case 7:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:

				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 453) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 468) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 425) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 484) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}
				break;

			case 8:
				if (deviceName == Device.SMALL) {
					bannerHeight = (MainApplication.height * 317) / 1000;
				} else if (deviceName == Device.MEDIUM) {
					bannerHeight = (MainApplication.height * 298) / 1000;
				} else if (deviceName == Device.LARGE) {
					bannerHeight = (MainApplication.height * 297) / 1000;
				} else if (deviceName == Device.XLARGE) {
					bannerHeight = (MainApplication.height * 340) / 1000;
				} else {
					bannerHeight = MainApplication.height;
				}
				break;

			default:
				bannerHeight = MainApplication.height;
				break;
		}
		return bannerHeight;
	}


	// classify the device by screen height
	private static Device getDevice() {
		// Each upper bound is inclusive: 800 is SMALL, 801 and 1280 are MEDIUM, 1281 is LARGE, and
		// anything above 1920 is XLARGE. A height of 0 or below also falls through to XLARGE,
		// since SMALL requires a positive value.
		Device deviceName;
		System.out.println("<<<checking Utility.getDevice " + MainApplication.height);
		if (MainApplication.height > 0 && MainApplication.height <= 800) {
			deviceName = Device.SMALL;
		} else if (MainApplication.height > 800 && MainApplication.height <= 1280) {
			deviceName = Device.MEDIUM;
		} else if (MainApplication.height > 1280 && MainApplication.height <= 1920) {
			deviceName = Device.LARGE;
		} else {
			deviceName = Device.XLARGE;
		}
		return deviceName;
	}

	/**
	 * The four size classes select a row in the banner tables and are compared by identity with
	 * ==.
	 */
	private enum Device {
		SMALL, MEDIUM,
		LARGE,
		XLARGE
	}

}
