/*
 * Carries out the app's REST calls on top of Retrofit. Each public request method splits a
 * KeyValuePairs argument into a path map and a query map, checks connectivity, builds a request
 * through ServiceFactory, and pipes it through transformResult and retryOnTokenError. Parameter
 * names come from ApiSettings, and getPath turns the path map into slash-joined segments in name
 * order. Failures at any stage, from a missing parameter to an unsuccessful HTTP status, reach the
 * subscriber as a RestApiException. Requests are cold Observables, so nothing is sent until
 * subscription, and each retry resubscribes and sends again.
 */
package com.mirovel.tv.data.network.retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.ixrenex.commons.exception.ErrorBundleException;
import com.ixrenex.commons.exception.InternalErrorException;
import com.ixrenex.commons.exception.NetworkConnectionException;
import com.ixrenex.commons.exception.RestApiResponseException;
import com.ixrenex.commons.helpers.JsonSerializer;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.data.network.ChangeableBaseUrl;
import com.mirovel.tv.data.network.ApiSettings;
import com.mirovel.tv.data.network.RestApi;
import com.mirovel.tv.exception.RestApiErrorBus;
import com.mirovel.tv.exception.RestApiException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.adapter.rxjava.Result;

import rx.Observable;

import trikita.log.Log;

public class RetrofitRestApi implements RestApi {
    /**
     * Only its current URL is read, as the Resp-Url-From value of every built exception, and this
     * is not the URL that was actually requested.
     */
    private final ChangeableBaseUrl mServerEndpoint;
    private final OkHttpClient mOkHttpClient;
    /**
     * Used to look up the connectivity service before each request.
     */
    private final Context mContext;
    private JsonSerializer mSerializer;
    /**
     * Asked for a new service instance on every request method call.
     */
    private ServiceFactory mServiceFactory;

    @Inject public RetrofitRestApi(Context context,
                                      ServiceFactory serviceFactory,
                                      ChangeableBaseUrl serverEndPoint,
                                      OkHttpClient okHttpClient) {
        Preconditions.checkNotNull(context, "Context can't be null!");
        Preconditions.checkNotNull(serviceFactory, "ServiceFactory can't be null!");
        Preconditions.checkNotNull(serverEndPoint, "endPoint can't be null!");
        Preconditions.checkNotNull(okHttpClient, "okHttpClient can't be null!");
        mContext = context;
        mServerEndpoint = serverEndPoint;
        mOkHttpClient = okHttpClient;
        mServiceFactory = serviceFactory;
        mSerializer = mServiceFactory.getSerializer();
    }

    /**
     * Builds the full URL string for the request that params describe, without sending it. The
     * host is fixed rather than taken from the configured endpoint, and no query parameters are
     * included. A missing mandatory parameter throws from checkParams, and an ApiAction outside
     * the listed cases returns an empty string.
     */
    @Override
    public String getEndPointBy(KeyValuePairs<String, Object> params) throws ErrorBundleException {
        String subPath, query;
        // With no ApiAction given, the ListOf branch is taken.
        String apiAction = (String) params.getOrDefault("ApiAction", "ListOf");
        switch (apiAction) {
            case "ListOf":
                String listType = (String) params.getOrDefault("LIST_TYPE", "cinema-list-by-location");
                String[] mandatory = ApiSettings.getMandatoryParamNames(params);
                String[] optional = ApiSettings.getOptionalParamNames(params);
                Map<String, Object> required = checkParams(params, mandatory);
                addOptionalParams(params, required, optional);
                // Mandatory names come first and optional ones follow, which fixes the order of
                // the path segments; getAllParamNames does the same concatenation.
                String[] allArgs = new String[mandatory.length + optional.length];
                System.arraycopy(mandatory, 0, allArgs, 0, mandatory.length);
                System.arraycopy(optional, 0, allArgs, mandatory.length, optional.length);
                subPath = getPath(allArgs, required);
                // For example, with LIST_TYPE absent and a single mandatory value "x", subPath is
                // "/x" and the result is the host followed by "/cinema-list-by-location/x".
                query = String.format("%s/%s%s", "https://tvguide.example", listType, subPath);

                break;
            case "DataSheetOf":
                String dataSheetType = (String) params.getOrDefault("DATASHEET_TYPE", "place");
                String[] mandatoryDS = ApiSettings.getMandatoryParamNames(params);
                Map<String, Object> requiredDS = checkParams(params, mandatoryDS);
                // Only mandatory names form the sub path here, and optional parameters are not
                // read.
                subPath = getPath(mandatoryDS, requiredDS);
                query = String.format("%s/%s%s", "https://tvguide.example", dataSheetType, subPath);
                break;
            case "notifications":
            case "add-user-favourite":
            case "del-user-favourite":
            case "toggle-notification":
                String[] addFavouriteArgs = ApiSettings.getMandatoryParamNames(params);
                Map<String, Object> reqMap = checkParams(params, addFavouriteArgs);
                subPath = getPath(addFavouriteArgs, reqMap);
                // The action name itself becomes the first path segment, so all four actions share
                // one format.
                query = String.format("%s/%s%s", "https://tvguide.example", apiAction, subPath);
                break;
            default:
                query = "";
        }
        return query;
    }

