/*
 * Drives the screen where a member writes a new product review or edits an existing one, then
 * submits it and hands off to SNS sharing. The intent extras pick the starting mode: an apply id,
 * an order detail id, a linked product, a shared link, or an existing review id.
 * `ReviewWritePresenter` owns the form widgets, and this activity keeps a `ReviewSubmission` in
 * sync with it. The submission's review type and ids also name a draft file in the cache
 * directory, saved when leaving or switching modes and offered for restore on return. After a
 * successful submit, `handleResult` either posts to Facebook in-app or opens a follow-up sharing
 * screen.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.ReviewStateChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.permission.Permission;
import com.dorvotec.zeropoint8liter.model.snslinker.ISnsLinker;
import com.dorvotec.zeropoint8liter.model.snslinker.SnsApiWrapper;
import com.dorvotec.zeropoint8liter.model.snslinker.facebook.FacebookLinker;
import com.dorvotec.zeropoint8liter.model.snslinker.thorawable.SnsLinkerErrorCode;
import com.dorvotec.zeropoint8liter.model.util.FileUtil;
import com.dorvotec.zeropoint8liter.model.util.ParcelableUtil;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums.ReviewType;
import com.dorvotec.zeropoint8liter.network.ApiEnums.ReviewWriteSearchType;
import com.dorvotec.zeropoint8liter.network.ApiEnums.ReviewWriteType;
import com.dorvotec.zeropoint8liter.network.ApiEnums.ReviewWritingStatus;
import com.dorvotec.zeropoint8liter.network.ApiEnums.SnsCode;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.ReviewShareInfo;
import com.dorvotec.zeropoint8liter.network.model.review.BaseInfo;
import com.dorvotec.zeropoint8liter.network.model.review.EvaluationItem;
import com.dorvotec.zeropoint8liter.network.model.review.Review;
import com.dorvotec.zeropoint8liter.network.model.review.ReviewResult;
import com.dorvotec.zeropoint8liter.network.model.review.ReviewSubmission;
import com.dorvotec.zeropoint8liter.network.requester.review.ReviewBaseInfoRequester;
import com.dorvotec.zeropoint8liter.network.requester.review.ReviewCompleteRequester;
import com.dorvotec.zeropoint8liter.network.requester.review.ReviewEditRequester;
import com.dorvotec.zeropoint8liter.network.requester.review.ReviewRequester;
import com.dorvotec.zeropoint8liter.network.requester.review.ReviewSubmissionRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.CustomGalleryActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.SNSLinkSubmitActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.data.PhotoData;
import com.dorvotec.zeropoint8liter.view.pages.review.component.ReviewWritePresenter;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;
import com.dorvotec.zeropoint8liter.view.utils.ShareUtil;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.dorvotec.zeropoint8liter.view.widget.ToastEx;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.io.File;
import java.util.ArrayList;

import rx.Subscriber;
import rx.functions.Action1;

public class ReviewWriteActivity extends BaseActivity {

    /**
     * Prefix of every draft file name built by `getDraftFileName`, so all drafts written here
     * share one namespace in the cache directory.
     */
    public static final String EXTRA_LOCAL_REVIEW_PREFIX = "REVIEW_";

    /**
     * Request codes for the pickers started from this screen. `onActivityResult` routes on them,
     * so each value must stay distinct and must not clash with the Facebook codes handled there.
     */
    private static final int REQUEST_REVIEW_SELECT_PRODUCT = 1000;
    private static final int REQUEST_REVIEW_SELECT_ORDER = 1001;
    private static final int REQUEST_REVIEW_SELECT_PRODUCT_SEARCH = 1002;
    private static final int REQUEST_REVIEW_SELECT_BRAND_SEARCH = 1003;
    private static final int REQUEST_REVIEW_SELECT_CATEGORY_SEARCH = 1004;
    private static final int REQUEST_REVIEW_IMAGES = 1005;

    @BindView(R.id.action_bar)
    SubActionBar actionBar;

    @BindView(R.id.bt_done)
    TextView btDone;

    /**
     * Created in `initView` only when the member is not banned. Every later method assumes it is
     * non-null.
     */
    private ReviewWritePresenter presenter;

    /**
     * The in-progress payload. Each mode switch replaces it with a fresh instance, and its review
     * type and ids also decide which draft file is read or written.
     */
    private ReviewSubmission submission;

    /**
     * Set by the first share-type result. Once non-null, the done button retries sharing instead
     * of submitting again, and back navigation skips saving a draft.
     */
    private ReviewResult shareResult;

    /**
     * Holds the `R.id` of the current mode menu item (`menu_open`, `menu_apply` or `menu_buy`). It
     * is restored into the presenter when a product or order picker is cancelled, and `saveDraft`
     * checks it before storing the names.
     */
    private int productType;

    /**
     * Taken from the loaded review in edit mode and passed to `ReviewEditRequester` with the
     * review id.
     */
    private String ouuid;

    /**
     * The images the review had before editing, or the single link image. `editReview` sends them
     * as the previous images so the edit request can compare old and new sets.
     */
    private ArrayList<Image> images;

    /**
     * Photo state shared with the gallery screen: each entry's path is a URL or local file, and
     * its value is the image id as text. `downloadPhotos` swaps remote paths for local files, and
     * `showPhotos` turns the entries back into adapter images.
     */
    private ArrayList<PhotoData> photos;

    /**
     * Non-null only in edit mode. It sends done to `editReview` instead of `submitReview` and
     * disables draft saving on back.
     */
    private Long reviewId;

    /**
     * Opens a plain new review. With no extras, `loadFromIntent` ends up in `prepareNewReview`
     * with no link data.
     */
    public static Intent newIntent(final Context context) {
        return new Intent(context, ReviewWriteActivity.class);
    }

    /**
     * Starts a link review: `loadFromIntent` passes these extras to `prepareNewReview`, which
     * shows the content and image read-only through `applyLinkReview`.
     */
    public static Intent newIntent(final Context context, final String title, final String linkUrl, final String content, final String imageUrl) {
        final Intent intent = newIntent(context, title);
        intent.putExtra("link_url", linkUrl);
        intent.putExtra("content", content);
        intent.putExtra("image_url", imageUrl);
        return intent;
    }

    /**
     * Only sets the title. `initView` falls back to the default page title when it is empty.
     */
    public static Intent newIntent(final Context context, final String title) {
        final Intent intent = new Intent(context, ReviewWriteActivity.class);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * With an id but no write type, `loadFromIntent` treats the id as an existing review to edit.
     */
    public static Intent newIntent(final Context context, final Long id) {
        final Intent intent = newIntent(context);
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * The write type string is turned back into an enum with `ReviewWriteType.getEnum`.
     * `TRY_APPLY`, `BUY_APPLY` and `BUY` each start a different mode, and any other type starts no
     * mode.
     */
    public static Intent newIntent(final Context context, final ReviewWriteType type, final Long id) {
        final Intent intent = newIntent(context, id);
        intent.putExtra("write_type", type.toString());
        return intent;
    }

    /**
     * Passes this activity's class name to `AppStartTrace` before the usual setup. View binding
     * must happen before `initView`, because `initView` touches the bound action bar.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewWriteActivity");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_review_write);

        ButterKnife.bind(this);
        initView();
    }

    /**
     * Results are handled only for `RESULT_OK`. For a cancelled product or order pick, the
     * presenter's mode selector is reset to the stored `productType`, because that field changes
     * only once a pick actually returns.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_REVIEW_SELECT_PRODUCT:
                    // A tried product's id restarts the screen in TRY mode. `startTryReview`
                    // returns early when the same apply id is already loaded.
                    startTryReview(LongUtil.valueOf(data.getLongExtra("ID", -1)), false);
                    break;
                case REQUEST_REVIEW_SELECT_ORDER:
                    startBuyReview(LongUtil.valueOf(data.getLongExtra("ID", -1)), false);
                    break;
                // A product search result is internal only when the type is "INTN" and the id is
                // present. Only then is the product's base info loaded from the server; otherwise
                // the typed product turns the review into an OPEN one.
                case REQUEST_REVIEW_SELECT_PRODUCT_SEARCH: {
                    final Long id = LongUtil.valueOf(data.getLongExtra("ID", -1));
                    final String name = data.getStringExtra("NAME");
                    final String type = data.getStringExtra("TYPE");
                    if (id != null && type != null && type.equals("INTN")) {
                        //internal
                        loadBaseInfo(ReviewWriteType.BUY, id, null);
                    } else {
                        //etc
                        if (!this.submission.isBrandEnabled()) {
                            // Brand and category are cleared and unlocked only when they were
                            // locked. Values the user already chose while they were editable are
                            // kept.
                            setBrand(0L, null, true);
                        }
                        if (!this.submission.isCategoryEnabled()) {
                            setCategory(0L, null, true);
                            // A free-typed product has no category, so the old category's
                            // evaluation items are cleared too.
                            setEvaluations((ArrayList<EvaluationItem>) null);
                        }
                        // The type is set to OPEN before `setProduct`, so a later
                        // `getDraftFileName` resolves to the OPEN draft.
                        this.submission.setReviewType(ReviewType.OPEN);
                        setProduct(id, name, true);
                    }
                    break;
                }
                case REQUEST_REVIEW_SELECT_BRAND_SEARCH:
                    setBrand(LongUtil.valueOf(data.getLongExtra("ID", -1)), data.getStringExtra("NAME"), true);
                    break;
                case REQUEST_REVIEW_SELECT_CATEGORY_SEARCH: {
                    final Long id = LongUtil.valueOf(data.getLongExtra("ID", -1));
                    setCategory(id, data.getStringExtra("NAME"), true);
                    // Picking a category reloads its evaluation items, replacing any rated items
                    // from the previous category.
                    loadCategoryInfo(id, null);
                    break;
                }
                case REQUEST_REVIEW_IMAGES:
                    // The gallery returns the full selection, which replaces the shared `photos`
                    // list before the image grid is redrawn from it.
                    this.photos = data.getParcelableArrayListExtra("PHOTOS");
                    showPhotos(this.photos);
                    break;
                // Facebook SDK callback request codes
                case 64206:
                case 64207: {
                    final ISnsLinker linker = SnsApiWrapper.getInstance(getApplicationContext()).getSnsLinker(SnsCode.FACEBOOK);
                    FacebookLinker facebookLinker;
                    // The Facebook linker's callback manager gets the result only when both the
                    // linker and its callback manager exist.
                    if (linker != null && (facebookLinker = (FacebookLinker) linker).getCallbackManager() != null) {
                        facebookLinker.getCallbackManager().onActivityResult(requestCode, resultCode,
                                data);
                    }
                    break;
                }
            }
        } else {
            switch (requestCode) {
                case REQUEST_REVIEW_SELECT_PRODUCT:
                case REQUEST_REVIEW_SELECT_ORDER:
                    presenter.setProductType(productType);
                    break;
            }
        }
    }

    /**
     * Only new, unsubmitted reviews are saved as drafts. `saveDraft(true)` shows a toast when the
     * file was written, and the activity then closes normally.
     */
    @Override
    public void onBackPressed() {
        if (this.reviewId == null && this.shareResult == null) {
            saveDraft(true);
        }
        super.onBackPressed();
    }

    /**
     * Does nothing unless the presenter's validation passes. Otherwise it retries a pending share,
     * saves an edit, or submits a new review, checked in that order.
     */
    @OnClick(R.id.bt_done)
    public void clickDone() {
        if (presenter.checkApplyValidation()) {
            if (shareResult != null) {
                handleResult(shareResult);
            } else if (this.reviewId != null) {
                editReview();
            } else {
                submitReview();
            }
        }
    }

    /**
     * Sets up the title and back handling, then either blocks a banned member or wires the
     * presenter callbacks before reading the intent. `loadFromIntent` must come last, because
     * every mode starter calls into the presenter.
     */
    private void initView() {
        final String title = getIntent().getStringExtra("title");
        actionBar.setTitle(TextUtils.isEmpty(title) ? getString(R.string.reviewWritePage) : title);
        actionBar.setSubActionBarInteraction(id -> onBackPressed());

        // A banned member sees a dialog and the activity finishes when it is dismissed. The
        // presenter is never created on this path.
        if (MemberManager.getInstance(this).isBanned()) {
            showBannedDialog(null).setOnDismissListener(dialogInterface -> finish());
        } else {
            presenter = new ReviewWritePresenter(this, R.id.content) {
                @Override
                public int getContentMaxLength() {
                    // The presenter's content limit depends on the current submission: 1 when a
                    // link URL is set, 50 otherwise.
                    return submission != null && !TextUtils.isEmpty(submission.getLinkUrl()) ? 1 : 50;
                }
            };
            // Each mode menu id starts its own flow: tried products and purchased orders open the
            // product picker with mode 1 or 2, and the normal mode starts an open review in place.
            presenter.setProductSelectedAction(id -> {
                switch (id) {
                    case ReviewWritePresenter.PRODUCT_TYPE_TRY:
                        startActivityForResult(ReviewWriteProductActivity.newIntent(this, 1), REQUEST_REVIEW_SELECT_PRODUCT);
                        break;
                    case ReviewWritePresenter.PRODUCT_TYPE_BUY:
                        startActivityForResult(ReviewWriteProductActivity.newIntent(this, 2), REQUEST_REVIEW_SELECT_ORDER);
                        break;
                    case ReviewWritePresenter.PRODUCT_TYPE_NORMAL:
                        prepareNewReview(null, false, null, null, null);
                        break;
                }
            });
            // The product, brand and category fields each open the shared search screen with their
            // own search type and the current text. The results come back through
            // `onActivityResult`.
            presenter.setProductInputAction((s, w) -> startActivityForResult(ReviewWriteSearchActivity.newIntent(this, ReviewWriteSearchType.PRODUCT, s), REQUEST_REVIEW_SELECT_PRODUCT_SEARCH));
            presenter.setBrandInputAction((s, w) -> startActivityForResult(ReviewWriteSearchActivity.newIntent(this, ReviewWriteSearchType.BRAND, s), REQUEST_REVIEW_SELECT_BRAND_SEARCH));
            presenter.setCategoryInputAction((s, w) -> startActivityForResult(ReviewWriteSearchActivity.newIntent(this, ReviewWriteSearchType.CATEGORY, s), REQUEST_REVIEW_SELECT_CATEGORY_SEARCH));
            // The presenter's copy button goes through the same clipboard path that submit and
            // edit use.
            presenter.setReviewWriteCopyAction(this::copyTag);
            presenter.setImageAddAction(view -> {
                // Link reviews have a fixed image, so the gallery opens only when there is no link
                // URL.
                if (submission == null || TextUtils.isEmpty(submission.getLinkUrl())) {
                    openGallery();
                }

            });
            // Removes the image from the grid and the first photo whose path equals the image URL,
            // so the next gallery call does not preselect it.
            presenter.setImageDeleteAction(image -> {
                presenter.getImageAdapter().remove(image);
                if (photos != null) {
                    for (PhotoData photo : photos) {
                        if (image.getUrl().equals(photo.getPath())) {
                            photos.remove(photo);
                            // Leaving the loop right after `remove` is needed, because continuing
                            // a for-each over a list just modified would throw a
                            // `ConcurrentModificationException`.
                            break;
                        }
                    }
                }
            });
            loadFromIntent();
        }
    }

    /**
     * Picks the starting mode from the intent: an apply or order mode when both a write type and
     * an id are given, edit mode for an id alone, and an open review otherwise.
     */
    private void loadFromIntent() {
        final ReviewWriteType writeType = ReviewWriteType.getEnum(getIntent().getStringExtra("write_type"));
        // The long extra defaults to -1 when absent, and `LongUtil.valueOf` produces the `id` that
        // the null checks below branch on.
        final Long id = LongUtil.valueOf(getIntent().getLongExtra("id", -1));
        if (writeType != null && id != null) {
            if (writeType == ReviewWriteType.TRY_APPLY) {
                startTryReview(id, true);
            } else if (writeType == ReviewWriteType.BUY_APPLY) {
                startBuyReview(id, true);
            } else if (writeType == ReviewWriteType.BUY) {
                prepareNewReview(id, true, null, null, null);
            }
        } else if (id != null) {
            // Edit mode starts with an empty submission that `loadReview` fills. Setting
            // `reviewId` here is what routes later done clicks to `editReview`.
            actionBar.setTitle(getString(R.string.reviewUpdatePage));
            this.submission = new ReviewSubmission();
            this.reviewId = id;
            loadReview(this.reviewId);
        } else {
            // No id: a new open review, optionally pre-filled as a link review from the shared
            // extras.
            prepareNewReview(null, true,
                    getIntent().getStringExtra("link_url"),
                    getIntent().getStringExtra("content"),
                    getIntent().getStringExtra("image_url"));
        }
    }

    /**
     * Asks about a draft only when a draft file exists for the current submission. With no draft,
     * the fresh-start action runs at once. Callers pass the draft-restoring step as
     * `negativeAction` and the fresh start as `positiveAction`.
     */
    private void confirmDraftAction(final Action1<Void> negativeAction, final Action1<Void> positiveAction, final boolean finishSelf) {
        if (hasSavedDraft()) {
            // The first click handler deletes the draft and then starts fresh, and the second runs
            // the restore step. The handler that receives the dialog interface either closes the
            // screen, on the initial load, or falls back to starting fresh.
            AlertUtil.show(this, 0, R.string.cancel
                    , R.string.restore, R.string.reset, view -> {
                        deleteDraft();
                        if (positiveAction != null) {
                            positiveAction.call(null);
                        }
                    }, view -> {
                        if (negativeAction != null) {
                            negativeAction.call(null);
                        }
                    }, dialogInterface -> {
                        if (finishSelf) {
                            finishWithAnim();
                        } else if (positiveAction != null) {
                            positiveAction.call(null);
                        }
                    });
        } else if (positiveAction != null) {
            positiveAction.call(null);
        }
    }

    /**
     * Turns the form into a read-only link review: content comes from the link, editing and the
     * agreement are hidden, and the link image, if any, is shown through the same `photos` path
     * that loaded reviews use.
     */
    private void applyLinkReview(final String linkUrl, final String content, final String imageUrl) {
        submission.setLinkUrl(linkUrl);

        // These presenter calls must run before the image is loaded, so the grid and content stay
        // read-only while `downloadPhotos` completes.
        presenter.setImageEdit(false);
        presenter.setContentEnabled(false);
        presenter.setContent(content);
        presenter.setSamplePhoto(null);
        presenter.setAgreementVisibled(false);

        if (!TextUtils.isEmpty(imageUrl)) {
            images = new ArrayList<>();
            photos = new ArrayList<>();

            Image image = new Image();
            image.setUrl(imageUrl);
            // The image gets a stable numeric id from its URL: the first 12 characters of the MD5
            // text are parsed in base 36. Those characters are valid base-36 digits, and 36^12 ≈
            // 4.7×10^18 stays below `Long.MAX_VALUE`, so it always fits.
            image.setImageId(Long.parseLong(CommonUtil.md5(imageUrl).substring(0, 12), 36));

            images.add(image);

            PhotoData data = new PhotoData();
            data.setPath(image.getUrl());
            data.setValue(String.valueOf(image.getImageId()));
            photos.add(data);
            // The id text becomes the photo's value, which `downloadPhotos` uses to match the
            // downloaded file back to this entry.
            downloadPhotos(photos);
        }

    }

    /**
     * Switches to the open mode. On the initial load it only sets the selector; on a user switch
     * it first saves the current mode's draft and resets the form. It then resolves any saved OPEN
     * draft before applying the linked product or link data.
     */
    private void prepareNewReview(final Long linkedProductId, final boolean initialLoad, final String linkUrl, final String content, final String imageUrl) {
        // Choosing the open mode while already in it keeps the current form untouched.
        if (productType == R.id.menu_open) {
            return;
        } else if (initialLoad) {
            this.productType = R.id.menu_open;
            presenter.setProductType(this.productType);
        } else {
            // `saveDraft` must run before `productType` and `submission` change, because it reads
            // both to decide what to store and which file name to use.
            saveDraft(false);
            this.productType = R.id.menu_open;
            presenter.reset();
        }
        presenter.setRandomSamplePhoto(false);
        presenter.setAgreementVisibled(false);
        // A fresh, typeless submission makes `getDraftFileName` resolve to the OPEN draft for the
        // prompt below.
        this.submission = new ReviewSubmission();
        photos = null;
        // Restoring a draft first reloads whatever the draft depended on, so `restoreDraft` can
        // merge ratings into the loaded evaluation items.
        confirmDraftAction(aVoid -> {
            final ReviewSubmission draft = loadDraft();
            if (draft != null) {
                // A saved product loads its base info first and then restores the draft. A
                // category-only draft instead loads its evaluation items, then sets the category.
                // `restoreDraft` skips the product and brand fields once they are filled from the
                // server.
                if (draft.getProductId() > 0) {
                    loadBaseInfo(ReviewWriteType.BUY, draft.getProductId(), aVoid1 -> restoreDraft());
                } else if (draft.getCategoryId() > 0) {
                    loadCategoryInfo(draft.getCategoryId(), aVoid12 -> {
                        setCategory(draft.getCategoryId(), draft.getCategoryName(), true);
                        restoreDraft();
                    });
                } else {
                    restoreDraft();
                }
            }
        }, aVoid -> {
            // The fresh-start branch: a linked product loads its base info, link data builds a
            // read-only link review, and otherwise the form stays blank. Only the link case hides
            // the copy button.
            if (linkedProductId != null) {
                presenter.setReviewWriteCopyVisibled(true);
                loadBaseInfo(ReviewWriteType.BUY, linkedProductId, null);
            } else if (linkUrl != null) {
                presenter.setReviewWriteCopyVisibled(false);
                applyLinkReview(linkUrl, content, imageUrl);
            } else {
                presenter.setReviewWriteCopyVisibled(true);
            }
        }, initialLoad);
    }

    /**
     * Enters TRY mode for a campaign apply id. It re-initialises only when the current submission
     * is not already this TRY apply. Base info loads first, and the draft prompt follows in its
     * callback.
     */
    private void startTryReview(final Long applyId, final boolean initialLoad) {
        // Because `submission` may be null on the first call, the null check must come first in
        // this chain.
        if (this.submission == null || this.submission.getReviewType() != ReviewType.TRY || applyId == null || applyId != this.submission.getCampaignApplyId()) {
            if (initialLoad) {
                this.productType = R.id.menu_apply;
                presenter.setProductType(this.productType);
            } else {
                // The previous mode's draft is saved under its own file name before the submission
                // is replaced.
                saveDraft(false);
                this.productType = R.id.menu_apply;
                presenter.reset();
            }
            presenter.setReviewWriteCopyVisibled(true);
            presenter.setRandomSamplePhoto(true);
            presenter.setAgreementVisibled(true);
            this.submission = new ReviewSubmission();
            this.submission.setReviewType(ReviewType.TRY);
            this.submission.setCampaignApplyId(applyId);
            photos = null;
            // `positiveAction` is null here, so with no draft nothing more happens, and choosing
            // the first button only deletes the draft.
            loadBaseInfo(ReviewWriteType.TRY_APPLY, this.submission.getCampaignApplyId(), aVoid -> confirmDraftAction(aVoid1 -> restoreDraft(), null, initialLoad));
        }
    }

    /**
     * Same flow as `startTryReview`, keyed by order detail id and the BUY type. The random sample
     * photo and agreement stay hidden in this mode.
     */
    private void startBuyReview(final Long orderDetailId, final boolean initialLoad) {
        if (this.submission == null || this.submission.getReviewType() != ReviewType.BUY || orderDetailId == null || orderDetailId != this.submission.getZeOrderDetailId()) {
            if (initialLoad) {
                this.productType = R.id.menu_buy;
                presenter.setProductType(this.productType);
            } else {
                saveDraft(false);
                this.productType = R.id.menu_buy;
                presenter.reset();
            }
            presenter.setReviewWriteCopyVisibled(true);
            presenter.setRandomSamplePhoto(false);
            presenter.setAgreementVisibled(false);
            this.submission = new ReviewSubmission();
            this.submission.setReviewType(ReviewType.BUY);
            this.submission.setZeOrderDetailId(orderDetailId);
            photos = null;
            // The submission's type and order detail id are already set, so the draft lookup after
            // base info uses the `BUY` file for this order.
            loadBaseInfo(ReviewWriteType.BUY_APPLY, this.submission.getZeOrderDetailId(), aVoid -> confirmDraftAction(aVoid1 -> restoreDraft(), null, initialLoad));
        }
    }

    /**
     * Writes the product to both the submission and the presenter. An empty name can only unlock
     * the field, never lock it, so a blank field is not locked against typing. The submission
     * still records the requested flag either way.
     */
    private void setProduct(final Long id, final String name, final boolean enabled) {
        this.submission.setProductId(id);
        this.submission.setProductName(name);
        presenter.setProductName(name);
        if (name == null || name.length() == 0) {
            if (enabled) {
                presenter.setProductEnabled(true);
            }
        } else {
            presenter.setProductEnabled(enabled);
        }

        this.submission.setProductEnabled(enabled);
    }

    /**
     * Same rules as `setProduct`, applied to the brand field.
     */
    private void setBrand(final Long id, final String name, final boolean enabled) {
        this.submission.setBrandId(id);
        this.submission.setBrandName(name);
        presenter.setBrandName(name);
        if (name == null || name.length() == 0) {
            if (enabled) {
                presenter.setBrandEnabled(true);
            }
        } else {
            presenter.setBrandEnabled(enabled);
        }

        this.submission.setBrandEnabled(enabled);
    }

    /**
     * Like `setProduct`, but the unlock-only case depends on an id that is null or 0 rather than
     * on an empty name. For example, `setCategory(0L, null, true)` from a free-typed product
     * unlocks the field.
     */
    private void setCategory(final Long id, final String name, final boolean enabled) {
        this.submission.setCategoryId(id);
        this.submission.setCategoryName(name);
        presenter.setCategoryName(name);

        if (id == null || id == 0) {
            if (enabled) {
                presenter.setCategoryEnabled(true);
            }
        } else {
            presenter.setCategoryEnabled(enabled);
        }

        this.submission.setCategoryEnabled(enabled);
    }

    /**
     * Replaces the evaluation rows: the adapter is cleared on every call, and rows are added only
     * from a non-empty list.
     */
    private void setEvaluations(final ArrayList<EvaluationItem> evaluationItems) {
        presenter.getEvaluationAdapter().clear();
        if (evaluationItems != null && evaluationItems.size() > 0) {
            for (EvaluationItem item : evaluationItems) {
                presenter.getEvaluationAdapter().addItem(item);
            }
            presenter.getEvaluationAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Used for drafts. A null or empty list leaves the grid and `photos` unchanged. Otherwise both
     * are rebuilt from the images.
     */
    private void setImages(final ArrayList<Image> images) {
        if (images != null && images.size() > 0) {
            presenter.getImageAdapter().clear();
            if (photos == null) {
                photos = new ArrayList<>();
            } else {
                photos.clear();
            }
            for (Image image : images) {
                // These entries carry only a path and no value, so `showPhotos` would later leave
                // their image id unset.
                final PhotoData data = new PhotoData();
                data.setPath(image.getUrl());
                photos.add(data);
                presenter.getImageAdapter().addItem(image);
            }
        }
    }

    /**
     * Rebuilds the grid from photo entries. An entry's value, when present, must be numeric text,
     * because it is parsed back into the image id.
     */
    private void showPhotos(final ArrayList<PhotoData> photos) {
        presenter.getImageAdapter().clear();
        if (photos != null && photos.size() > 0) {
            for (PhotoData photo : photos) {
                final Image image = new Image();
                final String value = photo.getValue();
                // Values written in this file come from `String.valueOf` of an image id, so they
                // parse back with `Long.valueOf`.
                if (value != null) {
                    image.setImageId(Long.valueOf(value));
                }
                image.setUrl(photo.getPath());
                presenter.getImageAdapter().addItem(image);
            }
        }
    }

    /**
     * The gallery opens only after the storage permission check passes. It receives the current
     * selection and size limits, and its result arrives under `REQUEST_REVIEW_IMAGES`.
     */
    private void openGallery() {
        Permission.with(this)
                .setActions(aVoid -> {
                    final Intent intent = new Intent(this, CustomGalleryActivity.class);
                    if (photos != null) {
                        // Passing the current `photos` lets the gallery show them as selected, so
                        // the returned list is the whole new selection.
                        intent.putParcelableArrayListExtra("SELECTED", photos);
                    }

                    intent.putExtra("EXTRA_TITLE", getString(R.string.addImage));
                    // At most 10 images, up to 15 × 1024 × 1024 = 15,728,640 bytes each and 25 ×
                    // 1024 × 1024 = 26,214,400 bytes in total.
                    intent.putExtra("EXTRA_MAX_COUNT", 10);
                    intent.putExtra("EXTRA_TOTAL_MAX_SIZE", 25 * 1024 * 1024);
                    intent.putExtra("EXTRA_MAX_SIZE", 15 * 1024 * 1024);
                    intent.putExtra("EXTRA_SHOW_ONLY_NUMBER", false);
                    startActivityForResultWithAnim(intent, REQUEST_REVIEW_IMAGES);
                    overridePendingTransition(R.anim.anim_slide_up, android.R.anim.fade_out);
                }).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
    }

    /**
     * Fetches the evaluation items for a category and replaces the rows. Other base info is
     * ignored here.
     */
    private void loadCategoryInfo(final Long categoryId, final Action1<Void> doneAction) {
        showLoading();
        requestApi(new ReviewBaseInfoRequester(this, ReviewWriteType.CATEGORY, categoryId), response -> {
            final BaseInfo info = (BaseInfo) response;
            setEvaluations(info.getEvaluations());

            // `doneAction` runs before the loading indicator hides, so draft restoring happens
            // while the screen is still blocked.
            if (doneAction != null) {
                doneAction.call(null);
            }

            hideLoading();

        }, errorResult -> {
            // When `handleServerError` returns true, this path does not hide the loading indicator
            // itself.
            if (!handleServerError(errorResult)) {
                hideLoading();
                showServerErrorDialog(this, errorResult.getErrorMessage());
            }
        });
    }

    /**
     * Loads product, brand, category, tag and evaluation data for a mode and writes it into the
     * current submission and form. Callers must have created the submission first. `doneAction`
     * runs after the form is filled.
     */
    private void loadBaseInfo(final ReviewWriteType type, final Long writeId, final Action1<Void> doneAction) {
        showLoading();
        requestApi(new ReviewBaseInfoRequester(this, type, writeId), response -> {
            final BaseInfo info = (BaseInfo) response;
            this.submission.setReviewType(info.getReviewType());
            this.submission.setCampaignId(info.getCampaignId());
            this.submission.setSalesId(info.getSalesId());
            this.submission.setSnsCode(info.getSnsCode());
            // The product stays editable only for the `BUY` write type, which is used for internal
            // product picks and linked products.
            setProduct(info.getProductId(), info.getProductName(), type == ReviewWriteType.BUY);
            // Server-provided brand and category are always locked.
            setBrand(info.getBrandId(), info.getBrandName(), false);
            setCategory(info.getCategoryId(), info.getCategoryName(), false);
            setEvaluations(info.getEvaluations());

            // A base tag is stored on the submission because submit, share and draft naming of
            // tags all read it from there.
            final String baseTag = info.getBaseTag();
            if (!TextUtils.isEmpty(baseTag)) {
                this.submission.setBaseTag(baseTag);
                presenter.setTag(info.getSnsCode(), baseTag);
            }

            // Only tried products get a category sample photo.
            if (type == ReviewWriteType.TRY_APPLY) {
                presenter.setSamplePhoto(info.getCategoryType());
            } else {
                presenter.setSamplePhoto(null);
            }

            if (doneAction != null) {
                doneAction.call(null);
            }

            hideLoading();

        }, errorResult -> {
            if (!handleServerError(errorResult)) {
                hideLoading();
                // Apply and order modes cannot work without base info, so the screen closes after
                // the error dialog. For other types the user stays on the form.
                if (type == ReviewWriteType.TRY_APPLY || type == ReviewWriteType.BUY_APPLY) {
                    showServerErrorDialog(this, errorResult.getErrorMessage(), view -> finishWithAnim());
                } else {
                    showServerErrorDialog(this, errorResult.getErrorMessage());
                }
            }
        });
    }

    /**
     * Fills edit mode from the stored review. It locks the mode selector and the product, brand
     * and category fields, restores content, tags and ratings, and copies the images into both
     * `images` and `photos`.
     */
    private void loadReview(final Long reviewId) {
        showLoading();
        requestApi(new ReviewRequester(getApplicationContext(), reviewId), response -> {
            final Review item = (Review) response;

            // A review made from a link stays read-only for images and content, just as in
            // `applyLinkReview`.
            if (!TextUtils.isEmpty(item.getLinkUrl())) {
                this.submission.setLinkUrl(item.getLinkUrl());
                presenter.setImageEdit(false);
                presenter.setContentEnabled(false);
                presenter.setReviewWriteCopyVisibled(false);
            } else {
                presenter.setReviewWriteCopyVisibled(true);
            }

            // `ouuid` must be kept, because `editReview` needs it alongside the review id.
            this.ouuid = item.getOuuid();
            // Edit mode cannot change its review kind.
            presenter.setProductTypeEnabled(false);
            this.submission.setReviewType(item.getReviewType());
            setProduct(item.getProductId(), item.getProductName(), false);
            setBrand(item.getBrandId(), item.getBrandName(), false);
            setCategory(item.getCategoryId(), item.getCategoryName(), false);
            setEvaluations(item.getReviewEvaluations());
            presenter.setRecommend(item.isRecommend());
            presenter.setContent(item.getContent());
            presenter.setTag(item.getSnsCode(), item.getTag());
            this.submission.setSnsCode(item.getSnsCode());
            this.submission.setBaseTag(item.getBaseTag());
            if (item.getImages() != null) {
                this.images = new ArrayList<>();
                this.photos = new ArrayList<>();
                for (int i = 0; i < item.getImages().size(); i++) {
                    // Copies of the images are given their list index as position, so the
                    // previous-image list sent on edit keeps the display order.
                    final Image _image = item.getImages().get(i).clone();
                    _image.setPosition(i);
                    this.images.add(_image);

                    final PhotoData photoData = new PhotoData();
                    photoData.setPath(_image.getUrl());
                    photoData.setValue(String.valueOf(_image.getImageId()));
                    this.photos.add(photoData);
                }
                // The photo values are the image ids, which `downloadPhotos` uses to match
                // downloaded files back to their entries.
                downloadPhotos(this.photos);
            }
            // The sample photo and agreement appear only for TRY reviews with a positive campaign
            // apply id.
            if (item.getReviewType() == ReviewType.TRY && item.getCampaignApplyId() != null && item.getCampaignApplyId() > 0) {
                presenter.setSamplePhoto(item.getCategoryType());
                presenter.setAgreementVisibled(true);
            } else {
                presenter.setSamplePhoto(null);
                presenter.setAgreementVisibled(false);
            }

            hideLoading();

        }, errorResult -> {
            if (!handleServerError(errorResult)) {
                hideLoading();
                showServerErrorDialog(this, errorResult.getErrorMessage(), view -> finishWithAnim());
            }
        });
    }

    /**
     * Copies the text and tag to the clipboard, moves the form values into the submission and
     * posts it. On failure it keeps the input as a draft.
     */
    private void submitReview() {
        showLoading(false);
        // The clipboard copy happens before the request, so it happens even when the request
        // fails.
        copyTag(presenter.getContentAndTag());
        this.submission.setProductName(presenter.getProductName());
        this.submission.setBrandName(presenter.getBrandName());
        this.submission.setRecommend(presenter.isRecommend());
        this.submission.setContent(presenter.getContent());
        this.submission.setTag(presenter.getTag(this.submission.getBaseTag()));
        this.submission.setEvaluations(presenter.getEvaluationAdapter().getEvaluations());
        this.submission.setImages(presenter.getImageAdapter().getItems());
        // On success the draft for this submission is deleted before the result is handled.
        // `handleResult` also hides the loading indicator.
        requestApi(new ReviewSubmissionRequester(this, this.submission), response -> {

            deleteDraft();

            handleResult((ReviewResult) response);

        }, response -> {
            if (!handleServerError(response)) {
                // `saveDraft` returns true when there was input worth keeping, and then the
                // message says the review was saved temporarily, with the server error code in
                // parentheses.
                if (saveDraft(false)) {
                    showServerErrorDialog(this, getString(R.string.deepLinkErrorDescriptionLocal_SavedTemporarily) + "(" + response.getErrorCode() + ")");
                } else {
                    showServerErrorDialog(this, response.getErrorMessage());
                }
            }
            // `hideLoading` runs here whether or not `handleServerError` dealt with the response.
            hideLoading();
        });
    }

    /**
     * Like `submitReview`, but for edit mode: product and brand names are not read back, no draft
     * is touched, and the images from `loadReview` go along as the previous set.
     */
    private void editReview() {
        showLoading(false);
        copyTag(presenter.getContentAndTag());
        this.submission.setRecommend(presenter.isRecommend());
        this.submission.setContent(presenter.getContent());
        this.submission.setTag(presenter.getTag(this.submission.getBaseTag()));
        this.submission.setEvaluations(presenter.getEvaluationAdapter().getEvaluations());
        this.submission.setImages(presenter.getImageAdapter().getItems());
        final ReviewEditRequester updateRequester = new ReviewEditRequester(this, this.reviewId, this.ouuid, submission);
        // `images` is null when the loaded review had no images.
        updateRequester.setPreviousImages(images);
        requestApi(updateRequester, response -> handleResult((ReviewResult) response), response -> {
                    if (!handleServerError(response)) {
                        showServerErrorDialog(this, response.getErrorMessage());
                    }
                    hideLoading();
                });
    }

    /**
     * Only non-empty text is copied, under the label "TAG", with a long toast confirming it.
     */
    private void copyTag(final String tag) {
        if (!TextUtils.isEmpty(tag)) {
            final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText("TAG", tag);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(this, R.string.tagCopied, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks for a draft under the name built from the current submission, so the answer changes
     * with the review type and ids.
     */
    private boolean hasSavedDraft() {
        return FileUtil.isFileExists(this, getDraftFileName());
    }

    /**
     * Returns null when there is no file to read. Otherwise the bytes are turned back into a
     * `ReviewSubmission` through its Parcelable creator.
     */
    private ReviewSubmission loadDraft() {
        final byte[] bytes = FileUtil.loadFileFromCacheDir(this, getDraftFileName());
        if (bytes != null) {
            return ParcelableUtil.unmarshall(bytes, ReviewSubmission.CREATOR);
        }
        return null;
    }

    /**
     * Merges a saved draft into the current form without overwriting data already loaded from the
     * server.
     */
    private void restoreDraft() {
        final ReviewSubmission draft = loadDraft();
        if (draft != null) {
            // Product, brand and link data are restored only in the open mode. The apply and order
            // modes get them from base info.
            if (this.productType == R.id.menu_open) {
                // A positive id means `loadBaseInfo` already filled the field, and the draft must
                // not replace it.
                if (this.submission.getProductId() <= 0) {
                    setProduct(draft.getProductId(), draft.getProductName(), draft.isProductEnabled());
                }
                if (this.submission.getBrandId() <= 0) {
                    setBrand(draft.getBrandId(), draft.getBrandName(), draft.isBrandEnabled());
                }
                // A draft from a link review brings back the read-only state and hides the copy
                // button.
                if (!TextUtils.isEmpty(draft.getLinkUrl())) {
                    this.submission.setLinkUrl(draft.getLinkUrl());

                    presenter.setImageEdit(false);
                    presenter.setContentEnabled(false);
                    presenter.setReviewWriteCopyVisibled(false);
                } else {
                    presenter.setReviewWriteCopyVisibled(true);
                }
            } else {
                presenter.setReviewWriteCopyVisibled(true);
            }

            // The ratings are copied onto a copy of the currently loaded evaluation items, so
            // items the draft does not know keep their current values.
            final ArrayList<EvaluationItem> evaluationItems = new ArrayList<>(presenter.getEvaluationAdapter().getEvaluations());
            if (!ListUtil.isEmpty(evaluationItems) && !ListUtil.isEmpty(draft.getEvaluations())) {
                boolean checked = false;
                for (EvaluationItem item : evaluationItems) {
                    for (EvaluationItem item2 : draft.getEvaluations()) {
                        // Items are matched by id, and each current item takes the value of its
                        // first match.
                        if (item.getId() == item2.getId()) {
                            item.setValue(item2.getValue());
                            checked = true;
                            break;
                        }
                    }
                }
                // The rows are redrawn only if at least one value was taken from the draft.
                if (checked) {
                    setEvaluations(evaluationItems);
                }
            }
            // Recommend, content, tag and images are each restored only when the draft holds them,
            // so empty draft fields leave server data alone.
            if (draft.getRecommend() != null) {
                presenter.setRecommend(draft.getRecommend());
            }
            if (!TextUtils.isEmpty(draft.getContent())) {
                presenter.setContent(draft.getContent());
            }
            if (!TextUtils.isEmpty(draft.getTag())) {
                presenter.setTag(draft.getSnsCode(), draft.getTag());
            }
            if (!ListUtil.isEmpty(draft.getImages())) {
                setImages(draft.getImages());
            }
        }
    }

    /**
     * Collects what the user entered into the submission and writes it to the draft file only if
     * something meaningful exists; otherwise it removes a stale draft. It returns whether there
     * was such input, which is not the same as whether the write succeeded.
     */
    private boolean saveDraft(final boolean finishSelf) {
        boolean shouldSaveDraft = false;
        // Product, brand and category names count only in the open mode. In the other modes they
        // come from the server.
        if (this.productType == R.id.menu_open) {
            if (!TextUtils.isEmpty(presenter.getProductName())) {
                this.submission.setProductName(presenter.getProductName());
                shouldSaveDraft = true;
            }
            if (!TextUtils.isEmpty(presenter.getBrandName())) {
                this.submission.setBrandName(presenter.getBrandName());
                shouldSaveDraft = true;
            }
            if (!TextUtils.isEmpty(presenter.getCategoryName())) {
                this.submission.setCategoryName(presenter.getCategoryName());
                shouldSaveDraft = true;
            }
        }
        // Evaluations are stored whenever rows exist, but they count as input only when a value is
        // at least 1.
        final ArrayList<EvaluationItem> items = presenter.getEvaluationAdapter().getEvaluations();
        if (!ListUtil.isEmpty(items)) {
            this.submission.setEvaluations(presenter.getEvaluationAdapter().getEvaluations());
            for (EvaluationItem item : items) {
                if (item.getValue() >= 1) {
                    shouldSaveDraft = true;
                    break;
                }
            }
        }
        if (presenter.isRecommend() != null) {
            this.submission.setRecommend(presenter.isRecommend());
            shouldSaveDraft = true;
        }
        if (!TextUtils.isEmpty(presenter.getContent())) {
            this.submission.setContent(presenter.getContent());
            shouldSaveDraft = true;
        }
        // A non-empty tag, computed with the base tag, counts as input.
        if (!TextUtils.isEmpty(presenter.getTag(this.submission.getBaseTag()))) {
            this.submission.setTag(presenter.getTag());
            shouldSaveDraft = true;
        }
        if (!ListUtil.isEmpty(presenter.getImageAdapter().getItems())) {
            this.submission.setImages(presenter.getImageAdapter().getItems());
            shouldSaveDraft = true;
        }
        // The whole submission is marshalled as a Parcelable under the current draft file name.
        if (shouldSaveDraft) {
            final boolean saved = FileUtil.saveFileToCacheDir(this, getDraftFileName(), ParcelableUtil.marshall(this.submission));
            // The toast appears only when leaving the screen and only if the file was written.
            if (finishSelf && saved) {
                ToastEx.show(this, R.string.deepLinkErrorDescriptionLocal_SavedTemporarily);
            }
        } else {
            // With nothing to keep, a leftover draft file is deleted so it will not be offered
            // later.
            if (hasSavedDraft()) {
                deleteDraft();
            }
        }
        // `submitReview` uses this to choose between the saved-temporarily message and the plain
        // server error.
        return shouldSaveDraft;
    }

    /**
     * Deletes the draft file under the current submission's name. Other modes' drafts are left
     * alone.
     */
    private void deleteDraft() {
        FileUtil.deleteFile(this, getDraftFileName());
    }

    // Draft file name is keyed by the review type and its order detail / campaign apply id
    private String getDraftFileName() {
        // Example: a BUY submission with order detail id 42 gives "REVIEW_" + BUY's string +
        // "_42". A TRY submission with apply id 7 gives the TRY name with "_7". Anything else,
        // including BUY or TRY without a positive id, falls back to the single OPEN file.
        return EXTRA_LOCAL_REVIEW_PREFIX +
                (this.submission.getReviewType() == ReviewType.BUY && this.submission.getZeOrderDetailId() > 0 ?
                        ReviewType.BUY.toString() + "_" + this.submission.getZeOrderDetailId() :
                        (this.submission.getReviewType() == ReviewType.TRY && this.submission.getCampaignApplyId() > 0 ?
                                ReviewType.TRY.toString() + "_" + this.submission.getCampaignApplyId() : ReviewType.OPEN.toString()));
    }

    /**
     * Downloads each remote photo to a local file and points the photo's path at it, then redraws
     * the grid. Photos are processed through `flatMap`, so the downloads are not forced into
     * order.
     */
    private void downloadPhotos(final ArrayList<PhotoData> photos) {
        if (photos != null && photos.size() > 0) {
            // showPhotos runs from onCompleted, so the image list is redrawn once, after every
            // photo has been handled. An error from any download ends the stream and redraws the
            // list with the paths updated so far.
            rx.Observable.from(photos).flatMap(photoData -> downloadImage(this, photoData.getPath(), photoData.getValue()))
                    .subscribe(file -> {
                                // Each emitted file replaces the path of the first photo whose
                                // value equals the file's name. A local path passed through only
                                // matches if its file name equals the value.
                                if (file != null) {
                                    for (PhotoData photoData : photos) {
                                        if (file.getName().equals(photoData.getValue())) {
                                            photoData.setPath(file.getPath());
                                            break;
                                        }
                                    }
                                }
                            },
                            throwable -> showPhotos(photos), () -> showPhotos(photos));
        }
    }

    /**
     * Wraps one image in an observable: remote "http" paths are downloaded through Glide and saved
     * under `fileName`, and other paths are emitted as plain `File` objects.
     */
    private rx.Observable<File> downloadImage(final Context context, final String path, final String fileName) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<File>() {
            @Override
            public void call(final Subscriber<? super File> subscriber) {
                // The emit and completion steps check that the subscriber is still subscribed
                // before sending.
                if (path.startsWith("http")) {
                    ImageWrapper.downloadOnly(context,
                            path,
                            new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                                    // The saved file's name is what `downloadPhotos` compares to
                                    // the photo's value.
                                    final File file = FileUtil.saveImageFileToExternalFilesDir(context, fileName, resource);
                                    if (subscriber != null && !subscriber.isUnsubscribed()) {
                                        subscriber.onNext(file);
                                        subscriber.onCompleted();
                                    }
                                }

                                // A failed load completes without emitting, so that photo keeps
                                // its remote URL path.
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    if (subscriber != null && !subscriber.isUnsubscribed()) {
                                        subscriber.onCompleted();
                                    }
                                }
                            });
                } else {
                    // A non-http path is emitted without any download.
                    final File file = new File(path);
                    if (subscriber != null && !subscriber.isUnsubscribed()) {
                        subscriber.onNext(file);
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    /**
     * Branches on the server result. A share-type result stays on this screen to post to Facebook,
     * or else opens the SNS submit screen. A non-share result reports completion and opens the
     * sharing screen.
     */
    private void handleResult(final ReviewResult reviewResult) {
        if (reviewResult.isShare()) {
            // Only the first share result is stored. It also blocks the form and relabels the done
            // button, so later done clicks come back here through `clickDone`.
            if (this.shareResult == null) {
                this.shareResult = reviewResult;
                presenter.setBlockVisibled(true);
                btDone.setText(R.string.sharingComplete);
            }

            // Other screens are told via `RxBus` that the share link is pending until the share
            // completes.
            if (!reviewResult.isShareComplete()) {
                RxBus.send(new ReviewStateChangedEvent(ReviewWritingStatus.SHARE_LINK, false, reviewResult.getReviewId()));
            }
            // Facebook is posted to in-app. Other networks close this screen and continue in
            // `SNSLinkSubmitActivity`.
            if (reviewResult.getSnsCode().equals(SnsCode.FACEBOOK)) {
                shareToFacebook(reviewResult);
            } else {
                finishWithAnim();
                openSnsSubmit(reviewResult);
            }
        } else {
            // Without sharing, the review is reported as complete at once.
            RxBus.send(new ReviewStateChangedEvent(ReviewWritingStatus.SHARE_LINK, true, reviewResult.getReviewId()));
            finishWithAnim();
            openSharing(reviewResult);
        }

        hideLoading();
    }

    /**
     * Makes sure the Facebook linker has the returned token and the publish permission, posts the
     * review feed, checks that the post is public, and then confirms the share with the server.
     * Each failure ends in an alert.
     */
    private void shareToFacebook(final ReviewResult result) {
        showLoading(false);
        final ISnsLinker linker = SnsApiWrapper.getInstance(this).getSnsLinker(result.getSnsCode());
        final String facebookString = getString(SnsCode.FACEBOOK.getStringResId());
        // When the check does not return `SUCCESS`, including when it returns null, the linker's
        // token is replaced with the one from the result.
        SnsLinkerErrorCode errorCode = linker.checkTokenValidation(result.getSnsId(), result.getAccessToken());
        if (errorCode == null || !errorCode.equals(SnsLinkerErrorCode.SUCCESS)) {
            linker.updateToken(result.getSnsId(), result.getAccessToken());
        }
        ((FacebookLinker) linker).checkPublishActionsPermisson(this, hasPermission -> {
            // Without the publish permission, an alert explains that posting needs authentication
            // and the user stays on the screen.
            if (!hasPermission) {
                hideLoading();
                AlertUtil.show(ReviewWriteActivity.this, String.format(getString(R.string.facebookPostingAuthentication), facebookString));
            } else {
                // Title, description, URL and image come from the share URL, and the hashtags from
                // the submission's base tag.
                final ReviewShareInfo reviewShareInfo = ShareUtil.getShareReviewInfo(result.getShareUrl(), result.getSnsCode());
                linker.postFeed(this,
                        reviewShareInfo.getTitle(),
                        reviewShareInfo.getDescription(),
                        reviewShareInfo.getUrl(),
                        reviewShareInfo.getImageUrl(),
                        ServiceUtil.replaceHashArray(this.submission.getBaseTag()),
                        o -> {
                            // The posting result is null on failure, which closes the screen after
                            // the alert. An empty string shows an error and keeps the screen. Any
                            // other value is used as the post id.
                            if (o == null) {
                                hideLoading();
                                AlertUtil.show(ReviewWriteActivity.this, String.format(getString(R.string.postingFailed), result.getSnsCode().name())).setOnDismissListener((dialogInterface -> finishWithAnim()));
                            } else if (((String) o).isEmpty()) {
                                hideLoading();
                                AlertUtil.show(ReviewWriteActivity.this, String.format(getString(R.string.errorWithAndQuot), getString(result.getSnsCode().getStringResId())));
                            } else {
                                // The post id's privacy is checked next, because only public posts
                                // are reported as shared.
                                showLoading(false);
                                ((FacebookLinker) linker).checkPostPrivacy((String) o, isPublic -> {
                                    if (!isPublic) {
                                        hideLoading();
                                        AlertUtil.show(ReviewWriteActivity.this, R.string.facebookOnlyPublicPersonSharable);
                                    } else {
                                        showLoading(false);
                                        // The server is told the share is done, with the post id
                                        // appended to the `facebook.com` base as the shared URL.
                                        final ReviewCompleteRequester completeRequester = new ReviewCompleteRequester(getApplicationContext());
                                        completeRequester.setReviewId(result.getReviewId());
                                        completeRequester.setSnsCode(result.getSnsCode());
                                        completeRequester.setSharedUrl("http://facebook.com/" + o);
                                        requestApi(completeRequester, response -> {
                                            hideLoading();
                                            finishWithAnim();
                                            // After completion the submission event is sent, then
                                            // the sharing screen opens with the server's new
                                            // result.
                                            RxBus.send(new ReviewStateChangedEvent(ReviewWritingStatus.SUBMISSION, true, result.getReviewId()));
                                            openSharing((ReviewResult) response);
                                        }, response -> {
                                            if (!handleServerError(response)) {
                                                hideLoading();
                                                showServerErrorDialog(ReviewWriteActivity.this, response.getErrorMessage(), view -> finishWithAnim());
                                            }
                                        });
                                    }
                                });
                            }
                        },
                        aVoid -> hideLoading(),
                        validationError -> {
                            // A validation error from the linker shows a posting error and closes
                            // the screen when the alert is dismissed.
                            hideLoading();
                            AlertUtil.show(ReviewWriteActivity.this, String.format(getString(R.string.postingError), result.getSnsCode().name())).setOnDismissListener((dialogInterface -> finishWithAnim()));
                        });
            }
        });
    }

    /**
     * Builds the extras for the SNS link submit screen from the result and submission. For Weibo
     * it also builds share text that fits the network's 140-character limit.
     */
    private void openSnsSubmit(final ReviewResult result) {
        final Intent intent = new Intent(this, SNSLinkSubmitActivity.class);
        intent.putExtra("EXTRA_REVIEW_ID", result.getReviewId());
        intent.putExtra("EXTRA_PRODUCT_NAME_WITH_BRAND", this.submission.getProductName());
        intent.putExtra("EXTRA_SNS", result.getSnsCode());
        intent.putExtra("EXTRA_SNS_ID", result.getSnsId());
        intent.putExtra("EXTRA_SNS_ACCESS_TOKEN", result.getAccessToken());
        // Before the share URL is passed on, its tags are set from the base tag.
        if (result.getShareUrl() != null) {
            if (this.submission != null) {
                result.getShareUrl().setTags(ServiceUtil.replaceHashArray(this.submission.getBaseTag()));
            }
            intent.putExtra("EXTRA_SHARE_URL", result.getShareUrl());
        }
        // Only Weibo gets a prepared `ReviewShareInfo`.
        if (result.getSnsCode() == SnsCode.WEIBO) {
            final ReviewShareInfo reviewInfo = new ReviewShareInfo();
            // The title is a single space, so the fixed part starts at 1 character.
            reviewInfo.setTitle(" ");

            int totalSize = reviewInfo.getTitle().length();

            if (result.getShareUrl() != null) {
                final ReviewShareInfo shareInfo = ShareUtil.getShareReviewInfo(result.getShareUrl(), result.getSnsCode());
                if (shareInfo != null) {
                    reviewInfo.setImageUrl(shareInfo.getImageUrl());
                    final String shareUrl = shareInfo.getUrl();
                    reviewInfo.setUrl(shareUrl);
                    if (!TextUtils.isEmpty(shareUrl)) {
                        // A non-empty share URL reserves 30 characters.
                        totalSize += 30;
                    }
                }
            }
            final String tag = presenter.getDisplayTag();

            if (!TextUtils.isEmpty(tag)) {
                totalSize += tag.length();
            }

            // Trim the content so the whole post stays within 140 characters
            String content = presenter.getContent();
            // Example: title 1, URL 30 and a 10-character tag give `totalSize` 41. A 120-character
            // content makes 161 > 140, so it is cut to 140 − (41 + 3) = 96 characters plus "...",
            // which with the 41 comes to exactly 140.
            if (content.length() + totalSize > 140) {
                final String weiboEndString = "...";
                content = content.substring(0, 140 - (totalSize + weiboEndString.length())) + weiboEndString;
            }

            reviewInfo.setDescription(TextUtils.isEmpty(tag) ? content : content + tag);
            intent.putExtra("EXTRA_REVIEW_SHARE_INFO", reviewInfo);
        }
        // If the target activity is already in the task, the activities above it are cleared and
        // it receives the intent as a new one instead of stacking a duplicate.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityWithAnim(intent);
    }

    /**
     * Opens the sharing screen with this page's title, the SNS name when known, the review id and
     * the tagged share URL.
     */
    private void openSharing(final ReviewResult result) {
        final Intent intent = new Intent(this, SharingReviewActivity.class);
        // The title reflects edit or write mode, because `loadFromIntent` changes it for edits.
        intent.putExtra("EXTRA_TITLE", actionBar.getTitle());
        if (result.getSnsCode() != null) {
            intent.putExtra("EXTRA_SNS_NAME", getString(result.getSnsCode().getStringResId()));
        }
        intent.putExtra("EXTRA_REVIEW_ID", result.getReviewId());
        if (result.getShareUrl() != null) {
            if (this.submission != null) {
                result.getShareUrl().setTags(ServiceUtil.replaceHashArray(this.submission.getBaseTag()));
            }
            intent.putExtra("EXTRA_SHARE_URL", result.getShareUrl());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityWithAnim(intent);
    }

    /**
     * Passes the class name to `AppStartTrace` before the superclass resume, as `onCreate` does.
     */
    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewWriteActivity");
        super.onResume();
    }

    /**
     * Same `AppStartTrace` call, this time for the start step.
     */
    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewWriteActivity");
        super.onStart();
    }
}
