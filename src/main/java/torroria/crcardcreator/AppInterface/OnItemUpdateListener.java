package torroria.crcardcreator.AppInterface;

/**
 * Reports a removal or new value at a position, or an argument-free update.
 */
public interface OnItemUpdateListener {
    public void OnItemRemoved(int position);
    public void OnItemUpdated(int position,String value);
    public void OnInstValueUpdated();
}
