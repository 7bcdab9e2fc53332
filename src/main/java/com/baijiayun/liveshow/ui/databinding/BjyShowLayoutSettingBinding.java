/*
 * Holds typed references to the views of the settings layout so callers can reach them without
 * repeated lookups. A caller gets an instance through inflate, which inflates
 * R.layout.bjy_show_layout_setting and passes the result to bind. A caller can also call bind
 * directly on a view tree already inflated from that layout. bind finds each of the twenty-four
 * child views by id, stops at the first one absent, and otherwise hands them all to the private
 * constructor, so every public field of a returned instance is set. getRoot returns the outer
 * ConstraintLayout, the same view that was passed to bind.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.view.GirdConstraintLayout;

/**
 * Settings page.
 */
public final class BjyShowLayoutSettingBinding implements ViewBinding {
    /**
     * The view bind was given, narrowed to ConstraintLayout; it is kept private and reached only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up as R.id.accessibility_area_tv; like every field here it cannot be null on a
     * constructed instance, because bind throws before construction when the view is absent.
     */
    @NonNull
    public final TextView accessibilityAreaTv;

    @NonNull
    public final TextView accessibilitySettingTv;

    /**
     * Back camera button.
     */
    @NonNull
    public final TextView backCameraButton;

    /**
     * Camera switch.
     */
    @NonNull
    public final Switch cameraSwitch;

    /**
     * Camera switch description.
     */
    @NonNull
    public final TextView cameraSwitchTipsTv;

    /**
     * Clear screen switch.
     */
    @NonNull
    public final Switch clearScreenSwitch;

    /**
     * Clear screen description.
     */
    @NonNull
    public final TextView clearScreenTipsTv;

    /**
     * Definition options.
     */
    @NonNull
    public final GirdConstraintLayout definitionContainer;

    /**
     * Definition description.
     */
    @NonNull
    public final TextView definitionTipsTv;

    /**
     * Effect switch.
     */
    @NonNull
    public final Switch effectSwitch;

    /**
     * Effect description.
     */
    @NonNull
    public final TextView effectTipsTv;

    /**
     * Front camera button.
     */
    @NonNull
    public final TextView frontCameraButton;

    /**
     * Mic switch.
     */
    @NonNull
    public final Switch micSwitch;

    /**
     * Resolved from R.id.open_camera_tv, separately from cameraSwitch; bind requires both to
     * exist.
     */
    @NonNull
    public final TextView openCameraTv;

    @NonNull
    public final TextView openMicTv;

    /**
     * Red packet entry.
     */
    @NonNull
    public final Group readPacketGroup;

    /**
     * Resolved from R.id.red_packet_iv; readPacketGroup is looked up on its own, and bind succeeds
     * only if both are found.
     */
    @NonNull
    public final AppCompatImageView redPacketIv;

    @NonNull
    public final TextView redPacketTv;

    /**
     * Report.
     */
    @NonNull
    public final AppCompatImageView reportIv;

    @NonNull
    public final TextView reportTv;

    @NonNull
    public final AppCompatImageView shareSocialIv;

    @NonNull
    public final TextView shareSocialTv;

    /**
     * Another GirdConstraintLayout like definitionContainer, found under
     * R.id.switch_cdn_container.
     */
    @NonNull
    public final GirdConstraintLayout switchCdnContainer;

    @NonNull
    public final TextView switchCdnTv;

