/*
 * Builds and posts Android notifications for a Push, either a standard one (title, text, large
 * icon) or a rich one made from custom RemoteViews layouts with a banner and up to three action
 * buttons. createStandardNotification and createRichNotification store the push in the push field
 * and hand image URLs to LoadImage. LoadImage reports back through onImageDownload with a map from
 * URL to Bitmap, and onImageDownload picks a builder by notificationtype. A standard push whose
 * imageurl is "NA" skips the download and is built at once. Both builders post under the id held
 * by SharedPreference and then store that id plus one, so a second create call made before the
 * callback arrives replaces the push the callback reads.
 */
package com.syrofen.megopush.slave.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.NotificationActions;
import com.syrofen.megopush.Push;
import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.db.LocationsDbHandler;
import com.syrofen.megopush.slave.downloader.IImageDownloader;
import com.syrofen.megopush.slave.landing.attr.MyLandingPage;
import com.syrofen.megopush.slave.sdkpreference.SharedPreference;
import com.syrofen.megopush.slave.utility.MegoPushUtility;
import com.syrofen.megopush.slave.utility.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * Creates standard and rich notifications for automation pushes.
 * 
 */
public class CustomAutomationNotifier implements IImageDownloader {
	/**
	 * Held weakly so this notifier does not keep the context alive. Later uses read it through
	 * get() at the moment they run, which is after the image download in the callback paths.
	 */
	private WeakReference<Context> context;
	/**
	 * Source and store of the notification id counter; both builders notify with getCustom_id()
	 * and then write it back increased by one.
	 */
	private SharedPreference preference;
	private LocationsDbHandler location;

	public static int notification_Id = 0;
	/**
	 * Scratch slot for the action whose button is being wired; it is overwritten for each button
	 * in turn, so it only means something inside the block that just assigned it.
	 */
	private NotificationActions not_action;
	/**
	 * Expanded (myremoteview) and collapsed (collapseView) layouts of the rich notification; they
	 * are recreated at the start of each rich build.
	 */
	private RemoteViews myremoteview, collapseView;
	/**
	 * Downloader of the most recent rich call; a new rich call replaces it.
	 */
	private LoadImage loadImage;

	/**
	 * The constructor's own context argument goes to SharedPreference, and the weakly held copy
	 * goes to LocationsDbHandler.
	 */
	public CustomAutomationNotifier(Context context) {
		this.context = new WeakReference<Context>(context);

		preference = new SharedPreference(context);
		location = new LocationsDbHandler(this.context.get());

	}

	/**
	 * Standard path: with an image URL the notification is posted later from onImageDownload, and
	 * without one it is posted before this method returns.
	 */
	public void createStandardNotification(Push push) {
		System.out.println("152 get inside create notification");
		this.push = push;
		// "NA" (any case) marks a push with no image.
		if (!push.imageurl.equalsIgnoreCase("NA")) {
			// A single URL string is passed, and onImageDownload later looks the bitmap up under
			// push.imageurl.
			LoadImage image = new LoadImage(context.get(), push.imageurl, this);
			image.downloadImage();
		} else {
			createStandardExpandableNotifications(null, push);
		}
	}

	/**
	 * Rich path: all needed images are fetched in one LoadImage call, and the notification is
	 * posted from onImageDownload once they arrive.
	 */
	public void createRichNotification(Push push) {
		this.push = push;

		// The URL list is built again on the next line for the size test, so push fields read here
		// are read twice.
		loadImage = new LoadImage(context.get(),
				getAllUrlstobeDOwnloadedFromPush(push), this);
		if (getAllUrlstobeDOwnloadedFromPush(push).size() >= 0) {
			loadImage.downloadImage();
		} else {
			createRichExpandableNotifications(push, null);
		}
	}

	/**
	 * Collects the URLs that a push needs in this order: imageurl, then bannerurl for rich pushes,
	 * then each action's icon_url accepted by Utility.isValid. "NA" values are left out, and
	 * duplicates are kept. Example: a rich push with imageurl "a.png", bannerurl "NA" and actions
	 * with icons "x" and "y" gives [a.png, x, y].
	 */
	public ArrayList<String> getAllUrlstobeDOwnloadedFromPush(Push push) {
		ArrayList<String> URLS = new ArrayList<String>();
		System.out.println("kaboom_inside");
		if (!push.imageurl.equalsIgnoreCase("NA")) {
			URLS.add(push.imageurl);
		}

		// Only rich pushes show a banner, so a standard push's bannerurl is never fetched.
		if (push.notificationtype.equalsIgnoreCase("rich")) {
			if (!push.bannerurl.equalsIgnoreCase("NA")) {
				URLS.add(push.bannerurl);
				System.out.println("kaboom rich image " + push.bannerurl);
			}

		}
		String url;
		System.out.println("kaboom_ :size" + push.actions.size());
		// An empty action list adds no icon URLs, so the list may end up empty.
		if (push.actions != null && push.actions.size() > 0) {
			for (int s = 0; s < push.actions.size(); s++) {
				url = push.actions.get(s).icon_url;
				if (Utility.isValid(url)) {
					URLS.add(url);
				}

			}

		}
		System.out.println("kaboom_all size   check main " + URLS.size());
		return URLS;
	}

