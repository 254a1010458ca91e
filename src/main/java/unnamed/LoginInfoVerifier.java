/*
 * Contract that checks login details and reports the result as an int code.
 */
package unnamed;

import com.cyralio.icode.model.LoginInfo;

/**
 * 登录信息校验
 */
public interface LoginInfoVerifier {
	int verifyLogin(LoginInfo loginInfo);
}
