/*
 * Extends ResultInfo with an array of promotion content entries and a refresh interval, both
 * stored and returned exactly as given.
 */
package com.cyralio.icode.model;

public class ObtainPromotionResultInfo extends ResultInfo{
	private  PromotionContentInfo[] promotioncontentinfo;
	private long refreshinterval;

	public PromotionContentInfo[] getPromotioncontentInfo() {
		return promotioncontentinfo;
	}

	public long getRefreshinterval() {
		return refreshinterval;
	}

	public void setPromotioncontentInfo(PromotionContentInfo[] promotioncontentinfo) {
		this.promotioncontentinfo = promotioncontentinfo;
	}

	public void setRefreshinterval(long refreshinterval) {
		this.refreshinterval = refreshinterval;
	}

}
