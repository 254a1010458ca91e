package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyralio.icode.activities.GenerationEmailActivity;

public class TokenSelectCallback implements Handler.Callback {

	/**
	 * 生成EmailActivity活动
	 */
	final GenerationEmailActivity activity;
	/**
	 * 可选的文本列表
	 */
	final String[] items;

	/**
	 * 构造函数
	 * @param email  生成EmailActivity活动
	 * @param items 可选的文本列表
	 */
	public TokenSelectCallback(GenerationEmailActivity email, String[] items) {
		this.activity = email;
		this.items = items;
	}

	/**
	 * 把选中的文本填入输入框
	 * @param msg 带有选中序号"token"的消息
	 * @return false
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// A missing key reads as 0, so the first item is used. An index outside items throws.
		int selected = msg.getData().getInt("token");
		GenerationEmailActivity.getEmailInput(activity).setText(items[selected]);
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

}
