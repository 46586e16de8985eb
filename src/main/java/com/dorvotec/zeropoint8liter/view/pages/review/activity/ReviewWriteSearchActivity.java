/*
 * Full-window search overlay: the member types a keyword and either picks a suggested item or
 * submits the typed text. The result carries EXTRA_ID, EXTRA_NAME and EXTRA_TYPE back to the
 * caller. setupViews reads the search type and hint, sends a search on every text change, handles
 * keyboard actions for free text, and sets an adapter whose tap returns a suggestion. Opening
 * plays enter animations. Closing goes through onBackPressed, which sets closing and starts the
 * exit animations; the shared listener finishes the activity when the container's exit ends.
 * Because closing is never reset, repeated close requests start no second exit.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.review.ReviewWriteSearchItem;
import com.dorvotec.zeropoint8liter.network.model.review.ReviewWriteSearchList;
import com.dorvotec.zeropoint8liter.network.requester.review.ReviewWriteSearchRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.adapter.ReviewWriteSearchAdapter;
import com.dorvotec.zeropoint8liter.view.pages.review.component.ReviewWriteSearchHolder;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.utils.UiUtil;

/**
 * 리뷰 작성용 상품 검색화면
 */
public class ReviewWriteSearchActivity extends BaseActivity {
    @BindView(R.id.v_search_container)
    View vContainer;

    @BindView(R.id.v_search_background)
    View vBackground;

    @BindView(R.id.bt_search_delete)
    ImageButton btDelete;

    @BindView(R.id.et_search_input)
    EditText etInput;

    @BindView(R.id.bt_search_close)
    ImageButton btClose;

    @BindView(R.id.rv_search_items)
    RecyclerView rvItems;

    /**
     * fadeIn and fadeOut animate the background, containerIn and containerOut the search panel.
     * All four share animationListener, which tells them apart by identity.
     */
    private Animation fadeIn, fadeOut;
    private Animation containerIn, containerOut;

    /**
     * Set by the first close request and never reset. Both onBackPressed and the animation
     * listener read it.
     */
    private boolean closing;
    private ApiEnums.ReviewWriteSearchType searchType;
    private ReviewWriteSearchAdapter adapter;

    /**
     * Values for EXTRA_TYPE. Submitted free text reports TYPE_EXTN; a tapped suggestion reports
     * its own type string.
     */
    public static final String TYPE_INTN = "INTN";
    public static final String TYPE_EXTN = "EXTN";
    /**
     * Result keys. EXTRA_ID is a long and is 0 for free text.
     */
    public static final String EXTRA_ID = "ID";
    public static final String EXTRA_NAME = "NAME";
    public static final String EXTRA_TYPE = "TYPE";

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // The panel becomes visible when its enter animation starts.
            if (animation == containerIn) {
                vContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The background's fade-out only hides the background. Finishing waits for the panel's
            // exit, and both run 400 ms.
            if (animation == fadeOut) {
                vBackground.setVisibility(View.GONE);
            } else if (animation == containerOut) {
                vContainer.setVisibility(View.GONE);

                if (closing) {
                    finish();
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * The type travels as its toString and is turned back with getEnum in setupViews.
     */
    public static Intent newIntent(Context context, ApiEnums.ReviewWriteSearchType type, String hint) {
        Intent intent = new Intent(context, ReviewWriteSearchActivity.class);
        intent.putExtra("type", type.toString());
        intent.putExtra("hint", hint);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No window transition; the view animations take its place.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_review_write_search);
        // The window is stretched to fill the screen, so the background can cover it and catch
        // outside taps.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // Again no window transition, so only the view exit animation is seen on close.
        overridePendingTransition(0, 0);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The keypad is hidden on every call, even a repeat while the overlay is already closing.
        CommonUtil.hideKeyPad(etInput);

        // Only the first request starts the exit animation; later ones while it runs are ignored.
        if (!closing) {
            synchronized (this) {
                closing = true;
                startExitAnimation();
            }
        }
    }

    /**
     * Both the close button and the background close through onBackPressed.
     */
    @OnClick({R.id.bt_search_close, R.id.v_search_background})
    public void clickClose() {
        onBackPressed();
    }

    @OnClick(R.id.bt_search_delete)
    public void clickDelete() {
        etInput.setText("");
    }

    @OnTouch(R.id.et_search_input)
    public boolean touchInput(View view, MotionEvent motionEvent) {
        CommonUtil.showKeyPad(etInput);
        // Returning false lets the EditText still handle the touch itself, for focus and cursor.
        return false;
    }

    /**
     * Returning false lets the click listener still fire, so a background tap calls onBackPressed
     * twice; the closing flag ignores the second call.
     */
    @OnTouch(R.id.v_search_background)
    public boolean touchBackground(View view, MotionEvent motionEvent) {
        onBackPressed();
        return false;
    }

    private void setupViews() {
        // The enum comes from the string stored by newIntent.
        searchType = ApiEnums.ReviewWriteSearchType.getEnum(getIntent().getStringExtra("type"));
        etInput.setHint(getIntent().getStringExtra("hint"));

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete button shows only while there is text.
                btDelete.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                // Clearing via clickDelete also passes through here, so the list empties too.
                searchItems(editable.toString());
            }
        });

