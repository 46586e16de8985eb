/*
 * Hosts one review list fragment under a titled action bar, choosing the fragment from the launch
 * intent's extras. The newIntent builders write the "id", "score", "data_key", "sort" and
 * "category" extras, and setupContent reads them back. A non-negative "id" selects a member's
 * review list; otherwise "sort" chooses between the latest and popular lists. onCreate must bind
 * views before setupContent, because setupContent uses the bound action bar. Enter and exit
 * animations are switched off, and the fragment is removed again in onDestroy.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment.DetailReviewListFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment.LatestReviewListFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment.PopularReviewListFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment.ReviewListBaseFragment;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.utils.FragmentHelper;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

public class ReviewListActivity extends BaseActivity{
    /**
     * Fragment that setupContent places in the container; onDestroy removes it and clears the
     * reference.
     */
    ReviewListBaseFragment listFragment;
    @BindView(com.dorvotec.zeropoint8liter.R.id.actionBar)
    SubActionBar actionBar;

    /**
     * Builds an intent for one member's reviews; the member level travels under the "score" key,
     * and setupContent passes it on to the member fragment.
     */
    public static Intent newIntent(Context context, String dataKey, Long memberId, int memberLevel){
        Intent intent = new Intent(context, ReviewListActivity.class);
        intent.putExtra("data_key", dataKey);
        intent.putExtra("id", memberId);
        intent.putExtra("score", memberLevel);
        return intent;
    }

    /**
     * Builds an intent with no member id, so setupContent takes the sort branch; the sort is
     * stored as its string form and parsed back with Sort.getEnum.
     */
    public static Intent newIntent(Context context, ApiEnums.Sort sort, String seeMoreEventListener){
        Intent intent = new Intent(context, ReviewListActivity.class);
        intent.putExtra("sort", sort.toString());
        intent.putExtra("data_key", seeMoreEventListener);
        return intent;
    }

    /**
     * Reuses the sort builder and adds a category, which only the NEW sort branch reads.
     */
    public static Intent newIntent(Context context, ApiEnums.Sort sort, ApiEnums.ReviewCategory category,
                                               String seeMoreEventListener) {
        Intent intent = newIntent(context, sort, seeMoreEventListener);
        intent.putExtra("category", category.toString());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the launch-timing mark under this class name before the framework call; onStart
        // and onResume follow the same pattern.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.v2.view.pages.review.activity.ReviewListActivity");
        super.onCreate(savedInstanceState);
        // Passing zero for both animations shows the screen without an enter transition.
        overridePendingTransition(0, 0);
        setContentView(com.dorvotec.zeropoint8liter.R.layout.activity_common_review_list);
        // Binding must come before setupContent, which dereferences actionBar.
        ButterKnife.bind(this);
        setupContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(listFragment != null){
            FragmentHelper.removeFragment(getSupportFragmentManager(), listFragment);
            listFragment = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing directly and then zeroing the transition closes the screen without an exit
        // animation; the action bar back button also routes here.
        finish();
        overridePendingTransition(0, 0);
    }

    private void setupContent(){
        actionBar.setTitle(getString(com.dorvotec.zeropoint8liter.R.string.review_list_title));
        actionBar.setSubActionBarInteraction(id -> {
            switch (id){
                case 1: // back button
                    onBackPressed();
                    break;
                default:
                    break;
            }
        });
        Intent intent = getIntent();
        // A missing "id" extra reads as -1, which sends the sort-based intents down the else
        // branch.
        Long memberId = intent.getLongExtra("id", -1);

        String cb = intent.getStringExtra("data_key"); // callback

        // Example: newIntent(ctx, key, 42L, 3) yields memberId 42 and score 3, so a member review
        // list is built; the sort builders leave memberId at -1.
        if(memberId >= 0){ // get member reviews
            listFragment = DetailReviewListFragment.newInstance(cb, memberId,
                    intent.getIntExtra("score", 0));
        }else{
            ApiEnums.Sort sort = ApiEnums.Sort.getEnum(intent.getStringExtra("sort"));
            switch (sort){
                case NEW:
                    listFragment = LatestReviewListFragment.newInstance(
                            ApiEnums.ReviewCategory.getEnum(intent.getStringExtra("category")), cb);
                    break;
                case POPULAR:
                    listFragment = PopularReviewListFragment.newInstance(cb);
                    break;
                default:
                    break;
            }
        }
        // Attaches the chosen fragment into the container view of the inflated layout.
        FragmentHelper.startFragment(getSupportFragmentManager(), R.id.container, listFragment);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.v2.view.pages.review.activity.ReviewListActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.v2.view.pages.review.activity.ReviewListActivity");
        super.onStart();
    }

}
