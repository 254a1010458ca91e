/*
 * Holds the list of Match objects from GetMatchList; it is null until setMatchs is called.
 */
package com.cyralio.icode.model;

import java.util.List;

/**
 * 匹配信息列表（GetMatchList的结果）
 */
public class MatchInfo {
	private List<Match> matchs;

	public List<Match> getMatchs() {
		return matchs;
	}

	public void setMatchs(List<Match> matchs) {
		this.matchs = matchs;
	}
}
