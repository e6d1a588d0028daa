/*
 * Fragment that renders one page of a detail pager, either as an inline looping video or as an
 * image that opens a full-screen video screen when tapped. The page mode depends only on whether
 * video_url contains "http": if it does, the video container is shown, the image at position is
 * loaded behind it, and initVideo starts the VideoView and saves a ProductDetail row to
 * MegoPublishDatabase. Otherwise the image shows a thumbnail derived from video_url through
 * Utility, or the image at position, and a tap calls OpenVideo. In both modes the progress area
 * gets a background colour picked from a resource array by position. onResume calls initVideo
 * again in video mode, so playback and the database insert repeat on each resume.
 */
package com.syrofen.megopublish.view.Details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.FullScreenYoutubeVideo;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;
import com.syrofen.megopublish.util.db.ProductDetail;
import com.syrofen.megopublish.view.media.DemoSimpleMediaPlayerFragment;

import java.util.ArrayList;

public class BasicItem_VPager extends Fragment implements View.OnClickListener {
    public int pos;
    private int height;
    private int width;
    private ImageView content_image;
    private ImageView share_image;
    private LinearLayout main_playvideo_button1;
    private LinearLayout main_videofragment;
    private LinearLayout main_progress;
    private VideoView mVideoView;
    private ArrayList<String> image_urls;
    private FrameLayout main_youtube;
    /**
     * Index into image_urls for this page, and the seed for choosing the background colour.
     */
    private int position = 0;
    private String imageurl;
    private String imageurl_;
    private String title;
    private String boxid;
    /**
     * Decides the page mode: any value containing "http" plays inline, and anything else goes to
     * the thumbnail and full-screen paths.
     */
    private String video_url;

    /**
     * Leaves every other field at its default; video_url starts empty.
     */
    public BasicItem_VPager() {
        this.video_url = "";
    }

