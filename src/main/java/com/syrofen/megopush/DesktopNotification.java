/*
 * Shows an in-app prompt built from a JSON payload stored in app preferences. On every resume,
 * callMainPrompt reads the stored text, replaces it with "none", parses it with Gson into a Push,
 * fills in a default colour, and passes the image and banner URLs to LoadImage. When the downloads
 * finish, onImageDownload hands the bitmaps to sort. sort picks a layout by push.promptId, rebinds
 * the view fields through initView, and fills in header, text, colours, images and up to three
 * action buttons. Each button's handler opens a URL, shares or follows a deeplink, then closes the
 * activity. The push field links callMainPrompt to onImageDownload, and not_action is a scratch
 * slot used by both the button setup and the click handlers.
 */
package com.syrofen.megopush;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.downloader.IImageDownloader;
import com.syrofen.megopush.slave.downloader.util.ImageLoader;
import com.syrofen.megopush.slave.ui.LoadImage;
import com.syrofen.megopush.slave.utility.MegoPushUtility;
import com.syrofen.megopush.slave.utility.Utility;

import java.util.ArrayList;
import java.util.Map;

/**
 * Implements IImageDownloader so that LoadImage, created in callMainPrompt with this activity as
 * its listener, can return the downloaded bitmaps through onImageDownload. That callback is where
 * rendering actually begins.
 */
public class DesktopNotification extends Activity implements IImageDownloader {

	/**
	 * The parsed payload. callMainPrompt sets it and onImageDownload reads it. sort takes a final
	 * parameter with the same name that shadows this field, so the listeners built in sort capture
	 * that parameter, not the field.
	 */
	private Push push;
	/**
	 * Views from the current layout. sort swaps layouts with setContentView, so these must be
	 * refreshed through initView after each swap, or they would still point at views of the
	 * previous layout.
	 */
	private TextView title, subtitle, action_two, action_one, action_three;
	/**
	 * imageIcon shows the small image, and in several rich styles the banner bitmap. banner
	 * receives the bannerurl bitmap in the layouts that have a separate banner view.
	 */
	private ImageView imageIcon, banner;
	/**
	 * A coloured strip that each style shows or hides. Cases "9" and "12" theme it with push.color
	 * through Utility.getDrawableTheme, and cases "15" and "18" paint it with
	 * Color.parseColor(push.color).
	 */
	private View leftBorder;
	private ImageLoader imageLoader;
	/**
	 * Root of the inflated prompt. Some styles tint it with push.color. After the switch in sort,
	 * it receives the listener that opens push.deeplink when the prompt body is tapped.
	 */
	private LinearLayout parentLayout;
	/**
	 * Scratch slot shared by the label setup and every action click listener. Each use first
	 * assigns it from push.actions by index, so the value it holds between uses means nothing.
	 */
	private NotificationActions not_action;

	/**
	 * No content view is set here, because the layout depends on the payload and is only chosen
	 * later in sort.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any setContentView call, because the platform refuses window feature
		// requests once content has been added. Here content is added only later, in sort.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		System.out.println("<<<<555 MainActivity.run check it call in activity");

	}

	@Override
	protected void onResume() {
		// Rendering is started from onResume rather than onCreate, so the stored payload is read
		// again each time the activity comes back to the foreground, not only when it is first
		// created.
		super.onResume();

		callMainPrompt();
	}

	/**
	 * Turns the stored JSON text into a Push with Gson. Any failure yields null rather than an
	 * exception. That covers malformed JSON, a bare word such as "none" that is not a JSON object,
	 * and a null argument, where the toString call throws NullPointerException and it is caught.
	 * Gson also returns null for empty input, so callers must null-check the result, as
	 * callMainPrompt does.
	 */
	public Push getDesktopObject(String desktop) {

		Gson gson = new Gson();
		Push desktopNoti = null;
		try {
			// Calling toString on a String returns that same String. Any exception from the call
			// or from Gson is swallowed, which leaves desktopNoti at its initial null; nothing is
			// logged.
			desktopNoti = gson.fromJson(desktop.toString(), Push.class);
		} catch (Exception e) {

		}
		return desktopNoti;
	}

