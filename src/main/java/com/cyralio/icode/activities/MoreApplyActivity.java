/*
 * Shows a list of links built from the hot_link_items string array. Each row pairs an icon from a
 * fixed table with a title and a description taken from semicolon-separated fields. openLink opens
 * the URL in a row's third field through BrowserLauncher, and the list's click listener receives
 * this activity. The back key returns to the main screen via AppUtils.openMainAction, and a camera
 * result with request code 1 forwards its bitmap to CaptureActivity.
 */
package com.cyralio.icode.activities;

import com.cyralio.icode.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.cyralio.barcode.CaptureActivity;
import com.cyralio.icode.activities.base.ICodeBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppUtils;
import unnamed.BrowserLauncher;
import unnamed.MoreApplyItemClickListener;

public class MoreApplyActivity extends ICodeBaseActivity {

	private String[] items;
	
	/**
	 * Indexed by list position, so hot_link_items can hold at most eight entries; a longer array
	 * throws ArrayIndexOutOfBoundsException in onCreate.
	 */
	private int[] itemImages={R.drawable.shoppingbag,R.drawable.shoppingbag,R.drawable.digital,R.drawable.kg,
			R.drawable.caipiao,R.drawable.wx,R.drawable.qq,R.drawable.partner};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		super.onCreate(savedInstanceState);		
		setContentView( R.layout.more_apps_activity );
				
		items = getResources().getStringArray(R.array.hot_link_items);
		ListView listView=(ListView)findViewById(R.id.list3);
		
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for(int i=0;i<items.length;i++){
			// Each entry must split into at least three fields, title;text;url. ItemUrl is stored,
			// but only the four keys passed to SimpleAdapter are shown.
			String[] item=items[i].split(";");
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", itemImages[i]);//图像资源的ID
			map.put("ItemTitle", item[0]);//标题
			map.put("ItemText", item[1]);//内容
			map.put("ItemUrl", item[2]);
			map.put("ItemImage2", R.drawable.more_row);//图像资源的ID
			listItem.add(map);
		}
		
		SimpleAdapter mSimpleAdapter=new SimpleAdapter(this, listItem,
				R.layout.more_apps_item,
				new String[] {"ItemImage","ItemTitle","ItemText","ItemImage2"}, 
				new int[] {R.id.ItemImage,R.id.ItemTitle,R.id.ItemText,R.id.ItemImage2});
		listView.setAdapter(mSimpleAdapter);//为ListView绑定适配器
        
        listView.setOnItemClickListener(new MoreApplyItemClickListener(this));		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			AppUtils.openMainAction( this );
	        return true;
	    } else  
	    {
	        return super.onKeyDown(keyCode, event);
	    }
	}
	
	public void openLink( int position )
	{
		// position matches the index into items because the adapter rows were built in the same
		// order.
		String[] item= items[position].split(";");
        if(item[2]!=null){
        	BrowserLauncher.openUrlInBrowser( this, item[2] );
        }else{
        	showToast("链接地址不正确", Toast.LENGTH_SHORT);
        }
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if(resultCode == RESULT_OK ){
			if(requestCode == 1){
				Bundle extras = data.getExtras();
			    if (extras != null) {
			     
			        // As in Main, the bitmap is passed on under image_decode, then recycled before
			        // this activity finishes.
			        Bitmap photo = (Bitmap) extras.get("data");
			        if (photo != null) {
			        	   Intent i=new Intent(MoreApplyActivity.this,CaptureActivity.class);
						   Bundle bundle=new Bundle();
						   bundle.putParcelable("image_decode", photo);
						   i.putExtras(bundle);
						   bundle.clear();
						   startActivity(i);
						   photo.recycle();
						   this.finish();
			           
			        }
			        
			       }else{
			           showToast("获取图片失败", Toast.LENGTH_SHORT);
			       }

			}
		}
	}
}
