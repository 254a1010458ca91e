/*
 * Reads the device's contacts into Contacts objects and writes one Contacts object back as a new
 * raw contact, all through the ContentResolver. loadContacts walks every aggregated contact. For
 * each one it runs one query per field: name, home-type phone, mobile-type phone, email, company
 * and postal address. It keeps only the first row of each field except the name, where the last
 * row wins. saveContact inserts a raw contact, then one Data row per non-blank field. Both methods
 * use the same phone-type mapping, so a saved number and tel come back in the same fields when
 * loaded.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;

import com.cyralio.icode.model.Contacts;

import java.util.HashMap;
import java.util.Vector;

/**
 * 联系人辅助类 
 */
public class ContactLoader {

	 /**
     * 加载手机本地联系人. 包括姓名，电话，邮箱，公司，地址
     * @return 联系人的列表 以Vector的方式返回
     */
    public static Vector<Contacts> loadContacts(Context context){
    	// Holds the decimal hashCode string of every contact already added in this call; a contact
    	// whose string is already present is skipped.
    	HashMap<String, String> map = new HashMap<String, String>();
    	ContentResolver cr = context.getContentResolver();
    	// One row per aggregated contact; its _ID feeds the six per-field queries below, so each
    	// contact costs seven queries in all.
    	Cursor rawdata = cr.query(ContactsContract.Contacts .CONTENT_URI,null, null, null, null);
    	Vector<Contacts> contactList = new Vector<Contacts>();
    	Contacts contact = null;
    	// An empty contacts table skips the loop and returns an empty Vector.
    	for (int i = 0; i < rawdata.getCount(); i++) {
    		contact = new Contacts();
    		rawdata.moveToPosition(i);
    		String name;

    		String contactId = rawdata.getString(rawdata.getColumnIndex(BaseColumns._ID));
			
			name = "";
			// The selection is built by string concatenation and limits rows to this contact's
			// structured-name data.
			Cursor nameCur = cr.query(Data.CONTENT_URI, null, Data.CONTACT_ID
					+ "=" + contactId + " AND " + Data.MIMETYPE + "=" + "'"
					+ StructuredName.CONTENT_ITEM_TYPE + "'", null, null);
			// Each row overwrites name, so with several name rows the last one is kept; with no
			// rows name stays "".
			for (int p = 0; p < nameCur.getCount(); p++) {
				nameCur.moveToPosition(p);
				// 以姓氏为基础拼接名字
				String displayNameTemp = nameCur.getString(nameCur
						.getColumnIndex(StructuredName.FAMILY_NAME));
				String middleNameTemp = nameCur.getString(nameCur
						.getColumnIndex(StructuredName.MIDDLE_NAME));
				String giveNameTemp = nameCur.getString(nameCur
						.getColumnIndex(StructuredName.GIVEN_NAME));

				// Family "Li" with given "Ming" and no middle name gives "Li,Ming". With only a
				// family name, no branch matches and the family name is used unchanged.
				if (middleNameTemp == null && giveNameTemp != null  && displayNameTemp != null) {
							displayNameTemp+="," + giveNameTemp;
				}else if(giveNameTemp != null || middleNameTemp != null || displayNameTemp == null){
					if(giveNameTemp != null && middleNameTemp == null && displayNameTemp == null){
						displayNameTemp = giveNameTemp;
					}else if(giveNameTemp==null && middleNameTemp==null && displayNameTemp==null){
						displayNameTemp ="";
					}else{
						// Family "Li", middle "X", given "Ming" gives "Li,XMing"; the middle and
						// given names are joined without a separator. Middle "X" alone gives "X".
						displayNameTemp = (displayNameTemp == null ? "" : displayNameTemp + ",")
								+ (middleNameTemp == null ? "" : middleNameTemp) + (giveNameTemp == null ? "" : giveNameTemp);
					}
				}
				name =  displayNameTemp;
			}
			contact.setContactName(name.trim());
			nameCur.close();		

			// Numbers typed TYPE_HOME go to the contact's phone-number field; saveContact writes
			// that field back with the same type.
			Cursor mobileCur = cr.query(CommonDataKinds.Phone.CONTENT_URI,
					null, CommonDataKinds.Phone.CONTACT_ID + " = "
							+ contactId + " AND "
							+ CommonDataKinds.Phone.TYPE + "="
							+ CommonDataKinds.Phone.TYPE_HOME, null, null);

			String phone = "";
			for (int p = 0; p < mobileCur.getCount(); p++) {
				mobileCur.moveToPosition(p);
				String phoneNumber = mobileCur.getString(

				mobileCur.getColumnIndex(CommonDataKinds.Phone.NUMBER));
				// Only the first matching row is kept; the loop still steps through the rest.
				if (p == 0)
					phone = phoneNumber.trim();
			}
			contact.setContactPhoneNumber(phone);
			mobileCur.close();
			// Numbers typed TYPE_MOBILE go to the tel field, the reverse of what the setter names
			// suggest; saveContact uses the same mapping.
			Cursor teleCur = cr
					.query(CommonDataKinds.Phone.CONTENT_URI, null,
							CommonDataKinds.Phone.CONTACT_ID + " = "
									+ contactId + " AND "
									+ CommonDataKinds.Phone.TYPE + "="
									+ CommonDataKinds.Phone.TYPE_MOBILE, null,
									null);
			String telePhone = "";
			for (int p = 0; p < teleCur.getCount(); p++) {
				teleCur.moveToPosition(p);
				String telePhoneNumber = teleCur.getString(teleCur
						.getColumnIndex(CommonDataKinds.Phone.NUMBER));

				if (p == 0)
					telePhone = telePhoneNumber.trim();
			}
			contact.setContactTel(telePhone);
			teleCur.close();		

			// 取得电子邮箱
			String emailAddress = "";
			// Email rows of any type match; only the first address is kept.
			Cursor emailCur = cr.query(
					CommonDataKinds.Email.CONTENT_URI,
					null,
					CommonDataKinds.Email.CONTACT_ID + " = "
							+ contactId, null, null);
			for (int p = 0; p < emailCur.getCount(); p++) {
				emailCur.moveToPosition(p);
				String email = emailCur
						.getString(emailCur
								.getColumnIndex(CommonDataKinds.Email.DATA));
				if (p == 0)
					emailAddress = email.trim();
			}
			contact.setContactEmail(emailAddress);
			emailCur.close();
			Cursor orgCur = cr.query(Data.CONTENT_URI, null, Data.CONTACT_ID
					+ "=" + contactId + " AND " + Data.MIMETYPE + "=" + "'"
					+ CommonDataKinds.Organization.CONTENT_ITEM_TYPE + "'", null,
					null);
			String org = "";
			for (int p = 0; p < orgCur.getCount(); p++) {
				orgCur.moveToPosition(p);
				String company = orgCur
						.getString(orgCur
								.getColumnIndex(CommonDataKinds.Organization.COMPANY));
				// A null company on the first row leaves org as "", and later rows are never used.
				if (p == 0 && company != null)
					org = company.trim();

			}
			contact.setContactCompany(org);
			orgCur.close();
			Cursor addressCur = cr.query(Data.CONTENT_URI,
					null, Data.CONTACT_ID
							+ "=" + contactId + " AND " + Data.MIMETYPE
							+ "=" + "'"
							+ StructuredPostal.CONTENT_ITEM_TYPE + "'", null, null);
			String postalAddress = "";
			// From the first address row, region, city and street are joined with no separator.
			// "Guangdong", "Shenzhen" and "Nanshan Rd" give "GuangdongShenzhenNanshan Rd"; null
			// parts are dropped.
			for (int p = 0; p < addressCur.getCount(); p++) {
				addressCur.moveToPosition(p);
				String fprovinceName = addressCur.getString(addressCur
						.getColumnIndex(StructuredPostal.REGION));
				String fcityName = addressCur.getString(addressCur
						.getColumnIndex(StructuredPostal.CITY));
				String fstreetName = addressCur.getString(addressCur
						.getColumnIndex(StructuredPostal.STREET));
				if (p == 0) {
					
					if (fprovinceName != null) {
						postalAddress += fprovinceName;
					}
					
					if (fcityName != null) {
						postalAddress = postalAddress  + fcityName;
					}
					if (fstreetName != null) {
						postalAddress +=fstreetName;
					}
				}
			}
			contact.setContactAddress(postalAddress.trim());
			addressCur.close();
			
			// A contact is added only if its hashCode string was not seen before and its name is
			// not null or empty. The test uses the untrimmed name, so a name of only spaces still
			// passes and is stored as "".
			if (!map.containsKey("" + contact.hashCode() + "")) {				
				if(!isBlank(name)){
					map.put("" + contact.hashCode(), "" + contact.hashCode());
					contactList.add(contact);
				}
			}
    	}
    	rawdata.close();
    	return contactList;
    }
    
