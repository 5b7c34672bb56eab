/*
 * Groups the marker interfaces that the data sources implement; the API one is a readable async
 * data source.
 */
package com.mirovel.tv.data.repository;

import com.ixrenex.repository.datasource.AsyncDataSources;

public interface DataSources {
	interface ApiDataSource extends AsyncDataSources.ReadableAsyncDataSource {}
	interface SimpleJsonResponseDataSource {}
}