	/**
	 * Rebinds every view field to the layout most recently passed to setContentView. An id missing
	 * from that layout makes findViewById return null, so the field becomes null instead of
	 * keeping the old view; the action click setup in sort checks for that. A view of a different
	 * type under one of these ids throws ClassCastException, and sort's outer catch absorbs it.
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.title);
		subtitle = (TextView) findViewById(R.id.subTitle);
		imageIcon = (ImageView) findViewById(R.id.imageIcon);
		leftBorder = (View) findViewById(R.id.leftBorder);
		parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
		banner = (ImageView) findViewById(R.id.banner);
		action_two = (TextView) findViewById(R.id.action_two);
		action_one = (TextView) findViewById(R.id.action_one);
		action_three = (TextView) findViewById(R.id.action_three);

	}

	/**
	 * Runs one display cycle: fetch the stored payload, consume it, parse it, default its colour,
	 * then start the image downloads. The end of those downloads triggers sort through
	 * onImageDownload, so nothing is drawn here. If the payload does not parse, push becomes null
	 * and the method returns without touching the screen.
	 */
	private void callMainPrompt() {

		AppPrefrences appPrefrences = AppPrefrences.getAppPrefrences();
		String path = appPrefrences.getDesktopNotification(this);
		// The stored value is overwritten right after being read and before parsing, so the
		// payload is consumed even if parsing or rendering later fails. A later onResume reads
		// "none", which getDesktopObject turns into null.
		appPrefrences.setDesktopNotification(this, "none");

		imageLoader = new ImageLoader(this);
		// push is replaced on every call. onImageDownload renders whatever this field holds when
		// the downloads finish, which is the payload parsed by the latest call.
		push = getDesktopObject(path);
		if (push != null) {
			System.out
					.println("DesktopNotification.sort check value is default color pre"
							+ push.color);
			// The default accent colour when the payload has no color. Several cases in sort pass
			// push.color straight to Color.parseColor, and this default keeps them from receiving
			// null.
			if (push.color == null)
				push.color = "#ff9600";

			System.out
					.println("DesktopNotification.sort check value is default color"
							+ push.color);

			// LoadImage gets the URL list and this activity as its callback target. sort later
			// looks bitmaps up in the returned map by push.imageurl and push.bannerurl, the same
			// strings placed in this list.
			LoadImage loadImage = new LoadImage(this,
					getAllUrlstobeDOwnloadedFromPush(push), this);
			if (getAllUrlstobeDOwnloadedFromPush(push).size() >= 0)
				loadImage.downloadImage();
			else
				sort(push, null);
		}
	}

	/**
	 * Collects the image URLs a payload needs before it can be drawn. imageurl is included unless
	 * it equals "NA" in any letter case. bannerurl is added only when notificationtype is "rich"
	 * (also ignoring case), and only when it is not "NA". Example: imageurl "NA", notificationtype
	 * "Rich", bannerurl "b.png" gives ["b.png"]; notificationtype "simple" with imageurl "i.png"
	 * gives ["i.png"]. imageurl, notificationtype and actions are dereferenced here, so they must
	 * be present, and so must bannerurl for rich payloads.
	 */
	public ArrayList<String> getAllUrlstobeDOwnloadedFromPush(Push p) {
		ArrayList<String> arr;
		// A fresh list on each call. callMainPrompt calls this method twice, and each call builds
		// its own list from the same payload.
		arr = new ArrayList<String>();
		System.out.println("kaboom_inside");
		// "NA" marks an absent image. Because the comparison ignores case, "na" or "Na" also keeps
		// the URL out of the list.
		if (!p.imageurl.equalsIgnoreCase("NA"))
			arr.add(p.imageurl);
		// Only rich notifications contribute their banner URL. For any other notificationtype,
		// bannerurl is not put in this list, whatever it holds.
		if (p.notificationtype.equalsIgnoreCase("rich")) {
			if (!p.bannerurl.equalsIgnoreCase("NA")) {
				arr.add(p.bannerurl);
				System.out.println("kaboom rich image " + p.bannerurl);
			}
		}
		// push.actions must be present, because size() is called on it here and nothing around
		// this call catches an exception.
		System.out.println("kaboom_ :size" + p.actions.size());

		return arr;
	}