    /**
     * The query map holds the mandatory and optional query parameters, and the sub path holds the
     * mandatory and then optional path parameters. Parameter checks run before the connectivity
     * check, so a missing parameter is reported even when the device is offline.
     */
    @Override
    public Observable<JsonElement> listOf(KeyValuePairs<String, Object> params) {
        String listType = (String) params.getOrDefault("LIST_TYPE", "cinema-list-by-location");
        String[] mandatory = ApiSettings.getMandatoryParamNames(params);
        String[] optional = ApiSettings.getOptionalParamNames(params);
        Map<String, Object> queryMap, reqMap;

        Log.d("listOf", params);
        Log.v("mandatory", Arrays.toString(mandatory));
        Log.v(Arrays.toString(optional));
        try {
            // checkParams always starts a fresh map, so the query map and the path map are
            // separate objects even when a name appears in both.
            queryMap = checkParams(params, ApiSettings.getMandatoryQueryParams(params));
            addOptionalParams(params, queryMap, ApiSettings.getOptionalQueryParams(params));
            reqMap = checkParams(params, mandatory);
            addOptionalParams(params, reqMap, optional);
        } catch (ErrorBundleException e) {
            return Observable.error(createRestApiException(Result.error(e)));
        }
        // The offline case goes through createRestApiException like every other failure, as a
        // NetworkConnectionException wrapped in an error Result.
        if (!isThereInternetConnection())
            return Observable
                    .error(createRestApiException(Result.<JsonElement>error(new NetworkConnectionException("No internet connection detected"))));

        PortApiService portApiService = mServiceFactory.create();
        // queryMap is passed along so that a refreshed token can be written into it when a 400
        // response is reported.
        return retryOnTokenError(
                portApiService
                        .listOf(listType, getPath(getAllParamNames(params), reqMap), queryMap)
                        .compose(transformResult()), queryMap);
    }

    /**
     * Follows the same flow as listOf, but TOKEN is the only query parameter and the sub path is
     * built from mandatory path names only.
     */
    @Override
    public Observable<JsonElement> dataSheetOf(KeyValuePairs<String, Object> params) {
        String dataSheetType = (String) params.getOrDefault("DATASHEET_TYPE", "place");
        String[] mandatory = ApiSettings.getMandatoryParamNames(params);

        Log.d("dataSheetOf", params);
        Log.v("mandatory", Arrays.toString(mandatory));
        Map<String, Object> queryMap, reqMap;
        try {
            queryMap = checkParams(params, "TOKEN");
            reqMap = checkParams(params, mandatory);
        } catch (ErrorBundleException e) {
            return Observable.error(createRestApiException(Result.error(e)));
        }
        if (!isThereInternetConnection())
            return Observable
                    .error(createRestApiException(Result.<JsonElement>error(new NetworkConnectionException("No internet connection detected"))));

        PortApiService portApiService = mServiceFactory.create();
        return retryOnTokenError(
                portApiService
                        .dataSheetOf(dataSheetType, getPath(mandatory, reqMap), queryMap)
                        .compose(transformResult()), queryMap);
    }

