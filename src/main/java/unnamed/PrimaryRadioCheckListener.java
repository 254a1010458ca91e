package unnamed;

import com.cyralio.icode.R;

import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyralio.icode.activities.LoginActivity;

/**
 * Keeps the two account radio buttons mutually exclusive from the listener's side: when the button
 * it is attached to is checked, it selects add-account and shows that tip. Calling setChecked on
 * the buttons may fire their own change listeners.
 */
public class PrimaryRadioCheckListener implements
		CompoundButton.OnCheckedChangeListener {

    /**
     * 登陆主活动
     */
	final LoginActivity activity;
    /**
     * 切换账号单选框
     */
	final RadioButton switchUserRadio;
    /**
     * 添加帐号单选框
     */
	final RadioButton addUserRadio;
    /**
     * 底部文字提示信息控件
     */
	final TextView bottomMsg;

    /**
     * 构造函数，获取登陆页面
     * @param activity 登陆页面主活动
     * @param primUserRadio 帐号切换单选框
     * @param secUserRadio  添加帐号单选框
     * @param tipMsg     底部文字提示信息
     */
	public PrimaryRadioCheckListener(LoginActivity activity, RadioButton primUserRadio,
			RadioButton secUserRadio, TextView tipMsg) {
		this.activity = activity;
		this.switchUserRadio = primUserRadio;
		this.addUserRadio = secUserRadio;
		this.bottomMsg = tipMsg;
	}

    /**
     * 当系统的切换帐号单选按钮被选中后执行的方法
     * @param buttonView 按钮控件
     * @param isChecked 判断是否被选中
     */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked means the add-account mode is chosen: switch is cleared, add is set and its tip
		// text is shown.
		if (isChecked) { //如果被选中，取消切换帐号选中
			switchUserRadio.setChecked(false);
			addUserRadio.setChecked(true);
			bottomMsg.setText(activity.getString(R.string.add_useraccount_tip)); //显示底部提示信息
		} else {
			// When unchecked, the switch-account radio is selected again and the tip text is left
			// as it was.
			switchUserRadio.setChecked(true);
			addUserRadio.setChecked(false);
		}
	}
}
