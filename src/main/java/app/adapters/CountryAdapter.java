/*
 * Supplies list rows of Endpoint (name, code, flag image) and filters them by name. The
 * constructor sets the full list and the shown list to the same list.
 * CountryFilter.performFiltering builds a list of matching copies. publishResults makes that list
 * the shown list, toggles the activity's static no-results text and refreshes the view. getCount,
 * getItem and getView read only the shown list, so positions refer to the current filter result.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_WhatsappDirect;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.model.Endpoint;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

public class CountryAdapter extends BaseAdapter implements Filterable {
    public Context context;
    public CountryFilter filter;
    /**
     * Static, so all instances share it. After a filter run with matches it holds the allItems
     * index of the last match; an empty constraint or a run with no match leaves it unchanged.
     */
    public static int lastMatchPosition;
    /**
     * Unfiltered source list; nothing here replaces it after construction, and every filter run
     * reads it.
     */
    public ArrayList<Endpoint> allItems;
    /**
     * Rows currently shown; it starts as the same list object as allItems.
     */
    public ArrayList<Endpoint> items;

    public class CountryFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty constraint returns the full list itself rather than a copy.
            if (constraint == null || constraint.length() <= 0) {
                filterResults.count = CountryAdapter.this.allItems.size();
                filterResults.values = CountryAdapter.this.allItems;
            } else {
                // Matching is case-insensitive substring on the name: "in" matches "India" and
                // "Spain".
                String filterString = constraint.toString().toUpperCase();
                ArrayList<Endpoint> filteredCountries = new ArrayList<>();
                for (int i = 0; i < CountryAdapter.this.allItems.size(); i++) {
                    if (CountryAdapter.this.allItems.get(i).name.toUpperCase().contains(filterString)) {
                        // Each match is copied into a new Endpoint. With allItems India, Peru,
                        // Spain and constraint "in", indexes 0 and 2 match, lastMatchPosition ends
                        // at 2 and count is 2.
                        Endpoint country = new Endpoint(CountryAdapter.this.allItems.get(i).name, CountryAdapter.this.allItems.get(i).code, CountryAdapter.this.allItems.get(i).flagResource);
                        CountryAdapter.lastMatchPosition = i;
                        filteredCountries.add(country);
                    }
                }
                filterResults.count = filteredCountries.size();
                filterResults.values = filteredCountries;
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            int emptyMessageVisibility;
            // The unchecked cast swaps in the result list that performFiltering built.
            CountryAdapter.this.items = (ArrayList) results.values;
            if (results.count > 0) {
                // The no-results text shows only when nothing matched.
                emptyMessageVisibility = View.GONE;
            } else {
                emptyMessageVisibility = View.VISIBLE;
            }
            // A static view of the activity; if it is null when results are published, this throws
            // NullPointerException.
            HD_Activity_WhatsappDirect.noResultsText.setVisibility(emptyMessageVisibility);
            CountryAdapter.this.notifyDataSetChanged();
        }
    }

    public CountryAdapter(Context context, ArrayList<Endpoint> data) {
        this.context = context;
        this.items = data;
        this.allItems = data;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created on every call but kept only when inflating; otherwise the holder
        // stored in the view's tag replaces it.
        CountryViewHolder holder = new CountryViewHolder();
        if (convertView == null) {
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hd_item_country, null);
            holder.nameView = convertView.findViewById(R.id.wpCountryNameTV);
            holder.codeView = convertView.findViewById(R.id.wpCountryCodeTV);
            holder.flagView = convertView.findViewById(R.id.wpFlagsIV);
            convertView.setTag(holder);
        } else {
            holder = (CountryViewHolder) convertView.getTag();
        }
        holder.nameView.setText(this.items.get(position).name);
        holder.codeView.setText(this.items.get(position).code);
        Integer flagResource = this.items.get(position).flagResource;
        // Glide loads the flag resource scaled to fit inside 44 by 24 pixels, keeping its aspect
        // ratio.
        Glide.with(this.context).load(flagResource).override(44, 24).centerInside().into(holder.flagView);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created lazily on the first call, and later calls reuse that one filter.
        if (this.filter == null) {
            this.filter = new CountryFilter();
        }
        return this.filter;
    }

    public static class CountryViewHolder {
        public TextView codeView;
        public ImageView flagView;
        public TextView nameView;
    }
}
