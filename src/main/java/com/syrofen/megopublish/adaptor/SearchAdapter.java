/*
 * Supplies drop-down suggestions from search terms stored as Gson JSON under "searchdatahistory".
 * The constructor loads them once into history. The Filter picks the terms that contain what is
 * typed, ignoring case. publishResults swaps the matches into shown, the list the adapter methods
 * read. Terms saved after construction appear only in a new adapter.
 */
package com.syrofen.megopublish.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.rest.outgoing.SearchDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Offers the stored search history ("searchdatahistory") that holds what is typed.
 */
public class SearchAdapter extends BaseAdapter implements Filterable {

	private Context context;
	private List<String> history = new ArrayList<>();
	private List<String> shown = new ArrayList<>();

	public SearchAdapter(Context context) {
		this.context = context;
		// A stored value that parses to null leaves history empty.
		SearchDataStore store = new Gson().fromJson(new AppPreference(context).getString("searchdatahistory"), SearchDataStore.class);
		if (store != null && store.searchdata != null)
			history.addAll(store.searchdata);
		shown.addAll(history);
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public String getItem(int position) {
		return shown.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row layout is a single TextView, which makes the cast below valid for new and reused
		// views.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
		((TextView) convertView).setText(getItem(position));
		return convertView;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				List<String> matches = new ArrayList<>();
				// A null constraint becomes "", which every term contains, so empty text shows the
				// whole history. Example: "Sho" becomes "sho" and matches "Shoes" and "running
				// shoes".
				String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
				// This runs on a Filter worker thread and only reads history; shown is replaced on
				// the UI thread in publishResults.
				for (String term : history) {
					if (term.toLowerCase(Locale.getDefault()).contains(typed))
						matches.add(term);
				}
				FilterResults results = new FilterResults();
				results.values = matches;
				results.count = matches.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				shown = (List<String>) results.values;
				notifyDataSetChanged();
			}
		};
	}
}
