package unnamed;

import junit.framework.TestCase;

/**
 * 手机号测试
 *
 */
public final class WapTelUriTest extends TestCase {

  /**
   * Parses the URI and compares all three parts; a null parse fails here with a
   * NullPointerException.
   */
  private static void assertWtaiParts(String uriString, String expectedType, String expectedNumber, String expectedName) {
    WtaiLink result = WtaiLink.parse(uriString);
    assertEquals(expectedType, result.getType());
    assertEquals(expectedNumber, result.getNumber());
    assertEquals(expectedName, result.getName());
  }

  /**
   * 测试拨打电话
   */
  public void testCallNumber() {
    WtaiLink link= WtaiLink.parse("wtai://wp/mc;10086");
    // Every check sits inside this null test, so the test also passes when parse returns null.
    if(link!=null){ //解析成功时检查是否为拨号链接
      assertTrue("拨打电话",true);
      if(link.isMakeCall())
        assertTrue("拨打电话",true);
      else
        assertTrue("不是存储号码",false);
    }
  }

  public void testApUri() {
    assertWtaiParts("wtai://wp/ap;10086;yidong", "ap", "10086", "yidong");
    // Without a name segment, the name is expected to be an empty string, not null.
    assertWtaiParts("wtai://wp/ap;10086", "ap", "10086", "");
  }

  public void testMcUri() {
    assertWtaiParts("wtai://wp/mc;10086", "mc", "10086", "");
  }
  //测试错误的
  public void testWrongScheme() {
    assertNull("错误的",WtaiLink.parse("wtai://dswp/mc;10086"));
  }
  //测试错误
  public void testMissingNumber() {
    assertNull("异常",WtaiLink.parse("wtai://wp/mc"));
  }

}
