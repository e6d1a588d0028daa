/*
 * Turns a Push into a posted system notification: the create methods store the push in a field,
 * download its images through LoadImage with this object as listener, and onImageDownload then
 * picks the standard or rich builder by the push's type. The standard path sets title, text, large
 * icon and one tap target resolved from the deeplink. The rich path fills a collapsed and an
 * expanded RemoteViews, picks the expanded layout from barId and wires up to three action buttons.
 * Both paths take request codes from Utility.a and the notification id from the SharedPreference
 * counter, so a create call must finish before the next one replaces the stored push.
 */
package com.syrofen.megopush.slave.pushlistener;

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
import com.syrofen.megopush.slave.ui.LoadImage;
import com.syrofen.megopush.slave.utility.MegoPushUtility;
import com.syrofen.megopush.slave.utility.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class CustomPushNotifier implements IImageDownloader{

	/**
	 * Held weakly so the notifier does not keep the Context alive; every use goes through get(),
	 * which returns null once the Context has been collected.
	 */
	private WeakReference<Context> context;
	/**
	 * Rebuilt on every rich notification; collapseView becomes contentView and myremoteview
	 * becomes bigContentView of the posted notification.
	 */
	private RemoteViews collapseView, myremoteview;
	/**
	 * Supplies and stores the running notification id that both builders read before notify and
	 * advance after it.
	 */
	private SharedPreference preference;
	/**
	 * Set by both create methods and read back in onImageDownload, so the callback always works on
	 * whichever push was passed last.
	 */
	private Push push;
	private LoadImage loadImage;
	private LocationsDbHandler location;
	static public int notification_Id =0;
	/**
	 * Scratch slot for the action being wired; each button block reassigns it before reading its
	 * fields.
	 */
	private NotificationActions not_action;

	/**
	 * Wraps the Context weakly and opens the preference store that holds the notification id
	 * counter.
	 */
	public CustomPushNotifier(Context context) {
		System.out.println("152 get inside Custom Notification custom");
		this.context = new WeakReference<>(context);
		preference = new SharedPreference(context);
		location=new LocationsDbHandler(this.context.get());
	}

	/**
	 * An imageurl of "NA" means no image, so the notification is built at once with a null bitmap
	 * and keeps the default app icon. Any other value is downloaded first, and building continues
	 * in onImageDownload.
	 */
	public void createStandardNotification(final Push push){
		this.push = push;
		if(!push.imageurl.equalsIgnoreCase("NA"))
		{
			LoadImage image = new LoadImage(context.get(), push.imageurl, this);
			image.downloadImage();
		}
		else
			createStandardExpandableNotifications(null, push);
	}

	/**
	 * Hands every URL the rich layout may show to one LoadImage run. The finished map, keyed by
	 * URL, comes back through onImageDownload.
	 */
	public void createRichNotification(final Push push){
		this.push = push;
		loadImage = new LoadImage(context.get(), getAllUrlstobeDOwnloadedFromPush(push),
				this);			
		if (getAllUrlstobeDOwnloadedFromPush(push).size() >= 0)
			loadImage.downloadImage();
		else
			createRichExpandableNotifications(push, null);
	}

	/**
	 * Collects URLs in a fixed order: the icon unless it is "NA", the banner only for "rich"
	 * pushes, then each action icon that Utility.isValid accepts. For example, imageurl "NA", type
	 * "rich", banner "b" and two actions of which only the second has a valid icon "i" give [b,
	 * i]. Repeated URLs are added again, and an empty list comes back when nothing qualifies.
	 */
	public ArrayList<String> getAllUrlstobeDOwnloadedFromPush(Push push) {
		ArrayList<String> list_urls = new ArrayList<String>();
		if (!push.imageurl.equalsIgnoreCase("NA"))
			list_urls.add(push.imageurl);
		if (push.notificationtype.equalsIgnoreCase("rich"))
		{
			if (!push.bannerurl.equalsIgnoreCase("NA"))
				list_urls.add(push.bannerurl);
		}
		if (push.actions!=null && push.actions.size()>0)
		{
			for (int s=0;s<push.actions.size();s++)
			{
				String url =push.actions.get(s).icon_url;
				if (Utility.isValid(url))
					list_urls.add(url);
			}
		}
		return list_urls;

	}

	/**
	 * Posts a plain notification whose tap opens the push's deeplink, or the "com.open.activity"
	 * action when none resolves. The bitmap is null when there is no image or the download gave
	 * none.
	 */
	private void createStandardExpandableNotifications(Bitmap bitmap, Push push){
		System.out.println("6776 push time "+push.time);

		System.out.println("imahe is createCustomNotifications here inside"+push);

		Intent callpush=null;
		try {
			System.out.println("6776 push again "+push.deeplink);
			System.out.println("pout is in general");
			// "NA" means no deeplink, and the implicit "com.open.activity" action is used instead.
			// If resolving either intent throws, a toast is shown and that action is used.
			if (!push.deeplink.equalsIgnoreCase("NA"))
			{
				callpush = Utility.callDeeplink(push.deeplink, context.get());
				System.out.println("pout is in if");
			}
			else
			{
				callpush = new Intent("com.open.activity");
				System.out.println("pout is in else");

			}

		} catch (ActivityNotFoundException e) {
			Toast.makeText(context.get(), "No Activity Found",Toast.LENGTH_SHORT).show();
			System.out.println("exception LandingPage " + e);
		}catch (Exception e) {
			Toast.makeText(context.get(), "No Activity Found",Toast.LENGTH_SHORT).show();
			System.out.println("exception Landing " + e);
		}
		// Covers both a caught exception and callDeeplink returning null, so a tap target always
		// exists.
		if (callpush == null)
			callpush = new Intent("com.open.activity");
		PendingIntent intent=null;
		System.out.println("value is here "+Utility.isAppRunning);
		// With the app running, only the target activity is launched. Otherwise getActivities
		// places the parent intent under callpush, so Back from the target lands in the app
		// instead of leaving it.
		if (Utility.isAppRunning)
		{
			System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant"+Utility.a);
			// A request code taken from Utility.a and then incremented differs per notification.
			// Under FLAG_CANCEL_CURRENT an equal code would cancel the PendingIntent an earlier
			// notification still holds.
			intent = PendingIntent.getActivity(context.get(), Utility.a++, callpush, PendingIntent.FLAG_CANCEL_CURRENT);

		}
		else
		{
			System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant"+Utility.a);
			intent = PendingIntent.getActivities(context.get(),  Utility.a++ , new Intent[] { Utility.callDeeplinkParant(push.deeplink, context.get()), callpush},PendingIntent.FLAG_CANCEL_CURRENT);
		}		
		System.out.println("ding is here for what inside imahe is createCustomNotifications here inside"+push);

		Notification.Builder mBuilder =
				new Notification.Builder(context.get())
				.setSmallIcon(R.drawable.app_small_icon)
				.setContentTitle(push.header)
				.setContentText(push.text)
				.setAutoCancel(true).setContentIntent(intent);

		System.out.println("my ding is testing header "+push.header);
		System.out.println("my ding is testing text "+push.text);
		System.out.println("my ding is testing time "+push.time);
		// The app icon is set first as a fallback, and the downloaded bitmap replaces it only when
		// one arrived.
		mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.get().getResources(), R.drawable.app_icon));
		if (bitmap != null)
			mBuilder.setLargeIcon(bitmap);

		System.out.println("katana is check for test "+push.strict+" "+push.time+" "+MegoPushUtility.getFormattedTime(Long.toString(push.time)));	
		NotificationManager mNotificationManager =
				(NotificationManager) context.get().getSystemService(Context.NOTIFICATION_SERVICE);
		try
		{
			// setPriority and setDefaults at these levels exist from API 16, so older devices post
			// without them. The catch keeps a builder failure here from stopping the post.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
				mBuilder.setPriority(Notification.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_ALL);
		}catch(Exception e){
			e.printStackTrace();
		}
		mBuilder.setAutoCancel(true);
		// The stored id is used, then advanced by one, so the next notification gets a new id
		// instead of replacing this one. For example, a stored 5 posts id 5 and leaves 6.
		mNotificationManager.notify(preference.getCustom_id(), mBuilder.build());
		preference.setCustom_id(preference.getCustom_id()+1);
		System.out.println("json response currentID standard(Custom) "+preference.getCustom_id());
	}

	/**
	 * Called by LoadImage once its downloads finish. "rich" gets the whole map, while "standard"
	 * gets only the icon bitmap, which may be null. Any other type posts nothing.
	 */
	@Override
	public void onImageDownload(Map<String, Bitmap> bitmap) {
		if(push.notificationtype.equalsIgnoreCase("rich"))
			createRichExpandableNotifications(push, bitmap);
		else if(push.notificationtype.equalsIgnoreCase("standard"))
			createStandardExpandableNotifications(bitmap.get(push.imageurl), push);
	}

	/**
	 * The map is read without a null check, so it must be the downloaded map; URLs that failed or
	 * were never requested simply give null bitmaps.
	 */
	private void createRichExpandableNotifications(final Push push,Map<String, Bitmap> bmp){
		myremoteview = new RemoteViews(context.get().getPackageName(),
				R.layout.notification_advanced);
		collapseView = new RemoteViews(context.get().getPackageName(),
				R.layout.notif_tray_large_new);

		// The collapsed image view stays in its layout default visibility unless an icon bitmap
		// exists.
		if(bmp.get(push.imageurl)!=null){
			collapseView.setViewVisibility(R.id.content_image, View.VISIBLE);
			collapseView.setImageViewBitmap(R.id.content_image, bmp.get(push.imageurl));
		}
		if(!push.header.equalsIgnoreCase("NA")){
			collapseView.setTextViewText(R.id.content_title, push.header);
		}
		if(!push.text.equalsIgnoreCase("NA")){
			collapseView.setTextViewText(R.id.content_subtitle, push.text);
		}
		if(!Long.toString(push.time).equalsIgnoreCase("NA")){
			collapseView.setTextViewText(R.id.content_date, MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		}



		// barId picks the expanded layout. "4" switches to the six layout with the banner hidden
		// and a top margin. "6" keeps the base layout without its action tray. "5" switches to the
		// nine layout. "7" switches to the ten layout, which gets its own header, sub header and
		// icon. Any other value keeps the base layout unchanged.
		if(push.barId.equalsIgnoreCase("4")){
			System.out.println("CustomPushNotifier.createRichExpandableNotifications check it call test");

			myremoteview = new RemoteViews(context.get().getPackageName(),R.layout.notification_advanced_six);
			myremoteview.setViewVisibility(R.id.extraimage,View.GONE );
			myremoteview.setViewVisibility(R.id.topmargin, View.VISIBLE);
		}else if(push.barId.equalsIgnoreCase("6")){
			myremoteview.setViewVisibility(R.id.actionTray, View.GONE);
		}else if(push.barId.equalsIgnoreCase("5")){
			myremoteview = new RemoteViews(context.get().getPackageName(),R.layout.notification_advanced_nine);
			myremoteview.setViewVisibility(R.id.linearLayout1, View.VISIBLE);
			myremoteview.setViewVisibility(R.id.topmargin, View.GONE);
		}else if(push.barId.equalsIgnoreCase("7")){
			myremoteview=new RemoteViews(context.get().getPackageName(),R.layout.notification_advanced_ten);
			myremoteview.setViewVisibility(R.id.linearLayout1, View.GONE);
			myremoteview.setViewVisibility(R.id.style_ten, View.VISIBLE);
			myremoteview.setTextViewText(R.id.header, push.header);
			myremoteview.setTextViewText(R.id.sub_header, push.text);
			myremoteview.setViewVisibility(R.id.topmargin, View.GONE);
			myremoteview.setViewVisibility(R.id.app_iconcard4, View.VISIBLE);
			myremoteview.setImageViewBitmap(R.id.app_iconcard4, bmp.get(push.imageurl));
		}

		// With no banner bitmap, b is null and the size calls throw. The catch then leaves the
		// banner view unset and the rest of the notification still posts.
		try
		{
			System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check device"+Utility.getDeviceName());
			Bitmap b= bmp.get(push.bannerurl);
			if(Utility.getDeviceName())
			{
				// Scale the banner to 85% of the screen width
				int width=Utility.getWidth(context.get())-(Utility.getWidth(context.get())/100)*15;
				System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check width"+width);

				b= Bitmap.createScaledBitmap(b, width, b.getHeight(), false);
			}		    
			System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check width second"+b.getWidth());

			myremoteview.setImageViewBitmap(R.id.extraimage,b);
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}

		myremoteview.setTextViewText(R.id.tV_AppName, push.header);

		// Layout "4" fills the single description view, and every other layout fills the view with
		// a line limit.
		if(push.barId.equalsIgnoreCase("4")){
			myremoteview.setTextViewText(R.id.tv_NotificationDescription, push.text);
		}else{
			myremoteview.setTextViewText(R.id.tv_NotificationDescription_maxlines, push.text);
		}
		if(!Long.toString(push.time).equalsIgnoreCase("NA")){
			myremoteview.setTextViewText(R.id.tV_NotificationTime, MegoPushUtility.getFormattedTime(Long.toString(push.time)));
		}else{
			myremoteview.setViewVisibility(R.id.tV_NotificationTime, View.GONE);
		}

		if(bmp.get(push.imageurl)!=null){
			myremoteview.setImageViewBitmap(R.id.iV_NotificationIcon, bmp.get(push.imageurl));
		}
		
		PendingIntent intent = null;
		System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");

		// This default tap target, built from the "default" parent, is attached only when the push
		// has no actions. FLAG_ONE_SHOT lets it fire once.
		PendingIntent resultPendingIntent =PendingIntent.getActivities(context.get(),  Utility.a++ , new Intent[] {Utility.callDeeplinkParant("default", context.get())},PendingIntent.FLAG_ONE_SHOT); 

		NotificationManager mNotificationManager =
				(NotificationManager) context.get().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context.get());
		Notification.Builder mBuilder = builder
				.setSmallIcon(R.drawable.app_small_icon)
				.setAutoCancel(true)
				.setLargeIcon(BitmapFactory.decodeResource(context.get().getResources(), R.drawable.app_icon))
				.setContentText(push.text).setContentTitle(push.header);
		if (bmp.get(push.imageurl)!=null)
			mBuilder.setLargeIcon(bmp.get(push.imageurl));
		// With any actions present, tapping the body does nothing, and only the buttons act.
		if (push.actions.size()==0)
			mBuilder.setContentIntent(resultPendingIntent);
		try
		{
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
				mBuilder.setPriority(Notification.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_ALL);
		}catch(Exception e){
			e.printStackTrace();
		}
		// The builder's views are overridden below by assigning collapseView and myremoteview to n
		// directly, after every button has been wired.
		Notification n = mBuilder.build();
		// With layout "6" and exactly one action, the banner image itself takes that action's
		// click target. The landing page flag is ignored here.
		if (push.barId.equalsIgnoreCase("6") && push.actions.size()==1)
		{
			System.out.println("CustomPushNotifier.createRichExpandableNotifications iside this check");
			not_action=(NotificationActions) push.actions.toArray()[0];
			if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom")){
				String url=not_action.redirection_url;
				if(!(url.startsWith("http://")||url.startsWith("https://"))){
					url= "http://"+url;
				}
				Intent  intents = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
				intent = null;
				// A fixed request code still gives distinct PendingIntents for different URLs,
				// because the data URI is part of intent matching. Buttons with the same URL share
				// one.
				intent = PendingIntent.getActivity(context.get(), 0,intents, PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.extraimage, intent);
			}else if(not_action.action_type.equalsIgnoreCase("share")){
				Intent shareIntent =null;
				shareIntent = Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url);
				intent =null;
				intent = PendingIntent.getActivity(context.get(), Utility.a++,shareIntent,PendingIntent.FLAG_UPDATE_CURRENT);	
				myremoteview.setOnClickPendingIntent(R.id.extraimage, intent);
			}
			else if(not_action.action_type.equalsIgnoreCase("deeplink")){
				Intent callpush1 = Utility.callDeeplink(not_action.redirection_url, context.get());
				if (Utility.isAppRunning)
				{
					System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
					intent = PendingIntent.getActivity(context.get(), Utility.a++, callpush1, PendingIntent.FLAG_UPDATE_CURRENT);					

				}
				else
				{
					System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
					// As for the standard body, the parent intent sits under the deeplink target
					// when the app is not running.
					intent = PendingIntent.getActivities(context.get(),  Utility.a++ , new Intent[] { Utility.callDeeplinkParant(push.deeplink, context.get()), callpush1},PendingIntent.FLAG_ONE_SHOT); 

				}
				myremoteview.setOnClickPendingIntent(R.id.extraimage, intent);
			}

		}

		// One action uses only the centre button, so both side buttons, their images and both
		// dividers are hidden.
		if(push.actions.size()==1){
			myremoteview.setViewVisibility(R.id.leftServe,View.GONE);
			myremoteview.setViewVisibility(R.id.RightServe,View.GONE);
			myremoteview.setViewVisibility(R.id.divider2,View.GONE);
			myremoteview.setViewVisibility(R.id.divider1,View.GONE);
			myremoteview.setViewVisibility(R.id.RightServeImage, View.GONE);
			myremoteview.setViewVisibility(R.id.leftServeImage, View.GONE);
			not_action=(NotificationActions) push.actions.toArray()[0];
			// The image view is shown only when the icon downloaded. The bitmap is set either way,
			// null included.
			if(bmp.get(not_action.icon_url)!=null){
				myremoteview.setViewVisibility(R.id.centerServeImage, View.VISIBLE);
			}
			myremoteview.setImageViewBitmap(R.id.centerServeImage, bmp.get(not_action.icon_url));
			myremoteview.setTextViewText(R.id.centerServeText, not_action.content);

			// "1" opens MyLandingPage with the action's landing page and data as extras.
			// "0" performs the action directly. Any other value leaves the button without a click
			// target.
			if(not_action.isLandingPage.equalsIgnoreCase("1")){
				// land is null when no page matches the action type, and it is put into the extra
				// as it is.
				LandingPage land = getLandingPage(push.page, not_action.action_type);
				intent = null;
				Intent landing = new Intent(context.get(),MyLandingPage.class);
				landing.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				landing.putExtra("landdata", land);
				landing.putExtra("action_type", not_action.action_type);
				landing.putExtra("buttonlink", not_action.redirection_url);
				landing.putExtra("sharedata", not_action.content_data);
				landing.putExtra("color", push.color);
				intent = PendingIntent.getActivity(context.get(), Utility.a++, landing, PendingIntent.FLAG_UPDATE_CURRENT);

				myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
			}else if(not_action.isLandingPage.equalsIgnoreCase("0")){
				if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom")){
					String url=not_action.redirection_url;
					if(!(url.startsWith("http://")||url.startsWith("https://"))){
						url= "http://"+url;
					}
					Intent  intents = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
					intent = null;
					intent = PendingIntent.getActivity(context.get(), 0,intents, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
				}else if(not_action.action_type.equalsIgnoreCase("share")){
					Intent shareIntent =null;
					shareIntent = Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url);
					intent =null;
					intent = PendingIntent.getActivity(context.get(), Utility.a++,shareIntent,PendingIntent.FLAG_UPDATE_CURRENT);	
					myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
				}
				else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent callpush1 = Utility.callDeeplink(not_action.redirection_url, context.get());
					if (Utility.isAppRunning)
					{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						intent = PendingIntent.getActivity(context.get(), Utility.a++, callpush1, PendingIntent.FLAG_UPDATE_CURRENT);					

					}
					else
					{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						intent = PendingIntent.getActivities(context.get(),  Utility.a++ , new Intent[] { Utility.callDeeplinkParant(push.deeplink, context.get()), callpush1},PendingIntent.FLAG_ONE_SHOT); 

					}
					myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
				}
			}
		}else if(push.actions.size()==2){
			myremoteview.setViewVisibility(R.id.centerServe,View.GONE);
			myremoteview.setViewVisibility(R.id.divider2,View.GONE);
			not_action=(NotificationActions) push.actions.toArray()[0];
			if(bmp.get(not_action.icon_url)!=null){
				myremoteview.setViewVisibility(R.id.leftServeImage, View.VISIBLE);				
			}
			myremoteview.setTextViewText(R.id.leftServeText, not_action.content);
			myremoteview.setImageViewBitmap(R.id.leftServeImage, bmp.get(not_action.icon_url));

			if(not_action.isLandingPage.equalsIgnoreCase("1")){
				LandingPage land = getLandingPage(push.page, not_action.action_type);
				intent = null;
				Intent landing = new Intent(context.get(),MyLandingPage.class);
				landing.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				landing.putExtra("landdata", land);
				landing.putExtra("action_type", not_action.action_type);
				landing.putExtra("buttonlink", not_action.redirection_url);
				landing.putExtra("sharedata", not_action.content_data);
				landing.putExtra("color", push.color);
				intent = PendingIntent.getActivity(context.get(), Utility.a++, landing, PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
			}else if(not_action.isLandingPage.equalsIgnoreCase("0")){
				if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom")){
					String url=not_action.redirection_url;
					if(!(url.startsWith("http://")||url.startsWith("https://"))){
						url= "http://"+url;
					}
					Intent  intents = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
					intent = null;
					intent = PendingIntent.getActivity(context.get(), 0,intents, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
				}else if(not_action.action_type.equalsIgnoreCase("share")){
					Intent shareIntent =null;
					System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check data"+not_action.content_data);
					shareIntent = Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url);
					intent =null;
					intent = PendingIntent.getActivity(context.get(), Utility.a++,shareIntent,PendingIntent.FLAG_UPDATE_CURRENT);	
					myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
				}
				else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent callpush1 = Utility.callDeeplink(not_action.redirection_url, context.get());
					
					if (Utility.isAppRunning)
					{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						intent = PendingIntent.getActivity(context.get(), Utility.a++, callpush1, PendingIntent.FLAG_UPDATE_CURRENT);					

					}
					else
					{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						intent = PendingIntent.getActivities(context.get(),  Utility.a++ , new Intent[] { Utility.callDeeplinkParant(push.deeplink, context.get()), callpush1},PendingIntent.FLAG_ONE_SHOT); 

					}
					myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
				}
			}

			// The second action fills the right button through the same landing, URL, share and
			// deeplink choices as the left one.
			not_action=(NotificationActions) push.actions.toArray()[1];
			myremoteview.setTextViewText(R.id.RightServeText, not_action.content);
			if(bmp.get(not_action.icon_url)!=null){
				myremoteview.setViewVisibility(R.id.RightServeImage, View.VISIBLE);				
			}
			myremoteview.setImageViewBitmap(R.id.RightServeImage, bmp.get(not_action.icon_url));

			if(not_action.isLandingPage.equalsIgnoreCase("1")){
				LandingPage land = getLandingPage(push.page, not_action.action_type);
				intent = null;
				Intent landing = new Intent(context.get(),MyLandingPage.class);
				landing.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				landing.putExtra("landdata", land);
				landing.putExtra("action_type", not_action.action_type);
				landing.putExtra("buttonlink", not_action.redirection_url);
				landing.putExtra("sharedata", not_action.content_data);
				landing.putExtra("color", push.color);
				// Two PendingIntents for an equal Intent match when their request codes match, and
				// extras are not part of that comparison. The landing and share buttons therefore
				// take codes from Utility.a, so no button of this or another notification carries
				// another's extras under FLAG_UPDATE_CURRENT.
				intent = PendingIntent.getActivity(context.get(), Utility.a++, landing, PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
			}else if(not_action.isLandingPage.equalsIgnoreCase("0")){
				if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom")){
					String url=not_action.redirection_url;
					if(!(url.startsWith("http://")||url.startsWith("https://"))){
						url= "http://"+url;
					}
					Intent  intents = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
					System.out.println("pending intent disable right landing url tttt "+url);

					intent = null;
					// The right URL button uses request code 1 against the left's 0, so equal URLs
					// on both buttons still get separate PendingIntents.
					intent = PendingIntent.getActivity(context.get(), 1,intents, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
				}else if(not_action.action_type.equalsIgnoreCase("share")){
					Intent shareIntent =null;
					shareIntent = Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url);
					intent =null;
					intent = PendingIntent.getActivity(context.get(), Utility.a++,shareIntent,PendingIntent.FLAG_UPDATE_CURRENT);	
					myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
				}
				else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent callpush1 = Utility.callDeeplink(not_action.redirection_url, context.get());
					if (Utility.isAppRunning)
					{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						intent = PendingIntent.getActivity(context.get(), Utility.a++, callpush1, PendingIntent.FLAG_UPDATE_CURRENT);					

					}
					else
					{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						intent = PendingIntent.getActivities(context.get(),  Utility.a++ , new Intent[] { Utility.callDeeplinkParant(push.deeplink, context.get()), callpush1},PendingIntent.FLAG_ONE_SHOT); 

					}
					myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
				}
			}
		}else if(push.actions.size()==3){
			not_action=(NotificationActions) push.actions.toArray()[0];
			myremoteview.setTextViewText(R.id.leftServeText, not_action.content);
			if(bmp.get(not_action.icon_url)!=null){
				myremoteview.setViewVisibility(R.id.leftServeImage, View.VISIBLE);				
			}
			myremoteview.setImageViewBitmap(R.id.leftServeImage, bmp.get(not_action.icon_url));
			if(not_action.isLandingPage.equalsIgnoreCase("1")){
				LandingPage land = getLandingPage(push.page, not_action.action_type);
				intent = null;
				Intent landing = new Intent(context.get(),MyLandingPage.class);
				landing.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				landing.putExtra("landdata", land);
				landing.putExtra("action_type", not_action.action_type);
				landing.putExtra("buttonlink", not_action.redirection_url);
				landing.putExtra("sharedata", not_action.content_data);
				landing.putExtra("color", push.color);
				intent = PendingIntent.getActivity(context.get(), Utility.a++, landing, PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
			}else if(not_action.isLandingPage.equalsIgnoreCase("0")){
				if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom")){

					String url=not_action.redirection_url;
					if(!(url.startsWith("http://")||url.startsWith("https://"))){
						url= "http://"+url;
					}
					Intent  intents = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent = null;
					intent = PendingIntent.getActivity(context.get(), 0,intents, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
				}else if(not_action.action_type.equalsIgnoreCase("share")){
					Intent shareIntent =null;
					shareIntent = Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url);
					intent =null;
					intent = PendingIntent.getActivity(context.get(), Utility.a++,shareIntent,PendingIntent.FLAG_UPDATE_CURRENT);	
					myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
				}
				else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent callpush1 = Utility.callDeeplink(not_action.redirection_url, context.get());
					if (Utility.isAppRunning)
					{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						intent = PendingIntent.getActivity(context.get(), Utility.a++, callpush1, PendingIntent.FLAG_UPDATE_CURRENT);					

					}
					else
					{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						intent = PendingIntent.getActivities(context.get(),  Utility.a++ , new Intent[] { Utility.callDeeplinkParant(push.deeplink, context.get()), callpush1},PendingIntent.FLAG_ONE_SHOT); 

					}				
					myremoteview.setOnClickPendingIntent(R.id.leftServe, intent);
				}
			}

			not_action=(NotificationActions) push.actions.toArray()[1];
			myremoteview.setTextViewText(R.id.centerServeText, not_action.content);
			if(bmp.get(not_action.icon_url)!=null){
				myremoteview.setViewVisibility(R.id.centerServeImage, View.VISIBLE);				
			}
			myremoteview.setImageViewBitmap(R.id.centerServeImage, bmp.get(not_action.icon_url));

			if(not_action.isLandingPage.equalsIgnoreCase("1")){
				LandingPage land = getLandingPage(push.page, not_action.action_type);
				intent = null;
				Intent landing = new Intent(context.get(),MyLandingPage.class);
				landing.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				landing.putExtra("landdata", land);
				landing.putExtra("action_type", not_action.action_type);
				landing.putExtra("buttonlink", not_action.redirection_url);
				landing.putExtra("sharedata", not_action.content_data);
				landing.putExtra("color", push.color);
				intent = PendingIntent.getActivity(context.get(), Utility.a++, landing, PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
			}else if(not_action.isLandingPage.equalsIgnoreCase("0")){
				if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom")){
					String url=not_action.redirection_url;
					if(!(url.startsWith("http://")||url.startsWith("https://"))){
						url= "http://"+url;
					}
					Intent  intents = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
					// setFlags replaces any flags already on the intent with this single one.
					intents.setFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
					intent = null;
					intent = PendingIntent.getActivity(context.get(), 1,intents, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
				}else if(not_action.action_type.equalsIgnoreCase("share")){
					Intent shareIntent =null;
					shareIntent = Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url);
					intent =null;
					intent = PendingIntent.getActivity(context.get(), Utility.a++,shareIntent,PendingIntent.FLAG_UPDATE_CURRENT);	
					myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
				}
				else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent callpush1  = Utility.callDeeplink(not_action.redirection_url, context.get());
					if (Utility.isAppRunning)
					{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						intent = PendingIntent.getActivity(context.get(), Utility.a++, callpush1, PendingIntent.FLAG_UPDATE_CURRENT);					

					}
					else
					{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						intent = PendingIntent.getActivities(context.get(),  Utility.a++ , new Intent[] { Utility.callDeeplinkParant(push.deeplink, context.get()), callpush1},PendingIntent.FLAG_ONE_SHOT); 

					}				
					myremoteview.setOnClickPendingIntent(R.id.centerServe, intent);
				}
			}

			not_action=(NotificationActions) push.actions.toArray()[2];
			myremoteview.setTextViewText(R.id.RightServeText, not_action.content);
			if(bmp.get(not_action.icon_url)!=null){
				myremoteview.setViewVisibility(R.id.RightServeImage, View.VISIBLE);				
			}
			myremoteview.setImageViewBitmap(R.id.RightServeImage, bmp.get(not_action.icon_url));
			if(not_action.isLandingPage.equalsIgnoreCase("1")){
				LandingPage land = getLandingPage(push.page, not_action.action_type);
				intent = null;
				Intent landing = new Intent(context.get(),MyLandingPage.class);
				landing.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				landing.putExtra("landdata", land);
				landing.putExtra("action_type", not_action.action_type);
				landing.putExtra("buttonlink", not_action.redirection_url);
				landing.putExtra("sharedata", not_action.content_data);
				landing.putExtra("color", push.color);
				intent = PendingIntent.getActivity(context.get(), Utility.a++, landing, PendingIntent.FLAG_UPDATE_CURRENT);
				myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
			}else if(not_action.isLandingPage.equalsIgnoreCase("0")){
				if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom")){
					String url=not_action.redirection_url;
					if(!(url.startsWith("http://")||url.startsWith("https://"))){
						url= "http://"+url;
					}
					Intent  intents = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
					intent = null;
					intent = PendingIntent.getActivity(context.get(), 2, intents, PendingIntent.FLAG_UPDATE_CURRENT);
					myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
				}else if(not_action.action_type.equalsIgnoreCase("share")){
					Intent shareIntent =null;
					shareIntent = Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url);
					intent =null;
					intent = PendingIntent.getActivity(context.get(), Utility.a++,shareIntent,PendingIntent.FLAG_UPDATE_CURRENT);	
					myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
				}
				else if(not_action.action_type.equalsIgnoreCase("deeplink")){
					Intent callpush1 = Utility.callDeeplink(not_action.redirection_url, context.get());
					if (Utility.isAppRunning)
					{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
						intent = PendingIntent.getActivity(context.get(), Utility.a++, callpush1, PendingIntent.FLAG_UPDATE_CURRENT);					

					}
					else
					{
						System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
						intent = PendingIntent.getActivities(context.get(),  Utility.a++ , new Intent[] { Utility.callDeeplinkParant(push.deeplink, context.get()), callpush1},PendingIntent.FLAG_ONE_SHOT); 

					}
					myremoteview.setOnClickPendingIntent(R.id.RightServe, intent);
				}
			}
		}else if(push.actions.size()==0){
			myremoteview.setViewVisibility(R.id.actionTray,View.GONE);
		}

		// bigContentView, the expanded view, exists from API 16. Older devices show only the
		// collapsed view.
		n.contentView = collapseView;
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
			// Assigned only where the field exists, so older devices show just the collapsed view.
			n.bigContentView = myremoteview;
		}
		mBuilder.setAutoCancel(true);
		// Rich and standard notifications draw from the same id counter, so they never overwrite
		// one another.
		mNotificationManager.notify(preference.getCustom_id(), n);
		preference.setCustom_id(preference.getCustom_id()+1);
	}

	/**
	 * Returns the first page whose action_type matches type ignoring case; the loop stops as soon
	 * as one is found. For example, pages typed ["url", "share", "SHARE"] and type "share" return
	 * the second page. An empty list or no match returns null.
	 */
	public LandingPage getLandingPage(ArrayList<LandingPage> page,String type){
		LandingPage land =null;
		for(int s=0;s<page.size() && land==null;s++)
		{
			if(page.get(s).action_type.equalsIgnoreCase(type)){
				System.out.println("getLandingpage "+type+"\t\t"+page.get(s).action_type);
				land = page.get(s);
			}
		}
		return land;
	}

}