        // Typed text is returned as a free-form entry, except for category search
        etInput.setOnEditorActionListener((v, i, event) -> {
            // The mask keeps only the action bits. NONE, DONE and NEXT submit; any other action
            // returns false for default handling.
            switch (i & EditorInfo.IME_MASK_ACTION) {
                case EditorInfo.IME_ACTION_NONE:
                case EditorInfo.IME_ACTION_DONE:
                case EditorInfo.IME_ACTION_NEXT:
                    String inputText = etInput.getText().toString();

                    if (!TextUtils.isEmpty(inputText)) {
                        // Category search accepts only a picked suggestion, so typed text gets a
                        // toast and the overlay stays open.
                        if (searchType == ApiEnums.ReviewWriteSearchType.CATEGORY) {
                            Toast.makeText(this, R.string.review_select_category_dialog, Toast.LENGTH_SHORT).show();
                            return true;
                        }

                        // Example: DONE with "abc" in a non-category search returns id 0, name
                        // "abc", type EXTN, then starts closing.
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_ID, 0L);
                        intent.putExtra(EXTRA_NAME, inputText);
                        intent.putExtra(EXTRA_TYPE, TYPE_EXTN);

                        setResult(RESULT_OK, intent);
                        onBackPressed();
                        break;
                    }

                    // Empty input consumes the action and does nothing.
                    return true;
            }
            return false;
        });

        // Each holder's tap returns the suggestion; items with an empty id are ignored.
        adapter = new ReviewWriteSearchAdapter() {
            @Override
            public ReviewWriteSearchHolder getViewHolder(ViewGroup parent) {
                ReviewWriteSearchHolder holder = new ReviewWriteSearchHolder(parent);

                holder.setItemAction(data -> {
                    if (!TextUtils.isEmpty(data.getId())) {
                        Intent intent = new Intent();
                        // The string id is parsed to the long the caller reads from EXTRA_ID.
                        intent.putExtra(EXTRA_ID, Long.valueOf(data.getId()));
                        intent.putExtra(EXTRA_NAME, data.getKeyword());
                        intent.putExtra(EXTRA_TYPE, data.getType());

                        setResult(RESULT_OK, intent);
                        onBackPressed();
                    }
                });

                return holder;
            }
        };

        rvItems.setLayoutManager(new LinearLayoutManager(this));
        rvItems.setAdapter(adapter);
        initAnimations();
        startEnterAnimation();
    }

    /**
     * Every text change sends a request and none is cancelled. A response whose query no longer
     * matches the input is ignored; otherwise it clears the list first and shows its results.
     */
    private void searchItems(String text) {
        // Empty text clears the list at once without a request.
        if (text == null || text.length() == 0) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        } else {
            requestApi(new ReviewWriteSearchRequester(this, searchType, text), result -> {
                // Example: typing "ab" then "abc" sends two requests. If the "ab" response arrives
                // after that, the input "abc" no longer matches, so it is dropped.
                if (!text.equals(etInput.getText().toString())) {
                    return;
                }

                ReviewWriteSearchList list = (ReviewWriteSearchList) result;
                adapter.clear();

                if (!ListUtil.isEmpty(list.getItems())) {
                    for (ReviewWriteSearchItem item : list.getItems()) {
                        ReviewWriteSearchHolder.ItemData data = new ReviewWriteSearchHolder.ItemData();

                        // The keyword is styled with the typed query highlighted in
                        // sub_bright_blue.
                        data.text = UiUtil.getHighlightStringFormat(
                                getResources().getColor(R.color.sub_bright_blue),
                                item.getKeyword(),
                                text);

                        item.clone(data);
                        adapter.addItem(data);
                    }
                }

                adapter.notifyDataSetChanged();
            }, result -> {
                // The error dialog shows even for a stale query; only the list clearing below is
                // guarded.
                if (!handleServerError(result)) {
                    showServerErrorDialog(ReviewWriteSearchActivity.this, result.getErrorMessage());
                }

                if (!text.equals(etInput.getText().toString())) {
                    return;
                }

                adapter.clear();
                adapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * All four durations are forced to 400 ms over the resource values, and all report to
     * animationListener.
     */
    private void initAnimations() {
        fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        containerIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_down);
        containerOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_up);

        fadeIn.setAnimationListener(animationListener);
        fadeIn.setDuration(400);
        fadeOut.setAnimationListener(animationListener);
        fadeOut.setDuration(400);
        containerIn.setAnimationListener(animationListener);
        containerIn.setDuration(400);
        containerOut.setAnimationListener(animationListener);
        containerOut.setDuration(400);
    }

    /**
     * Background and panel start together, and the panel is made visible by the listener as
     * containerIn starts.
     */
    private void startEnterAnimation() {
        vBackground.startAnimation(fadeIn);
        vContainer.startAnimation(containerIn);
    }

    private void startExitAnimation() {
        vBackground.startAnimation(fadeOut);
        vContainer.startAnimation(containerOut);
    }
}