	/**
	 * Latest push handed to either entry point; onImageDownload reads it to decide which builder
	 * runs.
	 */
	private Push push;

	/**
	 * It create custom notification
	 * 
	 * @param image
	 * @param push
	 */
	private void createStandardExpandableNotifications(Bitmap image, Push push) {
		System.out.println("6776 push time "+push.time);
		// Here it obejct of push notification and showing in a notification
		System.out.println("imahe is createCustomNotifications here inside"
				+ push);

		// Picks what a tap opens: the push deeplink through Utility.callDeeplink, otherwise an
		// Intent with the action "com.open.activity". If either throws, the intent stays null and
		// a toast is shown.
		Intent notificationIntent = null;
		try {
			System.out.println("6776 push again "+push.deeplink);
			System.out.println("pout is in general");
			if(!push.deeplink.equalsIgnoreCase("NA")){
				notificationIntent = Utility.callDeeplink(push.deeplink,
						context.get());
				System.out.println("pout is in if");
			} else {
				notificationIntent = new Intent("com.open.activity");
				System.out.println("pout is in else");
			}
			
		} catch (ActivityNotFoundException e) {
			// On failure the generic action intent is used below. Duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(context.get(), "No Activity Found", 0).show();
			System.out.println("exception LandingPage " + e);

		} catch (Exception e) {
			// Any other failure while building the deeplink intent is handled like the missing
			// activity case.
			Toast.makeText(context.get(), "No Activity Found", 0).show();
			System.out.println("exception Landing " + e);

		}
		// Also covers Utility.callDeeplink returning null, so a content intent always exists.
		if (notificationIntent == null)
			notificationIntent = new Intent("com.open.activity");
		PendingIntent pIntent = null;
		System.out.println("value is here "+Utility.isAppRunning);
		// When Utility.isAppRunning is set, only the target activity is launched; otherwise a back
		// stack is launched whose first intent comes from Utility.callDeeplinkParant and whose
		// last, shown on top, is the target.
		if (Utility.isAppRunning) {
			
			System.out
					.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant"
							+ Utility.a);
			  // The request code is taken from Utility.a and increased after use.
			  // FLAG_CANCEL_CURRENT cancels any matching pending intent before this one is
			  // created, so its extras take effect.
			  pIntent = PendingIntent.getActivity(context.get(),
					Utility.a++, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		} else {
			System.out
					.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant"
							+ Utility.a);
			 pIntent = PendingIntent.getActivities(
					context.get(), Utility.a++, new Intent[] {
							Utility.callDeeplinkParant(push.deeplink, context.get()),
					
									notificationIntent },
					PendingIntent.FLAG_CANCEL_CURRENT);
		}


		System.out.println("ding is here for what inside imahe is createCustomNotifications here inside"+push);
		// The builder's context is read once more through the weak reference; title and text come
		// straight from header and text without the "NA" checks used in the rich layout.
		Notification.Builder builder = new Notification.Builder(context.get())
				.setSmallIcon(R.drawable.app_small_icon)
				.setContentTitle(push.header).setContentText(push.text)
				
				.setAutoCancel(true).setContentIntent(pIntent);
		System.out.println("my ding is testing header "+push.header);
		System.out.println("my ding is testing text "+push.text);
		System.out.println("my ding is testing time "+push.time);
		// The app icon is set first as the large icon and replaced only when a downloaded bitmap
		// exists, so a failed or absent download still shows the app icon.
		builder.setLargeIcon(BitmapFactory.decodeResource(context.get()
				.getResources(), R.drawable.app_icon));
		if (image != null)
			builder.setLargeIcon(image);
		
		System.out.println("katana is check for test "+push.strict+" "+push.time+" "+MegoPushUtility.getFormattedTime(Long.toString(push.time)));

