package app.loadstate;

import android.view.View;

import com.chad.library.adapter.base.loadState.trailing.DefaultTrailingLoadStateAdapter;

/**
 * <pre>
 *     desc   : 尾布状态点击接口
 * </pre>
 */
public final class TrailingLoadClickListener implements View.OnClickListener {

    /**
     * 区分点击后调用的回调：0 调用 {@code e}，其他值调用 {@code d}。
     */
    public final int mode;
    /**
     * Passed as given to the static callback on every click; this class never checks it for null.
     */
    public final DefaultTrailingLoadStateAdapter adapter;

    // <editor-fold defaultstate="collapsed" desc="构造函数">  --------------------
    public TrailingLoadClickListener(DefaultTrailingLoadStateAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }
    // </editor-fold>

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        // Both fields are final, so one listener always takes the same branch; negative modes also
        // reach the default.
        switch (mode) {
            case 0: {
                DefaultTrailingLoadStateAdapter.e(adapter, v);
                return;
            }
            default: {
                DefaultTrailingLoadStateAdapter.d(adapter, v);
                return;
            }
        }
    }

}
