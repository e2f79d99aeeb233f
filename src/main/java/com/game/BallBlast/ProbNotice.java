package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gamers.lldr2.mi.StringFog;

public class ProbNotice {
    private final Activity context;
    private ViewGroup decorView;
    private FrameLayout container;
    private ImageView iconView;
    private TextView infoView;
    private ScrollView scrollView;
    private String infoText;

    public ProbNotice(Activity context) {
        this(context, "");
    }

    public ProbNotice(Activity context, String infoText) {
        this.context = context;
        this.infoText = infoText;
    }

    private int dp2px(int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private void setupViews() {
        container = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerParams);

        iconView = new ImageView(context);
        int iconResId = context.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), context.getPackageName());
        if (iconResId > 0) {
            iconView.setImageResource(iconResId);
        } else {
            iconView.setImageResource(android.R.drawable.ic_menu_report_image);
        }

        int iconSize = dp2px(58);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconParams.leftMargin = 0;
        iconParams.topMargin = (int) (getScreenHeight() * 0.7);
        iconView.setLayoutParams(iconParams);
        container.addView(iconView);

        // Hidden info box shown next to the icon
        scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        infoView = new TextView(context);
        infoView.setBackgroundColor(0xCCFFFFFF);
        infoView.setTextColor(0xff000000);
        infoView.setPadding(20, 20, 20, 20);
        infoView.setText(infoText);
        scrollView.addView(infoView);
        scrollView.setVisibility(View.GONE);
        container.addView(scrollView);

        iconView.setOnClickListener(v -> onIconClick(v));
        setupDragLogic();

        container.setClipChildren(false);
        container.setClipToPadding(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupDragLogic() {
        iconView.setOnTouchListener(new View.OnTouchListener() {
            float downX, downY;
            int origX, origY;
            boolean isDragging = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        origX = params.leftMargin;
                        origY = params.topMargin;
                        isDragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // No dragging while the info box is open
                        if (scrollView.getVisibility() == View.VISIBLE) {
                            return true;
                        }
                        int dx = (int) (event.getRawX() - downX);
                        int dy = (int) (event.getRawY() - downY);
                        if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                            isDragging = true;
                        }
                        if (isDragging) {
                            int newLeft = origX + dx;
                            int newTop = origY + dy;
                            newLeft = Math.max(0, Math.min(newLeft, getScreenWidth() - v.getWidth()));
                            newTop = Math.max(0, Math.min(newTop, getScreenHeight() - v.getHeight()));
                            params.leftMargin = newLeft;
                            params.topMargin = newTop;
                            v.setLayoutParams(params);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!isDragging) {
                            iconView.performClick();
                        } else {
                            // Snap the icon to the nearer screen edge
                            int halfScreenW = getScreenWidth() / 2;
                            int centerX = params.leftMargin + v.getWidth() / 2;
                            if (centerX < halfScreenW) {
                                params.leftMargin = 0;
                            } else {
                                params.leftMargin = getScreenWidth() - v.getWidth();
                            }
                            v.setLayoutParams(params);
                            iconView.bringToFront();
                        }
                        return true;
                }
                return false;
            }
        });
    }

    private void onIconClick(View view) {
        toggleInfoBox();
    }

    private void toggleInfoBox() {
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        // Width is limited to 70% of the screen
        infoView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int scrollWidth = Math.min(infoView.getMeasuredWidth(), (int) (getScreenWidth() * 0.7));
        scrollParams.width = scrollWidth;
        scrollParams.topMargin = iconParams.topMargin;

        if (iconParams.leftMargin + iconView.getWidth() / 2 < getScreenWidth() / 2) {
            // Icon on the left half: place the box to its right
            scrollParams.leftMargin = iconParams.leftMargin + iconView.getWidth();
        } else {
            // Icon on the right half: place the box to its left
            scrollParams.leftMargin = iconParams.leftMargin - scrollWidth;
        }
        scrollView.setLayoutParams(scrollParams);
        if (scrollView.getVisibility() == View.VISIBLE) {
            scrollView.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction(() -> scrollView.setVisibility(View.GONE))
                    .start();
        } else {
            scrollView.setAlpha(0f);
            scrollView.setVisibility(View.VISIBLE);
            scrollView.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .start();
        }
    }

    public void show() {
        show(null);
    }

    public void show(String info) {
        if (decorView == null) {
            decorView = (ViewGroup) context.getWindow().getDecorView();
            setupViews();
        }
        if (info != null && !info.isEmpty()) {
            this.infoText = info;
            infoView.setText(info);
        }
        if (container.getParent() == null) {
            decorView.post(() -> {
                if (container.getParent() == null) {
                    decorView.addView(container);
                }
                container.bringToFront();
                iconView.bringToFront();
            });
        }
    }

    public void hide() {
        if (container != null && container.getParent() != null) {
            if (scrollView.getVisibility() == View.VISIBLE) {
                scrollView.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction(() -> scrollView.setVisibility(View.GONE))
                        .start();
            }
            decorView.post(() -> decorView.removeView(container));
        }
    }
}
