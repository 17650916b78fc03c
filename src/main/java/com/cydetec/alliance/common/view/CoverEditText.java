/*
 * An EditText that can show its text partly masked with '*' and block copying while masked.
 * Attributes give the mask length and place, and init builds a per-view CoverTransformationMethod
 * and a TextWatcher. setCoverOpen(true) installs the transformation, disables the selection action
 * mode and attaches the watcher. The first edit while masked closes the mask and replaces the
 * content with only the newly typed characters, so masked text is never partly edited. Every close
 * is reported to OnStateChangeCallback.
 */
package com.cydetec.alliance.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.util.ToastUtilWrapper;

public class CoverEditText extends EditText {

    public static final int PLACE_LEFT = 0;
    public static final int PLACE_RIGHT = 1;
    public static final int PLACE_MIDDLE = 2;

    /**
     * Maps the cover_place attribute 0, 1, 2 to these constants in order. Any other attribute
     * value throws ArrayIndexOutOfBoundsException in init.
     */
    private static final int[] COVER_PLACES = {
            PLACE_LEFT,
            PLACE_RIGHT,
            PLACE_MIDDLE
    };

    /**
     * Starts false, so a new view shows plain text until setCoverOpen(true) is called.
     */
    private boolean mCoverOpen;

    private int mEncodePlace;
    private int mEncodeLength;

    private TextWatcher mTextWatcher;

    private OnStateChangeCallback mStateChangeCallback;
    private CoverTransformationMethod mCoverTransformationMethod;

    public CoverEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes, the length stays 0, which shows the text unmasked, and the place
        // stays 0 (PLACE_LEFT).
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CoverEditText);
            mEncodeLength = a.getInt(R.styleable.CoverEditText_cover_length, 0);
            mEncodePlace = COVER_PLACES[a.getInt(R.styleable.CoverEditText_cover_place, 0)];
            a.recycle();
        }
        // Each CoverEditText has its own instance, so the length and place set here change
        // masking in this view only.
        mCoverTransformationMethod = CoverTransformationMethod.newInstance(mEncodeLength, mEncodePlace);
        mCoverTransformationMethod.setCoverLength(mEncodeLength);
        mCoverTransformationMethod.setCoverPlace(mEncodePlace);
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with masked text "abcdef" and the user typing "x" at the end, start is
                // 6 and count is 1. The mask closes and the field becomes just "x". The mask is
                // closed before setText, so the change setText causes cannot re-enter this branch.
                if (isCoverOpen()) {
                    setCoverOpen(false);
                    // A pure deletion has count 0, so the field is emptied.
                    setText(count == 0 ? "" : s.subSequence(start, start + count));
                    // after setText the cursor returns to 0, reset it after the inserted text
                    setSelection(count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    public boolean isCoverOpen() {
        return mCoverOpen;
    }

    public void setCoverOpen(boolean coverOpen) {
        mCoverOpen = coverOpen;
        // A null transformation method shows the raw text again.
        setTransformationMethod(mCoverOpen ? mCoverTransformationMethod : null);
        if (coverOpen) {
            banCopy(true);
            // The watcher is attached only while masked, so ordinary typing with the mask closed
            // is not intercepted.
            addTextChangedListener(mTextWatcher);
        } else {
            banCopy(false);
            removeTextChangedListener(mTextWatcher);
            if (null != mStateChangeCallback){
                // Fires on every close, including the one started by typing while masked.
                mStateChangeCallback.onCoverClose();
            }
        }
    }

    private void banCopy(boolean banCopy) {
        if (banCopy) {
            // Returning false from onCreateActionMode stops the selection action mode from
            // starting, so the copy and cut toolbar does not appear.
            setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {

                }
            });
        } else {
            setCustomSelectionActionModeCallback(null);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // While masked, copy and cut are refused with a toast and reported as handled. Other menu
        // ids and the unmasked state go to EditText as usual.
        if (!mCoverOpen) return super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.copy:
            case android.R.id.cut: {
                ToastUtilWrapper.toast(R.string.forbidden_copy);
                return true;
            }
            default:
                return super.onTextContextMenuItem(id);
        }
    }

    public void setStateChangeCallback(OnStateChangeCallback stateChangeCallback) {
        mStateChangeCallback = stateChangeCallback;
    }

    /**
     * Masking is computed when characters are read, not when the text is set, so changes made
     * through setCoverLength or setCoverPlace apply to the next draw.
     */
    public static class CoverTransformationMethod implements TransformationMethod {

        private int mCoverPlace;
        private int mCoverLength;

        private static final char cover = '*';
        private static CoverTransformationMethod sInstance;

        /**
         * Lazily creates one shared instance with length 4 and PLACE_MIDDLE; it is separate from
         * the per-view instances made by newInstance.
         */
        public static CoverTransformationMethod getInstance() {
            if (sInstance != null)
                return sInstance;

            sInstance = new CoverTransformationMethod();
            return sInstance;
        }

        public static CoverTransformationMethod newInstance(int coverLength, int coverPlace) {
            return new CoverTransformationMethod(coverLength, coverPlace);
        }

        private CoverTransformationMethod() {
            mCoverLength = 4;
            mCoverPlace = PLACE_MIDDLE;
        }

        private CoverTransformationMethod(int coverLength, int coverPlace) {
            mCoverLength = coverLength;
            mCoverPlace = coverPlace;
        }

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // The wrapper keeps the source length and masks each character on demand in charAt.
            return new CoverCharSequence(source);
        }


        @Override
        public void onFocusChanged(View view, CharSequence source, boolean focused, int direction, Rect previouslyFocusedRect) {

        }

        public int getCoverPlace() {
            return mCoverPlace;
        }

        public void setCoverPlace(int coverPlace) {
            mCoverPlace = coverPlace;
        }

        public int getCoverLength() {
            return mCoverLength;
        }

        public void setCoverLength(int coverLength) {
            mCoverLength = coverLength;
        }

        private class CoverCharSequence implements CharSequence {

            private CharSequence mSource;

            public CoverCharSequence(CharSequence source) {
                mSource = source;
            }

            @Override
            public int length() {
                return mSource.length();
            }

            @Override
            public char charAt(int index) {
                // A length of 0 or less means no masking at all.
                if (mCoverLength <= 0) {
                    return mSource.charAt(index);
                }

                // A mask at least as long as the text covers every character, whatever the place.
                if (mCoverLength >= length()) {
                    return cover;
                }

                switch (mCoverPlace) {
                    case PLACE_LEFT:
                        return index < mCoverLength ? cover : mSource.charAt(index);
                    case PLACE_RIGHT:
                        // Example: "abcdef" with length 2 gives "abcd**".
                        return index < length() - mCoverLength ? mSource.charAt(index) : cover;
                    case PLACE_MIDDLE:
                        // Example: 11 characters with length 4 gives start 3, so "abcdefghijk"
                        // shows as "abc****hijk". With 10 characters and length 3, start is 3, so
                        // the odd extra character stays on the right.
                        int startIndex = (length() - mCoverLength) / 2;
                        if (index >= startIndex && index < startIndex + mCoverLength) {
                            return cover;
                        } else {
                            return mSource.charAt(index);
                        }
                    default:
                        // Any other place value leaves the text unmasked.
                        return mSource.charAt(index);
                }
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end);
            }
        }
    }

    public interface OnStateChangeCallback {
        void onCoverClose();
    }
}
