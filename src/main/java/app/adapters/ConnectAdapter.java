/*
 * Shows a RecyclerView list of strings. Each "ad" entry becomes a native banner row and every
 * other entry becomes a connect row, with the same text in three labels. getItemViewType picks
 * type 1 or 0, onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills
 * the row. Banner rows go to AdManager.showNativeBanner; connect rows get a tap handler that shows
 * an interstitial with an OpenConnectModeAction callback. The adapter keeps the list passed in, so
 * later changes to that list appear only after the adapter is notified.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.MiracastItemListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.listeners.OpenConnectModeAction;

import ads.AdManager;

import java.util.List;

public class ConnectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    
    /**
     * Backing list: its size is the row count and each string decides its row's type.
     */
    public List<String> items;
    /**
     * May be null, in which case taps on connect rows do nothing.
     */
    public ConnectClickListener clickListener;

    /**
     * Declares no methods; the tap handler casts it to MiracastItemListener to reach that
     * listener's activity.
     */
    public interface ConnectClickListener {
    }


    public ConnectAdapter(Activity activity, List<String> items, ConnectClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.clickListener = listener;
    }

    // entries equal to "ad" are shown as native banner rows
    @Override
    public int getItemViewType(int position) {
        // The comparison is exact and case-sensitive, so "Ad" is a normal row; a null entry throws
        // NullPointerException.
        if (this.items.get(position).equals("ad")) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.native_banner_ad, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hd_item_connect, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type decides the holder class, so the casts below match what onCreateViewHolder
        // built for that same type.
        if (getItemViewType(position) == 0) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.nameView.setText(this.items.get(position));
            itemViewHolder.nameView2.setText(this.items.get(position));
            itemViewHolder.nameView3.setText(this.items.get(position));
            // A new listener is set on every bind, replacing the one left on a recycled row.
            itemViewHolder.callToActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps do nothing without a listener; a listener that is not a
                    // MiracastItemListener throws ClassCastException.
                    if (ConnectAdapter.this.clickListener != null) {
                        MiracastItemListener miracastListener = (MiracastItemListener) ConnectAdapter.this.clickListener;
                        // OpenConnectModeAction wraps the listener and is passed as the callback
                        // for the item placement.
                        AdManager.getInstance(miracastListener.activity).showInterstitial(miracastListener.activity, new OpenConnectModeAction(miracastListener), "", AdManager.itemPlacement);
                    }
                }
            });
            return;
        }
        // The banner call repeats on every bind, including each time a recycled banner holder is
        // rebound.
        AdManager.getInstance(this.activity).showNativeBanner(((AdViewHolder) holder).adLayout);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Holds the looked-up views so that binding does not call findViewById again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        
        public TextView nameView;
        public TextView nameView2;
        public TextView nameView3;
        public TextView callToActionView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tvConnectName);
            this.nameView2 = itemView.findViewById(R.id.tvConnectName1);
            this.nameView3 = itemView.findViewById(R.id.tvConnectName2);
          
            // The view that takes the tap for this row.
            this.callToActionView = itemView.findViewById(R.id.ad_call_to_action);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adLayout;

        public AdViewHolder(View itemView) {
            super(itemView);
            this.adLayout = itemView.findViewById(R.id.ad_native_banner);
        }
    }
}
