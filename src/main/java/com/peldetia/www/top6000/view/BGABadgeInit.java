/*
 * Lists, through the BGABadge annotation, the eight view types for which badge support is
 * requested; the class has no members and only carries the annotation.
 */
package com.peldetia.www.top6000.view;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.annotation.BGABadge;

@BGABadge({View.class, ImageView.class, TextView.class, RadioButton.class, LinearLayout.class, FrameLayout.class, RelativeLayout.class, FloatingActionButton.class})
public class BGABadgeInit {
}
