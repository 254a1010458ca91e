package unnamed;

import android.content.Context;

import com.mobclick.android.MobclickAgent;

public class Analytics {

    /**
     * 初始化友盟统计
     * @param context 上下文
     */
	public static void init(Context context) {
		// A "start" event is recorded on every init call.
		MobclickAgent.onEvent(context, "start");
		MobclickAgent.setReportPolicy(4);
		MobclickAgent.onError(context);
		MobclickAgent.setUpdateOnlyWifi(false);
		MobclickAgent.setUpdateListener(new UmengUpdateStatusListener());
	}

	/**
	 * 记录事件
	 * @param context 上下文
	 * @param event 事件字符串
	 */
	public static void recordEvent(Context context, String event) {
		// All events share the id "tick", with the event string as its label.
		MobclickAgent.onEvent(context, "tick", event);
	}

	/**
	 * 暂停会话
	 * @param context 上下文
	 */
	public static void pauseSession(Context context) {
		// Call from onPause, paired with resumeSession in onResume of the same activity.
		MobclickAgent.onPause(context);
	}

	/**
	 * 恢复会话
	 * @param context 上下文
	 */
	public static void resumeSession(Context context) {
		MobclickAgent.onResume(context);
	}

}
