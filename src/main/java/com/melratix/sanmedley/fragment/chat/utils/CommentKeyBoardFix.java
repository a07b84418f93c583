package com.melratix.sanmedley.fragment.chat.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps the chat box above the soft keyboard: whenever the visible part of the window changes,
 * the activity's content view is resized to the height left uncovered by the keyboard.
 */
public class CommentKeyBoardFix {
    private final View content;
    private final ViewGroup.LayoutParams params;
    private int usableHeightPrevious;

    public CommentKeyBoardFix(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom - visible.top;
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        int covered = fullHeight - usableHeight;
        // More than a quarter of the screen hidden means the keyboard is up.
        params.height = covered > fullHeight / 4 ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
