/*
 * Gives typed access to the views of the phone-binding dialog layout: two input fields, the close
 * icon, the title, the cancel, confirm and verify-code text views, and a divider. Callers reach it
 * through inflate, which inflates R.layout.bjy_show_phone_bind_dialog and then calls bind. They
 * can also call bind on a tree already inflated from that layout. bind looks up all eight ids in a
 * fixed order and constructs the binding only when every one is found, so no public field of a
 * returned instance is null.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

/**
 * Phone binding dialog content.
 */
public final class BjyShowPhoneBindDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class under R.id.divider_line satisfies bind.
     */
    @NonNull
    public final View dividerLine;

    /**
     * Found under R.id.et_phone; a view of a class that is not an EditText under that id makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etVerifyCode;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvBindPhoneTitle;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvGetVerifyCode;

    private BjyShowPhoneBindDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerLine, @NonNull EditText etPhone, @NonNull EditText etVerifyCode,
            @NonNull ImageView ivClose, @NonNull TextView tvBindPhoneTitle,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
            @NonNull TextView tvGetVerifyCode) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.etPhone = etPhone;
        this.etVerifyCode = etVerifyCode;
        this.ivClose = ivClose;
        this.tvBindPhoneTitle = tvBindPhoneTitle;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvGetVerifyCode = tvGetVerifyCode;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowPhoneBindDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes produce no LayoutParams, so the caller
        // sets them when adding getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowPhoneBindDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; a parent, when given, only shapes the
        // LayoutParams.
        View root = inflater.inflate(R.layout.bjy_show_phone_bind_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowPhoneBindDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider_line;
            // Lookups run in field order, and the first null ends the block with id naming that
            // view.
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_verify_code;
            EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerifyCode == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_bind_phone_title;
            TextView tvBindPhoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBindPhoneTitle == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_get_verify_code;
            TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetVerifyCode == null) {
                break missingId;
            }

            // The cast needs the layout root to be a ConstraintLayout.
            return new BjyShowPhoneBindDialogBinding((ConstraintLayout) rootView, dividerLine,
                    etPhone, etVerifyCode, ivClose, tvBindPhoneTitle, tvCancel, tvConfirm,
                    tvGetVerifyCode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name, for example one ending in
        // :id/tv_confirm if that lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
