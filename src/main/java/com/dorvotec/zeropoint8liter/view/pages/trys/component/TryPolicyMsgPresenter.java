/*
 * Fills a LinearLayout root with a title and bulleted policy lines from a string array, choosing
 * the detailed set or the general set by a flag. The constructor and update both use renderPolicy.
 * It redraws only when the flag differs from the last one drawn, removing the lines it added
 * before and adding fresh ones.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;

public class TryPolicyMsgPresenter {
    @BindView(R.id.tv_campaign_policy_guide_title)
    TextView tvCampaignPolicyGuideTitle;

    private LinearLayout container;
    /**
     * The last flag drawn; it stays null until the first render, so the first non-null flag always
     * draws.
     */
    private Boolean lastState;
    /**
     * Only the views this presenter added, so removing them leaves the title and the other
     * children of root in place.
     */
    private final List<View> addedViews = new ArrayList<>();

    public TryPolicyMsgPresenter(View root, Boolean onlyCountryItem) {
        ButterKnife.bind(this, root);
        // A root that is not a LinearLayout leaves container null, and renderPolicy then does
        // nothing.
        if(root != null && root instanceof LinearLayout) {
            this.container = (LinearLayout) root;
        }

        renderPolicy(onlyCountryItem);
    }

    public void update(Boolean countrySpecific) {
        renderPolicy(countrySpecific);
    }

    private void renderPolicy(Boolean countrySpecific) {
        // Skips a null flag and a repeat of the last one. Example: true then true draws once, and
        // true then false clears the lines and redraws them with the general set.
        if(container != null && countrySpecific != null && (lastState == null || countrySpecific != lastState)) {
            lastState = countrySpecific;
            int arrayResId;
            if(countrySpecific) {
                tvCampaignPolicyGuideTitle.setText(R.string.policy_campaign_select_guide_title_detail);
                arrayResId = R.array.policy_campaign_select_guides_detail;
            } else {
                tvCampaignPolicyGuideTitle.setText(R.string.policy_campaign_select_guide_title);
                arrayResId = R.array.policy_campaign_select_guides;
            }

            // 5dp top margin for each item
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, container.getResources().getDisplayMetrics());

            // bullet span
            BulletSpan span = new BulletSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, container.getResources().getDisplayMetrics()));
            // The old lines are removed before new ones are added, so switching the flag replaces
            // the list instead of appending to it.
            for(View old : addedViews) {
                container.removeView(old);
            }
            addedViews.clear();
            for(String msg : container.getResources().getStringArray(arrayResId)) {
                TextView tv = new TextView(container.getContext());
                tv.setLayoutParams(lp);
                // The single-argument setTextAppearance exists only from API 23; older versions
                // need the form that takes a context.
                if(Build.VERSION.SDK_INT >= 23) {
                    tv.setTextAppearance(R.style.Body13);
                } else {
                    tv.setTextAppearance(container.getContext(), R.style.Body13);
                }

                SpannableStringBuilder builder = new SpannableStringBuilder(msg.toString());
                // The same span object is set on every line.
                builder.setSpan(span, 0, 0, 0);
                tv.setText(builder);
                container.addView(tv);
                addedViews.add(tv);
            }
        }
    }
}
