/*
 * Runs the app's home screen. onCreate attaches click and touch listeners to the layout's buttons,
 * seeds default quick links into shared preferences when none are stored, and fills a ViewFlipper
 * with promotion buttons parsed from a stored JSON string. Horizontal swipes are caught either by
 * handleTouch or by the GestureDetector behind onTouchEvent, and both hand off to AppUtils to open
 * neighbouring screens. The update check, promotion fetch and analytics start run only while the
 * application's first-launch flag is set, and onCreate clears that flag afterwards. The navigation
 * methods start their target activity and then finish this one, and the back key shows dialog 0
 * instead of leaving.
 */
package com.cyralio.icode.activities;

import com.cyralio.icode.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.cyralio.barcode.CaptureActivity;
import com.cyralio.barcode.PreferencesActivity;
import com.cyralio.browser.ui.activities.ChangelogActivity;
import com.cyralio.icode.activities.base.ICodeBaseActivity;
import com.cyralio.icode.model.InstallationStatistics;
import com.cyralio.icode.model.ObtainPromotionResultInfo;
import com.cyralio.icode.model.PromotionContentInfo;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import unnamed.AppUtils;
import unnamed.AppVersionUtil;
import unnamed.Analytics;
import unnamed.BarcodeHelper;
import unnamed.BrowserLauncher;
import unnamed.BrowserRegistry;
import unnamed.GesturePattern;
import unnamed.MainLoginOrStewardClickListener;
import unnamed.MainFastlinkClickListener;
import unnamed.InputCodeClickListener;
import unnamed.LinkClickListener;
import unnamed.MainAboutLinkClickListener;
import unnamed.MainRecommendClickListener;
import unnamed.MainQueryClickListener;
import unnamed.MainUpdateCheckClickListener;
import unnamed.MainMoreApplyClickListener;
import unnamed.MainRecordListClickListener;
import unnamed.MainAboutClickListener;
import unnamed.PromotionTask;
import unnamed.ResultCheckTask;
import unnamed.ScanClickListener;
import unnamed.SyncOrLoginClickListener;
import unnamed.UpdateCheckTask;
import unnamed.UrlClickListener;

/**
 * Implements OnGestureListener so that the GestureDetector built in initGestureAndTransition
 * reports flings to onFling; the other gesture callbacks do nothing or return false.
 */
public class Main extends ICodeBaseActivity implements GestureDetector.OnGestureListener {
	/**
	 * Appended to the base_url string resource in onCreate to form baseUrl, which getBaseUrl
	 * exposes as a static accessor.
	 */
	private String handlerPage = "Handler.aspx";
	private String baseUrl = "";
	/**
	 * Upper limit, in milliseconds, between ACTION_DOWN and ACTION_UP for handleTouch to treat the
	 * touch as a swipe.
	 */
	private static final int SWIPE_TIME_LIMIT = 400;
	/**
	 * Minimum horizontal travel in pixels for a swipe in handleTouch: from a start at x=500, a
	 * release below 300 or above 700 qualifies.
	 */
	private static final int SWIPE_DISTANCE = 200;
	/**
	 * Preference key that checkUpdateAndInit reads with a default of true, so ResultCheckTask
	 * keeps running on first launches until false is stored under it.
	 */
	private String firstInstallKey = "isFirstInstall";
	/**
	 * Time and x position of the last ACTION_DOWN seen by handleTouch; ACTION_UP measures the
	 * swipe against these two values.
	 */
	private long lastTouchTime;
	/**
	 * Stays null until initGestureAndTransition runs as the last step of onCreate.
	 */
	private GestureDetector gestureDetector;

	// 基本公告信息
	private String noticeTitle;
	private String noticeMessage;
	private float touchStartX;
	/**
	 * Holds one promotion_button page per pair of promotions and is rebuilt from scratch by each
	 * loadPromotions call.
	 */
	private ViewFlipper promotionFlipper;

	/**
	 * These are created during field initialization, before onCreate runs, each given this
	 * activity; onCreate then attaches them to the layout's buttons.
	 */
	public final View.OnClickListener inputCodeListener = new InputCodeClickListener(this);
	public final View.OnClickListener moreApplyListener = new MainMoreApplyClickListener(this);
	public final View.OnClickListener recordListListener = new MainRecordListClickListener(this);
	public final View.OnClickListener aboutListener = new MainAboutClickListener(this);
	public final View.OnClickListener captureButtonListener = new ScanClickListener(this);
	public final View.OnClickListener syncOrLoginListener = new SyncOrLoginClickListener(this);

