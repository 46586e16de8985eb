/*
 * Runs a search screen that takes a keyword and shows the results grouped as buy, review and try
 * sections. It opens on a search panel with recent keywords kept in a local Realm database and
 * popular keywords fetched from the server, unless the launching intent carries a keyword, in
 * which case it searches right away. Typing a term, tapping a hashtag or tapping a tag calls
 * performSearch. performSearch saves the keyword, requests results and fills the sectioned
 * adapter. One shared animation listener finishes each show or hide step: it sets view visibility
 * and ends the activity once the close animation is done.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.Features;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.model.manager.db.SearchKeyword;
import com.dorvotec.zeropoint8liter.model.manager.db.UserDbManager;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.model.review.Review;
import com.dorvotec.zeropoint8liter.network.model.search.SearchBuyItem;
import com.dorvotec.zeropoint8liter.network.model.search.SearchCollectionList;
import com.dorvotec.zeropoint8liter.network.model.search.SearchPopularWordItem;
import com.dorvotec.zeropoint8liter.network.model.search.SearchPopularWordList;
import com.dorvotec.zeropoint8liter.network.model.search.SearchTryItem;
import com.dorvotec.zeropoint8liter.network.requester.search.SearchCollectionRequester;
import com.dorvotec.zeropoint8liter.network.requester.search.SearchPopularWordRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.adapter.ReviewTagAdapter;
import com.dorvotec.zeropoint8liter.view.pages.review.component.ReviewTagHolder;
import com.dorvotec.zeropoint8liter.view.pages.search.adapter.SearchResultAdapter;
import com.dorvotec.zeropoint8liter.view.pages.search.component.SearchItemHolder;
import com.dorvotec.zeropoint8liter.view.pages.search.component.SearchSectionFooterHolder;
import com.dorvotec.zeropoint8liter.view.pages.search.component.SearchSectionHeaderHolder;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.FontEditText;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import rx.Observable;
import rx.functions.Action1;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.actionBar)
    SubActionBar actionBar;

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.vPopularCont)
    View vPopularCont;

    @BindView(R.id.vRecentlyCont)
    View vRecentlyCont;

    @BindView(R.id.vResultCont)
    View vResultCont;

    @BindView(R.id.btClose)
    ImageButton btClose;

    @BindView(R.id.etInput)
    FontEditText etInput;

    @BindView(R.id.ibDelete)
    ImageButton ibDelete;

    @BindView(R.id.tvRecently)
    TextView tvRecently;

    @BindView(R.id.tvPopular)
    TextView tvPopular;

    @BindView(R.id.vBackground)
    View vBackground;

    @BindView(R.id.llTag)
    LinearLayout llTag;

    @BindView(R.id.rvTag)
    RecyclerView rvTag;

    @BindView(R.id.rvItem)
    RecyclerView rvItem;

    /**
     * Shared Realm from UserDbManager. loadRecentKeywords and saveKeyword read and write
     * SearchKeyword rows through it, so setupViews must assign it before either runs.
     */
    private Realm realm;
    private ReviewTagAdapter tagAdapter;
    private SearchResultAdapter resultAdapter;

    private Animation fadeInAnim;
    private Animation fadeOutAnim;

    private Animation containerSlideInAnim;
    private Animation containerSlideOutAnim;

    private Animation resultShowAnim;
    private Animation resultHideAnim;

    /**
     * Keyword of the search now shown. performSearch compares against it to skip repeat searches,
     * and the "more" footer passes it to SearchListActivity. resetSearch clears it so the same
     * word can be searched again.
     */
    private String keyword;

    /**
     * True while the screen was opened with a keyword and the user has not asked for a fresh
     * search. When a result list or search error is dismissed, it decides between closing the
     * activity and going back to the search panel.
     */
    private boolean hasInitialKeyword;
    /**
     * Set once the close animation starts. It stops a second close from starting it again, and it
     * tells the animation listener to finish the activity when the container slide-out ends.
     */
    private boolean closing;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns off the default window transition, so only the view animations below are seen.
        overridePendingTransition(0, 0);

        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // Filled by newIntent(Context, String). Only a non-empty value counts as an initial
        // keyword.
        final String initialKeyword = getIntent().getStringExtra("KEYWORD");
        hasInitialKeyword = !TextUtils.isEmpty(initialKeyword);

        setupViews();

        AnalyticsWrapper.postSiteTracker(getApplicationContext(), "MY_SEARCH_01");

        // With an initial keyword the search panel is never animated in and the recent and popular
        // lists are not loaded here. performSearch loads both itself.
        if (hasInitialKeyword) {

            performSearch(initialKeyword);
        } else {

            loadRecentKeywords();
            loadPopularKeywords();

            showSearchUi();
        }
    }

    @Override
    public void onBackPressed() {

        close();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Request code 1000 comes from the "more" footer, which opens SearchListActivity for one
        // result type.
        switch (requestCode) {
            case 1000:

                // A keyword chosen there comes back under "WORD" and runs a new search in this
                // screen.
                if (resultCode == RESULT_OK) {

                    final String keyword = data.getStringExtra("WORD");

                    performSearch(keyword);
                } else {

                    // On cancel, a screen opened with a keyword closes. Otherwise, if the action
                    // bar is still hidden, the panel is reset. The action bar is hidden from the
                    // start of performSearch until its results arrive.
                    if (hasInitialKeyword) {

                        close();
                    } else if (actionBar.getVisibility() == View.GONE) {

                        resetSearch();
                    }
                }
                break;
        }
    }

    /**
     * Plays the exit_to_right transition. The override has to come after finish() to apply to this
     * exit.
     */
    @Override
    public void finishWithAnim() {

        finish();

        overridePendingTransition(0, R.anim.exit_to_right);
    }

    /**
     * Runs from the close button, a tap on the dimmed background, the back key and the action
     * bar's action 1.
     */
    @OnClick({ R.id.btClose, R.id.vBackground })
    public void close() {

        CommonUtil.hideKeyPad(etInput);

        // While results are shown the activity ends at once with a slide to the right. From the
        // search panel it ends only after the fade and slide-out animations, through the listener.
        if (vResultCont.getVisibility() == View.VISIBLE) {

            finishWithAnim();
        } else {

            if (!closing) {

                synchronized (this) {

                    closing = true;

                    startCloseAnimation();
                }
            }
        }
    }

    /**
     * Clearing the text also hides this button, through the text watcher in setupViews.
     */
    @OnClick(R.id.ibDelete)
    public void delete() {

        etInput.setText("");
    }

    //private

    private void setupViews() {

        // The animations have to exist first: showSearchUi and the listener compare against these
        // instances.
        loadAnimations();

        realm = UserDbManager.getInstance(this.getApplicationContext()).getRealm();

        etInput.removeTextWatcher();
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Shows the clear button only while the field has text. For example, "a" shows it and
            // deleting back to empty hides it.
            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() > 0) {

                    ibDelete.setVisibility(View.VISIBLE);
                } else {

                    ibDelete.setVisibility(View.GONE);
                }
            }
        });

        etInput.setDisallowChangeGravity(true);
        etInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        etInput.setTextColor(getResources().getColor(R.color.black));
        etInput.setBackground(null);
        // Handles only the keyboard's search action, using the trimmed text. It returns true for
        // every editor action, so none of them reaches the default handling.
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if(actionId == EditorInfo.IME_ACTION_SEARCH) {

                    final String keyword = v.getText().toString().trim();

                    if(!TextUtils.isEmpty(keyword)) {

                        // These command words change stored preferences instead of searching.
                        // "gotorealserver" must match exactly, while "gotoqaserver" ignores case.
                        // Each call to finishAffinity() closes this activity and the ones below it
                        // in the task.
                        if (keyword.equals("gotorealserver")) {

                            PreferenceManager.getInstance(SearchActivity.this).remove(PreferenceManager.PreferenceKey.ConnectServer);

                            CommonUtil.hideKeyPad(etInput);

                            finishAffinity();
                        } else if (keyword.equalsIgnoreCase("gotoqaserver")) {

                            // The activities close only if the preference write reports success.
                            final boolean isSave = PreferenceManager.getInstance(SearchActivity.this).put(PreferenceManager.PreferenceKey.ConnectServer, Features.ConnectServer.QA.name());

                            if (isSave) {

                                CommonUtil.hideKeyPad(etInput);

                                finishAffinity();
                            }

                        } else if (keyword.startsWith("api-ver:")) {

                            // Everything after each "api-ver:" marker is joined into the stored
                            // value. "api-ver:5" splits into "" and "5" and stores "5".
                            final String[] splitArray = keyword.split("api-ver:");
                            String apiVersionCode = "";

                            if (splitArray.length > 1) {

                                for (int i = 1; i < splitArray.length; i++) {

                                    apiVersionCode += splitArray[i];
                                }
                            }

                            final boolean isSuccess = PreferenceManager.getInstance(SearchActivity.this).put(PreferenceManager.PreferenceKey.ApiVersion, apiVersionCode);

                            if (isSuccess) {

                                CommonUtil.hideKeyPad(etInput);

                                finishAffinity();
                            }

                        } else {

                            // A normal term slides the search panel away before the results open.
                            hideContainer();

                            performSearch(keyword);
                        }
                    }
                }

                return true;
            }
        });

        tvRecently.setMovementMethod(LinkMovementMethod.getInstance());
        tvRecently.setHighlightColor(Color.TRANSPARENT);

        tvPopular.setMovementMethod(LinkMovementMethod.getInstance());
        tvPopular.setHighlightColor(Color.TRANSPARENT);

        // Action 1 closes the screen. Action 5 returns to the search panel and clears
        // hasInitialKeyword, so later cancels reset the panel instead of closing.
        actionBar.setSubActionBarInteraction(new SubActionBar.SubActionBarInteraction() {
            @Override
            public void onSubActionBarClick(final int action) {

                switch (action) {
                    case 1:

                        close();
                        break;
                    case 5:

                        hasInitialKeyword = false;

                        resetSearch();
                        break;
                }
            }
        });

        // Popular tags for the current results scroll in one horizontal row.
        rvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        //adapter
        tagAdapter = new ReviewTagAdapter(){

            @Override
            public ReviewTagHolder getViewHolder(ViewGroup parent) {

                final ReviewTagHolder holder = new ReviewTagHolder(parent);
                // Tapping a tag searches for it directly. The search panel is already hidden while
                // results are shown.
                holder.setItemAction(new ReviewTagHolder.ReviewTagInteraction() {
                    @Override
                    public void onTagClicked(final String tag) {

                        performSearch(tag);
                    }
                });

                return holder;
            }
        };

        rvTag.setAdapter(tagAdapter);
        ibDelete.setVisibility(View.GONE);

        // Builds a holder for each row kind of the sectioned result list and routes clicks from
        // those rows.
        resultAdapter = new SearchResultAdapter(this, rvItem) {

            @Override
            public SearchSectionHeaderHolder getSectionHeaderViewHolder(ViewGroup parent) {
                return new SearchSectionHeaderHolder(parent);
            }

            @Override
            public SearchItemHolder getItemViewHolder(ViewGroup parent) {

                final SearchItemHolder holder = new SearchItemHolder(parent);
                holder.setItemAction(new SearchItemHolder.SearchItemInteraction() {
                    @Override
                    public void onItemAction(final SearchItemHolder.ItemData data) {

                        // Opens the detail screen that matches the tapped row's type with that
                        // row's id. Buy rows also pass a tracking event.
                        if (data.getType() == ApiEnums.SearchCollectionType.BUY) {

                            final Intent goDetail = ItemDetailActivity.newIntent(SearchActivity.this, data.getId(), null);
                            goDetail.putExtra("TrackingEvent",ItemDetailActivity.TrackingEvent.SEARCH_BUYDETAIL);

                            startActivityWithAnim(goDetail);
                        } else if (data.getType() == ApiEnums.SearchCollectionType.TRY) {

                            startActivityWithAnim(TryDetailActivity.newIntent(SearchActivity.this, data.getId()));
                        } else if (data.getType() == ApiEnums.SearchCollectionType.REVIEW) {

                            startActivityWithAnim(ReviewDetailActivity.newIntent(SearchActivity.this, data.getId(), ReviewDetailActivity.TrackingEvent.SEARCH_REVIEWDETAIL));
                        }
                    }
                });

                return holder;
            }

            @Override
            public SearchSectionFooterHolder getSectionFooterViewHolder(ViewGroup parent) {

                final SearchSectionFooterHolder holder = new SearchSectionFooterHolder(parent);
                // The "more" footer clears hasInitialKeyword and opens the full list of one type
                // for the current keyword. That list returns through onActivityResult with request
                // code 1000.
                holder.setMoreAction(new SearchSectionFooterHolder.SearchSectionFooterInteraction() {
                    @Override
                    public void onMore(final ApiEnums.SearchCollectionType type) {

                        hasInitialKeyword = false;

                        final Intent intent = SearchListActivity.newIntent(SearchActivity.this, keyword, type);
                        startActivityForResult(intent, 1000);
                        overridePendingTransition(0, 0);
                    }
                });

                return holder;
            }
        };
    }

    /**
     * One listener serves all six animations and tells them apart by instance. Show animations
     * make their view visible at start; hide animations set it GONE only at the end, so the view
     * stays visible while it animates out.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

            if (animation == resultShowAnim) {

                vResultCont.setVisibility(View.VISIBLE);
            } else if (animation == containerSlideInAnim) {

                container.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            if (animation == fadeOutAnim) {

                vBackground.setVisibility(View.GONE);
            } else if (animation == containerSlideOutAnim) {

                container.setVisibility(View.GONE);

                // A container slide-out that is not part of a close, such as hideContainer, leaves
                // the activity open.
                if (closing) {

                    finish();
                    overridePendingTransition(0, 0);
                }
            } else if (animation == resultHideAnim) {

                vResultCont.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Every animation gets the shared listener and a 400 ms duration, overriding the length set in
     * each resource.
     */
    private void loadAnimations() {

        fadeInAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        containerSlideInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_up);
        containerSlideOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_down);

        resultShowAnim = AnimationUtils.loadAnimation(this, R.anim.enter_from_right);
        resultHideAnim = AnimationUtils.loadAnimation(this, R.anim.exit_to_right);

        fadeInAnim.setAnimationListener(animationListener);
        fadeInAnim.setDuration(400);

        fadeOutAnim.setAnimationListener(animationListener);
        fadeOutAnim.setDuration(400);

        containerSlideInAnim.setAnimationListener(animationListener);
        containerSlideInAnim.setDuration(400);

        containerSlideOutAnim.setAnimationListener(animationListener);
        containerSlideOutAnim.setDuration(400);

        resultShowAnim.setAnimationListener(animationListener);
        resultShowAnim.setDuration(400);

        resultHideAnim.setAnimationListener(animationListener);
        resultHideAnim.setDuration(400);
    }

    /**
     * Called only when there is no initial keyword: it fades in the background, slides up the
     * panel and raises the keyboard.
     */
    private void showSearchUi() {

        container.setVisibility(View.VISIBLE);

        vBackground.startAnimation(fadeInAnim);
        container.startAnimation(containerSlideInAnim);

        //show keyboard
        CommonUtil.showKeyPad(etInput);
    }

    private void hideContainer() {

        container.startAnimation(containerSlideOutAnim);
    }

    /**
     * Fades the background and slides the panel out at the same time. Finishing the activity waits
     * for the slide-out to end, as handled in the listener.
     */
    private void startCloseAnimation() {

        vBackground.startAnimation(fadeOutAnim);
        container.startAnimation(containerSlideOutAnim);
    }

    /**
     * The results view is made visible before its slide-in starts, so it shows during the first
     * frame too.
     */
    private void showResults() {

        //hide keyboard
        CommonUtil.hideKeyPad(etInput);

        vResultCont.setVisibility(View.VISIBLE);
        vResultCont.startAnimation(resultShowAnim);
    }

    /**
     * Returns from results to the search panel. It clears both the field and the current keyword,
     * so searching the same word again is not skipped. The panel slides in while the results slide
     * out.
     */
    private void resetSearch() {

        etInput.setText("");
        this.keyword = "";

        container.startAnimation(containerSlideInAnim);
        vResultCont.startAnimation(resultHideAnim);

        CommonUtil.showKeyPad(etInput);
    }

    private void loadRecentKeywords() {

        // Results are newest first, so every index at 8 or above is an older keyword.
        final RealmResults<SearchKeyword> keywords = realm.where(SearchKeyword.class).findAll().sort("time", Sort.DESCENDING);
        final int maxKeywordCount = 8;

        // Keeps only the 8 newest keywords in storage. With 10 stored, indices 9 and then 8 are
        // deleted, each in its own transaction. The loop runs from the end so the lower indices
        // still left to visit do not shift.
        if (keywords.size() > maxKeywordCount) {

            for (int i = keywords.size() - 1; i >= maxKeywordCount; i--) {

                SearchKeyword keyword = keywords.get(i);

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        keyword.deleteFromRealm();
                    }
                });
            }
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder("");

        // Each keyword becomes a tappable "#word" span followed by two spaces. At most 8 are
        // shown.
        for (int i = 0, len = Math.min(maxKeywordCount, keywords.size()); i < len; i++) {

            SearchKeyword keyword = keywords.get(i);

            SpannableString word = new SpannableString("#" + keyword.getKeyword());
            word.setSpan(new ClickableSpanEx(keyword.getKeyword()), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(word);
            ssb.append("  ");
        }

        tvRecently.setText(ssb);

        // The recent section is only ever made visible here; when no keywords exist it keeps its
        // layout visibility.
        if (keywords.size() > 0) {

            vRecentlyCont.setVisibility(View.VISIBLE);
        }
    }

    private void loadPopularKeywords() {

        // The request is skipped once the popular section is visible, so popular words are fetched
        // until one fetch returns items, and not after that.
        if (vPopularCont.getVisibility() != View.VISIBLE) {

            final SearchPopularWordRequester requester = new SearchPopularWordRequester(this);
            requestApi(requester, new Action1<CommonResult>() {
                @Override
                public void call(CommonResult result) {

                    SearchPopularWordList list = (SearchPopularWordList)result;

                    // An empty or missing list hides the section, and it will be fetched again on
                    // the next search.
                    if (!ListUtil.isEmpty(list.getItems())) {

                        SpannableStringBuilder ssb = new SpannableStringBuilder("");

                        for (SearchPopularWordItem item : list.getItems()) {

                            String text = item.getKeyword();

                            SpannableString word = new SpannableString("#" + text);
                            word.setSpan(new ClickableSpanEx(text), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.append(word);
                            ssb.append("  ");
                        }

                        tvPopular.setText(ssb);
                        vPopularCont.setVisibility(View.VISIBLE);
                    } else {

                        vPopularCont.setVisibility(View.GONE);
                    }
                }
            }, new Action1<CommonResult>() {
                @Override
                public void call(CommonResult commonResult) {

                    // The section is hidden only when handleServerError returns false.
                    final boolean isServerError = handleServerError(commonResult);

                    if (!isServerError) {

                        vPopularCont.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Searching for the current keyword again does nothing. A new keyword is saved first, so it
     * leads the recent list that is rebuilt right after.
     */
    private void performSearch(final String keyword) {

        if (!keyword.equals(this.keyword)) {

            AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "SEARCH_RESULT");

            this.keyword = keyword;
            this.actionBar.setTitle("#" + keyword);
            this.saveKeyword(keyword);
            this.loadRecentKeywords();
            this.loadPopularKeywords();
            // The panel and action bar are hidden while the request runs. The action bar comes
            // back only when results arrive, which onActivityResult uses to tell that a search is
            // still loading.
            this.container.setVisibility(View.GONE);
            this.actionBar.setVisibility(View.GONE);

            this.showResults();
            this.showLoading();

            // Tags and old rows are cleared and the list scrolls to the top before new rows are
            // added.
            this.llTag.setVisibility(View.GONE);
            this.rvItem.scrollToPosition(0);
            this.resultAdapter.clear();

            final SearchCollectionRequester requester = new SearchCollectionRequester(this);
            requester.setKeyword(keyword);
            requestApi(requester, new Action1<CommonResult>() {
                @Override
                public void call(CommonResult result) {

                    final SearchCollectionList list = (SearchCollectionList)result;
                    final int totalBuyUnit = list.getTotalBuyUnit();
                    final int totalReviewUnit = list.getTotalReviewUnit();
                    final int totalTryUnit = list.getTotalTryUnit();

                    if (!ListUtil.isEmpty(list.getPopularTags())) {

                        tagAdapter.setItems(list.getPopularTags());
                        rvTag.setAdapter(tagAdapter);
                        llTag.setVisibility(View.VISIBLE);
                    } else {

                        llTag.setVisibility(View.GONE);
                    }

                    // The header shows the total across all three types, such as 12 buys plus 5
                    // reviews plus 3 trys giving 20.
                    resultAdapter.setHeader(totalBuyUnit + totalReviewUnit + totalTryUnit);

                    if (!ListUtil.isEmpty(list.getBuys())) {

                        ApiEnums.SearchCollectionType type = null;

                        // The section footer gets its "more" type only when fewer rows came back
                        // than the total. For example, 4 buys returned of 12 total sets BUY, while
                        // 12 of 12 leaves it null.
                        if (list.getBuys().size() < totalBuyUnit) {

                            type = ApiEnums.SearchCollectionType.BUY;
                        }

                        resultAdapter.addSection(R.string.search_192, totalBuyUnit, type);
                        // Observable.from emits each item in order, so rows are added in the order
                        // the server sent them. The section is keyed by its title string resource.
                        Observable.from(list.getBuys()).subscribe(new Action1<SearchBuyItem>() {
                            @Override
                            public void call(SearchBuyItem searchBuyItem) {

                                SearchItemHolder.ItemData data = new SearchItemHolder.ItemData();
                                data.setType(ApiEnums.SearchCollectionType.BUY);
                                data.setId(searchBuyItem.getProductId());
                                data.setName(searchBuyItem.getProductName());
                                data.setImageUrl(searchBuyItem.getImageUrl());
                                data.setPrice(searchBuyItem.getPrice());
                                data.setScore(searchBuyItem.getScore());

                                resultAdapter.addItem(R.string.search_192, data);
                            }
                        });
                    }

                    if (!ListUtil.isEmpty(list.getReviews())) {

                        ApiEnums.SearchCollectionType type = null;

                        if (list.getReviews().size() < totalReviewUnit) {

                            type = ApiEnums.SearchCollectionType.REVIEW;
                        }

                        resultAdapter.addSection(R.string.search_193, totalReviewUnit, type);
                        Observable.from(list.getReviews()).subscribe(new Action1<Review>() {
                            @Override
                            public void call(Review review) {

                                SearchItemHolder.ItemData data = new SearchItemHolder.ItemData();
                                data.setType(ApiEnums.SearchCollectionType.REVIEW);
                                data.setId(review.getReviewId());
                                data.setName(review.getContent());

                                // A review row uses its first image when the review has any.
                                if (!ListUtil.isEmpty(review.getImages())) {

                                    data.setImageUrl(review.getImages().get(0).getUrl());
                                }

                                data.setScore(review.getScore());

                                resultAdapter.addItem(R.string.search_193, data);
                            }
                        });
                    }

                    if (!ListUtil.isEmpty(list.getTrys())) {

                        ApiEnums.SearchCollectionType type = null;

                        if (list.getTrys().size() < totalTryUnit) {

                            type = ApiEnums.SearchCollectionType.TRY;
                        }

                        resultAdapter.addSection(R.string.search_195, totalTryUnit, type);
                        Observable.from(list.getTrys()).subscribe(new Action1<SearchTryItem>() {
                            @Override
                            public void call(SearchTryItem searchTryItem) {

                                SearchItemHolder.ItemData data = new SearchItemHolder.ItemData();
                                data.setType(ApiEnums.SearchCollectionType.TRY);
                                data.setId(searchTryItem.getCampaignId());
                                data.setName(searchTryItem.getProductName());
                                data.setImageUrl(searchTryItem.getImageUrl());
                                data.setPrice(searchTryItem.getPrice());

                                // The campaign kind picks the row's action label. Any other value
                                // or a null leaves it unset.
                                if (searchTryItem.getCampaignDiv() != null) {

                                    if (searchTryItem.getCampaignDiv().equals("TRY")) {

                                        data.setAsk(R.string.base_002);
                                    } else if (searchTryItem.getCampaignDiv().equals("TRYNOW")) {

                                        data.setAsk(R.string.search_197);
                                    }
                                }

                                resultAdapter.addItem(R.string.search_195, data);
                            }
                        });
                    }

                    // The adapter is notified once, after all sections and rows have been added.
                    resultAdapter.notifySectionDataSetChanged();

                    actionBar.setVisibility(View.VISIBLE);

                    hideLoading();
                }
            }, new Action1<CommonResult>() {
                @Override
                public void call(CommonResult commonResult) {

                    // The dialog is shown only when handleServerError returns false. Dismissing it
                    // closes the screen if it was opened with a keyword, or otherwise resets it.
                    // The loading indicator is hidden in both cases.
                    final boolean isServerError = handleServerError(commonResult);

                    if (!isServerError) {

                        showServerErrorDialog(SearchActivity.this, commonResult.getErrorMessage(), new Action1<Void>() {
                            @Override
                            public void call(Void v) {

                                if (hasInitialKeyword) {

                                    close();
                                } else {

                                    resetSearch();
                                }
                            }
                        });
                    }

                    hideLoading();
                }
            });
        }
    }



    /**
     * Span for one recent or popular keyword. Tapping it runs a search for that word.
     */
    private class ClickableSpanEx extends ClickableSpan {

        private String keyword;

        public ClickableSpanEx(final String keyword) {

            // Every "#" is stripped, so the field and the search never get the display prefix.
            this.keyword = keyword.replace("#", "");
        }

        @Override
        public void onClick(View widget) {

            etInput.setText(this.keyword);
            // Moves the caret to the end of the text that was just set.
            etInput.setSelection(keyword.length());

            hideContainer();

            performSearch(this.keyword);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);

            // Draws the word in solid gray with no underline or background. Together with the
            // transparent highlight color set on the text views, a tap leaves no visual mark.
            ds.setColor(0xFF777777);
            ds.bgColor = Color.TRANSPARENT;
            ds.setUnderlineText(false);
        }
    }

    /**
     * Inserts or updates a keyword inside one transaction. An existing keyword only gets a new
     * timestamp, so searching it again moves it to the top of the recent list instead of adding a
     * duplicate.
     */
    private void saveKeyword(final String keyword) {

        realm.beginTransaction();

        SearchKeyword word = realm.where(SearchKeyword.class).equalTo("keyword", keyword).findFirst();

        if (word == null) {

            word = realm.createObject(SearchKeyword.class);
            word.setKeyword(keyword);
            word.setTime(System.currentTimeMillis());

            realm.copyToRealm(word);
        } else {

            word.setTime(System.currentTimeMillis());
        }

        realm.commitTransaction();
    }

    /**
     * Opens the search panel with no keyword.
     */
    public static Intent newIntent(final Context context) {

        return new Intent(context, SearchActivity.class);
    }

    /**
     * Stores the keyword under "KEYWORD", which onCreate reads to search right away.
     */
    public static Intent newIntent(final Context context, final String keyword) {

        final Intent intent = newIntent(context);
        intent.putExtra("KEYWORD", keyword);

        return intent;
    }
}
