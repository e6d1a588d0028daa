package com.talriza.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Html;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;
import com.talriza.view.MegoBaseDialogApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6: the disclaimer dialog MainActivity shows once: its title, the text_content text, and OK closing it. */
@RunWith(RobolectricTestRunner.class)
public class DisclaimerTest {

    @Test
    public void showsTheDisclaimerAndOkClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        Spannable text = (Spannable) Html.fromHtml(activity.getString(R.string.text_content));
        MegoBaseDialogApp dialog = new MegoBaseDialogApp(activity, R.style.BaseDialogTheme, "Disclaimer:",
                new MegoBaseDialogApp.BaseCustomDialogListener() {
                    @Override
                    public void onClickOk(String value) {
                        heard.add("ok " + value);
                    }

                    @Override
                    public void onClickCancel() {
                        heard.add("cancel");
                    }

                    @Override
                    public void onClickClose() {
                        heard.add("close");
                    }
                }, MegoBaseDialogApp.BASE_DILAOG_NORMAL_NEW_NOTE, "#ffffff", text);
        dialog.show();
        assertEquals("Disclaimer:", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.msg)).getText().toString().startsWith("The videos shown in this app"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.msg).getVisibility());
        dialog.findViewById(R.id.ll_btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[ok NA]", heard.toString());
    }
}
