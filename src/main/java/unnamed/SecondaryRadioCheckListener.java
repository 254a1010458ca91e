package unnamed;

import com.cyralio.icode.R;

import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyralio.icode.activities.LoginActivity;

/**
 * The mirror of the other account listener: checking its button selects the switch-account radio
 * and shows the switch tip. Unchecking it restores the add-account radio. The two listeners
 * together keep one radio selected at a time.
 */
public class SecondaryRadioCheckListener implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * 登陆活动
     */
    final LoginActivity activity;
    /**
     * 切换帐号的单选框
     */
    final RadioButton switchUserRadio;
    /**
     * 添加帐号的单选框
     */
    final RadioButton addUserRadio;
    /**
     * 底部的信息提示
     */
    final TextView bottomMsg;

    /**
     * @param activity 登陆活动
     * @param primUserRadio 切换帐号的单选框
     * @param secUserRadio 添加帐号的单选框
     * @param tipMsg 底部的信息提示
     */
    public SecondaryRadioCheckListener(LoginActivity activity,
                                       RadioButton primUserRadio, RadioButton secUserRadio,
                                       TextView tipMsg) {
        this.activity = activity;
        this.switchUserRadio = primUserRadio;
        this.addUserRadio = secUserRadio;
        this.bottomMsg = tipMsg;
    }

    /**
     * 当系统的添加帐号单选按钮被选中后执行的方法
     *
     * @param buttonView 按钮控件
     * @param isChecked  判断是否被选中
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // isChecked is always true in this branch, so this selects the switch-account radio.
            switchUserRadio.setChecked(isChecked);
            addUserRadio.setChecked(false);
            bottomMsg.setText(activity.getString(R.string.switch_useraccount_tip));
        } else {
            // Unchecking flips the pair back to add-account and leaves the tip text unchanged.
            switchUserRadio.setChecked(false);
            addUserRadio.setChecked(true);
        }
    }
}