    /**
     * Keeps every value in fields only and puts nothing into an arguments Bundle.
     */
    public BasicItem_VPager(int height, int width, int position, ArrayList<String> image_urls, int pos, String imageurl, String boxid, String title, String video_url, String imageurl_,ImageView share_image) {
        this.height = height;
        this.width = width;
        this.image_urls = image_urls;
        this.position = position;

        this.pos = pos;
        this.imageurl = imageurl;
        this.imageurl_ = imageurl_;
        this.title = title;
        this.boxid = boxid;
        this.video_url = video_url;
        // The caller's share view is handed to Utility.makeImageRequest_ on every image load.
        this.share_image = share_image;
        System.out.println("BasicItem_VPager.BasicItem_VPager check value"+share_image);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.itemdetails_pager, container, false);
         content_image = (ImageView) view.findViewById(R.id.content_image);
        main_youtube = (FrameLayout) view.findViewById(R.id.main_youtube);
        ImageView placeholder=(ImageView)view.findViewById(R.id.publish_pholder);
        main_videofragment = (LinearLayout) view.findViewById(R.id.main_videofragment);
        main_progress = (LinearLayout) view.findViewById(R.id.main_progress);
        SpinKitView spin_kit = (SpinKitView) view.findViewById(R.id.spin_kit);
        main_playvideo_button1 = (LinearLayout) view.findViewById(R.id.main_playvideo_button1);
        mVideoView = (VideoView) view.findViewById(R.id.video_view);
        DemoSimpleMediaPlayerFragment demoSimpleMediaPlayerFragment = new DemoSimpleMediaPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("url", video_url);
        bundle.putSerializable("type", String.valueOf(1));
        // Base height from Utility. The progress area uses it unchanged on the image path and adds
        // 200 to it on the video path.
        int height = Utility.getDetailHeight();
        main_progress.getLayoutParams().height = height;
        demoSimpleMediaPlayerFragment.setArguments(bundle);
        String[] megopublish_color_code_new = getResources().getStringArray(R.array.megopublish_color_code_new);
        // The modulo lets any position wrap round the colour list; with 5 codes, position 7 gives
        // index 2.
        int pos = position % megopublish_color_code_new.length;
        int colorcodes = pos;
        String code = megopublish_color_code_new[colorcodes];
        main_progress.setBackgroundColor(Color.parseColor(code));
        spin_kit.setVisibility(View.VISIBLE);
        // Only a value containing "http" is played in this page's VideoView.
        if (video_url.contains("http")) {
            main_videofragment.setVisibility(View.VISIBLE);
            main_youtube.setVisibility(View.GONE);
            main_videofragment.getLayoutParams().height = height+200;
            main_progress.getLayoutParams().height = height+200;
            main_videofragment.getLayoutParams().height = height+200;

            // Themes 21 and 8 keep the layout's own scale type, and every other theme stretches
            // the image with FIT_XY.
            if (MainApplication.getAppStyle().themeNumber != 21 && MainApplication.getAppStyle().themeNumber != 8) {
                content_image.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            // The image is loaded behind the video; a null or empty list leaves it unset, and
            // position must be below the list size.
            if (image_urls != null) {
                if (image_urls.size() > 0) {
                    LoadImageTheme(content_image,placeholder, image_urls.get(position), getActivity().getApplicationContext());
                }
            }
            initVideo(video_url);
        } else {
            content_image.setVisibility(View.VISIBLE);
            main_videofragment.setVisibility(View.GONE);
            main_videofragment.getLayoutParams().height = height;
            if (MainApplication.getAppStyle().themeNumber != 21 && MainApplication.getAppStyle().themeNumber != 8) {
                content_image.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            System.out.println("BasicItem_VPager.onCreateView check url" + video_url);
            // A value that Utility.isValid accepts is turned into its default thumbnail URL;
            // otherwise the page falls back to the image at position.
            if (Utility.isValid(video_url)) {
                LoadImageTheme(content_image,placeholder, Utility.getDefaultvideoThumb(video_url), getActivity().getApplicationContext());
            } else {
                if (image_urls != null) {
                    if (image_urls.size() > 0) {
                        LoadImageTheme(content_image,placeholder, image_urls.get(position), getActivity().getApplicationContext());
                    }
                }
            }
            // Only the non-http mode is tappable, sending the user to the full-screen player.
            content_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenVideo();
                }
            });
        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this runs right after onCreateView has already called initVideo,
        // because onResume follows view creation.
        if (video_url.contains("http")) {
            initVideo(video_url);
        }
    }

    /**
     * Sends video_url, title, boxid and imageurl_ under fixed extra keys. The activity is started
     * from the host activity with request code 25, so the result reaches the activity's
     * onActivityResult, not this fragment's.
     */
    public void OpenVideo() {
        System.out.println("MainActivity.onClick check it call againnn");
        Intent intentfac = new Intent(getActivity(), FullScreenYoutubeVideo.class);
        intentfac.putExtra("youtube_vidocode", video_url);
        intentfac.putExtra("tittle", title);
        intentfac.putExtra("boxId", boxid);
        intentfac.putExtra("imageUrl", imageurl_);
        getActivity().startActivityForResult(intentfac, 25);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The placeholder and context arguments are not read; the call uses the activity's application
     * context and also passes the play-button layout and share_image.
     */
    public void LoadImageTheme(final ImageView imageView,final ImageView placeholder, String url, Context context) {
        System.out.println("BasicItem_VPager.LoadImageTheme check url " + url);
        Utility.makeImageRequest_(imageView,main_playvideo_button1, url, getActivity().getApplicationContext(),share_image);
    }

    /**
     * Sets the URI, starts playback and installs listeners, then records the item in the database.
     * Looping is switched on only once the player reports prepared.
     */
    public void initVideo(String url) {
        Uri uri = Uri.parse(url);
        mVideoView.setBackgroundDrawable(null);
        mVideoView.setVideoURI(uri);

        mVideoView.requestFocus();

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                System.out.println("BasicItem_VPager.onCompletion on complete ");
                // Restores the video container and hides the frame named main_youtube when
                // playback ends.
                main_videofragment.setVisibility(View.VISIBLE);
                main_youtube.setVisibility(View.GONE);
            }
        });
        mVideoView.setZOrderOnTop(true);
        mVideoView.start();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                System.out.println("BasicItem_VPager.onPrepared check vlaue yyyyy");
                mp.setLooping(true);

            }
        });
        // Each call inserts a row built from title, boxid and imageurl_, and any exception is
        // caught so that playback still goes ahead.
        try {
            MegoPublishDatabase megoPublishDatabase = new MegoPublishDatabase(getActivity());
            ProductDetail productDetail = new ProductDetail();
            productDetail.title = title;
            productDetail.boxid = boxid;
            productDetail.image_url = imageurl_;
            megoPublishDatabase.insertProduct(productDetail);

        } catch (Exception e) {
        }
    }

    /**
     * Precondition: content_image must hold a BitmapDrawable, or the cast fails; the bitmap is
     * returned as the drawable holds it.
     */
    public Bitmap getImageBitMap() {
        Bitmap bbb = null;
        BitmapDrawable drawable = (BitmapDrawable) content_image.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        bbb = bitmap;
        System.out.println("BasicItem_VPager.getImageBitMap check is bbb" + bbb);
        return bbb;
    }
}