    @Override
    public Observable<JsonElement> episodeOf(KeyValuePairs<String, Object> params) {
        // The path is a single segment taken from the "episode" value, and an empty value leaves
        // the sub path empty.
        String[] mandatory = new String[]{"episode"};
        Log.d("episodeOf", params);
        Log.v("mandatory", Arrays.toString(mandatory));
        Map<String, Object> queryMap, reqMap;
        try {
            queryMap = checkParams(params, "TOKEN");
            reqMap = checkParams(params, mandatory);
        } catch (ErrorBundleException e) {
            return Observable.error(createRestApiException(Result.error(e)));
        }
        if (!isThereInternetConnection())
            return Observable
                    .error(createRestApiException(Result.<JsonElement>error(new NetworkConnectionException("No internet connection detected"))));

        PortApiService portApiService = mServiceFactory.create();
        return retryOnTokenError(
                portApiService
                        .episodeOf(getPath(mandatory, reqMap), queryMap)
                        .compose(transformResult()), queryMap);
    }

    /**
     * Sends a GET for the action named by ApiAction, which defaults to add-user-favourite. Unlike
     * listOf, optional query parameters are not added here, while optional path parameters are.
     */
    @Override
    public Observable<JsonElement> actionWithGet(KeyValuePairs<String, Object> params) {

        String apiAction = (String) params.getOrDefault("ApiAction", "add-user-favourite");
        String[] mandatory = ApiSettings.getMandatoryParamNames(params);
        String[] optional = ApiSettings.getOptionalParamNames(params);

        Log.d("actionWithGet", params);
        Log.v("mandatory", Arrays.toString(mandatory));
        Map<String, Object> queryMap, reqMap;
        try {
            queryMap = checkParams(params, ApiSettings.getMandatoryQueryParams(params));
            reqMap = checkParams(params, mandatory);
            addOptionalParams(params, reqMap, optional);
        } catch (ErrorBundleException e) {
            return Observable.error(createRestApiException(Result.error(e)));
        }
        if (!isThereInternetConnection())
            return Observable
                    .error(createRestApiException(Result.<JsonElement>error(new NetworkConnectionException("No internet connection detected"))));

        PortApiService portApiService = mServiceFactory.create();
        // Both switch branches replace this empty Observable before it is used.
        Observable<Result<JsonElement>> task = Observable.empty();
        switch (apiAction) {
            case "reorder-favorite-tvchannels":
                // The stored value must be an ArrayList<String>; any other type fails the cast
                // here. The token is read on each subscription, from queryMap once refreshed,
                // otherwise from params, with "" when absent.
                ArrayList<String> ids = (ArrayList<String>) params.getOrDefault("tvchannels[]", new ArrayList<String>());
                String token = (String) params.getOrDefault("TOKEN", "");
                String path = getPath(getAllParamNames(params), reqMap);
                // Without defer, the token argument would be fixed when this method runs, and a
                // retry after a token refresh would resend the old token.
                task = Observable.defer(() -> portApiService.reorderFavoriteTVChannels(
                        apiAction, path,
                        queryMap.containsKey("TOKEN") ? (String) queryMap.get("TOKEN") : token,
                        ids.toArray(new String[0])));
                break;
            default:
                // Other actions hand the query map object itself to Retrofit, and this is the same
                // map the refresh callback writes TOKEN into.
                task = portApiService
                        .actionWithGet(apiAction, getPath(getAllParamNames(params), reqMap), queryMap);
                break;
        }
        return retryOnTokenError(task.compose(transformResult()), queryMap);
    }

    /**
     * POSTs to the action named by ApiAction on the service from createInda. Every mandatory
     * parameter goes into the query map, and no path segments are built.
     */
    @Override
    public Observable<JsonElement> quickIndaRegistration(KeyValuePairs<String, Object> params) {

        String apiAction = (String) params.getOrDefault("ApiAction", "apiquickreg");
        String[] mandatory = ApiSettings.getMandatoryParamNames(params);

        Log.d("quickIndaRegistration", params);
        Log.v("mandatory", Arrays.toString(mandatory));
        Map<String, Object> queryMap;
        try {
            queryMap = checkParams(params, ApiSettings.getMandatoryParamNames(params));
        } catch (ErrorBundleException e) {
            return Observable.error(createRestApiException(Result.error(e)));
        }
        if (!isThereInternetConnection())
            return Observable
                    .error(createRestApiException(Result.<JsonElement>error(new NetworkConnectionException("No internet connection detected"))));

        IndaApiService indaApiService = mServiceFactory.createInda();
        Log.d("queryMap", queryMap);
        // The same token-retry handling applies, so a 400 here also sends the exception to
        // RestApiErrorBus with a callback that writes TOKEN into this query map.
        return retryOnTokenError(indaApiService.actionWithPost(apiAction, queryMap).compose(transformResult()), queryMap);
    }

