/*
 * A two-faced message badge that flips between a front and a back face and can pop in and out.
 * setMessage writes to whichever face frontVisible marks as showing. showRotation writes to the
 * hidden face and then flips. flip turns the current face away, swaps visibility, turns the other
 * face in, and toggles frontVisible. show/hide switch visibility at once, showAnimate/hideAnimate
 * scale and fade over 200 ms, and shown and messageSet decide which of these calls take effect.
 */
package com.dorvotec.zeropoint8liter.v2.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;

import rx.functions.Action1;

public class FloatingActionView extends RelativeLayout {

    @BindView(R.id.v_flip_container)                            View vContainer;

    @BindView(R.id.v_flip_front)                                View vFront;
    @BindView(R.id.v_flip_front_message)                        TextView tvFrontMessage;
    @BindView(R.id.v_flip_front_submessage)                     TextView tvFrontSubMessage;
    @BindView(R.id.v_flip_back)                                 View vBack;
    @BindView(R.id.v_flip_back_message)                         TextView tvBackMessage;
    @BindView(R.id.v_flip_back_submessage)                      TextView tvBackSubMessage;

    /**
     * Length in ms of each half of a flip, so a full flip takes 1000 ms.
     */
    private final int flipDuration = 500;
    private final int fadeDuration = 200;

    /**
     * True while the front face is on screen; toggled only inside flip, after the faces swap.
     */
    private boolean frontVisible = true;
    /**
     * showAnimate sets this only when its animation ends; hideAnimate clears it at once.
     */
    private boolean shown;

    /**
     * Set only by setMessage; show and showAnimate do nothing until it is true.
     */
    private boolean messageSet;

    private Interpolator showInterpolator;
    private Interpolator hideInterpolator;

    public FloatingActionView(Context context) {
        super(context);
        init(context, null);
    }

    public FloatingActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FloatingActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setMessage(String message) {
        setMessage(message, null);
    }

    /**
     * Updates the visible face without a flip. An empty or null subMessage hides the sub-line. The
     * view is also disabled.
     */
    public void setMessage(String message, String subMessage) {
        this.messageSet = true;

        setEnabled(false);

        if (frontVisible) {
            tvFrontMessage.setText(message);

            if (!TextUtils.isEmpty(subMessage)) {
                tvFrontSubMessage.setText(subMessage);
                tvFrontSubMessage.setVisibility(VISIBLE);
            } else {
                tvFrontSubMessage.setVisibility(GONE);
            }
        } else {
            tvBackMessage.setText(message);

            if (!TextUtils.isEmpty(subMessage)) {
                tvBackSubMessage.setText(subMessage);
                tvBackSubMessage.setVisibility(VISIBLE);
            } else {
                tvBackSubMessage.setVisibility(GONE);
            }
        }
    }

    public void showRotation(String message, long delay, Action1 action) {
        showRotation(message, null, delay, action);
    }

    /**
     * The face is chosen at call time: the hidden face receives the text, then flips in after
     * delay ms, or at once if delay is 0 or less. action runs once the second half of the flip has
     * started.
     */
    public void showRotation(String message, String subMessage, long delay, Action1 action) {
        if (frontVisible) {
            tvBackMessage.setText(message);

            if (!TextUtils.isEmpty(subMessage)) {
                tvBackSubMessage.setText(subMessage);
                tvBackSubMessage.setVisibility(VISIBLE);
            } else {
                tvBackSubMessage.setVisibility(GONE);
            }

            if (delay > 0) {
                vContainer.postDelayed(() -> flip(vFront, vBack, action), delay);
            } else {
                flip(vFront, vBack, action);
            }
        } else {
            tvFrontMessage.setText(message);

            if (!TextUtils.isEmpty(subMessage)) {
                tvFrontSubMessage.setText(subMessage);
                tvFrontSubMessage.setVisibility(VISIBLE);
            } else {
                tvFrontSubMessage.setVisibility(GONE);
            }

            if (delay > 0) {
                vContainer.postDelayed(() -> flip(vBack, vFront, action), delay);
            } else {
                flip(vBack, vFront, action);
            }
        }
    }

    public void show() {
        // Cancels any running scale or fade and resets alpha and scale to 1, since the animated
        // variants can leave them at 0.
        if (messageSet && getVisibility() == GONE) {
            animate().cancel();
            setAlpha(1f);
            setScaleX(1f);
            setScaleY(1f);
            setVisibility(VISIBLE);
            shown = true;
        }
    }

    public void hide() {
        if (getVisibility() == VISIBLE) {
            animate().cancel();
            setVisibility(GONE);
            shown = false;
        }
    }

    public void showAnimate() {
        // Starts from zero scale and alpha and grows to full size. shown stays false until the
        // end, so hideAnimate is ignored while the view is still growing.
        if (messageSet && !shown && getVisibility() == GONE) {
            setVisibility(VISIBLE);

            animate().cancel();
            setAlpha(0f);
            setScaleY(0f);
            setScaleX(0f);

            animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setDuration(200)
                    .setInterpolator(showInterpolator)
                    .setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            shown = true;
                        }
                    });

        }
    }

    public void hideAnimate() {
        if (shown && getVisibility() == VISIBLE) {
            // Clearing shown first makes repeated calls during the shrink do nothing; the view
            // becomes GONE only when the shrink ends.
            shown = false;

            animate().cancel();

            animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .alpha(0f)
                    .setDuration(200)
                    .setInterpolator(hideInterpolator)
                    .setListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setVisibility(GONE);
                        }
                    });
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // The layout is inflated into this view before binding, so the bound ids are found among
        // its children.
        inflate(context, R.layout.view_floating_action_message, this);

        ButterKnife.bind(this);

        showInterpolator = new LinearOutSlowInInterpolator();
        hideInterpolator = new FastOutLinearInInterpolator();
    }

    private void flip(View closeView, View showView, Action1 action) {
        // The pivot is the container's centre as measured when the flip starts, and both halves
        // use it.
        final float centerX = vContainer.getWidth() / 2.0f;
        final float centerY = vContainer.getHeight() / 2.0f;

        // First half: the closing face runs the 0 to 90 range over flipDuration.
        final Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, centerX, centerY, 0f, true);
        rotation.setDuration(flipDuration);
        rotation.setInterpolator(new AccelerateInterpolator());

        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the first half ends, the swap is posted to the container. The opening face
                // then starts the 270 to 360 range, frontVisible is toggled, and action is called
                // with null.
                vContainer.post(() -> {
                    closeView.setVisibility(GONE);
                    showView.setVisibility(VISIBLE);

                    final Rotate3dAnimation rotation = new Rotate3dAnimation(270, 360, centerX, centerY, 0f,  false);
                    rotation.setDuration(flipDuration);
                    rotation.setInterpolator(new AccelerateInterpolator());
                    showView.startAnimation(rotation);

                    frontVisible = !frontVisible;

                    if (action != null) {
                        action.call(null);
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        closeView.startAnimation(rotation);
    }

}
