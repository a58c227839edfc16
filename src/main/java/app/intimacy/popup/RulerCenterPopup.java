/*
 * Shows a centered popup, at most 90% of the screen tall, that explains the range of each intimacy
 * level. Like the bottom popup, it needs a ChatSetting from setData before onCreate, which builds
 * everything in one pass: a summary line, then one row per level with its range, highlight and
 * pending state. The rows carry no click handlers; only the close view is wired, through
 * ClickDispatcher.
 */
package app.intimacy.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltavio.base.net.ChatSetting;
import com.zaltavio.base.net.IntimacyLevel;
import com.zaltavio.base.view.voicerecord.ClickDispatcher;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import app.resids.DrawableRes;
import app.resids.IdRes;
import app.resids.LayoutRes;

public final class RulerCenterPopup extends CenterPopupView {
    public ChatSetting chatSetting;

    public RulerCenterPopup(Context context) {
        super(context);
    }

    public void setData(ChatSetting chatSetting) {
        this.chatSetting = chatSetting;
    }

    @Override
    public int getImplLayoutId() {
        return LayoutRes.pop_ruler;
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public int getMaxHeight() {
        // 90% of the screen height, truncated: a 2000 px screen gives 1800.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.9F);
    }

    @Override
    public final boolean onBackPressed() {
        return true;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The close view is wired with code 11 before the null check, so it stays active even when
        // there is no data.
        findViewById(IdRes.vClose).setOnClickListener(new ClickDispatcher(this, 11));
        if (chatSetting == null) return;
        LinearLayout llHolder = findViewById(IdRes.llHolder);
        // Falls back to "0" when no level has getLevel() == 3. If several levels match, the range
        // start of the last one wins, because the loop does not stop early.
        String range = "0";
        // The value found here goes into the summary: "current intimacy is N; once it reaches
        // <range>, both sides can manually confirm a relationship upgrade."
        for (IntimacyLevel it : chatSetting.getMemberIntimacy().getIntimacy()) {
            if (it.getLevel() == 3) {
                range = it.getRangeStart();
            }
        }
        ((TextView) findViewById(IdRes.tvInfo)).setText("当前亲密度为" + chatSetting.getMemberIntimacy().getIntimacyNum() + "，达到" + range + "时双方可手动确认关系升级");

        int i = 0;
        for (IntimacyLevel it : chatSetting.getMemberIntimacy().getIntimacy()) {
            View inflate = View.inflate(getContext(), LayoutRes.item_ruler, null);
            TextView tvNum = inflate.findViewById(IdRes.tvNum);
            TextView tvLevel = inflate.findViewById(IdRes.tvLevel);
            TextView tvBtn = inflate.findViewById(IdRes.tvBtn);
            TextView tvSize = inflate.findViewById(IdRes.tvSize);
            tvNum.setText(it.getLevSymbol());
            tvLevel.setText(it.getLevelTitle());
            tvBtn.setText(it.getLevelPrivilege());
            // The range reads start-end followed by the word for intimacy: start 100 and end 200
            // give "100-200亲密度".
            tvSize.setText(it.getRangeStart() + "-" + it.getRangeEnd() + "亲密度");
            // The last level drops the end and shows only its start, such as "500亲密度", and it also
            // hides vLine.
            if (i == chatSetting.getMemberIntimacy().getIntimacy().size() - 1) {
                inflate.findViewById(IdRes.vLine).setVisibility(View.INVISIBLE);
                tvSize.setText(it.getRangeStart() + "亲密度");
            }
            // Uses the same completed highlight as the bottom popup: selected background with
            // black bold title, or normal background with grey text.
            if (it.getCompleted() == 1) {
                tvNum.setBackgroundResource(DrawableRes.bg_num_select);
                tvLevel.setTextColor(Color.parseColor("#000000"));
                tvNum.setTextColor(Color.parseColor("#ffffff"));
                tvLevel.getPaint().setFakeBoldText(true);
            } else {
                tvNum.setBackgroundResource(DrawableRes.bg_num_normal);
                tvLevel.setTextColor(Color.parseColor("#666666"));
                tvNum.setTextColor(Color.parseColor("#999999"));
                tvLevel.getPaint().setFakeBoldText(false);
            }
            // Only the pending state (allowUpgrade 1, status 1) changes the text, to "awaiting the
            // other party's confirmation"; this popup offers no upgrade action.
            if (it.getAllowUpgrade() == 1) {
                if (it.getIntimacyStatus() == 1) {
                    tvBtn.setText("待对方确认");
                }
            }
            llHolder.addView(inflate);
            i++;
        }
    }


}
