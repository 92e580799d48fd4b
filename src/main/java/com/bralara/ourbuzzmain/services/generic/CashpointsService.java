/*
 * Fetches the cash points for one account number, saves them through CashPointDataSource, and then
 * tells an optional ServiceRefreshing context through refreshed(). The body is checked with
 * UtilHelpers.isError first; an error body ends the call with only the refresh notice and nothing
 * stored. Otherwise each array element becomes a CashpointsModel through Gson, and the list goes
 * to a new CashPointsListModel before it is saved.
 */
package com.bralara.ourbuzzmain.services.generic;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.CashPointDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.interfaces.ServiceRefreshing;
import com.bralara.ourbuzzmain.models.CashPointsListModel;
import com.bralara.ourbuzzmain.models.CashpointsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CashpointsService implements FutureCallback<String> {

	private String node = "/CashPoints";

	Context context = null;

	public CashpointsService() {
	}

	public CashpointsService(Context context) {
		this.context = context;
	}

	@Override
	public void onCompleted(Exception e, String result) {

		List<CashpointsModel> cashpoints = null;

		try {

			if (UtilHelpers.isError(result)) {
				if (context != null)
					((ServiceRefreshing) context).refreshed();
				return;
			}

			cashpoints = new ArrayList<CashpointsModel>();

			JSONArray jsonArray = new JSONArray(result);

			int JSONSize = jsonArray.length();

			for (int z = 0; z < JSONSize; z++) {

				CashpointsModel newCashpoints = new GsonBuilder().create()
						.fromJson(jsonArray.get(z).toString(),
								CashpointsModel.class);

				cashpoints.add(newCashpoints);
			}

			// The new instance is not kept; only the work done in its constructor has any effect.
			new CashPointsListModel(cashpoints);

		} catch (JSONException e1) {
			// The list built before the exception is still saved below.
			e1.printStackTrace();
		}

		new CashPointDataSource().createCashPoints(cashpoints);
		if (context != null)
			((ServiceRefreshing) context).refreshed();

	}

	/**
	 * For account 42 the request goes to BASE_URL + "/CashPoints/42".
	 */
	public void callService(int AccountNumber) {

		Builders.Any.B load = Ion.with(UtilHelpers.context).load(
				UtilHelpers.BASE_URL + node + "/" + AccountNumber);

		load.addHeader("Content-Type", "application/json");
		load.addHeader("token", UtilHelpers.getToken());

		load.asString().setCallback(this);
	}

}
