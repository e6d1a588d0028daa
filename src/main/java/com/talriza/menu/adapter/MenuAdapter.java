/*
 * Feeds a three-level expandable menu to SwiftAdapter. Level-1 sections come from
 * mConfig.navigation, level-2 sections from each entry's navigationChild list, and level-2 items
 * from each child's navigationSubChild list. SwiftAdapter asks for counts per level and calls the
 * matching create and bind methods. Each bind fills icon, title and expand arrow, and sets a click
 * listener. A row that has children toggles its section and closes the one toggled before it,
 * tracked in categoryIndex or subCategoryIndex. A row without children reports its boxid, pagetype
 * and title through ICategoryClick.
 */
package com.talriza.menu.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.beans.Appfunctions;
import com.syrofen.megobase.beans.Navigation;
import com.syrofen.megobase.beans.NavigationChild;
import com.syrofen.megobase.beans.NavigationSubChild;
import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;
import com.squareup.picasso.Picasso;

public class MenuAdapter extends SwiftAdapter<MenuAdapter.ViewHolder> {
    private ItemIndex categoryIndex;
    private ItemIndex subCategoryIndex;
    private ICategoryClick iCategoryClick;
    private Appfunctions mConfig;
    private Context context;
    private LayoutInflater layoutInflater;
    private LinearLayoutManager mLinearLayoutManager;
    private AuthorisedPreference authorisedPreference;

    /**
     * Every constructor starts from an empty Appfunctions until setData is called. This one leaves
     * mLinearLayoutManager null, so the click handlers skip resetting the arrow of a previously
     * opened row; ThreeLevelFragment builds the adapter this way.
     */
    public MenuAdapter(Context context) {
        this.context = context;
        mConfig = new Appfunctions();
        authorisedPreference = new AuthorisedPreference(context);
        layoutInflater = LayoutInflater.from(context);
    }

    public MenuAdapter(Context context, LinearLayoutManager linearLayoutManager) {
        this(context);
        this.mLinearLayoutManager = linearLayoutManager;
    }

    public void setData(Appfunctions data) {
        openAll();
        mConfig = data;
        notifyDataSetChanged();
    }

    @Override
    public int getNumberOfLvl1Sections() {
        // index.lvl1Section is a position in this same navigation list in every bind and click
        // below.
        return mConfig.navigation.size();
    }

    @Override
    public ViewHolder onCreateLvl1SectionViewHolder(ViewGroup parent) {
        // All three levels inflate the same row layout. Only the holder subclass tells a bind
        // method which level a row is, and each bind does nothing for a holder of another type.
        return new CategoryViewHolder(layoutInflater.inflate(R.layout.maxim_category_menu_item, parent, false));
    }

