/*
 * Shows a watermark view inside a ViewGroup the caller supplies, with settings kept in
 * WatermarkPref. initialize registers a callback with the authorizer. On success, WatermarkUtill
 * stores a day difference from the server date and copies the JSON settings into WatermarkPref.
 * Later, setWatermark clears the container, rebinds the context and calls init. init asks
 * WatermarkUtill.isEnabled whether the type is on, then either inflates and wires that type's
 * layout or hides the container. Clicks go to the caller's listener when one is given, otherwise
 * to an ACTION_VIEW intent for a URL.
 */
package com.syrofen.watermark;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.R;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class Watermark
{
	/**
	 * Created by the first getInstance call and reused afterwards, so the context passed to any
	 * later getInstance call is ignored.
	 */
	private static Watermark controller;
	/**
	 * Held weakly so the singleton does not keep a screen's context alive; each setWatermark call
	 * replaces it, and once it is cleared openUrl does nothing.
	 */
	private WeakReference<Context> ctx;
	private WatermarkPref watermarkPref;
	/**
	 * Both -1 values are MATCH_PARENT, so each inflated watermark fills its container and is
	 * centred in it.
	 */
	private LinearLayout.LayoutParams layoutParams;

	public static Watermark getInstance(Context context)
	{
		if(controller==null)
		{
			controller = new Watermark(context);
		}
		return controller;
	}

	private Watermark(Context context) 
	{
		ctx = new WeakReference<Context>(context);
		watermarkPref = WatermarkPref.getInstance(ctx.get());
		layoutParams = new LinearLayout.LayoutParams(-1, -1);
		layoutParams.gravity = Gravity.CENTER;
	}

	/**
	 * Only registers the callback; the JSON settings are applied later, when the authorizer
	 * reports success, not during this call.
	 */
	public void initialize(MegoAuthorizer authorizer, JSONObject jsonObject)
	{
		checkAutherization(authorizer, jsonObject);
	}

	private void checkAutherization(MegoAuthorizer megoAutherizer, final JSONObject jsonObject) 
	{
		megoAutherizer.register(new IAuthorized() 
		{
			@Override
			public void onSucessAuthorization(String megoid, String token, final String currentAppDate) 
			{
				// The day count is stored before the JSON is parsed; an exception from either step
				// is logged and the remaining step is skipped.
				try 
				{
					WatermarkUtill.calculateDayDifference(watermarkPref,currentAppDate);
					System.out.println("====GP==WatermarkUtill.checkAutherization==="+currentAppDate);
					WatermarkUtill.parseResponse(jsonObject,watermarkPref);
				} 
				catch (Exception exception)
				{
					System.out.println("====GP==WatermarkUtill.checkAutherization==exc="+exception);
					exception.printStackTrace();
				}
			}

			@Override
			public void onFailureAuthorization(final String errorMsg) 
			{
				// On failure nothing is written, so settings stored by an earlier success stay in
				// effect.
				System.out.println("====GP==WatermarkUtill.onFailureAuthorization==="+errorMsg);
			}
		});
	}

	/**
	 * If the layout for the type is null, the container is left empty and its visibility is not
	 * changed.
	 */
	private void init(ViewGroup viewGroup, final WatermarkUtill.WatermarkType watermarkType, final View.OnClickListener onClickListener) 
	{
		System.out.println("====GP==WatermarkController.init--"+watermarkType+"====="+WatermarkUtill.isEnabled(watermarkType, watermarkPref));
		if (WatermarkUtill.isEnabled(watermarkType, watermarkPref)) 
		{
			System.out.println("====GP==WatermarkController.init--");
			final View inflateWatermark = inflateWatermark(watermarkType);
			if (inflateWatermark != null) 
			{
				viewGroup.addView(inflateWatermark(watermarkType),layoutParams);
				viewGroup.setVisibility(View.VISIBLE);
				// MENU2 wires two child views by id, while every other type makes the whole
				// container clickable.
				if (watermarkType == WatermarkUtill.WatermarkType.MENU2) 
				{				
					viewGroup.findViewById(R.id.watermark_mevo).setOnTouchListener(new View.OnTouchListener() 
					{
						@Override
						public boolean onTouch(View v, final MotionEvent motionEvent) 
						{
							// Acts only on ACTION_DOWN and returns false, so the touch is not
							// consumed and the later events of the gesture still reach the view.
							if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) 
							{
								if (onClickListener != null) 
								{
									onClickListener.onClick(v);
								} 
								else
								{
									processClick();
								}								
							}
							return false;
						}
					});

					viewGroup.findViewById(R.id.watermark_choco).setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(final View v) 
						{
							String linkUrl = WatermarkUtill.getRedirectUrl(watermarkPref,watermarkType);
							// The redirect URL decides whether the click acts and where it
							// leads.
							if(WatermarkUtill.isNotNull(linkUrl))
							{
								// Unlike the touch handler above, the caller's listener is reached
								// here only when a redirect URL passes isNotNull.
								if (onClickListener != null)
								{
									onClickListener.onClick(v);
								} 
								else
								{
									openUrl(linkUrl);
								}
							}
						}
					});
				}
				else 
				{
					viewGroup.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(final View view) {
							System.out.println("Watermark.onClick home ");
							if (onClickListener != null) 
							{
								onClickListener.onClick(view);
							} 
							else 
							{
								processClick();
							}
						}
					});
				}
			}
		} 
		else 
		{
			System.out.println("====GP==WatermarkController.init false--");
			// A disabled watermark also takes no space.
			viewGroup.setVisibility(View.GONE);
		}
	}

	// Opens the vendor's site in a browser when no click listener was supplied
	private void processClick() 
	{
		openUrl("http://www.vendor.example/");
	}

	private void openUrl(String url)
	{
		// An implicit ACTION_VIEW intent, so any installed app that handles the URL's scheme can
		// open it.
		Intent localIntent = new Intent("android.intent.action.VIEW",Uri.parse(url));
		// FLAG_ACTIVITY_NEW_TASK is needed when the stored context is not an Activity.
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Context context = this.ctx.get();
		// A context that has been cleared makes the click a no-op instead of throwing.
		if (context != null)
		{
			context.startActivity(localIntent);
		}
	}

	/**
	 * Maps each type to a layout, with POPUP and FOOTER sharing the same prompt layout; any other
	 * type gives null. It inflates with the current ctx, which setWatermark has just rebound.
	 */
	private View inflateWatermark(WatermarkUtill.WatermarkType watermarkType) 
	{
		if (watermarkType == WatermarkUtill.WatermarkType.SPLASH)
		{
			return View.inflate(this.ctx.get(), R.layout.mego_watermark_splash, null);
		}
		if (watermarkType == WatermarkUtill.WatermarkType.SPLASH2)
		{
			return View.inflate(this.ctx.get(), R.layout.mego_watermark_splash2, null);
		}
		
		if (watermarkType == WatermarkUtill.WatermarkType.POPUP) 
		{
			return View.inflate(this.ctx.get(), R.layout.mego_watermark_prompt, null);
		}
		if (watermarkType == WatermarkUtill.WatermarkType.MENU) 
		{
			return View.inflate(this.ctx.get(), R.layout.mego_watermark_menu, null);
		}
		if (watermarkType == WatermarkUtill.WatermarkType.FOOTER) 
		{
			return View.inflate(this.ctx.get(), R.layout.mego_watermark_prompt, null);
		}
		if (watermarkType == WatermarkUtill.WatermarkType.MENU2) 
		{
			return View.inflate(this.ctx.get(), R.layout.mego_watermark_prompt2, null);
		} 
		else 
		{
			if (watermarkType == WatermarkUtill.WatermarkType.MENU3) 
			{
				return View.inflate(this.ctx.get(), R.layout.mego_watermark_menu3,null);
			}
			return null;
		}
	}
	
	/**
	 * Removing old children first keeps repeated calls on one container from stacking watermarks.
	 * A null container is only logged.
	 */
	public void setWatermark(ViewGroup viewGroup, WatermarkUtill.WatermarkType watermarkType, View.OnClickListener onClickListener) 
	{
		if (viewGroup == null) 
		{
			System.out.println("====GP==WatermarkController.setWatermark===viewGroup");
		} 
		else 
		{
			if (viewGroup.getChildCount() > 0) 
			{
				viewGroup.removeAllViews();
			}
			// Must run before init, because inflateWatermark and openUrl both read ctx.
			ctx = new WeakReference<Context>(viewGroup.getContext());
			init(viewGroup, watermarkType, onClickListener);
		}
	}
}
