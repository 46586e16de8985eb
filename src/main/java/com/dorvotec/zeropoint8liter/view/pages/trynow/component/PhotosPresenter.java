/*
 * Manages the photo section of an exchange or refund form: a horizontal list of thumbnails, an
 * add-photo button and a hint. When the request already has history, updateStatus shows the latest
 * entry's images; otherwise it leaves an empty, editable state. Picking photos goes through
 * requestGalleryPermission to CustomGalleryActivity with request code 1000. The host activity must
 * forward its result to handleActivityResult, which rebuilds selectedPhotos and the adapter
 * together. Removing a thumbnail through the adapter action deletes it from both, and the section
 * returns to empty mode when only the add item is left.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.permission.Permission;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.trynow.ExchangeRefundDetail;
import com.dorvotec.zeropoint8liter.network.model.trynow.ExchangeRefundInfo;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.CustomGalleryActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.data.PhotoData;
import com.dorvotec.zeropoint8liter.view.pages.setting.data.ImageInListItem;

import java.util.ArrayList;

public class PhotosPresenter {
    private Activity activity;
    private View view;
    private ExchangeRefundInfo refundInfo;
    private ImageInListItem2Adapter adapter;
    /**
     * Created on the first successful gallery result and null until then, so callers of
     * getSelectedPhotos must handle null.
     */
    private ArrayList<PhotoData> selectedPhotos;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ibtn_add_photo)
    ImageButton ibAddPhoto;
    @BindView(R.id.tv_apply_photo_msg)
    TextView tvApplyPhotoMsg;

    public PhotosPresenter(Activity activity, View view, ExchangeRefundInfo refundInfo) {
        ButterKnife.bind(this, view);

        this.activity = activity;
        this.view = view;
        this.refundInfo = refundInfo;

        // setup needs rvList, so it runs only after ButterKnife.bind has filled the fields.
        setup();
    }

    /**
     * Returns the live list, which handleActivityResult and the removal action keep changing.
     */
    public ArrayList<PhotoData> getSelectedPhotos() {
        return this.selectedPhotos;
    }

    @OnClick(R.id.ibtn_add_photo)
    void onClickAddButton() {
        requestGalleryPermission();
    }

    public void updateStatus(boolean clearMode) {
        ArrayList<ExchangeRefundDetail> details = refundInfo.getHistory();

        // A missing or empty history, or clearMode, resets to the editable empty state: photos are
        // cleared, and the add button and hint are shown.
        if (details == null || details.isEmpty() || clearMode) {
            clearPhotos();
            tvApplyPhotoMsg.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            ExchangeRefundDetail detail = details.get(details.size() - 1);
            ArrayList<Image> photos = detail.getImages();

            // A past entry without images hides the whole section rather than showing an empty
            // strip.
            if (photos == null || photos.isEmpty()) {
                view.setVisibility(View.GONE);
            } else {
                // Server images go only into the adapter, not into selectedPhotos, so
                // getSelectedPhotos does not return them.
                addImagesToList(photos);
                tvApplyPhotoMsg.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 1000, the code openGallery starts the gallery
        // with, is handled; anything else is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                if (this.selectedPhotos == null) {
                    this.selectedPhotos = new ArrayList<>();
                }

                // data is read without a null check, so an OK result must carry an intent.
                ArrayList<PhotoData> photos = data.getParcelableArrayListExtra("PHOTOS");
                if (photos != null && photos.size() > 0) {
                    setEmptyMode(false);

                    // drop the trailing "add" item before appending new photos
                    int itemCount = adapter.getItems().size();
                    if (itemCount > 0) {
                        ImageInListItem addButtonItem = adapter.getItems().get(itemCount - 1);
                        if (addButtonItem.getImageUrl().equals("")) {
                            adapter.removeItem(addButtonItem);
                        }
                    }

                    // The gallery returns the whole selection, so it replaces the current one.
                    selectedPhotos.clear();
                    adapter.clear();

                    // selectedPhotos was just cleared, so startIndex is 0 and every returned photo
                    // is copied; for 3 photos the loop adds indexes 0 to 2.
                    int startIndex = selectedPhotos.size();
                    if(startIndex <= 0) startIndex = 0;
                    for (int i = startIndex; i < photos.size(); i++) {
                        PhotoData photo = photos.get(i);
                        selectedPhotos.add(photo);

                        // Each picked photo keeps its local path as its URL, and the removal
                        // action later matches that against PhotoData.getPath.
                        ImageInListItem item = new ImageInListItem(photo.getPath(), true);
                        adapter.addItem(item);
                    }

                    // An add item goes last so the strip offers more picks; with 3 photos the
                    // adapter holds 4 items.
                    ImageInListItem lastItem = new ImageInListItem("");
                    lastItem.setShowAdd(true);
                    adapter.addItem(lastItem);
                } else {
                    // An OK result with no photos empties the selection and shows the standalone
                    // add button.
                    clearPhotos();
                }
            }
        }
    }

    private void setup() {
        // The adapter must exist before updateStatus, which may add server images to it.
        setupAdapter();
        updateStatus(false);
    }

    private void setupAdapter() {
        adapter = new ImageInListItem2Adapter();
        adapter.setAction(item -> {
            // The adapter routes both add and close clicks here, and the item's add flag decides
            // which path runs.
            if (item.isShowAdd()) {
                requestGalleryPermission();
            } else {
                adapter.removeItem(item);

                // The count includes the trailing add item, so 1 means no photo is left. With 2
                // photos and the add item, two removals take the count from 3 to 1 and switch to
                // empty mode.
                if (adapter.getItemCount() <= 1)
                    setEmptyMode(true);

                if (selectedPhotos != null) {
                    for (PhotoData photo : selectedPhotos) {
                        // Matching is by path, and break leaves the loop right after removing, so
                        // the for-each never resumes over the changed list.
                        if (item.getImageUrl().equals(photo.getPath())) {
                            selectedPhotos.remove(photo);
                            break;
                        }
                    }
                }
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvList.setAdapter(adapter);
    }

    private void clearPhotos() {
        if (selectedPhotos != null)
            selectedPhotos.clear();

        if (adapter != null)
            adapter.clear();

        setEmptyMode(true);
    }

    private void setEmptyMode(boolean clearMode) {
        // Empty mode hides the strip and shows the standalone add button; this method never shows
        // the two together.
        rvList.setVisibility(clearMode ? View.GONE : View.VISIBLE);
        ibAddPhoto.setVisibility(clearMode ? View.VISIBLE : View.GONE);
    }

    private void openGallery() {
        Intent intent = new Intent(activity, CustomGalleryActivity.class);
        // The current selection is sent as SELECTED, and the result then replaces it wholesale in
        // handleActivityResult.
        if (selectedPhotos != null)
            intent.putParcelableArrayListExtra("SELECTED", selectedPhotos);

        intent.putExtra("EXTRA_TITLE", activity.getString(R.string.label_check_photo));
        // The gallery allows at most 5 photos. The size caps below are in bytes: 25×1048576 in
        // total and 15×1048576 per photo.
        intent.putExtra("EXTRA_MAX_COUNT", 5);
        intent.putExtra("EXTRA_TOTAL_MAX_SIZE", 26214400); // 25 MB
        intent.putExtra("EXTRA_MAX_SIZE", 15728640); // 15 MB
        intent.putExtra("EXTRA_SHOW_ONLY_NUMBER", true);

        ((BaseActivity) activity).startActivityForResultWithAnim(intent, 1000);
        activity.overridePendingTransition(R.anim.slide_from_bottom, android.R.anim.fade_out);
    }

    private void requestGalleryPermission() {
        // Within this class, openGallery is reached only through this action, which is handed to
        // Permission along with the storage write permission.
        Permission.with(activity)
                  .setActions(v -> openGallery())
                  .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                  .check();
    }

    private void addImagesToList(ArrayList<Image> images) {
        // Guards the empty case so that empty mode is not switched off when there is nothing to
        // show.
        if (images == null || images.isEmpty())
            return;

        setEmptyMode(false);

        for (Image photo : images) {
            ImageInListItem item = new ImageInListItem(photo.getUrl(), false);

            adapter.addItem(item);
        }
    }

}