	/**
	 * Builds the screen for one payload. promptId selects a layout, and each case calls
	 * setContentView first and initView right after, then fills texts, colours, bitmaps and action
	 * buttons. bmp maps URL strings to downloaded bitmaps and is queried with push.imageurl or
	 * push.bannerurl; a missing entry leaves the image view untouched. After the switch, whatever
	 * root was bound gets a whole-prompt click handler for push.deeplink.
	 */
	private void sort(final Push push, Map<String, Bitmap> bmp) {

		// An exception while building a case stops that case midway. Examples are an unparseable
		// push.color in Color.parseColor, a failed view cast, or a null view. The catch below
		// prints it, and the partly filled layout stays on screen.
		try {

			// A switch on a String compares with equals, so promptId must match exactly: "8"
			// works, " 8" or "08" does not. A null promptId throws NullPointerException, which the
			// outer catch handles. An id with no case leaves the content view as it was.
			switch (push.promptId) {
			// Plain text style: icon and left border hidden, subtitle ellipsized at its end.
			case "8":
				setContentView(R.layout.promt);
				initView();

				imageIcon.setVisibility(View.GONE);

				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setVisibility(View.GONE);
				// TruncateAt.END replaces the tail of text that does not fit with an ellipsis. It
				// takes effect only where the layout limits the subtitle's lines.
				subtitle.setEllipsize(TruncateAt.END);
				break;
			// Same as "8", but the left border is visible and themed with push.color through
			// Utility.getDrawableTheme.
			case "9":
				setContentView(R.layout.promt);
				initView();
				imageIcon.setVisibility(View.GONE);

				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setVisibility(View.VISIBLE);
				Utility.getDrawableTheme(leftBorder, push.color);
				subtitle.setEllipsize(TruncateAt.END);
				break;

			// Filled style: the whole parentLayout is themed with push.color, the text turns white
			// and a timestamp line is shown. The icon stays hidden.
			case "10":
				setContentView(R.layout.promt);
				initView();
				imageIcon.setVisibility(View.GONE);

				Utility.getDrawableTheme(parentLayout, push.color);

				// The date has its own try, so a missing main_date view or a time MegoPushUtility
				// cannot format is only printed. The title and subtitle below are still set.
				try {
					TextView main_date = (TextView) findViewById(R.id.main_date);
					main_date.setVisibility(View.VISIBLE);
					// push.time is turned into its decimal string before formatting; for example
					// 42 becomes "42".
					main_date.setText(MegoPushUtility
							.getFormattedTime(Long.toString(push.time)));

				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// "#FFFFFF" and Color.WHITE are the same opaque white, so both lines give white
				// text on the coloured background.
				title.setTextColor(Color.parseColor("#FFFFFF"));
				subtitle.setTextColor(Color.WHITE);

				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setVisibility(View.GONE);
				subtitle.setEllipsize(TruncateAt.END);
				break;

			// Icon style: when bmp holds a bitmap for imageurl, it replaces the icon's image; the
			// left border is hidden.
			case "11":
				setContentView(R.layout.promt);
				initView();
				// bmp.get runs twice, once for the null check and once for the value. A URL absent
				// from the map leaves imageIcon as it was inflated.
				if (bmp.get(push.imageurl) != null)
					imageIcon.setImageBitmap(bmp.get(push.imageurl));
				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setVisibility(View.GONE);
				subtitle.setEllipsize(TruncateAt.END);

				break;
			// Icon style with a themed left border and text forced to black.
			case "12":
				setContentView(R.layout.promt);
				initView();
				if (bmp.get(push.imageurl) != null)
					imageIcon.setImageBitmap(bmp.get(push.imageurl));
				leftBorder.setVisibility(View.VISIBLE);
				Utility.getDrawableTheme(leftBorder, push.color);
				title.setText(push.header);
				// Forcing black on both texts makes this style independent of the layout's default
				// text colour.
				title.setTextColor(Color.parseColor("#000000"));
				subtitle.setText(push.text);
				subtitle.setTextColor(Color.parseColor("#000000"));
				subtitle.setEllipsize(TruncateAt.END);
				break;
			// Like "10", but with the imageurl bitmap in the icon, over a background themed with
			// push.color and with a timestamp line.
			case "13":
				setContentView(R.layout.promt);
				initView();
				if (bmp.get(push.imageurl) != null)
					imageIcon.setImageBitmap(bmp.get(push.imageurl));
				Utility.getDrawableTheme(parentLayout, push.color);
				// Same local try as in "10", so a date failure does not stop the white text and
				// labels below.
				try {
					TextView main_date = (TextView) findViewById(R.id.main_date);
					main_date.setVisibility(View.VISIBLE);
					main_date.setText(MegoPushUtility
							.getFormattedTime(Long.toString(push.time)));

				} catch (Exception e1) {
					e1.printStackTrace();
				}
				title.setTextColor(Color.parseColor("#FFFFFF"));
				subtitle.setTextColor(Color.parseColor("#FFFFFF"));
				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setVisibility(View.GONE);
				subtitle.setEllipsize(TruncateAt.END);
				break;
			// Large standard layout with a left-aligned title and no image or colour handling.
			case "14":
				setContentView(R.layout.promt_large_st);
				initView();
				title.setGravity(Gravity.LEFT);
				title.setText(push.header);
				subtitle.setText(push.text);
				break;
			// Large standard layout with a centered title and a left border in push.color.
			// Color.parseColor accepts forms like "#ff9600" or "#80ff9600" and throws
			// IllegalArgumentException for anything else. That would end the case before the
			// border is made visible.
			case "15":
				setContentView(R.layout.promt_large_st);
				initView();
				title.setGravity(Gravity.CENTER);
				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setBackgroundColor(Color.parseColor(push.color));
				leftBorder.setVisibility(View.VISIBLE);
				break;

			// Large standard layout with white text and a timestamp, on a push.color background.
			case "16":
				setContentView(R.layout.promt_large_st);
				initView();
				title.setGravity(Gravity.LEFT);
				title.setText(push.header);
				subtitle.setText(push.text);
				title.setTextColor(Color.parseColor("#ffffff"));
				subtitle.setTextColor(Color.parseColor("#ffffff"));

				try {
					TextView main_date = (TextView) findViewById(R.id.main_date);
					main_date.setVisibility(View.VISIBLE);
					main_date.setText(MegoPushUtility
							.getFormattedTime(Long.toString(push.time)));

				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// The background comes after the date block. Because a date failure is caught
				// locally, the colour is still applied.
				parentLayout.setBackgroundColor(Color.parseColor(push.color));
				break;
			// Medium standard layout: header and text only, so the views keep their layout
			// defaults.
			case "17":

				setContentView(R.layout.promt_medium_st);
				initView();
				title.setText(push.header);
				subtitle.setText(push.text);
				break;
			// Medium layout with the imageurl icon forced visible and a left border in push.color.
			case "18":
				setContentView(R.layout.promt_medium_st);
				initView();
				if (bmp.get(push.imageurl) != null)
					imageIcon.setImageBitmap(bmp.get(push.imageurl));
				title.setText(push.header);
				imageIcon.setVisibility(View.VISIBLE);
				subtitle.setText(push.text);
				leftBorder.setBackgroundColor(Color.parseColor(push.color));
				leftBorder.setVisibility(View.VISIBLE);
				break;
			// Medium layout with icon, white text and a push.color background on the root.
			case "19":
				setContentView(R.layout.promt_medium_st);
				initView();
				if (bmp.get(push.imageurl) != null)
					imageIcon.setImageBitmap(bmp.get(push.imageurl));
				title.setText(push.header);
				imageIcon.setVisibility(View.VISIBLE);
				subtitle.setText(push.text);
				subtitle.setTextColor(Color.WHITE);
				title.setTextColor(Color.WHITE);
				parentLayout.setBackgroundColor(Color.parseColor(push.color));
				break;
			// Medium layout variant "four" with the icon forced visible, plus header and text.
			case "20":

				setContentView(R.layout.promt_medium_st_four);
				initView();
				if (bmp.get(push.imageurl) != null)
					imageIcon.setImageBitmap(bmp.get(push.imageurl));
				title.setText(push.header);
				imageIcon.setVisibility(View.VISIBLE);
				subtitle.setText(push.text);

				break;
			// Small rich layout with icon, ellipsized text and up to three action buttons. Button
			// labels come from the first entries of push.actions, and each button's listener looks
			// its entry up again when tapped.
			case "21":

				setContentView(R.layout.prompt_small_rich_one);
				initView();
				if (bmp.get(push.imageurl) != null)
					imageIcon.setImageBitmap(bmp.get(push.imageurl));
				imageIcon.setVisibility(View.VISIBLE);
				title.setText(push.header);
				subtitle.setText(push.text);
				subtitle.setEllipsize(TruncateAt.END);
				// The branches handle 0 to 3 actions. With more than three, none matches, so the
				// buttons keep the visibility and text the layout gives them, and the listeners
				// below are still attached.
				if (push.actions.size() == 0) {
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					// One action: only the first button shows, labelled with that action's
					// content.
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					// toArray builds an array in the collection's iteration order, so indexes 0, 1
					// and 2 are the first, second and third action in that order. content is the
					// text shown on the button.
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					// Three actions: every button shows, each labelled from its own entry.
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[2];
					action_three.setText(not_action.content);

				}
				// Null when the current layout has no view with this id; then no listener is
				// attached.
				if (action_one != null) {
					action_one.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The action is looked up when the button is tapped, using the push
							// passed to sort, rather than taken from the setup above.
							not_action = push.actions
									.toArray(new NotificationActions[0])[0];
							// "storeurl", "url" and "custom", in any letter case, all open
							// redirection_url through ACTION_VIEW. "share" and "deeplink" have
							// their own branches. Any other type does nothing before finish().
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								// ACTION_VIEW with the parsed URI lets the system pick whichever
								// installed app handles that URI.
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								// The share goes through Utility.shareData with the application
								// context, the action's content_data and its redirection_url.
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								// Utility.callDeeplink turns redirection_url into an Intent. If no
								// installed component can take it, the ActivityNotFoundException
								// is swallowed and the prompt still closes below.
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							// finish() runs after whichever branch completed, including when
							// action_type matched none of them, so tapping an action button closes
							// the prompt.
							finish();

						}

					});
				}

				if (action_two != null) {
					action_two.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Index 1 is looked up only from the second button. With zero or one
							// action that button is set to GONE above and cannot be tapped.
							not_action = push.actions
									.toArray(new NotificationActions[0])[1];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Index 2, reachable from the third button, which is visible only when
							// there are exactly three actions.
							not_action = push.actions
									.toArray(new NotificationActions[0])[2];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}
				break;

			// Second small rich variant. Its setup and button dispatch match "21" step for step;
			// only the order of the icon and header statements differs.
			case "22":

				setContentView(R.layout.prompt_small_rich_one);
				initView();
				if (bmp.get(push.imageurl) != null)
					imageIcon.setImageBitmap(bmp.get(push.imageurl));

				title.setText(push.header);
				imageIcon.setVisibility(View.VISIBLE);
				subtitle.setText(push.text);
				subtitle.setEllipsize(TruncateAt.END);
				if (push.actions.size() == 0) {
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					// One action labels the first button; the other two are GONE so their
					// listeners cannot fire.
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[2];
					action_three.setText(not_action.content);

				}
				if (action_one != null) {
					action_one.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Index 0 is read at tap time, so the first button acts on the first
							// entry of push.actions.
							not_action = push.actions
									.toArray(new NotificationActions[0])[0];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}
							// Closes the prompt after the action, as in every button of this case.
							finish();

						}

					});
				}

				if (action_two != null) {
					action_two.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// The second button's handler, identical to the first apart from index
							// 1.
							not_action = push.actions
									.toArray(new NotificationActions[0])[1];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// The third button's handler, reading index 2.
							not_action = push.actions
									.toArray(new NotificationActions[0])[2];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}
				break;

			// Small rich variant "three". The bannerurl bitmap goes into imageIcon, all three
			// action texts are underlined, and zero actions hide the whole action row
			// main_actionlayout.
			case "23":

				setContentView(R.layout.prompt_small_rich_three);
				initView();
				// Looked up after initView because it is not one of the fields initView binds.
				LinearLayout main_actionlayout = (LinearLayout) findViewById(R.id.main_actionlayout);
				// The banner is looked up by bannerurl, which getAllUrlstobeDOwnloadedFromPush
				// lists only for "rich" payloads.
				if (bmp.get(push.bannerurl) != null) {
					Bitmap b = bmp.get(push.bannerurl);
					imageIcon.setImageBitmap(b);
					System.out
							.println("DesktopNotification.sort check banner url  rich eee rrr "
									+ push.bannerurl
									+ getResources()
											.getDimensionPixelSize(
													R.dimen.prompt_left_padding_top));

				}
				// OR-ing UNDERLINE_TEXT_FLAG into the current flags keeps paint flags already set,
				// such as anti-aliasing, while adding the underline. Passing the flag alone would
				// replace them.
				action_one.setPaintFlags(action_one.getPaintFlags()
						| Paint.UNDERLINE_TEXT_FLAG);
				action_two.setPaintFlags(action_two.getPaintFlags()
						| Paint.UNDERLINE_TEXT_FLAG);
				action_three.setPaintFlags(action_three.getPaintFlags()
						| Paint.UNDERLINE_TEXT_FLAG);

				subtitle.setEllipsize(TruncateAt.END);

				// With no actions the container is hidden as well, so an empty row takes no space.
				if (push.actions.size() == 0) {
					main_actionlayout.setVisibility(View.GONE);
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[2];
					action_three.setText(not_action.content);

				}
				if (action_one != null) {
					action_one.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							not_action = push.actions
									.toArray(new NotificationActions[0])[0];
							// In this layout "share" is grouped with the URL types: a share action
							// opens redirection_url through ACTION_VIEW, and Utility.shareData is
							// not called.
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("share")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							}

							else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							// finish() follows either branch, and also runs when action_type is
							// none of the listed values.
							finish();

						}
					});
				}
				if (action_two != null) {
					action_two.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[1];
							// Same grouping for the second button: "share" opens its URL instead
							// of sharing.
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("share")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							}

							else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[2];
							// And for the third button, at index 2.
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("share")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							}

							else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}
				break;

			// Large rich layout "one". The bannerurl bitmap goes into imageIcon, the title is
			// hidden so only the text shows, and the action row's weight sum follows the number of
			// visible buttons.
			case "24":

				setContentView(R.layout.prompt_large_rich_one);
				System.out
						.println("DesktopNotification.sort check it call  hhhhhh");
				initView();
				// Looked up after initView, since this container is not among the bound fields.
				LinearLayout action_main = (LinearLayout) findViewById(R.id.action_main);
				if (bmp.get(push.bannerurl) != null)
					imageIcon.setImageBitmap(bmp.get(push.bannerurl));
				title.setText(push.header);

				subtitle.setText(push.text);
				// The header is still written into title before it is hidden, so making it visible
				// again would show it without further setup.
				title.setVisibility(View.GONE);

				// weightSum is the total that LinearLayout divides among weighted children.
				// Setting it to 0, 1, 2 or 3 to match the visible buttons means that, if each
				// button has weight 1, two buttons each take half the row and three each take a
				// third.
				if (push.actions.size() == 0) {
					action_main.setVisibility(View.GONE);
					action_main.setWeightSum(0.0f);
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_main.setWeightSum(1.0f);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_main.setWeightSum(2.0f);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					action_main.setWeightSum(3.0f);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[2];
					action_three.setText(not_action.content);

				}
				// Without braces, the if covers just this setOnClickListener call; the listener
				// body is the anonymous class passed as its argument.
				if (action_one != null)
					action_one.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[0];
							// Here "share" has its own branch again, unlike "23", so it goes
							// through Utility.shareData.
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							// The prompt closes after the action, whichever branch ran.
							finish();

						}

					});
				if (action_two != null)
					action_two.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[1];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});

				if (action_three != null)
					action_three.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Third button, index 2; it is visible only when push.actions holds
							// exactly three entries.
							not_action = push.actions
									.toArray(new NotificationActions[0])[2];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});

				break;

			// The braces give this case its own scope, so its locals do not clash with same-named
			// locals in "28" and "29".
			case "25": {

				setContentView(R.layout.prompt_large_rich_two);
				// These lookups run before initView. That works because setContentView has already
				// inflated the layout, and findViewById only needs inflated content.
				RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainlayout11);
				LinearLayout actionMain = (LinearLayout) findViewById(R.id.action_main);
				LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.main_bottom);
				RelativeLayout headerImageLayout = (RelativeLayout) findViewById(R.id.main_headerimage);
				initView();
				if (bmp.get(push.bannerurl) != null) {
					// The container's width is set to the banner's pixel width. A bitmap 600
					// pixels wide makes mainlayout11 600 px wide, changing the existing
					// LayoutParams in place.
					mainLayout.getLayoutParams().width = bmp.get(push.bannerurl)
							.getWidth();
					System.out
							.println("DesktopNotification.sort check width ggggggggggg"
									+ bmp.get(push.bannerurl).getWidth());
					banner.setImageBitmap(bmp.get(push.bannerurl));
				}
				title.setText(push.header);
				subtitle.setText(push.text);
				// With no actions the row is hidden and its weight sum drops to 0.
				if (push.actions.size() == 0) {
					actionMain.setWeightSum(0.0f);
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					actionMain.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					// One visible button and a weight sum of 1; with a button weight of 1, that
					// button fills the row.
					actionMain.setWeightSum(1.0f);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					actionMain.setWeightSum(2.0f);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					actionMain.setWeightSum(3.0f);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[2];
					action_three.setText(not_action.content);

				}
				if (action_one != null) {
					action_one.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// The action at index 0, read at tap time from the push passed to
							// sort.
							not_action = push.actions
									.toArray(new NotificationActions[0])[0];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							// Closes the prompt once the chosen branch has run.
							finish();

						}

					});
				}
				if (action_two != null) {
					action_two.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[1];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Third action; the same dispatch as the other two buttons in this
							// case.
							not_action = push.actions
									.toArray(new NotificationActions[0])[2];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}

			}
				break;
			// Large rich "three": coloured root, imageurl bitmap in imageIcon, header and text,
			// with "share" handled like a URL as in "23".
			case "31":

				setContentView(R.layout.prompt_large_rich_three_);
				initView();
				title.setText(push.header);
				subtitle.setText(push.text);
				// An unparseable push.color throws here, which skips the image and all button
				// setup in this case.
				parentLayout.setBackgroundColor(Color.parseColor(push.color));
				// Both the check and the bitmap use imageurl; the log line prints bannerurl.
				if (bmp.get(push.imageurl) != null) {
					System.out
							.println("DesktopNotification.sort check banner url    "
									+ push.bannerurl);
					imageIcon.setImageBitmap(bmp.get(push.imageurl));
				}

				subtitle.setEllipsize(TruncateAt.END);
				if (push.actions.size() == 0) {
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[2];
					action_three.setText(not_action.content);

				}
				if (action_one != null) {
					action_one.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[0];
							// As in "23", a share action opens redirection_url in a viewer.
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("share")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							}

							else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							// finish() follows, so the prompt closes after any of these branches.
							finish();

						}
					});
				}
				if (action_two != null) {
					action_two.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[1];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("share")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							}

							else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[2];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("share")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							}

							else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}

				break;

			// Large rich "four": header, text and the imageurl icon, with the usual dispatch in
			// which "share" goes through Utility.shareData.
			case "26":

				setContentView(R.layout.prompt_large_rich_four);
				initView();
				subtitle.setText(push.text);
				title.setText(push.header);
				if (bmp.get(push.imageurl) != null)
					imageIcon.setImageBitmap(bmp.get(push.imageurl));
				if (push.actions.size() == 0) {
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[2];
					action_three.setText(not_action.content);

				}
				if (action_one != null) {
					action_one.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// First action, looked up when the button is tapped.
							not_action = push.actions
									.toArray(new NotificationActions[0])[0];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();

						}

					});
				}
				if (action_two != null) {
					action_two.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[1];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[2];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}

				break;

			// Medium rich "one": the bannerurl bitmap goes into the banner view rather than
			// imageIcon. The braces scope nothing extra here.
			case "27": {

				setContentView(R.layout.prompt_med_rich_one);
				initView();
				// Nothing is shown in banner when the payload was not "rich", since the banner URL
				// was then never listed for download.
				if (bmp.get(push.bannerurl) != null)
					banner.setImageBitmap(bmp.get(push.bannerurl));
				title.setText(push.header);
				subtitle.setText(push.text);
				if (push.actions.size() == 0) {
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[2];
					action_three.setText(not_action.content);

				}
				if (action_one != null) {
					action_one.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// First action, using the same url/share/deeplink dispatch as "26".
							not_action = push.actions
									.toArray(new NotificationActions[0])[0];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();

						}

					});
				}
				if (action_two != null) {
					action_two.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[1];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[2];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}
			}
				break;
			// Medium rich "two": both banner and icon bitmaps, white text over a bottom strip in
			// push.color, and the container sized to the banner width as in "25".
			case "28": {
				setContentView(R.layout.prompt_med_rich_two);
				RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainlayout11);
				LinearLayout mainBottom = (LinearLayout) findViewById(R.id.main_bottom);
				// R.id.banner is the id initView stores in banner, so after initView both
				// references point at the same view.
				ImageView bannerImage = (ImageView) findViewById(R.id.banner);
				// The colour is applied before initView, so a bad push.color throws here, before
				// any field is rebound for this layout.
				mainBottom.setBackgroundColor(Color.parseColor(push.color));
				initView();
				title.setTextColor(Color.parseColor("#ffffff"));
				subtitle.setTextColor(Color.parseColor("#ffffff"));
				if (bmp.get(push.bannerurl) != null) {
					// Same sizing as "25": a banner 480 pixels wide gives the container a width of
					// 480 px.
					mainLayout.getLayoutParams().width = bmp.get(push.bannerurl)
							.getWidth();
					System.out
							.println("DesktopNotification.sort check width ggggggggggg"
									+ bmp.get(push.bannerurl).getWidth());

					bannerImage.setImageBitmap(bmp.get(push.bannerurl));

				}
				// The icon comes from imageurl, independent of the banner, so either can be
				// missing without affecting the other.
				if (bmp.get(push.imageurl) != null) {
					imageIcon.setImageBitmap(bmp.get(push.imageurl));

				}
				if (push.actions.size() == 0) {
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[2];
					action_three.setText(not_action.content);

				}
				if (action_one != null) {
					action_one.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// First action, read at tap time from sort's push parameter.
							not_action = push.actions
									.toArray(new NotificationActions[0])[0];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();

						}

					});
				}
				if (action_two != null) {
					action_two.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[1];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[2];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}
				// Header and text are set only after every button is wired, so an exception
				// earlier in this case leaves them as the layout had them.
				title.setText(push.header);
				subtitle.setText(push.text);
			}
				break;

			// Medium rich "three": banner bitmap in imageIcon, action row hidden when there are no
			// actions, and "share" grouped with the URL types.
			case "30": {
				setContentView(R.layout.prompt_med_rich_three);
				initView();
				LinearLayout mainActionLayout = (LinearLayout) findViewById(R.id.main_actionlayout);
				if (bmp.get(push.bannerurl) != null) {
					System.out
							.println("DesktopNotification.sort check banner url    "
									+ push.bannerurl);
					imageIcon.setImageBitmap(bmp.get(push.bannerurl));
				}

				subtitle.setEllipsize(TruncateAt.END);
				// Zero actions hide the row and set its weight sum to 0, so it neither shows nor
				// reserves space.
				if (push.actions.size() == 0) {
					mainActionLayout.setVisibility(View.GONE);

					mainActionLayout.setWeightSum(0.0f);
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					mainActionLayout.setWeightSum(1.0f);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					mainActionLayout.setWeightSum(2.0f);
					action_three.setVisibility(View.GONE);

					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);

					mainActionLayout.setWeightSum(3.0f);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[2];
					action_three.setText(not_action.content);

				}
				if (action_one != null) {
					action_one.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[0];
							// "share" opens redirection_url here, as in "23" and "31".
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("share")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							}

							else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();

						}
					});
				}
				if (action_two != null) {
					action_two.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[1];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("share")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							}

							else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[2];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("share")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							}

							else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}

			}
				break;

			// Medium rich "four": icon, a weighted action row, and header and text set at the end,
			// with "share" going through Utility.shareData.
			case "29": {
				setContentView(R.layout.prompt_med_rich_four);
				LinearLayout actionMain = (LinearLayout) findViewById(R.id.action_main);

				initView();

				if (bmp.get(push.imageurl) != null) {
					imageIcon.setImageBitmap(bmp.get(push.imageurl));
				}

				if (push.actions.size() == 0) {
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					// Unlike "25", the row is not hidden for zero actions. Only its weight sum
					// drops to 0, and all three buttons are GONE.
					actionMain.setWeightSum(0.0f);
				} else if (push.actions.size() == 1) {

					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					actionMain.setWeightSum(1.0f);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);
					actionMain.setWeightSum(2.0f);

					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);

					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);
					actionMain.setWeightSum(3.0f);
					not_action = push.actions.toArray(new NotificationActions[0])[0];
					action_one.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[1];
					action_two.setText(not_action.content);
					not_action = push.actions.toArray(new NotificationActions[0])[2];
					action_three.setText(not_action.content);

				}
				if (action_one != null) {
					action_one.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// First action, looked up when the button is tapped.
							not_action = push.actions
									.toArray(new NotificationActions[0])[0];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();

						}

					});
				}
				if (action_two != null) {
					action_two.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							not_action = push.actions
									.toArray(new NotificationActions[0])[1];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Third action, index 2.
							not_action = push.actions
									.toArray(new NotificationActions[0])[2];
							if (not_action.action_type
									.equalsIgnoreCase("storeurl")
									|| not_action.action_type
											.equalsIgnoreCase("url")
									|| not_action.action_type
											.equalsIgnoreCase("custom")) {
								String url = not_action.redirection_url;
								if (!url.startsWith("http://")
										&& !url.startsWith("https://"))
									url = "http://" + url;
								Intent appStore = new Intent(
										Intent.ACTION_VIEW).setData(Uri
										.parse(url));
								startActivity(appStore);
							} else if (not_action.action_type
									.equalsIgnoreCase("share")) {
								Utility.shareData(getApplicationContext(),
										not_action.content_data,
										not_action.redirection_url);
							} else if (not_action.action_type
									.equalsIgnoreCase("deeplink")) {
								try {
									Intent intent = Utility.callDeeplink(
											not_action.redirection_url,
											DesktopNotification.this);
									startActivity(intent);
								} catch (ActivityNotFoundException e) {

								}
							}

							finish();
						}

					});
				}
				// Texts come last, so a failure while wiring buttons leaves the layout's own
				// header and text visible.
				title.setText(push.header);
				subtitle.setText(push.text);
				subtitle.setEllipsize(TruncateAt.END);
			}
				break;
			}
		} catch (Exception e) {
			// Only printed; execution continues to the root click wiring below.
			e.printStackTrace();
		}

		// parentLayout is rebound only by initView. It is null until some case has run initView,
		// and it can still hold the root from an earlier render when this pass built nothing new.
		if (parentLayout != null) {

			// A tap on the root that no child handles opens push.deeplink. The action buttons
			// handle their own taps through their own listeners.
			parentLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					System.out
							.println("DesktopNotification.onClick check it click ");

					try {

						// push here is sort's parameter. Any exception from building or starting
						// the intent is caught and printed. Because finish() comes after
						// startActivity, a failed launch leaves the prompt open for another tap.
						Intent intent = Utility.callDeeplink(push.deeplink,
								DesktopNotification.this);
						startActivity(intent);
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

	}

	@Override
	public void onImageDownload(Map<String, Bitmap> bitmap) {
		// Called by LoadImage when its downloads complete. It renders the push field, which is the
		// payload parsed by the latest callMainPrompt, together with the map of downloaded
		// bitmaps.
		sort(push, bitmap);
	}

}
