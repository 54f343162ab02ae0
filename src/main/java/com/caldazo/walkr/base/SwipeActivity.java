package com.caldazo.walkr.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A themed page shown as a sheet: drag handle, optional toolbar, then the content layout or a
 * vertical list. Dragging the sheet down past getSwipeThreshold(), or pressing back, slides it out
 * and finishes. Subclasses override only the hooks they need.
 */
public class SwipeActivity extends ThemeActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Lazy<ThemeRectRelativeLayout> rootLayout = LazyKt.lazy(() -> findViewById(R.id.swipe_sheet));
    /** The sheet's bottom button, a view with id swipe_action_button in the content layout. */
    private final Lazy<View> actionButton = LazyKt.lazy(() -> findViewById(R.id.swipe_action_button));
    private RecyclerView recyclerView;
    private float downY;
    private boolean dragging;
    private boolean closing;

    /** Content layout under the toolbar; 0 shows the built-in list, getRecyclerView(). */
    public int getLayoutId() {
        return 0;
    }

    /** Toolbar layout above the content; 0 means no toolbar. */
    public int getToolbarLayoutId() {
        return 0;
    }

    /** Sets up the page; runs once the toolbar and content are in place. */
    public void initViews() {
    }

    public int getPageType() {
        return 0;
    }

    /** Downward drag in px past which releasing the sheet closes it. */
    public int getSwipeThreshold() {
        return (int) (96 * getResources().getDisplayMetrics().density);
    }

    public Handler getHandler() {
        return handler;
    }

    /** The built-in list (vertical LinearLayoutManager, the subclass sets the adapter); null with a content layout. */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** The sheet itself. */
    public Lazy<ThemeRectRelativeLayout> getRootLayout() {
        return rootLayout;
    }

    public Lazy<View> getActionButton() {
        return actionButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.activity_swipe_sheet, getRootView(), true);
        if (getToolbarLayoutId() != 0) {
            inflater.inflate(getToolbarLayoutId(), findViewById(R.id.swipe_toolbar), true);
        }
        ViewGroup content = findViewById(R.id.swipe_content);
        if (getLayoutId() != 0) {
            inflater.inflate(getLayoutId(), content, true);
        } else {
            recyclerView = new RecyclerView(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            content.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                animateOut();
            }
        });
        initViews();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** A downward drag that starts while the list is at its top moves the sheet instead. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (closing) {
            return true;
        }
        View sheet = rootLayout.getValue();
        float dy = ev.getRawY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dy > ViewConfiguration.get(this).getScaledTouchSlop()
                        && (recyclerView == null || !recyclerView.canScrollVertically(-1))) {
                    dragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    sheet.setTranslationY(Math.max(0, dy));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (dy > getSwipeThreshold()) {
                        animateOut();
                    } else {
                        sheet.animate().translationY(0).setDuration(200);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Slides the sheet below the window once, then finishes without a window animation. */
    private void animateOut() {
        if (closing) {
            return;
        }
        closing = true;
        View sheet = rootLayout.getValue();
        sheet.animate().translationY(Math.max(getRootView().getHeight(), sheet.getHeight()))
                .setDuration(250)
                .withEndAction(() -> {
                    finish();
                    overridePendingTransition(0, 0);
                });
    }
}
