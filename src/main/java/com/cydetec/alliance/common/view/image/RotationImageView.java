/*
 * Gives an ImageView a pair of animators, one that turns it and one that turns it back; rotation()
 * and restore() only start them. Both are inflated from the anim_change and anim_restore
 * attributes when both are set. Otherwise they are 200 ms "rotation" animators from 0 to 180 and
 * from 180 to 0. The default restore always starts at 180, so calling it without a prior rotation
 * snaps the view to 180 before it turns back.
 */
package com.cydetec.alliance.common.view.image;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cydetec.alliance.common.R;

/**
 * 可执行旋转与还原动画的imageview
 */
public class RotationImageView extends ImageView {
    Animator rotationAnim;
    Animator restoreAnim;

    public RotationImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RotationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RotationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RotationImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // attrs is null only on the one-argument constructor, so no styled attributes can be read.
        if (null == attrs) {
            rotationAnim = ObjectAnimator.ofFloat(this, "rotation", 0f, 180f);
            restoreAnim = ObjectAnimator.ofFloat(this, "rotation", 180f, 0f);
            rotationAnim.setDuration(200L);
            restoreAnim.setDuration(200L);
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RotationImageView);
        int change_anim_id = typedArray.getResourceId(R.styleable.RotationImageView_anim_change, 0);
        int restore_anim_id = typedArray.getResourceId(R.styleable.RotationImageView_anim_restore, 0);
        // The resource ids are read before recycling, so the TypedArray is not needed afterwards.
        typedArray.recycle();

        //支持自定义动画
        if (change_anim_id != 0 && restore_anim_id != 0) {
            // Both ids must be present; if only one is set, both animators fall back to the
            // default rotation.
            rotationAnim = AnimatorInflater.loadAnimator(context, change_anim_id);
            restoreAnim = AnimatorInflater.loadAnimator(context, restore_anim_id);
            // Inflated animators have no target, so without this they would animate nothing.
            rotationAnim.setTarget(this);
            restoreAnim.setTarget(this);

        } else {
            // set rotation(0->180)
            rotationAnim = ObjectAnimator.ofFloat(this, "rotation", 0f, 180f);
            // set rotation(180->0)
            restoreAnim = ObjectAnimator.ofFloat(this, "rotation", 180f, 0f);
            rotationAnim.setDuration(200L);
            restoreAnim.setDuration(200L);
        }
    }

    public void rotation() {
        rotationAnim.start();
    }

    public void restore() {
        restoreAnim.start();
    }
}
