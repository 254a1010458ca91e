package unnamed;

/**
 * 字符串加解密接口
 *
 */
public interface CryptoCodec {
	/**
	 * 加密方法
	 * @param input 需要加密的字符串
	 * @param key 第一个密匙
	 * @param iv  第二个密匙
	 * @return 结果字符串
	 */
	public String encrypt(String input, byte[] key, byte[] iv);

	/**
	 * 解密方法
	 * @param input 需要解密的字符串
	 * @param key  第一个密匙
	 * @param iv   第二个密匙
	 * @return     结果字符串
	 */
	public String decrypt(String input, byte[] key, byte[] iv);
}
