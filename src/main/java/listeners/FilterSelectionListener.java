package listeners;

/**
 * Two indices arrive together: the chosen filter and the adapter position.
 */
public interface FilterSelectionListener {
    void onFilterSelected(int filterPosition, int adapterPosition);
}
