package com.cyralio.icode.model;

/**
 * Each model reads and writes the same lowercase keys in both directions. fromJSON may return a
 * new object or this.
 */
public interface IJSON {
	/**
	 * 将JSON串解析为类
	 * @param result 解析的JSON串
	 * @return 原始对象
	 */
	public Object fromJSON(String result);
	
	/**
	 * 将对象转换成JSON串
	 * @param obj 待转换的对象
	 * @return 得到新的JSON对象
	 */
	public String toJSON(Object obj);
}