    /**
     * Returns the mandatory path parameter names followed by the optional ones; for example,
     * mandatory [a] and optional [b, c] give [a, b, c].
     */
    private String[] getAllParamNames(KeyValuePairs<String, Object> params) {
        String[] mandatory = ApiSettings.getMandatoryParamNames(params);
        String[] optional = ApiSettings.getOptionalParamNames(params);
        String[] allArgs = new String[mandatory.length + optional.length];
        System.arraycopy(mandatory, 0, allArgs, 0, mandatory.length);
        System.arraycopy(optional, 0, allArgs, mandatory.length, optional.length);
        return allArgs;
    }

    /**
     * Joins the values of the named parameters as path segments, each preceded by '/', in the
     * order of paramsName, skipping names whose value is null or empty. Values are cast to String,
     * so each must be a String or null. For example, names [a, b, c] with a="1", b="" and c="3"
     * give "/1/3", and no non-empty value gives "".
     */
    private String getPath(String[] paramsName, Map<String, Object> paramsMap) {
        StringBuilder sb = new StringBuilder();
        // The Observable runs synchronously on the calling thread, so sb is complete once
        // subscribe returns.
        Observable.from(paramsName)
                .filter(n -> !TextUtils.isEmpty((String) paramsMap.get(n)))
                .flatMap(n -> Observable.just(paramsMap.get(n)))
                .subscribe(p -> {
                    sb.append('/');
                    sb.append(p);
                });
        return sb.toString();
    }

    /**
     * Copies each named parameter from params into a new map. getOrThrows is handed an
     * InternalErrorException whose message names the parameter. With no names given, the result is
     * an empty map.
     */
    private static Map<String, Object> checkParams(KeyValuePairs<String, Object> params, String... parameters)
            throws ErrorBundleException {
        int c = parameters.length;
        Map<String, Object> required = new HashMap<>(params.size());
        for (int i = 0; i < c; i++) {
            InternalErrorException ex = new InternalErrorException("No request parameter found:" + parameters[i]);
            // A repeated name just overwrites its own entry.
            required.put(parameters[i], params.getOrThrows(parameters[i], ex));
        }
        return required;
    }

    /**
     * Copies each optional parameter with a non-null value into destination, overwriting any entry
     * of the same name. Absent parameters are skipped without error, and the copy runs
     * synchronously, so destination is filled on return.
     */
    private void addOptionalParams(KeyValuePairs<String, Object> origin,
                                   Map<String, Object> destination,
                                   String... optionalParams) {


        Observable.from(optionalParams)
                .filter(n -> origin.get(n) != null)
                .subscribe(n -> destination.put(n, origin.get(n)));
    }

    /**
     * Unwraps successful responses into their bodies and turns failures into RestApiException errors.
     */
    public <R> Observable.Transformer<Result<R>, R> transformResult() {
        // Result does not signal HTTP or network failures as errors, so this flatMap is where they
        // become onError.
        return (Observable<Result<R>> source) ->
                source.flatMap(result -> {
                    Response<R> response = result.response();
                    // result.response() is null when the call itself failed, so that case also
                    // takes the error branch.
                    if (response != null && response.isSuccessful())
                        return Observable.just(response.body());
                    else
                        return Observable.error(createRestApiException(result));
                });
    }

