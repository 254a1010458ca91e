/*
 * Checks BarcodeHelper: Data Matrix maps to index "0" and QR code to "1". Each format's share URL
 * carries that index as t, along with an encoded code value.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;

import junit.framework.TestCase;

public class BarcodeHelperTest extends TestCase {
	public void testDataMatrixType()
	{
		assertEquals("0", BarcodeHelper.barcodeTypeToIndex(BarcodeFormat.DATA_MATRIX.toString()));
		assertEquals("1", BarcodeHelper.barcodeTypeToIndex(BarcodeFormat.QR_CODE.toString()));
	}
	
	public void testDataMatrixEncoding()
	{
		String UrlTag = "测试的i码";
		// The first argument is only the failure message; the expected URL comes second.
		assertEquals(UrlTag, "http://mb.example/dm.aspx?e=1&t=0&code=NzAwMDA4ODU5", BarcodeHelper.encodedShareUrl(BarcodeFormat.DATA_MATRIX.toString(), "700008859"));
	}
	
	public void testQrCodeEncoding()
	{
		String UrlTag = "测试的QR";
		assertEquals(UrlTag, "http://mb.example/dm.aspx?e=1&t=1&code=dGVsOjEwMDg2", BarcodeHelper.encodedShareUrl(BarcodeFormat.QR_CODE.toString(), "tel:10086"));
	}
}
