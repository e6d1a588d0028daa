/*
 * Builds and posts Android notifications from a Push message. A push is either a standard
 * notification with a title, text and large icon, or a rich one that uses custom RemoteViews
 * layouts with a banner and up to three action buttons. The two public create methods store the
 * push in a field and start an image download. The downloader calls back onImageDownload, which
 * uses the push's notificationtype to pick a builder, so that field must be set before the
 * download finishes. Both builders post under the id kept in SharedPreference and advance it after
 * each post, and they take PendingIntent request codes from the shared static counter Utility.a.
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
 * Implements IImageDownloader so a LoadImage can hand back its bitmaps as a map keyed by image
 * URL. The callback reads the push field that the create method stored just before starting the
 * download. A second create call before the first download returns would make both callbacks build
 * from the later push.
 */
public class CustomLocationNotifier implements IImageDownloader {

    /**
     * The push being built. Each create method overwrites it, and onImageDownload reads it back,
     * so one instance serves one push at a time.
     */
    private Push push;
    /**
     * Held weakly so this notifier does not keep the context alive. Every step reaches the context
     * through get() at the moment it needs it.
     */
    private WeakReference<Context> context;
    /**
     * Supplies and stores the running notification id that both builders pass to notify and then
     * increment.
     */
    private SharedPreference preference;
    private LocationsDbHandler location;
    /**
     * The expanded layout and the collapsed layout of a rich notification. Both are rebuilt from
     * scratch on every rich build, so nothing carries over between pushes.
     */
    private RemoteViews myremoteview, collapseView;
    private LoadImage loadImage;
    /**
     * The action currently being wired onto a button slot. It is reassigned before each slot, so
     * every slot reads its own action.
     */
    private com.syrofen.megopush.NotificationActions not_action;
    public static int notification_Id=0;



    /**
     * Wraps the context first, then hands the same object, read back through the weak reference,
     * to the locations handler.
     */
    public CustomLocationNotifier(Context context) {
        this.context = new WeakReference<Context>(context);
        this.preference = new SharedPreference(context);
        this.location = new LocationsDbHandler(this.context.get());
    }

    /**
     * When imageurl is anything but "NA" (compared ignoring case), only that one URL is
     * downloaded, and the notification is built later from onImageDownload. For example, an
     * imageurl of "na" skips the download and builds at once with no bitmap.
     */
    public void createStandardLocationNotification(Push push)
    {
        // Stored before the download starts because onImageDownload reads this field to decide
        // which builder to run.
        this.push=push;

        if(!push.imageurl.equalsIgnoreCase("NA"))
        {
            // Passes the single URL string. The callback later looks up the bitmap for it under
            // push.imageurl.
            LoadImage loadImage=new LoadImage(context.get(),push.imageurl,this);
            loadImage.downloadImage();
        }
        else {

            // A null bitmap makes the builder fall back to the bundled app icon as the large icon.
            createStandardExpandableNotifications(null,push);
        }



    }

    /**
     * Collects every image a rich layout can show, namely the icon, the banner and each action
     * icon, and downloads them as one batch. The rich builder then reads each image from the
     * resulting map by URL.
     */
    public void createRichNotification(Push push)
    {
        this.push=push;

        // The loader is kept in a field, unlike the standard path, and receives the whole URL
        // list.
        loadImage=new LoadImage(context.get(),getAllUrlstobeDOwnloadedFromPush(push),this);
        if(getAllUrlstobeDOwnloadedFromPush(push).size()>=0)
        {
            loadImage.downloadImage();
        }
        else
        {

            createRichExpandableNotifications(push, null);
        }

    }


    /**
     * Builds the download list in a fixed order: first the icon, if it is not "NA". Then the
     * banner, only for "rich" pushes and only if it is not "NA". Then each action's icon_url.
     * Example: a rich push with an icon, a banner and two actions yields four entries. A standard
     * push with imageurl "NA" and no actions yields an empty list. Duplicate URLs are kept.
     */
    public ArrayList<String> getAllUrlstobeDOwnloadedFromPush(Push push)
    {
        ArrayList<String> imageurls=new ArrayList<String>();

        if(!push.imageurl.equalsIgnoreCase("NA"))
        {
            imageurls.add(push.imageurl);
        }
        // Only rich layouts show a banner, so a standard push never downloads one even when
        // bannerurl is set.
        if(push.notificationtype.equalsIgnoreCase("rich"))
        {
            if(!push.bannerurl.equalsIgnoreCase("NA"))
            {
                imageurls.add(push.bannerurl);


            }
        }
        // A null or empty action list adds nothing. Each action's icon_url is added as it is, with
        // no "NA" filter, unlike the two URLs above.
        if(push.actions!=null&&push.actions.size()>0)
        {

            for(int s=0;s<push.actions.size();s++)
            {
                // The actions list is read without a type, so each element is cast to
                // NotificationActions to reach its icon URL.
                String url = ((com.syrofen.megopush.NotificationActions)push.actions.get(s)).icon_url;
                imageurls.add(url);

            }
        }


        return  imageurls;
    }