    @Override
    public void onBindLvl1Section(final ViewHolder holder, final ItemIndex index) {
        if (holder instanceof CategoryViewHolder) {
            final CategoryViewHolder categoryViewHolder = ((CategoryViewHolder) holder);
            final Navigation navigation = mConfig.navigation.get(index.lvl1Section);
            String title = navigation.pagetitle;
            String newStr = title;
            // A run of three spaces splits the title. The shown text is the part before the first
            // run, and the title sent on click has every run removed. For example, "News   Live"
            // shows "News" and passes "NewsLive"; a title without such a run is used unchanged for
            // both.
            if (title.contains("   ")) {
                newStr = title.substring(0, title.indexOf("   "));
                title = title.replace("   ", "");
            }
            System.out.println("MenuAdapter.onBindLvl1Section newstr " + newStr + "<<< " + title);
            // An empty icon string becomes "NA" before it goes to Picasso. The image is resized to
            // 30 by 30 pixels.
            String imageIcon = !navigation.icon.equals("") ? navigation.icon : "NA";
            Picasso.with(context).load(imageIcon).resize(30, 30).into(categoryViewHolder.title_icon);
            categoryViewHolder.title.setText(newStr);
            System.out.println("MenuAdapter.onBindLvl1Section page title=" + title);
            if (navigation.navigationChild.size() > 0) {
                categoryViewHolder.expand.setVisibility(View.VISIBLE);
                // Each bind of a section with children posts openCloseLvl1Section(index, true) to
                // run 500 ms later, on a Handler tied to the binding thread's looper. setOpen runs
                // at once, so the arrow reflects the open state at bind time, not after the
                // delayed call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openCloseLvl1Section(index, true);
                    }
                }, 500);
                categoryViewHolder.setOpen(index);
            } else {
                categoryViewHolder.expand.setVisibility(View.GONE);

            }
            final String finalTitle = title;
            categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigation.navigationChild.size() > 0) {
                        // If a section was toggled before and is still open, its arrow is turned
                        // back to 0 when its row is on screen. That lookup needs the layout
                        // manager from the two-argument constructor.
                        if (categoryIndex != null && isLvl1SectionOpened(categoryIndex.lvl1Section)) {
                            if (mLinearLayoutManager != null && mLinearLayoutManager.findViewByPosition(categoryIndex.position) != null) {
                                mLinearLayoutManager.findViewByPosition(categoryIndex.position).findViewById(R.id.nav_expand).setRotation(0);
                            }
                            // This is a reference comparison of ItemIndex objects; when it
                            // differs, the earlier section is toggled closed before this one is
                            // toggled.
                            if (categoryIndex != index) {
                                openCloseLvl1Section(categoryIndex);
                            }

                        }
                        openCloseLvl1Section(index);
                        categoryViewHolder.setOpen(index);
                        // Remembering this index lets the next click on another section close this
                        // one first.
                        categoryIndex = index;
                    } else {
                        // A section with no children acts as a leaf: the click passes on its
                        // boxid, pagetype and cleaned title, and nothing happens if no listener
                        // was set.
                        if (iCategoryClick != null) {
                            iCategoryClick.onClick(holder, navigation.boxid, navigation.pagetype, finalTitle);
                        }
                    }
                }
            });

        }
    }

    @Override
    public int getNumberOfLvl2SectionsForSection(int section) {
        // The counts throw if a section index is out of range, so they depend on mConfig staying
        // the data SwiftAdapter last counted.
        return mConfig.navigation.get(section).navigationChild.size();
    }

    @Override
    public ViewHolder onCreateLvl2SectionViewHolder(ViewGroup parent) {
        return new SubCategoryViewHolder(layoutInflater.inflate(R.layout.maxim_category_menu_item, parent, false));
    }

    @Override
    public void onBindLvl2Section(final ViewHolder holder, final ItemIndex index) {
        if (holder instanceof SubCategoryViewHolder) {
            final SubCategoryViewHolder subCategoryViewHolder = (SubCategoryViewHolder) holder;
            final Navigation navigation = mConfig.navigation.get(index.lvl1Section);
            final NavigationChild navigationChild = navigation.navigationChild.get(index.lvl2Section);
            // Left padding in pixels indents level-2 rows past level-1 rows; items use a larger
            // indent below.
            subCategoryViewHolder.linear_main_nav_drawer.setPadding(50, 10, 10, 10);
            // Level-2 rows and items show the icon of their level-1 entry, not one of their own.
            String imageIcon = !navigation.icon.equals("") ? navigation.icon : "NA";
            Picasso.with(context).load(imageIcon).resize(30, 30).into(subCategoryViewHolder.title_icon);
            String title = navigationChild.pagetitle;
            String str = title;
            if (title.contains("   ")) {
                str = title.substring(0, title.indexOf("   "));
                title = title.replace("   ", "");
            }
            System.out.println("MenuAdapter.onBindLvl2Section str " + str + "<<" + title);
            subCategoryViewHolder.title.setText(str);
            if (navigationChild.navigationSubChild.size() > 0) {
                subCategoryViewHolder.expand.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openCloseLvl2Section(index, true);
                    }
                }, 500);
                subCategoryViewHolder.setOpen(index);
            } else {
                subCategoryViewHolder.expand.setVisibility(View.GONE);
            }
            final String finalTitle = title;
            subCategoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigationChild.navigationSubChild.size() > 0) {
                        // Same open, close and track logic as level 1, keyed by both section
                        // indexes and remembered in subCategoryIndex.
                        if (subCategoryIndex != null && isLvl2SectionOpened(subCategoryIndex.lvl1Section, subCategoryIndex.lvl2Section)) {
                            if (mLinearLayoutManager != null && mLinearLayoutManager.findViewByPosition(subCategoryIndex.position) != null) {
                                mLinearLayoutManager.findViewByPosition(subCategoryIndex.position).findViewById(R.id.nav_expand).setRotation(0);
                            }
                            if (subCategoryIndex != index) {
                                openCloseLvl2Section(subCategoryIndex);
                            }
                        }
                        openCloseLvl2Section(index);
                        subCategoryViewHolder.setOpen(index);
                        subCategoryIndex = index;
                    } else {
                        if (iCategoryClick != null) {
                            iCategoryClick.onClick(holder, navigationChild.boxid, navigationChild.pagetype, finalTitle);
                        }
                    }
                }
            });
        }
    }


    @Override
    public int getNumberOfLvl2ItemsForSection(int lvl1Section, int lvl2Section) {
        // The item count for a level-2 section is the length of its navigationSubChild list,
        // reached through both section indexes.
        return mConfig.navigation.get(lvl1Section).navigationChild.get(lvl2Section).navigationSubChild.size();
    }

    @Override
    public ViewHolder onCreateLvl2ItemViewHolder(ViewGroup parent) {
        return new SubCategoryItemViewHolder(layoutInflater.inflate(R.layout.maxim_category_menu_item, parent, false));
    }

    @Override
    public void onBindLvl2Item(final ViewHolder holder, ItemIndex index) {
        if (holder instanceof SubCategoryItemViewHolder) {
            SubCategoryItemViewHolder subCategoryItemViewHolder = (SubCategoryItemViewHolder) holder;
            final Navigation navigation = mConfig.navigation.get(index.lvl1Section);
            final NavigationChild navigationChild = navigation.navigationChild.get(index.lvl2Section);
            final NavigationSubChild navigationSubChild = navigationChild.navigationSubChild.get(index.item);
            subCategoryItemViewHolder.linear_main_nav_drawer.setPadding(70, 10, 10, 10);
            // Items are the deepest level and never expand, so their arrow is always hidden.
            subCategoryItemViewHolder.expand.setVisibility(View.GONE);
            String imageIcon = !navigation.icon.equals("") ? navigation.icon : "NA";
            Picasso.with(context).load(imageIcon).resize(30, 30).into(subCategoryItemViewHolder.title_icon);
            String title = navigationSubChild.pagetitle;
            String str = title;
            if (title.contains("   ")) {
                str = title.substring(0, title.indexOf("   "));
                title = title.replace("   ", "");

            }
            subCategoryItemViewHolder.title.setText(str);


            System.out.println("MenuAdapter.onBindLvl2Item str " + str + "<<" + title);

            final String finalTitle = title;
            subCategoryItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iCategoryClick != null) {
                        // Items are always leaves, so every click on one is reported with the
                        // item's own boxid, pagetype and cleaned title.
                        iCategoryClick.onClick(holder, navigationSubChild.boxid, navigationSubChild.pagetype, finalTitle);
                    }
                }
            });

        }

    }

    public void setCategoryClick(ICategoryClick categoryClick) {
        iCategoryClick = categoryClick;
    }

    /**
     * categoryId receives a boxid and type receives a pagetype from whichever level was clicked.
     * title has its three-space runs removed.
     */
    public interface ICategoryClick {
        void onClick(ViewHolder holder, String categoryId, String type, String title);
    }

    /**
     * The four view lookups run once per holder and are reused on every rebind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView title_icon;
        public TextView title;
        public ImageView expand;
        public RelativeLayout linear_main_nav_drawer;

        public ViewHolder(View itemView) {
            super(itemView);
            title_icon = (ImageView) itemView.findViewById(R.id.nav_icon);
            title = (TextView) itemView.findViewById(R.id.nav_text);
            expand = (ImageView) itemView.findViewById(R.id.nav_expand);
            linear_main_nav_drawer = (RelativeLayout) itemView.findViewById(R.id.linear_main_nav_drawer);

        }
    }

    public class CategoryViewHolder extends ViewHolder {

        public CategoryViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A rotation of 180 marks an open section and 0 a closed one; the click handlers reset
         * other rows to 0 to match this rule.
         */
        public void setOpen(ItemIndex index) {
            if (isLvl1SectionOpened(index.lvl1Section)) {
                expand.setRotation(180);
            } else {
                expand.setRotation(0);
            }
        }
    }

    public class SubCategoryViewHolder extends ViewHolder {

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
        }

        public void setOpen(ItemIndex index) {
            // The same rule for level-2 sections, keyed by the level-1 and level-2 indexes
            // together.
            if (isLvl2SectionOpened(index.lvl1Section, index.lvl2Section)) {
                expand.setRotation(180);
            } else {
                expand.setRotation(0);
            }
        }
    }

    public class SubCategoryItemViewHolder extends ViewHolder {

        public SubCategoryItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
