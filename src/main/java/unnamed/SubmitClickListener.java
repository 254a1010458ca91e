/*
 * Reads and trims the code field and stores it through setScannedCode, whose return value is then
 * tested. An empty value brings a prompt toast; any other is opened and recorded through
 * BrowseHistory.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.InputCodeActivity;

/**
 * 提交手动输入的条码：记录到浏览历史并在浏览器中打开查询页
 */
public class SubmitClickListener implements View.OnClickListener {
    final InputCodeActivity activity;

    public SubmitClickListener(InputCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = InputCodeActivity.setScannedCode(activity,
                InputCodeActivity.getCodeInput(activity).getText().toString().trim());
        // Whitespace-only input counts as empty because trim runs first, e.g. "  " becomes "".
        if (code.length() == 0) {
            activity.showShortToast("请输入条码");
        } else {
            // 手动输入的条码没有码制，按非Base64类型查询
            BrowseHistory.openAndRecord(activity, "", code, false);
        }
    }
}