    /**
     * Private, so instances come only from bind, which checks each argument for null first; the
     * parameter order matches the field order and the argument list at the end of bind.
     */
    private BjyShowLayoutSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView accessibilityAreaTv, @NonNull TextView accessibilitySettingTv,
            @NonNull TextView backCameraButton, @NonNull Switch cameraSwitch,
            @NonNull TextView cameraSwitchTipsTv, @NonNull Switch clearScreenSwitch,
            @NonNull TextView clearScreenTipsTv, @NonNull GirdConstraintLayout definitionContainer,
            @NonNull TextView definitionTipsTv, @NonNull Switch effectSwitch,
            @NonNull TextView effectTipsTv, @NonNull TextView frontCameraButton,
            @NonNull Switch micSwitch, @NonNull TextView openCameraTv,
            @NonNull TextView openMicTv, @NonNull Group readPacketGroup,
            @NonNull AppCompatImageView redPacketIv, @NonNull TextView redPacketTv,
            @NonNull AppCompatImageView reportIv, @NonNull TextView reportTv,
            @NonNull AppCompatImageView shareSocialIv, @NonNull TextView shareSocialTv,
            @NonNull GirdConstraintLayout switchCdnContainer, @NonNull TextView switchCdnTv) {
        this.rootView = rootView;
        this.accessibilityAreaTv = accessibilityAreaTv;
        this.accessibilitySettingTv = accessibilitySettingTv;
        this.backCameraButton = backCameraButton;
        this.cameraSwitch = cameraSwitch;
        this.cameraSwitchTipsTv = cameraSwitchTipsTv;
        this.clearScreenSwitch = clearScreenSwitch;
        this.clearScreenTipsTv = clearScreenTipsTv;
        this.definitionContainer = definitionContainer;
        this.definitionTipsTv = definitionTipsTv;
        this.effectSwitch = effectSwitch;
        this.effectTipsTv = effectTipsTv;
        this.frontCameraButton = frontCameraButton;
        this.micSwitch = micSwitch;
        this.openCameraTv = openCameraTv;
        this.openMicTv = openMicTv;
        this.readPacketGroup = readPacketGroup;
        this.redPacketIv = redPacketIv;
        this.redPacketTv = redPacketTv;
        this.reportIv = reportIv;
        this.reportTv = reportTv;
        this.shareSocialIv = shareSocialIv;
        this.shareSocialTv = shareSocialTv;
        this.switchCdnContainer = switchCdnContainer;
        this.switchCdnTv = switchCdnTv;
    }

    /**
     * Returns the same ConstraintLayout that bind received, so it is the view to add to a
     * container or set as content.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; with no parent, the inflater builds no
     * LayoutParams from the root element's layout_ attributes, so the caller supplies them when
     * adding getRoot() to a container.
     */
    @NonNull
    public static BjyShowLayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowLayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while a non-null parent still lets it
        // build LayoutParams suited to that parent's type; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.bjy_show_layout_setting, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null, or this call
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each child by id in the order below; the labeled block missingId lets any failed
     * lookup jump past the return straight to the throw, with id still holding the identifier that
     * was not found.
     */
    @NonNull
    public static BjyShowLayoutSettingBinding bind(@NonNull View rootView) {
        // Declared outside the block so the code after it can read whichever id was being looked
        // up when the break happened.
        int id;
        missingId: {
            id = R.id.accessibility_area_tv;
            // findChildViewById searches rootView's descendants and its generic result is cast to
            // the declared type, so a view with this id but of an unrelated class fails with
            // ClassCastException instead of reaching the null check.
            TextView accessibilityAreaTv = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityAreaTv == null) {
                break missingId;
            }

            id = R.id.accessibility_setting_tv;
            TextView accessibilitySettingTv = ViewBindings.findChildViewById(rootView, id);
            if (accessibilitySettingTv == null) {
                break missingId;
            }

            id = R.id.back_camera_button;
            TextView backCameraButton = ViewBindings.findChildViewById(rootView, id);
            if (backCameraButton == null) {
                break missingId;
            }

            id = R.id.camera_switch;
            // Order decides what is reported: if both camera_switch and mic_switch were absent,
            // this lookup breaks first and the message names camera_switch.
            Switch cameraSwitch = ViewBindings.findChildViewById(rootView, id);
            if (cameraSwitch == null) {
                break missingId;
            }

            id = R.id.camera_switch_tips_tv;
            TextView cameraSwitchTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (cameraSwitchTipsTv == null) {
                break missingId;
            }

            id = R.id.clear_screen_switch;
            Switch clearScreenSwitch = ViewBindings.findChildViewById(rootView, id);
            if (clearScreenSwitch == null) {
                break missingId;
            }

            id = R.id.clear_screen_tips_tv;
            TextView clearScreenTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (clearScreenTipsTv == null) {
                break missingId;
            }

            id = R.id.definition_container;
            GirdConstraintLayout definitionContainer = ViewBindings.findChildViewById(rootView, id);
            if (definitionContainer == null) {
                break missingId;
            }

            id = R.id.definition_tips_tv;
            TextView definitionTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (definitionTipsTv == null) {
                break missingId;
            }

            id = R.id.effect_switch;
            Switch effectSwitch = ViewBindings.findChildViewById(rootView, id);
            if (effectSwitch == null) {
                break missingId;
            }

            id = R.id.effect_tips_tv;
            TextView effectTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (effectTipsTv == null) {
                break missingId;
            }

            id = R.id.front_camera_button;
            TextView frontCameraButton = ViewBindings.findChildViewById(rootView, id);
            if (frontCameraButton == null) {
                break missingId;
            }

            id = R.id.mic_switch;
            Switch micSwitch = ViewBindings.findChildViewById(rootView, id);
            if (micSwitch == null) {
                break missingId;
            }

            id = R.id.open_camera_tv;
            TextView openCameraTv = ViewBindings.findChildViewById(rootView, id);
            if (openCameraTv == null) {
                break missingId;
            }

            id = R.id.open_mic_tv;
            TextView openMicTv = ViewBindings.findChildViewById(rootView, id);
            if (openMicTv == null) {
                break missingId;
            }

            id = R.id.read_packet_group;
            // Group is a View subclass, so it is found by the same descendant search as the plain
            // views.
            Group readPacketGroup = ViewBindings.findChildViewById(rootView, id);
            if (readPacketGroup == null) {
                break missingId;
            }

            id = R.id.red_packet_iv;
            AppCompatImageView redPacketIv = ViewBindings.findChildViewById(rootView, id);
            if (redPacketIv == null) {
                break missingId;
            }

            id = R.id.red_packet_tv;
            TextView redPacketTv = ViewBindings.findChildViewById(rootView, id);
            if (redPacketTv == null) {
                break missingId;
            }

            id = R.id.report_iv;
            AppCompatImageView reportIv = ViewBindings.findChildViewById(rootView, id);
            if (reportIv == null) {
                break missingId;
            }

            id = R.id.report_tv;
            TextView reportTv = ViewBindings.findChildViewById(rootView, id);
            if (reportTv == null) {
                break missingId;
            }

            id = R.id.share_social_iv;
            AppCompatImageView shareSocialIv = ViewBindings.findChildViewById(rootView, id);
            if (shareSocialIv == null) {
                break missingId;
            }

            id = R.id.share_social_tv;
            TextView shareSocialTv = ViewBindings.findChildViewById(rootView, id);
            if (shareSocialTv == null) {
                break missingId;
            }

            id = R.id.switch_cdn_container;
            GirdConstraintLayout switchCdnContainer = ViewBindings.findChildViewById(rootView, id);
            if (switchCdnContainer == null) {
                break missingId;
            }

            id = R.id.switch_cdn_tv;
            TextView switchCdnTv = ViewBindings.findChildViewById(rootView, id);
            if (switchCdnTv == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the cast requires the layout root
            // to be a ConstraintLayout, otherwise a ClassCastException is thrown here rather than
            // the missing-view exception below.
            return new BjyShowLayoutSettingBinding((ConstraintLayout) rootView, accessibilityAreaTv,
                    accessibilitySettingTv, backCameraButton, cameraSwitch, cameraSwitchTipsTv,
                    clearScreenSwitch, clearScreenTipsTv, definitionContainer, definitionTipsTv,
                    effectSwitch, effectTipsTv, frontCameraButton, micSwitch, openCameraTv,
                    openMicTv, readPacketGroup, redPacketIv, redPacketTv, reportIv, reportTv,
                    shareSocialIv, shareSocialTv, switchCdnContainer, switchCdnTv);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry form, for example a name ending in id/switch_cdn_tv when the last
        // lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked NullPointerException, so callers of inflate and bind get it
        // without declaring it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