    /**
     * 写进本地联系人. 包括姓名，电话，邮箱，地址，公司
     */
    public static void saveContact(Contacts contacts,Context context){
    	try {
            String name = contacts
                    .getContactName();
            String mobile = contacts
                    .getContactPhoneNumber();
            String tel = contacts
                    .getContactTel();
           String email = contacts.getContactEmail();
           String address = contacts.getContactAddress();
           String company = contacts.getContactCompany();
           // A null or empty name writes nothing at all, not even the other fields.
           if(!isBlank(name)){
            ContentValues values = new ContentValues();
            
            // The new raw contact's id; every Data row below is linked to the contact through it.
            long personid = -1;
            if(!isBlank(name)){
            	// With aggregation disabled, the provider does not merge this raw contact into an
            	// existing contact with matching details.
            	values.put("aggregation_mode",ContactsContract.RawContacts.AGGREGATION_MODE_DISABLED); // 不自动合并联系人
            	Uri insertUri = context.getContentResolver().insert(RawContacts.CONTENT_URI, values);
                // The id is the last path segment of the URI returned by the insert.
                personid = ContentUris.parseId(insertUri);
            }
            
            if(!isBlank(name)){
            	values.clear();
                // The name is stored only as DISPLAY_NAME; the family, middle and given columns
                // that loadContacts reads are not set here.
                values.put(StructuredName.RAW_CONTACT_ID, personid);       //得到上面添加联系人的id作为插入Data表使用   
                values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);    //设定插入的数据类型代表插入姓名 
                values.put(StructuredName.DISPLAY_NAME, name);        
                context.getContentResolver().insert(Data.CONTENT_URI, values);
            // 电话
           if (!isBlank(mobile)) {
                // values is cleared before each row so that columns from the previous insert do
                // not carry over.
                values.clear();
                values.put(Data.RAW_CONTACT_ID, personid);
                values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                values.put(Phone.NUMBER, mobile);
                // The phone-number field is stored as TYPE_HOME and the tel field below as
                // TYPE_MOBILE, matching what loadContacts reads back into each field.
                values.put(Phone.TYPE, Phone.TYPE_HOME);
                context.getContentResolver().insert(Data.CONTENT_URI, values);
            }
            // 电话 
            if (!isBlank(tel)) {
                values.clear();
                values.put(Data.RAW_CONTACT_ID, personid);
                values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                values.put(Phone.NUMBER, tel);
                values.put(Phone.TYPE, Phone.TYPE_MOBILE);
                context.getContentResolver().insert(Data.CONTENT_URI, values);
            }
            // 邮件
            if (!isBlank(email)) {
                values.clear();
                values.put(Email.RAW_CONTACT_ID, personid);
                values.put(Email.DATA, email);
                values.put(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
                values.put(Email.TYPE, Email.TYPE_HOME);
                context.getContentResolver().insert(Data.CONTENT_URI, values);
            }
            // 地址  
                   if (!isBlank(address)) {
                       values.clear();
                       values.put(StructuredPostal.RAW_CONTACT_ID, personid);
                       // The address is written as one formatted string, not split into region,
                       // city and street.
                       values.put(StructuredPostal.FORMATTED_ADDRESS, address);
                       values.put(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
                       values.put(StructuredPostal.TYPE, StructuredPostal.TYPE_HOME);
                       context.getContentResolver().insert(Data.CONTENT_URI, values);
                   }
            // 公司
            if (!isBlank(company)) {
                values.clear();
                values.put(Organization.RAW_CONTACT_ID, personid);
                values.put(Organization.COMPANY, company);
                values.put(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE);
                values.put(Organization.TYPE, Organization.TYPE_WORK);
                context.getContentResolver().insert(Data.CONTENT_URI, values);
            }
           } 
           }
            
        } catch (SQLiteException e) {
            // Failures are only logged. Rows inserted before the failure stay in the provider.
            Log.d("异常",e.toString());
        } catch (Exception e) {
            Log.d("异常",e.toString());
        }
    	
    }
    
    /**
     * Only null and "" count as blank; a string of spaces does not.
     */
    public static boolean isBlank(String str){
    	if(str==null||str.equals("")){
    		return true;
    	}else
    		return false;
    }
}
