/*
 * Lets the user pick photos from a GalleryView and returns them to the caller as a parcelable list
 * under "PHOTOS" with RESULT_OK. Intent extras set the limits on count, per-photo size and total
 * size, the number-only display, single-select mode, and the photos already chosen under
 * "SELECTED". Each exit finishes with a fade-out animation, and the back key and action bar close
 * without setting a result.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.data.PhotoData;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.widget.GalleryView;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

import java.util.ArrayList;

public class CustomGalleryActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_MAX_COUNT = "EXTRA_MAX_COUNT";
    public static final String EXTRA_MAX_SIZE = "EXTRA_MAX_SIZE";
    public static final String EXTRA_TOTAL_MAX_SIZE = "EXTRA_TOTAL_MAX_SIZE";
    public static final String EXTRA_SHOW_ONLY_NUMBER = "EXTRA_SHOW_ONLY_NUMBER";
    public static final String EXTRA_SINGLE_SELECT = "EXTRA_SINGLE_SELECT";

    @BindView(R.id.sub_action_bar)
    SubActionBar actionBar;
    @BindView(R.id.gallery_view)
    GalleryView galleryView;
    @BindView(R.id.bt_done)
    TextView btDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_gallery);

        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void onBackPressed() {
        // No result is set here, so the caller receives the default canceled result.
        finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    @OnClick(R.id.bt_done)
    public void clickDone() {

        Intent intent = new Intent();
        // The adapter's current selection is what the caller receives, whichever path led here.
        intent.putParcelableArrayListExtra("PHOTOS", galleryView.getAdapter().getSelectedItems());
        setResult(RESULT_OK, intent);

        finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    private void initViews() {

        actionBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        actionBar.setSubActionBarInteraction(view -> {
            finish();
            overridePendingTransition(0, R.anim.fade_out);
        });

        int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 0);
        // A missing or zero extra sets no limit; otherwise the adapter calls the callback when the
        // limit is hit, and the message shows the count.
        if (maxCount > 0) {
            galleryView.getAdapter().setMaxCount(view -> {
                String message = String.format(getString(R.string.msg_max_photo), maxCount);
                AlertUtil.show(this, message);
            }, maxCount);
        }

        int maxSize = getIntent().getIntExtra(EXTRA_MAX_SIZE, 0);
        if (maxSize > 0) {
            galleryView.getAdapter().setMaxSize(view -> {
                AlertUtil.show(this, R.string.msg_msg_max_photo_size);
            }, maxSize);
        }

        // Size limits follow the same rule: only a positive extra is passed to the adapter.
        int totalMaxSize = getIntent().getIntExtra(EXTRA_TOTAL_MAX_SIZE, 0);
        if (totalMaxSize > 0) {
            galleryView.getAdapter().setTotalMaxSize(view -> {
                AlertUtil.show(this, R.string.msg_msg_photo_size_limit_exceed);
            }, totalMaxSize);
        }

        galleryView.getAdapter().setOnlyNumber(getIntent().getBooleanExtra(EXTRA_SHOW_ONLY_NUMBER, false));

        // In single-select mode the done button is hidden and picking one item returns at once
        // through clickDone.
        if (getIntent().getBooleanExtra(EXTRA_SINGLE_SELECT, false)) {
            btDone.setVisibility(View.GONE);
            galleryView.getAdapter().setSingleAction(data -> clickDone());
        } else {
            // In multi-select mode done stays enabled only while at least one item is selected.
            galleryView.getAdapter().setMultipleAction(aInteger -> btDone.setEnabled(aInteger > 0));

            ArrayList<PhotoData> selected = getIntent().getParcelableArrayListExtra("SELECTED");
            if (selected != null && selected.size() > 0) {
                for (PhotoData item : selected) {
                    // Entries without a path are skipped, yet done is enabled whenever the passed
                    // list is non-empty.
                    if (item.getPath() != null) {
                        galleryView.getAdapter().addSelectedItem(item);
                    }
                }
                btDone.setEnabled(true);
            } else {
                btDone.setEnabled(false);
            }
        }
    }
}
