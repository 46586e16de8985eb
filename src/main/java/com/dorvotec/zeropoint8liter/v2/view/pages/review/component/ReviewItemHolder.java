/*
 * Binds one review from a list into a card showing the author, images or a link, the rating, the
 * product, a translation toggle, the body text, evaluations, the latest comment, likes and the
 * react count. The adapter calls bind() for a full refresh. It calls changed() with payload keys
 * to redraw only the sections those keys name. Clicks are routed through the @OnClick handlers to
 * optional Rx action callbacks that the owner injects with the setters; a handler does nothing
 * when its callback is null. The handlers read the review stored by the last bind(), so bind()
 * must run before any click is handled.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.component;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewCommentItem;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewItem;
import com.dorvotec.zeropoint8liter.v2.view.pages.common.adapter.CommonHorizontalRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.adapter.ReviewImageAdapter;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;
import com.dorvotec.zeropoint8liter.view.widget.CircleIndicator;
import com.dorvotec.zeropoint8liter.view.widget.LinkEllipsizeTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;

public class ReviewItemHolder extends CommonRecyclerViewHolder {

    /**
     * Payload keys checked by changed(); each key selects the subset of bind helpers that is rerun
     * instead of a full bind.
     */
    public final static int CHANGE_FOLLOW = 1;

    public final static int CHANGE_TRANSLATE = 2;

    public final static int CHANGE_COMMENT = 3;

    public final static int CHANGE_LIKE = 4;

    public final static int CHANGE_REACT = 5;

    @BindView(R.id.ll_link_url)
    LinearLayout llLinkUrl;

    @BindView(R.id.v_video_link)
    View vVideoLink;

    @BindView(R.id.tv_product_link_title)
    TextView tvLinkUrl;

    @BindView(R.id.rl_image)
    RelativeLayout rlImage;

    @BindView(R.id.vp_image)
    ViewPager vpImage;

    @BindView(R.id.ci_image)
    CircleIndicator ciImage;

    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    @BindView(R.id.tv_comment_nickname)
    TextView tvCommentNickname;

    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.tv_comment_view_all)
    TextView tvCommentAllView;

    @BindView(R.id.iv_like)
    ImageView ivLike;

    @BindView(R.id.iv_profile)
    ImageView ivProfile;

    @BindView(R.id.tb_follow)
    ToggleButton tbFollow;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_star_count)
    TextView tvStarCount;

    @BindView(R.id.tv_recommend)
    TextView tvRecommend;

    @BindView(R.id.v_star)
    View vStar;

    @BindView(R.id.tv_product_name)
    TextView tvProductName;

    @BindView(R.id.cmtv_collection)
    TextView tvCollection;

    @BindDrawable(R.drawable.vc_btn_arrow)
    Drawable arrowDrawable;

    @BindView(R.id.rl_translate)
    RelativeLayout rlTranslate;

    @BindView(R.id.pb_translate_loading)
    ProgressBar pbTranslateLoading;

    @BindView(R.id.tv_content_translate)
    TextView tvTranslate;

    @BindView(R.id.rv_evaluation)
    RecyclerView rvEvaluation;

    @BindView(R.id.tvd_description)
    LinkEllipsizeTextView tvDescription;

    @BindView(R.id.tv_react)
    TextView tvReact;

    /**
     * Lowercased language of the default locale, captured once in initialize() and compared with
     * each review's language to decide whether to offer translation.
     */
    private String language;
    /**
     * Review most recently passed to bind(); the click handlers read ids and flags from it.
     */
    private ReviewItem reviewItem;
    private ReviewImageAdapter imageAdapter;
    private CommonHorizontalRecyclerViewAdapter evaluationAdapter;

    /**
     * Click callbacks injected by the owner through the setters below; each may be left null, in
     * which case the matching click is ignored.
     */
    private Action1<Long> profileAction;
    private Action2<Long, Boolean> followAction;
    private Action2<ArrayList<String>, Integer> imageAction;
    private Action1<String> linkUrlAction;
    private Action2<Long, Boolean> translateAction;
    private Action1<Long> retranslateAction;
    private Action3<ApiEnums.ObjectCode, Long, Long> buyDetailAction;
    private Action1<Long> tryDetailAction;
    private Action3<Long, String, Integer> collectionAction;
    private Action1<String> tagAction;
    private Action2<Long, Boolean> likeAction;
    private Action2<Long, String> commentAction;
    private Action2<Long, ShareUrl> shareAction;
    private Action1<Long> reactAction;

    public void setProfileAction(Action1<Long> profileAction) {
        this.profileAction = profileAction;
    }

    public void setFollowAction(Action2<Long, Boolean> followAction) {
        this.followAction = followAction;
    }

    public void setImageAction(Action2<ArrayList<String>, Integer> imageAction) {
        this.imageAction = imageAction;
    }

    public void setLinkUrlAction(Action1<String> linkUrlAction) {
        this.linkUrlAction = linkUrlAction;
    }

    public void setTranslateAction(Action2<Long, Boolean> translateAction) {
        this.translateAction = translateAction;
    }

    public void setRetranslateAction(Action1<Long> retranslateAction) {
        this.retranslateAction = retranslateAction;
    }

    public void setBuyDetailAction(Action3<ApiEnums.ObjectCode, Long, Long> buyDetailAction) {
        this.buyDetailAction = buyDetailAction;
    }

    public void setTryDetailAction(Action1<Long> tryDetailAction) {
        this.tryDetailAction = tryDetailAction;
    }

    public void setCollectionAction(Action3<Long, String, Integer> collectionAction) {
        this.collectionAction = collectionAction;
    }

    public void setTagAction(Action1<String> tagAction) {
        this.tagAction = tagAction;
    }

    public void setLikeAction(Action2<Long, Boolean> likeAction) {
        this.likeAction = likeAction;
    }

    public void setCommentAction(Action2<Long, String> commentAction) {
        this.commentAction = commentAction;
    }

    public void setShareAction(Action2<Long, ShareUrl> shareAction) {
        this.shareAction = shareAction;
    }

    public void setReactAction(Action1<Long> reactAction) {
        this.reactAction = reactAction;
    }

    /**
     * Views are bound before initialize() because initialize() reads rlImage, vpImage,
     * tvDescription and rvEvaluation.
     */
    public ReviewItemHolder(ViewGroup parent, CommonRecyclerViewAdapter adapter) {
        super(parent, R.layout.component_review_my_item, adapter);
        ButterKnife.bind(this, itemView);
        initialize();
    }

    @Override
    public void bind(Object item, int position) {
        super.bind(item, position);

        // At each nonzero multiple of 50 (positions 50, 100, 150…) Glide's memory cache is
        // cleared; position 0 is excluded by the first test.
        if(position > 0 && position % 50 == 0) Glide.get(getContext()).clearMemory();

        reviewItem = (ReviewItem) item;

        // 프로필 정보
        ImageWrapper.loadWithCircle(getContext(), reviewItem.getProfileImage(), ivProfile, R.drawable.ic_account_img);
        tvNickname.setText(reviewItem.getNickname());
        tvTime.setText(CommonUtil.timeToString(getContext(), reviewItem.getElapseTime()));
        bindFollow(reviewItem);

        // 이미지 / 링크 정보
        String linkUrl = reviewItem.getLinkUrl();
        // A null or empty link hides the link row and removes the image click action; otherwise
        // tapping an image forwards the link to linkUrlAction.
        if (linkUrl != null && linkUrl.length() > 0) {
            // The video marker is shown only when the link is flagged as a video link.
            vVideoLink.setVisibility(reviewItem.isVideoLink() ? View.VISIBLE : View.GONE);
            tvLinkUrl.setText(linkUrl);
            llLinkUrl.setVisibility(View.VISIBLE);
            imageAdapter.setImageClickAction(v -> {
                if (linkUrlAction != null) linkUrlAction.call(reviewItem.getLinkUrl());
            });

        } else {
            llLinkUrl.setVisibility(View.GONE);
            imageAdapter.setImageClickAction(null);
        }

        // 이미지
        imageAdapter.addAll(reviewItem.getImages());
        if (reviewItem.getImages() != null && reviewItem.getImages().size() > 1) {
            ciImage.setViewPager(vpImage, false);
            ciImage.setVisibility(View.VISIBLE);
        } else ciImage.setVisibility(View.GONE);

        // 별점
        String recommendText = getString(reviewItem.isRecommend() ? R.string.word_recommend : R.string.word_not_recommend);
        if (reviewItem.getScore() > 0) {
            tvStarCount.setText(String.format("%.1f", reviewItem.getScore()));
            tvStarCount.setVisibility(View.VISIBLE);
            vStar.setVisibility(View.VISIBLE);
            tvRecommend.setText(String.format(" / %s", recommendText));

        } else {
            tvStarCount.setVisibility(View.GONE);
            vStar.setVisibility(View.GONE);
            tvRecommend.setText(String.format("%s", recommendText));
        }

        // 상품/체험
        boolean moveProductDetailPageEnabled = reviewItem.isMoveProductDetailPageEnabled();
        // An actual product name is shown as is; without one, the view shows a move label only
        // when navigation is enabled: the order label for SALES and PRODUCT, the campaign label
        // for CAMPAIGN.
        if (TextUtils.isEmpty(reviewItem.getProductName())) {
            if (moveProductDetailPageEnabled) {
                switch (reviewItem.getLinkObjectCode()) {
                    case SALES:
                    case PRODUCT:
                        tvProductName.setText(R.string.word_order_move);
                        break;
                    case CAMPAIGN:
                        tvProductName.setText(R.string.word_campaign_move);
                        break;
                }
                tvProductName.setVisibility(View.VISIBLE);

            } else tvProductName.setVisibility(View.GONE);

        } else {
            tvProductName.setText(reviewItem.getProductName());
            tvProductName.setVisibility(View.VISIBLE);
        }

        // The trailing arrow marks the product name as tappable and follows the same enabled flag
        // that clickProductName() checks.
        tvProductName.setCompoundDrawablesWithIntrinsicBounds(null, null, moveProductDetailPageEnabled ? arrowDrawable : null, null);

        // 상품/체혐의 다른 리뷰
        if (moveProductDetailPageEnabled && reviewItem.getProductId() != null && reviewItem.getProductReviewCount() > 1) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvCollection.getLayoutParams();
            // The opposite rule is removed each time because a recycled view keeps its earlier
            // layout rules; without the link row the view sits at the parent bottom, otherwise
            // directly above the link row.
            if (llLinkUrl.getVisibility() == View.GONE) {
                layoutParams.removeRule(RelativeLayout.ABOVE);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_link_url);
            }

            tvCollection.setText(String.format(getString(R.string.format_post_collection), ServiceUtil.parsePrice(reviewItem.getProductReviewCount() - 1)));
            tvCollection.setVisibility(View.VISIBLE);

        } else tvCollection.setVisibility(View.GONE);

        // 번역
        bindTranslate(reviewItem);

        // 평가 항목
        if (reviewItem.getEvaluations() != null && reviewItem.getEvaluations().size() > 0) {
            evaluationAdapter.addAll(reviewItem.getEvaluations());
            rvEvaluation.setVisibility(View.VISIBLE);

        } else rvEvaluation.setVisibility(View.GONE);

        // 본문
        bindDescription(reviewItem);

        // 최신 댓글
        bindComment(reviewItem);

        // 좋아요
        bindLike(reviewItem);

        // react
        bindReact(reviewItem);
    }

    @Override
    public void changed(Object item, int position, List<Object> payload) {
        super.changed(item, position, payload);

        ReviewItem reviewItem = (ReviewItem) item;

        if(payload.contains(CHANGE_FOLLOW)) {
            bindFollow(reviewItem);
        }

        if(payload.contains(CHANGE_TRANSLATE)) {
            bindTranslate(reviewItem);
            bindDescription(reviewItem);
        }

        if(payload.contains(CHANGE_COMMENT)) {
            bindComment(reviewItem);
            bindReact(reviewItem);
        }

        if(payload.contains(CHANGE_LIKE)) {
            bindLike(reviewItem);
            bindReact(reviewItem);
        }

        if(payload.contains(CHANGE_REACT)) {
            bindReact(reviewItem);
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        // Clears the profile image load so the recycled ImageView does not keep showing the
        // previous member's picture.
        ImageWrapper.clear(ivProfile);
    }

    @Override
    public CommonRecyclerViewAdapter getAdapter() {
        // Narrowed to CommonRecyclerViewAdapter so the description memory callback in initialize()
        // can look up items by position.
        return (CommonRecyclerViewAdapter) super.getAdapter();
    }

    @OnClick({R.id.iv_profile, R.id.tv_profile})
    public void clickProfile() {
        // Requires a member id; with a null id the click is dropped.
        if (profileAction != null && reviewItem.getMemberId() != null) profileAction.call(reviewItem.getMemberId());
    }

    @OnClick(R.id.tb_follow)
    public void clickFollow() {
        // Passes the inverse of the current follow state, i.e. the state being requested: true
        // when not yet following.
        if (reviewItem.isFollowEnabled() && followAction != null && reviewItem.getMemberId() != null)
            followAction.call(reviewItem.getMemberId(), !reviewItem.isFollow());
    }

    @OnClick(R.id.tv_content_translate)
    public void clickTranslate() {
        // When the translated text is showing (the label reads "show original"), the click goes to
        // retranslateAction; otherwise translateAction receives the review id and whether
        // translated content is already present, so the receiver can skip a new request.
        if (reviewItem.isRetranslate() && reviewItem.getReviewId() != null) {
            if(retranslateAction != null) retranslateAction.call(reviewItem.getReviewId());

        } else if (translateAction != null) {
            boolean hasTranslation = reviewItem.getTranslateContent() != null && reviewItem.getTranslateContent().length() > 0;
            translateAction.call(reviewItem.getReviewId(), hasTranslation);
        }
    }

    @OnClick(R.id.iv_like)
    public void clickLike() {
        // Like requests the toggled state, the same way follow does, and is ignored when liking is
        // disabled or the review has no id.
        if(reviewItem.isLikeEnabled() && likeAction != null && reviewItem.getReviewId() != null) likeAction.call(reviewItem.getReviewId(), !reviewItem.isLike());
    }

    @OnClick({R.id.iv_comment, R.id.tv_comment_view_all})
    public void clickComment() {
        // The product name is passed along with the review id to the comment screen callback.
        if(commentAction != null && reviewItem.getReviewId() != null) commentAction.call(reviewItem.getReviewId(), reviewItem.getProductName());
    }

    @OnClick(R.id.iv_share)
    public void clickShare() {
        if(shareAction != null && reviewItem.getReviewId() != null) shareAction.call(reviewItem.getReviewId(), reviewItem.getShareUrl());
    }

    @OnClick(R.id.tv_product_name)
    public void clickProductName() {
        // SALES passes both product and sales ids, PRODUCT passes the product id with a null sales
        // id, and CAMPAIGN goes to the try-detail callback with the campaign id.
        if(reviewItem.isMoveProductDetailPageEnabled()) {
            switch (reviewItem.getLinkObjectCode()) {
                case SALES:
                    if (buyDetailAction != null) buyDetailAction.call(reviewItem.getLinkObjectCode(), reviewItem.getProductId(), reviewItem.getSalesId());
                    break;

                case PRODUCT:
                    if (buyDetailAction != null) buyDetailAction.call(reviewItem.getLinkObjectCode(), reviewItem.getProductId(), null);
                    break;

                case CAMPAIGN:
                    if (tryDetailAction != null) tryDetailAction.call(reviewItem.getCampaignId());
                    break;
            }
        }
    }

    @OnClick(R.id.cmtv_collection)
    public void clickCollection() {
        // Passes the full product review count, not the minus-one value that the label displays.
        if(collectionAction != null) collectionAction.call(reviewItem.getProductId(), reviewItem.getProductName(), reviewItem.getProductReviewCount());
    }

    @OnClick(R.id.tv_react)
    public void clickReact() {
        if(reactAction != null && reviewItem.getReviewId() != null) reactAction.call(reviewItem.getReviewId());
    }

    private void initialize() {
        // 이미지 비율
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)rlImage.getLayoutParams();
        // The image area height follows the configured width to height proportion. The width is
        // integer-divided first, so a 1080-pixel width with proportions 4 and 3 gives 270 × 3 =
        // 810 pixels.
        int width = DeviceSizeUtil.getDeviceWidth(getContext());
        int widthProportion = getContext().getResources().getDimensionPixelSize(R.dimen.image_width_proportion);
        int heightProportion = getContext().getResources().getDimensionPixelSize(R.dimen.image_height_proportion);
        layoutParams.height = (int)((float)(width/widthProportion)*heightProportion);
        rlImage.setLayoutParams(layoutParams);

        imageAdapter = new ReviewImageAdapter();
        vpImage.setAdapter(imageAdapter);

        tvDescription.setEllipsized(false); // ellipsized 사용안함
        // Hashtag taps are forwarded with each '#' stripped; empty selections are ignored.
        tvDescription.setActions(selectedLink -> {
            // 해시태그
            if (tagAction != null && !TextUtils.isEmpty(selectedLink)) tagAction.call(selectedLink.replace("#", ""));
        }, null, (position, textMemory) -> {
            final ReviewItem item = (ReviewItem) getAdapter().getItem(position);
            if (item != null) item.setContentMemory(textMemory);
        });

        // Anonymous adapter that builds a ReviewEvaluationItemHolder for each evaluation row in
        // rvEvaluation.
        evaluationAdapter = new CommonHorizontalRecyclerViewAdapter(getContext(), rvEvaluation) {
            @Override
            public ReviewEvaluationItemHolder getViewHolder(ViewGroup parent) {
                return new ReviewEvaluationItemHolder(parent);
            }
        };

        language = Locale.getDefault().getLanguage().toLowerCase();
    }

    private void bindFollow(ReviewItem item) {
        // The follow button is hidden on the viewer's own reviews; for other members it shows the
        // current follow state and is disabled when following is not allowed.
        if(CommonUtil.checkMyMemberId(getContext(), item.getMemberId())) tbFollow.setVisibility(View.GONE);
        else {
            tbFollow.setVisibility(View.VISIBLE);
            tbFollow.setEnabled(item.isFollowEnabled());
            tbFollow.setChecked(item.isFollow());
        }
    }

    private void bindTranslate(ReviewItem item) {
        // No translate control when the review's language matches the device language. While a
        // translation is in progress the label is made INVISIBLE rather than GONE, so its space
        // stays reserved under the spinner.
        if (language.equals(item.getLanguage())) {
            rlTranslate.setVisibility(View.GONE);

        } else {
            if (item.isTranslating()) {
                tvTranslate.setVisibility(View.INVISIBLE);
                pbTranslateLoading.setVisibility(View.VISIBLE);

            } else {
                // A translated review offers "show original"; an untranslated one offers
                // "translate".
                if (item.isRetranslate()) tvTranslate.setText(R.string.action_show_original);
                else tvTranslate.setText(R.string.action_translate);

                pbTranslateLoading.setVisibility(View.GONE);
                tvTranslate.setVisibility(View.VISIBLE);
            }

            rlTranslate.setVisibility(View.VISIBLE);
        }
    }

    private void bindDescription(ReviewItem item) {
        // 본문
        if (item.getContentMemory() != null) {
            tvDescription.setTextMemory(item.getContentMemory());

        } else {
            tvDescription.setId(item.getReviewId());
            tvDescription.setMoreOnly(item.getEvaluations() != null && item.getEvaluations().size() > 0);
            tvDescription.setText(item.isRetranslate() ? item.getTranslateContent() : item.getContent(), item.getTags());
        }
    }

    private void bindComment(ReviewItem item) {
        // 최신 댓글
        ReviewCommentItem reviewCommentItem = item.getLatestCommentItem();
        // With no latest comment the whole comment block is hidden. The view-all link appears only
        // for more than one comment and shows the total count formatted through
        // ServiceUtil.parsePrice.
        if(reviewCommentItem != null) {
            tvCommentNickname.setText(reviewCommentItem.getNickname());
            tvComment.setText(reviewCommentItem.getComment());

            if(item.getCommentCount() > 1) {
                tvCommentAllView.setText(String.format(getString(R.string.format_comment_view_all), ServiceUtil.parsePrice(item.getCommentCount())));
                tvCommentAllView.setVisibility(View.VISIBLE);

            } else tvCommentAllView.setVisibility(View.GONE);

            llComment.setVisibility(View.VISIBLE);

        } else llComment.setVisibility(View.GONE);
    }

    private void bindLike(ReviewItem item) {
        // Disables the icon when liking is not allowed, and uses the filled icon when the viewer
        // already likes the review.
        ivLike.setEnabled(item.isLikeEnabled());

        if (item.isLike()) ivLike.setImageResource(R.drawable.ic_like_g);
        else ivLike.setImageResource(R.drawable.ic_like);
    }

    private void bindReact(ReviewItem item) {
        // Always set, including for a zero count, with the count formatted through
        // ServiceUtil.parsePrice.
        tvReact.setText(String.format(getString(R.string.format_see), ServiceUtil.parsePrice(item.getReactCount())));
    }
}
