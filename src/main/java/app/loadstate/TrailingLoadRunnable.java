package app.loadstate;

import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter;

public final class TrailingLoadRunnable implements Runnable {

    /**
     * 区分执行的回调：0 调用 {@code c}，其他值调用 {@code a}。
     */
    public final int mode;
    /**
     * Handed unchecked to the static callback each time run is called.
     */
    public final TrailingLoadStateAdapter adapter;

    // <editor-fold defaultstate="collapsed" desc="构造函数">  --------------------
    public TrailingLoadRunnable(TrailingLoadStateAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }
    // </editor-fold>

    @Override
    public final void run() {
        // Mode is final, so every run of one instance repeats the same call; negative values also
        // take the default.
        switch (mode) {
            case 0: {
                TrailingLoadStateAdapter.c(adapter);
                return;
            }
            default: {
                TrailingLoadStateAdapter.a(adapter);
                return;
            }
        }
    }

}
