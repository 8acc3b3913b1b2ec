package load;

/**
 * Marker interface: it declares no members, so it only tags types.
 */
public interface LoadResult {
}
