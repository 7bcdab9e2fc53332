/*
 * Binds the pad error screen's views to its three variables by recording each change as a bit in
 * mDirtyFlags and applying the changes in executeBindings. Each setter stores its value, sets its
 * bit under the object lock and requests a rebind. executeBindings then takes and clears the bits,
 * derives the title, reason and button text from checkUnique and the error model, and sets the
 * logo's visibility from the fragment. Two click listeners created in the constructor send back
 * and retry taps through _internalCallbackOnClick to the current fragment. The constructor locates
 * the views before calling invalidateAll, so the first pass can attach the listeners.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.liveshow.ui.BR;
import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.error.ErrorPadFragment;
import com.baijiayun.liveuibase.error.ErrorFragmentModel;

/**
 * Implements the callback listener interface so both click listeners can call back into this
 * binding with their source id.
 */
public class BjyShowFragmentPadErrorBindingImpl extends BjyShowFragmentPadErrorBinding implements com.baijiayun.liveshow.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the suggestion view is located by id and lands in slot 6 of the bindings array;
        // slots 0 to 5 are filled from the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_error_suggestion, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source id 1 goes to the back image and id 2 (mCallback2) goes to the retry text.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BjyShowFragmentPadErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven slots match indexes 0 to 6 used by the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BjyShowFragmentPadErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false. Slot order differs from field order, for example the title
        // is slot 2 and the reason is slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags that were used to find these views; the suggestion view, found
        // by id, is not among them.
        this.fragmentErrorBack.setTag(null);
        this.fragmentErrorReason.setTag(null);
        this.fragmentErrorRetry.setTag(null);
        this.fragmentErrorTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLogo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.baijiayun.liveshow.ui.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.baijiayun.liveshow.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x8 alone; since both masks 0xb and 0xc include
                // 0x8, every block of executeBindings runs on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the bits under the same lock as the setters; any set bit, including the
            // all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a BR id to its typed setter. An unknown id returns false and changes nothing, while a
     * value of the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.checkUnique == variableId) {
            setCheckUnique((Boolean) variable);
        }
        else if (BR.errorModel == variableId) {
            setErrorModel((ErrorFragmentModel) variable);
        }
        else if (BR.errorFragment == variableId) {
            setErrorFragment((ErrorPadFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckUnique(@Nullable Boolean CheckUnique) {
        this.mCheckUnique = CheckUnique;
        synchronized(this) {
            // Bit 0x1 only feeds the title, reason and button text; a null value is later unboxed
            // to false.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners after the bit is set; requestRebind then schedules
        // executeBindings rather than running it here.
        notifyPropertyChanged(BR.checkUnique);
        super.requestRebind();
    }
    @Override
    public void setErrorModel(@Nullable ErrorFragmentModel ErrorModel) {
        this.mErrorModel = ErrorModel;
        synchronized(this) {
            // Bit 0x2 shares the text path with 0x1, so replacing the model recomputes all three
            // texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.errorModel);
        super.requestRebind();
    }
    @Override
    public void setErrorFragment(@Nullable ErrorPadFragment ErrorFragment) {
        this.mErrorFragment = ErrorFragment;
        synchronized(this) {
            // Bit 0x4 only affects the logo's visibility; the click handlers read the fragment
            // field at tap time, so they need no rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.errorFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change must come through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter running during this pass
        // queues a fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checkUnique = mCheckUnique;
        java.lang.String errorModelGetTitle = null;
        boolean checkUniqueBoolean = false;
        java.lang.String errorModelGetContent = null;
        boolean errorModelShowFinish = false;
        boolean errorFragmentShowTechSupport = false;
        java.lang.String fragmentErrorRetryAndroidStringLiveEnterRoomFragmentErrorRetryAndroidStringLiveRetry = null;
        com.baijiayun.liveuibase.error.ErrorFragmentModel errorModel = mErrorModel;
        com.baijiayun.liveshow.ui.error.ErrorPadFragment errorFragment = mErrorFragment;
        java.lang.String errorModelShowFinishFragmentErrorRetryAndroidStringLiveIKnowFragmentErrorRetryAndroidStringLiveEnterRoomFragmentErrorRetryAndroidStringLiveRetry = null;
        java.lang.String checkUniqueBooleanFragmentErrorTitleAndroidStringLiveShowTeacherInErrorModelGetTitle = null;
        java.lang.String checkUniqueBooleanFragmentErrorReasonAndroidStringLiveShowLoginEnterConflictTipErrorModelGetContent = null;
        int errorFragmentShowTechSupportViewVISIBLEViewINVISIBLE = 0;
        boolean checkUniqueBooleanFalse = false;

        // The mask 0xb covers checkUnique, errorModel and invalidation. The branch bits chosen
        // here (0x400 when not finishing, 0x100 and 0x1000 when checkUnique is true) decide which
        // model getters and strings are read below.
        if ((dirtyFlags & 0xbL) != 0) {
            // safeUnbox turns a null checkUnique into false, so an unset value takes the
            // not-unique branch.
            checkUniqueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(checkUnique);
            // With no model, showFinish stays false.
            if(errorModel != null) {
                // read errorModel.showFinish
                errorModelShowFinish = errorModel.showFinish();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if(errorModelShowFinish) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read !checkUniqueBoolean
                checkUniqueBooleanFalse = !checkUniqueBoolean;
            if((dirtyFlags & 0x400L) != 0) {
                if(checkUniqueBooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // When checkUnique is true, bits 0x100 and 0x1000 make the title and content come from
            // the model; otherwise fixed strings replace them.
            if ((dirtyFlags & 0xbL) != 0) {
                if(checkUniqueBooleanFalse) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // The mask 0xc covers errorFragment and invalidation. A null fragment leaves
        // showTechSupport false, which makes the logo INVISIBLE while keeping its space.
        if ((dirtyFlags & 0xcL) != 0) {



                if (errorFragment != null) {
                    // read errorFragment.showTechSupport
                    errorFragmentShowTechSupport = errorFragment.showTechSupport();
                }
            if ((dirtyFlags & 0xcL) != 0) {
                if(errorFragmentShowTechSupport) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read errorFragment.showTechSupport ? View.VISIBLE : View.INVISIBLE
                errorFragmentShowTechSupportViewVISIBLEViewINVISIBLE = ((errorFragmentShowTechSupport) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Computed only when showFinish is false, because a finishing model always shows
        // live_i_know on the button.
        if ((dirtyFlags & 0x400L) != 0) {



                // read !checkUniqueBoolean ? @string/live_enter_room : @string/live_retry
                fragmentErrorRetryAndroidStringLiveEnterRoomFragmentErrorRetryAndroidStringLiveRetry = ((checkUniqueBooleanFalse) ? (fragmentErrorRetry.getResources().getString(R.string.live_enter_room)) : (fragmentErrorRetry.getResources().getString(R.string.live_retry)));
        }
        // Getters run only on the branch that uses them, so with checkUnique false the model's
        // title and content are never read.
        if ((dirtyFlags & 0x100L) != 0) {



                if (errorModel != null) {
                    // read errorModel.title
                    errorModelGetTitle = errorModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x1000L) != 0) {



                if (errorModel != null) {
                    // read errorModel.content
                    errorModelGetContent = errorModel.getContent();
                }
        }

        // Example: checkUnique true and a model with showFinish false, title T and content C give
        // title T, reason C and button live_retry. A null checkUnique gives live_show_teacher_in,
        // live_show_login_enter_conflict_tip and live_enter_room.
        if ((dirtyFlags & 0xbL) != 0) {

                // read !checkUniqueBoolean ? @string/live_show_teacher_in : errorModel.title
                checkUniqueBooleanFragmentErrorTitleAndroidStringLiveShowTeacherInErrorModelGetTitle = ((checkUniqueBooleanFalse) ? (fragmentErrorTitle.getResources().getString(R.string.live_show_teacher_in)) : (errorModelGetTitle));
                // read errorModel.showFinish ? @string/live_i_know : (!checkUniqueBoolean ? @string/live_enter_room : @string/live_retry)
                errorModelShowFinishFragmentErrorRetryAndroidStringLiveIKnowFragmentErrorRetryAndroidStringLiveEnterRoomFragmentErrorRetryAndroidStringLiveRetry = ((errorModelShowFinish) ? (fragmentErrorRetry.getResources().getString(R.string.live_i_know)) : (fragmentErrorRetryAndroidStringLiveEnterRoomFragmentErrorRetryAndroidStringLiveRetry));
                // read !checkUniqueBoolean ? @string/live_show_login_enter_conflict_tip : errorModel.content
                checkUniqueBooleanFragmentErrorReasonAndroidStringLiveShowLoginEnterConflictTipErrorModelGetContent = ((checkUniqueBooleanFalse) ? (fragmentErrorReason.getResources().getString(R.string.live_show_login_enter_conflict_tip)) : (errorModelGetContent));
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers once.
        if ((dirtyFlags & 0x8L) != 0) {

            this.fragmentErrorBack.setOnClickListener(mCallback1);
            this.fragmentErrorRetry.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Texts are reapplied whenever any text input bit or the invalidation bit was set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentErrorReason, checkUniqueBooleanFragmentErrorReasonAndroidStringLiveShowLoginEnterConflictTipErrorModelGetContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentErrorRetry, errorModelShowFinishFragmentErrorRetryAndroidStringLiveIKnowFragmentErrorRetryAndroidStringLiveEnterRoomFragmentErrorRetryAndroidStringLiveRetry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentErrorTitle, checkUniqueBooleanFragmentErrorTitleAndroidStringLiveShowTeacherInErrorModelGetTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.tvLogo.setVisibility(errorFragmentShowTechSupportViewVISIBLEViewINVISIBLE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // errorFragment != null
        boolean errorFragmentJavaLangObjectNull = false;
        // errorFragment
        com.baijiayun.liveshow.ui.error.ErrorPadFragment errorFragment = mErrorFragment;



        // The ids match those given to mCallback1 (back image) and mCallback2 (retry text); any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // errorFragment != null
                errorFragmentJavaLangObjectNull = (errorFragment) != (null);
                if (errorFragmentJavaLangObjectNull) {
                    errorFragment.onBack();
                }
                break;
            }
            case 2: {
                // errorFragment != null
                errorFragmentJavaLangObjectNull = (errorFragment) != (null);
                if (errorFragmentJavaLangObjectNull) {
                    errorFragment.retry();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
