/*
 * Builds the list of earlier exchange/refund requests inside a LinearLayout: one inflated item per
 * history entry, numbered from 1, each with a completion-time header, a detail table and a click
 * toggle for it. When the request is finalized and history is empty, a single notice item is added
 * instead. init populates once and then calls updateStatus(false). updateStatus only changes the
 * visibility of the container and of the newest item, kept in lastItemView, so it can be called
 * again as the expanded state changes without rebuilding. Items are appended and never removed, so
 * populateHistory runs once per container.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.DetailItem;
import com.dorvotec.zeropoint8liter.network.model.trynow.ExchangeRefundDetail;
import com.dorvotec.zeropoint8liter.network.model.trynow.ExchangeRefundInfo;
import com.dorvotec.zeropoint8liter.view.common.component.TableLayoutPresenter;

import java.util.ArrayList;

/**
 * 교환 접수 내역 프레젠터
 */
public class ExchangeHistoryPresenter {


    private LinearLayout container;
    private Context context;

    /**
     * The view of the newest history item; stays null when no history items were added, including
     * the notice case.
     */
    private View lastItemView;
    private ExchangeRefundInfo refundInfo;


    /**
     * Fields must be assigned before init, since populateHistory reads context, container and
     * refundInfo.
     */
    public ExchangeHistoryPresenter(LinearLayout container, ExchangeRefundInfo refundInfo) {

        ButterKnife.bind(this, container);
        context = container.getContext();
        this.container = container;
        this.refundInfo = refundInfo;

        init();
    }

