/*
 * Static checks for phone numbers, URLs and email addresses that throw GenerationException with a
 * Chinese message when input is rejected.
 */
package unnamed;

public final class InputValidator {

     public static String stripPhoneFormat(String phoneNumber) {
        // Removes spaces, dots, commas, hyphens and parentheses, so "(010) 123-45" becomes
        // "01012345".
        return phoneNumber.replaceAll("[ \\.,\\-\\(\\)]", "");
    }

    public static void checkPhoneNumber(String s) throws GenerationException {
        if (!s.matches("\\+?[0-9]+")) {
            throw new GenerationException("电话号码必须为数字");
        }
    }

     public static void checkUrl(String url) throws GenerationException {
        if (!isValidUrl(url)) {
            throw new GenerationException("网址无效");
        }
    }

    public static void checkEmail(String email) throws GenerationException {
        if (!email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$")) {
            throw new GenerationException("邮箱无效");
        }
    }

    /**
     * Rejects text whose first dot falls in the last two characters, such as "a.b", and text with
     * neither a dot nor a colon; "localhost:80" passes.
     */
    private static boolean isValidUrl(String url) {
        if (url == null || url.indexOf(' ') >= 0 || url.indexOf('\n') >= 0) {
            return false;
        }

        int dotPos = url.indexOf('.');
        if (dotPos >= url.length() - 2) {
            return false;
        }

        if (dotPos < 0 && url.indexOf(':') < 0) {
            return false;
        }

        return true;
    }

}
