/*
 * Exposes API data to the rest of the app through the AsyncRepository base, with ApiDataSource
 * registered as its readable source. getCachedResponse goes through the base class's getAll, while
 * getSimpleJsonResponse calls the data source directly.
 */
package com.mirovel.tv.data.repository;

import com.google.gson.JsonElement;
import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.repository.AsyncRepository;
import com.mirovel.tv.data.entity.OfflineCacheEntity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class ApiRepository extends AsyncRepository<String,OfflineCacheEntity> {

	private final ApiDataSource apiDataSource;

	@Inject
	public ApiRepository(ApiDataSource apiDataSource) {
		super();
		this.apiDataSource = apiDataSource;
		// Registers the injected source as a readable data source of the base repository.
		addReadableDataSources(this.apiDataSource);
	}
	
    public Observable<List<OfflineCacheEntity>> getCachedResponse(KeyValuePairs<String,Object> keyValuePairs) {
        return getAll(keyValuePairs);
    }

    public Observable<JsonElement> getSimpleJsonResponse(KeyValuePairs<String,Object> keyValuePairs) {
        // Returns the source's raw JSON stream unchanged, without going through the repository
        // base.
        return apiDataSource.getSimpleJsonResponse(keyValuePairs);
    }
}