	/**
	 * Static accessor that lets code outside the class read the private preference key name.
	 */
	public static String getFirstInstallKey( Main main )
	{
		return main.firstInstallKey;
	}

	// 判断是否为应用市场搜索链接
	public static boolean isMarketSearchUri( String s )
	{
		boolean matched;
		try {
			matched = false;
			Matcher matcher = Pattern.compile("(market://search\\?q=pname:)").matcher(s);
			while (matcher.find()) {
				MatchResult result = matcher.toMatchResult();
				Log.d("intel=", result.group());
				if (s.length() >= result.group().length()) {
					matched = true;
				}
			}
		} catch (IllegalStateException | PatternSyntaxException e) {
			// If matching throws, the method reports a match rather than propagating the
			// exception.
			matched = true;
		}
		return matched;
	}

	public static String getBaseUrl( Main main )
	{
		return main.baseUrl;
	}

	// 判断是否为地理位置链接
	public static boolean isGeoUri( String s )
	{
		boolean matched;
		try {
			matched = false;
			// Same logic as isMarketSearchUri: geo: appearing at any position in s returns true.
			Matcher matcher = Pattern.compile("(geo:)").matcher(s);
			while (matcher.find()) {
				MatchResult result = matcher.toMatchResult();
				Log.d("intel=", result.group());
				if (s.length() >= result.group().length()) {
					matched = true;
				}
			}
		} catch (IllegalStateException | PatternSyntaxException e) {
			matched = true;
		}
		return matched;
	}
	
	private void loadFastLinks()
	{	
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);	
		// Reads all eight fastlinkN slots. isFirst stays true only if every slot is missing, and
		// that is how an unseeded install is detected here.
		String[] links = new String[8];
		boolean isFirst = true;
		for (int i=0;i<8;i++) {
			links[i] = settings.getString( "fastlink"+i, null );
			if( links[i] != null ) isFirst = false;
		}
		
