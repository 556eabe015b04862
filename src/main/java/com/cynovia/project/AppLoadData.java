package com.cynovia.project;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

import java.util.Collections;
import java.util.List;

/** Wraps a {@link DataFetcher} and it's id/signature. */
public final class AppLoadData {

  /**
   * The id of the data.
   */
  public final Key key;

  /**
   * Secondary keys that may identify equivalent data, but are themselves
   * not equivalent.
   */
  public final List<Key> headers;

  /** For fetching the data. */
  public final DataFetcher fetcher;

  public AppLoadData(Key sourceKey, DataFetcher fetcher) {
    // Supplies an empty list when there are no alternate keys.
    this(sourceKey, Collections.<Key>emptyList(), fetcher);
  }

  public AppLoadData(
          Key sourceKey, List<Key> alternateKeys,
          DataFetcher fetcher) {
    // All three arguments must be non-null. Each is checked before its field is set.
    Preconditions.checkNotNull(sourceKey);
    this.key = sourceKey;
    Preconditions.checkNotNull(alternateKeys);
    this.headers = alternateKeys;
    Preconditions.checkNotNull(fetcher);
    this.fetcher = fetcher;
  }
}
