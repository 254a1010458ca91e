/*
 * Posts one message per call over a fresh HttpURLConnection and collects the whole reply body in
 * memory; sendRequest is the same operation under another name. The encryption methods reuse the
 * stored string, not as an address but as DES key material. Nothing is thrown to callers; a null
 * result covers every failure.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 与服务器通讯：把JSON消息以UTF-8 POST到构造时给出的地址（如 base_url + Handler.aspx），返回应答的字节；
 * 任何失败都返回null。
 */
public class RequestSender {
	private String url;

	public RequestSender(String url) {
		this.url = url;
	}

	public byte[] send(String message) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			// Each connect or read may wait 15 seconds before the call gives up and returns null.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(message.getBytes("utf-8"));
			out.close();
			// Any status other than 200, including other 2xx codes such as 204, returns null
			// before the body is read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			// Appends up to 4096 bytes per pass until read reports end of stream with -1.
			while ((read = in.read(buffer)) > 0) {
				reply.write(buffer, 0, read);
			}
			in.close();
			return reply.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			// Runs on every path, including the early null return for a non-200 status.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public byte[] sendRequest(String message) {
		return send(message);
	}

	public byte[] encrypt(String text) {
		return encryptWithMode(text, Base64.DEFAULT);
	}

	/**
	 * 以构造时给出的串作DES/CBC密钥和向量加密，结果按mode（Base64的标志）编码；失败返回null。
	 */
	public byte[] encryptWithMode(String text, int mode) {
		try {
			// The stored string doubles as key and IV: DESKeySpec takes its first 8 UTF-8 bytes
			// and the IV reuses the same 8, so a string shorter than 8 bytes throws and yields
			// null.
			byte[] key = url.getBytes("utf-8");
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
					new IvParameterSpec(key, 0, 8));
			// PKCS5 padding rounds up to the next multiple of 8 before encoding, e.g. 5 bytes of
			// text give 8 bytes of ciphertext and 8 bytes give 16.
			return Base64.encode(cipher.doFinal(text.getBytes("utf-8")), mode);
		} catch (Exception e) {
			return null;
		}
	}
}
