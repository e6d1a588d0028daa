/*
 * Backs the home page RecyclerView. Each Card_configuration's type picks a layout and holder in
 * onCreateViewHolder, and onBindViewHolder sends the same type to a configure method that fills
 * that holder. Types 4 and 5 nest a horizontal RecyclerView that gets the item's cardiconitems
 * through HouzzThumblCardAdapter or HouzzIconAdapter, and type 2 hands those items to the banner
 * holder's pager. The context is held weakly and shared with the inner holder classes, which size
 * their views from it when they are created. A color array loaded once in the constructor tints
 * card backgrounds by position.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mig.mebase.handler.R;

public class HouzzHomeAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cards in adapter order; each item's type field selects the row layout and holder.
     */
    private List<Card_configuration> items;
    /**
     * Held weakly so the adapter does not keep the context alive; every use, including those in
     * the inner holder constructors, goes through get().
     */
    private WeakReference<Context> context;
    /**
     * Static, so each newly constructed adapter overwrites the value seen by all instances;
     * ViewHolderIconScroll reads it for its minimum height.
     */
    private static DisplayMetrics displayMetrics;
    int px;
    private ViewPager pager1;
    private ArrayList<ImageView> pager_status = new ArrayList<>();
    int pagers1 = 0;
    FragmentManager fragmentManager;
    // Advances pager1 to the next page, wrapping back to the first one
    private Handler handler1 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (pagers1 >= pager_status.size()) {
                pager1.setCurrentItem(0);
                pagers1 = 1;
            } else {
                pager1.setCurrentItem(pagers1);
                pagers1++;
            }
            return false;
        }
    });
    /**
     * Background color strings loaded once; cards pick an entry by position modulo the array
     * length.
     */
    private String[] megobase_color_code_new;

    public HouzzHomeAdaptor(Context context, List<Card_configuration> items, DisplayMetrics displayMetrics, FragmentManager fragmentManager) {
        this.context = new WeakReference<>(context);
        this.items = items;
        this.displayMetrics = displayMetrics;
        // 10 dp is converted to pixels with the system density and truncated: at density 2.75, 10
        // * 2.75 = 27.5 becomes 27.
        int dp = 10; // dips
        float d = Resources.getSystem().getDisplayMetrics().density;
        px = (int) (dp * d); // pixels
        this.fragmentManager = fragmentManager;
        // Every entry must be a string Color.parseColor accepts, since binding parses the entries
        // directly.
        megobase_color_code_new = context.getResources().getStringArray(R.array.megobase_color_code_new);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type field becomes the view type that RecyclerView passes to
        // onCreateViewHolder and later reports through the holder's getItemViewType.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View singleRow = null;
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Types 1 to 6 each get their own layout and holder; any other value falls back to the
        // small-card layout that type 3 also uses.
        switch (viewType) {
            case 1:
                singleRow = inflater.inflate(R.layout.home_houzz_medium_item, viewGroup, false);
                viewHolder = new ViewHolderLarge(singleRow);
                break;
            case 3:
                singleRow = inflater.inflate(R.layout.houzz_smallcard_singlerow, viewGroup, false);
                viewHolder = new ViewHolderSmall(singleRow);
                break;
            case 2:
                singleRow = inflater.inflate(R.layout.zomatobannerheader, viewGroup, false);
                // The banner holder is the only one given the fragment manager and the
                // dereferenced context.
                viewHolder = new ViewHolderBannerScroll(singleRow, fragmentManager, context.get());
                break;
            case 4:
                singleRow = inflater.inflate(R.layout.homezomatoiconlayout, viewGroup, false);
                viewHolder = new ViewHolderThumbnail(singleRow);
                break;
            case 5:
                System.out.println("12345 HouzzHomeAdaptor.onCreateViewHolder icon");
                singleRow = inflater.inflate(R.layout.homehouzziconlayout, viewGroup, false);
                viewHolder = new ViewHolderIconScroll(singleRow);
                break;
            case 6:
                singleRow = inflater.inflate(R.layout.houzz_textcard_row, viewGroup, false);
                viewHolder = new ViewHolderText(singleRow);
                System.out.println("<<<Home IluinaHomeAdaptor.onCreateViewHolder CARDTYPE_MEDIUM");
                break;
            default:
                singleRow = inflater.inflate(R.layout.houzz_smallcard_singlerow, viewGroup, false);
                viewHolder = new ViewHolderSmall(singleRow);
                break;

        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        System.out.println("ZomatoHomeAdaptor.onBindViewHolder called");
        // Switches on the holder's own view type, which is the type chosen in onCreateViewHolder,
        // so each cast below matches the holder created there; a holder built by the default
        // branch for an unlisted type matches no case and keeps its inflated layout.
        switch (viewHolder.getItemViewType()) {
            case 1:
                ViewHolderLarge vh1 = (ViewHolderLarge) viewHolder;
                configureViewHolderLarge(vh1, position);
                break;

            case 3:
                ViewHolderSmall vh2 = (ViewHolderSmall) viewHolder;
                configureViewHolderSmall(vh2, position);
                break;

            case 4:
                ViewHolderThumbnail vh3 = (ViewHolderThumbnail) viewHolder;
                configureViewHolderThumb(vh3, position);
                break;

            case 5:
                System.out.println("12345 HouzzHomeAdaptor.onBindViewHolder icon");
                ViewHolderIconScroll vh4 = (ViewHolderIconScroll) viewHolder;
                configureViewHolderIcon(vh4, position);
                break;

            case 2:
                ViewHolderBannerScroll vh6 = (ViewHolderBannerScroll) viewHolder;
                // The banner pager gets the holder's indicator list, pager and image list together
                // with the item's cardiconitems, looked up by getAdapterPosition rather than the
                // position argument.
                vh6.homeViewpager.initPaging(vh6.pager_status, vh6.pager, vh6.imagesviewpager, items.get(vh6.getAdapterPosition()).cardiconitems);
                break;
            case 6:
                ViewHolderText vh2_text = (ViewHolderText) viewHolder;
                configureViewHolderText(vh2_text, position);
                break;
        }
    }

    private void configureViewHolderText(ViewHolderText vh2, int position) {
        // Uses the holder's adapter position instead of the position parameter; during a normal
        // bind the two are the same.
        int post = vh2.getAdapterPosition();

        // A field is shown only when it is neither "NA" nor empty, compared ignoring case; the
        // non-short-circuit & evaluates both tests, which gives the same result as && here.
        boolean check = (!items.get(post).title.equalsIgnoreCase("NA")) & (!items.get(post).title.equalsIgnoreCase(""));
        if (check) {
            WebSettings webSettings = vh2.title.getSettings();
            // Text zoom is a percentage, so the HTML renders at 65 percent of the default text
            // size.
            webSettings.setTextZoom(65);
            webSettings.setDefaultTextEncodingName("utf-8");
            // The title is loaded with loadDataWithBaseURL and a null base URL, while subtitle and
            // description below use loadData; all three declare UTF-8 HTML.
            vh2.title.loadDataWithBaseURL(null, items.get(post).title, "text/html; charset=utf-8", "utf-8", null);
            vh2.title.setVisibility(View.VISIBLE);
        } else {
            vh2.title.setVisibility(View.GONE);
        }

        check = (!items.get(post).sub_title.equalsIgnoreCase("NA")) & (!items.get(post).sub_title.equalsIgnoreCase(""));
        if (check) {
            WebSettings webSettings = vh2.subtitle.getSettings();
            webSettings.setTextZoom(65);
            webSettings.setDefaultTextEncodingName("utf-8");
            vh2.subtitle.loadData(items.get(post).sub_title, "text/html; charset=utf-8", null);
            vh2.subtitle.setVisibility(View.VISIBLE);
        } else {
            vh2.subtitle.setVisibility(View.GONE);
        }
        check = (!items.get(post).description.equalsIgnoreCase("NA")) & (!items.get(post).description.equalsIgnoreCase(""));
        if (check) {
            WebSettings webSettings = vh2.description.getSettings();
            webSettings.setTextZoom(65);
            webSettings.setDefaultTextEncodingName("utf-8");
            vh2.description.loadData(items.get(post).description, "text/html; charset=utf-8", null);
            vh2.description.setVisibility(View.VISIBLE);
        } else {
            vh2.description.setVisibility(View.GONE);
        }
    }


    private void configureViewHolderLarge(final ViewHolderLarge vh1, int position) {
        final int finalI = vh1.getAdapterPosition();
        // Cycles through the color array: with five colors, position 7 gives 7 % 5 = 2, the third
        // color.
        int color_p = finalI % megobase_color_code_new.length;
        vh1.frame.setBackgroundColor(Color.parseColor(megobase_color_code_new[color_p]));
        boolean check = (!items.get(finalI).title.equalsIgnoreCase("NA")) & (!items.get(finalI).title.equalsIgnoreCase(""));
        if (check) {
            vh1.txt_card.setVisibility(View.VISIBLE);
            vh1.txt_card.setText(items.get(finalI).title);
        } else {
            vh1.txt_card.setVisibility(View.GONE);
        }
        // The placeholder view, the card image and the item's media go to Utility.makeImageRequest
        // with the application context rather than the activity context.
        Utility.makeImageRequest(vh1.defaultimg, vh1.imageView, items.get(finalI).media, context.get().getApplicationContext());
        // The listener captures finalI at bind time, so a click uses the deeplink, title and
        // filter of the item that was at that position when it was bound.
        vh1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get(), items.get(finalI).filter);
            }
        });
    }

    private void configureViewHolderSmall(final ViewHolderSmall vh2, int position) {
        final int finalI = vh2.getAdapterPosition();
        int color_p = finalI % megobase_color_code_new.length;
        vh2.frame.setBackgroundColor(Color.parseColor(megobase_color_code_new[color_p]));
        boolean check = (!items.get(finalI).title.equalsIgnoreCase("NA")) & (!items.get(finalI).title.equalsIgnoreCase(""));

        if (check) {
            vh2.text_large.setText(items.get(finalI).title);
            vh2.text_large.setVisibility(View.VISIBLE);
        } else {
            vh2.text_large.setVisibility(View.GONE);
        }

        // Same image request as the large card, with the small card's placeholder and image views.
        Utility.makeImageRequest(vh2.default_img_small, vh2.mImageView, items.get(finalI).media, context.get().getApplicationContext());
        vh2.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("jdoe mainfragment smallcard onclick");
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get(), items.get(finalI).filter);

            }
        });
    }

    private void configureViewHolderThumb(ViewHolderThumbnail vh2, int position) {
        final int post = vh2.getAdapterPosition();

        // A new HouzzThumblCardAdapter is built on every bind from this card's cardiconitems.
        vh2.recyclerzomato_icons.setAdapter(new HouzzThumblCardAdapter(items.get(post).cardiconitems, context.get()));
        // Scrolls the nested list horizontally by a third of MainApplication.width, for example
        // 360 px when the width is 1080.
        vh2.recyclerzomato_icons.smoothScrollBy(MainApplication.width / 3, 0);
        // The inner list is kept out of nested scrolling with the outer RecyclerView.
        vh2.recyclerzomato_icons.setNestedScrollingEnabled(false);
    }

    private void icon_zomato(List<Card_configuration> thumbnailmedialist, ViewHolderIconScroll vh2) {
        // Passes the WeakReference itself rather than the dereferenced context, because
        // HouzzIconAdapter's constructor takes the reference.
        vh2.recyclerzomato_icons.setAdapter(new HouzzIconAdapter(thumbnailmedialist, context));

    }

    private void configureViewHolderIcon(ViewHolderIconScroll vh2, int position) {

        int post = vh2.getAdapterPosition();
        // Every bind installs a new HouzzIconAdapter built from this card's cardiconitems.
        icon_zomato(items.get(post).cardiconitems, vh2);
    }

    /**
     * A non-static inner class, so its constructor can read the adapter's context when sizing the
     * image; it is the holder for type 1.
     */
    public class ViewHolderLarge extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView defaultimg;
        public TextView txt_card;
        final CardView card_one;
        public FrameLayout frame;

        public ViewHolderLarge(View singleRow) {
            super(singleRow);
            frame = (FrameLayout) singleRow.findViewById(R.id.frame);
            imageView = (ImageView) singleRow.findViewById(R.id.img_card);
            defaultimg = (ImageView) singleRow.findViewById(R.id.medium_default_img);
            txt_card = (TextView) singleRow.findViewById(R.id.text_large);
            card_one = (CardView) singleRow.findViewById(R.id.card_one);
            // The image's height comes from Utility.getBannerHeight with 1, the same number as
            // this holder's view type, and its width fills the parent.
            FrameLayout.LayoutParams prams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 1));
            imageView.setLayoutParams(prams);

        }
    }

    public class ViewHolderSmall extends RecyclerView.ViewHolder {
        final CardView card_one;
        final ImageView mImageView;
        final ImageView default_img_small;
        final TextView text_large;
        FrameLayout frame;

        public ViewHolderSmall(View singleRow) {
            super(singleRow);
            frame = (FrameLayout) itemView.findViewById(R.id.frame);
            mImageView = (ImageView) itemView.findViewById(R.id.img_card);
            default_img_small = (ImageView) itemView.findViewById(R.id.default_img_small);
            text_large = (TextView) itemView.findViewById(R.id.text_large);
            card_one = (CardView) itemView.findViewById(R.id.card_one);

            // Here the banner height, computed with 3 as for type 3, is applied to the default
            // placeholder image, not to mImageView.
            FrameLayout.LayoutParams prams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 3));
            default_img_small.setLayoutParams(prams);
        }
    }

    public class ViewHolderThumbnail extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;

        public ViewHolderThumbnail(View singleRow) {
            super(singleRow);
            recyclerzomato_icons = (RecyclerView) singleRow.findViewById(R.id.recyclerzomato_icons);
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            final float scale = context.get().getResources().getDisplayMetrics().density;
            int pixels = (int) (6 * scale);
            // Left and right padding scale with density (2 dp and 6 dp, so 6 and 18 px at density
            // 3), while top and bottom are a fixed 10 raw pixels.
            recyclerzomato_icons.setPadding((int) (2.0f * scale), 10, pixels, 10);

        }
    }

    public class ViewHolderIconScroll extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;

        public ViewHolderIconScroll(View singleRow) {
            super(singleRow);
            recyclerzomato_icons = (RecyclerView) singleRow.findViewById(R.id.recyclerzomato_icons1);
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));

            // The minimum height is a seventh of the static displayMetrics height, for example
            // 1920 / 7 = 274 px.
            recyclerzomato_icons.setMinimumHeight(displayMetrics.heightPixels / 7);

            // The cast requires the nested list's parent in homehouzziconlayout to be a
            // RelativeLayout; the params object is changed in place without a setLayoutParams
            // call.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerzomato_icons.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

        }
    }

    /**
     * The text card uses WebViews so that title, subtitle and description can hold HTML.
     */
    public class ViewHolderText extends RecyclerView.ViewHolder {
        public WebView description;
        public WebView title;
        public WebView subtitle;

        public ViewHolderText(View singleRow) {
            super(singleRow);
            title = (WebView) singleRow.findViewById(R.id.title);
            subtitle = (WebView) singleRow.findViewById(R.id.subtitle);
            description = (WebView) singleRow.findViewById(R.id.description);
        }
    }
}
