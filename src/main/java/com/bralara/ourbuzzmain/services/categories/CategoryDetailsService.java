/*
 * Fetches a single category by ID and hands the parsed CategoryModel to a
 * CategoryDetailResponceHandler. callService starts the asynchronous request, and onCompleted on
 * the same instance delivers either 200 with the model or 400 with null. Nothing is written to the
 * database.
 */
package com.bralara.ourbuzzmain.services.categories;

import com.google.gson.Gson;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.CategoryModel;

public class CategoryDetailsService implements FutureCallback<Response<String>> {

    private String node = "/Category/";

    /**
     * Callers get 200 with a model on success; any failure gives 400 and a null model.
     */
    public interface CategoryDetailResponceHandler {
        void onHandleResponse(int respoceCode, CategoryModel model);
    }

    CategoryDetailResponceHandler context;

    public CategoryDetailsService(CategoryDetailResponceHandler context) {
        this.context = context;
    }

    /**
     * An exception, a missing response or a non-200 status all map to 400, and the body is not
     * read in those cases.
     */
    @Override
    public void onCompleted(Exception e, Response<String> stringResponse) {
        UtilHelpers.LOG_RESPONSE(stringResponse);
        if (e != null || stringResponse == null) {
            if (context != null) {
                context.onHandleResponse(400, null);
            }
            return;
        } else if (stringResponse.getHeaders().code() != 200) {
            if (context != null) {
                context.onHandleResponse(400, null);
            }
            return;
        }
        // The whole body is read as one JSON object rather than an array.
        Gson gson = new Gson();
        CategoryModel categoryModel = gson.fromJson(stringResponse.getResult(), CategoryModel.class);
        if (context != null) {
            context.onHandleResponse(200, categoryModel);
        }
    }

    /**
     * node already ends in a slash, so the ID is appended directly; ID 7 requests BASE_URL +
     * "/Category/7". No regionId header is sent.
     */
    public void callService(int categoryId) {

        Ion.with(UtilHelpers.context)
                .load(UtilHelpers.BASE_URL + node + categoryId)
                .addHeader("Content-Type", "application/json")
                .addHeader("token", UtilHelpers.getToken())
                .asString().withResponse()
                .setCallback(this);

    }
}
