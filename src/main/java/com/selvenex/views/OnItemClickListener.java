package com.selvenex.views;

public interface OnItemClickListener {
	public void onItemSelected(int position, long id);
}
