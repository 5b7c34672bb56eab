package com.ixrenex.repository;

import com.ixrenex.commons.helpers.KeyValuePairs;
import com.ixrenex.repository.datasource.AsyncDataSources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * Base of the repositories: reads entities from its readable data sources, asked in the order
 * they were added.
 *
 * @param <K> type of the keys the entities are identified by
 * @param <E> entity type
 */
public abstract class AsyncRepository<K, E> {

    private final List<AsyncDataSources.ReadableAsyncDataSource> mReadableDataSources =
            new ArrayList<>();

    protected AsyncRepository() {
    }

    /**
     * Appends sources to the ones getAll asks; each must emit lists of E.
     */
    protected void addReadableDataSources(AsyncDataSources.ReadableAsyncDataSource... sources) {
        Collections.addAll(mReadableDataSources, sources);
    }

    /**
     * Emits the first non-empty list the data sources give for parameters, asking each one only
     * when those before it gave an empty list; an empty list when all are empty or there are
     * none. An error of a source ends the stream.
     */
    @SuppressWarnings("unchecked")
    public Observable<List<E>> getAll(KeyValuePairs<String, Object> parameters) {
        List<Observable<List<E>>> reads = new ArrayList<>(mReadableDataSources.size());
        for (AsyncDataSources.ReadableAsyncDataSource source : mReadableDataSources) {
            reads.add(Observable.defer(() -> (Observable<List<E>>) source.getAll(parameters)));
        }
        return Observable.concat(Observable.from(reads))
                .takeFirst(list -> !list.isEmpty())
                .defaultIfEmpty(Collections.<E>emptyList());
    }
}
