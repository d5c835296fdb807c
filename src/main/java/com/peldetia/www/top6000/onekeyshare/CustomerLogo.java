package com.peldetia.www.top6000.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 使用分享功能时用于显示到分享列表中的自定义分享功能按钮对象
 */
public class CustomerLogo {
	/** 功能的名称 */
	public String label;
	/** 功能的图标 */
	public Bitmap logo;
	/** 要执行的事件 */
	public View.OnClickListener listener;
}
