/*
 * Binds a pages reply to a RecyclerView, one inflated row per element. The page type is fixed at
 * construction and decides for every row whether the event name shows. setData swaps in the
 * caller's list and redraws all rows.
 */
package adaptors;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import engage.mego.com.pageslibrary.R;
import rest.incoming.PagesElements;

/**
 * One row per element of a pages reply: its title and description, and for events the event's
 * name.
 */
public class PagesRecyclerAdaptor extends RecyclerView.Adapter<PagesRecyclerAdaptor.ViewHolder> {
    private Context context;
    private String pageType;
    private ArrayList<PagesElements> elements = new ArrayList<PagesElements>();

    public PagesRecyclerAdaptor(Context context, String pageType) {
        this.context = context;
        this.pageType = pageType;
    }

    public void setData(ArrayList<PagesElements> elements) {
        // The list is held by reference, not copied, so later changes to it by the caller show up
        // on the next bind.
        this.elements = elements;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.pages_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PagesElements element = elements.get(position);
        holder.title.setText(element.title);
        holder.description.setText(element.description);
        // The comparison ignores case, so "Events" and "EVENTS" also show the event name.
        if (pageType.equalsIgnoreCase("events")) {
            holder.eventName.setVisibility(View.VISIBLE);
            holder.eventName.setText(element.eventname);
        } else {
            // Rows are recycled, so the event name must be hidden here explicitly, or a row last
            // bound as an event would keep it.
            holder.eventName.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, description, eventName;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.pages_title);
            description = (TextView) itemView.findViewById(R.id.pages_description);
            eventName = (TextView) itemView.findViewById(R.id.pages_eventname);
        }
    }
}
