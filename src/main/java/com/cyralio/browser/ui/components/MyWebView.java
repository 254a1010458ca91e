/*
 * Wraps WebView so each instance applies the user's browser preferences on construction and keeps
 * its own load state. Outside callers drive that state with startLoading, setProgress and
 * finishLoading, and getProgress returns the stored value instead of WebView's. Calls to loadUrl
 * remember the requested URL and report it to analytics before loading. onPause and onResume are
 * looked up by reflection once per process into static fields, and invokeOnPause and
 * invokeOnResume call them only when that lookup succeeded.
 */
package com.cyralio.browser.ui.components;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.AppDefaults;
import unnamed.AppVersionUtil;
import unnamed.Analytics;
import unnamed.BrowserRegistry;

/**
 * WebView的封装实现。拦截URL加载。
 */
public class MyWebView extends WebView {
	
	/**
	 * Kept so loadDefaultUrl can resolve the home page URL.
	 */
	private Context context;
	
	/**
	 * Starts at 100 with loading false, the same idle state that finishLoading returns to.
	 */
	private int progress = 100;
	private boolean loading = false;
	
	/**
	 * Last URL passed to loadUrl; null before the first call and after clearUrl, and
	 * loadDefaultUrl leaves it unchanged.
	 */
	private String url;
	
	/**
	 * Shared by all instances and set true after the first lookup whether or not it found the
	 * methods, so a failed lookup is never retried and both Method fields then stay null.
	 */
	private static boolean methodsLoaded = false;
	private static Method onPauseMethod = null;
	private static Method onResumeMethod = null;

	/**
	 * 默认构造器
	 */
	public MyWebView(Context context) {
		super(context);
		this.context = context;
		
		applySettings();
        loadMethods();
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		applySettings();
        loadMethods();
	}
	
    // 通过反射查找WebView的onPause/onResume方法，只执行一次
    private void loadMethods() {
        if (!methodsLoaded) {
            try {
                onPauseMethod = WebView.class.getMethod("onPause");
                onResumeMethod = WebView.class.getMethod("onResume");
            } catch (SecurityException e) {
                Log.e("MyWebView", "loadMethods(): " + e.getMessage());
                onPauseMethod = null;
                onResumeMethod = null;
            } catch (NoSuchMethodException e) {
                Log.e("MyWebView", "loadMethods(): " + e.getMessage());
                onPauseMethod = null;
                onResumeMethod = null;
            }
            methodsLoaded = true;
        }
    }
	
	/**
	 * Public so it can be called again to reapply changed preferences; each boolean setting
	 * defaults to true when its key is absent. Cookie acceptance goes to the CookieManager
	 * singleton, so it affects every WebView in the process, not just this one.
	 */
	public void applySettings() {
		WebSettings ws = getSettings();
		ws.setJavaScriptEnabled(BrowserRegistry.getInstance().getPreferences().getBoolean("BrowserEnableJavascript", true));
		ws.setLoadsImagesAutomatically(BrowserRegistry.getInstance().getPreferences().getBoolean("BrowserEnableImages", true));
		ws.setSaveFormData(BrowserRegistry.getInstance().getPreferences().getBoolean("BrowserEnableFormData", true));
		ws.setSavePassword(BrowserRegistry.getInstance().getPreferences().getBoolean("BrowserEnablePasswords", true));
		ws.setUserAgentString(BrowserRegistry.getInstance().getPreferences().getString("BrowserUserAgent", AppDefaults.DEFAULT_USER_AGENT));
		CookieManager.getInstance().setAcceptCookie(
				BrowserRegistry.getInstance().getPreferences().getBoolean("BrowserEnableCookies", true));

		// Plugin state is set only on API level 7 and below; the user's plugin preference on every level.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
			ws.setPluginState(WebSettings.PluginState.ON);
			ws.setPluginsEnabled(BrowserRegistry.getInstance().getPreferences().getBoolean("BrowserEnablePluginsEclair", true));
		}
		ws.setPluginsEnabled(BrowserRegistry.getInstance().getPreferences().getBoolean("BrowserEnablePluginsEclair", true));
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(true);
		ws.setSupportMultipleWindows(true);
		setLongClickable(true);
		setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
	}
	
	/**
	 * 设置页面加载的进度数值
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}
	/**
	 * 加载到首页
	 */
	public void loadDefaultUrl() {
		// Calls super directly, so loading the home page neither updates url nor records an
		// analytics event.
		super.loadUrl(AppVersionUtil.getHomePageUrl(context));
	}
	/**
	 * 标记为加载中
	 */
	public void startLoading() {
		this.loading = true;
	}
	
	/**
	 * 结束加载，进度重置为100
	 */
	public void finishLoading() {
		this.progress = 100;
		this.loading = false;
	}
	
	/**
	 * 获取是否处于加载中
	 */
	public boolean isLoading() {
		return loading;
	}
	
	/**
	 * 获取当前URL
	 */
	public String getCurrentUrl() {
		return url;
	}

	/**
	 * 清空URL
	 */
	public void clearUrl() {
		url = null;
	}
	
	/**
	 * 获取进度
	 */
	@Override
	public int getProgress() {
		// Returns the value set through setProgress or finishLoading, never WebView's own page
		// progress.
		return this.progress;
	}


    // 通过反射调用WebView.onPause()
    public void invokeOnPause() {
        // A null Method means the lookup failed, and the call then does nothing; reflection errors
        // are logged and not rethrown.
        if (onPauseMethod != null) {
            try {
                onPauseMethod.invoke(this);
            } catch (IllegalArgumentException e) {
                Log.e("MyWebView", "doOnPause(): " + e.getMessage());
            } catch (IllegalAccessException e) {
                Log.e("MyWebView", "doOnPause(): " + e.getMessage());
            } catch (InvocationTargetException e) {
                Log.e("MyWebView", "doOnPause(): " + e.getMessage());
            }
        }
    }


    // 通过反射调用WebView.onResume()
    public void invokeOnResume() {
        if (onResumeMethod != null) {
            try {
                onResumeMethod.invoke(this);
            } catch (IllegalArgumentException e) {
                Log.e("MyWebView", "doOnResume(): " + e.getMessage());
            } catch (IllegalAccessException e) {
                Log.e("MyWebView", "doOnResume(): " + e.getMessage());
            } catch (InvocationTargetException e) {
                Log.e("MyWebView", "doOnResume(): " + e.getMessage());
            }
        }
    }
	
	@Override
	public void loadUrl(String url) {
		// Stored before the analytics call and the load, so getCurrentUrl returns the requested
		// URL from this point on.
		this.url=url;
		Analytics.recordEvent(getContext(), url);
		super.loadUrl(url);
		
	}

}
