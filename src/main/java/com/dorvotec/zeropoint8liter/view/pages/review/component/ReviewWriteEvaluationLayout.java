/*
 * A vertical list of titled rating bars, one per EvaluationItem, that the caller fills with
 * addItem and reads back with getEvaluations. The evaluations list and the child views are filled
 * in the same order, so child i belongs to item i; addItem appends to both and clear empties both.
 * Visibility follows notifyDataSetChanged: shown while there is any child, gone when there are
 * none.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.model.review.EvaluationItem;

import java.util.ArrayList;

public class ReviewWriteEvaluationLayout extends LinearLayout{

    private ArrayList<EvaluationItem> evaluations;

    public ReviewWriteEvaluationLayout(Context context) {
        this(context, null);
    }

    public ReviewWriteEvaluationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReviewWriteEvaluationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this);
        init();
    }

    public int getItemCount(){
        return evaluations.size();
    }

    /**
     * Does not update visibility; call notifyDataSetChanged after adding to show the layout.
     */
    public void addItem(EvaluationItem item){
        evaluations.add(item);
        addView(createItemView(item.getName(), item.getValue()));
    }

    public void clear(){
        // With no children nothing is cleared, and visibility is left as it was.
        if(getChildCount() > 0){
            evaluations.clear();
            removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged(){
        if(getChildCount() > 0){
            setVisibility(View.VISIBLE);
        }else{
            setVisibility(View.GONE);
        }
    }

    // copies the current ratings of the child views into the items
    public ArrayList<EvaluationItem> getEvaluations(){
        if(getChildCount() > 0){
            for(int i = 0; i < getChildCount(); i++){
                RatingBar ratingBar = getChildAt(i).findViewById(R.id.rb_wrei_evaluation);
                // Relies on child i matching evaluations.get(i); the returned list is this
                // layout's own field, so later edits by the caller change the stored items.
                evaluations.get(i).setValue(ratingBar.getRating());
            }
        }
        return evaluations;
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color._f8f8f8);
        // 24dp of top padding, converted to pixels for the screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.f, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, 0);
        evaluations = new ArrayList<>();
    }

    private View createItemView(String title, float value){
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_review_write_evaluation, this, false);
        TextView tvTitle = itemView.findViewById(R.id.tv_wrei_title);
        RatingBar ratingBar = itemView.findViewById(R.id.rb_wrei_evaluation);
        // a rating below one star is raised to one star
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            // Example: a tap that yields 0.5 stars becomes 1; setRating(1) fires the listener
            // again with 1, which fails the check, so it stops. A rating of exactly 0 is kept.
            if(rating > 0 && rating < 1){
                ratingBar.setRating(1);
            }
        });

        tvTitle.setText(title);
        // Set after the listener is attached, so a stored value such as 0.5 is also raised to 1.
        ratingBar.setRating(value);
        return itemView;
    }
}
