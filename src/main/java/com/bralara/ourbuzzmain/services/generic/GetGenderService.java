/*
 * Requests the gender list with the session token and, only for a 200 reply, parses the JSON array
 * element by element into GenderModel objects with Gson and stores them with GenderDataSource.
 * Nothing is reported back to any caller, and any other status or a failed request leaves the
 * store untouched.
 */
package com.bralara.ourbuzzmain.services.generic;

import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.bralara.ourbuzzmain.database.GenderDataSource;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.GenderModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GetGenderService implements FutureCallback<Response<String>> {

	private String node = "/Genders";

	@Override
	public void onCompleted(Exception e, Response<String> result) {

		// Runs before the null check, so it also receives a null result when the request failed.
		UtilHelpers.LOG_RESPONSE(result);

		if (e == null && result != null)

		{

			if (result.getHeaders().code() == 200) {

				List<GenderModel> genderModel = null;

				try {

					// If a JSONException interrupts the loop, the genders parsed before it are
					// still stored.
					genderModel = new ArrayList<GenderModel>();

					JSONArray jsonArray = new JSONArray(result.getResult());

					int JSONSize = jsonArray.length();

					for (int z = 0; z < JSONSize; z++) {

						GenderModel newGenderModel = new GsonBuilder().create()
								.fromJson(jsonArray.get(z).toString(),
										GenderModel.class);

						genderModel.add(newGenderModel);
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				new GenderDataSource().createGenders(genderModel);
			}
		}

	}

	public void callService() {

		Builders.Any.B load = Ion.with(UtilHelpers.context).load(
				UtilHelpers.BASE_URL + node);

		load.addHeader("Content-Type", "application/json");

		load.addHeader("token", UtilHelpers.getToken());

		// withResponse gives the callback the status code that onCompleted checks before storing.
		load.asString().withResponse().setCallback(this);

	}

}