    /**
     * 화면 상태유지
     *
     * @param expanded 펼친 상태
     */
    public void updateStatus(boolean expanded) {

        // Cases: finalized with empty history shows the container with its notice. With history
        // and a newest item, expanded shows everything, collapsed with one entry hides the whole
        // container, and collapsed with two or more hides only the newest item. For example, three
        // entries collapsed show items 1 and 2. Anything else hides the container.
        ArrayList<ExchangeRefundDetail> history = refundInfo.getHistory();

        if (refundInfo.isFinalized() && history.isEmpty()) {

            container.setVisibility(View.VISIBLE);
        } else if (history != null && !history.isEmpty() && lastItemView != null) {

            if (expanded) {

                lastItemView.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);
            } else if (history.size() < 2) {

                container.setVisibility(View.GONE);
            } else {

                lastItemView.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
            }
        } else {

            container.setVisibility(View.GONE);
        }
    }

    /**
     * 초기 셋업메서드
     */
    private void init() {

        // populateHistory must run first, because updateStatus depends on lastItemView, which it
        // sets.
        populateHistory();
        updateStatus(false);
    }

    /**
     * 히스토리 채우기
     */
    private void populateHistory() {

        // getHistory must return a non-null list here, since size() is called on it directly.
        ArrayList<ExchangeRefundDetail> history = refundInfo.getHistory();
        int size = history.size();
        String headerStringFormat = container.getContext().getString(R.string.text_my_page_purchase_trynow_pick_up_title_format);
        String headerDateStringFormat = container.getContext().getString(R.string.text_my_page_purchase_trynow_pick_up_header_time);
        // One LayoutParams instance is shared by every item added below, so they all get the same
        // width, height and top margin.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        // Converts 4 dp to pixels using the display density; at a density of 2.0 this gives 8 px.
        final int margin4dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        layoutParams.topMargin = margin4dp;

        // 반품요청완료인데 히스토리가 0개이면 최초 요청건임. 안내문구보여줌
        if (refundInfo.isFinalized() && size <= 0) {

            // Inflating with a null parent does not apply the root's XML layout params, which is
            // why they are set explicitly before the view is added.
            View view = LayoutInflater.from(context).inflate(R.layout.linear_exchange_history_item, null);
            view.setLayoutParams(layoutParams);

            // 제목
            TextView tvHeaderTitle = ButterKnife.findById(view, R.id.tv_header_title);
            tvHeaderTitle.setText(R.string.text_my_page_purchase_trynow_exchange_return_progress);

            // 날짜
            TextView tvHeaderDate = ButterKnife.findById(view, R.id.tv_header_date);
            tvHeaderDate.setText(R.string.text_my_page_purchase_trynow_exchange_return_progress_description);
            // Removes any compound drawables from the date text, so the notice shows as text
            // alone.
            tvHeaderDate.setCompoundDrawables(null, null, null, null);

            container.addView(view);
        }
        // 히스토리 목록
        else {

            for (int i = 0; i < size; i++) {

                ExchangeRefundDetail detail = history.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.linear_exchange_history_item, null);
                view.setLayoutParams(layoutParams);

                // 제목
                TextView tvHeaderTitle = ButterKnife.findById(view, R.id.tv_header_title);
                // Numbers items from 1: index 0 becomes entry 1.
                tvHeaderTitle.setText(String.format(headerStringFormat, i + 1));

                // 날짜
                if (detail.getCompletedAt() != null) {
                    TextView tvHeaderDate = ButterKnife.findById(view, R.id.tv_header_date);
                    // The completion time is converted from UTC to local time in the pattern
                    // yyyy.MM.dd HH:mm and placed into the header date format.
                    tvHeaderDate.setText(String.format(headerDateStringFormat, ServiceUtil.utcToLocalTime("yyyy.MM.dd HH:mm", detail.getCompletedAt())));
                }

                // 상세정보 테이블
                TableLayout tlExchangeExchangeDetail = ButterKnife.findById(view, R.id.tl_exchange_exchange_detail);
                new TableLayoutPresenter(tlExchangeExchangeDetail, buildDetailItems(detail), ViewGroup.LayoutParams.MATCH_PARENT, 10);

                // 상세정보 토글
                FrameLayout flHeaderShow = ButterKnife.findById(view, R.id.fl_header_show);
                // Each click flips the header's selected state and shows the table only while it
                // is selected; the table's starting visibility comes from the layout.
                flHeaderShow.setOnClickListener(v -> {

                    flHeaderShow.setSelected(!flHeaderShow.isSelected());
                    tlExchangeExchangeDetail.setVisibility(flHeaderShow.isSelected() ? View.VISIBLE : View.GONE);
                });
                container.addView(view);

                // Only the item at the last index is remembered, so updateStatus can hide or show
                // the newest entry on its own.
                if (i == size - 1) {

                    lastItemView = view;
                }
            }
        }
    }

    /**
     * 교환접수내역의 상세항목 구성하여 반환
     *
     * @param detail 교환접수내역 Detail
     * @return 상세항목
     */
    private ArrayList<DetailItem> buildDetailItems(ExchangeRefundDetail detail) {

        // Builds the rows in fixed order: created, confirmed and completed times, then the reason,
        // then the status. A missing time leaves that row without text, and the status row is
        // added only when the step is non-null, so the result has four or five rows.
        ArrayList<DetailItem> itemArray = new ArrayList<>();
        DetailItem temp;

        // 접수요청일
        temp = new DetailItem();
        temp.setTitle(context.getString(R.string.text_my_page_purchase_trynow_pick_up_history_detail_create));

        if (detail.getCreatedAt() != null) {

            String createdAt = ServiceUtil.utcToLocalTime("yyyy.MM.dd HH:mm", detail.getCreatedAt());

            temp.setText(createdAt);
        }
        itemArray.add(temp);

        // 접수확정일
        temp = new DetailItem();
        temp.setTitle(context.getString(R.string.text_my_page_purchase_trynow_pick_up_history_detail_confirm));
        if (detail.getConfirmedAt() != null) {

            String createdAt = ServiceUtil.utcToLocalTime("yyyy.MM.dd HH:mm", detail.getConfirmedAt());


            temp.setText(createdAt);
        }
        itemArray.add(temp);

        // 처리완료일
        temp = new DetailItem();
        temp.setTitle(context.getString(R.string.text_my_page_purchase_trynow_pick_up_history_detail_completed));
        if (detail.getCompletedAt() != null) {

            String createdAt = ServiceUtil.utcToLocalTime("yyyy.MM.dd HH:mm", detail.getCompletedAt());

            temp.setText(createdAt);
        }
        itemArray.add(temp);

        // 교환사유
        temp = new DetailItem();
        temp.setTitle(context.getString(R.string.text_my_page_purchase_trynow_exchanged_detail_description));
        // 1) 다중선택항목표시
        String reason = "";
        if (detail.getSelectedReason() != null) {

            reason = context.getString(detail.getSelectedReason().getStringResId());
        }
        // 2) 주관식항목 있으면 표시
        if (detail.getDescription() != null && !detail.getDescription().isEmpty()) {

            if (reason.length() > 0) {

                reason += System.getProperty("line.separator");
            }

            reason += detail.getDescription();
        }
        temp.setText(reason);
        itemArray.add(temp);

        // 접수현황
        temp = new DetailItem();
        temp.setTitle(context.getString(R.string.text_my_page_purchase_trynow_pick_up_history_detail_status));
        if (detail.getStep() != null) {

            // RECEIVE maps to the completed-request text, COMPLETE maps to an exchange or refund
            // pickup text depending on the type, and every other step maps to the requested text.
            switch (detail.getStep()) {

                case RECEIVE:

                    temp.setText(context.getString(R.string.text_my_page_purchase_trynow_pick_up_history_status_complete));
                    break;
                case COMPLETE:

                    // Any type other than EXCHANGE gets the refund text.
                    if (detail.getType().equals(ApiEnums.CsType.EXCHANGE)) {

                        temp.setText(context.getString(R.string.text_my_page_purchase_trynow_pick_up_history_status_exchange_pick_up_complete));
                    } else {

                        temp.setText(context.getString(R.string.text_my_page_purchase_trynow_pick_up_history_status_refund_pick_up_complete));
                    }
                    break;
                default:

                    temp.setText(context.getString(R.string.text_my_page_purchase_trynow_pick_up_history_detail_status_request));
                    break;
            }

            // Sits inside the null-step check, so an entry without a step has no status row.
            itemArray.add(temp);
        }

        return itemArray;
    }
}
