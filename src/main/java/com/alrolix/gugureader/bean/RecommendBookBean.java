package com.alrolix.gugureader.bean;

/**
 * 推荐书籍, ResponseParser.parseRecommendBooks 的列表元素
 */
public class RecommendBookBean {
}
