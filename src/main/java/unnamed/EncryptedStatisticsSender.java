/*
 * Sends installation statistics to a server as an encrypted message and returns the reply as text.
 * send turns the statistics into JSON, encrypts it with DES/CBC using the stored key and IV, and
 * wraps it in a Message with the statistics action code. It posts that through RequestSender and
 * decrypts the reply body when the reply's head marks it as encrypted. setServerUrl must be called
 * before send, which reads the address on every call.
 */
package unnamed;

import com.cyralio.icode.model.InstallationStatistics;
import com.cyralio.icode.model.Message;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public  class EncryptedStatisticsSender implements StatisticsSender ,CryptoCodec{

	private String desKey = "KEY_HERE";
	private String desIv = "IV__HERE";
	
	private String serverUrl;
	
	/**
	 * True only for null or the empty string; a string of spaces counts as not blank.
	 */
	public  static boolean isBlank(String msg){
		return   msg==null||msg.equals( "") ;
	}
	
	/**
	 * Scans every ActionType and keeps the code of the one that matches; an unknown or null type
	 * leaves the result at 0.
	 */
	public  int codeOf(ActionType type){
		int value = 0;
		for (ActionType each : ActionType.allValues()) {
			if (each.equals(type)) {
				value = each.getCode();
			}
		}
		return value;
	}
	
	public String  getServerUrl() {
		return serverUrl;
	}
	
	@Override
	public  String send(InstallationStatistics statistics) {
		Message requestMessage = null;
		String full = null;
		try {

			RequestSender requestSender =new RequestSender(getServerUrl());
			String json = statistics.toJSON(statistics);
			String value  = encrypt(json, desKey.getBytes("utf-8"), desIv.getBytes("utf-8"));
			requestMessage  = new Message(codeOf(ActionType.statistics), true, value);
			byte[] result = requestSender.send(requestMessage.toJSON(requestMessage));

			if (result != null) {
				full = new String(result, "utf-8");
			}

			Message msg = new Message();

			Message res =  (Message) msg.fromJSON(full); 
			if (res.getMessagehead().getIsEncrypt()) {
				String keyContent  = decrypt(res.getMessagebody().getContent(), desKey.getBytes("utf-8"), desIv.getBytes("utf-8"));
				res.getMessagebody().setContent(keyContent);
				// An unencrypted reply is returned as the raw response text, and an encrypted one
				// as its decrypted body content.
				full = res.getMessagebody().getContent();
			}
			
		} catch (NullPointerException e) {
			full =null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return full;
	
	}
	 
	
	@Override
	public  String encrypt(String plainText, byte[] key, byte[] iv){
		// Returns null for blank input or any failure, such as a key shorter than eight bytes or
		// an IV that is not eight bytes. PKCS5 padding rounds up to whole 8-byte blocks, so 13
		// UTF-8 bytes encrypt to 16, which are then Base64-encoded.
		String encryptedText = null;
		if (!isBlank(plainText)) {
			try {
				byte[] plainTextBytes = plainText.getBytes("utf-8");
				DESKeySpec dKeySpec = new DESKeySpec(key); 
				SecretKeyFactory dKeyFactory = SecretKeyFactory.getInstance("DES"); 
				SecretKey dKey = dKeyFactory.generateSecret(dKeySpec);
				IvParameterSpec dIspec = new IvParameterSpec(iv); 
				Cipher dCipher = Cipher.getInstance("DES/CBC/PKCS5Padding"); 
				dCipher.init(Cipher.ENCRYPT_MODE, dKey, dIspec); 
				byte[] encrypted = dCipher.doFinal(plainTextBytes); 
				if (encrypted != null) {
					encrypted = Base64.encode(encrypted, 0);
					encryptedText = new String(encrypted, "utf-8");
				}
			} catch (Exception e) {
			}
		}
		return encryptedText;
	}
	

    @Override
	public  String decrypt(String encryptedText, byte[] key, byte[] iv){
		// Reverses encrypt: it Base64-decodes the text, then decrypts it with the same key and IV.
		// It returns null for blank input or any failure, such as a wrong key that breaks the
		// padding check.
		String decryptedText = null;
		if (!isBlank(encryptedText)) {
			try {
				byte[] encrypted = Base64.decode(encryptedText, 0);
				DESKeySpec dKeySpec = new DESKeySpec(key); 
				SecretKeyFactory dKeyFactory = SecretKeyFactory.getInstance("DES"); 
				SecretKey dKey = dKeyFactory.generateSecret(dKeySpec);
				IvParameterSpec dIspec = new IvParameterSpec(iv); 
				Cipher dCipher = Cipher.getInstance("DES/CBC/PKCS5Padding"); 
				dCipher.init(Cipher.DECRYPT_MODE, dKey, dIspec); 
				byte[] decryptedPlainText = dCipher.doFinal(encrypted); 
				if (decryptedPlainText != null) {
					decryptedText = new String(decryptedPlainText, "utf-8");
				}
			} catch (Exception e) {
			}
		}
		return decryptedText;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
	
}
