/*
 * Sends a version-update request to the server. The client info is serialised to JSON and wrapped
 * in a Message tagged with the code for ActionType.newupdate. The message is sent by a
 * RequestSender built with the current encryption key, so setEncryptKey must be called before
 * checkVersion. The reply is decoded as UTF-8 and kept in the response field, which callers read
 * through getResponse.
 */
package unnamed;

import com.cyralio.icode.model.Message;
import com.cyralio.icode.model.Version;
import com.cyralio.icode.model.VersionClientInfo;

public class VersionChecker  implements IVersionChecker{
	private String encryptKey="";
	private String response="";
	private String defaultKey = "12345678";
	private String defaultIv = "12345678";

	public int findTypeCode(ActionType actionType) {
		// Every ActionType is scanned, and a later match overwrites an earlier one. A missing
		// match, including a null argument, returns 0.
		int typeCode=0;
		ActionType[] actionTypes = ActionType.allValues();
		for(ActionType type:actionTypes){
			if(type.equals(actionType)){
				typeCode = type.getCode();
			}
		}
		return typeCode;
	}

	@Override
	public Version checkVersion(VersionClientInfo clientInfo) {
		try {
			RequestSender requestSender = new RequestSender(getEncryptKey());
			String version = clientInfo.toJSON(clientInfo);
			int typeCode = this.findTypeCode(ActionType.newupdate);
			Message requestMessage = new Message(typeCode, false,version);
			byte[] reply = requestSender.send(requestMessage.toJSON(requestMessage));
			// A null reply leaves response at its previous value, which is parsed below.
			if (reply != null) {
				this.response = new String(reply, "utf-8");
			}
			Message responseMessage = (Message)(new Message()).fromJSON(response);
			this.setResponse(response);
		} catch (NullPointerException err) {
			this.response = "";
		} catch (Exception err) {
		}
		return null;
	}

	public void setResponse(String response) {
		this.response = response;
	}
	public String getResponse() {
		return response;
	}

	public void reset() {

	}

	public void setEncryptKey(String encryptKey) {this.encryptKey = encryptKey;}
	public String getEncryptKey() {return encryptKey;}
}
