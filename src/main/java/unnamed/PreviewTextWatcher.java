/*
 * Mirrors the edited text into the activity's preview view after every change. Only
 * afterTextChanged acts, and it copies the whole current text rather than the changed range, so
 * the preview always equals the field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyralio.icode.activities.GenerationTextActivity;

/**
 * 输入时在预览框中显示要生成的内容
 */
public class PreviewTextWatcher implements TextWatcher {

	final GenerationTextActivity activity;

	public PreviewTextWatcher(GenerationTextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		GenerationTextActivity.getPreviewText(activity).setText(s.toString());
	}
}
