/*
 * Shows a full-screen rating prompt that closes after any choice. Tapping the five-star text opens
 * the store page at REVIEW_URL, and the cancel and no-thanks texts just finish. Moving the rating
 * bar either opens the store page or shows a thank-you toast, then finishes. The views are looked
 * up in onCreate after the layout is set.
 */
package com.talriza.shop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;

public class RateUsOld extends Activity
{
	public static boolean adsShowncurntEntry = false;
	private TextView five_star, cancet, nothanks;
	private TextView desc;
	private RatingBar ratingBar;
	private final String REVIEW_URL = "https://play.google.com/store/apps/details?id=com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.rate_us_old);

		// The views come from com.syrofen.megopublish.R ids while the layout comes from the app's
		// R. If rate_us_old lacks these ids, findViewById returns null and the listener setup
		// throws.
		five_star = (TextView) findViewById(com.syrofen.megopublish.R.id.textView4);
		desc = (TextView) findViewById(com.syrofen.megopublish.R.id.textView2);

		five_star.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent("android.intent.action.VIEW", Uri.parse(REVIEW_URL)));
				finish();
			}
		});

		cancet = (TextView) findViewById(com.syrofen.megopublish.R.id.textView5);
		cancet.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		nothanks = (TextView) findViewById(com.syrofen.megopublish.R.id.textView6);
		// Text set here replaces whatever the layout defines for this view.
		desc.setText("If you enjoy using this App, please rate the app 5 star. Thanks!");
		nothanks.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		ratingBar = (RatingBar) findViewById(com.syrofen.megopublish.R.id.ratingBar1);
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
		{
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
			{
				try
				{
					// The cast truncates, so a rating of 3.5 becomes 3 and shows the toast, while
					// 4.0 or more opens the store page.
					if ((int) ratingBar.getRating() > 3)
					{
						startActivity(new Intent("android.intent.action.VIEW", Uri.parse(REVIEW_URL)));
					} else
						Toast.makeText(RateUsOld.this, "Thanks for Rating", Toast.LENGTH_SHORT).show();
				} catch (Exception e)
				{
				}
				// Runs after either branch, and also after an exception from startActivity is
				// swallowed, so any rating change closes the screen.
				finish();
			}
		});

	}
}
