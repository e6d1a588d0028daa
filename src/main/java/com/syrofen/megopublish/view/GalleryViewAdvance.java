/*
 * Full-screen image viewer that pages through the URLs in the "list_big_images" extra, starting at
 * the "position" extra. Forward and back arrows are kept in step with the current page, and a
 * cross button closes the screen. With no URLs it shows a coloured placeholder block instead,
 * choosing the image and colour from the position and showing the first letter of "list_title" for
 * valid store types. Picasso images for the URLs are invalidated when the activity is destroyed.
 */
package com.syrofen.megopublish.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.GalleryPagerAdapter;
import com.syrofen.megopublish.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;

public class GalleryViewAdvance extends FragmentActivity {
    private ViewPager full_imagespager;
    /**
     * Index of the page being shown; the page listener and both arrow handlers read and write it,
     * so it tracks the pager's current item.
     */
    private int current_content = 0;

    String[] image_urls;
    int position;
    ImageView cross_image;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Utility.setstatusBarColor(Color.parseColor(MainApplication.getAppStyle().colorType), this);
        setContentView(R.layout.megopublish_galleryviewadvance);
        this.full_imagespager = (ViewPager) findViewById(R.id.full_imagespager);
        this.cross_image = (ImageView) findViewById(R.id.cross_image);
        cross_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GalleryViewAdvance.this.finish();
            }
        });

        Intent intent = getIntent();
        image_urls = intent.getStringArrayExtra("list_big_images");
        position = intent.getIntExtra("position", 0);
        title = intent.getStringExtra("list_title");
        // A title that fails Utility.isValid becomes a single space.
        title = (Utility.isValid(title)? title: " ");


        if (image_urls != null && image_urls.length > 0)
        {
            final ImageButton content_forward = (ImageButton) findViewById(R.id.content_forward);
            final ImageButton content_backward = (ImageButton) findViewById(R.id.content_backward);
            this.full_imagespager.setVisibility(View.VISIBLE);
            // Forward is made visible only when there is a next image; with a single URL this line
            // is skipped.
            if (image_urls.length > 1) {
                content_forward.setVisibility(View.VISIBLE);
            }
            this.full_imagespager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int positions) {
                    current_content = positions;
                    // The arrows follow the ends of the list: with 3 images, page 0 hides back,
                    // page 2 hides forward, and page 1 shows both.
                    if (positions == 0) {
                        content_backward.setVisibility(View.GONE);
                    } else {
                        content_backward.setVisibility(View.VISIBLE);
                    }
                    if (positions == image_urls.length - 1) {
                        content_forward.setVisibility(View.GONE);
                    } else {
                        content_forward.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });

            content_forward.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The pre-increment moves current_content before paging, for example from 1 to
                    // 2 with 3 images, and the listener then hides forward on the last page.
                    if (current_content < image_urls.length - 1) {
                        full_imagespager.setCurrentItem(++current_content);
                    }

                }
            });

            content_backward.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (current_content > 0) {
                        full_imagespager.setCurrentItem(--current_content);
                    }

                }
            });
            this.full_imagespager.setAdapter(new GalleryPagerAdapter(
                    getApplicationContext(), image_urls));
            // Starts at the requested position; when that is not page 0 the page listener fires
            // and sets current_content to it.
            this.full_imagespager.setCurrentItem(position);

        } else {
            LinearLayout content_title_first_main = (LinearLayout)findViewById(R.id.content_title_first_main);
            LinearLayout plate_image_back = (LinearLayout)findViewById(R.id.plate_image_back);

            TextView content_title_first_new = (TextView)findViewById(R.id.content_title_first_new);
			ImageView publish_publish_placeholder = (ImageView) findViewById(R.id.publish_pholder);
            content_title_first_main.setVisibility(View.VISIBLE);
            // position % 4 picks one of four default images, so position 6 uses index 2.
            plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position % 4, 1));
            String[] color_code = getResources().getStringArray(R.array.megopublish_color_code);

            // a blank title trims to an empty string, so fall back to a space
            Character c = title.trim().isEmpty() ? ' ' : title.trim().charAt(0);

            if(Utility.isVAlidStoreType(MainApplication.getDefaultType())){
                content_title_first_new.setText(c.toString());
            }else{
                content_title_first_new.setText("");
            }
            content_title_first_main.setVisibility(View.VISIBLE);

            // The colour index wraps the same way: with 5 colours, position 7 uses color_code[2].
            // Each entry must be a string that Color.parseColor accepts.
            int k = position % (color_code.length);

            content_title_first_main.setBackgroundColor(Color.parseColor(color_code[k]));

            content_title_first_main.getLayoutParams().height = Utility.getDetailHeight();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any failure while invalidating is swallowed so it cannot interrupt destruction.
            if (image_urls != null) {
                ArrayList<String> urls = new ArrayList<String>();
                urls.addAll(Arrays.asList(image_urls));

                Utility.invalidatePicassoImages(getApplicationContext(), urls);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Once super.onBackPressed has started finishing, the pager's drawing cache is recycled
        // and its views and adapter are released.
        if (this.full_imagespager != null) {
            if (this.full_imagespager.getDrawingCache() != null) {
                this.full_imagespager.getDrawingCache().recycle();
            }
            this.full_imagespager.removeAllViewsInLayout();
            this.full_imagespager.setAdapter(null);
            this.full_imagespager.refreshDrawableState();
        }

    }
}
