package com.ixrenex.repository.datasource;

import com.ixrenex.commons.helpers.KeyValuePairs;

import java.util.List;

import rx.Observable;

/**
 * The kinds of asynchronous data sources a repository reads from.
 */
public interface AsyncDataSources {

    /**
     * A source that loads entities for a set of request parameters. Implementations narrow the
     * result to a list of their entity type.
     */
    interface ReadableAsyncDataSource {

        /**
         * Emits one list with every entity matching parameters (possibly empty), or an error.
         */
        Observable<? extends List<?>> getAll(KeyValuePairs<String, Object> parameters);
    }
}
