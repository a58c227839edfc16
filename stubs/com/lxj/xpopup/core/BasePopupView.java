// Stand-in for XPopup, written for this app: a full-screen overlay added to the current activity's
// content FrameLayout (android.R.id.content). The popup's own content sits in a container inside it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    /** Holds the popup's content (inflated layout or code-built view); clicks inside it do not dismiss. */
    protected final FrameLayout popupContentContainer;
    /** A tap on the dimmed area outside the content dismisses the popup when true. */
    protected boolean dismissOnTouchOutside = true;

    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setClickable(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
        popupContentContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = BasePopupView.this.getMaxHeight();
                if (max > 0) {
                    int mode = MeasureSpec.getMode(heightMeasureSpec);
                    int size = MeasureSpec.getSize(heightMeasureSpec);
                    if (mode == MeasureSpec.UNSPECIFIED || size > max) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
                    }
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        popupContentContainer.setClickable(true);
        addView(popupContentContainer, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Layout inflated into the content container on first show; 0 means none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Code-built content, used when getImplLayoutId() is 0; null means none. */
    protected View createContentView() {
        return null;
    }

    /** Called once, after the content is in place and before the popup is first shown. */
    protected void onCreate() {
    }

    /** Called after the popup has been removed from the screen. */
    protected void onDismiss() {
    }

    /** Back press while showing: return true to keep the popup; false (default) dismisses it. */
    protected boolean onBackPressed() {
        return false;
    }

    /** Upper bound for the content height in pixels; 0 or less means no bound. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Lets a subclass place its content once the host view is known (called before it is added). */
    protected void onHostFound(ViewGroup host) {
    }

    /** Shows the popup over the activity its context belongs to. Showing twice does nothing. */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("XPopup stand-in: the popup's context is not an Activity");
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, popupContentContainer, true);
            } else {
                View content = createContentView();
                if (content != null) {
                    popupContentContainer.addView(content);
                }
            }
            onCreate();
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        onHostFound(host);
        host.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        // Focus lets the popup see the back key before the activity does (see dispatchKeyEvent).
        setFocusableInTouchMode(true);
        requestFocus();
        return this;
    }

    /** Removes the popup from the screen and calls onDismiss(). Safe to call more than once, from any thread. */
    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        if (!showing) {
            return;
        }
        showing = false;
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        onDismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !onBackPressed()) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }
}
