package com.selvenex.views;

public interface OnLoadFinishedListener {
	public boolean onFinished();
}
