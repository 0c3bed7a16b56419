/*
 * Callback contract with two argument-less void actions; it defines no state or call order.
 */
package com.lorvitro.policesdk.utils;

public interface KeyBoardAction
{
	/**
	 * 隐藏系统键盘
	 */
	public void hideKeyboard();

	/**
	 * 结束
	 */
	public void onfinish();
}
