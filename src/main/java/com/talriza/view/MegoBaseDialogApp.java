/*
 * Builds a custom dialog whose content is inflated into a ViewStub from a type code, though only
 * the note type fills it. That type shows an optional title, a message and OK, cancel and close
 * controls. The optional color tints the background and button text. Each control reports to the
 * listener and then closes the dialog.
 */
package com.talriza.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrofen.megobase.handler.Utility;
import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;

public class MegoBaseDialogApp extends Dialog {

	/**
	 * Type codes compared against DILAOG_TYPE in inflateView. Only the value 5 produces a layout.
	 */
	public static  int BASE_DILAOG_SPAN = 1;
	public static  int BASE_DILAOG_NORMAL = 2;
	public static  int BASE_DILAOG_NORMAL_NEW = 3;
	public static  int BASE_DILAOG_NORMAL_NEW1 = 4;
	public static  int BASE_DILAOG_NORMAL_NEW_NOTE = 5;

	/**
	 * Styled message. When set, it replaces msg in the message view.
	 */
	Spannable msg1;
	public interface BaseCustomDialogListener {
		public void onClickOk(String color);

		public void onClickCancel();

		public void onClickClose();
	}

	private BaseCustomDialogListener dialogListener;
	private Context context;
	private String msg = "";
	/**
	 * The value "NA", like null or empty, means no custom color.
	 */
	private String color = "NA";
	private String title;
	public int DILAOG_TYPE = 0;
	private ViewStub viewStub;
	private boolean showCancel = true;

	public MegoBaseDialogApp(Context context, int theme, String msg,String title,
                            BaseCustomDialogListener dialogListener, int dialogType, String color) {
		super(context, theme);
		this.context = context;
		this.DILAOG_TYPE = dialogType;
		this.msg = msg;
		this.title = title;
		this.dialogListener = dialogListener;
		this.color = color;

	}

	/**
	 * Passes null as the plain message, so only the Spannable text is shown.
	 */
	public MegoBaseDialogApp(Context context, int theme, String title,
							 BaseCustomDialogListener dialogListener, int dialogType, String color, Spannable sb) {
		this(context, theme, null, title, dialogListener, dialogType, color);
		msg1 = sb;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.megobaseapp_dilaog_custom_menu);
		viewStub = (ViewStub) findViewById(R.id.view_stub_prompt);
		inflateView();
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);
	}

	/**
	 * Returns false for null, for "", and for "NA" in any letter case. For example, "#3366CC"
	 * gives true.
	 */
	private boolean isNotNull(String color) {
		if (color != null && !color.equals("")
				&& !color.equalsIgnoreCase("NA"))
			return true;
		return false;
	}

	private void inflateView() {

		// Any other type leaves the stub uninflated, so the dialog shows only the base layout.
		if (DILAOG_TYPE == BASE_DILAOG_NORMAL_NEW_NOTE) {
			viewStub.setLayoutResource(R.layout.megobase_dialog_confirmation_prompt_note);
			viewStub.inflate();
			if (isNotNull(color)) {
				// Color.parseColor throws IllegalArgumentException for a string it cannot parse,
				// such as "blue-ish".
				findViewById(R.id.rl_cart_dialog).setBackgroundColor(
						Color.parseColor(color));
			}
			// The cast requires the dialog's context to be an Activity, or a ClassCastException is
			// thrown.
			findViewById(R.id.parent_view).getLayoutParams().width = Utility.devicewidth((Activity) context);
			TextView tvTitle = (TextView) findViewById(R.id.title);
			TextView tvMsg = (TextView) findViewById(R.id.msg);
			ImageView view1 = (ImageView) findViewById(R.id.close_button);

			if (isNotNull(title)) {
				tvTitle.setText(title);
				tvTitle.setVisibility(View.VISIBLE);
			}
			// The message view shows the plain msg string; msg1 replaces it when set.
			tvMsg.setText(msg);
			tvMsg.setVisibility(View.VISIBLE);
			if (msg1 != null) {
				tvMsg.setText(msg1);
				tvMsg.setVisibility(View.VISIBLE);
			}

			TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
			TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
			// When showCancel is false, the cancel row is hidden and the OK button is labelled
			// "OK".
			if (!showCancel) {
				findViewById(R.id.ll_btn_cancel).setVisibility(View.GONE);
				tv_ok.setText("OK");

			}
			if (isNotNull(color)) {
				tv_cancel.setTextColor(Color.parseColor(color));
				tv_ok.setTextColor(Color.parseColor(color));
			}

			findViewById(R.id.ll_btn_ok).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The listener always receives "NA" here, not the dialog's color.
							if (dialogListener != null)
								dialogListener.onClickOk("NA");
							// The listener runs before the dialog closes, and the null check makes
							// the listener optional.
							dismiss();
							cancel();
						}
					});

			findViewById(R.id.ll_btn_cancel).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (dialogListener != null)
								dialogListener.onClickCancel();
							dismiss();
							cancel();
						}
					});
			findViewById(R.id.close_button).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (dialogListener != null)
								dialogListener.onClickClose();
							dismiss();
							cancel();
						}
					});
		}
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, the dialog is dismissed and cancelled explicitly, as
		// the buttons do.
		super.onBackPressed();
		dismiss();
		cancel();
	}
}
