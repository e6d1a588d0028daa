/*
 * Backs a filterable suggestion list where each row reads "name in category", with both parts
 * coloured in the theme colour. itemList and categ are parallel unfiltered lists. resultList and
 * resultCateg are the parallel rows on screen. The Filter builds new prefix-matched pairs, and
 * publishResults swaps them in. setList has to be called before rows are drawn or filtered, since
 * getView and the filter read the category lists it sets.
 */
package com.talriza.menu.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.syrofen.megobase.handler.MeBaseUtility;
import com.mig.top.android.videos.hd.football.highlights.football.video.highlights.app.R;

import java.util.ArrayList;

public class SearchViewAdaptor extends BaseAdapter implements Filterable {

    private ArrayList<String> resultList;
    private ArrayList<String> itemList;
    private Context context;
    private ArrayList<String> categ;
    private ArrayList<String> resultCateg;
    String color;

    public SearchViewAdaptor(Context context, ArrayList<String> resultList) {
        this.resultList = resultList;
        this.context = context;

        color = MeBaseUtility.getThemeColor(context);
    }

    /**
     * itemList stays the unfiltered source. resultList is rebuilt as a separate copy so that
     * filtering never changes the caller's list. resultCateg holds the category of each row of resultList.
     */
    public void setList(ArrayList<String> item, ArrayList<String> categ) {
        this.itemList = item;
        resultList = new ArrayList<>();
        resultList.addAll(item);
        this.categ = categ;
        resultCateg = categ;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before any list is set, resultList can be null and the count is 0.
        return resultList == null ? 0 : resultList.size();
    }

    @Override
    public String getItem(int i) {
        return resultList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View v = LayoutInflater.from(context).inflate(R.layout.homesearch_itemapp, null, false);
        TextView view1 = (TextView) v.findViewById(android.support.design.R.id.title);
        View line = v.findViewById(R.id.line);
        // For row "Goals" in category "Videos", the HTML is the coloured "Goals", then " in ",
        // then the coloured "Videos". Html.fromHtml turns the font tags into coloured spans.
        String text = "<font color=\""+String.format("%s",color)+"\">" + resultList.get(i) + "</font>";

        String category = "<font color=\""+String.format("%s",color)+"\">" + resultCateg.get(i) + "</font>";
        String set = text +" in "+ category;
        Spanned show = Html.fromHtml(set);
        view1.setText(show);
        // The divider is hidden only under the last row.
        if (i == resultList.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        return v;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults filterResults = new FilterResults();
                // Filter runs this method off the UI thread and fills new lists, so the lists on
                // screen stay unchanged until publishResults. The match is a case-insensitive
                // prefix test: "go" matches "Goals" but not "Top Goals", and an empty constraint
                // matches every entry.
                if (constraint != null) {
                    ArrayList<String> items = new ArrayList<>();
                    ArrayList<String> cats = new ArrayList<>();
                    filterList(itemList, constraint.toString(), items, cats);
                    filterResults.values = new Object[]{items, cats};
                    filterResults.count = items.size();
                } else {
                    ArrayList<String> all = new ArrayList<String>();
                    all.addAll(itemList);
                    // In the null branch the count stays 0. publishResults therefore swaps in the
                    // full lists but calls notifyDataSetInvalidated rather than
                    // notifyDataSetChanged.
                    filterResults.values = new Object[]{all, categ};
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // Rows and categories arrive together in one array, so both lists are replaced at
                // once and stay aligned.
                if (filterResults != null && filterResults.values != null) {
                    Object[] rows = (Object[]) filterResults.values;
                    resultList = (ArrayList<String>) rows[0];
                    resultCateg = (ArrayList<String>) rows[1];
                }
                if ((filterResults != null) && (filterResults.count > 0)) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    private void filterList(ArrayList<String> countryLists, String constraint, ArrayList<String> items, ArrayList<String> cats) {
        // Position i pairs countryLists entry i with categ entry i, so both lists must be aligned
        // and categ at least as long.
        for (int i = 0; i < countryLists.size(); i++) {
            if (countryLists.get(i).toLowerCase().startsWith(constraint.toLowerCase())) {
                items.add(countryLists.get(i));
                cats.add(categ.get(i));
            }
        }


    }
}
