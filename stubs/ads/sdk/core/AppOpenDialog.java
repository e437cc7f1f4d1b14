// Stand-in for the ad SDK's fallback app-open dialog (ads.sdk.core), which no registry serves.
package ads.sdk.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown on return to the app when no app-open ad is ready: a welcome-back line, an (always empty)
 * native slot and a button that hands on to {@link #listener}.
 */
public class AppOpenDialog extends Dialog {
    public AppOpenDialogListener listener;
    public LinearLayout adContainer;
    public Button continueButton;

    public AppOpenDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(getContext());
        title.setText("Welcome back");
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        adContainer = new LinearLayout(getContext());
        adContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(adContainer);

        continueButton = new Button(getContext());
        continueButton.setText("Continue to app");
        continueButton.setOnClickListener(listener);
        root.addView(continueButton);

        setContentView(root);
        if (listener != null) {
            listener.adManager.showNativeAd(adContainer);
        }
    }
}
