/*
 * Reads activity and progressDialog from its owning ProgressFinishTask only when run, so both must
 * be set by then.
 */
package unnamed;

/**
 * 任务结束后：移除生命周期监听并关闭进度对话框
 */
class ProgressDismissTask implements Runnable {

	final ProgressFinishTask owner;

	ProgressDismissTask(ProgressFinishTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.removeLifecycleListener(owner);
		owner.progressDialog.dismiss();
	}
}
