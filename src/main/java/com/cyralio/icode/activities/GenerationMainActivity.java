/*
 * Menu screen that shows the generation options in a grid and routes results from the screens it
 * launches. buildAdapter pairs each text resource with the icon at the same index into
 * SimpleAdapter rows, and GenerationMenuListener handles taps. onActivityResult chooses the encode
 * intent by request code: 1 for an app link and title, 3 for a picked contact, and any other code
 * for plain text from the ENCODE_DATA extra. Each case then starts the resulting activity.
 */
package com.cyralio.icode.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.base.ICodeBaseActivity;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BarcodeHelper;
import unnamed.GenerationMenuListener;

public class GenerationMainActivity extends ICodeBaseActivity
{
    private static final String TAG = GenerationMainActivity.class.getSimpleName();

    // 菜单选项序号
    private final int itemIndex0 = 0;
    private final int itemIndex1 = 1;
    private final int itemIndex2 = 2;
    private final int itemIndex3 = 3;
    private final int itemIndex4 = 4;
    private final int itemIndex5 = 5;
    private final int itemIndex6 = 6;
    private final int itemIndex7 = 7;
    private final int itemIndex8 = 8;
    private final int itemIndex9 = 9;
    private final int itemIndex10 = 10;

    // 菜单选项文本资源
    private int[] itemTextIds = { R.string.generator_main_url,
            R.string.generator_main_app, R.string.generator_main_text,
            R.string.generator_main_contacts, R.string.generator_main_email,
            R.string.generator_main_tel, R.string.generator_main_wifi,
            R.string.generator_main_sms, R.string.generator_main_schedule };
    // 菜单选项图标资源
    private int[] itemImageIds = { R.drawable.icode_generation_book_mark_url,
            R.drawable.icode_generation_app, R.drawable.icode_generation_text,
            R.drawable.icode_generation_contact, R.drawable.icode_generation_email,
            R.drawable.icode_generation_phone, R.drawable.icode_generation_wifi,
            R.drawable.icode_generation_message, R.drawable.icode_generation_schedule };

    /**
     * Builds one map per text id. When imageIds is given it is read at the same index, so it must
     * be at least as long as textIds; the two arrays here both hold nine entries.
     */
    private SimpleAdapter buildAdapter(int[] textIds, int[] imageIds)
    {
        ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < textIds.length; i++)
        {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // A null imageIds array still gives each row an itemImage key, holding null.
            if (imageIds != null)
            {
                map.put("itemImage", imageIds[i]); // 添加图像资源的ID
            } else
            {
                map.put("itemImage", null); // 图像资源的ID
            }
            map.put("itemText", getString(textIds[i])); // 按序号做ItemText
            listItems.add(map);
        }

        // 生成适配器的ImageItem <====> 动态数组的元素，两者一一对应
        SimpleAdapter listItemAdapter = null;
        // The from keys and to view ids must line up one to one: itemImage goes to the image view
        // and itemText goes to the text view.
        if (imageIds != null)
        {
            listItemAdapter = new SimpleAdapter(this,
                    listItems,// 数据来源
                    R.layout.icode_generation_gridview_item,
                    // 动态数组与ImageItem对应的子项
                    new String[] { "itemImage", "itemText" },
                    // ImageItem的XML文件里面的两个ID
                    new int[] { R.id.icode_generation_gridview_item_image,
                            R.id.icode_generation_gridview_item_text });
        } else
        {
            // Without images, only the text view is bound, and the image view keeps its layout
            // default.
            listItemAdapter = new SimpleAdapter(this, listItems,
                    R.layout.icode_generation_gridview_item,
                    new String[] { "itemText" },
                    new int[] { R.id.icode_generation_gridview_item_text });
        }
        return listItemAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.icode_generation_main);
        GridView generationMenuView = (GridView) findViewById(R.id.sp_generation_main_gridview);
        // The adapter is built from the two parallel resource arrays, so grid position i shows
        // text i with icon i.
        generationMenuView.setAdapter(buildAdapter(itemTextIds, itemImageIds));
        generationMenuView
                .setOnItemClickListener(new GenerationMenuListener(this));

    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent intent)
    {
        // Results other than RESULT_OK are ignored, so a cancelled child screen starts nothing.
        if (resultCode == RESULT_OK)
        {
            String data = null;
            switch (requestCode)
            {
            //应用...
            case 1:
                String url = intent.getStringExtra("url");
                String title = intent.getStringExtra("title");
                // The app URL is encoded as a QR code, and the title is shown with a prefix as the
                // display label.
                Intent aintent = BarcodeHelper.createEncodeQrIntent("APP_TYPE",url, "应用:" + title);
                startActivity(aintent);
                break;
            //联系人...
            case 3:
                // The contact URI is handed to launchEncode, which reads the contact and starts
                // encoding only if that succeeds.
                Uri uri = intent.getData();
                launchEncode(uri);
                break;
            //文本...
            default:
                // Every request code other than 1 and 3 falls here and expects an ENCODE_DATA
                // string extra.
                data = intent.getStringExtra("ENCODE_DATA");
                Intent tintent = BarcodeHelper.createBarcodeIntent("TEXT_TYPE",data);
                startActivity(tintent);
                break;
            }
        }
    }

    private void launchEncode(Uri contactData)
    {
        // A null bundle means the contact could not be read, and no activity is started.
        Bundle bundle = BarcodeHelper.readContactBundle(this, contactData);
        if (bundle != null)
        {
            Intent intent = new Intent("com.cyralio.barcode.ENCODE");
            // With this flag the encode screen is cleared from the task when the task is reset,
            // for example when it is relaunched from the home screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.putExtra("ENCODE_TYPE", "CONTACT_TYPE");
            intent.putExtra("ENCODE_DATA", bundle);

            // The format travels as the enum name string, not the enum value.
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
            startActivity(intent);
        }
    }
}
