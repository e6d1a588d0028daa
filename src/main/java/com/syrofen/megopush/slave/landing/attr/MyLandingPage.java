/*
 * Activity that shows a push landing page passed in its starting intent and acts on taps on its
 * button or image. onCreate reads the parcelled page under "landdata" and the action extras, then
 * picks a layout from the page type. It then sets up one of four variants: a web view for
 * customupload, a full-screen tappable image for media, an image with a tagline for textmediaboth,
 * or a subtitle and body for text. Taps act on action_type: url-like types open buttonlink in a
 * viewer, share hands it to Utility.shareData, and deeplink starts an activity built from it.
 */
package com.syrofen.megopush.slave.landing.attr;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.downloader.util.ImageLoader;
import com.syrofen.megopush.slave.utility.Utility;
import com.squareup.picasso.Picasso;

public class MyLandingPage extends Activity {

	RelativeLayout mainLayout;

	ImageView mainlayoutimage;

	ImageView mediaImage;

	ImageView mediathumb;

	TextView mediaDescrptionText;

	TextView mediaText;

	TextView mediaTypeText;

	ImageView mediaDivider;

	TextView mediaSubText;

	private ImageLoader imageLoader;

	Button btn_redirection;

	/**
	 * Page type taken from the parcel and matched case-insensitively; "text" selects the text
	 * layout, any other value the shared layout, and customupload switches to a web view layout
	 * later.
	 */
	String type = "";

	FrameLayout mediaLayout;

	/**
	 * Overwritten from intent extras in onCreate, so it is null when the extra is absent; the
	 * click handlers call equalsIgnoreCase and startsWith on action_type and buttonlink directly,
	 * so both extras are needed before a tap.
	 */
	String action_type = "";

	String buttonlink = "";
	
	String buttonText = "";

	String sharedata = "";

	String color = "#000000";

	LandingPage landing;

	public MyLandingPage() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			landing = new LandingPage();
			landing = (LandingPage) getIntent().getParcelableExtra("landdata");
			// If the landdata extra is missing, landing is null here, and the outer catch ends
			// setup before any layout is set.
			type = landing.type;

			if (type.equalsIgnoreCase("text")) {
				setContentView(R.layout.mepush_landingpage_text);
			} else {
				// requestFeature must run before setContentView, or the framework throws; only the
				// media variant drops the title bar.
				if (type.equalsIgnoreCase("media")) {
					getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				}
				setContentView(R.layout.mepush_landingpage);

			}

			// These lookups run against whichever layout was just set; a view that layout lacks
			// comes back null.
			mediaLayout = (FrameLayout) findViewById(R.id.mediaLayout);

			mediaDivider = (ImageView) findViewById(R.id.mediaDivider);

			mediaTypeText = (TextView) findViewById(R.id.mediaTypeText);

			mediaDescrptionText = (TextView) findViewById(R.id.mediaDescrptionText);

			mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);

			mainlayoutimage = (ImageView) findViewById(R.id.mainlayoutimage);

			imageLoader = new ImageLoader(MyLandingPage.this);

			System.out.println("MyLandingPage.onCreate check deta" + landing);

			action_type = getIntent().getStringExtra("action_type");
			buttonlink = getIntent().getStringExtra("buttonlink");

			sharedata = getIntent().getStringExtra("sharedata");

			color = getIntent().getStringExtra("color");

			System.out
					.println("mylandingpage_buttonlink sharedata " + sharedata);

			mediaText = (TextView) findViewById(R.id.mediaText);

			mediaSubText = (TextView) findViewById(R.id.mediaSubText);

			// The header is shown only when it is non-null and non-empty; otherwise mediaText
			// keeps the visibility its layout gives it.
			if (landing.header != null && !landing.header.equalsIgnoreCase("")) {
				mediaText.setVisibility(View.VISIBLE);
				mediaText.setText(Html.fromHtml(landing.header));
			}

			btn_redirection = (Button) findViewById(R.id.btn_redirection);

			AuthorisedPreference authorisedPreference = new AuthorisedPreference(
					this);
			Utility.getDrawableTheme(btn_redirection,
					authorisedPreference.getThemeColor());

			// Kept in a named variable so the customupload branch can attach it again after it
			// replaces the layout.
			View.OnClickListener redirectListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The four url-like types all open buttonlink in an external viewer; share and
					// deeplink are handled below, and any other value does nothing.
					if (action_type.equalsIgnoreCase("storeurl")
							|| action_type.equalsIgnoreCase("url") || action_type.equalsIgnoreCase("messagecenter")
									|| action_type.equalsIgnoreCase("custom")) {
						// links without a scheme are opened over http
						if (!buttonlink.startsWith("http://")
								&& !buttonlink.startsWith("https://")) {
							buttonlink = "http://" + buttonlink;
						}
						// If no installed app handles the URI, startActivity throws
						// ActivityNotFoundException; it is caught and only printed.
						try {
							Intent i = new Intent(Intent.ACTION_VIEW, Uri
									.parse(buttonlink));
							startActivity(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (action_type.equalsIgnoreCase("share")) {
						Utility.shareData(getApplicationContext(), sharedata,
								buttonlink);

					}
					// This is a separate if rather than an else-if, but action_type can equal only
					// one of these strings, so at most one action runs per tap.
					if (action_type.equalsIgnoreCase("deeplink")) {
						try {
							// Utility.callDeeplink builds the target intent from buttonlink; a
							// failure to start it is printed and the page stays open.
							Intent move = Utility.callDeeplink(buttonlink,
									MyLandingPage.this);
							startActivity(move);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				}
			};
			btn_redirection.setOnClickListener(redirectListener);

			mediaImage = (ImageView) findViewById(R.id.mediaImage);

			mediathumb = (ImageView) findViewById(R.id.mediathumb);

			// setContentView here discards the layout set above, so the button must be found,
			// themed and given the listener again; the views fetched earlier are no longer on
			// screen.
			if (type.equalsIgnoreCase("customupload")) {

				setContentView(R.layout.mepush_lading_webview);

				btn_redirection = (Button) findViewById(R.id.btn_redirection);
				Utility.getDrawableTheme(btn_redirection,
						authorisedPreference.getThemeColor());
				btn_redirection.setOnClickListener(redirectListener);

				web_view = (WebView) findViewById(R.id.view_web);
				setWebSetting(web_view);

				// The button is shown with the page's label only when button_text is non-empty;
				// otherwise it keeps the layout's default visibility.
				if (landing.button_text != null
						&& !landing.button_text.equalsIgnoreCase("")) {
					btn_redirection.setVisibility(View.VISIBLE);
					btn_redirection.setText(landing.button_text);
				}

				// Loads customlink into the web view configured by setWebSetting.
				web_view.loadUrl(landing.customlink);

			} else if (type.equalsIgnoreCase("media")) {
				// Media pages hide every text and button view, and the full-screen image carries
				// the action instead.
				mediaImage.setVisibility(View.GONE);
				mediaText.setVisibility(View.GONE);
				mediaSubText.setVisibility(View.GONE);
				mediaLayout.setVisibility(View.GONE);
				btn_redirection.setVisibility(View.GONE);
				mainlayoutimage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						System.out
								.println("MyLandingPage.onClick click cjasjfwked");
						// Mirrors redirectListener, except that failures to start an activity are
						// swallowed without printing.
						if (action_type.equalsIgnoreCase("storeurl")
								|| action_type.equalsIgnoreCase("url") || action_type.equalsIgnoreCase("messagecenter")
								|| action_type.equalsIgnoreCase("custom")) {
							// links without a scheme are opened over http
							if (!buttonlink.startsWith("http://")
									&& !buttonlink.startsWith("https://")) {
								buttonlink = "http://" + buttonlink;
							}
							try {
								Intent i = new Intent(Intent.ACTION_VIEW,
										Uri.parse(buttonlink));
								startActivity(i);
							} catch (Exception e) {
							}
						} else if (action_type.equalsIgnoreCase("share")) {
							Utility.shareData(getApplicationContext(),
									sharedata, buttonlink);

						}
						if (action_type.equalsIgnoreCase("deeplink")) {
							try {
								// Unlike the button path, this deeplink treats buttonlink as a
								// class name within this app's package and starts that class
								// directly.
								Intent move = new Intent()
										.setClassName(MyLandingPage.this,
												buttonlink);
								startActivity(move);
							} catch (ActivityNotFoundException e) {
							} catch (Exception e) {
							}

						}

					}
				});
				mainlayoutimage.setVisibility(View.VISIBLE);

				System.out.println("MyLandingPage.onCreate check it run or not"
						+ (landing).media_url);

				// Picasso shows the transparent placeholder until media_url has loaded, then
				// places the image in the full-screen view.
				Picasso.with(this).load((landing).media_url)
						.placeholder(R.drawable.mepush_transparent_background)
						.into(mainlayoutimage);

			} else if (type.equalsIgnoreCase("textmediaboth")) {
				mediaLayout.setVisibility(View.VISIBLE);

				mediaDivider.setVisibility(View.INVISIBLE);
				mediaTypeText.setVisibility(View.GONE);
				mediaDescrptionText.setVisibility(View.VISIBLE);

				// The tagline is shown, clipped to one line, only when it is non-null, non-empty
				// and not "NA" in any letter case; otherwise mediaSubText is hidden.
				if (((LandingPage) landing).tagline != null
						&& !((LandingPage) landing).tagline.equals("")
						&& !((LandingPage) landing).tagline
								.equalsIgnoreCase("NA")) {

					mediaSubText.setText(((LandingPage) landing).tagline);
					mediaSubText.setMaxLines(1);
					mediaSubText.setVisibility(View.VISIBLE);

				} else
					mediaSubText.setVisibility(View.GONE);

				if (landing.button_text != null
						&& !landing.button_text.equalsIgnoreCase("")) {
					btn_redirection.setVisibility(View.VISIBLE);
					btn_redirection.setText(landing.button_text);
				}

				// Same placeholder-then-image load as the media branch, but into mediaImage.
				Picasso.with(this)
						.load(((LandingPage) landing).media_url)
						.placeholder(R.drawable.mepush_transparent_background)
						.into(mediaImage);

				if (type != null) {
					mediaImage.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					});
				}

			} else if (type.equalsIgnoreCase("text")) {
				// Text pages hide the media frame and show the divider and the body text view
				// instead.
				mediaLayout.setVisibility(View.GONE);
				mediaTypeText.setVisibility(View.VISIBLE);
				mediaDivider.setVisibility(View.VISIBLE);

				if (landing.button_text != null
						&& !landing.button_text.equalsIgnoreCase("")) {
					btn_redirection.setVisibility(View.VISIBLE);
					btn_redirection.setText(landing.button_text);
				}

				System.out.println("<<< is value available : " + ((LandingPage) landing).subtitle + " : " + ((LandingPage) landing).content);

				// Subtitle and content are checked only for null, so an empty string still makes
				// its view visible, with no text in it.
				if (((LandingPage) landing).subtitle != null) {
					mediaSubText.setVisibility(View.VISIBLE);

					mediaSubText.setText(((LandingPage) landing).subtitle);

				}
				if (((LandingPage) landing).content != null) {
					mediaTypeText.setVisibility(View.VISIBLE);
					mediaTypeText.setText(((LandingPage) landing).content);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Assigned only in the customupload branch, so it stays null for every other page type.
	 */
	private WebView web_view;

	/**
	 * Configures the customupload web view: JavaScript is on, with a WebChromeClient to handle its
	 * dialogs and progress. It uses a single-column layout and a transparent background so the
	 * layout shows through. App cache is on, while database, DOM storage, geolocation, form data
	 * and password saving are off, and there is no vertical scrollbar or zoom control.
	 */
	private void setWebSetting(WebView view) {
		view.getSettings().setJavaScriptEnabled(true); // Ennables
														// Javascript of
														// the webview
		view.setWebChromeClient(new WebChromeClient());
		view.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		view.setBackgroundColor(Color.TRANSPARENT);
		view.getSettings().setAppCacheEnabled(true);
		view.getSettings().setDatabaseEnabled(false);
		view.getSettings().setDomStorageEnabled(false);
		view.getSettings().setGeolocationEnabled(false);
		view.getSettings().setSaveFormData(false);
		view.getSettings().setSavePassword(false);
		view.setVerticalScrollBarEnabled(false);
		view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		view.getSettings().setBuiltInZoomControls(false);
	}

}