		// Seeding runs only when no slot has been stored at all, so once any link exists the
		// stored set is left alone, even if it has fewer entries.
		if( isFirst )
		{
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences( this ).edit();
			// Each entry is "title;url;base64 icon" separated by semicolons. Only slots 0 to 2 are
			// written here.
			editor.putString("fastlink0", "i闻;http://3g.transit.example/Wap/User/INews.aspx;"+getString( R.string.i_news_msg ));
			editor.putString("fastlink1", "i码公交;http://3g.transit.example/;"+getString(R.string.i_bus_msg));
			editor.putString("fastlink2", "i码商信通;http://wap.merchant.example/UserLogin.aspx;"+getString(R.string.i_shangxintong_msg));
			// commit writes synchronously, so the links are stored before onCreate continues.
			editor.commit();
		}		
	}

	/**
	 * Also picks the entry animation. With no extras the left pair runs, with fastlinkToMain equal
	 * to first the right pair runs, and any other extras keep the default transition.
	 */
	private void initGestureAndTransition(){
		gestureDetector = new GestureDetector(this);
		Bundle extra= this.getIntent().getExtras();

		// overridePendingTransition exists only from API level 5, hence the check on the parsed
		// SDK string.
		if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 5){
			if(extra!=null) {
				String intentToMain=extra.getString("fastlinkToMain");
				extra.clear();
				if("first".equals(intentToMain)){
					overridePendingTransition(R.anim.ready1_right_in,R.anim.ready1_right_out);	
				}
			}else{
				overridePendingTransition(R.anim.ready2_left_in,R.anim.ready2_left_out);	
			}
		}		
	}	
	
	private void bindImageButtons(){
		ImageButton btnFastlink = (ImageButton) findViewById(R.id.button3_quickaction);
		btnFastlink.setOnClickListener(new MainFastlinkClickListener(this));
		
		ImageButton btnBack=(ImageButton)findViewById(R.id.main_back_imagebtn);
		// A view keeps a single OnClickListener, so this listener replaces the
		// captureButtonListener that onCreate attached to main_back_imagebtn earlier.
		btnBack.setOnClickListener(new MainLoginOrStewardClickListener(this));
	}
	
	private void bindLayoutTouchListeners(){
		LinearLayout ll2=(LinearLayout)findViewById(R.id.linearLayout2);
		ll2.setOnTouchListener(touchListener);
		ll2.setOnClickListener(new MainRecommendClickListener(this));
		
		LinearLayout ll3=(LinearLayout)findViewById(R.id.linearLayout3);
		ll3.setOnTouchListener(touchListener);
		ll3.setOnClickListener(new MainUpdateCheckClickListener(this));
		
		LinearLayout ll4=(LinearLayout)findViewById(R.id.linearLayout4);
		ll4.setOnTouchListener(touchListener);
		ll4.setOnClickListener(new MainQueryClickListener(this));
		
		LinearLayout ll6=(LinearLayout)findViewById(R.id.linearLayout6);
		ll6.setOnTouchListener(touchListener);
		ll6.setOnClickListener(new MainAboutLinkClickListener(this));	
	}
	
	/**
	 * Stores the current version code under LastVersionCode and opens ChangelogActivity whenever
	 * it differs from the stored one, including the first run when the default -1 comes back.
	 */
	private void checkVersionChangelog(){
		int version = AppVersionUtil.getVersionCode(this);
		
		int lastVersion = PreferenceManager.getDefaultSharedPreferences( this ).getInt("LastVersionCode", -1);
		//判断版本号
		if( version != lastVersion )
		{
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences( this ).edit();
			editor.putInt( "LastVersionCode", version );
			editor.commit();			
		}	
		
		// lastVersion was read before the write above, so this comparison still sees the old
		// value.
		if(version!=lastVersion){
			Intent intent=new Intent(Main.this,ChangelogActivity.class);
			startActivity(intent);
		}		
	}
	
	private void checkUpdateAndInit()
	{
		// The version code is recorded only when the activity was started without a data URI; the
		// update check below runs in every case.
		if( getIntent().getData() == null )
		{			
			int version = AppVersionUtil.getVersionCode(this);
			
			int lastVersion = PreferenceManager.getDefaultSharedPreferences( this ).getInt("LastVersionCode", -1);
			//判断版本号
			if( version != lastVersion )
			{
				
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences( this ).edit();
				editor.putInt( "LastVersionCode", version );
				editor.commit();
				 
			}
		}
		
		new UpdateCheckTask( this, true ).execute( null );
		//是否是首次安装
		boolean isFirstInstall = PreferenceManager.getDefaultSharedPreferences( this ).getBoolean( firstInstallKey, true );
		if( isFirstInstall )
		{			
			new ResultCheckTask( this ).execute( null );
		}
	}	
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		// Window features must be requested before content is added, so this call precedes
		// setContentView.
		this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		super.onCreate( savedInstanceState );		
		setSelectedIndex( 0 );
		setContentView(R.layout.main_activity);
			
		baseUrl = getString( R.string.base_url ) + handlerPage;
		noticeTitle = getString( R.string.notice_title );
		noticeMessage = getString( R.string.notice_message );
		// 首次启动时的初始化
		if( getApp().isFirstLaunch() )
		{
			// These steps run only while the application's first-launch flag is set; clearing it
			// below stops a recreated Main from repeating them.
			checkUpdateAndInit();			
			new PromotionTask( this ).execute( null );
			//启动分析统计
			Analytics.init( this );
			getApp().setFirstLaunch( false );
		}
        
        findViewById(R.id.firstButton).setOnClickListener( inputCodeListener );
        findViewById(R.id.button1_quickaction).setOnClickListener( moreApplyListener );
        findViewById(R.id.button2_quickaction).setOnClickListener( recordListListener );
        // This click listener is overwritten later by bindImageButtons, but the touch listener set
        // on the same view below stays.
        findViewById(R.id.main_back_imagebtn).setOnClickListener(captureButtonListener);
        findViewById(R.id.button4_quickaction).setOnClickListener( aboutListener );
        
        findViewById(R.id.firstButton).setOnTouchListener( touchListener );
        findViewById(R.id.button1_quickaction).setOnTouchListener( touchListener );
        findViewById(R.id.button2_quickaction).setOnTouchListener( touchListener );
        findViewById(R.id.main_back_imagebtn).setOnTouchListener( touchListener );
        findViewById(R.id.button4_quickaction).setOnTouchListener( touchListener );
        BrowserRegistry.getInstance().load(PreferenceManager.getDefaultSharedPreferences(this));
        ViewFlipper vf =(ViewFlipper) findViewById(R.id.main_activity_root_flipper);
		vf.setOnTouchListener( touchListener );
		loadFastLinks();
        bindImageButtons();
        bindLayoutTouchListeners();
        // promotionFlipper must be assigned before loadPromotions runs, because loadPromotions uses it
        // directly.
        promotionFlipper = (ViewFlipper)findViewById( R.id.promotion_flipper );
        
        loadPromotions();   
        initGestureAndTransition();
	}

	public void loadPromotions()
	{
		// Falls back to the default_promotion_field string resource when no Promotion JSON has
		// been stored.
		String json = PreferenceManager.getDefaultSharedPreferences( this ).getString( "Promotion", getString( R.string.default_promotion_field ) );
		ObtainPromotionResultInfo result = (ObtainPromotionResultInfo) BarcodeHelper.fromJsonString( json, ObtainPromotionResultInfo.class );
		
		PromotionContentInfo[] promotionContentInfos = result.getPromotioncontentInfo();
		long refreshinterval = result.getRefreshinterval();
		
		// Clearing the old pages first lets loadPromotions run again without adding the same
		// promotions twice.
		promotionFlipper.removeAllViews();
		// refreshinterval is truncated from long to int to serve as the flip interval.
		promotionFlipper.setFlipInterval( (int)refreshinterval );
		if( promotionFlipper.isFlipping() )
		{
			promotionFlipper.stopFlipping();
		}
		
		if( promotionContentInfos != null )
		{
			BarcodeHelper.sortByWeight(promotionContentInfos);
			// Each pass fills one page with up to two entries and advances i by an extra step when
			// a second entry exists. Five entries give pages (0,1), (2,3) and (4), and the last
			// page keeps its second button invisible.
			for (int i=0,length=promotionContentInfos.length;i<length;i++) {
				LinearLayout tableLayout =null;
			    tableLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.promotion_button, null);
				String url = promotionContentInfos[i].getPromotionurl();
				Button btn = (Button)tableLayout.findViewById( R.id.promotion_btn1 );
				Button btn2 = (Button)tableLayout.findViewById(R.id.promotion_btn2);
				btn2.setVisibility(View.INVISIBLE);
				btn.setText( promotionContentInfos[i].getPromotiontext() );
				btn.setOnClickListener(  new LinkClickListener( this, url ) );
				if(i+1<length){
					btn2.setVisibility(View.VISIBLE);
					String url2 = promotionContentInfos[i+1].getPromotionurl();
					Drawable drawable = getResources().getDrawable(R.drawable.i_run);
					btn2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
					btn2.setCompoundDrawablePadding(5);
					btn2.setText(promotionContentInfos[i+1].getPromotiontext());
					btn2.setOnClickListener(new UrlClickListener( this, url2 ) );
					i++;
				}
				promotionFlipper.addView( tableLayout );
			}
			// Flipping starts exactly when there are two or more pages, that is three or more
			// entries, because two entries fit on a single page.
			if( promotionContentInfos.length > 2 )
			{
				promotionFlipper.startFlipping();
			}
		}
	}

	public void openUrlAndFinish( String text, String url )
	{
		// Opens url through BrowserLauncher and then finishes Main.
		BrowserLauncher.openUrlInBrowser( this, url );
		finish();
	}
	
	//判断用户滑动屏幕的方法
	public boolean handleTouch( View view, MotionEvent event )
	{
		Toast.makeText(this, "触屏！", Toast.LENGTH_LONG);
		// Masking with ACTION_MASK strips the pointer index bits, so multi-touch events match the
		// plain action constants.
		switch(event.getAction() & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			Toast.makeText(this, "按下！", Toast.LENGTH_LONG);
			lastTouchTime = System.currentTimeMillis();
			touchStartX = event.getX();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			Toast.makeText(this, "拖动！", Toast.LENGTH_LONG);
			break;
		case MotionEvent.ACTION_MOVE:
			Toast.makeText(this, "移动！", Toast.LENGTH_LONG);
			break;
		case MotionEvent.ACTION_UP:
			Toast.makeText(this, "滑动！", Toast.LENGTH_LONG);
			float touchEndX = event.getX();
			// A swipe must end within SWIPE_TIME_LIMIT of the last ACTION_DOWN. A touch going down
			// at x=500 and up at x=250 after 300 ms calls showNext; the same move taking 500 ms
			// does nothing.
			if( System.currentTimeMillis() - lastTouchTime <= SWIPE_TIME_LIMIT )
			{
				if( touchEndX > touchStartX + SWIPE_DISTANCE )
				{					
		            showPrevious();
				}
				else if( touchEndX < touchStartX - SWIPE_DISTANCE )
				{
					showNext();
				}
			}
			break;
		default:
			break;
		}
		
		
		// Returning false leaves the event unconsumed, so the view's own click handling still runs
		// after the swipe check.
		return false;		
	}
	
	//用户单击MoreApply的方法
	public void openMoreApply()
	{
		Intent intent = new Intent();
		intent.setClass( this, MoreApplyActivity.class);
		startActivity( intent );
		// Finishing removes Main from the back stack; the back key in MoreApplyActivity reopens it
		// through AppUtils.openMainAction.
		finish();
	}
	
	@Override
	public void finish()
	{
		super.finish();
	}
	
	public void openRecordList()
	{
		Intent intent = new Intent();
		intent.setClass(this, ICodeRecordListActivity.class);
		startActivity(intent);
		finish();
	};
	
	//用户单击openAbout的方法
	public void openAbout()
	{
		Intent intent = new Intent();
		intent.setClass( this, AboutActive.class );
		startActivity( intent );
		finish();
	}
	
	
	//封装InstallationStatistics 信息
	public InstallationStatistics buildInstallationStatistics()
	{
		InstallationStatistics installationStatistics = new InstallationStatistics();
		// Reading the device and subscriber IDs needs the READ_PHONE_STATE permission; the other
		// fields come from Build and app resources.
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		String imsi = telephonyManager.getSubscriberId();
		String phoneModel = android.os.Build.MODEL;
		String systemVersion = android.os.Build.VERSION.RELEASE;
		
		installationStatistics.setImei( imei );
		installationStatistics.setImsi( imsi );
		installationStatistics.setInstallationDate( "" );
		installationStatistics.setPhoneModel( phoneModel );
		installationStatistics.setSoftType( getString( R.string.inovation_barcode_type ) );
		installationStatistics.setSoftVersion( BarcodeHelper.getAppVersionName( this ) );
		installationStatistics.setSystemName( "Android" );
		installationStatistics.setSystemVersion( systemVersion );
		
		return installationStatistics;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Request code 1 comes from the crop intent started in onOptionsItemSelected.
		if(resultCode == RESULT_OK ){
			if(requestCode == 1){//调用系统摄像头扫描后
				Bundle extras = data.getExtras();
			    if (extras != null) { 			     
			        Bitmap photo = (Bitmap) extras.get("data");
			        if (photo != null){
			        	// The bitmap goes to CaptureActivity under image_decode, then it is
			        	// recycled and Main finishes. Under request code 1 a null bitmap shows no
			        	// message, whereas request code 2 shows one.
			        	Intent i=new Intent(Main.this,CaptureActivity.class);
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
				
			}else if(requestCode == 2){
				Bundle extras = data.getExtras();
			    if (extras != null) {
			     
			        Bitmap photo = extras.getParcelable("data");
			        if (photo != null) {
			        	   Intent intent=new Intent(Main.this,CaptureActivity.class);
			        	   Bundle bundle=new Bundle();
			        	   bundle.putParcelable("image_decode", photo);
			        	   intent.putExtras(bundle);
			        	   bundle.clear();
			        	   startActivity(intent);
			        	   photo.recycle();
			        	   this.finish();
			           
			        }else {
			        Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
			        }
			        
			       }else{
			                Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
			       }					
				
			}
		}
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item ids run from Menu.FIRST + 1 to Menu.FIRST + 6 and have to stay in step with the
		// cases in onOptionsItemSelected.
		menu.add(Menu.NONE, Menu.FIRST + 1, 1, getString(R.string.scan_result_sendmail)).setIcon(R.drawable.share_92);
		menu.add(Menu.NONE, Menu.FIRST + 2, 2, getString(R.string.firmOnline)).setIcon(R.drawable.upgrade_92);
		menu.add(Menu.NONE, Menu.FIRST + 3, 3, getString(R.string.firmSet)).setIcon(R.drawable.set_up_92);
		menu.add(Menu.NONE, Menu.FIRST + 4, 4, getString(R.string.firmAbout)).setIcon(R.drawable.over_92);
		menu.add(Menu.NONE, Menu.FIRST + 5, 5, getString(R.string.homePage)).setIcon(R.drawable.home_92);
		menu.add(Menu.NONE, Menu.FIRST + 6, 6, getString(R.string.poweroff)).setIcon(R.drawable.exit_92);
		return true;
	}
	

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns false for every item, after that item's action has run.
		switch (item.getItemId()) {
        case Menu.FIRST + 1:
			// smsto: with no number opens an SMS composer prefilled with the sendBodySms text.
			Intent intentSms = new Intent(Intent.ACTION_SENDTO,	Uri.parse("smsto:"));
			intentSms.putExtra("sms_body",getString(R.string.sendBodySms));
			intentSms.putExtra("compose_mode", true);
			startActivity(intentSms);
            break;
        case Menu.FIRST + 2:
        	new UpdateCheckTask( this ).execute( null );
            break;
        case Menu.FIRST + 3:
        	Intent intent=new Intent("android.intent.action.VIEW");
    		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);  
    		intent.setClassName(this, PreferencesActivity.class.getName()); 
    		startActivity(intent);
            break;
        case Menu.FIRST + 4:
        	openAbout();
            break;
        case Menu.FIRST + 5:
        	BrowserLauncher.openUrlInBrowser( this, getString( R.string.firmHome ) );        
            break;
        case Menu.FIRST + 6:
        	// This is the same dialog 0 that the back key shows in onKeyDown.
        	showDialog(0);
            break;
		case Menu.FIRST + 7: {
			startActivityForResult( BarcodeHelper.createCropIntent(this), 1 );
			break;
		}
		default:
			break;
		}
		return false;
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		
	}

	@Override
	public void onResume() {	
		super.onResume();
		
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
		
		boolean ret =false;
		// A fling counts when horizontal travel exceeds AppUtils.getDialogWidth, horizontal speed
		// is above 300 px/s and vertical speed is below 300 px/s. A positive e1 minus e2 means the
		// finger moved left, and that calls showNext.
		if(e1.getX()-e2.getX()>AppUtils.getDialogWidth(this) && Math.abs(velocityX)>300 && Math.abs(velocityY) < 300)
		{
			showNext();
			Log.d("log", "next");
			ret = true;
		}else if(e1.getX()-e2.getX()<-AppUtils.getDialogWidth(this) && Math.abs(velocityX)>300 && Math.abs(velocityY)<300)
		{
			Log.d("log", "Previous");
			showPrevious();
			ret = true;
		}
		return ret;
	}

	private void showNext() {
		// Leftward swipes from both handleTouch and onFling lead here.
		AppUtils.startFastlinkPlain( this );
	}

	private void showPrevious() {
		// Rightward swipes from both handleTouch and onFling lead here.
		AppUtils.startLoginOrSteward( this );
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/*
	 * 通过 GestureDetector 捕获触摸屏事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
				
		boolean result = false;
		try {
			// A touch that arrives before gestureDetector is set raises a NullPointerException; it
			// is swallowed here and the event is reported as unhandled.
			result = gestureDetector.onTouchEvent(event);
		} catch (NullPointerException e) {
			
		}
		return result;
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Keys matched by GesturePattern open the same preferences screen as menu item Menu.FIRST
		// + 3, and the back key shows dialog 0 instead of closing the activity.
		if(GesturePattern.matches(keyCode)){
			Intent intent=new Intent("android.intent.action.VIEW");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);  
			intent.setClassName(this, PreferencesActivity.class.getName()); 
			startActivity(intent);			
			result = true;
		}else if(keyCode==KeyEvent.KEYCODE_BACK){
			showDialog(0);
			result = true;
		}else {
			result = super.onKeyDown(keyCode, event);
		}	
		
		return result;
	}
}