		NotificationManager notificationmanager = (NotificationManager) context
				.get().getSystemService(Context.NOTIFICATION_SERVICE);
		try {
			// setPriority exists from API 16. setDefaults(-1) is Notification.DEFAULT_ALL, which
			// turns on the default sound, vibration and lights.
			if (Build.VERSION.SDK_INT >= 16) {
				builder.setPriority(Notification.PRIORITY_HIGH).setDefaults(-1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		builder.setAutoCancel(true);
		// Notifying with an id still in use would replace that notification. The increment below
		// keeps posts apart: with a stored id of 5 the notification is posted as 5 and 6 is stored
		// for the next one.
		notificationmanager.notify(preference.getCustom_id(), builder.build());

		preference.setCustom_id(preference.getCustom_id() + 1);

		System.out.println("json response currentID standard(Custom) "
				+ preference.getCustom_id());

	}

	/**
	 * Entry point from LoadImage. The map is keyed by the URLs from
	 * getAllUrlstobeDOwnloadedFromPush or by imageurl. A notificationtype other than "rich" or
	 * "standard" posts nothing.
	 */
	@Override
	public void onImageDownload(Map<String, Bitmap> bitmap) {
		if (push.notificationtype.equalsIgnoreCase("rich")) {
			createRichExpandableNotifications(push, bitmap);

		} else if (push.notificationtype.equalsIgnoreCase("standard")) {
			// bitmap.get returns null when the image did not arrive, and the standard builder then
			// keeps the app icon.
			createStandardExpandableNotifications(bitmap.get(push.imageurl),
					push);

		}

	}

	/**
	 * Fills the collapsed and expanded layouts from the push, wires up to three action buttons,
	 * and posts the result with the RemoteViews set directly on the built Notification. bmp must
	 * not be null because it is read without a check, but any entry in it may be missing.
	 */
	private void createRichExpandableNotifications(Push push,
			Map<String, Bitmap> bmp) {

		// Default expanded layout; the barId branches below may replace it, so they run before
		// anything else is written into myremoteview.
		myremoteview = new RemoteViews(context.get().getPackageName(),
				R.layout.notification_advanced);
		collapseView = new RemoteViews(context.get().getPackageName(),
				R.layout.notif_tray_large_new);
		// The collapsed layout's image is made visible only when the icon bitmap arrived.
		if (bmp.get(push.imageurl) != null) {
			collapseView.setViewVisibility(R.id.content_image, View.VISIBLE);
			collapseView.setImageViewBitmap(R.id.content_image,
					bmp.get(push.imageurl));
		}

		// here content_title = header in push
		if (!push.header.equalsIgnoreCase("NA")) {
			collapseView.setTextViewText(R.id.content_title,
					push.header);
		}
		// here content_subtitle = text in push
		if (!push.text.equalsIgnoreCase("NA")) {
			collapseView.setTextViewText(R.id.content_subtitle, push.text);
		}
		// here content_date = time in push
		if (!Long.toString(push.time).equalsIgnoreCase("NA")) {
			collapseView.setTextViewText(R.id.content_date, MegoPushUtility
					.getFormattedTime(Long.toString(push.time)));
		}
		// barId picks the expanded design: "4" uses notification_advanced_six without the banner,
		// "6" keeps the default layout without the action tray, "5" uses
		// notification_advanced_nine, and "7" uses notification_advanced_ten with its own header,
		// subheader and icon. Any other value keeps the default layout unchanged.
		if (push.barId.equalsIgnoreCase("4")) {
			System.out.println("CustomPushNotifier.createRichExpandableNotifications check it call test");
			myremoteview = new RemoteViews(context.get().getPackageName(),
					R.layout.notification_advanced_six);
			myremoteview.setViewVisibility(R.id.extraimage, View.GONE);
			myremoteview.setViewVisibility(R.id.topmargin, View.VISIBLE);

		} else if (push.barId.equalsIgnoreCase("6")) {
			myremoteview.setViewVisibility(R.id.actionTray, View.GONE);

		} else if (push.barId.equalsIgnoreCase("5")) {
			myremoteview = new RemoteViews(context.get().getPackageName(),
					R.layout.notification_advanced_nine);

			myremoteview.setViewVisibility(R.id.linearLayout1, View.VISIBLE);
			myremoteview.setViewVisibility(R.id.topmargin, View.GONE);

		} else if (push.barId.equalsIgnoreCase("7")) {
			myremoteview = new RemoteViews(context.get().getPackageName(),
					R.layout.notification_advanced_ten);

			myremoteview.setViewVisibility(R.id.linearLayout1, View.GONE);
			myremoteview.setViewVisibility(R.id.style_ten, View.VISIBLE);
			myremoteview.setTextViewText(R.id.header, push.header);
			myremoteview.setTextViewText(R.id.sub_header, push.text);
			myremoteview.setViewVisibility(R.id.topmargin, View.GONE);
			myremoteview.setViewVisibility(R.id.app_iconcard4, View.VISIBLE);
			// Unlike the other icon writes, this one is not guarded, so a missing icon bitmap puts
			// null into app_iconcard4.
			myremoteview.setImageViewBitmap(R.id.app_iconcard4,
					bmp.get(push.imageurl));

		}
		try {

			System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check device"+Utility.getDeviceName());
			
			// A missing banner bitmap leaves b null, so the scaling or getWidth call throws; the
			// catch below swallows it and extraimage stays unset.
			Bitmap b = bmp.get(push.bannerurl);
			if (Utility.getDeviceName()) {

				// Width is cut to about 85% with integer division. For a width of 1080: 1080 / 100
				// = 10, times 15 = 150, and 1080 - 150 = 930, not 918. The height is kept, so the
				// banner's aspect ratio changes, and it is scaled without filtering.
				int width = Utility.getWidth(context.get())
						- (Utility.getWidth(context.get()) / 100 * 15);
				System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check width"+width);
				b = Bitmap.createScaledBitmap(b, width, b.getHeight(),
						false);
			}
			
			
				System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check width second"+b.getWidth());
				myremoteview.setImageViewBitmap(R.id.extraimage, b);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// here header = it is title
		myremoteview.setTextViewText(R.id.tV_AppName, push.header);

		// here descrption = it is text
		if (push.barId.equalsIgnoreCase("4")) {
		
			myremoteview.setTextViewText(R.id.tv_NotificationDescription,
					push.text);
		} else {
			myremoteview.setTextViewText(
					R.id.tv_NotificationDescription_maxlines, push.text);
		}

		// The timestamp is passed to MegoPushUtility.getFormattedTime as its decimal string.
		if (!Long.toString(push.time).equalsIgnoreCase("NA")) {
			myremoteview.setTextViewText(R.id.tV_NotificationTime,
					MegoPushUtility.getFormattedTime(Long
							.toString(push.time)));
		} else {
			myremoteview.setViewVisibility(R.id.tV_NotificationTime,
					View.GONE);

		}
		// The expanded icon is set only when it arrived; otherwise the layout's own image stays.
		if (bmp.get(push.imageurl) != null) {
			myremoteview.setImageViewBitmap(R.id.iV_NotificationIcon,
					bmp.get(push.imageurl));

		}

		// Body tap target for pushes without actions: a one-activity stack from
		// Utility.callDeeplinkParant("default"). FLAG_ONE_SHOT lets it fire only once.
		PendingIntent resultPendingIntent=null;

		System.out
				.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
			resultPendingIntent = PendingIntent.getActivities(
					context.get(), Utility.a++, new Intent[] {
							Utility.callDeeplinkParant("default", context.get()) },
					PendingIntent.FLAG_ONE_SHOT);


		NotificationManager notificationManager = (NotificationManager) context
				.get().getSystemService(Context.NOTIFICATION_SERVICE);

		 Notification.Builder builder = new Notification.Builder(context.get())
		.setSmallIcon(R.drawable.app_small_icon).setAutoCancel(true)
		.setLargeIcon(
				BitmapFactory.decodeResource(context.get().getResources(),
						R.drawable.app_icon))

		.setContentText(push.text).setContentTitle(push.header);
		if (bmp.get(push.imageurl) != null)
			builder.setLargeIcon(bmp.get(push.imageurl));
		// With one or more actions the body gets no content intent, so taps act only through the
		// action buttons or the banner.
		if (push.actions.size() == 0){

			builder.setContentIntent(resultPendingIntent);}


		try {
			if (Build.VERSION.SDK_INT >= 16) {
				builder.setPriority(Notification.PRIORITY_HIGH).setDefaults(-1);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Built before the RemoteViews are attached. The layouts are assigned to the Notification
		// fields just before notify, so the button wiring below still reaches the posted
		// notification.
		Notification notification = builder.build();
		// For barId "6" with exactly one action, the banner image itself takes that action's click
		// target.
		if (push.barId.equalsIgnoreCase("6")) {
			if (push.actions.size() == 1) {
System.out.println("CustomPushNotifier.createRichExpandableNotifications iside this check");
				// The single action is read from the list's first element through toArray.
				not_action = (NotificationActions) push.actions.toArray()[0];
				if ((not_action.action_type.equalsIgnoreCase("storeurl") || not_action.action_type
						.equalsIgnoreCase("url")) || not_action.action_type.equalsIgnoreCase("custom")) {
					String url = not_action.redirection_url;
					if (!(url.startsWith("http://") || url.startsWith("https://"))) {
						url = "http://" + url;
					}
					Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri
							.parse(url));
					// A fixed request code is enough here because PendingIntent matching includes
					// the data URI, so different URLs give different pending intents. With the
					// same URL, FLAG_UPDATE_CURRENT reuses the existing one.
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), 0, browserIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.extraimage,
							pendingIntent);

				} else if (not_action.action_type.equalsIgnoreCase("share")) {
					// Utility.shareDataIntent builds the share intent from the action's
					// content_data and redirection_url.
					Intent shareintent = Utility.shareDataIntent(context.get(),
							not_action.content_data, not_action.redirection_url);
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), Utility.a++, shareintent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.extraimage,
							pendingIntent);
				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					// Deeplink actions use the same Utility.isAppRunning split as the standard
					// body: the single target when set, otherwise the parent from push.deeplink
					// followed by the target, the stack being one-shot.
					Intent deepLinkIntent = Utility.callDeeplink(
							not_action.redirection_url,  context.get());
					
					PendingIntent pendingIntent1 = null;
					if (Utility.isAppRunning) {

						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						pendingIntent1 = PendingIntent.getActivity(
								context.get(), Utility.a++,
								deepLinkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						pendingIntent1 = PendingIntent.getActivities(
								context.get(), Utility.a++, new Intent[] {
										Utility.callDeeplinkParant(push.deeplink,  context.get()),
										deepLinkIntent },
								PendingIntent.FLAG_ONE_SHOT);
					}
					
					myremoteview.setOnClickPendingIntent(R.id.extraimage,
							pendingIntent1);
				}
			}

		}
		// One action: the left and right slots, their images and both dividers are hidden, and the
		// action goes into the center slot.
		if (push.actions.size() == 1) {
			myremoteview.setViewVisibility(R.id.leftServe, View.GONE);

			myremoteview.setViewVisibility(R.id.RightServe, View.GONE);
			myremoteview.setViewVisibility(R.id.divider2, View.GONE);
			myremoteview.setViewVisibility(R.id.divider1, View.GONE);

			myremoteview.setViewVisibility(R.id.RightServeImage, View.GONE);
			myremoteview.setViewVisibility(R.id.leftServeImage, View.GONE);

			not_action = (NotificationActions) push.actions.toArray()[0];

			// The icon is made visible only when its bitmap arrived; the bitmap is still written
			// even when it is null.
			if (bmp.get(not_action.icon_url) != null)
				myremoteview.setViewVisibility(R.id.centerServeImage,
						View.VISIBLE);

			myremoteview.setImageViewBitmap(R.id.centerServeImage,
					bmp.get(not_action.icon_url));
			myremoteview.setTextViewText(R.id.centerServeText,
					not_action.content);

			// isLandingPage "1" opens MyLandingPage with the page matched by action_type, and "0"
			// runs the action directly. Any other value leaves the button without a click target.
			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				// May return null when push.page has no entry with this action_type; the null is
				// then put into the intent as the landdata extra.
				LandingPage lpage = getLandingPage(push.page,
						not_action.action_type);

				Intent intent5 = new Intent(context.get(), MyLandingPage.class);
				// FLAG_ACTIVITY_NEW_TASK is set because the launch can come from outside an
				// activity.
				intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent5.putExtra("landdata", lpage);
				intent5.putExtra("action_type", not_action.action_type);
				intent5.putExtra("buttonlink", not_action.redirection_url);
				intent5.putExtra("sharedata", not_action.content_data);
				intent5.putExtra("color", push.color);

				PendingIntent pendingIntent1 = PendingIntent.getActivity(
						context.get(), Utility.a++, intent5,
						PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.centerServe,
						pendingIntent1);

			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
				if ((not_action.action_type.equalsIgnoreCase("storeurl") || not_action.action_type
						.equalsIgnoreCase("url")) || not_action.action_type.equalsIgnoreCase("custom")) {
					String url = not_action.redirection_url;
					if (!(url.startsWith("http://") || url.startsWith("https://"))) {
						url = "http://" + url;
					}
					Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri
							.parse(url));
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), 0, browserIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							pendingIntent);

				} else if (not_action.action_type.equalsIgnoreCase("share")) {
					Intent shareintent = Utility.shareDataIntent(context.get(),
							not_action.content_data, not_action.redirection_url);
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), Utility.a++, shareintent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							pendingIntent);
				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent deepLinkIntent = Utility.callDeeplink(
							not_action.redirection_url,  context.get());
					PendingIntent pendingIntent1 = null;
					if (Utility.isAppRunning) {

						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						pendingIntent1 = PendingIntent.getActivity(
								context.get(), Utility.a++,
								deepLinkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						pendingIntent1 = PendingIntent.getActivities(
								context.get(), Utility.a++, new Intent[] {
										Utility.callDeeplinkParant(push.deeplink,  context.get()),
										deepLinkIntent },
								PendingIntent.FLAG_ONE_SHOT);
					}
					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							pendingIntent1);
				}

			}
		} else if (push.actions.size() == 2) {
			myremoteview.setViewVisibility(R.id.centerServe, View.GONE);
			myremoteview.setViewVisibility(R.id.divider2, View.GONE);

			not_action = (NotificationActions) push.actions.toArray()[0];
			if (bmp.get(not_action.icon_url) != null)
				myremoteview.setViewVisibility(R.id.leftServeImage,
						View.VISIBLE);

			myremoteview.setTextViewText(R.id.leftServeText,
					not_action.content);
			myremoteview.setImageViewBitmap(R.id.leftServeImage,
					bmp.get(not_action.icon_url));
			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				LandingPage lpage = getLandingPage(push.page,
						not_action.action_type);

				Intent intent5 = new Intent(context.get(), MyLandingPage.class);
				intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent5.putExtra("landdata", lpage);
				intent5.putExtra("action_type", not_action.action_type);
				intent5.putExtra("buttonlink", not_action.redirection_url);
				intent5.putExtra("sharedata", not_action.content_data);
				intent5.putExtra("color", push.color);

				PendingIntent pendingIntent1 = PendingIntent.getActivity(
						context.get(), Utility.a++, intent5,
						PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.leftServe,
						pendingIntent1);

			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
				if ((not_action.action_type.equalsIgnoreCase("storeurl") || not_action.action_type
						.equalsIgnoreCase("url")) || not_action.action_type.equalsIgnoreCase("custom")) {
					String url = not_action.redirection_url;
					if (!(url.startsWith("http://") || url.startsWith("https://"))) {
						url = "http://" + url;
					}
					Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri
							.parse(url));
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), 0, browserIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							pendingIntent);

				} else if (not_action.action_type.equalsIgnoreCase("share")) {
					
					System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check data"+not_action.content_data);
					Intent shareintent = Utility.shareDataIntent(context.get(),
							not_action.content_data, not_action.redirection_url);
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), Utility.a++, shareintent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							pendingIntent);
				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent deepLinkIntent = Utility.callDeeplink(
							not_action.redirection_url,  context.get());
					PendingIntent pendingIntent1 = null;
					if (Utility.isAppRunning) {

						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						pendingIntent1 = PendingIntent.getActivity(
								context.get(), Utility.a++,
								deepLinkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						pendingIntent1 = PendingIntent.getActivities(
								context.get(), Utility.a++, new Intent[] {
										Utility.callDeeplinkParant(push.deeplink,  context.get()),
										deepLinkIntent },
								PendingIntent.FLAG_ONE_SHOT);
					}
					
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							pendingIntent1);
				}

			}

			// Second action, wired to the right slot with the same rules as the left one.
			not_action = (NotificationActions) push.actions.toArray()[1];
			myremoteview.setTextViewText(R.id.RightServeText,
					not_action.content);
			if (bmp.get(not_action.icon_url) != null)

				myremoteview.setViewVisibility(R.id.RightServeImage,
						View.VISIBLE);
			myremoteview.setImageViewBitmap(R.id.RightServeImage,
					bmp.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				LandingPage lpage = getLandingPage(push.page,
						not_action.action_type);

				Intent intent5 = new Intent(context.get(), MyLandingPage.class);
				intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent5.putExtra("landdata", lpage);
				intent5.putExtra("action_type", not_action.action_type);
				intent5.putExtra("buttonlink", not_action.redirection_url);
				intent5.putExtra("sharedata", not_action.content_data);
				intent5.putExtra("color", push.color);

				// Landing intents target MyLandingPage and differ only in extras, which
				// PendingIntent matching ignores. With a shared code and FLAG_UPDATE_CURRENT, all
				// buttons would open with whichever extras were written last, so each takes its
				// own code from Utility.a.
				PendingIntent pendingIntent1 = PendingIntent.getActivity(
						context.get(), Utility.a++, intent5,
						PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.RightServe,
						pendingIntent1);

			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
				if ((not_action.action_type.equalsIgnoreCase("storeurl") || not_action.action_type
						.equalsIgnoreCase("url")) || not_action.action_type.equalsIgnoreCase("custom")) {
					String url = not_action.redirection_url;
					if (!(url.startsWith("http://") || url.startsWith("https://"))) {
						url = "http://" + url;
					}
					System.out.println("pending intent disable right landing url tttt " + url);
					Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri
							.parse(url));
					// Request code 1 for the right browser button, against 0 on the left, so the
					// two stay apart even when their URLs are the same.
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), 1, browserIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							pendingIntent);

				} else if (not_action.action_type.equalsIgnoreCase("share")) {
					Intent shareintent = Utility.shareDataIntent(context.get(),
							not_action.content_data, not_action.redirection_url);
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), Utility.a++, shareintent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							pendingIntent);
				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent deepLinkIntent = Utility.callDeeplink(
							not_action.redirection_url,  context.get());
					PendingIntent pendingIntent1 = null;
					if (Utility.isAppRunning) {

						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						pendingIntent1 = PendingIntent.getActivity(
								context.get(), Utility.a++,
								deepLinkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						pendingIntent1 = PendingIntent.getActivities(
								context.get(), Utility.a++, new Intent[] {
										Utility.callDeeplinkParant(push.deeplink,  context.get()),
										deepLinkIntent },
								PendingIntent.FLAG_ONE_SHOT);
					}
					
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							pendingIntent1);
				}

			}
		} else if (push.actions.size() == 3) {
			not_action = (NotificationActions) push.actions.toArray()[0];
			// left
			myremoteview.setTextViewText(R.id.leftServeText,
					not_action.content);
			if (bmp.get(not_action.icon_url) != null)
				myremoteview.setViewVisibility(R.id.leftServeImage,
						View.VISIBLE);
			myremoteview.setImageViewBitmap(R.id.leftServeImage,
					bmp.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				LandingPage lpage = getLandingPage(push.page,
						not_action.action_type);

				Intent intent5 = new Intent(context.get(), MyLandingPage.class);
				intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent5.putExtra("landdata", lpage);
				intent5.putExtra("action_type", not_action.action_type);
				intent5.putExtra("buttonlink", not_action.redirection_url);
				intent5.putExtra("sharedata", not_action.content_data);
				intent5.putExtra("color", push.color);

				PendingIntent pendingIntent1 = PendingIntent.getActivity(
						context.get(), Utility.a++, intent5,
						PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.leftServe,
						pendingIntent1);

			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
				if ((not_action.action_type.equalsIgnoreCase("storeurl") || not_action.action_type
						.equalsIgnoreCase("url")) || not_action.action_type.equalsIgnoreCase("custom")) {
					// A URL without a scheme gets http:// so it opens in a browser.
					String url = not_action.redirection_url;
					if (!(url.startsWith("http://") || url.startsWith("https://"))) {
						url = "http://" + url;
					}
					Intent browserIntent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse(url));
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), 0, browserIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							pendingIntent);

				} else if (not_action.action_type.equalsIgnoreCase("share")) {
					Intent shareintent = Utility.shareDataIntent(context.get(),
							not_action.content_data, not_action.redirection_url);
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), Utility.a++, shareintent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							pendingIntent);
				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent deepLinkIntent = Utility.callDeeplink(
							not_action.redirection_url,  context.get());
					PendingIntent pendingIntent1 = null;
					if (Utility.isAppRunning) {

						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						pendingIntent1 = PendingIntent.getActivity(
								context.get(), Utility.a++,
								deepLinkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						pendingIntent1 = PendingIntent.getActivities(
								context.get(), Utility.a++, new Intent[] {
										Utility.callDeeplinkParant(push.deeplink,  context.get()),
										deepLinkIntent },
								PendingIntent.FLAG_ONE_SHOT);
					}
					
					myremoteview.setOnClickPendingIntent(R.id.leftServe,
							pendingIntent1);
				}

			}

			not_action = (NotificationActions) push.actions.toArray()[1];
			myremoteview.setTextViewText(R.id.centerServeText,
					not_action.content);
			if (bmp.get(not_action.icon_url) != null)

				myremoteview.setViewVisibility(R.id.centerServeImage,
						View.VISIBLE);

			myremoteview.setImageViewBitmap(R.id.centerServeImage,
					bmp.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				LandingPage lpage = getLandingPage(push.page,
						not_action.action_type);

				Intent intent5 = new Intent(context.get(), MyLandingPage.class);
				intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent5.putExtra("landdata", lpage);
				intent5.putExtra("action_type", not_action.action_type);
				intent5.putExtra("buttonlink", not_action.redirection_url);
				intent5.putExtra("sharedata", not_action.content_data);
				intent5.putExtra("color", push.color);

				PendingIntent pendingIntent1 = PendingIntent.getActivity(
						context.get(), Utility.a++, intent5,
						PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.centerServe,
						pendingIntent1);

			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
				if ((not_action.action_type.equalsIgnoreCase("storeurl") || not_action.action_type
						.equalsIgnoreCase("url")) || not_action.action_type.equalsIgnoreCase("custom")) {
					String url = not_action.redirection_url;
					if (!(url.startsWith("http://") || url.startsWith("https://"))) {
						url = "http://" + url;
					}
					Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri
							.parse(url));
					// setFlags replaces the intent's flags rather than adding to them; flags do
					// not take part in PendingIntent matching.
					browserIntent.setFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), 1, browserIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							pendingIntent);

				} else if (not_action.action_type.equalsIgnoreCase("share")) {
					Intent shareintent = Utility.shareDataIntent(context.get(),
							not_action.content_data, not_action.redirection_url);
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), Utility.a++, shareintent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							pendingIntent);
				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent deepLinkIntent = Utility.callDeeplink(
							not_action.redirection_url,  context.get());
					PendingIntent pendingIntent1 = null;
					if (Utility.isAppRunning) {

						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						pendingIntent1 = PendingIntent.getActivity(
								context.get(), Utility.a++,
								deepLinkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						pendingIntent1 = PendingIntent.getActivities(
								context.get(), Utility.a++, new Intent[] {
										Utility.callDeeplinkParant(push.deeplink,  context.get()),
										deepLinkIntent },
								PendingIntent.FLAG_ONE_SHOT);
					}
					
					myremoteview.setOnClickPendingIntent(R.id.centerServe,
							pendingIntent1);
				}

			}

			not_action = (NotificationActions) push.actions.toArray()[2];
			// right

			myremoteview.setTextViewText(R.id.RightServeText,
					not_action.content);
			if (bmp.get(not_action.icon_url) != null)

				myremoteview.setViewVisibility(R.id.RightServeImage,
						View.VISIBLE);
			myremoteview.setImageViewBitmap(R.id.RightServeImage,
					bmp.get(not_action.icon_url));

			if (not_action.isLandingPage.equalsIgnoreCase("1")) {
				LandingPage lpage = getLandingPage(push.page,
						not_action.action_type);

				Intent intent5 = new Intent(context.get(), MyLandingPage.class);
				intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent5.putExtra("landdata", lpage);
				intent5.putExtra("action_type", not_action.action_type);
				intent5.putExtra("buttonlink", not_action.redirection_url);
				intent5.putExtra("sharedata", not_action.content_data);
				intent5.putExtra("color", push.color);

				PendingIntent pendingIntent1 = PendingIntent.getActivity(
						context.get(), Utility.a++, intent5,
						PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.RightServe,
						pendingIntent1);

			} else if (not_action.isLandingPage.equalsIgnoreCase("0")) {
				if ((not_action.action_type.equalsIgnoreCase("storeurl") || not_action.action_type
						.equalsIgnoreCase("url")) || not_action.action_type.equalsIgnoreCase("custom")) {
					String url = not_action.redirection_url;
					if (!(url.startsWith("http://") || url.startsWith("https://"))) {
						url = "http://" + url;
					}
					Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri
							.parse(url));
					// The right browser button uses request code 2, so the three URL buttons use
					// 0, 1 and 2.
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), 2, browserIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							pendingIntent);

				} else if (not_action.action_type.equalsIgnoreCase("share")) {
					Intent shareintent = Utility.shareDataIntent(context.get(),
							not_action.content_data, not_action.redirection_url);
					PendingIntent pendingIntent = PendingIntent.getActivity(
							context.get(), Utility.a++, shareintent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							pendingIntent);
				} else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
					Intent deepLinkIntent = Utility.callDeeplink(
							not_action.redirection_url,  context.get());
					PendingIntent pendingIntent1 = null;
					if (Utility.isAppRunning) {

						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						pendingIntent1 = PendingIntent.getActivity(
								context.get(), Utility.a++,
								deepLinkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					} else {
						System.out
								.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						pendingIntent1 = PendingIntent.getActivities(
								context.get(), Utility.a++, new Intent[] {
										Utility.callDeeplinkParant(push.deeplink,  context.get()),
										deepLinkIntent },
								PendingIntent.FLAG_ONE_SHOT);
					}
					
					myremoteview.setOnClickPendingIntent(R.id.RightServe,
							pendingIntent1);
				}

			}
		} else if (push.actions.size() == 0) {
			myremoteview.setViewVisibility(R.id.actionTray, View.GONE);
		}


		// bigContentView exists from API 16 on. Older releases show only the collapsed view.
		notification.contentView = collapseView;
		if (Build.VERSION.SDK_INT >= 16) {

			
			notification.bigContentView = myremoteview;

		}

		builder.setAutoCancel(true);
		// Same id scheme as the standard path: post under the stored id, then store id plus one.
		notificationManager.notify(preference.getCustom_id(), notification);
		preference.setCustom_id(preference.getCustom_id() + 1);

	}

	/**
	 * Returns the first entry of landingPages whose action_type matches, ignoring case. It returns
	 * null when there is no match or the list is empty.
	 */
	public LandingPage getLandingPage(ArrayList<LandingPage> landingPages,
			String action_type) {
		LandingPage lpage = null;
		for (int s = 0; s < landingPages.size(); s++) {
			System.out.println("getLandingpage ttttttttttt " + action_type
					+ "\t\t" + landingPages.get(s).action_type + ""
					+ landingPages.get(s).action_type.equalsIgnoreCase(action_type));
			// break keeps the first match, so with duplicate action types later pages are never
			// used.
			if (landingPages.get(s).action_type.equalsIgnoreCase(action_type)) {
				lpage = landingPages.get(s);
				break;
			}
		}
		return lpage;
	}

	
}
