/*
 * Checked exception, so callers such as getContents must declare or catch it.
 */
package unnamed;

/**
 * 生成二维码时输入无效，消息直接提示给用户
 */
public class GenerationException extends Exception {

	private static final long serialVersionUID = 1L;

	public GenerationException(String message) {
		super(message);
	}
}
