/*
 * Event object carrying one BookBean, set only by the constructor and read through getBook.
 */
package com.alrolix.gugureader.event;

import com.alrolix.gugureader.bean.BookBean;

/**
 * 携带有BookBean对象参数的事件
 * 
 */
public class BookHolder {
	private BookBean book;

	public BookBean getBook() {
		return book;
	}

	public BookHolder(BookBean book) {
		this.book = book;
	}
}