    /**
     * Attaches the token-refresh hook and the retry policy to a request Observable. The attempts
     * counter is created once per call of this method and shared across all resubscriptions of the
     * returned Observable.
     */
    private Observable<JsonElement> retryOnTokenError(Observable<JsonElement> source,
                                                                   Map<String, Object> requestMap) {


        AtomicInteger attempts = new AtomicInteger(0);
        // Trace: on the first failure, attempts is 0, below 2, and if shouldRetry is true the
        // failure pairs with 1, attempts becomes 1, and the source is resubscribed after the
        // timer. The second failure pairs with 2 and sets attempts to 2. A third failure fails the
        // check and its error ends the stream, so a request is sent at most three times.
        return source
                .doOnError(e -> {
                    // On a 400 status, the exception is sent to RestApiErrorBus with a callback
                    // that stores a new token under TOKEN in requestMap. The error still flows on
                    // to retryWhen.
                    if (e instanceof RestApiException) {
                        RestApiException ex = (RestApiException) e;
                        if (ex.getStatusCode() == 400) {
                            RestApiErrorBus.getInstance()
                                    .send(ex.setTokenRefreshCallback(t -> requestMap.put("TOKEN", t)));
                        }
                    }
                })
                .retryWhen(error -> error
                        .flatMap(e -> shouldRetry(e) && attempts.get() < 2 ?
                                Observable.just(null) :
                                Observable.error(e))
                        .zipWith(Observable.range(1, 3), (n, i) -> i)
                        .flatMap(i -> {
                            attempts.set(i);
                            // Math.pow(1, i) is 1 for every i, so each retry waits one second.
                            return Observable.timer((long) Math.pow(1, i), TimeUnit.SECONDS);
                        }));
    }

    /**
     * Checks if an online request should be retried.
     *
     */
    public static boolean shouldRetry(Throwable throwable) {
        // Only a RestApiException whose own shouldRetry returns true counts as retryable; any
        // other throwable returns false.
        if (throwable instanceof RestApiException) {
            return ((RestApiException) throwable).shouldRetry();
        }
        return false;
    }

    /**
     * Turns a failed Result into a RestApiException whose extended map holds the status, reason,
     * error kind and URL. A Result holding an error gets status 500 and the ErrorKind's
     * description. A Result holding an unsuccessful response gets the HTTP code, its message and
     * the error body text.
     */
    private <T> RestApiException createRestApiException(Result<T> response) {

        KeyValuePairs<String, Object> extended = new KeyValuePairs<>();
        RestApiResponseException.ErrorKind errorKind;
        String url = mServerEndpoint.getUrl().toString();
        Throwable nestedException = response.error();
        if (response.isError()) {
            Log.e("Retrofit connection error.", nestedException);
            // IOException and NetworkConnectionException select ErrorKind 0, which includes the
            // offline check in the request methods; any other throwable selects ErrorKind 4.
            if (nestedException instanceof IOException ||
                    nestedException instanceof NetworkConnectionException) {
                errorKind = (RestApiResponseException.ErrorKind) RestApiResponseException.ErrorKind.find(0).get();
            } else {
                errorKind = (RestApiResponseException.ErrorKind) RestApiResponseException.ErrorKind.find(4).get();
            }
            // A call that failed has no HTTP status, so 500 is recorded.
            Integer statusCode = new Integer(500);
            String reason = errorKind.description;
            extended.put("Resp-Status", statusCode)
                    .put("Resp-ErrorKind", errorKind.id)
                    .put("Resp-Url-From", url)
                    .put("Resp-Reason", reason);
        } else {
            Response<T> resp = response.response();
            int code = resp.code();
            // Here the ErrorKind is looked up from the HTTP code rather than by id.
            errorKind = RestApiResponseException.ErrorKind.getByCode(code);
            // If reading the error body fails, Resp-Body is left out and the exception is still
            // built.
            try {
                extended.put("Resp-Body", resp.errorBody().string());
            } catch (IOException e) {
                Log.e("Error reading errorBody from response", e);
            }
            extended.put("Resp-Status", code)
                    .put("Resp-Reason", resp.message())
                    .put("Resp-Url-From", url)
                    .put("Resp-ErrorKind", errorKind.id);
        }
        // nestedException is null in the response branch, because a Result that holds a response
        // has no error.
        return new RestApiException(extended, nestedException);
    }

    /**
     * Checks if the device has any active internet connection.
     *
     */
    public boolean isThereInternetConnection() {
        ConnectivityManager manager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected, and no active network returns
        // false.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }
}
