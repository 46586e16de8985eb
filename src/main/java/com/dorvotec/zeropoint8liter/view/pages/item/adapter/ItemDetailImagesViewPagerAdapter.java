/*
 * Builds the pages of an item-detail pager. Position 0 is a summary page bound from the product:
 * countdown, stock or offer numbers, review stars, name, labels, arrival date, a rolling reaction
 * carousel and a floating message button. Every later position shows one product image with its
 * head and sub copy. Views captured while binding the summary page are kept in fields so the host
 * can refresh them later through updateNumberData, updateReactContainer, the badge calls and
 * onResume, onPause and destroy. One countdown subscription at a time updates the time view, and
 * startTime is the base instant for it.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyItemDetail;
import com.dorvotec.zeropoint8liter.network.model.buy.ImageInfo;
import com.dorvotec.zeropoint8liter.network.model.campaign.CampaignDetail;
import com.dorvotec.zeropoint8liter.network.model.item.ProductDetail;
import com.dorvotec.zeropoint8liter.v2.model.react.ReactItem;
import com.dorvotec.zeropoint8liter.v2.view.widget.FlickLayout;
import com.dorvotec.zeropoint8liter.v2.view.widget.FloatingActionView;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.utils.UiUtil;
import com.dorvotec.zeropoint8liter.view.widget.NumberTextView;
import com.dorvotec.zeropoint8liter.view.widget.TimeView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;

public class ItemDetailImagesViewPagerAdapter extends PagerAdapter {
    private final long delayMillis = 2000;
    /**
     * Holds the single running countdown. Both timer starters call cancelTimer first, so two
     * intervals never drive timeView at once.
     */
    private Subscription timerSubscription;
    /**
     * Countdowns compute the seconds passed as (now - startTime) / 1000. It is set in the
     * constructor for every type except BUY_NORMAL and reset when the coming countdown reaches
     * zero.
     */
    private long startTime;
    /**
     * Set while the summary page is attached. Clearing it in destroyItem makes updateNumberData do
     * nothing until position 0 is instantiated again.
     */
    private View mainView;
    //region binding view
    private FlickLayout flickLayout;
    private FloatingActionView floatingActionView;
    private LinearLayout reactContainer;
    private TextView reactCountView;
    private TextView statusView;
    private TimeView timeView;
    //endregion
    private ProductDetail product;
    /**
     * Holds at least one entry after construction, because the constructor adds an empty ImageInfo
     * when the product has no images.
     */
    private ArrayList<ImageInfo> images;
    /**
     * Captured from the first container passed to instantiateItem. The bind helpers use it for
     * strings and new views, so they only work after a page has been instantiated.
     */
    private Context context;
    /**
     * Called with null when the reaction container is tapped. Cleared by destroy.
     */
    private Action1<Void> reactAction;
    /**
     * Called with null once the coming countdown reaches zero. Cleared by destroy.
     */
    private Action1<Void> startAction;
    private ProductDetail.ProductType productType;

    /**
     * A null product leaves productType null, and a product without images gets one empty
     * ImageInfo. For example, a product with no images still yields getCount() == 1, so position 0
     * always exists.
     */
    public ItemDetailImagesViewPagerAdapter(ProductDetail productDetail) {
        this.product = productDetail;
        if (product != null) {
            productType = product.getProductType();
            if (productType != ProductDetail.ProductType.BUY_NORMAL) {
                startTime = System.currentTimeMillis();
            }
            images = productDetail.getImages();
        }
        if (images == null) {
            images = new ArrayList<>();
        }
        if (images.isEmpty()) {
            ImageInfo imageInfo = new ImageInfo();
            images.add(imageInfo);
        }
    }

    public void setReactAction(Action1<Void> reactAction) {
        this.reactAction = reactAction;
    }

    public void setStartAction(Action1<Void> startAction) {
        this.startAction = startAction;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only position 0 owns flickLayout, so the carousel's rolling timer stops when the summary
        // page leaves the pager.
        if (position == 0 && flickLayout != null) {
            flickLayout.stopTimer();
        }
        container.removeView((View) object);
        if (mainView != null && mainView == object) {
            mainView = null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (context == null) {
            context = container.getContext();
        }
        View view;
        // Position 0 gets the summary layout, bound from the product and images.get(0). Every
        // other position gets the image-and-copy layout for its own ImageInfo.
        if (position == 0) {
            //region 메인 페이지
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_item_detail_vp_main, null);
            bindMainPage(view, images.get(position));
            mainView = view;
            //endregion
        } else {
            //region 세부 설명 페이지
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_item_detail_vp_info, null);
            bindInfoPage(view, images.get(position));
            //endregion
        }

        // Pages are inflated without a parent, so the full-size layout params are applied here
        // when the view is added.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    /**
     * Only the reaction carousel's timer is started or stopped by these lifecycle hooks. The
     * countdown subscription keeps running until destroy or until it runs out.
     */
    public void onResume() {
        if (flickLayout != null) {
            flickLayout.startTimer();
        }
    }

    public void onPause() {
        if (flickLayout != null) {
            flickLayout.stopTimer();
        }
    }

    /**
     * Swaps in the new product and rebinds just the time section of the attached summary page.
     * This restarts the countdown from the new values and reuses any number views already in that
     * container.
     */
    public void updateNumberData(ProductDetail productDetail) {
        if (productDetail == null || mainView == null) {
            return;
        }
        product = productDetail;
        bindTimeSection(ButterKnife.findById(mainView, R.id.item_item_detail_vp_main_time_container));
    }

    public void showBadge() {
        if (floatingActionView != null) {
            floatingActionView.showAnimate();
        }
    }

    public void hideBadge() {
        if (floatingActionView != null) {
            floatingActionView.hideAnimate();
        }
    }

    /**
     * Teardown for the host. It drops both callbacks so later taps or countdown ends reach
     * nothing, cancels the countdown and stops the carousel.
     */
    public void destroy() {
        reactAction = null;
        startAction = null;
        cancelTimer();
        if (flickLayout != null) {
            flickLayout.stopTimer();
        }
    }

    //region 메인 페이지 바인딩

    /**
     * 아이템 디테일 메인 부분 초기화
     *
     * @param view
     */
    private void bindMainPage(View view, ImageInfo imageInfo) {
        //region 이미지 설정
        ImageView imageView = ButterKnife.findById(view, R.id.item_item_detail_vp_main_iv);
        ImageWrapper.loadWithDontAnimate(view.getContext(), imageInfo.getUrl(), imageView);
        //endregion
        //region 시간 및 수치 설정
        View timeSection = ButterKnife.findById(view, R.id.item_item_detail_vp_main_time_container);
        bindTimeSection(timeSection);
        //endregion
        //region 리뷰 설정
        bindReviewScore(view);
        //endregion
        //region 이름 설정
        TextView nameView = ButterKnife.findById(view, R.id.item_item_detail_vp_main_name_tv);
        // The summary page reads product directly, so binding position 0 needs a non-null product.
        nameView.setText(product.getName());
        //endregion
        //region 라벨 부분 설정
        bindLabels(view);
        //endregion
        //region 배송 예정일
        bindArrivalDate(view);
        //endregion
        //region 제품 반응 설정
        bindReactSection(view);
        //endregion
        //region 액션 버튼 설정
        bindActionButton(view);
        //endregion
    }

    /**
     * 메인 페이지 info 부분 초기화
     *
     * @param view
     * @param imageInfo
     */
    private static void bindInfoPage(View view, ImageInfo imageInfo) {
        //region 이미지 설정
        ImageView imageView = ButterKnife.findById(view, R.id.item_item_detail_vp_info_iv);
        ImageWrapper.loadWithDontAnimate(view.getContext(), imageInfo.getUrl(), imageView);
        //endregion
        //region 헤드 및 서브 카피 설정
        Action2<ArrayList, Integer> bindCopies = (copies, resourceId) -> {
            TextView copyView = ButterKnife.findById(view, resourceId);
            String text = "";
            if (copies != null && !copies.isEmpty()) {
                copyView.setMaxLines(copies.size());
                for (Object o : copies) {
                    text += (String) o;
                    text += System.getProperty("line.separator");
                }
            }
            // Trimming removes the separator appended after the last entry, and also turns an
            // all-blank result into an empty string so the view is hidden.
            text = text.trim();
            if (TextUtils.isEmpty(text)) {
                copyView.setVisibility(View.GONE);
            } else {
                copyView.setText(text);
                // The view is measured again 100 ms after the text and line limit change.
                copyView.postDelayed(() -> copyView.requestLayout(), 100);
            }
        };
        bindCopies.call(imageInfo.getSubCopies(), R.id.item_item_detail_vp_info_sub_copy_tv);
        bindCopies.call(imageInfo.getHeadCopies(), R.id.item_item_detail_vp_info_head_copy_tv);
        //endregion
    }

    /**
     * 상단 시간 표시 부분 초기화
     *
     * @param view
     */
    private void bindTimeSection(View view) {
        // BUY_NORMAL products have no countdown, so the whole time section is hidden. Other types
        // need productType set by the constructor.
        if (productType.equals(ProductDetail.ProductType.BUY_NORMAL)) {
            view.setVisibility(View.GONE);
        } else {
            //region 초기화
            View inflatingView = null;
            // These fields are reassigned on every bind, so later timer ticks write to the current
            // summary page.
            statusView = ButterKnife.findById(view, R.id.item_item_detail_vp_main_status_tv);
            timeView = ButterKnife.findById(view, R.id.item_item_detail_vp_main_time_view);
            //endregion
            switch (productType) {
                case TRY_NOW: {
                    //region 체험하기 타입의 남은 수 설정
                    if (product.getComingTimePerSecond() <= 0) {
                        NumberTextView numberView = view.findViewById(R.id.number_view);
                        if (numberView == null) {
                            inflatingView = LayoutInflater.from(context).inflate(R.layout.item_pre_top_number, null);
                            numberView = inflatingView.findViewById(R.id.number_view);
                        }
                        int count = product.getStock();
                        numberView.setText(ServiceUtil.parsePrice(count));
                        timeView.setColor(count > 0 ? TimeView.Color.WHITE : TimeView.Color.BLACK);
                    } else {
                        timeView.setColor(TimeView.Color.WHITE);
                    }
                    //endregion
                }
                break;
                case BUY_NOW:
                    // Stock is shown only as a last-units hint: 1 to 10 units while time remains.
                    // For example, stock 7 with elapse 120 shows "7", while stock 15 or stock 0
                    // hides any number view already present.
                    int count = product.getStock();
                    if (count <= 10 && count > 0 && product.getElapseTimePerSecond() > 0) {
                        NumberTextView numberView = view.findViewById(R.id.number_view);
                        if (numberView == null) {
                            inflatingView = LayoutInflater.from(context).inflate(R.layout.item_pre_top_number, null);
                            numberView = inflatingView.findViewById(R.id.number_view);
                        }
                        numberView.setText(ServiceUtil.parsePrice(count));
                        numberView.setVisibility(View.VISIBLE);
                    } else {
                        NumberTextView numberView = view.findViewById(R.id.number_view);
                        if (numberView != null) {
                            numberView.setVisibility(View.GONE);
                        }
                    }
                    timeView.setColor(TimeView.Color.BLACK);
                    break;
                // Every other type here is cast to CampaignDetail. Once started, it shows the
                // offer count with its suffix text and the apply count.
                default: {
                    //region 나머지 타입의 신청/기대 수 설정
                    if (product.getComingTimePerSecond() <= 0) {
                        NumberTextView offerNumberView = view.findViewById(R.id.item_item_detail_vp_offer_number_view);
                        NumberTextView suffixOfferView = view.findViewById(R.id.item_item_detail_vp_offer_suffix_tv);
                        NumberTextView applyNumberView = view.findViewById(R.id.item_item_detail_vp_apply_number_view);
                        if (offerNumberView == null || suffixOfferView == null || applyNumberView == null) {
                            inflatingView = LayoutInflater.from(context).inflate(R.layout.item_item_detail_vp_top_number, null);
                            offerNumberView = inflatingView.findViewById(R.id.item_item_detail_vp_offer_number_view);
                            suffixOfferView = inflatingView.findViewById(R.id.item_item_detail_vp_offer_suffix_tv);
                            applyNumberView = inflatingView.findViewById(R.id.item_item_detail_vp_apply_number_view);
                        }
                        offerNumberView.setText(ServiceUtil.parsePrice(((CampaignDetail) product).getOfferCount()));
                        suffixOfferView.setText(context.getString(R.string.number_offering));
                        applyNumberView.setText(ServiceUtil.parsePrice(((CampaignDetail) product).getApplyCount()));
                    }
                    timeView.setColor(TimeView.Color.WHITE);
                    break;
                    //endregion
                }
            }
            // The time container must be a LinearLayout for the row to be appended to it.
            if (inflatingView != null) {
                ((LinearLayout) view).addView(inflatingView);
            }
            //region 상태와 시간 설정
            if (product.getComingTimePerSecond() > 0) {
                statusView.setText(R.string.condition_scheduled);
                startComingTimer();
            } else {
                statusView.setText(R.string.condition_in_progress);
                if (product.getElapseTimePerSecond() > 0) {
                    startElapseTimer();
                } else {
                    updateElapseTime(0);
                }
            }
            //endregion
        }
    }

    /**
     * 라벨들 설정
     *
     * @param view
     */
    private void bindLabels(View view) {
        LinearLayout labelLayout = ButterKnife.findById(view, R.id.item_item_detail_vp_main_label_layout);
        ArrayList<String> labels = new ArrayList<>();
        // Labels are collected in display order: the delivery type first, then either the bundle,
        // confirmation and free-shipping flags of buy products, or the audience of TRY_FREE and
        // TRY_NOW campaigns.
        if (!TextUtils.isEmpty(product.getDeliveryTypeLabel())) {
            labels.add(product.getDeliveryTypeLabel());
        }
        if (!productType.equals(ProductDetail.ProductType.TRY_FREE) && !productType.equals(ProductDetail.ProductType.TRY_NOW)) {
            // Types other than TRY_FREE and TRY_NOW are cast to BuyItemDetail here, while those
            // two are cast to CampaignDetail below.
            if (((BuyItemDetail) product).isShippingBundled()) {
                labels.add(context.getString(R.string.label_bundled));
            }
            String[] confirmations = ((BuyItemDetail) product).getConfirmations();
            if (confirmations != null && confirmations.length > 0) {
                // Only "cheapest" and "first" map to label strings. Any other value leaves
                // resource at 0 and is skipped.
                for (String ment : confirmations) {
                    int resource = 0;
                    if (ment.equals("cheapest")) {
                        resource = R.string.label_confirm_cheapest;
                    } else if (ment.equals("first")) {
                        resource = R.string.label_confirm_lowest_price;
                    }
                    if (resource > 0) {
                        labels.add(context.getString(resource));
                    }
                }
            }
            if (((BuyItemDetail) product).isFreeShipping()) {
                labels.add(context.getString(R.string.label_free_shipping));
            }
        } else {
            // Target codes other than the three listed add no label.
            switch (((CampaignDetail) product).getTargetCode()) {
                case WOMAN_ONLY: {
                    labels.add(context.getString(R.string.label_only_woman));
                }
                break;
                case MAN_ONLY: {
                    labels.add(context.getString(R.string.label_only_man));
                }
                break;
                case KIDS_ONLY: {
                    labels.add(context.getString(R.string.label_only_kids));
                }
                break;
            }
        }
        // Each label becomes a 12dp text at 70% alpha. A divider 2px wide, with 5dp side margins
        // and 2dp top and bottom margins, goes only between neighbours. For example, three labels
        // add five children: label, line, label, line, label. All labels and all dividers share
        // one params object each.
        if (labels != null && labels.size() > 0) {
            int fontColor = context.getResources().getColor(R.color.text_course);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int lineColor = context.getResources().getColor(R.color.b6);
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);
            lineParams.leftMargin = lineParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
            lineParams.topMargin = lineParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
            int labelSize = labels.size();
            for (int i = 0; i < labelSize; i++) {
                String label = labels.get(i);
                TextView labelView = new TextView(context);
                labelView.setAlpha(0.7f);
                labelView.setIncludeFontPadding(false);
                labelView.setLayoutParams(labelParams);
                labelView.setText(label);
                labelView.setTextColor(fontColor);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                labelLayout.addView(labelView);
                if (i < labelSize - 1) {
                    View lineView = new View(context);
                    lineView.setLayoutParams(lineParams);
                    lineView.setBackgroundColor(lineColor);
                    labelLayout.addView(lineView);
                }
            }
            labelLayout.setVisibility(View.VISIBLE);
        } else {
            labelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 리뷰 스코어 설정
     *
     * @param view
     */
    private void bindReviewScore(View view) {
        View reviewContainer = ButterKnife.findById(view, R.id.item_item_detail_vp_main_review_container);
        // Stars and a one-decimal score appear only for a positive total score, for example 4.2
        // shows "4.2". Otherwise the container is made INVISIBLE, so it keeps its space in the
        // layout.
        if (product.getReviewListInfo() != null) {
            float score = product.getReviewListInfo().getTotalScore();
            if (score > 0) {
                UiUtil.setStar(score, new View[]{ButterKnife.findById(view, R.id.item_item_detail_vp_main_star_1), ButterKnife.findById(view, R.id.item_item_detail_vp_main_star_2), ButterKnife.findById(view, R.id.item_item_detail_vp_main_star_3), ButterKnife.findById(view, R.id.item_item_detail_vp_main_star_4), ButterKnife.findById(view, R.id.item_item_detail_vp_main_star_5)}, R.drawable.star_full, R.drawable.star_half, R.drawable.star_empty);
                TextView scoreView = ButterKnife.findById(view, R.id.item_item_detail_vp_main_score_tv);
                scoreView.setText(String.format("%.1f", score));
                reviewContainer.setVisibility(View.VISIBLE);
            } else {
                reviewContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            reviewContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 예상 도착일 바인딩
     *
     * @param view
     */
    private void bindArrivalDate(View view) {
        // A start and an end timestamp are required. Both are formatted as yy.MM.dd into the
        // expected-delivery string. A null or shorter array hides the date.
        long[] time = product.getExpectedArrivalDate();
        TextView dateView = ButterKnife.findById(view, R.id.item_item_detail_vp_main_date_tv);
        if (time == null || time.length < 2) {
            dateView.setVisibility(View.GONE);
        } else {
            dateView.setText(String.format(dateView.getContext().getString(R.string.expected_delivery_date), ServiceUtil.utcToLocalTime("yy.MM.dd", time[0]), ServiceUtil.utcToLocalTime("yy.MM.dd", time[1])));
            dateView.setVisibility(View.VISIBLE);
        }
    }
    //endregion

    /**
     * 제품 반응 리스트
     *
     * @param reactImages - 반응 아이템 목록
     * @param totalCount  - 아이템의 전체 개수
     */
    public void updateReactContainer(ArrayList<ReactItem> reactImages, int totalCount) {
        // A null list stores null URLs, which makes refreshReactItems hide the section. The index
        // resets to 0 so the carousel starts at the first new item. refreshReactItems uses
        // flickLayout and reactCountView, so the summary page must already be bound.
        ArrayList<String> reactUrls = null;
        if (reactImages != null) {
            reactUrls = new ArrayList<>();
            for (ReactItem reactItem : reactImages) {
                reactUrls.add(reactItem.getImageUrl());
            }
        }
        product.setReactItems(reactImages);
        product.setReactImages(reactUrls);
        product.setTotalCountOfReactItems(totalCount);
        product.setReactIndex(0);
        refreshReactItems();
    }

    /**
     * 제품 반응 설정
     *
     * @param view
     */
    private void bindReactSection(View view) {
        reactContainer = ButterKnife.findById(view, R.id.item_item_detail_vp_main_react_container);
        // Taps are forwarded only while a reactAction is set.
        reactContainer.setOnClickListener(v -> {
            if (reactAction != null) {
                reactAction.call(null);
            }
        });
        flickLayout = ButterKnife.findById(view, R.id.item_item_detail_vp_main_react_view);
        // The carousel holds at most 10 items. Each flick stores its index on the product so that
        // refreshReactItems resumes from it.
        flickLayout.setMaxCount(10);
        flickLayout.setFlickingAction(index -> product.setReactIndex(index));
        reactCountView = ButterKnife.findById(view, R.id.item_item_detail_vp_main_react_number_tv);
        //region 바인딩
        refreshReactItems();
        //endregion
    }

    /**
     * 리액션 아이템 리프레시
     */
    private void refreshReactItems() {
        ArrayList<String> reactImages = product.getReactImages();
        // Clearing first stops items from piling up across refreshes.
        flickLayout.clear();
        if (!ListUtil.isEmpty(reactImages)) {
            flickLayout.addItemAll(reactImages, product.getReactIndex());
            flickLayout.startTimer();
            // The count shows the stored total, not the list size. For example, 3 images with a
            // total of 1250 shows parsePrice(1250).
            reactCountView.setText(ServiceUtil.parsePrice(product.getTotalCountOfReactItems()));
            reactContainer.setVisibility(View.VISIBLE);
        } else {
            flickLayout.stopTimer();
            reactContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 부유 버튼 설정
     *
     * @param view
     */
    private void bindActionButton(View view) {
        floatingActionView = ButterKnife.findById(view, R.id.item_item_detail_vp_main_floating_view);
        // BUY_NORMAL products and products not yet started keep the button hidden. Otherwise the
        // message depends on the type, the stock and the remaining time.
        if (productType.equals(ProductDetail.ProductType.BUY_NORMAL)) {
            floatingActionView.hide();
        } else {
            if (product.getComingTimePerSecond() > 0) {
                floatingActionView.hide();
            } else {
                int count = product.getStock();
                switch (productType) {
                    case TRY_NOW:
                        if (count <= 0) {
                            // When the item is sold out and the emptied time is not positive, the
                            // button's visibility is left as it is.
                            if (product.getEmptiedTime() > 0) {
                                String restockMessage = String.format(context.getString(R.string.next_restock_time), ServiceUtil.secondToHourMinute(context, product.getEmptiedTime()));
                                floatingActionView.setMessage(restockMessage);
                                floatingActionView.show();
                            }
                        } else {
                            if (product.getElapseTimePerSecond() <= 0) {
                                // While stock remains and time has run out, the end time is shown,
                                // or an empty string when endAt is null.
                                String time = product.getEndAt() != null ? ServiceUtil.utcToLocalTime("yyyy.MM.dd\nHH:mm", product.getEndAt()) : "";
                                floatingActionView.setMessage(String.format(context.getString(R.string.try_remain2), time));
                                floatingActionView.show();
                            }
                        }
                        break;
                    case BUY_NOW:
                        // While time remains, the message depends on stock: more than 10, sold
                        // out, or 1 to 10.
                        if (product.getElapseTimePerSecond() > 0) {
                            if (count > 10) {
                                // A tap replays the message sequence. The button is disabled until
                                // the last rotation finishes, so taps cannot start overlapping
                                // sequences.
                                floatingActionView.setOnClickListener(v -> {
                                    floatingActionView.setEnabled(false);
                                    floatingActionView.showRotation(context.getString(R.string.fp_being_purchased_title2), context.getString(R.string.fp_being_purchased_desc2), 0, o -> {
                                        floatingActionView.showRotation(context.getString(R.string.fp_almost_final_sale_title), context.getString(R.string.fp_almost_final_sale_desc), 2000, o1 -> {
                                            floatingActionView.setEnabled(true);
                                        });
                                    });
                                });
                                // The first message is shown right away, and the next one rotates
                                // in after 2000 ms.
                                floatingActionView.setMessage(context.getString(R.string.fp_being_purchased_title2), context.getString(R.string.fp_being_purchased_desc2));
                                floatingActionView.showRotation(context.getString(R.string.fp_almost_final_sale_title), context.getString(R.string.fp_almost_final_sale_desc), 2000, o -> {
                                    floatingActionView.setEnabled(true);
                                });
                                floatingActionView.show();
                            } else if (count <= 0) {
                                floatingActionView.setMessage(context.getString(R.string.fp_sold_title));
                                floatingActionView.show();
                            } else if (count <= 10) {
                                floatingActionView.setOnClickListener(v -> {
                                    floatingActionView.setEnabled(false);
                                    floatingActionView.showRotation(context.getString(R.string.fp_being_purchased_title2), context.getString(R.string.fp_being_purchased_desc2), 0, o -> {
                                        floatingActionView.showRotation(context.getString(R.string.fp_almost_final_sale_title), context.getString(R.string.fp_almost_final_sale_desc), 2000, o1 -> {
                                            floatingActionView.showRotation(context.getString(R.string.fp_can_purchase_title), context.getString(R.string.fp_can_purchase_desc), 2000, o2 -> {
                                                floatingActionView.setEnabled(true);
                                            });
                                        });
                                    });
                                });
                                floatingActionView.setMessage(context.getString(R.string.fp_being_purchased_title2), context.getString(R.string.fp_being_purchased_desc2));
                                floatingActionView.showRotation(context.getString(R.string.fp_almost_final_sale_title), context.getString(R.string.fp_almost_final_sale_desc), 2000, o -> {
                                    floatingActionView.showRotation(context.getString(R.string.fp_can_purchase_title), context.getString(R.string.fp_can_purchase_desc), 2000, o1 -> {
                                        floatingActionView.setEnabled(true);
                                    });
                                });
                                floatingActionView.show();
                            }
                        } else {
                            // Once time has run out, a BUY_NOW item always shows the sold message.
                            floatingActionView.setMessage(context.getString(R.string.fp_sold_title));
                            floatingActionView.show();
                        }
                        break;
                    case TRY_FREE:
                        // TRY_FREE shows the closed message only after time has run out.
                        if (product.getElapseTimePerSecond() <= 0) {
                            floatingActionView.setMessage(context.getString(R.string.fp_closed));
                            floatingActionView.show();
                        }
                        break;
                    default:
                        floatingActionView.hide();
                        break;
                }
            }
        }
    }

    private void startElapseTimer() {
        cancelTimer();
        // Draws at once and then every second on the main thread, with onBackpressureDrop
        // discarding ticks the UI thread misses. Seconds come from startTime rather than from the
        // tick count, so skipped ticks cause no drift.
        updateElapseTime((System.currentTimeMillis() - startTime) / 1000);
        timerSubscription = Observable.interval(1, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> updateElapseTime((System.currentTimeMillis() - startTime) / 1000));
    }

    private void startComingTimer() {
        cancelTimer();
        // The minus icon marks time left until the start.
        timeView.showMinusIcon(true);
        updateComingTime((System.currentTimeMillis() - startTime) / 1000);
        timerSubscription = Observable.interval(1, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> updateComingTime((System.currentTimeMillis() - startTime) / 1000));
    }

    private void cancelTimer() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
    }

    private void updateElapseTime(long seconds) {
        // For example, elapse 100 with 3 seconds since startTime shows 97. At 0 or below the
        // countdown cancels itself.
        long elapseTime = product.getElapseTimePerSecond() - seconds;
        timeView.setTime(elapseTime);
        if (elapseTime <= 0) {
            cancelTimer();
        }
    }

    private void updateComingTime(long seconds) {
        // Counts down to the start. For example, coming 30 with 10 seconds passed shows 20, and
        // the method returns without starting another timer.
        long comingTime = product.getComingTimePerSecond() - seconds;
        if (comingTime <= 0) {
            //region 시작하면 업데이트할 수치들
            startTime = System.currentTimeMillis();
            // The time until start is subtracted from the remaining time. For example, elapse 100
            // and coming 30 becomes elapse 70 and coming 0.
            product.setElapseTimePerSecond(product.getElapseTimePerSecond() - product.getComingTimePerSecond());
            product.setComingTimePerSecond(0);
            statusView.setText(R.string.ended_time);
            timeView.showMinusIcon(false);
            //endregion
            updateNumberData(product);
            if (startAction != null) {
                startAction.call(null);
            }
        } else {
            timeView.setTime(comingTime);
            return;
        }
        startElapseTimer();
    }

}