    /**
     * The tap target comes from the push deeplink, or the "com.open.activity" action when the
     * deeplink is "NA". If resolving it throws, a toast is shown and building continues with the
     * "com.open.activity" intent.
     */
    private void createStandardExpandableNotifications(Bitmap bitmap, Push push) {

        System.out.println("6776 push time "+push.time);
        System.out.println("imahe is createCustomNotifications here inside" + push);
        // Starts as null so that the fallback below can tell whether any branch of the try
        // produced an intent.
        Intent in = null;
        try {
            System.out.println("6776 push again "+push.deeplink);
            System.out.println("pout is in general");
            // A deeplink of "NA" in any letter case means the push names no deeplink target.
            if (!push.deeplink.equalsIgnoreCase("NA")) {
                in = Utility.callDeeplink(push.deeplink, context.get());
                System.out.println("pout is in if");
            } else {
                in = new Intent("com.open.activity");
                System.out.println("pout is in else");
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context.get(), "No Activity Found",
                    Toast.LENGTH_SHORT).show();
            System.out.println("exception LandingPage " + e);
        } catch (Exception e) {
            Toast.makeText(context.get(), "No Activity Found", Toast.LENGTH_SHORT)
                    .show();
            System.out.println("exception Landing " + e);
        }
        if (in == null) {
            in = new Intent("com.open.activity");
        }
        PendingIntent pIntent;
        System.out.println("value is here " + Utility.isAppRunning);

        // When the app is running, the tap opens only the target intent. Otherwise getActivities
        // launches the parent intent from callDeeplinkParant with the target on top of it, so the
        // back button returns to the parent. FLAG_ONE_SHOT lets that stacked intent be sent only
        // once.
        if ( Utility.isAppRunning) {
            System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
            // Utility.a++ gives every PendingIntent its own request code. This keeps the system
            // from merging it with one made for an earlier notification.
            pIntent = PendingIntent.getActivity(context.get(), Utility.a++, in, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        else
        {
            System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
            pIntent = PendingIntent.getActivities(context.get(), Utility.a++,
                    new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), in}, PendingIntent.FLAG_ONE_SHOT);
        }

        System.out.println("ding is here for what inside imahe is createCustomNotifications here inside" + push);

        // Auto-cancel removes the notification from the tray once its content intent is tapped.
        Notification.Builder builder = new Notification.Builder(context.get()).setSmallIcon(R.drawable.app_small_icon).setContentTitle(push.header).setContentText(push.text)
                .setAutoCancel(true)
                .setContentIntent(pIntent);
        System.out.println("my ding is testing header " + push.header);
        System.out.println("my ding is testing text " + push.text);
        System.out.println("my ding is testing time " + push.time);

        // The large icon is the downloaded image, or the bundled app icon when there is none.
        builder.setLargeIcon(bitmap != null ? bitmap : BitmapFactory.decodeResource(context.get().getResources(),
                R.drawable.app_icon));
        System.out.println("katana is check for test "+push.strict+" "+push.time+" "+ MegoPushUtility.getFormattedTime(Long.toString(push.time)));
        NotificationManager notificationmanager = (NotificationManager) context.get()
                .getSystemService(context.get().NOTIFICATION_SERVICE);
        // setPriority and the default sound, vibration and lights exist only from Jelly Bean
        // onward. Any exception here is printed and the notification is still posted.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                builder.setPriority(Notification.PRIORITY_HIGH)
                        .setDefaults(Notification.DEFAULT_ALL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.setAutoCancel(true);
        // Posts under the stored id and then stores the id plus one. For example, with an id of 5,
        // this push shows as 5 and the next one gets 6, so they sit side by side instead of
        // replacing each other.
        notificationmanager.notify(preference.getCustom_id(),builder.build());
        preference.setCustom_id(preference.getCustom_id()+1);


        System.out.println("json response currentID standard(Custom) " + preference.getCustom_id());
    }


    @Override
    public void onImageDownload(Map<String,Bitmap> bitmap) {
        if(push.notificationtype.equalsIgnoreCase("rich")){
            createRichExpandableNotifications(push, bitmap);
        }
        else if(push.notificationtype.equalsIgnoreCase("standard"))
        {

            // The standard builder takes only the icon. If that URL failed to download, the map
            // lookup gives null and the app icon is used instead.
            createStandardExpandableNotifications(bitmap.get(push.imageurl),push);
        }

    }

    /**
     * Builds a rich notification from two custom views. The collapsed view shows the icon, title,
     * text and time. The expanded view is chosen by barId and carries the banner and the action
     * buttons. Every image is looked up in bmp by its URL, and an entry absent from the map reads
     * as null.
     */
    private void createRichExpandableNotifications(Push  push, final Map<String, Bitmap> bmp) {


        Intent move = null;
        PendingIntent pi;
        PendingIntent pIntent;
        // Default expanded layout. barId "4", "5" and "7" replace it below with their own layouts,
        // before anything has been set on it.
        myremoteview = new RemoteViews(context.get().getPackageName(),
                R.layout.notification_advanced);

        collapseView = new RemoteViews(context.get().getPackageName(),
                R.layout.notif_tray_large_new);

        // The content image is made visible only when the icon downloaded. Otherwise it keeps its
        // visibility from the layout.
        if(bmp.get(push.imageurl)!=null){
            collapseView.setViewVisibility(R.id.content_image, View.VISIBLE);
            collapseView.setImageViewBitmap(R.id.content_image, bmp.get(push.imageurl));
        }

        if(!push.header.equalsIgnoreCase("NA")){
            // The header is set as plain text in the collapsed view, so any markup in it shows as
            // literal text.
            collapseView.setTextViewText(R.id.content_title,push.header);
        }

        // "NA" marks absent text, and the subtitle then keeps whatever the layout holds.
        if(!push.text.equalsIgnoreCase("NA")){
            collapseView.setTextViewText(R.id.content_subtitle,push.text);
        }

        if(!Long.toString(push.time).equalsIgnoreCase("NA")){
            // The long timestamp reaches getFormattedTime as its decimal string.
            collapseView.setTextViewText(R.id.content_date,MegoPushUtility.getFormattedTime(Long.toString(push.time)));
        }

        // barId picks the expanded layout. "4" uses layout six, hides the banner and shows the top
        // margin. "6" keeps the default layout without an action tray. "5" uses layout nine. "7"
        // uses layout ten with its own header, subheader and icon. Any other value keeps the
        // default layout with every part shown.
        if (push.barId.equalsIgnoreCase("4")) {
            System.out.println("CustomPushNotifier.createRichExpandableNotifications check it call test");
            myremoteview = new RemoteViews(context.get().getPackageName(),
                    R.layout.notification_advanced_six);

            myremoteview.setViewVisibility(R.id.extraimage,android.view.View.GONE);
            myremoteview.setViewVisibility(R.id.topmargin,android.view.View.VISIBLE);
        }
        else if(push.barId.equalsIgnoreCase("6"))
        {
            // With the tray hidden, a barId "6" push gets its single action through a click on the
            // banner, wired further down.
            myremoteview.setViewVisibility(R.id.actionTray,android.view.View.GONE);
        }
        else if(push.barId.equalsIgnoreCase("5"))
        {
            myremoteview = new RemoteViews(context.get().getPackageName(),
                    R.layout.notification_advanced_nine);
            myremoteview.setViewVisibility(R.id.linearLayout1,android.view.View.VISIBLE);
            myremoteview.setViewVisibility(R.id.topmargin,android.view.View.GONE);
        }
        else if(push.barId.equalsIgnoreCase("7"))
        {
            myremoteview = new RemoteViews(context.get().getPackageName(),
                    R.layout.notification_advanced_ten);
            myremoteview.setViewVisibility(R.id.linearLayout1,android.view.View.GONE);
            myremoteview.setViewVisibility(R.id.style_ten,android.view.View.VISIBLE);
            myremoteview.setTextViewText(R.id.header, push.header);
            myremoteview.setTextViewText(R.id.sub_header, push.text);
            myremoteview.setViewVisibility(R.id.topmargin,android.view.View.GONE);
            myremoteview.setViewVisibility(R.id.app_iconcard4,android.view.View.VISIBLE);
            myremoteview.setImageViewBitmap(R.id.app_iconcard4, bmp.get(push.imageurl));

        }
        // If the banner is missing from the map, b is null, and the call on it throws. The catch
        // below then leaves the banner image unset while the rest of the notification is still
        // built.
        try {
            System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check device" + Utility.getDeviceName());
            Bitmap b = bmp.get(push.bannerurl);
            if (Utility.getDeviceName()) {

                // Shrinks the banner to 85 percent of the screen width using integer division. For
                // example, a width of 1080 gives 1080 / 100 = 10, then 10 * 15 = 150, so the
                // banner becomes 930 wide. The original height is kept, so the aspect ratio
                // changes.
                int width = Utility.getWidth(context.get()) -  (Utility.getWidth(context.get()) / 100) * 15;
                System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check width" + width);
                b = Bitmap.createScaledBitmap(b, width, b.getHeight(), false);
            }
            System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check width second" + b.getWidth());

            myremoteview.setImageViewBitmap(R.id.extraimage, b);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The header fills the app-name field of the expanded layout as well as the collapsed
        // title.
        myremoteview.setTextViewText(R.id.tV_AppName, push.header);
        // Layout six, used for barId "4", has its own description view. Every other layout writes
        // to the multi-line variant.
        if (push.barId.equalsIgnoreCase("4"))
        {
            myremoteview.setTextViewText(R.id.tv_NotificationDescription, push.text);
        }
        else {
            myremoteview.setTextViewText(R.id.tv_NotificationDescription_maxlines, push.text);
        }
        if(!Long.toString(push.time).equalsIgnoreCase("NA")) {
            myremoteview.setTextViewText(R.id.tV_NotificationTime, MegoPushUtility.getFormattedTime(Long.toString(push.time)));
        }else
        {
            myremoteview.setViewVisibility(R.id.tV_NotificationTime,android.view.View.GONE);
        }
        // The expanded icon is set only when the download worked. Otherwise the layout's own image
        // stays.
        if(bmp.get(push.imageurl)!=null) {
            myremoteview.setImageViewBitmap(R.id.iV_NotificationIcon, bmp.get(push.imageurl));
        }

        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
        // The fallback tap target opens the "default" parent deeplink. It is attached only when
        // the push has no actions.
        final PendingIntent resultPendingIntent =
                PendingIntent.getActivities(
                        context.get(),
                        Utility.a++,
                        new Intent[]{Utility.callDeeplinkParant("default", context.get())},PendingIntent.FLAG_ONE_SHOT

                );
        NotificationManager notificationManager = (NotificationManager) context.get().getSystemService(
                context.get().NOTIFICATION_SERVICE);




        Notification.Builder builder1 = new Notification.Builder(
                context.get());
        Notification.Builder builder;
        Notification notification;

        // The builder's title, text and app-icon large icon are set first. The downloaded icon
        // replaces the large icon just below when it exists.
        builder = builder1.setSmallIcon(R.drawable.app_small_icon)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(context.get().getResources(),
                        R.drawable.app_icon))
                .setContentText(push.text)
                .setContentTitle(push.header);

        if(bmp.get(push.imageurl)!=null) {
            builder.setLargeIcon(bmp.get(push.imageurl));
        }

        // With any actions present, there is no whole-notification tap target, and taps land only
        // on the button PendingIntents set on the expanded view.
        if (push.actions.size() == 0) {
            builder.setContentIntent(resultPendingIntent);
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                builder.setPriority(Notification.PRIORITY_HIGH)
                        .setDefaults(Notification.DEFAULT_ALL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built before the buttons are wired. The views are assigned straight to the
        // notification's fields afterwards, so wiring them after build still takes effect.
        notification = builder.build();


        // For barId "6" with exactly one action, the banner itself becomes the button. Only the
        // url, share and deeplink types are handled here, and the landing-page flag is not
        // consulted.
        if (push.barId.equalsIgnoreCase("6") && push.actions.size() == 1) {
            System.out.println("CustomPushNotifier.createRichExpandableNotifications iside this check");
            not_action = (NotificationActions)push.actions.toArray()[0];
            if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom"))
            {
                String url=not_action.redirection_url;
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                Intent browse = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                // A fixed request code. Browse intents differ by their data URI, which
                // PendingIntent matching compares, so different URLs still yield separate
                // PendingIntents.
                PendingIntent pendingIntent = PendingIntent.getActivity(context.get(),0,browse,PendingIntent.FLAG_UPDATE_CURRENT);
                myremoteview.setOnClickPendingIntent(R.id.extraimage,pendingIntent);
            }
            else if(not_action.action_type.equalsIgnoreCase("share"))
            {
                // Utility.shareDataIntent builds the share intent from the action's content_data
                // and redirection_url, under a fresh request code.
                PendingIntent pendingIntent = PendingIntent.getActivity(context.get(), Utility.a++, Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url), PendingIntent.FLAG_UPDATE_CURRENT);
                myremoteview.setOnClickPendingIntent(R.id.extraimage,pendingIntent);
            }
            else if(not_action.action_type.equalsIgnoreCase("deeplink"))
            {
                // Same split as the standard path: the target comes from the action's
                // redirection_url. When the app is not running, the parent comes from the push's
                // own deeplink.
                Intent in = Utility.callDeeplink(
                        not_action.redirection_url, context.get());
                if ( Utility.isAppRunning) {
                    System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
                    pIntent = PendingIntent.getActivity(context.get(), Utility.a++, in, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                else
                {
                    System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
                    pIntent = PendingIntent.getActivities(context.get(), Utility.a++,
                            new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), in}, PendingIntent.FLAG_ONE_SHOT);
                }

                myremoteview.setOnClickPendingIntent(R.id.extraimage, pIntent);
            }
        }


        // One action: only the center slot is used, so both side slots, their images and both
        // dividers are hidden.
        if (push.actions.size() == 1) {
            myremoteview.setViewVisibility(R.id.leftServe,android.view.View.GONE);
            myremoteview.setViewVisibility(R.id.RightServe,android.view.View.GONE);
            myremoteview.setViewVisibility(R.id.divider2,android.view.View.GONE);
            myremoteview.setViewVisibility(R.id.divider1,android.view.View.GONE);
            myremoteview.setViewVisibility(R.id.RightServeImage,android.view.View.GONE);
            myremoteview.setViewVisibility(R.id.leftServeImage,android.view.View.GONE);


            not_action = (NotificationActions)push.actions.toArray()[0];
            // The icon view is made visible only for a downloaded icon. The bitmap call that
            // follows still runs and may pass null.
            if(bmp.get(not_action.icon_url)!=null){
                myremoteview.setViewVisibility(R.id.centerServeImage, View.VISIBLE);
            }
            myremoteview.setImageViewBitmap(R.id.centerServeImage, bmp.get(not_action.icon_url));
            myremoteview.setTextViewText(R.id.centerServeText, not_action.content);
            // An isLandingPage of "1" opens MyLandingPage with the action's data, and "0" runs the
            // action directly. Any other value leaves the button with no click target.
            if(not_action.isLandingPage.equalsIgnoreCase("1")){
                // May be null when no page in push.page matches this action type. It is put into
                // the extras either way.
                LandingPage page = getLandingPage(push.page,not_action.action_type);
                move = new Intent(context.get(), MyLandingPage.class);

                move.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                move.putExtra("landdata",page);
                move.putExtra("action_type",not_action.action_type);
                move.putExtra("buttonlink",not_action.redirection_url);
                move.putExtra("sharedata",not_action.content_data);
                move.putExtra("color",push.color);
                // Utility.a keeps the landing-page intents of every slot and notification apart.
                // Equal codes with FLAG_UPDATE_CURRENT would make them share the last extras written.
                pi = PendingIntent.getActivity(context.get(), Utility.a++, move, PendingIntent.FLAG_UPDATE_CURRENT);
                myremoteview.setOnClickPendingIntent(R.id.centerServe,pi);
            }else if( not_action.isLandingPage.equalsIgnoreCase("0")){

                if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom"))
                {
                    String url=not_action.redirection_url;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    Intent browse = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    PendingIntent pendingIntent = PendingIntent.getActivity(context.get(),0,browse,PendingIntent.FLAG_UPDATE_CURRENT);
                    myremoteview.setOnClickPendingIntent(R.id.centerServe,pendingIntent);
                }
                else if(not_action.action_type.equalsIgnoreCase("share"))
                {
                    PendingIntent pendingIntent = PendingIntent.getActivity(context.get(), Utility.a++, Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url), PendingIntent.FLAG_UPDATE_CURRENT);
                    myremoteview.setOnClickPendingIntent(R.id.centerServe,pendingIntent);
                }
                else if(not_action.action_type.equalsIgnoreCase("deeplink"))
                {
                    Intent in = Utility.callDeeplink(
                            not_action.redirection_url, context.get());
                    if ( Utility.isAppRunning) {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
                        pIntent = PendingIntent.getActivity(context.get(), Utility.a++, in, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    else
                    {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
                        pIntent = PendingIntent.getActivities(context.get(), Utility.a++,
                                new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), in}, PendingIntent.FLAG_ONE_SHOT);
                    }

                    myremoteview.setOnClickPendingIntent(R.id.centerServe, pIntent);
                }
            }

        } else if (push.actions.size() == 2) {
            myremoteview.setViewVisibility(R.id.centerServe,android.view.View.GONE);
            myremoteview.setViewVisibility(R.id.divider2,android.view.View.GONE);
            not_action = (NotificationActions)push.actions.toArray()[0];
            if(bmp.get(not_action.icon_url)!=null){
                myremoteview.setViewVisibility(R.id.leftServeImage, View.VISIBLE);
            }
            myremoteview.setTextViewText(R.id.leftServeText, not_action.content);
            myremoteview.setImageViewBitmap(R.id.leftServeImage, bmp.get(not_action.icon_url));
            if(not_action.isLandingPage.equalsIgnoreCase("1")){
                LandingPage page = getLandingPage(push.page,not_action.action_type);
                move = new Intent(context.get(), MyLandingPage.class);
                move.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                move.putExtra("landdata",page);
                move.putExtra("action_type",not_action.action_type);
                move.putExtra("buttonlink",not_action.redirection_url);
                move.putExtra("sharedata",not_action.content_data);
                move.putExtra("color",push.color);
                // A fresh request code per landing-page intent keeps the left and right slots from
                // sharing extras. Their intents differ only in extras, which PendingIntent
                // matching ignores.
                pi = PendingIntent.getActivity(context.get(), Utility.a++, move, PendingIntent.FLAG_UPDATE_CURRENT);
                myremoteview.setOnClickPendingIntent(R.id.leftServe,pi);
            }
            else if( not_action.isLandingPage.equalsIgnoreCase("0"))
            {

                if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom"))
                {
                    String url=not_action.redirection_url;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    Intent browse = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    PendingIntent pendingIntent = PendingIntent.getActivity(context.get(),0,browse,PendingIntent.FLAG_UPDATE_CURRENT);
                    myremoteview.setOnClickPendingIntent(R.id.leftServe,pendingIntent);
                }
                else if(not_action.action_type.equalsIgnoreCase("share"))
                {
                    System.out.println("CustomAutomationNotifier.createRichExpandableNotifications check data"+not_action.content_data);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context.get(), Utility.a++, Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url), PendingIntent.FLAG_UPDATE_CURRENT);
                    myremoteview.setOnClickPendingIntent(R.id.leftServe,pendingIntent);
                }
                else if(not_action.action_type.equalsIgnoreCase("deeplink"))
                {
                    Intent in = Utility.callDeeplink(
                            not_action.redirection_url, context.get());
                    if ( Utility.isAppRunning) {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
                        pIntent = PendingIntent.getActivity(context.get(), Utility.a++, in, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    else
                    {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
                        pIntent = PendingIntent.getActivities(context.get(), Utility.a++,
                                new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), in}, PendingIntent.FLAG_ONE_SHOT);
                    }

                    myremoteview.setOnClickPendingIntent(R.id.leftServe, pIntent);
                }
            }

            // The second action is read in the same way as the first and fills the right slot.
            not_action = (NotificationActions)push.actions.toArray()[1];
            myremoteview.setTextViewText(R.id.RightServeText, not_action.content);
            if(bmp.get(not_action.icon_url)!=null){
                myremoteview.setViewVisibility(R.id.RightServeImage, View.VISIBLE);
            }
            myremoteview.setImageViewBitmap(R.id.RightServeImage, bmp.get(not_action.icon_url));
            if(not_action.isLandingPage.equalsIgnoreCase("1")){
                LandingPage page = getLandingPage(push.page,not_action.action_type);
                move = new Intent(context.get(), MyLandingPage.class);
                move.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                move.putExtra("landdata",page);
                move.putExtra("action_type",not_action.action_type);
                move.putExtra("buttonlink",not_action.redirection_url);
                move.putExtra("sharedata",not_action.content_data);
                move.putExtra("color",push.color);
                pi = PendingIntent.getActivity(context.get(), Utility.a++, move, PendingIntent.FLAG_UPDATE_CURRENT);
                myremoteview.setOnClickPendingIntent(R.id.RightServe,pi);
            }else if( not_action.isLandingPage.equalsIgnoreCase("0")){
                if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom"))
                {
                    String url=not_action.redirection_url;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    System.out.println("pending intent disable right landing url tttt "+url);
                    Intent browse = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    // Request code 1 here and 0 on the left slot keeps the two browse buttons
                    // apart even when both carry the same URL.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context.get(),1,browse,PendingIntent.FLAG_UPDATE_CURRENT);
                    myremoteview.setOnClickPendingIntent(R.id.RightServe,pendingIntent);
                }
                else if(not_action.action_type.equalsIgnoreCase("share"))
                {
                    PendingIntent pendingIntent = PendingIntent.getActivity(context.get(), Utility.a++, Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url), PendingIntent.FLAG_UPDATE_CURRENT);
                    myremoteview.setOnClickPendingIntent(R.id.RightServe,pendingIntent);
                }
                else if(not_action.action_type.equalsIgnoreCase("deeplink"))
                {
                    Intent in = Utility.callDeeplink(
                            not_action.redirection_url, context.get());
                    if ( Utility.isAppRunning) {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
                        pIntent = PendingIntent.getActivity(context.get(), Utility.a++, in, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    else
                    {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
                        pIntent = PendingIntent.getActivities(context.get(), Utility.a++,
                                new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), in}, PendingIntent.FLAG_ONE_SHOT);
                    }

                    myremoteview.setOnClickPendingIntent(R.id.RightServe, pIntent);
                }
            }
        }else if (push.actions.size()==3) {
            not_action = (NotificationActions)push.actions.toArray()[0];
            myremoteview.setTextViewText(R.id.leftServeText, not_action.content);
            if(bmp.get(not_action.icon_url)!=null){
                myremoteview.setViewVisibility(R.id.leftServeImage, View.VISIBLE);
            }
            myremoteview.setImageViewBitmap(R.id.leftServeImage, bmp.get(not_action.icon_url));
            if(not_action.isLandingPage.equalsIgnoreCase("1")){
                LandingPage page = getLandingPage(push.page,not_action.action_type);
                move = new Intent(context.get(), MyLandingPage.class);
                move.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                move.putExtra("landdata",page);
                move.putExtra("action_type",not_action.action_type);
                move.putExtra("buttonlink",not_action.redirection_url);
                move.putExtra("sharedata",not_action.content_data);
                move.putExtra("color",push.color);
                pi = PendingIntent.getActivity(context.get(), Utility.a++, move, PendingIntent.FLAG_UPDATE_CURRENT);
                myremoteview.setOnClickPendingIntent(R.id.leftServe,pi);
            }else if( not_action.isLandingPage.equalsIgnoreCase("0"))
            {

                if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom"))
                {
                    String uri=not_action.redirection_url;
                    if (!uri.startsWith("http://") && !uri.startsWith("https://"))
                        uri = "http://" + uri;
                    Intent browse = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(uri));
                    // Request codes 0, 1 and 2 for the left, center and right browse intents give
                    // each slot its own PendingIntent, even when the URLs match.
                    PendingIntent p = PendingIntent.getActivity(context.get(), 0, browse, PendingIntent.FLAG_UPDATE_CURRENT);
                    myremoteview.setOnClickPendingIntent(R.id.leftServe,p);
                }
                else if(not_action.action_type.equalsIgnoreCase("share"))
                {
                    PendingIntent pendingIntent = PendingIntent.getActivity(context.get(), Utility.a++, Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url), PendingIntent.FLAG_UPDATE_CURRENT);
                    myremoteview.setOnClickPendingIntent(R.id.leftServe,pendingIntent);
                }
                else if(not_action.action_type.equalsIgnoreCase("deeplink"))
                {
                    Intent in = Utility.callDeeplink(
                            not_action.redirection_url, context.get());
                    if ( Utility.isAppRunning) {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
                        pIntent = PendingIntent.getActivity(context.get(), Utility.a++, in, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    else
                    {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
                        pIntent = PendingIntent.getActivities(context.get(), Utility.a++,
                                new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), in}, PendingIntent.FLAG_ONE_SHOT
                        );
                    }

                    myremoteview.setOnClickPendingIntent(R.id.leftServe, pIntent);
                }
            }


            not_action = (NotificationActions)push.actions.toArray()[1];
            myremoteview.setTextViewText(R.id.centerServeText, not_action.content);
            if(bmp.get(not_action.icon_url)!=null){
                myremoteview.setViewVisibility(R.id.centerServeImage, View.VISIBLE);
            }
            myremoteview.setImageViewBitmap(R.id.centerServeImage, bmp.get(not_action.icon_url));
            if(not_action.isLandingPage.equalsIgnoreCase("1")){
                LandingPage page = getLandingPage(push.page,not_action.action_type);
                move = new Intent(context.get(), MyLandingPage.class);
                move.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                move.putExtra("landdata",page);
                move.putExtra("action_type",not_action.action_type);
                move.putExtra("buttonlink",not_action.redirection_url);
                move.putExtra("sharedata",not_action.content_data);
                move.putExtra("color",push.color);
                pi = PendingIntent.getActivity(context.get(), Utility.a++, move, PendingIntent.FLAG_UPDATE_CURRENT);
                myremoteview.setOnClickPendingIntent(R.id.centerServe,pi);
            }else if( not_action.isLandingPage.equalsIgnoreCase("0")){

                if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom"))
                {
                    String url=not_action.redirection_url;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    Intent browse = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    // Only the center browse intent carries FLAG_EXCLUDE_STOPPED_PACKAGES.
                    // setFlags replaces any flags the intent already had.
                    browse.setFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context.get(),1,browse,PendingIntent.FLAG_UPDATE_CURRENT);
                    myremoteview.setOnClickPendingIntent(R.id.centerServe,pendingIntent);
                }
                else if(not_action.action_type.equalsIgnoreCase("share"))
                {
                    PendingIntent pendingIntent = PendingIntent.getActivity(context.get(), Utility.a++, Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url), PendingIntent.FLAG_UPDATE_CURRENT);
                    myremoteview.setOnClickPendingIntent(R.id.centerServe,pendingIntent);
                }
                else if(not_action.action_type.equalsIgnoreCase("deeplink"))
                {
                    Intent in = Utility.callDeeplink(
                            not_action.redirection_url, context.get());
                    if ( Utility.isAppRunning) {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
                        pIntent = PendingIntent.getActivity(context.get(), Utility.a++, in, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    else
                    {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
                        pIntent = PendingIntent.getActivities(context.get(), Utility.a++,
                                new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), in}, PendingIntent.FLAG_ONE_SHOT);
                    }

                    myremoteview.setOnClickPendingIntent(R.id.centerServe, pIntent);

                }
            }





            // The third action fills the right slot with the same landing, url, share and deeplink
            // branches as the other two slots.
            not_action = (NotificationActions)push.actions.toArray()[2];
            myremoteview.setTextViewText(R.id.RightServeText, not_action.content);
            if(bmp.get(not_action.icon_url)!=null){
                myremoteview.setViewVisibility(R.id.RightServeImage, View.VISIBLE);
            }
            myremoteview.setImageViewBitmap(R.id.RightServeImage, bmp.get(not_action.icon_url));
            if(not_action.isLandingPage.equalsIgnoreCase("1")){
                LandingPage page = getLandingPage(push.page,not_action.action_type);
                move = new Intent(context.get(), MyLandingPage.class);
                move.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                move.putExtra("landdata",page);
                move.putExtra("action_type",not_action.action_type);
                move.putExtra("buttonlink",not_action.redirection_url);
                move.putExtra("sharedata",not_action.content_data);
                move.putExtra("color",push.color);
                pi = PendingIntent.getActivity(context.get(), Utility.a++, move, PendingIntent.FLAG_UPDATE_CURRENT);
                myremoteview.setOnClickPendingIntent(R.id.RightServe,pi);
            }else if( not_action.isLandingPage.equalsIgnoreCase("0"))
            {

                if(not_action.action_type.equalsIgnoreCase("storeurl")||not_action.action_type.equalsIgnoreCase("url")||not_action.action_type.equalsIgnoreCase("custom"))
                {
                    String url=not_action.redirection_url;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    Intent browse = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    PendingIntent pendingIntent = PendingIntent.getActivity(context.get(),2,browse,PendingIntent.FLAG_UPDATE_CURRENT);
                    myremoteview.setOnClickPendingIntent(R.id.RightServe,pendingIntent);
                }
                else if(not_action.action_type.equalsIgnoreCase("share"))
                {
                    PendingIntent pendingIntent = PendingIntent.getActivity(context.get(), Utility.a++, Utility.shareDataIntent(context.get(), not_action.content_data, not_action.redirection_url), PendingIntent.FLAG_UPDATE_CURRENT);
                    myremoteview.setOnClickPendingIntent(R.id.RightServe,pendingIntent);
                }
                else if(not_action.action_type.equalsIgnoreCase("deeplink"))
                {
                    Intent in = Utility.callDeeplink(
                            not_action.redirection_url, context.get());
                    if ( Utility.isAppRunning) {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for without parant");
                        pIntent = PendingIntent.getActivity(context.get(), Utility.a++, in, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    else
                    {
                        System.out.println("CustomAutomationNotifier.createStandardExpandableNotifications it call for parant");
                        pIntent = PendingIntent.getActivities(context.get(), Utility.a++,
                                new Intent[]{Utility.callDeeplinkParant(push.deeplink, context.get()), in}, PendingIntent.FLAG_ONE_SHOT);
                    }

                    myremoteview.setOnClickPendingIntent(R.id.RightServe, pIntent);
                }
            }
        }
        else if(push.actions.size()==0){
            myremoteview.setViewVisibility(R.id.actionTray,android.view.View.GONE);
        }


        // bigContentView is set only after every button has been wired onto myremoteview, and only
        // from Jelly Bean, where expanded layouts exist. Older devices show just the collapsed
        // view.
        notification.contentView = collapseView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            notification.bigContentView = myremoteview;
        builder.setAutoCancel(true);
        // Uses the same stored id counter as the standard path, so rich and standard notifications
        // never post under the same id in sequence.
        notificationManager.notify(preference.getCustom_id(),notification);
        preference.setCustom_id(preference.getCustom_id()+1);

    }
    /**
     * Scans the pages in order and returns the first whose action_type equals the given type,
     * ignoring case. It returns null when nothing matches or the list is empty. The list itself
     * must not be null, since its size is read at once.
     */
    public LandingPage getLandingPage(ArrayList<LandingPage> landingPages,String action_type){
        LandingPage page = null;
        for(int s=0;s<landingPages.size();s++){
            if(landingPages.get(s).action_type.equalsIgnoreCase(action_type)){
                page = landingPages.get(s);
                break;
            }
        }

        return page;
    }

}
