/**
 * Told when the data of a model changes; type and index say what changed.
 */
public interface DataChangedListener {
    /**
     * Type and index are the codes of the model that fires.
     */
    void dataChanged(int type, int index);
}
