package com.peldetia.www.top6000.utils;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.callback.ErrorCallback;

import org.wb.util.Logger;
import org.wb.util.PreferenceStore;

final class Alert$3 extends ErrorCallback
{
	/**
	 * Request errors are ignored and the stored status is left unchanged.
	 */
	@Override
	public void onError(Request request, Exception e){

	}
	@Override
	public void onResponse(final MyError data) {
		Logger.log(data.toString());
		// Only code 0 writes 1 under KEY_STATUS in STATUS_PREFS. Any other code leaves the stored
		// value as it was.
		if (data.getCode() == 0) {
			PreferenceStore.getInstance(ApiUrls.STATUS_PREFS).put(Application.getContext(), ApiUrls.KEY_STATUS, 1);
		}
	}
}
