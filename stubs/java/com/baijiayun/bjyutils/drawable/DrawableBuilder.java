// Stand-in for the maker's drawable builder (not available here): a fluent GradientDrawable builder.
package com.baijiayun.bjyutils.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableBuilder {
    private static final GradientDrawable.Orientation[] ORIENTATIONS = {
            GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
            GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
            GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
    private Integer solidColor;
    private float[] radii = new float[8];
    private boolean gradient;
    private int[] gradientColors;
    private int angle;
    private int strokeWidth;
    private int strokeColor;
    private Integer strokeColorSelected;
    private Integer strokeColorDisabled;

    public DrawableBuilder rectangle() {
        return this;
    }

    public DrawableBuilder solidColor(int color) {
        solidColor = color;
        return this;
    }

    public DrawableBuilder cornerRadius(int radius) {
        return cornerRadii(radius, radius, radius, radius);
    }

    public DrawableBuilder cornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        return this;
    }

    public DrawableBuilder topLeftRadius(int radius) {
        radii[0] = radii[1] = radius;
        return this;
    }

    public DrawableBuilder topRightRadius(int radius) {
        radii[2] = radii[3] = radius;
        return this;
    }

    public DrawableBuilder gradient(boolean gradient) {
        this.gradient = gradient;
        return this;
    }

    public DrawableBuilder gradientColors(int startColor, int endColor) {
        gradientColors = new int[]{startColor, endColor};
        return this;
    }

    public DrawableBuilder linearGradient() {
        return this;
    }

    public DrawableBuilder angle(int angle) {
        this.angle = angle;
        return this;
    }

    public DrawableBuilder strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public DrawableBuilder strokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public DrawableBuilder strokeColorSelected(int color) {
        strokeColorSelected = color;
        return this;
    }

    public DrawableBuilder strokeColorDisabled(int color) {
        strokeColorDisabled = color;
        return this;
    }

    public Drawable build() {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadii(radii.clone());
        if (gradient && gradientColors != null) {
            d.setOrientation(ORIENTATIONS[(angle % 360 + 360) % 360 / 45]);
            d.setColors(gradientColors);
        } else if (solidColor != null) {
            d.setColor(solidColor);
        }
        if (strokeWidth > 0) {
            int selected = strokeColorSelected == null ? strokeColor : strokeColorSelected;
            int disabled = strokeColorDisabled == null ? strokeColor : strokeColorDisabled;
            d.setStroke(strokeWidth, new ColorStateList(
                    new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_selected}, {}},
                    new int[]{disabled, selected, strokeColor}));
        }
        return d;
    }
}
