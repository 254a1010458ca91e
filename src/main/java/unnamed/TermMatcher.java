/*
 * Scores how well a keyword matches a title and its content. Each case-insensitive hit in the
 * title counts 2 and each hit in the content counts 1. Boost 2 then doubles the total. The score
 * is computed on the first getScore call and cached, since the inputs never change after
 * construction.
 */
package unnamed;

/**
 * 本模块做一个关键字、标题、内容 一个命中率分数上，以便用来精确匹配
 * 
 */
public class TermMatcher {

	private static final float PRIMARY_WEIGHT = 2.0f;
	private static final float SECONDARY_WEIGHT = 1.0f;

	// 加权系数
	private static final float PRIMARY_BONUS = 2.0f;
	private static final float SECONDARY_BONUS = 1.0f;

	/** 标题-内容-关键字-加权 */
	private String keyword;

	private String title;

	private String content;

	private int boost;

	private float score;

	private boolean computed = false;

	public TermMatcher(String keyword, String title, String content, int boost) {

		this.keyword = keyword;
		this.title = title;
		this.content = content;
		this.boost = boost;
	}

	/***
	 * 计算命中度评分
	 */
	private void computeScore() {

		// Null keyword, title or content throws here on the first getScore call.
		String lowerKeyword = keyword.toLowerCase();
		String lowerTitle = title.toLowerCase();
		String lowerContent = content.toLowerCase();

		// 统计标题中关键字出现的次数
		int titleCount;
		// A whole-title match is set to 1 directly. The -1 limit keeps trailing empty pieces, so
		// hits at the end are counted too.
		if (lowerTitle.equals(lowerKeyword)) {
			titleCount = 1;
		} else {
			titleCount = lowerTitle.split("\\Q" + lowerKeyword + "\\E", -1).length - 1;
		}

		// Hits are counted without overlap, and \Q...\E makes regex characters in the keyword
		// literal. Content "abcab" with keyword "ab" splits into three pieces, giving 2. "aaa"
		// with "aa" gives 1.
		int contentCount = lowerContent.split("\\Q" + lowerKeyword + "\\E", -1).length - 1;

		// Title hits 1 and content hits 2 give 2*1 + 1*2 = 4.
		this.score = PRIMARY_WEIGHT * titleCount + SECONDARY_WEIGHT
				* contentCount;

		// Boost 1 multiplies by 1.0, so only boost 2 changes the score. With it the 4 above
		// becomes 8.
		switch (boost) {
		case 1:
			this.score *= SECONDARY_BONUS;
			break;
		case 2:
			this.score *= PRIMARY_BONUS;
			break;
		default:
			break;
		}
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getBoost() {
		return boost;
	}

	/**
	 * computed is set after computeScore returns, so an exception there leaves it false and the
	 * next call tries again.
	 */
	public float getScore() {
		if (!computed) {
			computeScore();
			computed = true;
		}
		return score;
	}

}
