/*
 * Receives a placement string together with the LoadResult produced for it.
 */
package app.listener;

import load.LoadResult;

public interface LoadCallback {
    void onLoaded(String placement, LoadResult result);
}
