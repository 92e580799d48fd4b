/*
 * Fetches the site info with the session token, parses the whole body as a single SiteInfoModel
 * with Gson, and hands it to SiteInfoSource after first deleting what was stored. A failed request
 * or a null body leaves the stored data unchanged.
 */
package com.bralara.ourbuzzmain.services.generic;

import android.content.Context;

import com.google.gson.Gson;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.bralara.ourbuzzmain.database.SiteInfoSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.SiteInfoModel;

public class SiteInfoService implements FutureCallback<String> {

	private String node = "/SiteInfo";

	Context mContext;

	public SiteInfoService() {
		super();
	}

	public SiteInfoService(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public void onCompleted(Exception e, String result) {

		if (e == null && result != null)

		{

			Gson gson = new Gson();

			SiteInfoModel infoModel;

			// The body is read as one object, not an array as in the other services.
			infoModel = gson.fromJson(result, SiteInfoModel.class);

			// Deleting first means the following write replaces earlier site info instead of
			// adding to it.
			SiteInfoSource.newInstance().deleteSiteInfo();

			SiteInfoSource.newInstance().createSlide(infoModel);

		}

	}

	public void callService() {
		Ion.with(UtilHelpers.context).load(UtilHelpers.BASE_URL + node)
				.setTimeout(UtilHelpers.NETWORK_TIMEOUT)
				.setHeader("token", UtilHelpers.getToken()).asString()
				.setCallback(this);
	}

}
